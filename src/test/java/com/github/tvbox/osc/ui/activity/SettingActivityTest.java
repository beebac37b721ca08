package com.github.tvbox.osc.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.github.tvbox.keshimax.R;
import com.github.tvbox.osc.bean.HomeTabBean;
import com.lorretec.BottomDialog;
import com.lorretec.ConfigDao;
import com.lorretec.ProxyManager;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class SettingActivityTest {

    private static View row(RecyclerView list, int position) {
        idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tabOrderIsSavedAndShown() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();

        // the first tab ("history") gets the last priority and so moves behind the others
        activity.findViewById(R.id.llTabOrder).performClick();
        BottomDialog tabs = (BottomDialog) ShadowDialog.getLatestDialog();
        row(tabs.findViewById(R.id.list), 0).findViewById(R.id.name).performClick();
        Dialog priorities = ShadowDialog.getLatestDialog();
        row(priorities.findViewById(R.id.list), 8).performClick();
        idle();
        tabs.findViewById(R.id.btnDismiss).performClick();
        idle();
        List<HomeTabBean> saved = Hawk.get("home_tab_list");
        assertEquals("live", saved.get(0).tabId);
        assertEquals("history", saved.get(saved.size() - 2).tabId);
        assertEquals(8, saved.get(saved.size() - 2).tabIndex);
        assertEquals("自定义", ((TextView) activity.findViewById(R.id.tvTabOrder)).getText().toString());

        // a long press goes back to the default order
        activity.findViewById(R.id.llTabOrder).performLongClick();
        saved = Hawk.get("home_tab_list");
        assertEquals("history", saved.get(0).tabId);
        assertEquals("默认", ((TextView) activity.findViewById(R.id.tvTabOrder)).getText().toString());
    }

    @Test
    public void clearCacheEmptiesTheHttpCache() {
        ContentValues values = new ContentValues();
        values.put("key", "STORE_KEY_x");
        values.put("localExpire", 0L);
        ConfigDao.InstanceHolder.INSTANCE.helper.getWritableDatabase().replace("cache", null, values);
        assertFalse(ConfigDao.InstanceHolder.INSTANCE.query(null, null).isEmpty());

        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        activity.findViewById(R.id.llClearCache).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(ConfigDao.InstanceHolder.INSTANCE.query(null, null).isEmpty());
    }

    @Test
    public void h5LoadsTheGivenPageAndCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), H5Activity.class).putExtra("URL", "http://127.0.0.1:9978/");
        H5Activity activity = Robolectric.buildActivity(H5Activity.class, intent).setup().get();
        assertEquals("http://127.0.0.1:9978/", shadowOf(activity.webView).getLastLoadedUrl());
        activity.findViewById(R.id.btnClose).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pushShowsTheLocalServerAddress() {
        PushActivity activity = Robolectric.buildActivity(PushActivity.class).setup().get();
        String text = ((TextView) activity.findViewById(R.id.tvAddress)).getText().toString();
        assertTrue(text, text.contains(ProxyManager.getInstance().getProxyUrl(false)));
    }
}

/*
 * Drives the settings, web page and push screens of the app through Robolectric on a landscape
 * 1280x720 configuration and checks what they store in Hawk and the cache database. Each test
 * builds its activity, clicks views or the dialogs those clicks open, runs the main looper with
 * idle() so posted work finishes, then reads back the persisted values or view text. The push test
 * adds a loopback HTTP server that stands in for a config host, and posts forms to the app's own
 * local proxy server.
 */
package com.github.tvbox.osc.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.github.tvbox.keshimax.R;
import com.github.tvbox.osc.bean.HomeTabBean;
import com.github.tvbox.osc.bean.LiveSourceBean;
import com.lorretec.BottomDialog;
import com.lorretec.ConfigDao;
import com.lorretec.ProxyManager;
import com.orhanobut.hawk.Hawk;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class SettingActivityTest {

    /**
     * Returns the item view at an adapter position of a dialog's list; measuring and laying it out
     * at 800x2000 first makes the RecyclerView bind its holders, since
     * findViewHolderForAdapterPosition finds nothing for a list that was never laid out.
     */
    private static View row(RecyclerView list, int position) {
        idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Runs every task already queued on the paused main looper, so clicks that post their work
     * have taken effect before the next assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tabOrderIsSavedAndShown() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();

        // the first tab ("history") gets the last priority and so moves behind the others
        activity.findViewById(R.id.llTabOrder).performClick();
        // The tab order row opens a BottomDialog; the first row's name opens a second dialog of
        // priorities, so the latest dialog changes between these lines.
        BottomDialog tabs = (BottomDialog) ShadowDialog.getLatestDialog();
        row(tabs.findViewById(R.id.list), 0).findViewById(R.id.name).performClick();
        Dialog priorities = ShadowDialog.getLatestDialog();
        // Choosing priority row 8 gives the first tab index 8; after saving, "live" leads the list
        // and "history" sits second from last with tabIndex 8, as asserted below.
        row(priorities.findViewById(R.id.list), 8).performClick();
        idle();
        // Dismissing the tab dialog is what writes home_tab_list, so the reads come after this
        // click and an idle.
        tabs.findViewById(R.id.btnDismiss).performClick();
        idle();
        List<HomeTabBean> saved = Hawk.get("home_tab_list");
        assertEquals("live", saved.get(0).tabId);
        assertEquals("history", saved.get(saved.size() - 2).tabId);
        assertEquals(8, saved.get(saved.size() - 2).tabIndex);
        // The summary text reads "custom" after a changed order, and the long press below resets
        // it to "default" with "history" first again.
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
        // Seeds one row straight into the cache table with localExpire 0, so the check below
        // proves the table is non-empty before the clear runs.
        ConfigDao.InstanceHolder.INSTANCE.helper.getWritableDatabase().replace("cache", null, values);
        assertFalse(ConfigDao.InstanceHolder.INSTANCE.query(null, null).isEmpty());

        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        activity.findViewById(R.id.llClearCache).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The clear runs only after the positive button of the confirmation dialog, and idle()
        // lets any posted part of it finish before the table is queried.
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(ConfigDao.InstanceHolder.INSTANCE.query(null, null).isEmpty());
    }

    @Test
    public void h5LoadsTheGivenPageAndCloses() {
        // Robolectric does not fetch the page, so the test checks only the URL the WebView was
        // asked to load from the URL extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), H5Activity.class).putExtra("URL", "http://127.0.0.1:9978/");
        H5Activity activity = Robolectric.buildActivity(H5Activity.class, intent).setup().get();
        assertEquals("http://127.0.0.1:9978/", shadowOf(activity.webView).getLastLoadedUrl());
        activity.findViewById(R.id.btnClose).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pushScreenShowsTheLocalServerAndAppliesAPushedLiveSourceAndStore() throws Exception {
        // Port 0 lets the OS pick a free port; the handler answers any path with a store JSON
        // holding an empty sites array.
        HttpServer store = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        store.createContext("/", ex -> {
            byte[] body = "{\"sites\": []}".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        store.start();
        try {
            PushActivity activity = Robolectric.buildActivity(PushActivity.class).setup().get();
            String text = ((TextView) activity.findViewById(R.id.tvAddress)).getText().toString();
            // The address text must include the proxy's URL, so the push page shows where to send
            // forms.
            assertTrue(text, text.contains(ProxyManager.getInstance().getProxyUrl(false)));
            String config = "http://127.0.0.1:" + store.getAddress().getPort() + "/config.json";
            // The live source URL is already percent-encoded by hand, while the config URL below
            // goes through Uri.encode so its colon and slashes survive form decoding.
            push("do=live&name=pushed&url=http%3A%2F%2F127.0.0.1%2Flive.txt");
            push("do=push&name=mine&url=" + Uri.encode(config));
            // Applying the pushed store fetches it off the main thread, so the loop polls for up
            // to 500 rounds of 10 ms looper time plus 10 ms real sleep until api_url matches.
            for (int i = 0; i < 500 && !config.equals(Hawk.get("api_url")); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
                Thread.sleep(10);
            }
            assertEquals(config, Hawk.get("api_url"));
            List<LiveSourceBean> lives = Hawk.get("live_source_url_history");
            // The pushed live source is appended, so it is checked at the end of the history list.
            assertEquals("pushed", lives.get(lives.size() - 1).getSourceName());
        } finally {
            store.stop(0);
        }
    }

    /** Posts the push page's form to the local server. */
    private static void push(String form) throws Exception {
        // getProxyUrl(true) is joined straight to "action", so it is expected to end in a slash.
        HttpURLConnection connection = (HttpURLConnection) new URL(ProxyManager.getInstance().getProxyUrl(true) + "action").openConnection();
        // Enabling output makes HttpURLConnection send a POST; the body is the raw form string.
        connection.setDoOutput(true);
        connection.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        // getResponseCode sends the request and waits for the reply; idle() then runs any
        // main-thread work the server posted.
        assertEquals(200, connection.getResponseCode());
        idle();
    }
}

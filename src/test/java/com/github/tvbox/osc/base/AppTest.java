package com.github.tvbox.osc.base;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.lorretec.ActivityStack;
import com.lorretec.AppDataManager;
import com.lorretec.HttpClientFactory;
import com.lorretec.ProxyManager;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The manifest's application class starts for real.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void appStartsItsTasksAndTracksActivities() {
        assertSame(App.instance, RuntimeEnvironment.getApplication());
        assertTrue(Hawk.isBuilt());
        assertNotNull(AppDataManager.getInstance());
        assertNotNull(HttpClientFactory.Holder.INSTANCE.client);
        assertNotNull(ProxyManager.getInstance().proxyServer);
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        assertTrue(ActivityStack.getActivities().contains(activity));
    }
}

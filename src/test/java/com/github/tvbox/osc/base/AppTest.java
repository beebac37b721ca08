package com.github.tvbox.osc.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.lorretec.ActivityStack;
import com.lorretec.AppDataManager;
import com.lorretec.HttpClientFactory;
import com.lorretec.ProxyManager;
import com.orhanobut.hawk.Hawk;

import org.junit.Ignore;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The manifest's application class starts for real. Refers to App only by name, since App compiles
 * only once the JS engine classes it shuts down are in.
 */
@RunWith(RobolectricTestRunner.class)
@Ignore("App compiles once AsyncCallSupport and com.github.tvbox.quickjs are in")
public class AppTest {

    @Test
    public void appStartsItsTasksAndTracksActivities() {
        assertEquals("com.github.tvbox.osc.base.App", RuntimeEnvironment.getApplication().getClass().getName());
        assertTrue(Hawk.isBuilt());
        assertNotNull(AppDataManager.getInstance());
        assertNotNull(HttpClientFactory.Holder.INSTANCE.client);
        assertNotNull(ProxyManager.getInstance().proxyServer);
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        assertTrue(ActivityStack.getActivities().contains(activity));
    }
}

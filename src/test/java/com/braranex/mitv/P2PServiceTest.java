package com.braranex.mitv;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class P2PServiceTest {

    @Test
    public void bindsWithoutTheNativeEngineAndUnbinds() {
        P2PService service = Robolectric.buildService(P2PService.class).create().get();
        Intent intent = new Intent();
        assertNotNull(service.onBind(intent));
        assertFalse(service.onUnbind(intent));
    }
}

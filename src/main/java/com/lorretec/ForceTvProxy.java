package com.lorretec;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.braranex.mitv.P2PService;
import com.github.tvbox.osc.base.App;

/**
 * Hands P2P channel addresses (p2p/p3p/mitv…) to the P2P engine: the first one binds P2PService,
 * which starts the engine on port 9906 for the rest of the app's life. The engine here is a
 * stand-in (stubs/com/forcetech) that relays nothing, so the address plays as it is.
 */
public final class ForceTvProxy {
    private boolean bound;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    public synchronized String resolve(String url) {
        if (!bound) {
            bound = App.instance.bindService(new Intent(App.instance, P2PService.class), connection, Context.BIND_AUTO_CREATE);
        }
        return url;
    }

    public static final class Holder {
        public static final ForceTvProxy instance = new ForceTvProxy();
    }
}

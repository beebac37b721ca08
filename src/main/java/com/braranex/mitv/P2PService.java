package com.braranex.mitv;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.lorretec.ServiceBinder;
import com.forcetech.android.ForceTV;

public class P2PService extends Service {
    public ForceTV forceTv;
    public IBinder binder;

    @Override
    public IBinder onBind(Intent intent) {
        forceTv = new ForceTV();
        try {
            System.loadLibrary("p2p");
        } catch (UnsatisfiedLinkError e) {
            // Without the native engine there is nothing to start or stop.
            forceTv = null;
            return binder;
        }
        try {
            // 20 * 1024 * 1024 = 20971520 bytes. A failed start is logged and no binder is
            // returned.
            forceTv.start(9906, 20 * 1024 * 1024);
        } catch (Exception ex) {
            Log.e("P2PService", "P2P engine failed to start", ex);
            forceTv = null;
            return null;
        }
        return binder;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        try {
            // If this throws, binder stays null and onBind returns null.
            binder = new ServiceBinder();
        } catch (Throwable t) {}
    }
    @Override
    public boolean onUnbind(Intent intent) {
        // forceTv is only set in onBind, and only while the engine loaded.
        if (forceTv != null) {
            forceTv.stop();
        }
        return super.onUnbind(intent);
    }
}

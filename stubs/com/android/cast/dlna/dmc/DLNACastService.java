package com.android.cast.dlna.dmc;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * Stand-in for the cast library's UPnP service (com.android.cast.dlna, not served by a
 * registry). The device list binds it while open; the control point itself (search, sending a
 * URL) is com.lorretec.DeviceServices, so this service only keeps the binding.
 */
public class DLNACastService extends Service {
    private final IBinder binder = new Binder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}

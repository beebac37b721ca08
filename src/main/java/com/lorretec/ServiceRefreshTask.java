/*
 * Provides one shared Runnable whose run asks DeviceServices.Holder.INSTANCE to start scanning for
 * devices, passing null and 60.
 */
package com.lorretec;

import org.jupnp.model.types.ServiceType;

public final class ServiceRefreshTask implements Runnable {
    public static final ServiceRefreshTask INSTANCE = new ServiceRefreshTask();

    @Override
    public final void run() {
        int value = DlnaDeviceDialog.DEFAULT_VALUE;
        ServiceType type = DeviceServices.SERVICE_TYPE;
        DeviceServices.Holder.INSTANCE.startScanDevices(null, 60);
    }
}

package com.lorretec;

import org.fourthline.cling.model.types.ServiceType;

public final class ServiceRefreshTask implements Runnable {
    public static final ServiceRefreshTask INSTANCE = new ServiceRefreshTask();

    @Override
    public final void run() {
        int value = DlnaDeviceDialog.DEFAULT_VALUE;
        ServiceType type = DeviceServices.serviceType;
        ((DeviceServices.Registry) null).manager.refresh(null, 60);
    }
}

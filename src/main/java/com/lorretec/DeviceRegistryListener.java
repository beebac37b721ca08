package com.lorretec;

import org.jupnp.model.meta.Device;

/**
 * Told on the main thread of renderers the search finds.
 */
public interface DeviceRegistryListener {
    void onDeviceAdded(Device<?, ?, ?> device);

    void onDeviceRemoved(Device<?, ?, ?> device);

    void onDeviceUpdated(Device<?, ?, ?> device);
}

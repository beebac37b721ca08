package com.lorretec;

import org.jupnp.model.meta.Device;

/**
 * A row of the device list; two rows of the same device are equal.
 */
public class SelectItem {
    public final Device device;
    public boolean selected;

    public SelectItem(Device device) {
        this.device = device;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SelectItem && device.equals(((SelectItem) o).device);
    }

    @Override
    public int hashCode() {
        return device.hashCode();
    }
}

/*
 * A Guava Supplier that returns the same LoadControl on every get, so a fixed instance can be used
 * where a supplier is expected.
 */
package com.lorretec;

import com.google.android.exoplayer2.LoadControl;
import com.google.common.base.Supplier;

public final class LoadControlSupplier2 implements Supplier {
    public final LoadControl loadControl;

    public LoadControlSupplier2(LoadControl loadControl) {
        this.loadControl = loadControl;
    }

    @Override
    public final Object get() {
        return this.loadControl;
    }
}

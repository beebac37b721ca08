/*
 * A Guava Supplier that returns, on every get, the same LoadControl given at construction. It is
 * declared raw, so callers must cast the result back to LoadControl.
 */
package com.lorretec;

import com.google.android.exoplayer2.LoadControl;
import com.google.common.base.Supplier;

public final class LoadControlSupplier implements Supplier {
    public final LoadControl loadControl;

    public LoadControlSupplier(LoadControl loadControl) {
        this.loadControl = loadControl;
    }

    @Override // com.google.common.base.Supplier
    public final Object get() {
        return this.loadControl;
    }
}

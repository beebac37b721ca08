/*
 * Wraps one fixed RenderersFactory in a Guava Supplier, so get() returns that same instance on
 * every call.
 */
package com.lorretec;

import com.google.android.exoplayer2.RenderersFactory;
import com.google.common.base.Supplier;

public final class RenderersFactorySupplier2 implements Supplier {
    public final RenderersFactory renderersFactory;

    public RenderersFactorySupplier2(RenderersFactory renderersFactory) {
        this.renderersFactory = renderersFactory;
    }

    @Override // com.google.common.base.Supplier
    public final Object get() {
        return this.renderersFactory;
    }
}

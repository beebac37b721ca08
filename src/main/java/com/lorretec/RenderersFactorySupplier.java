/*
 * Guava Supplier that returns the same RenderersFactory instance, given at construction, on every
 * get call.
 */
package com.lorretec;

import com.google.android.exoplayer2.RenderersFactory;
import com.google.common.base.Supplier;

public final class RenderersFactorySupplier implements Supplier {

    public final RenderersFactory renderersFactory;

    public RenderersFactorySupplier(RenderersFactory renderersFactory) {
        this.renderersFactory = renderersFactory;
    }

    @Override
    public final Object get() {
        return renderersFactory;
    }
}

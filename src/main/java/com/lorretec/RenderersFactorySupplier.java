package com.lorretec;

import com.google.android.exoplayer2.RenderersFactory;

public final class RenderersFactorySupplier implements FactorySupplier {

    public final RenderersFactory renderersFactory;

    public RenderersFactorySupplier(RenderersFactory renderersFactory) {
        this.renderersFactory = renderersFactory;
    }

    /**
     * Returns the same RenderersFactory instance on every call.
     */
    @Override
    public final Object get() {
        return renderersFactory;
    }
}

package com.lorretec;

import com.google.android.exoplayer2.RenderersFactory;

public final class RenderersFactorySupplier2 implements FactorySupplier {
    public final RenderersFactory renderersFactory;

    public RenderersFactorySupplier2(RenderersFactory renderersFactory) {
        this.renderersFactory = renderersFactory;
    }

    @Override // com.lorretec.FactorySupplier
    public final Object get() {
        return this.renderersFactory;
    }
}

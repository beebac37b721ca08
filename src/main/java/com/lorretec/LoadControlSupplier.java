package com.lorretec;

import com.google.android.exoplayer2.LoadControl;

public final class LoadControlSupplier implements FactorySupplier {
    public final LoadControl loadControl;

    public LoadControlSupplier(LoadControl loadControl) {
        this.loadControl = loadControl;
    }

    @Override // com.lorretec.FactorySupplier
    public final Object get() {
        return this.loadControl;
    }
}

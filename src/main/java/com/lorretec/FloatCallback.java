package com.lorretec;

import com.lzf.easyfloat.data.FloatConfig;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class FloatCallback implements FloatManager.CreateCallback {
    public final FloatConfig config;
    public final FloatManager manager;

    public FloatCallback(FloatConfig floatConfig, FloatManager floatManager) {
        this.config = floatConfig;
        this.manager = floatManager;
    }

    @Override
    public void onCreateResult(boolean y) {
        if (y) {
            FloatWindowManager floatWindowManager = FloatWindowManager.INSTANCE;
            Map map = FloatWindowManager.windows;
            String floatTag = this.config.getFloatTag();
            Intrinsics.checkNotNull(floatTag);
            map.put(floatTag, this.manager);
        }
    }
}

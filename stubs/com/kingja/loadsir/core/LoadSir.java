package com.kingja.loadsir.core;

import android.view.View;

import com.kingja.loadsir.callback.Callback;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for LoadSir (com.kingja.loadsir, not served by a registry): holds the page states
 * committed at start-up and wraps a view so that one of them can be shown in its place.
 */
public class LoadSir {
    private static volatile LoadSir defaultInstance;
    private List<Callback> callbacks = new ArrayList<>();

    public static LoadSir getDefault() {
        if (defaultInstance == null) {
            synchronized (LoadSir.class) {
                if (defaultInstance == null) {
                    defaultInstance = new LoadSir();
                }
            }
        }
        return defaultInstance;
    }

    public static Builder beginBuilder() {
        return new Builder();
    }

    public LoadService register(View target, Callback.OnReloadListener listener) {
        return new LoadService(target, callbacks, listener);
    }

    public static class Builder {
        private final List<Callback> callbacks = new ArrayList<>();

        public Builder addCallback(Callback callback) {
            callbacks.add(callback);
            return this;
        }

        public void commit() {
            getDefault().callbacks = new ArrayList<>(callbacks);
        }
    }
}

package com.kingja.loadsir.callback;

import android.view.View;

/**
 * Stand-in for LoadSir's Callback (com.kingja.loadsir, not served by a registry): one page state,
 * shown by LoadService from the layout onCreateView names.
 */
public abstract class Callback {

    public abstract int onCreateView();

    public interface OnReloadListener {
        void onReload(View v);
    }
}

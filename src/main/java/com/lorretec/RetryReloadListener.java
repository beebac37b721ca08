/*
 * LoadSir reload listener bound to a lazy-loading fragment that is passed in at construction and
 * kept in a final field.
 */
package com.lorretec;

import android.view.View;

import com.kingja.loadsir.callback.Callback;

public class RetryReloadListener implements Callback.OnReloadListener {

    public final BaseLazyFragment fragment;

    public RetryReloadListener(BaseLazyFragment frag) {
        this.fragment = frag;
    }

    @Override
    public void onReload(View v) {
    }
}

/*
 * A single shared listener; each click only reads `MoreSourceDialog.storeKey` into a local.
 */
package com.lorretec;

import android.view.View;

public final class EmptyClickListener implements View.OnClickListener {
    public final static EmptyClickListener INSTANCE = new EmptyClickListener();

    @Override
    public final void onClick(View v) {
        String str = MoreSourceDialog.storeKey;
    }
}

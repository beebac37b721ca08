/*
 * Opens a MoreSourceDialog on the owning settings fragment's activity on each click; a null owner
 * makes the click throw.
 */
package com.lorretec;

import android.view.View;

import java.util.Objects;

public final class InfoDialogClickListener implements View.OnClickListener {
    public final SettingsFragment owner;

    public InfoDialogClickListener(SettingsFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        BaseLazyFragment fragment = owner;
        Objects.requireNonNull(fragment);
        new MoreSourceDialog(fragment.activity).show();
    }
}

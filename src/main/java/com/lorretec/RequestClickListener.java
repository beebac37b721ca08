/*
 * On click, opens a LineDialog on the settings fragment's context and passes it a ReloadAction
 * bound to that fragment. It throws first if the fragment reference is null.
 */
package com.lorretec;

import android.view.View;

import java.util.Objects;

public final class RequestClickListener implements View.OnClickListener {
    public final SettingsFragment target;

    public RequestClickListener(SettingsFragment autoChangeState) {
        this.target = autoChangeState;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SettingsFragment autoChangeState = this.target;
        Objects.requireNonNull(autoChangeState);
        new LineDialog(autoChangeState.context).show(new ReloadAction(autoChangeState));
    }
}

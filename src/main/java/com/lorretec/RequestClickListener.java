package com.lorretec;

import android.view.View;

import java.util.Objects;

public final class RequestClickListener implements View.OnClickListener {
    public final AutoChangeState target;

    public RequestClickListener(AutoChangeState autoChangeState) {
        this.target = autoChangeState;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AutoChangeState autoChangeState = this.target;
        Objects.requireNonNull(autoChangeState);
        new LineDialog(autoChangeState.dialogContext).show(new ReloadAction(autoChangeState));
    }
}

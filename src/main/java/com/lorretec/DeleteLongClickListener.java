package com.lorretec;

import android.view.View;

import androidx.appcompat.R;
import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteLongClickListener implements View.OnLongClickListener {
    public final MoreSourceDialog owner;

    public DeleteLongClickListener(MoreSourceDialog moreSourceDialog) {
        this.owner = moreSourceDialog;
    }

    @Override
    public final boolean onLongClick(View view) {
        MoreSourceDialog moreSourceDialog = this.owner;
        Intrinsics.checkNotNullParameter(moreSourceDialog, "this$0");
        AlertDialog create = new AlertDialog.Builder(moreSourceDialog.getContext(), R.style.Theme_AppCompat_Light_Dialog_Alert).setTitle("\u786e\u5b9a\u8981\u5220\u9664?").setPositiveButton("\u786e\u5b9a", new ClearServerSourcesListener(moreSourceDialog)).setNegativeButton("\u70b9\u9519\u4e86", null).create();
        Intrinsics.checkNotNullExpressionValue(create, "Builder(context, R.style\u2026                .create()");
        create.show();
        create.getButton(-1).post(new FocusPositiveButtonRunnable(create));
        return true;
    }
}

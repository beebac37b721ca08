package com.lorretec;

import android.content.Intent;
import android.view.View;

import com.github.tvbox.osc.ui.activity.H5Activity;

/**
 * Click listener that opens H5Activity with the dialog's server address as the URL extra.
 */
public final class UrlClickListener implements View.OnClickListener {
    public final LiveSourceDialog dialog;

    public UrlClickListener(LiveSourceDialog liveSourceDialog) {
        this.dialog = liveSourceDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LiveSourceDialog liveSourceDialog = this.dialog;
        Intent intent = new Intent();
        // The lazy server address is read at click time and cast to String for the URL extra.
        Object value = liveSourceDialog.serverAddressLazy.getValue();
        intent.putExtra("URL", (String) value);
        intent.setClass(liveSourceDialog.getContext(), H5Activity.class);
        // The intent is started through ViewUtils, not through the dialog's own context.
        ViewUtils.startActivity(intent);
    }
}

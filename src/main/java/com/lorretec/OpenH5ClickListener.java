/*
 * On click, starts H5Activity with the dialog's lazily obtained URL in the "URL" extra.
 */
package com.lorretec;

import android.content.Intent;
import android.view.View;

import com.github.tvbox.osc.ui.activity.H5Activity;

public final class OpenH5ClickListener implements View.OnClickListener {

    public final MoreSourceDialog fragment;

    public OpenH5ClickListener(MoreSourceDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        MoreSourceDialog liveFragment = fragment;
        Intent intent = new Intent();
        // The lazy value is read when the click happens, not when the listener is created.
        String url = (String) liveFragment.urlLazy.getValue();
        intent.putExtra("URL", url);
        intent.setClass(liveFragment.getContext(), H5Activity.class);
        // The dialog's context resolves the target class, and ViewUtils does the launch.
        ViewUtils.startActivity(intent);
    }
}

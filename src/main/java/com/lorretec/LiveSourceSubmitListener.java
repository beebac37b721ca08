/*
 * Click handler for a live-source dialog. It reads and trims the URL and name fields and rejects
 * an empty URL with a long toast. Otherwise it wraps both values in a LiveSourceBean and hands it
 * to the dialog's handleRemotePush inside an EventMessage with code 15.
 */
package com.lorretec;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.github.tvbox.osc.bean.LiveSourceBean;

import kotlin.jvm.internal.Intrinsics;

public final class LiveSourceSubmitListener implements View.OnClickListener {
    public final LiveSourceDialog dialog;

    public LiveSourceSubmitListener(LiveSourceDialog liveSourceDialog) {
        this.dialog = liveSourceDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LiveSourceDialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        EditText editText = dialog.getSourceUrlInput();
        String url = StringUtils.trim(String.valueOf(editText != null ? editText.getText() : null)).toString();
        EditText editText2 = dialog.getSourceNameInput();
        String name = StringUtils.trim(String.valueOf(editText2 != null ? editText2.getText() : null)).toString();
        // Only the URL is required; an empty name is still stored in the bean.
        if (url.length() == 0) {
            // The third argument 1 is Toast.LENGTH_LONG, and the handler returns without building
            // an event.
            Toast.makeText(dialog.getContext(), "请输入直播源地址！", 1).show();
            return;
        }
        LiveSourceBean bean = new LiveSourceBean();
        bean.setSourceName(name);
        bean.setSourceUrl(url);
        EventMessage message = new EventMessage(15, bean);
        dialog.handleRemotePush(message);
    }
}

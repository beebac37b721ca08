/*
 * Closes the path input of a ChooserDialog when clicked. It hides the soft keyboard for the
 * EditText, then hides the input frame and clears its focus. When the dialog's _enableDpad is set,
 * it moves focus to the neutral button and makes the file list focusable again. The dialog is
 * fetched afresh through parentListener.this$1.this$0._c.get() on each use.
 */
package com.lorretec;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.obsez.android.lib.filechooser.ChooserDialog;
import com.obsez.android.lib.filechooser.internals.UiUtil;
import com.obsez.android.lib.filechooser.onShowListener$2$1;

public final class ChooserKeyboardHideListener implements View.OnClickListener {
    public final onShowListener$2$1 parentListener;
    public final EditText pathInput;
    public final FrameLayout inputLayout;

    public ChooserKeyboardHideListener(onShowListener$2$1 parentListener, EditText pathInput, FrameLayout inputLayout) {
        this.parentListener = parentListener;
        this.pathInput = pathInput;
        this.inputLayout = inputLayout;
    }

    @Override
    public final void onClick(View view) {
        onShowListener$2$1 parentListener = this.parentListener;
        EditText pathInput = this.pathInput;
        FrameLayout inputLayout = this.inputLayout;
        UiUtil.hideKeyboardFrom(((ChooserDialog)parentListener.this$1.this$0._c.get())._context, pathInput);
        inputLayout.setVisibility(View.GONE);
        // The frame is hidden before clearFocus so focus leaves the now invisible input.
        inputLayout.clearFocus();
        // Focus is moved only in D-pad mode, so remote-control users get a target once the input
        // goes away.
        if (((ChooserDialog)parentListener.this$1.this$0._c.get())._enableDpad) {
            Button btn = ((ChooserDialog)parentListener.this$1.this$0._c.get())._neutralBtn;
            btn.setFocusable(true);
            btn.requestFocus();
            ((ChooserDialog)parentListener.this$1.this$0._c.get())._list.setFocusable(true);
        }
    }
}

/*
 * Runs when the Done key is pressed in the file chooser's new-folder field. It hides the keyboard,
 * creates a directory with the typed name and hides the input layout. In d-pad mode it then hands
 * focus to the dialog's neutral button and makes the list focusable. Other editor actions are not
 * consumed, so their default handling still runs.
 */
package com.lorretec;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obsez.android.lib.filechooser.ChooserDialog;
import com.obsez.android.lib.filechooser.internals.UiUtil;
import com.obsez.android.lib.filechooser.onShowListener$2$1;

public final class FolderCreateEditorActionListener implements TextView.OnEditorActionListener {
    public final onShowListener$2$1 listener;
    public final EditText editText;
    public final FrameLayout layout;

    public FolderCreateEditorActionListener(onShowListener$2$1 listener, EditText editText, FrameLayout layout) {
        this.listener = listener;
        this.editText = editText;
        this.layout = layout;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        onShowListener$2$1 showListener = this.listener;
        EditText nameEdit = this.editText;
        FrameLayout createLayout = this.layout;
        boolean consumed = false;
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // Each access reaches the ChooserDialog through the enclosing listeners; its context
            // is used to hide the keyboard from the name field.
            UiUtil.hideKeyboardFrom(((ChooserDialog) showListener.this$1.this$0._c.get())._context, nameEdit);
            ((ChooserDialog) showListener.this$1.this$0._c.get()).createNewDirectory(nameEdit.getText().toString());
            // Hiding the layout and clearing its focus frees focus to move elsewhere; in d-pad
            // mode it is moved explicitly below.
            createLayout.setVisibility(View.GONE);
            createLayout.clearFocus();
            consumed = true;
            // With d-pad navigation something focusable must take focus, so the neutral button
            // requests it and the list becomes focusable so the keys can reach it.
            if (((ChooserDialog) showListener.this$1.this$0._c.get())._enableDpad) {
                Button neutralButton = ((ChooserDialog) showListener.this$1.this$0._c.get())._neutralBtn;
                neutralButton.setFocusable(true);
                neutralButton.requestFocus();
                ((ChooserDialog) showListener.this$1.this$0._c.get())._list.setFocusable(true);
            }
        }

        // true only for IME_ACTION_DONE.
        return consumed;
    }

}

package com.lorretec;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.obsez.android.lib.filechooser.ChooserDialog;
import com.obsez.android.lib.filechooser.internals.UiUtil;
import com.obsez.android.lib.filechooser.onShowListener$2$1;

public final class NewDirectoryClickListener implements View.OnClickListener {
    public final onShowListener$2$1 dialogHolder;
    public final EditText input;
    public final FrameLayout layout;

    public NewDirectoryClickListener(onShowListener$2$1 listener, EditText editText, FrameLayout frameLayout) {
        this.dialogHolder = listener;
        this.input = editText;
        this.layout = frameLayout;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        UiUtil.hideKeyboardFrom(((ChooserDialog) this.dialogHolder.this$1.this$0._c.get())._context, this.input);
        ((ChooserDialog) this.dialogHolder.this$1.this$0._c.get()).createNewDirectory(this.input.getText().toString());
        UiUtil.hideKeyboardFrom(((ChooserDialog) this.dialogHolder.this$1.this$0._c.get())._context, this.input);
        this.layout.setVisibility(8);
        this.layout.clearFocus();
        if (((ChooserDialog) this.dialogHolder.this$1.this$0._c.get())._enableDpad) {
            Button button = ((ChooserDialog) this.dialogHolder.this$1.this$0._c.get())._neutralBtn;
            button.setFocusable(true);
            button.requestFocus();
            ((ChooserDialog) this.dialogHolder.this$1.this$0._c.get())._list.setFocusable(true);
        }
    }
}

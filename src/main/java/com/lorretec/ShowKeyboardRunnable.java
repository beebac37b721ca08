/*
 * Runnable that asks the input method service to show the soft keyboard for one EditText.
 */
package com.lorretec;

import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public final class ShowKeyboardRunnable implements Runnable {
    public final EditText editText;

    public ShowKeyboardRunnable(EditText editText) {
        this.editText = editText;
    }

    @Override // java.lang.Runnable
    public final void run() {
        EditText editText = this.editText;
        // input_method is the Context.INPUT_METHOD_SERVICE name. A null service is skipped, and
        // flag 0 asks for no extra behavior.
        InputMethodManager inputMethodManager = (InputMethodManager) editText.getContext().getSystemService("input_method");
        if (inputMethodManager != null) {
            inputMethodManager.showSoftInput(editText, 0);
        }
    }
}

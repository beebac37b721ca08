/*
 * Handles the chooser dialog's delete button. It either toggles a delete-selection mode or, when
 * the mode is already 2, removes the selected files. It runs the supplied action first, then
 * reaches the dialog through listener.this$0._c.get() on each access. It shares the dialog's
 * _chooseMode, _adapter selection, _positiveBtn and _deleteModeIndicator with the rest of the
 * chooser.
 */
package com.lorretec;

import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.obsez.android.lib.filechooser.ChooserDialog;
import com.obsez.android.lib.filechooser.internals.FileUtil;
import com.obsez.android.lib.filechooser.onShowListener$2;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

public final class ChooserDeleteClickListener implements View.OnClickListener {
    public final onShowListener$2 listener;
    public final Runnable action;
    public final Button button;
    public final int position;

    public ChooserDeleteClickListener(onShowListener$2 listener, Runnable action, Button button, int position) {
        this.listener = listener;
        this.action = action;
        this.button = button;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(listener);
        action.run();
        // In mode 2 a selection is pending. Each selected file is passed to the result callback
        // and deleted recursively. Then the selection is cleared, the positive button is hidden (4
        // is View.INVISIBLE), the mode returns to 0 and the listing is refreshed.
        if (((ChooserDialog) listener.this$0._c.get())._chooseMode == 2) {
            // Stop deleting after the first failure, but still report every selected file
            boolean canDelete = true;
            for (File file : ((ChooserDialog) listener.this$0._c.get())._adapter.getSelected()) {
                ((ChooserDialog) listener.this$0._c.get())._result.onChoosePath(file.getAbsolutePath(), file);
                if (canDelete) {
                    try {
                        FileUtil.deleteFileRecursively(file);
                    } catch (IOException e) {
                        // Duration 1 is Toast.LENGTH_LONG, and the toast shows the exception's
                        // message.
                        Toast.makeText(((ChooserDialog) listener.this$0._c.get())._context, e.getMessage(), 1).show();
                        canDelete = false;
                    }
                }
            }
            ((ChooserDialog) listener.this$0._c.get())._adapter.clearSelected();
            ((ChooserDialog) listener.this$0._c.get())._positiveBtn.setVisibility(4);
            ((ChooserDialog) listener.this$0._c.get())._chooseMode = 0;
            ((ChooserDialog) listener.this$0._c.get()).refreshDirs();
            return;
        }
        ((ChooserDialog) listener.this$0._c.get())._chooseMode = ((ChooserDialog) listener.this$0._c.get())._chooseMode != 1 ? 1 : 0;
        // Before this check, the mode has been flipped so that 1 becomes 0 and 0 becomes 1. The
        // colour indicator is then created once and reused, so the button and position captured on
        // the first click stay bound to it.
        if (((ChooserDialog) listener.this$0._c.get())._deleteModeIndicator == null) {
            ((ChooserDialog) listener.this$0._c.get())._deleteModeIndicator = new ChooserColorRunnable(listener, button, position);
        }
        ((ChooserDialog) listener.this$0._c.get())._deleteModeIndicator.run();
    }
}

/*
 * Edits one store in the store dialog. show opens a text box filled with the store's name; OK
 * trims the text into the bean and calls save. Delete passes the store's adapter index, taken when
 * the dialog opens (-1 if absent), to CustomStoreDialogClickListener.
 */
package com.lorretec;

import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.github.tvbox.keshimax.R;
import com.github.tvbox.osc.bean.MoreSourceBean;
import com.orhanobut.hawk.Hawk;

/**
 * One store of the store dialog: rename it, or delete it; the stored list follows.
 */
public class InputDialogHelper {
    public final MoreSourceDialog dialog;
    public final MoreSourceBean source;

    public InputDialogHelper(MoreSourceDialog dialog, MoreSourceBean source) {
        this.dialog = dialog;
        this.source = source;
    }

    public void show() {
        final EditText input = new EditText(dialog.getContext());
        input.setText(source.getSourceName());
        new AlertDialog.Builder(dialog.getContext(), androidx.appcompat.R.style.Theme_AppCompat_Light_Dialog_Alert)
                .setTitle(R.string.home_rename)
                .setView(input)
                .setPositiveButton(R.string.home_ok, (d, which) -> {
                    // Trimming means an all-space entry becomes an empty name.
                    source.setSourceName(input.getText().toString().trim());
                    save();
                })
                .setNegativeButton(R.string.home_delete, new CustomStoreDialogClickListener(dialog, dialog.getAdapter().data.indexOf(source)))
                .create()
                .show();
    }

    public void save() {
        // The whole adapter list is written under "custom_store_house". Because the edited bean
        // sits in that list, the rename is saved, and the view is then redrawn.
        Hawk.put("custom_store_house", dialog.getAdapter().data);
        dialog.getAdapter().notifyDataSetChanged();
    }
}

/*
 * Configures a file chooser's directory adapter when the dialog hands it over, setting optional
 * default file and folder icons and switching file-type resolution. All four values are fixed at
 * construction and read again on each apply call.
 */
package com.lorretec;

import androidx.core.content.ContextCompat;

import com.obsez.android.lib.filechooser.ChooserDialog;
import com.obsez.android.lib.filechooser.tool.DirAdapter;

public final class ChooserAdapterSetter implements ChooserDialog.AdapterSetter {
    public final ChooserDialog dialog;
    public final int fileIconRes;
    public final int folderIconRes;
    public final boolean resolveFileType;

    @Override
    public final void apply(DirAdapter adapter) {
        ChooserDialog dialog = this.dialog;
        int fileIconRes = this.fileIconRes;
        int folderIconRes = this.folderIconRes;
        boolean resolveFileType = this.resolveFileType;
        // -1 means no icon was given, so the adapter keeps its own default. Any other value is
        // loaded as a drawable from dialog._context, which must be set by the time apply runs.
        if (fileIconRes != -1) {
            adapter.setDefaultFileIcon(ContextCompat.getDrawable(dialog._context, fileIconRes));
        }
        if (folderIconRes != -1) {
            adapter.setDefaultFolderIcon(ContextCompat.getDrawable(dialog._context, folderIconRes));
        }
        adapter.setResolveFileType(resolveFileType);
    }

    public ChooserAdapterSetter(ChooserDialog dialog, int fileIconRes, int folderIconRes, boolean resolveFileType) {
        this.dialog = dialog;
        this.fileIconRes = fileIconRes;
        this.folderIconRes = folderIconRes;
        this.resolveFileType = resolveFileType;
    }
}

/*
 * Chooser adapter hook that applies a default file icon, a default folder icon, and the
 * resolve-file-type flag to the DirAdapter passed to apply.
 */
package com.lorretec;

import android.graphics.drawable.Drawable;

import com.obsez.android.lib.filechooser.ChooserDialog;
import com.obsez.android.lib.filechooser.tool.DirAdapter;

public final class IconAdapterSetter implements ChooserDialog.AdapterSetter {
    public final Drawable fileIcon;
    public final Drawable folderIcon;
    public final boolean resolveFileType;

    public IconAdapterSetter(Drawable drawable, Drawable drawable2, boolean z) {
        this.fileIcon = drawable;
        this.folderIcon = drawable2;
        this.resolveFileType = z;
    }

    @Override
    public final void apply(DirAdapter dirAdapter) {
        Drawable drawable = this.fileIcon;
        Drawable drawable2 = this.folderIcon;
        boolean z = this.resolveFileType;
        int CHOOSE_MODE_NORMAL = ChooserDialog.CHOOSE_MODE_NORMAL;
        // A null icon leaves the adapter's own default in place. The flag is set on every call.
        if (drawable != null) {
            dirAdapter.setDefaultFileIcon(drawable);
        }
        if (drawable2 != null) {
            dirAdapter.setDefaultFolderIcon(drawable2);
        }
        dirAdapter.setResolveFileType(z);
    }
}

/*
 * Shared chooser rule: moving up to a parent directory is allowed only when it is non-null and the
 * app can read it.
 */
package com.lorretec;

import com.obsez.android.lib.filechooser.ChooserDialog;

import java.io.File;

public final class ReadableUpNavigator implements ChooserDialog.CanNavigateUp {
    public static final ReadableUpNavigator INSTANCE = new ReadableUpNavigator();

    @Override // com.obsez.android.lib.filechooser.ChooserDialog.CanNavigateUp
    public final boolean canUpTo(File f) {
        int chooseMode = ChooserDialog.CHOOSE_MODE_NORMAL;
        return f != null && f.canRead();
    }
}

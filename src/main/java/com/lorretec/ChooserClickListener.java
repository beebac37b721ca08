/*
 * Dialog button listener that passes the chooser's current directory, as an absolute path and as a
 * File, to the chooser's result callback; nothing happens when no callback is set.
 */
package com.lorretec;

import android.content.DialogInterface;

import com.obsez.android.lib.filechooser.ChooserDialog;

public final class ChooserClickListener implements DialogInterface.OnClickListener {
  public final ChooserDialog chooser;

  public ChooserClickListener(ChooserDialog chooser) {
    this.chooser = chooser;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int which) {
    ChooserDialog.Result result = chooser._result;
    if (result != null) {
      result.onChoosePath(chooser._currentDir.getAbsolutePath(), chooser._currentDir);
    }

  }
}

/*
 * Runnable that captures an error view, a path and a folder, and when run opens that folder
 * through DriveActivity.openFolder, using the activity held by the error view.
 */
package com.lorretec;

import com.github.tvbox.osc.bean.DriveFolderFile;
import com.github.tvbox.osc.ui.activity.DriveActivity;

public final class DriveFolderOpenTask implements Runnable {
    public final DriveActivity.DriveErrorView parent;
    public final String path;
    public final DriveFolderFile folder;

    @Override
    public final void run() {
        // The activity is read from parent when the task runs, not when it is built.
        DriveActivity.openFolder(
                parent.activity, path, folder);
    }

    public DriveFolderOpenTask(DriveActivity.DriveErrorView parent, String path, DriveFolderFile folder) {
        this.parent     = parent;
        this.path       = path;
        this.folder     = folder;
    }
}

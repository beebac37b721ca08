package com.lorretec;

import com.github.tvbox.osc.bean.DriveFolderFile;
import com.github.tvbox.osc.ui.activity.DriveActivity;

/**
 * Holds the arguments so DriveActivity.openFolder can run later as a Runnable with the values
 * fixed at construction.
 */
public final class DriveFolderOpenTask implements Runnable {
    public final DriveListLoader.Callback parent;
    public final String path;
    public final DriveFolderFile folder;

    @Override
    public final void run() {
        DriveActivity.openFolder(
                parent.outer.activity, path, folder);
    }

    public DriveFolderOpenTask(DriveListLoader.Callback parent, String path, DriveFolderFile folder) {
        this.parent     = parent;
        this.path       = path;
        this.folder     = folder;
    }
}

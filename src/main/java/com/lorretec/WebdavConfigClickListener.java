package com.lorretec;

import android.view.View;

import com.github.tvbox.osc.bean.DriveFolderFile;

/**
 * The gear of a WebDAV drive row opens its settings for editing.
 */
public class WebdavConfigClickListener implements View.OnClickListener {
    public final DriveFileAdapter host;
    public final DriveFolderFile file;

    public WebdavConfigClickListener(DriveFileAdapter host, DriveFolderFile file) {
        this.host = host;
        this.file = file;
    }

    @Override
    public void onClick(View v) {
        new WebDavConfigDialog(ViewUtils.getTopActivity(), file.getDriveData()).show();
    }
}

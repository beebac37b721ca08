/*
 * Click handler bound to one folder entry of a drive file list; each click opens an Alist drive
 * dialog built from that folder's drive data.
 */
package com.lorretec;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.github.tvbox.osc.bean.DriveFolderFile;

public class DriveFolderClickListener implements View.OnClickListener {
    public final DriveFileAdapter host;

    public final DriveFolderFile folder;

    public DriveFolderClickListener(DriveFileAdapter host, DriveFolderFile folder) {
        this.host = host;
        this.folder = folder;
    }


    @Override
    public void onClick(View v) {
        Context context = host.mContext;
        DriveData driveData = folder.getDriveData();
        // Precondition: the top activity must be a FragmentActivity, or this cast throws
        // ClassCastException.
        new AlistDriveDialog(driveData).show(((FragmentActivity) ViewUtils.getTopActivity()).getSupportFragmentManager(), "");
    }
}

/*
 * Handles a storage-permission result through the FileSelectionListener methods. In onSelect, a
 * true isCommit shows a toast asking the user to enable the permission in system settings and
 * starts PermissionSettings' permission activity with the file list; a false isCommit shows only a
 * short failure toast. onDeselect does nothing unless isCommit is true; it then shows the stored
 * message and forwards to the wrapped callback if one was given.
 */
package com.lorretec;

import android.content.Context;
import android.widget.Toast;

import java.util.List;

public class PermissionRequestCallback implements FileSelectionListener {
    public final String message;
    public final Context context;
    public final FileSelectionListener callback;
    public PermissionRequestCallback(Context context,String message,FileSelectionListener callback){
        this.context = context;
        this.message = message;
        this.callback = callback;
    }

    @Override
    public void onSelect(List<String> files, boolean isCommit) {         if (isCommit) {
            Toast.makeText(context, "获取存储权限失败,请在系统设置中开启", Toast.LENGTH_SHORT).show();
            PermissionSettings.startPermissionActivity(context,files);
        } else {
            Toast.makeText(context, "获取存储权限失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDeselect(List<String> files, boolean isCommit) {         if (isCommit) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            if (callback != null) {
                // Only this path reaches the wrapped callback; onSelect never forwards to it.
                callback.onDeselect(files, isCommit);
            }
        }
    }
}

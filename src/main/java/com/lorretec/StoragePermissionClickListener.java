/*
 * When clicked, asks for the storage permission group using the owning LiveSourceDialog's context.
 * A PermissionRequestCallback carries a confirmation message and a ListCallbackAdapter bound to
 * the dialog.
 */
package com.lorretec;

import android.content.Context;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class StoragePermissionClickListener implements View.OnClickListener {
    public final LiveSourceDialog owner;

    @Override
    public final void onClick(View view) {
        LiveSourceDialog dialog = owner;
        Intrinsics.checkNotNullParameter(dialog, "this$0");

        Context context = dialog.getContext();
        ListCallbackAdapter callback = new ListCallbackAdapter(dialog);

        PermissionChecker checker = new PermissionChecker(context);
        checker.permission(PermissionConstants.Group.STORAGE);
        // The message says that storage permission was granted and the button hidden; how grant or
        // denial is handled is left to the callback.
        checker.request(new PermissionRequestCallback(
                context, "已获得存储权限,按钮已经被隐藏", callback));
    }

    public StoragePermissionClickListener(LiveSourceDialog dialog) {
        owner = dialog;
    }
}

package com.lorretec;

import android.content.Context;
import android.view.View;

/**
 * The store dialog's permission button: asks for the required permissions; once given, the
 * button hides.
 */
public final class PermissionClickListener implements View.OnClickListener {
    public final MoreSourceDialog owner;

    public PermissionClickListener(MoreSourceDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        Context context = owner.getContext();
        PermissionChecker checker = new PermissionChecker(context);
        checker.permission(PermissionConstants.Group.REQUIRED);
        checker.request(new PermissionRequestCallback(context, "已获得存储权限,按钮已经被隐藏", new ListRefreshListener(owner)));
    }
}

/*
 * Permission interceptor that hands every request straight to PermissionInterceptorDefaults,
 * passing itself along with the activity, both permission lists, the all-granted flag and the
 * callback.
 */
package com.lorretec;

import android.app.Activity;

import java.util.List;

public final class ActivityPermissionInterceptor implements PermissionInterceptor {

    @Override
    public void requestPermissions(Activity activity,
                                   List allPermissions,
                                   List deniedPermissions,
                                   boolean isAll,
                                   FileSelectionListener callback) {
        PermissionInterceptorDefaults.requestPermissions(this, activity, allPermissions, deniedPermissions, isAll, callback);
    }
}

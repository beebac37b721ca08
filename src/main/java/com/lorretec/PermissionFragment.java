package com.lorretec;

import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

/**
 * A fragment without a view that opens the system's overlay-permission screen for this app and
 * reports to {@link #permissionCallback} whether the permission is on when the user comes back.
 */
public class PermissionFragment extends Fragment {
    public static PermissionCallback permissionCallback;

    private static final int REQUEST_OVERLAY = 199;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (OverlayPermissions.hasPermission(getActivity())) {
            report(true);
            return;
        }
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + getActivity().getPackageName()));
        startActivityForResult(intent, REQUEST_OVERLAY);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_OVERLAY) {
            report(OverlayPermissions.hasPermission(getActivity()));
        }
    }

    private void report(boolean isOpen) {
        PermissionCallback callback = permissionCallback;
        permissionCallback = null;
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        if (callback != null) {
            callback.onPermissionResult(isOpen);
        }
    }
}

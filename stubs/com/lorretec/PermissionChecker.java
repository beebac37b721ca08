package com.lorretec;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for a runtime-permission library (XXPermissions-like; not served by Maven Central):
 * a check of granted permissions, and a request through a headless fragment of the activity
 * behind the context. The callback gets onDeselect(granted, true) when all are granted, else
 * onSelect(denied, deniedForGood).
 */
public class PermissionChecker {
    public final Context context;
    public final List<String> permissions = new ArrayList<>();

    public PermissionChecker(Context context) {
        this.context = context;
    }

    public static boolean isGranted(Context context, String... permissions) {
        return denied(context, Arrays.asList(permissions)).isEmpty();
    }

    public static List<String> denied(Context context, List<String> permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    public PermissionChecker permission(String[] permissions) {
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    public void request(FileSelectionListener callback) {
        List<String> denied = denied(context, permissions);
        if (denied.isEmpty()) {
            callback.onDeselect(permissions, true);
            return;
        }
        Context base = context;
        while (!(base instanceof FragmentActivity) && base instanceof ContextWrapper) {
            base = ((ContextWrapper) base).getBaseContext();
        }
        if (!(base instanceof FragmentActivity)) {
            callback.onSelect(denied, false);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = permissions.toArray(new String[0]);
        fragment.callback = callback;
        ((FragmentActivity) base).getSupportFragmentManager().beginTransaction().add(fragment, "permission").commitAllowingStateLoss();
    }

    public static class RequestFragment extends Fragment {
        public String[] permissions;
        public FileSelectionListener callback;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] results) {
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            boolean forGood = false;
            for (int i = 0; i < names.length; i++) {
                if (results[i] == PackageManager.PERMISSION_GRANTED) {
                    granted.add(names[i]);
                } else {
                    denied.add(names[i]);
                    Activity activity = getActivity();
                    forGood |= activity != null && !shouldShowRequestPermissionRationale(names[i]);
                }
            }
            if (denied.isEmpty()) {
                callback.onDeselect(granted, true);
            } else {
                callback.onSelect(denied, forGood);
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}

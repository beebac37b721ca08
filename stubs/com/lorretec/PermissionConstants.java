package com.lorretec;

import android.Manifest;

/**
 * Stand-in for a permission library's constants (see PermissionChecker): the permission groups
 * the app asks for. The app needs storage, to read and write local files and configs.
 */
public final class PermissionConstants {
    public static final class Group {
        public static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        public static final String[] REQUIRED = STORAGE;
    }
}

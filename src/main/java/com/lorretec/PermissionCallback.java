package com.lorretec;

/**
 * Told whether the overlay ("display over other apps") permission is on after asking for it.
 */
public interface PermissionCallback {
    void onPermissionResult(boolean isOpen);
}

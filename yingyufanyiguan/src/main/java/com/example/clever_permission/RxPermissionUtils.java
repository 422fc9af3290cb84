package com.example.clever_permission;

import com.example.cleverpermissionutil.permission.PermissionCallback;

/**
 * Holds the callback that is told when permissions asked for through {@link Permission} are refused.
 */
public final class RxPermissionUtils {
    private static PermissionCallback sPermissionCallback;

    private RxPermissionUtils() {
    }

    public static void setPermissionCallback(PermissionCallback permissionCallback) {
        sPermissionCallback = permissionCallback;
    }
}

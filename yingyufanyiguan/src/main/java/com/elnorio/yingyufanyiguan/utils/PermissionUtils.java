/*
 * Requests runtime permissions through AndPermission and reports the outcome to a
 * PermissionListener, whose onSuccess and onFailed both receive the caller's context. Both
 * overloads follow the same path. On API 23 or later, missing permissions are requested and the
 * outcome arrives later through the callbacks. When everything is held or the device is older,
 * onSuccess runs at once, before the method returns. One overload takes permission groups as
 * string arrays, the other single permission names.
 */
package com.elnorio.yingyufanyiguan.utils;

import android.content.Context;
import android.os.Build;

import com.yanzhenjie.permission.AndPermission;

public class PermissionUtils {

    public interface PermissionListener {
        void onSuccess(Context context);

        void onFailed(Context context);
    }

    /**
     * Takes permission groups. As in the overload below, they are asked from API 23 (M) upward;
     * before that they count as granted without asking.
     */
    public static void applicationPermissions(Context context, PermissionListener listener, String[]... permissionGroups) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (!AndPermission.hasPermissions(context, permissionGroups)) {
                AndPermission.with(context)
                        .runtime()
                        .permission(permissionGroups)
                        .rationale((c, permissions, executor) -> {
                            // 此处可以选择显示提示弹窗
                            executor.execute();
                        })
                        .onGranted(permissions -> {
                            listener.onSuccess(context);
                        })
                        .onDenied(permissions -> {
                            listener.onFailed(context);
                        })
                        .start();
            } else {
                listener.onSuccess(context);
            }
        } else {
            listener.onSuccess(context);
        }
    }

    /**
     * Same flow as the group overload above, for individual permission names.
     */
    public static void applicationPermissions(Context context, PermissionListener listener, String... permissionNames) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (!AndPermission.hasPermissions(context, permissionNames)) {
                AndPermission.with(context)
                        .runtime()
                        .permission(permissionNames)
                        .rationale((ctx, permissions, executor) -> {
                            // 此处可以选择显示提示弹窗
                            executor.execute();
                        })
                        .onGranted(permissions -> {
                            listener.onSuccess(context);
                        })
                        .onDenied(permissions -> {
                            listener.onFailed(context);
                        })
                        .start();
            } else {
                listener.onSuccess(context);
            }
        } else {
            listener.onSuccess(context);
        }
    }
}

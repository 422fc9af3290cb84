/*
 * Receives the outcome of a PermissionDialogUtil request; cancelling the explanation dialog calls
 * neither method.
 */
package com.brataren.fanyiruanjian.utils;

public interface PermissionDialogCallBack {

    /**
     * 权限已获得
     */
    void onAgree();

    /**
     * 系统权限请求被拒绝
     */
    void onDenied();
}

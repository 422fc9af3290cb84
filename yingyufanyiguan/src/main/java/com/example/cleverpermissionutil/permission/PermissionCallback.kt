package com.example.cleverpermissionutil.permission

/**
 * 权限请求回调器
 */
interface PermissionCallback {

    /**
     * 请求失败时的回调，包括拒绝授权，或失败状态
     *
     * @param permissions 失败的权限集合
     */
    fun onRequestPermissionFailure(permissions: List<String> )

    /**
     * 当有权限被用户选择不再询问后的回调
     *
     * @param permissions 失败的权限集合
     */
    fun onRequestPermissionFailureWithAskNeverAgain(permissions: List<String>)

}

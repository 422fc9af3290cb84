package com.example.cleverpermissionutil.permission

import android.content.Context

/**
 * 权限请求回调器
 */
 abstract class BasePermissionCallBack(context: Context) : PermissionCallback {
        /**
         * 权限请求时使用的上下文
         */
        var mContext: Context = context

        /**
         * 请求失败时的回调，包括拒绝授权，或失败状态
         *
         * @param permissions 失败的权限集合
         */
        abstract override fun onRequestPermissionFailure(permissions: List<String>)

        /**
         * 当有权限被用户选择不再询问后的回调
         *
         * @param permissions 失败的权限集合
         */
        abstract override fun onRequestPermissionFailureWithAskNeverAgain(permissions: List<String>)

}

package com.elnorio.yingyufanyiguan.utils

import android.content.Context
import com.example.cleverpermissionutil.permission.PermissionSkipFailureCallBack

/**
 * 自定义权限请求结果回调
 */
class PermissionCallBack(context: Context) : PermissionSkipFailureCallBack(context) {
    //定义所有权限请求失败处理
    override fun onRequestPermissionFailure(permissions: List<String>) {
    }
}

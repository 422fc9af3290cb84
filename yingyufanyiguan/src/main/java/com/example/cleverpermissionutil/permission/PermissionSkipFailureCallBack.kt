/*
 * When a permission was refused with never ask again, opens this app's system detail settings so
 * the user can grant it; the class stays abstract for subclasses.
 */
package com.example.cleverpermissionutil.permission

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * 权限被选择不再询问时, 跳转到本应用的详情设置页, 由用户手动授权
 */
abstract class PermissionSkipFailureCallBack(context: Context) : BasePermissionCallBack(context) {

    override fun onRequestPermissionFailureWithAskNeverAgain(permissions: List<String>) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", mContext.packageName, null))
        // Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (mContext !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        mContext.startActivity(intent)
    }
}

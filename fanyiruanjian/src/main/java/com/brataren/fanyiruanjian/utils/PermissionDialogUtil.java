/*
 * Provides camera, storage and audio permission requests that follow the same steps: check the
 * current grant, and otherwise show an explanation dialog whose confirm button builds a
 * PermissionManager request with its own key. One adapter maps the library's all-granted flag onto
 * the callback. A user who cancels the dialog produces no callback at all.
 */
package com.brataren.fanyiruanjian.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.brataren.fanyiruanjian.R;
import com.kongzue.dialog.v3.CustomDialog;

import rebus.permissionutils.PermissionEnum;
import rebus.permissionutils.PermissionManager;
import rebus.permissionutils.SimpleCallback;

/**
 * 先用对话框说明用途，用户同意后再向系统申请权限。
 * 已有权限时直接回调 onAgree；系统申请被拒绝时回调 onDenied。
 * 申请结果由宿主的 onRequestPermissionsResult 转给 PermissionManager.handleResult。
 */
public class PermissionDialogUtil {

    /**
     * One request key for each kind of permission, so the three requests use distinct keys.
     */
    private static final int REQUEST_CAMERA = 101;
    private static final int REQUEST_STORAGE = 102;
    private static final int REQUEST_AUDIO = 103;

    /**
     * 相机权限
     */
    public static void requestPermissionByDialogShow(final Activity activity, final PermissionDialogCallBack callBack) {
        if (isGranted(activity, Manifest.permission.CAMERA)) {
            callBack.onAgree();
            return;
        }
        // The cast requires an AppCompatActivity; any other Activity throws ClassCastException
        // before the dialog appears.
        showDialog((AppCompatActivity) activity, "相机权限申请",
                "拍照识别、拍照翻译和取词翻译需要使用相机，请允许使用相机权限",
                () -> PermissionManager.Builder()
                        .permission(PermissionEnum.CAMERA)
                        .key(REQUEST_CAMERA)
                        .callback(result(callBack))
                        .ask(activity));
    }

    /**
     * 读取存储权限（选择文档）。Android 13 起读取所选文档不需要存储权限
     */
    public static void showExternalStorageDialog(final Activity activity, final PermissionDialogCallBack callBack) {
        // From Android 13 (TIRAMISU) the callback fires at once, with no permission check and no
        // dialog.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                || isGranted(activity, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            callBack.onAgree();
            return;
        }
        showDialog((AppCompatActivity) activity, "存储权限申请",
                "选择要翻译的文档需要读取手机存储，请允许使用存储权限",
                () -> PermissionManager.Builder()
                        .permission(PermissionEnum.READ_EXTERNAL_STORAGE)
                        .key(REQUEST_STORAGE)
                        .callback(result(callBack))
                        .ask(activity));
    }

    /**
     * 录音权限（语音输入、对话翻译）
     */
    public static void requestAudioByDialogForFragment(final Fragment fragment, final PermissionDialogCallBack callBack) {
        // requireContext and requireActivity throw if the fragment is not attached, so this must
        // be called while the fragment is added.
        if (isGranted(fragment.requireContext(), Manifest.permission.RECORD_AUDIO)) {
            callBack.onAgree();
            return;
        }
        showDialog((AppCompatActivity) fragment.requireActivity(), "录音权限申请",
                "语音翻译需要使用麦克风，请允许使用录音权限",
                () -> PermissionManager.Builder()
                        .permission(PermissionEnum.RECORD_AUDIO)
                        .key(REQUEST_AUDIO)
                        .callback(result(callBack))
                        .ask(fragment));
    }

    private static boolean isGranted(Context context, String permission) {
        // Denied and never-asked permissions both give false here, so either one leads to the
        // dialog.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private static SimpleCallback result(final PermissionDialogCallBack callBack) {
        // The library reports one flag for the whole request; each request here asks for a single
        // permission, so false means that permission was refused.
        return allPermissionsGranted -> {
            if (allPermissionsGranted) {
                callBack.onAgree();
            } else {
                callBack.onDenied();
            }
        };
    }

    /**
     * 说明对话框：确定后执行 request，取消只关闭对话框
     */
    private static void showDialog(AppCompatActivity activity, String title, String content, final Runnable request) {
        // layout_dialog_message must contain all four ids; the title and content are filled in
        // when the dialog binds its view.
        CustomDialog.show(activity, R.layout.layout_dialog_message, (dialog, v) -> {
            View sure = v.findViewById(R.id.tv_sure);
            View cancel = v.findViewById(R.id.tv_cancel);
            TextView tvTitle = v.findViewById(R.id.tv_title);
            TextView tvContent = v.findViewById(R.id.tv_content);
            tvTitle.setText(title);
            tvContent.setText(content);
            sure.setOnClickListener(view -> {
                // Dismissing first means the system permission prompt appears after the
                // explanation dialog has closed.
                dialog.doDismiss();
                request.run();
            });
            cancel.setOnClickListener(view -> dialog.doDismiss());
        });
    }
}

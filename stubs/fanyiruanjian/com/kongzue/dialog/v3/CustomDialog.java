// Stands in for CustomDialog of kongzue DialogV3 (com.kongzue.dialog.v3), which no registry serves: a dialog
// over the activity showing the caller's layout, handed to the caller's OnBindView before it is shown.
package com.kongzue.dialog.v3;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

public class CustomDialog {
    private final Dialog dialog;

    private CustomDialog(AppCompatActivity activity, int layoutId, OnBindView onBindView) {
        View view = LayoutInflater.from(activity).inflate(layoutId, null);
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        // The layout draws its own background; the window only dims what lies behind it.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (onBindView != null) {
            onBindView.onBind(this, view);
        }
    }

    public static CustomDialog show(AppCompatActivity activity, int layoutId, OnBindView onBindView) {
        CustomDialog customDialog = new CustomDialog(activity, layoutId, onBindView);
        customDialog.dialog.show();
        return customDialog;
    }

    /** false: neither the back key nor a tap outside closes the dialog. */
    public CustomDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public void doDismiss() {
        dialog.dismiss();
    }

    public interface OnBindView {
        void onBind(CustomDialog dialog, View v);
    }
}

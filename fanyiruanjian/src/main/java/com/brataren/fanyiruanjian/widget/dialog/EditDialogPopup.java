/*
 * Popup with a delete and a copy option, 100 dp wide, that drops down below an anchor view. Each
 * tap goes straight to the matching ResultPopupClickListener method, which must be set before the
 * popup is shown. The popup does not close itself after a tap, so the listener decides whether to
 * dismiss it. A tap outside closes it.
 */
package com.brataren.fanyiruanjian.widget.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.brataren.fanyiruanjian.R;
import com.brataren.fanyiruanjian.utils.MyUtils;

/**
 * @desc:删除/复制操作的弹框
 */
public class EditDialogPopup extends PopupWindow {
    private Context context;
    private final View contentView;
    private ResultPopupClickListener clickListener;


    @SuppressLint("InflateParams")
    public EditDialogPopup(@NonNull Context context) {
        super(context);
        this.context = context;
        //设置宽

        setWidth(MyUtils.Custom.dip2px(context,100));

        setOutsideTouchable(true);  //设置可触摸弹出框以外的区域
        setFocusable(true);     //设置弹出窗口可聚焦

        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); //设置弹出窗体的背景
        contentView = LayoutInflater.from(context).inflate(
                R.layout.popup_item2, null, false);
        setContentView(contentView);
        TextView delete = contentView.findViewById(R.id.tv_delete);
        TextView copy = contentView.findViewById(R.id.tv_copy);
        delete.setOnClickListener(v -> clickListener.onDeleteClick());
        copy.setOnClickListener(v -> clickListener.onCopyClick());

    }

    public void showUp(View anchor) {
        // Places the popup just below the anchor's bottom-left corner.
        showAsDropDown(anchor);
    }

    public void setClickListener(ResultPopupClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ResultPopupClickListener {
        void onCopyClick();
        void onDeleteClick();
    }
}

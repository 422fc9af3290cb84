/*
 * Small popup that offers English or Chinese for voice input. A tap on either option passes the
 * fixed string 英语 or 中文 to the click listener, which must be set before the popup is shown. The
 * popup does not close itself after a choice, so the listener closes it. Its size is given in dp
 * and turned into pixels with MyUtils.Custom.dip2px.
 */
package com.brataren.fanyiruanjian.widget.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.brataren.fanyiruanjian.R;
import com.brataren.fanyiruanjian.utils.MyUtils;

/**
 * @desc: 语音识别-选择英语/中文
 */
public class CheckAudioLanguagePopup extends PopupWindow {
    private Context context;
    private final View contentView;
    private ResultPopupClickListener clickListener;


    @SuppressLint("InflateParams")
    public CheckAudioLanguagePopup(@NonNull Context context) {
        super(context);
        this.context = context;
        setHeight(MyUtils.Custom.dip2px(context,60));
        setWidth(MyUtils.Custom.dip2px(context,50));

        setOutsideTouchable(true);  //设置可触摸弹出框以外的区域
        // Focusable, outside-touchable and with a background set, the popup closes when the user
        // taps outside it.
        setFocusable(true);     //设置弹出窗口可聚焦

        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); //设置弹出窗体的背景
        contentView = LayoutInflater.from(context).inflate(R.layout.popup_check_language, null, false);
        setContentView(contentView);
        TextView eg = contentView.findViewById(R.id.tv_en);
        TextView zh = contentView.findViewById(R.id.tv_zh);
        eg.setOnClickListener(v -> clickListener.onResult("英语"));
        zh.setOnClickListener(v -> clickListener.onResult("中文"));
    }

    /**
     * Centres the popup horizontally over the anchor, using screen coordinates, and sets its y to
     * the popup height divided by 1.3. For example, with the anchor at x 300 and 100 px wide and
     * the popup 150 px wide, x = 300 + 50 - 75 = 275. A 180 px tall popup gets y = 180 / 1.3,
     * truncated to 138.
     */
    public void showUp(View anchor) {
        final int contentViewHeight = getHeight();
        final int contentViewWidth = getWidth();
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] + anchor.getWidth() / 2 - contentViewWidth / 2, (int) (contentViewHeight / 1.3));
        showAsDropDown(anchor);
    }
    public void setClickListener(ResultPopupClickListener clickListener) {
        this.clickListener = clickListener;
    }
    public interface ResultPopupClickListener {
        void onResult(String result);
    }
}

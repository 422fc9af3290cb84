/*
 * A small transparent popup, 100 by 35 dp, holds a sound icon and a copy icon. showUp places it
 * below an anchor view. Taps on either icon go to the listener given through setClickListener.
 */
package com.brataren.fanyiruanjian.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.brataren.fanyiruanjian.R;
import com.brataren.fanyiruanjian.utils.MyUtils;

public class TranslationResultPopup extends PopupWindow {
    private final View contentView;
    private ResultPopupClickListener clickListener;
    private Context context;

    public TranslationResultPopup(Context context) {
        super(context);
        this.context = context;
        setHeight(MyUtils.Custom.dip2px(context, 35f));
        setWidth(MyUtils.Custom.dip2px(context, 100f));
        // The popup is not focusable, so it does not take key focus from the window under it. The
        // transparent background leaves only the inflated layout visible.
        setOutsideTouchable(false);
        setFocusable(false);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        contentView = LayoutInflater.from(context).inflate(R.layout.popup_item, null, false);
        setContentView(contentView);

        ImageView ivSound = contentView.findViewById(R.id.iv_sound);
        ImageView ivCopy = contentView.findViewById(R.id.iv_copy);

        // setClickListener must be called before the user taps an icon, or these lambdas throw
        // NullPointerException. The sound icon is passed along so the listener can change its
        // look.
        ivSound.setOnClickListener(v -> clickListener.onSoundClick(ivSound));
        ivCopy.setOnClickListener(v -> clickListener.onCopyClick());
    }

    public void showUp(View anchor) {
        // showAsDropDown aligns the popup with the anchor's bottom-left corner. The 12 dp y offset
        // pushes it further down, below the anchor.
        showAsDropDown(anchor, 0, MyUtils.Custom.dip2px(context, 12f));
    }

    public void setClickListener(ResultPopupClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ResultPopupClickListener {
        void onSoundClick(ImageView view);

        void onCopyClick();
    }
}

/*
 * A 250 by 200 dp popup for a looked-up word. It shows the target-language text in a scrollable
 * TextView and a list of gray lines beneath it. Callers fill it with setTo, and with clearText
 * followed by one addText call per line. showUp then places it centred on the anchor. The sound
 * icon and the launch link report to the listener from setClickListener.
 */
package com.brataren.fanyiruanjian.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brataren.fanyiruanjian.R;
import com.brataren.fanyiruanjian.utils.MyUtils;

public class WordPopup extends PopupWindow {
    private WordPopupClickListener listener;

    private View contentView;
    private final ImageView sound;
    private Context context;
    private final TextView wordTo;
    private final LinearLayout wordContent;
    private final TextView launch;

    public WordPopup(Context context) {
        super(context);
        this.context = context;
        setHeight(MyUtils.Custom.dip2px(context, 200f));
        setWidth(MyUtils.Custom.dip2px(context, 250f));
        setOutsideTouchable(false);
        setFocusable(false);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_popup_word, null, false);
        setContentView(contentView);
        wordTo = contentView.findViewById(R.id.tv_word_to);
        sound = contentView.findViewById(R.id.iv_sound);
        wordContent = contentView.findViewById(R.id.ll_word_content);
        launch = contentView.findViewById(R.id.tv_launch_tran);
        // Without a movement method, long text in this TextView would be clipped instead of
        // scrolling.
        wordTo.setMovementMethod(ScrollingMovementMethod.getInstance());
        // The listener must be set before a tap, or this lambda throws NullPointerException.
        sound.setOnClickListener(v -> listener.onSound(sound));
        launch.setOnClickListener(v -> {
            // The popup is dismissed before onLaunch runs, so the listener starts from a closed
            // popup.
            dismiss();
            listener.onLaunch();
        });
    }

    public void showUp(View anchor) {
        // The x position centres the popup on the anchor. For an anchor at screen x 100 that is
        // 200 px wide, and a popup 500 px wide, x is 100 + 100 - 250 = -50. The y value is a fixed
        // 50 dp.
        int width = getWidth();
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);

        showAtLocation(anchor, 4, location[0] + anchor.getWidth() / 2 - width / 2, MyUtils.Custom.dip2px(context, 50f));
    }

    public void setClickListener(WordPopupClickListener listener) {
        this.listener = listener;
    }

    public void addText(String text) {
        // Lines build up across calls, so call clearText first to replace the earlier list.
        wordContent.addView(createTextView(text));
    }

    public void clearText() {
        wordContent.removeAllViews();
    }

    public void setTo(String wordTo) {
        this.wordTo.setText(wordTo);
    }

    private TextView createTextView(String text) {
        TextView textView = new TextView(context);
        textView.setText(text);
        // Each line gets gray text at size 14. setTextSize with a bare number uses scaled-pixel
        // units.
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setTextSize(14);
        return textView;
    }

    public interface WordPopupClickListener {
        void onSound(ImageView view);

        void onLaunch();
    }
}

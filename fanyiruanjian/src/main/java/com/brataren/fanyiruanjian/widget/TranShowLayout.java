/*
 * Wraps an inflated layout_tran_show view and exposes its tv_result text view. Setting and reading
 * the text, and the click and long-click handlers, all go to that single text view. Its text
 * scrolls inside its own bounds.
 */
package com.brataren.fanyiruanjian.widget;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brataren.fanyiruanjian.R;

public class TranShowLayout extends FrameLayout {

    private final TextView resultText;


    public TranShowLayout(Context context) {
        super(context);

        // The layout is inflated against this frame for its layout params but not attached, and is
        // added explicitly below.
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_tran_show, this, false);
        resultText = inflate.findViewById(R.id.tv_result);
        // ScrollingMovementMethod lets text longer than the view be scrolled by dragging.
        resultText.setMovementMethod(ScrollingMovementMethod.getInstance());
        addView(inflate);
    }

    public void setText(String text) {
        resultText.setText(text);
    }

    public void textOnClick(OnClickListener onClickListener) {
        resultText.setOnClickListener(onClickListener);
    }

    /**
     * This overload takes a long-click listener, so the parameter type alone decides which handler
     * is set.
     */
    public void textOnClick(OnLongClickListener onClickListener) {
        resultText.setOnLongClickListener(onClickListener);
    }

    public String getText() {
        return resultText.getText().toString();
    }


}

/*
 * Provides a spacer whose measured height is the status bar height. The height is read from
 * AppUtil during construction and kept in a static field that every instance shares. onMeasure
 * reads the height again only while that field is still zero.
 */
package com.brataren.fanyiruanjian.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.brataren.fanyiruanjian.R;
import com.brataren.fanyiruanjian.utils.AppUtil;

/**
 * Spacer that is always as tall as the status bar height from AppUtil; its width follows the
 * parent's spec. The background comes from its android:background attribute, or is transparent.
 */
public class StatusBarView extends View {

    /**
     * Static, so the last instance built sets the height that every StatusBarView measures with.
     */
    private static int sStatusBarHeight;

    public StatusBarView(Context context) {
        this(context, null);
    }

    public StatusBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StatusBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // The array holds only the attributes declared in the StatusBarView styleable, which
        // include android:background.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.StatusBarView);

        Drawable statusBarBg = typedArray.getDrawable(R.styleable.StatusBarView_android_background);
        if (statusBarBg != null) {
            setBackground(statusBarBg);
        } else {
            setBackgroundColor(Color.TRANSPARENT);
        }

        // The TypedArray must be recycled after the last read; the background drawable has already
        // been taken from it.
        typedArray.recycle();

        sStatusBarHeight = AppUtil.getStatusBarHeight(getContext());

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A zero height is read again here, so a view built before the height was known still
        // measures correctly later.
        if (0 == sStatusBarHeight) {
            sStatusBarHeight = AppUtil.getStatusBarHeight(getContext());
        }
        // The width follows the parent's spec through getDefaultSize: EXACTLY or AT_MOST give the
        // spec size, and UNSPECIFIED gives the minimum width.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), sStatusBarHeight);
    }
}

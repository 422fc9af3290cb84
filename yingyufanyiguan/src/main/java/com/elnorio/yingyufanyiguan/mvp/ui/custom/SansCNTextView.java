package com.elnorio.yingyufanyiguan.mvp.ui.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 *
 * 自定义TextView
 */
public class SansCNTextView extends TextView {

    // The font is read from the assets once and shared by every view of this class.
    private static Typeface sansCN;

    public SansCNTextView(Context context) {
        super(context);
        setTypeface();
    }

    public SansCNTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface();
    }

    public SansCNTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface();
    }

    public SansCNTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setTypeface();
    }

    /**
     * Private no-argument overload, separate from the public setTypeface(Typeface). Each
     * constructor calls it, so every new view gets the font; the asset is read by the first.
     */
    private void setTypeface() {
        if (sansCN == null) {
            sansCN = Typeface.createFromAsset(getContext().getAssets(), "SourceHanSansCN-Medium.ttf");
        }
        setTypeface(sansCN);
    }

    @Override
    public void setTypeface(Typeface tf) {
        super.setTypeface(tf);
    }
}

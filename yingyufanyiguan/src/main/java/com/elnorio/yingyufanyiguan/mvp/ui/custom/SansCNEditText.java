package com.elnorio.yingyufanyiguan.mvp.ui.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;

public class SansCNEditText extends EditText {

    // The font is read from the assets once and shared by every view of this class.
    private static Typeface sansCN;

    public SansCNEditText(Context context) {
        super(context);
        setTypeface();
    }

    public SansCNEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface();
    }

    public SansCNEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface();
    }

    public SansCNEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setTypeface();
    }

    /**
     * Private no-argument overload, separate from setTypeface(Typeface). The constructors call
     * this one, so every new view gets the font; the asset is read by the first.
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

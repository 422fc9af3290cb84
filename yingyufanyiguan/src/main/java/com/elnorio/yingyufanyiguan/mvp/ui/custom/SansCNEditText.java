package com.elnorio.yingyufanyiguan.mvp.ui.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;

public class SansCNEditText extends EditText {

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
     * this one, so the asset is read again on every construction.
     */
    private void setTypeface() {
        // The font is loaded but not applied to the view.
        Typeface.createFromAsset(getContext().getAssets(), "SourceHanSansCN-Medium.ttf");
    }

    @Override
    public void setTypeface(Typeface tf) {
        super.setTypeface(tf);
    }

}

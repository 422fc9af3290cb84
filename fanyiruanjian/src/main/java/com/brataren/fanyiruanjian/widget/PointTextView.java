/*
 * Text view that can paint a small dot in the primary colour on top of its text. setDrawPoint
 * stores the flag and invalidates, so the next onDraw runs the normal text drawing first and then
 * adds the dot.
 */
package com.brataren.fanyiruanjian.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.brataren.fanyiruanjian.R;
import com.brataren.fanyiruanjian.utils.MyUtils;

public class PointTextView extends AppCompatTextView {
    private Context mContext = null;
    private boolean isDrawPoint = false;
    private Paint mPointPaint;

    public PointTextView(Context context) {
        super(context);
        initPaint(context);
    }

    public PointTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    public PointTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context);
    }

    public void setDrawPoint(boolean isDrawPoint) {
        this.isDrawPoint = isDrawPoint;
        invalidate();
    }

    /**
     * Each constructor calls this once; the null checks mean a later call would keep the first
     * context and paint instead of replacing them.
     */
    private void initPaint(Context context) {
        if (mContext == null) {
            this.mContext = context;
        }
        if (mPointPaint == null) {
            mPointPaint = new Paint();
            mPointPaint.setAntiAlias(true);
            mPointPaint.setColor(getResources().getColor(R.color.colorPrimary));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isDrawPoint) {
            // The dot has a 2 dp radius and is centred horizontally at one fifth of the height; a
            // 100 by 50 px view gets it at (50, 10).
            canvas.drawCircle(getWidth() / 2F, getHeight() / 5F, MyUtils.Custom.dip2px(mContext, 2.0F), mPointPaint);
        }
    }
}

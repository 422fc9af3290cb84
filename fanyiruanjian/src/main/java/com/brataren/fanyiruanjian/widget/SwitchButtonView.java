/*
 * Two-state switch drawn as a grey pill, with a primary-colour rounded slider over the left or
 * right half and white labels on both halves. On touch-down in the other half, onTouchEvent
 * dispatches a copy of the event as ACTION_UP. The up branch flips mStatus, tells the listener and
 * starts a 200 ms animator. The animator writes animSlideBarX and posts redraws, and drawSlider
 * reads it while shouldAnimation is true. While a finger is down the slider is hidden and only the
 * labels are drawn.
 */
package com.brataren.fanyiruanjian.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.brataren.fanyiruanjian.R;
import com.brataren.fanyiruanjian.utils.MyUtils;

public class SwitchButtonView extends View {
    private TextPaint mPaint = null;

    /**
     * 1dp = (1/160)英寸
     */
    private int lineWidth = 5;
    private final int STATUS_LEFT = 0;
    private final int STATUS_RIGHT = 1;
    private volatile int mStatus = STATUS_LEFT;
    private int textSize = 18;
    private volatile float startX = 0;
    private volatile boolean isTouchState = false;
    private volatile float currentX = 0;
    private final String[] STATUS = new String[]{"译文", "原文"};

    private int mSlideInMiddleSpace = 20;
    private int mSlideBarWidth = 0;
    private Path mPath;
    private OnStatusChangedListener mOnStatusChangedListener;
    private boolean shouldAnimation = false;
    private ValueAnimator mSlideAnimator = null;
    private int animSlideBarX = 0;



    /**
     * Returns STATUS_LEFT (0) or STATUS_RIGHT (1).
     */
    public int getmStatus() {
        return mStatus;
    }

    /**
     * The array reference is final but its elements are not, so this replaces the label in place;
     * it is shown from the next draw.
     */
    public void setLeftText(String leftText) {
        this.STATUS[0] = leftText;
    }

    public void setRightText(String rightText) {
        this.STATUS[1] = rightText;
    }

    public SwitchButtonView(Context context) {
        this(context, null);
    }

    public SwitchButtonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public SwitchButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
        // Being clickable makes super.onTouchEvent return true for ACTION_DOWN, so the view keeps
        // getting the later events of the gesture.
        setClickable(true);
    }

    /**
     * Stroke width is lineWidth (5 dp), text size is 18 dp, and the gap between the slider halves
     * is 8 dp.
     */
    private void initPaint() {
        mPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(dpTopx(lineWidth));
        mPaint.setTextSize(dpTopx(textSize));
        mSlideInMiddleSpace = (int) dpTopx(8);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Only EXACTLY specs are honoured; AT_MOST and UNSPECIFIED both fall back to 210 by 70 dp.
        widthSize = widthMode == MeasureSpec.EXACTLY ? widthSize : (int) dpTopx(210);
        heightSize = heightMode == MeasureSpec.EXACTLY ? heightSize : (int) dpTopx(70);
        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // Nothing can be drawn before layout gives the view a size.
        if (width <= 0 || height <= 0) {
            return;
        }
        int centerWidth = width / 2;
        int centerHeight = height / 2;
        int mLineWidth = (int) dpTopx(lineWidth);
        // 画外轮廓
        drawRectOutline(canvas, width, height, mLineWidth, getHeight() / 2);

        drawSlider(canvas, width, height, mLineWidth);

    }

    private void drawRectOutline(Canvas canvas, int width, int height, int lineWidth, int corner) {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.parseColor("#E0E0E0"));
        RectF rectF = new RectF(0, 0, width, height);
        canvas.drawRoundRect(rectF, corner, corner, mPaint);
    }

    /**
     * Labels are drawn on the vertical centre using the baseline offset below; the paint colour is
     * restored afterwards so the slider colour is not lost.
     */
    private void drawText(Canvas canvas, int width, int centerHeight) {
        Rect rect = new Rect();

        mPaint.getTextBounds(STATUS[0], 0, STATUS[0].length(), rect);
        float textWidth = rect.width();
        mPaint.getTextBounds(STATUS[1], 0, STATUS[1].length(), rect);
        float rightTextWidth = rect.width();

        float y = centerHeight + getTextPaintBaseline(mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextSize(MyUtils.Custom.sp2px(getContext(), 16.0F));
        int oldColor = mPaint.getColor();
        mPaint.setColor(Color.WHITE);
        // Labels are centred on one quarter and three quarters of the width, each by its own
        // width; with width 600 and both widths 60, x is 120 and 420.
        canvas.drawText(STATUS[0], width / 4F - textWidth / 2, y, mPaint);
        canvas.drawText(STATUS[1], width * 3 / 4F - rightTextWidth / 2, y, mPaint);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(oldColor);
    }

    /**
     * Gives the distance from the vertical centre to the baseline that centres the text box; with
     * ascent -20 and descent 5 it is 25/2 - 5 = 7.5, so the text spans centre - 12.5 to centre +
     * 12.5.
     */
    public static float getTextPaintBaseline(Paint paint) {
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        return (fontMetrics.descent - fontMetrics.ascent) / 2 - fontMetrics.descent;
    }

    /**
     * Worked case at width 600 with a 15 px line and a 24 px gap: mSlideBarWidth is (600 - 30) / 2
     * = 285, offset is 15 + 7 = 22, the left slider ends at 307, and the right slider starts at
     * 285 + 24 + 15 = 324.
     */
    private void drawSlider(Canvas canvas, int width, int height, int mLineWidth) {
        mPaint.setColor(getContext().getColor(R.color.colorPrimary));
        mPaint.setStyle(Paint.Style.FILL);
        final int space = mLineWidth / 2;
        final int offset = mLineWidth + space;
        mSlideBarWidth = (int) ((width - mLineWidth * 2) / 2F);
        final int radius = getHeight() / 2;

        // While a finger is down no slider is drawn, but the labels below still are.
        if (!isTouchState) {
            if (mStatus == STATUS_RIGHT) { // 右边状态
                int offsetLeft = (int) (mSlideBarWidth + mSlideInMiddleSpace + mLineWidth);
                if (!shouldAnimation) {
                    RectF rectF = new RectF(offsetLeft, 0, width, height);
                    canvas.drawRoundRect(rectF, radius, radius, mPaint);
                } else {
                    // While animating, the right slider's left edge follows animSlideBarX and its
                    // right edge stays at the view's width.
                    RectF rectF = new RectF(animSlideBarX, 0, width, height);
                    canvas.drawRoundRect(rectF, radius, radius, mPaint);
                }
            } else {                        // 左边状态
                int offSetRight = (int) (mSlideBarWidth + offset);
                if (!shouldAnimation) {
                    RectF rectF = new RectF(0, 0, offSetRight, height);
                    canvas.drawRoundRect(rectF, radius, radius, mPaint);
                } else {
                    // During an animation the left slider keeps its width and slides with
                    // animSlideBarX, ending where the static left slider lies.
                    RectF rectF = new RectF(animSlideBarX - mLineWidth, 0, animSlideBarX - mLineWidth + offSetRight, height);
                    canvas.drawRoundRect(rectF, radius, radius, mPaint);
                }
            }
        }
        drawText(canvas, getWidth(), getHeight() / 2);
    }

    /**
     * Any running animator is cancelled first, with shouldAnimation cleared so a stale frame does
     * not draw. Callers set shouldAnimation to true after this returns. The listener clears it
     * when the fraction reaches 1, so the last frame hands over to the static slider.
     */
    public void startSlideBarAnimation(int start, int end) {
        if (mSlideAnimator != null) {
            shouldAnimation = false;
            mSlideAnimator.cancel();
        }
        mSlideAnimator = ValueAnimator.ofInt(start, end).setDuration(200);
        mSlideAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        mSlideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                animSlideBarX = (int) valueAnimator.getAnimatedValue();
                if (valueAnimator.getAnimatedFraction() == 1) {
                    shouldAnimation = false;
                }
                postInvalidate();
            }
        });
        mSlideAnimator.start();
    }

    /**
     * When true, a status flip skips the animation and redraws at once; it is reset at the end of
     * every up, cancel or outside event.
     */
    private boolean isMoveTouch = false;

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Zones, with width 600 and a 15 px line: sliderWidth is 570. A press at 285 to 555 while
        // left, or at 15 to 285 while right, flips at once. A press below 15 or above 555 is sent
        // as ACTION_OUTSIDE.
        float mLineWidth = dpTopx(lineWidth);
        final float sliderWidth = getWidth() - (mLineWidth * 2);
        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                isTouchState = true;
                startX = event.getX();
                // The copied event goes back through dispatchTouchEvent into this method's up
                // branch with the same x, so the flip happens at touch-down and isTouchState is
                // already false when this branch returns.
                if (startX > sliderWidth / 2F && startX < sliderWidth - mLineWidth && mStatus == STATUS_LEFT) { // 左到右
                    final MotionEvent obtain = MotionEvent.obtain(event);
                    obtain.setAction(MotionEvent.ACTION_UP);
                    dispatchTouchEvent(obtain);
                } else if ((startX > mLineWidth && startX < sliderWidth / 2F && mStatus == STATUS_RIGHT)) { // 右到左
                    final MotionEvent obtain = MotionEvent.obtain(event);
                    obtain.setAction(MotionEvent.ACTION_UP);
                    dispatchTouchEvent(obtain);
                } else if (startX < mLineWidth || startX > sliderWidth - mLineWidth) {       // 取消事件
                    final MotionEvent obtain = MotionEvent.obtain(event);
                    obtain.setAction(MotionEvent.ACTION_OUTSIDE);
                    dispatchTouchEvent(obtain);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_OUTSIDE:
                isTouchState = false;
                float x = event.getX();
                float center = sliderWidth / 2F;
                // Flipping to the right animates the slider edge from the line width to the
                // centre, 15 to 285 in the example above.
                if (x > center && mStatus == STATUS_LEFT) {
                    mStatus = STATUS_RIGHT;
                    onStatusChanged(mStatus);
                    if (!isMoveTouch) {
                        startSlideBarAnimation((int) mLineWidth, (int) center);
                        shouldAnimation = true;
                    }
                } else if (x > mLineWidth && x < sliderWidth / 2F && mStatus == STATUS_RIGHT) {
                    mStatus = STATUS_LEFT;
                    onStatusChanged(mStatus);
                    if (!isMoveTouch) {
                        startSlideBarAnimation((int) center, (int) mLineWidth);
                        shouldAnimation = true;
                    }
                }
                // Without an animation, one redraw is still needed to show the slider again,
                // because it was hidden while isTouchState was true.
                if (!shouldAnimation) {
                    postInvalidate();
                }

                isMoveTouch = false;
                break;
            default:
                break;
        }

        return super.onTouchEvent(event);
    }

    /**
     * The listener is optional; it runs on the touch-event path, before the slide animation
     * starts.
     */
    private void onStatusChanged(int status) {
        if (mOnStatusChangedListener != null) {
            this.mOnStatusChangedListener.onStatusChanged(status);
        }
    }

    /**
     * Converts with the display density; 5 dp at a density of 3 gives 15 px.
     */
    private float dpTopx(int dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }

    // 抽象接口
    public interface OnStatusChangedListener {
        /**
         * Receives the new status, 0 for left or 1 for right.
         */
        void onStatusChanged(int status);
    }

    /**
     * Only one listener is kept; a new call replaces it, and null stops notifications.
     */
    public void setOnStatusChangedListener(OnStatusChangedListener listener) {
        this.mOnStatusChangedListener = listener;
    }
}

/*
 * Shows a bitmap fitted and centered in the view and lets the user choose a region of it with a
 * crop frame. layoutImage runs on each new bitmap and each size change. It computes the display
 * scale and the image rectangle, and resets the frame to the largest rectangle of the configured
 * ratio centered on the image. Touch handling classifies the down point as a corner or the frame
 * body. Each move then either shifts the frame or resizes it against the fixed opposite corner,
 * clamped to the image rectangle. getCroppedBitmap maps the frame back through mScale to source
 * pixels. Styling attributes are read once in the constructor.
 */
package com.brataren.fanyiruanjian.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.brataren.fanyiruanjian.R;

/**
 * 裁剪图片：图片居中等比显示，上面是可移动、可拖角缩放的裁剪框；getCroppedBitmap 返回框内的原图部分。
 * 属性 cropMode 的取值：ratio_fit_image=0, ratio_4_3=1, ratio_3_4=2, ratio_1_1=3, ratio_16_9=4,
 * ratio_9_16=5, ratio_free=6, ratio_custom=7（按自由比例）；guideShowMode/handleShowMode：
 * show_always=1, show_on_touch=2, not_show=3。
 */
public class CropImageView extends ImageView {

    private static final int RATIO_FIT_IMAGE = 0;
    private static final int RATIO_4_3 = 1;
    private static final int RATIO_3_4 = 2;
    private static final int RATIO_1_1 = 3;
    private static final int RATIO_16_9 = 4;
    private static final int RATIO_9_16 = 5;
    private static final int RATIO_FREE = 6;
    private static final int SHOW_ALWAYS = 1;
    private static final int SHOW_ON_TOUCH = 2;

    private static final int TOUCH_NONE = 0;
    private static final int TOUCH_MOVE = 1;
    private static final int TOUCH_LEFT_TOP = 2;
    private static final int TOUCH_RIGHT_TOP = 3;
    private static final int TOUCH_LEFT_BOTTOM = 4;
    private static final int TOUCH_RIGHT_BOTTOM = 5;

    /**
     * FILTER_BITMAP_FLAG smooths the bitmap when it is drawn scaled into mImageRect.
     */
    private final Paint mBitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 图片在控件中的显示区域
     */
    private final RectF mImageRect = new RectF();
    /**
     * 裁剪框（控件坐标）
     */
    private final RectF mFrameRect = new RectF();
    private Bitmap mBitmap;
    /**
     * View pixels per source pixel, the same on both axes; it stays 1 until the first layout with
     * a bitmap.
     */
    private float mScale = 1f;
    private boolean mCropEnabled;
    private int mCropMode;
    private int mBackgroundColor;
    private int mOverlayColor;
    private int mFrameColor;
    private int mHandleColor;
    private int mGuideColor;
    private float mFrameStrokeWeight;
    private float mGuideStrokeWeight;
    private float mHandleSize;
    private float mMinFrameSize;
    private float mTouchPadding;
    private int mGuideShowMode;
    private int mHandleShowMode;
    /**
     * Gesture kind chosen at ACTION_DOWN. It is TOUCH_NONE between gestures and also when the down
     * point missed the frame, in which case moves do nothing and SHOW_ON_TOUCH parts stay hidden.
     */
    private int mTouchArea = TOUCH_NONE;
    /**
     * Position of the previous event, used to turn a frame drag into a delta.
     */
    private float mLastX;
    private float mLastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CropImageView, defStyleAttr, 0);
        mBackgroundColor = ta.getColor(R.styleable.CropImageView_backgroundColor, Color.TRANSPARENT);
        mOverlayColor = ta.getColor(R.styleable.CropImageView_overlayColor, 0xBB000000);
        mFrameColor = ta.getColor(R.styleable.CropImageView_frameColor, Color.WHITE);
        mHandleColor = ta.getColor(R.styleable.CropImageView_handleColor, Color.WHITE);
        mGuideColor = ta.getColor(R.styleable.CropImageView_guideColor, 0xBBFFFFFF);
        // Dimension defaults scale with density: 1dp strokes, a 7dp handle radius, a 50dp minimum
        // frame and 14dp of extra touch radius.
        mFrameStrokeWeight = ta.getDimension(R.styleable.CropImageView_frameStrokeWeight, density);
        mGuideStrokeWeight = ta.getDimension(R.styleable.CropImageView_guideStrokeWeight, density);
        mHandleSize = ta.getDimension(R.styleable.CropImageView_handleSize, 7 * density);
        mMinFrameSize = ta.getDimension(R.styleable.CropImageView_minFrameSize, 50 * density);
        mTouchPadding = ta.getDimension(R.styleable.CropImageView_touchPadding, 14 * density);
        mGuideShowMode = ta.getInt(R.styleable.CropImageView_guideShowMode, SHOW_ALWAYS);
        mHandleShowMode = ta.getInt(R.styleable.CropImageView_handleShowMode, SHOW_ALWAYS);
        mCropMode = ta.getInt(R.styleable.CropImageView_cropMode, RATIO_FREE);
        mCropEnabled = ta.getBoolean(R.styleable.CropImageView_cropEnabled, true);
        Drawable src = ta.getDrawable(R.styleable.CropImageView_imgSrc);
        ta.recycle();
        // Only a BitmapDrawable is taken; any other drawable type leaves the view without an
        // image.
        if (src instanceof BitmapDrawable) {
            setImageBitmap(((BitmapDrawable) src).getBitmap());
        }
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        // super is not called, so ImageView's own drawable stays unset and onDraw paints mBitmap
        // itself. Before the view has a size, layoutImage returns at once, and onSizeChanged lays
        // the image out later.
        mBitmap = bitmap;
        layoutImage();
        invalidate();
    }

    /**
     * 顺时针旋转图片，裁剪框重置
     */
    public void rotateBitmap(float degrees) {
        if (mBitmap == null) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // The rotated copy goes through setImageBitmap, so the scale, image rect and frame are
        // recomputed for the new shape. The filter flag smooths rotations that are not right
        // angles.
        setImageBitmap(Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), mBitmap.getHeight(), matrix, true));
    }

    public void setCropEnabled(boolean enabled) {
        mCropEnabled = enabled;
        invalidate();
    }

    /**
     * @return 裁剪框 {left, top, width, height}（px，控件坐标）
     */
    public int[] getWh() {
        // Values are rounded to whole pixels and are in view coordinates, not source pixels.
        return new int[]{Math.round(mFrameRect.left), Math.round(mFrameRect.top),
                Math.round(mFrameRect.width()), Math.round(mFrameRect.height())};
    }

    /**
     * @return 原图中裁剪框对应的部分；控件尚未布局时返回整张图
     */
    public Bitmap getCroppedBitmap() {
        // The frame stays empty until the first layoutImage with a bitmap and a nonzero size, so
        // an unlaid-out view returns the source bitmap itself.
        if (mBitmap == null || mFrameRect.isEmpty()) {
            return mBitmap;
        }
        // Example: a 1000x1000 view and a 2000x1000 bitmap give mScale 0.5 and an image rect whose
        // top is 250. A frame (100,300)-(500,500) then yields x 200 and y 100.
        int x = Math.max(0, Math.round((mFrameRect.left - mImageRect.left) / mScale));
        int y = Math.max(0, Math.round((mFrameRect.top - mImageRect.top) / mScale));
        // Continuing that example, w is 800 and h is 400. Each size is capped at the pixels left
        // after x or y and raised to at least 1, which absorbs rounding at the image edge.
        int w = Math.max(1, Math.min(Math.round(mFrameRect.width() / mScale), mBitmap.getWidth() - x));
        int h = Math.max(1, Math.min(Math.round(mFrameRect.height() / mScale), mBitmap.getHeight() - y));
        return Bitmap.createBitmap(mBitmap, x, y, w, h);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutImage();
    }

    /**
     * 图片居中等比缩放；裁剪框取图片内按比例最大的区域
     */
    private void layoutImage() {
        if (mBitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // Fit-center scale is the smaller axis ratio, so the whole image fits. A 1080x1920 view
        // and a 4000x3000 bitmap give 0.27, a 1080x810 image rect spanning y 555 to 1365.
        mScale = Math.min((float) getWidth() / mBitmap.getWidth(), (float) getHeight() / mBitmap.getHeight());
        float width = mBitmap.getWidth() * mScale;
        float height = mBitmap.getHeight() * mScale;
        mImageRect.set((getWidth() - width) / 2, (getHeight() - height) / 2, (getWidth() + width) / 2, (getHeight() + height) / 2);
        float ratio = ratio();
        if (ratio > 0) {
            // An image wider than the ratio has its width cut, otherwise its height: 1080x810 at
            // 1:1 becomes 810x810. Free ratio (0) keeps the frame over the whole image.
            if (width / height > ratio) {
                width = height * ratio;
            } else {
                height = width / ratio;
            }
        }
        float cx = mImageRect.centerX();
        float cy = mImageRect.centerY();
        mFrameRect.set(cx - width / 2, cy - height / 2, cx + width / 2, cy + height / 2);
    }

    /**
     * @return 裁剪框宽高比，0 为自由比例
     */
    private float ratio() {
        switch (mCropMode) {
            case RATIO_FIT_IMAGE:
                // The bitmap's own shape, so the first frame covers the whole image and resizing
                // keeps that shape.
                return (float) mBitmap.getWidth() / mBitmap.getHeight();
            case RATIO_4_3:
                return 4f / 3;
            case RATIO_3_4:
                return 3f / 4;
            case RATIO_1_1:
                return 1f;
            case RATIO_16_9:
                return 16f / 9;
            case RATIO_9_16:
                return 9f / 16;
            default:
                return 0;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // ImageView's super.onDraw is not called; the background is filled first and the bitmap is
        // drawn over it.
        canvas.drawColor(mBackgroundColor);
        if (mBitmap == null) {
            return;
        }
        canvas.drawBitmap(mBitmap, null, mImageRect, mBitmapPaint);
        if (!mCropEnabled) {
            return;
        }
        RectF f = mFrameRect;
        RectF i = mImageRect;
        // 框外蒙层
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mOverlayColor);
        // Full-width bands above and below the frame, plus side strips at the frame's height,
        // cover the image outside the frame without overlapping.
        canvas.drawRect(i.left, i.top, i.right, f.top, mPaint);
        canvas.drawRect(i.left, f.bottom, i.right, i.bottom, mPaint);
        canvas.drawRect(i.left, f.top, f.left, f.bottom, mPaint);
        canvas.drawRect(f.right, f.top, i.right, f.bottom, mPaint);
        // 边框
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(mFrameColor);
        mPaint.setStrokeWidth(mFrameStrokeWeight);
        canvas.drawRect(f, mPaint);
        // 九宫格辅助线
        if (isShow(mGuideShowMode)) {
            mPaint.setColor(mGuideColor);
            mPaint.setStrokeWidth(mGuideStrokeWeight);
            // k = 1 and 2 place lines at one third and two thirds of the frame's width and height.
            for (int k = 1; k < 3; k++) {
                float x = f.left + f.width() * k / 3;
                float y = f.top + f.height() * k / 3;
                canvas.drawLine(x, f.top, x, f.bottom, mPaint);
                canvas.drawLine(f.left, y, f.right, y, mPaint);
            }
        }
        // 四角拖动点
        if (isShow(mHandleShowMode)) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mHandleColor);
            canvas.drawCircle(f.left, f.top, mHandleSize, mPaint);
            canvas.drawCircle(f.right, f.top, mHandleSize, mPaint);
            canvas.drawCircle(f.left, f.bottom, mHandleSize, mPaint);
            canvas.drawCircle(f.right, f.bottom, mHandleSize, mPaint);
        }
    }

    private boolean isShow(int mode) {
        // Any other mode value, such as not_show, hides the element; SHOW_ON_TOUCH shows it only
        // while a gesture that began on the frame is in progress.
        return mode == SHOW_ALWAYS || (mode == SHOW_ON_TOUCH && mTouchArea != TOUCH_NONE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false for ACTION_DOWN means the rest of that gesture is not delivered here, so
        // no crop interaction happens without a bitmap or while cropping is off.
        if (!mCropEnabled || mBitmap == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchArea = touchArea(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                if (mTouchArea == TOUCH_MOVE) {
                    move(x - mLastX, y - mLastY);
                } else if (mTouchArea != TOUCH_NONE) {
                    resize(x, y);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mTouchArea = TOUCH_NONE;
                break;
        }
        // Stored for every event, including ACTION_DOWN, so the first move's delta is measured
        // from the down point.
        mLastX = x;
        mLastY = y;
        invalidate();
        return true;
    }

    private int touchArea(float x, float y) {
        RectF f = mFrameRect;
        // The hit radius around each corner is handle size plus padding. Corners are tested in
        // this order before the frame body, so on a small frame a point near two corners picks the
        // earlier one.
        float r = mHandleSize + mTouchPadding;
        if (Math.hypot(x - f.left, y - f.top) <= r) {
            return TOUCH_LEFT_TOP;
        } else if (Math.hypot(x - f.right, y - f.top) <= r) {
            return TOUCH_RIGHT_TOP;
        } else if (Math.hypot(x - f.left, y - f.bottom) <= r) {
            return TOUCH_LEFT_BOTTOM;
        } else if (Math.hypot(x - f.right, y - f.bottom) <= r) {
            return TOUCH_RIGHT_BOTTOM;
        } else if (f.contains(x, y)) {
            return TOUCH_MOVE;
        }
        return TOUCH_NONE;
    }

    /**
     * 平移裁剪框，不超出图片
     */
    private void move(float dx, float dy) {
        // Each delta is clamped between the room to the image's near and far edges. A frame 10px
        // right of the image's left edge dragged by -25 moves only -10.
        dx = Math.max(mImageRect.left - mFrameRect.left, Math.min(dx, mImageRect.right - mFrameRect.right));
        dy = Math.max(mImageRect.top - mFrameRect.top, Math.min(dy, mImageRect.bottom - mFrameRect.bottom));
        mFrameRect.offset(dx, dy);
    }

    /**
     * 拖动一个角缩放裁剪框，对角固定；不小于 minFrameSize，不超出图片，固定比例时保持比例
     */
    private void resize(float x, float y) {
        boolean left = mTouchArea == TOUCH_LEFT_TOP || mTouchArea == TOUCH_LEFT_BOTTOM;
        boolean top = mTouchArea == TOUCH_LEFT_TOP || mTouchArea == TOUCH_RIGHT_TOP;
        // The anchor is the corner opposite the dragged one; it stays fixed.
        float anchorX = left ? mFrameRect.right : mFrameRect.left;
        float anchorY = top ? mFrameRect.bottom : mFrameRect.top;
        float maxWidth = left ? anchorX - mImageRect.left : mImageRect.right - anchorX;
        float maxHeight = top ? anchorY - mImageRect.top : mImageRect.bottom - anchorY;
        // The finger's distance from the anchor is raised to mMinFrameSize, then capped by the
        // room to the image edge. Because the cap comes last, near an edge the frame can end up
        // below the minimum. A finger past the anchor gives a negative distance, which becomes the
        // minimum.
        float width = Math.min(maxWidth, Math.max(mMinFrameSize, left ? anchorX - x : x - anchorX));
        float height = Math.min(maxHeight, Math.max(mMinFrameSize, top ? anchorY - y : y - anchorY));
        float ratio = ratio();
        if (ratio > 0) {
            // Only the oversized side shrinks, so the frame never grows beyond the clamped size
            // and stays inside the image: 300x200 at 1:1 becomes 200x200.
            if (width / height > ratio) {
                width = height * ratio;
            } else {
                height = width / ratio;
            }
        }
        // The rectangle is rebuilt from the anchor, so the opposite corner keeps its position.
        mFrameRect.set(left ? anchorX - width : anchorX, top ? anchorY - height : anchorY,
                left ? anchorX : anchorX + width, top ? anchorY : anchorY + height);
    }
}

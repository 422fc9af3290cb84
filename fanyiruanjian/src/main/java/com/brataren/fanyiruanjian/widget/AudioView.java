/*
 * Draws live audio as a waveform. setWaveData reduces each PCM buffer to 48 peak amplitudes
 * between 0 and 1 and requests a redraw. onDraw draws the center line and then each half in its
 * own style, mirroring the amplitudes upward or downward. setStyle and setWaveData both use
 * postInvalidate, which may be called from a non-UI thread.
 */
package com.brataren.fanyiruanjian.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 录音波形：把 16 位 PCM 数据按段取振幅，中线以上按 up 样式、以下按 down 样式绘制
 */
public class AudioView extends View {

    public enum ShowStyle {
        /**
         * 空心柱
         */
        STYLE_HOLLOW_LUMP,
        /**
         * 波形线
         */
        STYLE_WAVE,
        /**
         * drawHalf draws nothing for this style, so that half shows only the center line.
         */
        STYLE_NOTHING,
        /**
         * 柱 + 波形线
         */
        STYLE_ALL
    }

    /**
     * 振幅点数
     */
    private static final int POINTS = 48;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    /**
     * Fraction of full scale for each of the 48 horizontal slots, left to right; the values
     * persist between buffers until overwritten.
     */
    private final float[] mAmplitudes = new float[POINTS];
    private ShowStyle mUpStyle = ShowStyle.STYLE_ALL;
    private ShowStyle mDownStyle = ShowStyle.STYLE_ALL;

    public AudioView(Context context) {
        this(context, null);
    }

    public AudioView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setColor(Color.parseColor("#4492FC"));
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setStyle(ShowStyle up, ShowStyle down) {
        mUpStyle = up;
        mDownStyle = down;
        postInvalidate();
    }

    /**
     * @param data 16 位小端 PCM 音频数据
     */
    public void setWaveData(byte[] data) {
        // A trailing odd byte is ignored. Each point takes the samples in [from, to): with 960
        // samples every point gets 20, and point 3 covers samples 60 to 79. With fewer samples
        // than points, to is at least from + 1, so a point reads at most one sample, or none once
        // from reaches samples, and then stays 0.
        int samples = data.length / 2;
        for (int i = 0; i < POINTS; i++) {
            int from = samples * i / POINTS;
            int to = Math.max(from + 1, samples * (i + 1) / POINTS);
            int max = 0;
            for (int s = from; s < to && s < samples; s++) {
                // Little-endian: the low byte is masked to stop sign extension, and the shifted
                // high byte carries the sign. The short cast yields -32768 to 32767.
                int value = (short) ((data[2 * s] & 0xFF) | (data[2 * s + 1] << 8));
                max = Math.max(max, Math.abs(value));
            }
            // Dividing by 32768 maps the extreme sample -32768 to exactly 1.
            mAmplitudes[i] = max / 32768f;
        }
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float center = getHeight() / 2f;
        canvas.drawLine(0, center, getWidth(), center, mPaint);
        drawHalf(canvas, mUpStyle, center, -1);
        drawHalf(canvas, mDownStyle, center, 1);
    }

    /**
     * @param direction -1 向上，1 向下
     */
    private void drawHalf(Canvas canvas, ShowStyle style, float center, int direction) {
        float step = getWidth() / (float) POINTS;
        if (style == ShowStyle.STYLE_HOLLOW_LUMP || style == ShowStyle.STYLE_ALL) {
            for (int i = 0; i < POINTS; i++) {
                // Each bar is half a slot wide and centered in its slot: at width 480 the step is
                // 10, so bar 0 spans 2.5 to 7.5.
                float left = i * step + step / 4;
                // With amplitude 1 the edge reaches the view's top (direction -1) or bottom
                // (direction 1). min/max keep the rectangle's top above its bottom in both
                // directions.
                float edge = center + direction * mAmplitudes[i] * center;
                canvas.drawRect(left, Math.min(center, edge), left + step / 2, Math.max(center, edge), mPaint);
            }
        }
        if (style == ShowStyle.STYLE_WAVE || style == ShowStyle.STYLE_ALL) {
            mPath.reset();
            // The path starts and ends on the center line at the view's edges, with one vertex at
            // the middle of each slot in between.
            mPath.moveTo(0, center);
            for (int i = 0; i < POINTS; i++) {
                mPath.lineTo(i * step + step / 2, center + direction * mAmplitudes[i] * center);
            }
            mPath.lineTo(getWidth(), center);
            canvas.drawPath(mPath, mPaint);
        }
    }
}

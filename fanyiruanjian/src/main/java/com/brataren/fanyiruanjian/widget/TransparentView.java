/*
 * Draws two icons centred horizontally: the tip image at one seventh of the height and the
 * get-word icon at one quarter. Both use one paint created in init, whose SRC transfer mode and
 * translucent colour apply to each bitmap.
 */
package com.brataren.fanyiruanjian.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.brataren.fanyiruanjian.R;

public class TransparentView extends View {

    private Paint paint;
    private Bitmap bitmap;
    private Bitmap tipBitmap;

    /**
     * onDraw needs the paint and bitmaps from init, which every constructor calls.
     */
    public TransparentView(Context context) {
        super(context);
        init(context);
    }

    public TransparentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TransparentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public TransparentView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#60000000"));
        // SRC mode writes the bitmap pixels over what is beneath instead of blending with them.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        // Both drawables must be BitmapDrawable; any other type makes this cast throw and stops
        // construction.
        BitmapDrawable getWordIcon = (BitmapDrawable) context.getDrawable(R.mipmap.ic_get_word);
        bitmap = getWordIcon.getBitmap();
        BitmapDrawable tipIcon = (BitmapDrawable) context.getDrawable(R.mipmap.ic_camera_quci_tip);
        tipBitmap = tipIcon.getBitmap();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Centring subtracts half the bitmap width from half the view width; at width 1080 with a
        // 200 px bitmap the left edge is 440.
        int bitmapLeft = getWidth() / 2 - bitmap.getWidth() / 2;
        int tipLeft = getWidth() / 2 - tipBitmap.getWidth() / 2;
        // The tip is drawn before the icon, so where they overlap the icon ends up on top.
        canvas.drawBitmap(tipBitmap, tipLeft, getHeight() / 7F, paint);
        canvas.drawBitmap(bitmap, bitmapLeft, getHeight() / 4F, paint);
    }
}

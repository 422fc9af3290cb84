/*
 * Builds a GradientDrawable with a solid fill, rounded corners and an outline of given width and
 * color; radius and width are in pixels.
 */
package com.elnorio.yingyufanyiguan.utils;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class DrawableUtils {

    public static Drawable buildGradientDrawable(int backColor, int strokeColor, int conerRadius, int strokeWidth) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(backColor);
        drawable.setCornerRadius(conerRadius);
        drawable.setStroke(strokeWidth, strokeColor);
        return drawable;
    }
}

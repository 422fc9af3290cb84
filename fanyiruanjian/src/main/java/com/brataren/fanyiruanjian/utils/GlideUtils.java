/*
 * Loads URL strings or resource ids into an ImageView through Glide, either plain or with rounded
 * corners. Each call starts a fresh request tied by Glide.with to the given context.
 */
package com.brataren.fanyiruanjian.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

public class GlideUtils {

    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * 本地资源，gif 资源按动图显示
     */
    public static void loadImage(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).into(imageView);
    }

    /**
     * 圆角图片，radius 单位 px
     */
    public static void loadCornersImage(Context context, String url, ImageView imageView, int radius) {
        // radius goes straight to RoundedCorners as pixels, so callers holding dp must convert
        // first, for example with AppUtil.dip2px.
        Glide.with(context).load(url)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(radius)))
                .into(imageView);
    }

    public static void loadCornersImage(Context context, int resId, ImageView imageView, int radius) {
        Glide.with(context).load(resId)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(radius)))
                .into(imageView);
    }
}

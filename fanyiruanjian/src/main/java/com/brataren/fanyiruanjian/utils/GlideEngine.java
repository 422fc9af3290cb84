/*
 * Adapts Glide to the photo picker library's ImageEngine interface, so it can load photos, GIFs
 * and cached bitmaps. getInstance hands out a single shared instance, created on first request
 * under a class lock.
 */
package com.brataren.fanyiruanjian.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.huantansheng.easyphotos.engine.ImageEngine;

public class GlideEngine implements ImageEngine {



    @Override
    public void loadPhoto(Context context, String uri, ImageView imageView) {
        Glide.with(context)
                .load(uri)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    @Override
    public void loadGifAsBitmap(Context context, String uri, ImageView imageView) {
        // asBitmap decodes a GIF as a still image, so only its first frame is shown.
        Glide.with(context)
                .asBitmap()
                .load(uri)
                .into(imageView);
    }

    @Override
    public void loadGif(Context context, String uri, ImageView imageView) {
        Glide.with(context)
                .asGif()
                .load(uri)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    @Override
    public Bitmap getCacheBitmap(Context context, String uri, int width, int height) throws Exception {
        // submit(width, height).get() blocks until the bitmap is ready and throws on failure;
        // Glide refuses this call on the main thread.
        return Glide.with(context)
                .asBitmap()
                .load(uri)
                .submit(width, height)
                .get();
    }


    private static GlideEngine instance;

    private GlideEngine() {
    }

    public static GlideEngine getInstance() {
        if (null == instance) {
            synchronized (GlideEngine.class) {
                // Checked again inside the lock, so two threads that both pass the first check
                // still create only one instance.
                if (null == instance) {
                    instance = new GlideEngine();
                }
            }
        }
        return instance;
    }
}

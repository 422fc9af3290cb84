package com.example.core_framwork.http.imageloader.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Entry point for image requests: {@code GlideCore.with(activity).load(..).placeholder(..).into(..)}.
 * Given an activity, the requests follow that activity's lifecycle.
 */
public final class GlideCore {
    private GlideCore() {
    }

    public static RequestManager with(Context context) {
        return Glide.with(context);
    }
}

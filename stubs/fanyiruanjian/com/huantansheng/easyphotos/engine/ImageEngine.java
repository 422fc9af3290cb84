// Stands in for ImageEngine of EasyPhotos (com.huantansheng.easyphotos), which no registry serves: the image
// loader the app supplies to the album.
package com.huantansheng.easyphotos.engine;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

public interface ImageEngine {
    void loadPhoto(Context context, String uri, ImageView imageView);

    void loadGifAsBitmap(Context context, String uri, ImageView imageView);

    void loadGif(Context context, String uri, ImageView imageView);

    Bitmap getCacheBitmap(Context context, String uri, int width, int height) throws Exception;
}

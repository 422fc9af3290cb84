// Stands in for EasyPhotos (com.huantansheng.easyphotos), which no registry serves: the entry point that
// opens the album picker over the device's images.
package com.huantansheng.easyphotos;

import android.app.Activity;

import com.huantansheng.easyphotos.Builder.AlbumBuilder;
import com.huantansheng.easyphotos.engine.ImageEngine;

public class EasyPhotos {

    /** isShowCamera: the album offers a tile that takes a new picture with the camera. */
    public static AlbumBuilder createAlbum(Activity activity, boolean isShowCamera, ImageEngine imageEngine) {
        return new AlbumBuilder(activity, isShowCamera, imageEngine);
    }
}

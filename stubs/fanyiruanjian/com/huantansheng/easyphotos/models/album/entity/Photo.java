// Stands in for Photo of EasyPhotos (com.huantansheng.easyphotos), which no registry serves: one picture of
// the album.
package com.huantansheng.easyphotos.models.album.entity;

import android.net.Uri;

public class Photo {
    public final String name;
    public final Uri uri;
    /** The file of the picture: its own, or the cropped/compressed copy once the album has made one. */
    public String path;
    public final String type;

    public Photo(String name, Uri uri, String path, String type) {
        this.name = name;
        this.uri = uri;
        this.path = path;
        this.type = type;
    }
}

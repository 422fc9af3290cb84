// Stands in for SelectCallback of EasyPhotos (com.huantansheng.easyphotos), which no registry serves: receives
// the pictures chosen in the album, on the main thread.
package com.huantansheng.easyphotos.callback;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;

public abstract class SelectCallback {

    /**
     * paths: one per photo. A cropped or compressed picture is the path of the new file; otherwise from
     * Android Q on the picture's content Uri as a string, before Q its file path.
     */
    public abstract void onResult(ArrayList<Photo> photos, ArrayList<String> paths, boolean isOriginal);
}

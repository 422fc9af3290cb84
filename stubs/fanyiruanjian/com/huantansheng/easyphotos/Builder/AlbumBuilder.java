// Stands in for AlbumBuilder of EasyPhotos (com.huantansheng.easyphotos), which no registry serves: the album
// picker. It lists the device's images from MediaStore in a full-screen window built in code (a grid of
// thumbnails loaded through the app's ImageEngine, "取消" and "完成" on top, a "拍照" tile first when the
// camera is shown) and hands the chosen ones to the SelectCallback.
package com.huantansheng.easyphotos.Builder;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentUris;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.engine.ImageEngine;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.URLConnection;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class AlbumBuilder {
    private static final int COLUMNS = 3;
    private static final int MARK_COLOR = 0xFF2196F3;

    private final Activity activity;
    private final boolean isShowCamera;
    private final ImageEngine imageEngine;
    private int count = 1;
    private boolean crop;
    private boolean compress;
    private boolean singleCheckedBack;

    public AlbumBuilder(Activity activity, boolean isShowCamera, ImageEngine imageEngine) {
        this.activity = activity;
        this.isShowCamera = isShowCamera;
        this.imageEngine = imageEngine;
    }

    /** This album has no puzzle (collage) menu, so there is nothing to show or hide. */
    public AlbumBuilder setPuzzleMenu(boolean show) {
        return this;
    }

    /** The most pictures that can be chosen; choosing one more lets go of the first chosen. */
    public AlbumBuilder setCount(int count) {
        this.count = count;
        return this;
    }

    /** Crop each chosen picture to the centred square and return the cropped file. */
    public AlbumBuilder isCrop(boolean crop) {
        this.crop = crop;
        return this;
    }

    /** Return each chosen picture re-encoded as a JPEG of quality 80. */
    public AlbumBuilder isCompress(boolean compress) {
        this.compress = compress;
        return this;
    }

    /** With a count of 1, the album returns as soon as a picture is tapped, without "完成". */
    public AlbumBuilder enableSingleCheckedBack(boolean singleCheckedBack) {
        this.singleCheckedBack = singleCheckedBack;
        return this;
    }

    /**
     * Shows the picker as a full-screen Dialog inside the calling activity and returns at once,
     * whereas EasyPhotos starts its own album activity; the callback is then called from taps in
     * that dialog.
     */
    public void start(SelectCallback callback) {
        List<Photo> photos = queryImages();
        List<Photo> chosen = new ArrayList<>();
        List<View> tiles = new ArrayList<>();
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Material_Light_NoActionBar);
        float density = activity.getResources().getDisplayMetrics().density;
        int side = activity.getResources().getDisplayMetrics().widthPixels / COLUMNS;
        int frame = (int) (3 * density);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(activity);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (14 * density);
        bar.setPadding(pad, pad, pad, pad);
        TextView cancel = new TextView(activity);
        cancel.setText("取消");
        cancel.setOnClickListener(v -> dialog.dismiss());
        TextView title = new TextView(activity);
        title.setText("相册");
        title.setGravity(Gravity.CENTER);
        TextView done = new TextView(activity);
        done.setText("完成");
        done.setOnClickListener(v -> {
            if (!chosen.isEmpty()) {
                deliver(dialog, chosen, callback);
            }
        });
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(done);
        root.addView(bar);

        List<View> cells = new ArrayList<>();
        if (isShowCamera) {
            TextView camera = new TextView(activity);
            camera.setText("拍照");
            camera.setGravity(Gravity.CENTER);
            camera.setBackgroundColor(Color.LTGRAY);
            camera.setOnClickListener(v -> {
                Photo taken = takePicture();
                if (taken != null) {
                    List<Photo> one = new ArrayList<>();
                    one.add(taken);
                    deliver(dialog, one, callback);
                }
            });
            cells.add(camera);
        }
        for (Photo photo : photos) {
            ImageView tile = new ImageView(activity);
            tile.setScaleType(ImageView.ScaleType.CENTER_CROP);
            tile.setPadding(frame, frame, frame, frame);
            tile.setContentDescription(photo.name);
            imageEngine.loadPhoto(activity, photo.uri.toString(), tile);
            tile.setOnClickListener(v -> {
                if (!chosen.remove(photo)) {
                    if (chosen.size() >= count) {
                        chosen.remove(0);
                    }
                    chosen.add(photo);
                    if (singleCheckedBack && count == 1) {
                        deliver(dialog, chosen, callback);
                        return;
                    }
                }
                for (int i = 0; i < photos.size(); i++) {
                    tiles.get(i).setBackgroundColor(chosen.contains(photos.get(i)) ? MARK_COLOR : Color.TRANSPARENT);
                }
            });
            tiles.add(tile);
            cells.add(tile);
        }
        LinearLayout grid = new LinearLayout(activity);
        grid.setOrientation(LinearLayout.VERTICAL);
        LinearLayout row = null;
        for (int i = 0; i < cells.size(); i++) {
            if (i % COLUMNS == 0) {
                row = new LinearLayout(activity);
                grid.addView(row);
            }
            row.addView(cells.get(i), new LinearLayout.LayoutParams(side, side));
        }
        ScrollView scroll = new ScrollView(activity);
        scroll.addView(grid);
        root.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        dialog.setContentView(root);
        dialog.show();
    }

    /** The device's images, newest first. */
    private List<Photo> queryImages() {
        List<Photo> photos = new ArrayList<>();
        Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.MIME_TYPE, MediaStore.Images.Media.DATA};
        try (Cursor cursor = activity.getContentResolver().query(images, columns, null, null,
                MediaStore.Images.Media.DATE_MODIFIED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
                photos.add(new Photo(
                        cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME)),
                        ContentUris.withAppendedId(images, id),
                        cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)),
                        cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.MIME_TYPE))));
            }
        }
        return photos;
    }

    /**
     * The camera stand-in: the picture it "takes" is the image file named by the system property
     * stub.camera.image, saved as a new file in the cache. No file there: the camera gave no picture.
     */
    private Photo takePicture() {
        String source = System.getProperty("stub.camera.image");
        if (source == null || !new File(source).isFile()) {
            return null;
        }
        File file = new File(activity.getCacheDir(), "IMG_" + System.currentTimeMillis() + "_" + new File(source).getName());
        try {
            Files.copy(new File(source).toPath(), file.toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return new Photo(file.getName(), Uri.fromFile(file), file.getAbsolutePath(),
                URLConnection.guessContentTypeFromName(file.getName()));
    }

    private void deliver(Dialog dialog, List<Photo> picked, SelectCallback callback) {
        ArrayList<Photo> photos = new ArrayList<>();
        ArrayList<String> paths = new ArrayList<>();
        for (Photo photo : picked) {
            if (crop || compress) {
                photo.path = saveCopy(photo);
                paths.add(photo.path);
            } else {
                paths.add(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? photo.uri.toString() : photo.path);
            }
            photos.add(photo);
        }
        dialog.dismiss();
        // isOriginal is always false here; in EasyPhotos it reports whether the user ticked the
        // original-picture option.
        callback.onResult(photos, paths, false);
    }

    /** Writes the picture, cropped and/or compressed as asked, to a new JPEG file in the cache. */
    private String saveCopy(Photo photo) {
        Bitmap bitmap;
        try (InputStream in = activity.getContentResolver().openInputStream(photo.uri)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        if (crop) {
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            int side = Math.min(w, h);
            bitmap = Bitmap.createBitmap(bitmap, (w - side) / 2, (h - side) / 2, side, side);
        }
        File out = new File(activity.getCacheDir(), "EasyPhotos_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, compress ? 80 : 100, os);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.getAbsolutePath();
    }
}

/*
 * Tests that a picture inserted into MediaStore appears in the camera's album dialog and, once
 * tapped and confirmed, reaches CutActivity unchanged. It uses PhotoTest's helpers to draw the
 * page, write the PNG, open Home, tap views and catch the next started activity.
 */
package com.brataren.fanyiruanjian;

import android.content.ContentValues;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.brataren.fanyiruanjian.ui.activity.CameraActivity;
import com.brataren.fanyiruanjian.ui.activity.CutActivity;
import com.brataren.fanyiruanjian.ui.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

/** The camera's album button. The album lists the device's pictures (MediaStore); the one tapped goes on
 * as the camera's picture would, here to the crop screen of photo to text. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraAlbumTest extends PhotoTest {

    @Test
    public void thePictureTappedInTheAlbumGoesOn() throws Exception {
        // The PNG's bytes are kept so the file handed to the crop screen can be compared against
        // them exactly.
        byte[] picture = Files.readAllBytes(png(page(600, 400)).toPath());
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "note.png");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        // Inserting the row and then writing through openOutputStream gives the entry real image
        // content; its DISPLAY_NAME is what the album tile is found by.
        Uri saved = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream out = app.getContentResolver().openOutputStream(saved)) {
            out.write(picture);
        }

        HomeActivity home = home();
        tap(home, R.id.rl_text_ocr);
        CameraActivity camera = next(home, CameraActivity.class);
        tap(camera, R.id.iv_photo);
        View album = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ArrayList<View> tiles = new ArrayList<>(), done = new ArrayList<>();
        // Tiles are matched by content description and the confirm button "完成" by its text, both
        // searched among the dialog's descendants.
        album.findViewsWithText(tiles, "note.png", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        album.findViewsWithText(done, "完成", View.FIND_VIEWS_WITH_TEXT);
        // Exactly one tile carries the inserted name, so the click below lands on this picture.
        assertEquals(1, tiles.size());
        tiles.get(0).performClick();
        done.get(0).performClick();

        CutActivity cut = next(camera, CutActivity.class);
        // The "path" extra names a file whose bytes must equal the inserted picture's, so the
        // album passes it on without re-encoding.
        assertArrayEquals(picture, Files.readAllBytes(new File(cut.getIntent().getStringExtra("path")).toPath()));
    }
}

/*
 * Builds two small docx files in the cache directory and opens FileReaderActivity with the
 * translated file as path1 and the original as path2. Tapping the right side of the
 * SwitchButtonView moves it to status 1, and a stop/restart cycle must reload that shown file
 * rather than path1, as the private mFile field reveals. The share button then starts a chooser
 * that wraps an ACTION_SEND. Reading that intent's stream URI through the content resolver must
 * give back exactly the translated file's bytes.
 */
package com.brataren.fanyiruanjian;

import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.brataren.fanyiruanjian.ui.activity.FileReaderActivity;
import com.brataren.fanyiruanjian.widget.SwitchButtonView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import screens.Screen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The result screen: the translated document, the switch to the original, and sharing. */
@RunWith(RobolectricTestRunner.class)
public class FileReaderActivityTest extends FreshInstallTest {

    @Test
    public void showsSwitchesAndShares() throws Exception {
        File dir = ApplicationProvider.getApplicationContext().getCacheDir();
        File original = DocumentActivityTest.docx(new File(dir, "notes.docx"), "你好世界");
        File translated = DocumentActivityTest.docx(new File(dir, "result_notes.docx"), "Hello world");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), FileReaderActivity.class)
                .putExtra("path1", translated.getPath()).putExtra("path2", original.getPath());
        ActivityController<FileReaderActivity> controller = Robolectric.buildActivity(FileReaderActivity.class, intent).setup();
        FileReaderActivity activity = controller.get();
        idle();
        // TBS's reader needs its X5 core, which it downloads on a device; here it has none, and the screen
        // shows its "format not supported" view in the reader's place.
        assertTrue(Screen.texts(activity).contains("文档格式不支持"));

        SwitchButtonView change = activity.findViewById(R.id.change_file);
        // Three quarters of the width puts the touch on the switch's right half, which the next
        // assertion expects to be status 1. The helper sends a down and then an up 50 ms later at
        // the view's mid-height.
        tap(change, change.getWidth() * 3 / 4f);
        idle();
        assertEquals(1, change.getmStatus()); // the original (path2)
        assertTrue(Screen.texts(activity).contains("文档格式不支持"));
        controller.pause().stop().restart().resume(); // back from another app, the reader reopens the shown file
        // mFile is read by reflection because the activity offers no getter for it. File.equals
        // compares paths, so this proves that after the restart the reader holds path2, not path1.
        assertEquals(original, ReflectionHelpers.getField(activity, "mFile"));

        activity.findViewById(R.id.rlRight).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            // The whole byte arrays must match, so the share carries the translated document even
            // while the original is on screen.
            assertArrayEquals(Files.readAllBytes(translated.toPath()), in.readAllBytes());
        }
    }

    /**
     * Dispatches a single down/up pair straight to the view, bypassing the window, always at half
     * the view's height so that only x decides where it lands.
     */
    private static void tap(View v, float x) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, v.getHeight() / 2f, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, v.getHeight() / 2f, 0));
    }
}

/*
 * Tests voice input. With RECORD_AUDIO granted, a press and release on the talk dialog's button
 * produces recognised text: Home passes that text on to TranslationActivity, and the translation
 * screen fills and translates its own box. The microphone's input comes from a text file named by
 * the system property "stub.microphone.file", and the test expects one line of it per recording,
 * in order. The second test drags off the button and runs the clock for a minute to check that the
 * limit toast never fires. Each step is followed by FreshInstallTest's idle() so queued work has
 * run.
 */
package com.brataren.fanyiruanjian;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.brataren.fanyiruanjian.ui.activity.HomeActivity;
import com.brataren.fanyiruanjian.ui.activity.TranslationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/** Hold-to-talk on Home and on the translation screen; what is heard is translated. */
@RunWith(RobolectricTestRunner.class)
public class AudioDialogTest extends FreshInstallTest {

    @Test
    public void heldSpeechIsRecognisedAndTranslated() throws Exception {
        Context ctx = ApplicationProvider.getApplicationContext();
        shadowOf((Application) ctx).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The file holds two lines: the first hold should hear "你好" on Home and the second should
        // hear "谢谢" on the translation screen.
        File mic = File.createTempFile("microphone", ".txt");
        Files.writeString(mic.toPath(), "你好\n谢谢\n");
        System.setProperty("stub.microphone.file", mic.getPath());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        // The microphone icon opens the talk dialog, so the latest dialog is the one to hold.
        home.findViewById(R.id.iv_yuyin).performClick();
        Dialog talk = ShadowDialog.getLatestDialog();
        holdToTalk(talk);
        assertFalse(talk.isShowing());
        // Home does not translate the speech itself; it starts TranslationActivity with the heard
        // text in the "content" extra.
        Intent heard = shadowOf(home).getNextStartedActivity();
        assertEquals(TranslationActivity.class.getName(), heard.getComponent().getClassName());
        assertEquals("你好", heard.getStringExtra("content"));

        // Building from the captured intent carries the "content" extra over, and idle() lets the
        // translation arrive; the result ends in a newline.
        TranslationActivity page = Robolectric.buildActivity(TranslationActivity.class, heard).setup().get();
        idle();
        assertEquals("Hello\n", text(page, R.id.tv_tran_to));
        page.findViewById(R.id.iv_yuyin).performClick(); // clears the box, which brings the microphone back
        // The second click, with the box now empty, opens a new talk dialog.
        page.findViewById(R.id.iv_yuyin).performClick();
        talk = ShadowDialog.getLatestDialog();
        holdToTalk(talk);
        assertFalse(talk.isShowing());
        // The second recording replaces the box's text and its translation together.
        assertEquals("谢谢", text(page, R.id.et_tran));
        assertEquals("Thank you\n", text(page, R.id.tv_tran_to));
    }

    /** A recording dragged off the button is cancelled, and with it its one-minute limit. */
    @Test
    public void aCancelledRecordingEndsItsTimeLimit() {
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        home.findViewById(R.id.iv_yuyin).performClick();
        View button = ShadowDialog.getLatestDialog().findViewById(R.id.btn_start_audio);
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // A move to (-50, -50) at 100 ms lies outside the button's bounds, which start at (0, 0),
        // so it counts as dragging off; no ACTION_UP follows.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_MOVE, -50, -50, 0));
        // Advancing the paused main looper by a full minute runs anything scheduled up to the
        // limit, so a surviving timer would have shown its toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertNotEquals("语音输入目前最长支持1分钟内容", ShadowToast.getTextOfLatestToast());
    }

    /** Presses the talk button, then lets go on it. */
    private static void holdToTalk(Dialog talk) {
        View button = talk.findViewById(R.id.btn_start_audio);
        // MotionEvent.obtain takes down time, event time, action, x, y and meta state; down at 0
        // and up at 500 make a half-second hold at the button's corner.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // Idling between press and release lets recording begin before the finger lifts.
        idle();
        button.dispatchTouchEvent(MotionEvent.obtain(0, 500, MotionEvent.ACTION_UP, 0, 0, 0));
        idle();
    }
}

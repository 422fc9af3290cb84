/*
 * Runs photo translation the way a first-time user does, through signInToMain, with the source
 * switched to English so that a photographed English word comes back in Chinese. photograph writes
 * a PNG with printed and puts its path in a system property before the camera screen is built. It
 * then takes the photo and feeds the camera's result back to Main. Recognition and translation
 * finish on other threads, so waitFor polls the screen. The tests check that the third photo of
 * the day shows the VIP dialog, and that backing out of the camera spends no use.
 */
package com.elnorio.yingyufanyiguan;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.GeneralResult;
import com.elnorio.yingyufanyiguan.mvp.ui.activity.ICameraActivity;
import com.elnorio.yingyufanyiguan.mvp.ui.activity.MainActivity;
import com.elnorio.yingyufanyiguan.utils.OCRUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicBoolean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Main's photo translation: the camera screen takes a photo, OCR reads its printed word, the word is translated;
 * two a day for a non-VIP user, then the VIP dialog.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoTranslationTest extends SignedInTest {

    @Test
    public void aPrintedWordIsReadAndTranslatedTwiceADayThenVipIsOffered() throws Exception {
        MainActivity main = signInToMain("13800000007").get();
        main.findViewById(R.id.iv_switch).performClick();
        assertEquals("英语", text(main, R.id.tv_source));

        photograph(main, "HELLO");
        // waitFor returns after 30 s even if the text never arrives, so the assertions after it
        // are what fail.
        waitFor(() -> text(main, R.id.et_translation).trim().equals("你好"));
        assertEquals("HELLO", text(main, R.id.et_original).trim());
        assertEquals("你好", text(main, R.id.et_translation).trim());
        photograph(main, "WORLD");
        waitFor(() -> text(main, R.id.et_translation).trim().equals("世界"));
        assertEquals("WORLD", text(main, R.id.et_original).trim());

        main.findViewById(R.id.ll_photo).performClick();
        // The third tap of the day opens no camera; the VIP dialog shows instead.
        assertNull(shadowOf(main).getNextStartedActivity());
        Dialog vip = ShadowDialog.getLatestDialog();
        assertTrue(vip.isShowing());
        assertTrue(vip.findViewById(R.id.tv_open).isShown());
    }

    @Test
    public void backingOutOfTheCameraTranslatesNothingAndSpendsNoUse() throws Exception {
        MainActivity main = signInToMain("13800000017").get();
        main.findViewById(R.id.iv_switch).performClick();
        photograph(main, "HELLO");
        waitFor(() -> text(main, R.id.et_translation).trim().equals("你好"));
        // Clears the first result, so the empty original field checked later can only come from
        // the back-out.
        main.findViewById(R.id.tv_clear).performClick();

        main.findViewById(R.id.ll_photo).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        ICameraActivity camera = Robolectric.buildActivity(ICameraActivity.class, open).setup().get();
        // iv_slide on the camera screen backs out and finishes it, and its result is still handed
        // to Main as the system would.
        camera.findViewById(R.id.iv_slide).performClick();
        assertTrue(camera.isFinishing());
        shadowOf(main).receiveResult(open, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        // OCR answers in turn: once a later request is answered, any the camera's answer started has been too.
        AtomicBoolean answered = new AtomicBoolean();
        // The path points at no real file; either callback counts, since only the arrival of the
        // answer matters.
        OCRUtil.getInstance().recognizeAccurateBasic(new File("none.png").getPath(), new OnResultListener<GeneralResult>() {
            public void onResult(GeneralResult result) {
                answered.set(true);
            }

            public void onError(OCRError error) {
                answered.set(true);
            }
        });
        waitFor(answered::get);
        assertEquals("", text(main, R.id.et_original));

        main.findViewById(R.id.ll_photo).performClick();
        // One use was spent and the back-out spent none, so this tap still opens the camera, where
        // the first test's third tap did not.
        assertEquals(ICameraActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** Taps the photo button, points the camera at the printed word and takes the photo; Main gets the camera's answer. */
    private static void photograph(MainActivity main, String word) throws Exception {
        // Set before the camera screen is built, so the value is in place when that screen starts.
        System.setProperty("stub.camera.image", printed(word).getPath());
        main.findViewById(R.id.ll_photo).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        ICameraActivity camera = Robolectric.buildActivity(ICameraActivity.class, open).setup().get();
        // The camera screen shows the source language that was switched on Main.
        assertEquals("英语", text(camera, R.id.tv_source));
        camera.findViewById(R.id.take_photo_button).performClick();
        assertTrue(camera.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        shadowOf(main).receiveResult(open, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
    }

    /** A photo of a word printed big, black on white. */
    private static File printed(String word) throws Exception {
        // Drawing relies on the native graphics mode set on the class; only in that mode does the
        // bitmap hold real pixels for OCR to read.
        Bitmap photo = Bitmap.createBitmap(800, 300, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        canvas.drawColor(Color.WHITE);
        Paint ink = new Paint(Paint.ANTI_ALIAS_FLAG);
        ink.setColor(Color.BLACK);
        ink.setTextSize(120);
        ink.setTypeface(Typeface.DEFAULT_BOLD);
        canvas.drawText(word, 60, 200, ink);
        // The word is the temp-file prefix, which must be at least three characters long, so
        // shorter words would throw IllegalArgumentException.
        File file = File.createTempFile(word, ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}

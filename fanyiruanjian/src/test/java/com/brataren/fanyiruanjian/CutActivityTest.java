package com.brataren.fanyiruanjian;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.brataren.fanyiruanjian.ui.activity.CameraActivity;
import com.brataren.fanyiruanjian.ui.activity.CutActivity;
import com.brataren.fanyiruanjian.ui.activity.HomeActivity;
import com.brataren.fanyiruanjian.widget.CropImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Photo to text. Home's text recognition opens the camera; its picture goes to the crop screen, which
 * turns and crops it, has Baidu OCR read it and shows the text in a dialog that copies it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CutActivityTest extends PhotoTest {

    @Test
    public void takesTurnsCropsReadsAndCopies() throws Exception {
        Bitmap page = page(900, 700);
        print(page, "HELLO", 450, 280, 160);
        print(page, "WORLD", 450, 560, 160);
        // taken with the phone on its side: one turn of the crop screen sets it upright
        Matrix sideways = new Matrix();
        sideways.postRotate(-90);
        System.setProperty("stub.camera.image", png(Bitmap.createBitmap(page, 0, 0, 900, 700, sideways, true)).getPath());

        HomeActivity home = home();
        tap(home, R.id.rl_text_ocr);
        CameraActivity camera = next(home, CameraActivity.class);
        shoot(camera);
        CutActivity cut = next(camera, CutActivity.class);

        tap(cut, R.id.iv_spin);
        CropImageView crop = cut.findViewById(R.id.crop_view);
        int[] frame = crop.getWh();
        int right = frame[0] + frame[2], bottom = frame[1] + frame[3];
        // the frame's corner dragged up to half its height leaves WORLD out
        touch(crop, MotionEvent.ACTION_DOWN, right, bottom);
        touch(crop, MotionEvent.ACTION_MOVE, right, frame[1] + frame[3] / 2);
        touch(crop, MotionEvent.ACTION_UP, right, frame[1] + frame[3] / 2);
        tap(cut, R.id.iv_ocr);
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_ocr_content) != null);

        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals("HELLO\n", ((TextView) result.findViewById(R.id.tv_ocr_content)).getText().toString());
        result.findViewById(R.id.tv_copy).performClick();
        assertEquals("HELLO\n", clipboard());
        assertEquals("复制成功！", ShadowToast.getTextOfLatestToast());
        result.findViewById(R.id.tv_take_again).performClick();
        assertTrue(cut.isFinishing());
    }

    /** Without VIP each camera mode gives three free pictures a day; the fourth opens the VIP dialog instead. */
    @Test
    public void theFourthPictureOfTheDayAsksForVip() throws Exception {
        System.setProperty("stub.camera.image", png(page(400, 300)).getPath());
        HomeActivity home = home();
        tap(home, R.id.rl_text_ocr);
        CameraActivity camera = next(home, CameraActivity.class);
        for (int i = 0; i < 3; i++) {
            shoot(camera);
            until(() -> shadowOf(camera).peekNextStartedActivity() != null);
            assertEquals(CutActivity.class.getName(), shadowOf(camera).getNextStartedActivity().getComponent().getClassName());
        }
        shoot(camera);
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.start_vip) != null);
        assertNull(shadowOf(camera).getNextStartedActivity());
    }

    private static void touch(CropImageView view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }
}

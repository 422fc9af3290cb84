package com.brataren.fanyiruanjian;

import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brataren.fanyiruanjian.ui.activity.CameraActivity;
import com.brataren.fanyiruanjian.ui.activity.HomeActivity;
import com.brataren.fanyiruanjian.ui.activity.TranslationActivity;
import com.brataren.fanyiruanjian.widget.dialog.WordPopup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static com.brataren.fanyiruanjian.TranslationActivityTest.pickLanguage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Word pick translation. Home's word pick opens the camera in that mode; the word in the strip the camera
 * frames is read by OCR and translated into a word card, which opens it in the text translation screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WordPopupTest extends PhotoTest {

    @Test
    public void picksTheFramedWordAndOpensItInTranslation() throws Exception {
        Bitmap page = page(1080, 1920);
        print(page, "APPLE", 505, 672, 90);
        print(page, "WATER", 505, 1200, 90);
        System.setProperty("stub.camera.image", png(page).getPath());

        HomeActivity home = home();
        tap(home, R.id.rl_word_tran);
        CameraActivity camera = next(home, CameraActivity.class);
        pickLanguage(camera, R.id.tv_language_to, R.id.tv_zh);
        tap(camera, R.id.iv_language_change); // the word pick's source is auto-detect: it is not swapped into the target
        shoot(camera);
        until(() -> shadowOf(app).getLatestPopupWindow() instanceof WordPopup
                && ((TextView) shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_word_to)).length() > 0);

        PopupWindow card = shadowOf(app).getLatestPopupWindow();
        assertEquals("苹果\n", ((TextView) card.getContentView().findViewById(R.id.tv_word_to)).getText().toString());
        card.getContentView().findViewById(R.id.tv_launch_tran).performClick();
        assertFalse(card.isShowing());
        Intent translation = shadowOf(camera).getNextStartedActivity();
        assertEquals(TranslationActivity.class.getName(), translation.getComponent().getClassName());
        assertEquals("APPLE", translation.getStringExtra("content"));
        assertEquals("zh", translation.getStringExtra("languageToType"));
    }
}

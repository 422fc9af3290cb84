package com.brataren.fanyiruanjian;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.PopupWindow;

import com.brataren.fanyiruanjian.ui.activity.CameraActivity;
import com.brataren.fanyiruanjian.ui.activity.CutTranslationActivity;
import com.brataren.fanyiruanjian.ui.activity.HomeActivity;
import com.brataren.fanyiruanjian.widget.TranShowLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import static com.brataren.fanyiruanjian.TranslationActivityTest.pickLanguage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Photo translation. Home's photo button opens the camera in translation mode; with Chinese chosen as the
 * target, the picture's words are read by OCR, laid over the picture translated, and the result bar copies them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CutTranslationActivityTest extends PhotoTest {

    @Test
    public void readsTranslatesOverlaysAndCopies() throws Exception {
        Bitmap page = page(1080, 1440);
        print(page, "HELLO WORLD", 540, 760, 130);
        System.setProperty("stub.camera.image", png(page).getPath());

        HomeActivity home = home();
        tap(home, R.id.rb_photo);
        CameraActivity camera = next(home, CameraActivity.class);
        pickLanguage(camera, R.id.tv_language_to, R.id.tv_zh);
        shoot(camera);
        CutTranslationActivity cut = next(camera, CutTranslationActivity.class);
        tap(cut, R.id.iv_ocr);
        until(() -> cut.findViewById(R.id.rlRetry).getVisibility() == View.VISIBLE);

        TranShowLayout overlay = cut.findViewById(R.id.mLayout);
        assertEquals("你好世界\n", overlay.getText());
        PopupWindow bar = shadowOf(app).getLatestPopupWindow();
        assertTrue(bar.isShowing());
        bar.getContentView().findViewById(R.id.iv_copy).performClick();
        assertEquals("你好世界\n", clipboard());
        assertEquals("内容已复制到粘贴板～", ShadowToast.getTextOfLatestToast());
        overlay.findViewById(R.id.tv_result).performLongClick();
        assertEquals("HELLO WORLD\n", overlay.getText());
    }

    /** A mixed Chinese-English source (translated as auto) is not swapped into the target. */
    @Test
    public void aMixedSourceIsNotSwappedIntoTheTarget() throws Exception {
        Bitmap page = page(1080, 1440);
        print(page, "HELLO WORLD", 540, 760, 130);
        CutTranslationActivity cut = cut(page, "中英文混合", "auto");
        tap(cut, R.id.iv_language_change);
        tap(cut, R.id.iv_ocr);
        until(() -> cut.findViewById(R.id.rlRetry).getVisibility() == View.VISIBLE || "翻译失败！请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("你好世界\n", ((TranShowLayout) cut.findViewById(R.id.mLayout)).getText());
    }

    /** A blank page has no words to translate; it can be read again. */
    @Test
    public void aBlankPageCanBeReadAgain() throws Exception {
        CutTranslationActivity cut = cut(page(1080, 1440), "英语", "en");
        tap(cut, R.id.iv_ocr);
        until(() -> "翻译失败！请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
        tap(cut, R.id.iv_ocr);
        until(() -> "翻译失败！请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The crop screen as the camera opens it for this page, the target Chinese, once Home holds the Baidu token. */
    private CutTranslationActivity cut(Bitmap page, String from, String fromType) throws Exception {
        home();
        Intent intent = new Intent(app, CutTranslationActivity.class).putExtra("path", png(page).getPath())
                .putExtra("languageFrom", from).putExtra("languageFromType", fromType)
                .putExtra("languageTo", "中文简体").putExtra("languageToType", "zh");
        CutTranslationActivity cut = Robolectric.buildActivity(CutTranslationActivity.class, intent).setup().get();
        idle();
        return cut;
    }
}

package com.brataren.fanyiruanjian;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import androidx.test.core.app.ApplicationProvider;

import com.brataren.fanyiruanjian.ui.activity.HomeActivity;
import com.brataren.fanyiruanjian.utils.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** What the photo tests share: pages of big printed words for the camera and the album, Home (which fetches the
 * Baidu token), and waiting for the work the app does on other threads (picture files, OCR calls). */
abstract class PhotoTest extends FreshInstallTest {

    protected final Application app = ApplicationProvider.getApplicationContext();

    @Before
    public void cameraAllowed() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
    }

    @After
    public void noCamera() {
        System.clearProperty("stub.camera.image");
    }

    /** A white page. */
    protected static Bitmap page(int width, int height) {
        Bitmap page = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        page.eraseColor(Color.WHITE);
        return page;
    }

    /** Prints a bold black word, centred on x, its baseline on y. */
    protected static void print(Bitmap page, String text, float x, float y, float size) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(size);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setTextAlign(Paint.Align.CENTER);
        new Canvas(page).drawText(text, x, y, paint);
    }

    protected static File png(Bitmap page) throws Exception {
        File file = File.createTempFile("page", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            page.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Home, once it holds the Baidu token it asked for. */
    protected HomeActivity home() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        until(() -> !SPUtil.getString(app, "baidu_ai_token", "").isEmpty());
        return home;
    }

    /** The activity the given one starts next, set up. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        until(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T next = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return next;
    }

    /** A tap, then what it posted (ButterKnife takes no second click before its post has run). */
    protected static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** Presses the shutter; it takes one press a second (MyUtils.isFastClick, on the real clock). */
    protected static void shoot(Activity camera) throws InterruptedException {
        Thread.sleep(1000);
        tap(camera, R.id.iv_take);
    }

    protected String clipboard() {
        return ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** Idles the main looper until done, while other threads deliver to it. */
    protected static void until(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 60_000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (done.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        fail("timed out; last toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}

package com.elnorio.yingyufanyiguan;

import android.content.Intent;

import com.elnorio.yingyufanyiguan.mvp.ui.activity.InitialActivity;
import com.elnorio.yingyufanyiguan.mvp.ui.activity.LoginActivity;
import com.elnorio.yingyufanyiguan.mvp.ui.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Tests of the main screen: the user first starts the app, agrees, and signs in with a verify code from the stand-in server. */
public abstract class SignedInTest extends FreshInstallTest {

    /**
     * A first run: the splash (which readies OCR), the agreement, then sign-in with the phone on LoginActivity; opens
     * the MainActivity that login starts.
     */
    protected ActivityController<MainActivity> signInToMain(String phone) throws Exception {
        InitialActivity splash = Robolectric.buildActivity(InitialActivity.class).setup().get();
        afterSeconds(3);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree).performClick();
        idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        Intent next = Accounts.logIn(phone);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        idle();
        return main;
    }

    /** Lets the main thread take what other threads (recogniser, OCR) post to it, until done or 30 s passed. */
    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
    }
}

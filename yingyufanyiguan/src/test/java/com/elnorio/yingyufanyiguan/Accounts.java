package com.elnorio.yingyufanyiguan;

import android.content.Intent;
import android.widget.EditText;

import com.elnorio.yingyufanyiguan.mvp.ui.activity.LoginActivity;
import com.elnorio.yingyufanyiguan.mvp.ui.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import stubs.server.StubServers;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** A user signed in through the app's own login screen, with the verify code the stand-in server sent. */
final class Accounts {
    private Accounts() {
    }

    /** Logs in with this phone number and returns the intent of the MainActivity that login starts. */
    static Intent logIn(String phone) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        login.findViewById(R.id.tv_code).performClick();
        shadowOf(getMainLooper()).idle();
        ((EditText) login.findViewById(R.id.et_code)).setText(StubServers.lastCode(phone));
        login.findViewById(R.id.tv_check).performClick();
        login.findViewById(R.id.tv_login).performClick();
        shadowOf(getMainLooper()).idle();
        return shadowOf(login).getNextStartedActivity();
    }

    /** Logs in with this phone number and shows the MainActivity that login starts. */
    static ActivityController<MainActivity> main(String phone) throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, logIn(phone)).setup();
        shadowOf(getMainLooper()).idle();
        return main;
    }
}

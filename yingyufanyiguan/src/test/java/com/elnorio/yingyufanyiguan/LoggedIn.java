package com.elnorio.yingyufanyiguan;

import android.content.Intent;
import android.widget.EditText;

import com.elnorio.yingyufanyiguan.mvp.ui.activity.LoginActivity;
import com.elnorio.yingyufanyiguan.mvp.ui.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import stubs.server.StubServers;

import static org.robolectric.Shadows.shadowOf;

/** A user logged in on the stand-in server the way LoginActivity does it, for the tests of other jobs. */
final class LoggedIn {
    private LoggedIn() {
    }

    /** Logs in with this phone number through LoginActivity and returns the MainActivity it opens, shown. */
    static ActivityController<MainActivity> main(String phone) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        login.findViewById(R.id.tv_code).performClick();
        YTest.idle();
        ((EditText) login.findViewById(R.id.et_code)).setText(StubServers.lastCode(phone));
        login.findViewById(R.id.tv_check).performClick();
        login.findViewById(R.id.tv_login).performClick();
        YTest.idle();
        Intent next = shadowOf(login).getNextStartedActivity();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        YTest.idle();
        return main;
    }
}

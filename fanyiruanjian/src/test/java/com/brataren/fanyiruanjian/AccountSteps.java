package com.brataren.fanyiruanjian;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;

import com.brataren.fanyiruanjian.ui.activity.HomeActivity;
import com.brataren.fanyiruanjian.ui.activity.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StubServers;

import static com.brataren.fanyiruanjian.FreshInstallTest.idle;

/** Steps the user tab's tests share: signing in with phone and code, and opening Home on the user tab. */
final class AccountSteps {
    private AccountSteps() {
    }

    /** Signs in on LoginActivity with the code the stand-in server sent to this phone. */
    static void login(String phone) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.ed_phone)).setText(phone);
        login.findViewById(R.id.send_code).performClick();
        idle();
        ((EditText) login.findViewById(R.id.ed_pwd)).setText(StubServers.lastCode(phone));
        ((CheckBox) login.findViewById(R.id.login_check)).setChecked(true);
        login.findViewById(R.id.login_start).performClick();
        idle();
    }

    /** Home, its update offer closed, switched to the user tab. */
    static ActivityController<HomeActivity> userTab() {
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_update).performClick(); // closes the update offer
        ((RadioButton) home.get().findViewById(R.id.rb_user)).setChecked(true);
        idle();
        return home;
    }
}

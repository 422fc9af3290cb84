package com.elnorio.yingyufanyiguan;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elnorio.yingyufanyiguan.mvp.ui.activity.LoginActivity;
import com.elnorio.yingyufanyiguan.mvp.ui.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import stubs.server.StubServers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What a user does on the way to the screens under test, done through the app's own screens. */
final class UserSteps {
    private UserSteps() {
    }

    /** Logs in on LoginActivity with the code the stand-in sent, and opens the Main screen that login starts. */
    static ActivityController<MainActivity> loginToMain(String phone) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.et_phone)).setText(phone);
        login.findViewById(R.id.tv_code).performClick();
        idle();
        ((TextView) login.findViewById(R.id.et_code)).setText(StubServers.lastCode(phone));
        login.findViewById(R.id.tv_check).performClick();
        login.findViewById(R.id.tv_login).performClick();
        idle();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        idle();
        return main;
    }

    /** The view of a list row, as laid out on the screen. */
    static View row(RecyclerView list, int position) {
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}

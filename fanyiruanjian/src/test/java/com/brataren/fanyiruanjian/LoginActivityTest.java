/*
 * AccountSteps.userTab opens the user tab signed out, and its info row starts LoginActivity. The
 * first code request runs with the stub servers stopped, to see the network toast and the send
 * button enabled again. A real request follows, then a login with a code that is sure to be wrong,
 * then one with StubServers.lastCode. The correct code finishes the activity and stores an account
 * id. Resuming Home then shows the masked number, zero cards and the join label.
 */
package com.brataren.fanyiruanjian;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.brataren.fanyiruanjian.ui.activity.HomeActivity;
import com.brataren.fanyiruanjian.ui.activity.LoginActivity;
import com.brataren.fanyiruanjian.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The one-key login stand-in fails, so the user tab opens LoginActivity; phone and code sign in. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends FreshInstallTest {

    @Test
    public void phoneAndCodeSignInShowsTheAccountOnTheUserTab() throws Exception {
        ActivityController<HomeActivity> home = AccountSteps.userTab();
        assertEquals("点击登录", ((TextView) home.get().findViewById(R.id.tv_user_name)).getText().toString());
        home.get().findViewById(R.id.rl_user_info).performClick();
        idle();
        Intent next = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        ((EditText) login.findViewById(R.id.ed_phone)).setText("13800000014");
        StubServers.stop(); // no answer: the countdown stops, so the code can be asked for again
        try {
            login.findViewById(R.id.send_code).performClick();
            idle();
        } finally {
            // Restarting in finally keeps the servers up for the rest of the test even if the
            // click throws.
            StubServers.start();
        }
        assertEquals("请检查您的网络是否可用", ShadowToast.getTextOfLatestToast());
        assertTrue(login.findViewById(R.id.send_code).isEnabled());
        login.findViewById(R.id.send_code).performClick();
        idle();
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        // While the countdown for a sent code runs, the button stays disabled.
        assertFalse(login.findViewById(R.id.send_code).isEnabled());
        ((CheckBox) login.findViewById(R.id.login_check)).setChecked(true);
        ((EditText) login.findViewById(R.id.ed_pwd)).setText("000000".equals(StubServers.lastCode("13800000014")) ? "111111" : "000000");
        login.findViewById(R.id.login_start).performClick();
        idle();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // A failed login stores no token, and "token_null" is what SPUtil returns for an unset
        // one.
        assertEquals("token_null", SPUtil.getToken(login));

        ((EditText) login.findViewById(R.id.ed_pwd)).setText(StubServers.lastCode("13800000014"));
        login.findViewById(R.id.login_start).performClick();
        idle();
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // A successful login finishes LoginActivity, returning to Home.
        assertTrue(login.isFinishing());
        // "accountId_null" is the value for no stored account id, so any other value means one was
        // saved.
        assertFalse(SPUtil.getAssId(login).equals("accountId_null"));

        // The pause/resume makes the user tab read the stored account again.
        home.pause().resume();
        idle();
        // The number is shown with its middle four digits masked.
        assertEquals("138****0014", ((TextView) home.get().findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals("翻译卡0张", ((TextView) home.get().findViewById(R.id.tvCardNum)).getText().toString());
        assertEquals("立即开通", ((TextView) home.get().findViewById(R.id.tvVipJoin)).getText().toString());
    }
}

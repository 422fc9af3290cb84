/*
 * Drives the login screen through one ordered sequence under Robolectric. The steps are recreation
 * while loading, both agreement pages, phone validation and the resend countdown, then a login
 * that is refused until the agreement box is ticked and the code matches. The verify code is read
 * back from StubServers for the phone it was sent to. A successful login stores the account under
 * "ACCOUNT" and starts MainActivity, which is built from that intent and must show the phone. Each
 * click is followed by idle() so that posted work has run before toasts and texts are asserted.
 */
package com.elnorio.yingyufanyiguan;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.elnorio.yingyufanyiguan.mvp.model.entity.LoginBean;
import com.elnorio.yingyufanyiguan.mvp.ui.activity.LocalWebActivity;
import com.elnorio.yingyufanyiguan.mvp.ui.activity.LoginActivity;
import com.elnorio.yingyufanyiguan.mvp.ui.activity.MainActivity;
import com.example.core_framwork.utils.DataHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import screens.Screen;
import stubs.server.StubServers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Phone and verify code login with its countdown and agreement box, and the agreement pages. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends FreshInstallTest {

    @Test
    public void phoneAndCodeLoginReachesMain() throws Exception {
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class).setup();
        screen.get().showLoading(); // the screen is recreated while its loading dialog shows: none is left over it
        // recreate() returns a new instance, and every later step uses it rather than the one that
        // showed the dialog.
        LoginActivity login = screen.recreate().get();
        assertNull(login.getSupportFragmentManager().findFragmentByTag("loading"));
        opensPage(login, R.id.tv_user_agreement, "file:///android_asset/html/network.html", "用户协议");
        opensPage(login, R.id.tv_privacy_police, "file:///android_asset/html/privacy.html", "隐私政策");

        EditText phone = login.findViewById(R.id.et_phone), code = login.findViewById(R.id.et_code);
        TextView getCode = login.findViewById(R.id.tv_code);
        phone.setText("2380013800");
        getCode.performClick();
        idle();
        // A ten-digit number is rejected with a toast and the button keeps its label, so no
        // countdown has started.
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        assertEquals("获取验证码", getCode.getText().toString());

        phone.setText("13800138000");
        getCode.performClick();
        idle();
        assertEquals("验证码已发送注意查收", ShadowToast.getTextOfLatestToast());
        // The countdown shows 59 right after the click, and the button stops taking taps until the
        // countdown ends.
        assertEquals("(59) 秒后可重新发送", getCode.getText().toString());
        assertFalse(getCode.isClickable());
        // The main looper is paused, so idleFor advances the clock: 30 s takes 59 to 29, and
        // another 30 s ends the countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("(29) 秒后可重新发送", getCode.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("获取验证码", getCode.getText().toString());
        assertTrue(getCode.isClickable());

        String sent = StubServers.lastCode("13800138000");
        code.setText(sent);
        login.findViewById(R.id.tv_login).performClick();
        idle();
        assertEquals("请先勾选隐私协议与用户协议", ShadowToast.getTextOfLatestToast());
        // With the agreement box unticked, nothing is stored under "ACCOUNT".
        assertNull(DataHelper.getDeviceData(login, "ACCOUNT"));

        login.findViewById(R.id.tv_check).performClick();
        // Changes only the first digit so the code is sure to differ: "123456" becomes "923456"
        // and "987654" becomes "087654".
        code.setText(sent.charAt(0) == '9' ? "0" + sent.substring(1) : "9" + sent.substring(1));
        login.findViewById(R.id.tv_login).performClick();
        idle();
        assertEquals("1002——>验证码错误", ShadowToast.getTextOfLatestToast());
        assertNull(DataHelper.getDeviceData(login, "ACCOUNT"));

        code.setText(sent);
        login.findViewById(R.id.tv_login).performClick();
        idle();
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // The stored LoginBean must carry a non-empty token, and the login screen finishes as Main
        // starts.
        assertTrue(((LoginBean) DataHelper.getDeviceData(login, "ACCOUNT")).getToken().length() > 0);
        assertTrue(login.isFinishing());
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idle();
        assertEquals("13800138000", ((TextView) main.findViewById(R.id.tv_name)).getText().toString());
    }

    /**
     * Clicks a link, builds the web screen from the intent it started, and checks both the URL the
     * WebView last loaded and that the title text appears on the page.
     */
    private void opensPage(Activity from, int link, String url, String title) {
        from.findViewById(link).performClick();
        Intent intent = shadowOf(from).getNextStartedActivity();
        LocalWebActivity page = Robolectric.buildActivity(LocalWebActivity.class, intent).setup().get();
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        assertTrue(Screen.texts(page).contains(title));
    }
}

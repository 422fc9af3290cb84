/*
 * Covers two Home scenarios served by StubServers. First, the update offer on launch shows its
 * version and notes, "yes" opens the download link in a browser, and cancel closes it and stores
 * 110 under "update", so a pause/resume raises no new dialog. Second, signIn makes raw HTTP calls
 * to get a token and an account id, which are stored before the id is expired. Home must then
 * fetch a Baidu token and renew the id while keeping the token. After a second sign-in and another
 * expiry, resuming clears the token to "token_null" and starts LoginActivity.
 */
package com.brataren.fanyiruanjian;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.brataren.fanyiruanjian.ui.activity.HomeActivity;
import com.brataren.fanyiruanjian.ui.activity.LoginActivity;
import com.brataren.fanyiruanjian.utils.SPUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import screens.Screen;
import stubs.server.StubServers;

import static com.brataren.fanyiruanjian.TranslationActivityTest.lastStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The update check on Home, and the Baidu OAuth token with the session codes 9990 and 9991. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest extends FreshInstallTest {

    @Test
    public void offersTheNewerVersionUntilItIsDismissed() {
        Context ctx = ApplicationProvider.getApplicationContext();
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        idle();
        Dialog update = ShadowDialog.getLatestDialog();
        List<String> texts = Screen.texts(home);
        assertTrue(texts.toString(), texts.contains("版本号：1.1.0") && texts.toString().contains("修复已知问题"));
        update.findViewById(R.id.yes).performClick();
        Intent browser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://api.example/download/app-release.apk", browser.getDataString());

        update.findViewById(R.id.cancel_update).performClick();
        assertFalse(update.isShowing());
        // Dismissing the offer records 110 in preferences under "update"; the later assertSame
        // shows that no new dialog follows on resume.
        assertEquals(110, SPUtil.getInt(ctx, "update", 0));
        controller.pause().resume();
        idle();
        // assertSame checks the latest dialog is still the same instance, proving resume created
        // none.
        assertSame(update, ShadowDialog.getLatestDialog());
    }

    @Test
    public void renewsAnExpiredAccountIdAndSendsAnUnknownSessionToLogin() throws Exception {
        Context ctx = ApplicationProvider.getApplicationContext();
        String mobile = "13900000020";
        JsonObject account = signIn(mobile);
        SPUtil.putToken(ctx, account.get("token").getAsString());
        SPUtil.putAssId(ctx, account.get("accountId").getAsString());
        // With its account id expired, the next call using it fails, so Home has to renew it.
        StubServers.expireAccountId(account.get("accountId").getAsString());

        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        idle();
        // The Baidu token fetched from the stub is stored under baidu_ai_token, and its value
        // begins with "24.".
        assertTrue(SPUtil.getString(ctx, "baidu_ai_token", "").startsWith("24."));
        String renewed = SPUtil.getAssId(ctx);
        assertNotEquals(account.get("accountId").getAsString(), renewed);
        // Renewal replaces only the account id; the session token stays the same.
        assertEquals(account.get("token").getAsString(), SPUtil.getToken(ctx));

        // The number signs in again elsewhere: this install's session is no longer known.
        signIn(mobile);
        // The renewed id is expired too, so the next renewal must go through with a token the
        // server no longer accepts.
        StubServers.expireAccountId(renewed);
        controller.pause().resume();
        idle();
        assertEquals("token_null", SPUtil.getToken(ctx));
        // lastStarted is shared from TranslationActivityTest; the login screen is the activity
        // started last after the session is dropped.
        assertEquals(LoginActivity.class.getName(), lastStarted(controller.get()).getComponent().getClassName());
    }

    /** Signs in at the maker's server as LoginActivity does: verify code, then login; gives its result. */
    private static JsonObject signIn(String mobile) throws Exception {
        // The code is requested first so the stub has one on record for lastCode to return.
        post("sendVerifyCode", "{\"mobile\":\"" + mobile + "\"}");
        return post("login", "{\"mobile\":\"" + mobile + "\",\"verifyCode\":\"" + StubServers.lastCode(mobile) + "\"}")
                .getAsJsonObject("result");
    }

    private static JsonObject post(String call, String json) throws Exception {
        // A plain HttpURLConnection POST of a UTF-8 JSON body to the account endpoint that
        // StubServers answers.
        HttpURLConnection c = (HttpURLConnection) new URL("http://api.example/standard/account/" + call).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // The whole response is read and parsed; an error status would make getInputStream throw,
        // which fails the test.
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }
}

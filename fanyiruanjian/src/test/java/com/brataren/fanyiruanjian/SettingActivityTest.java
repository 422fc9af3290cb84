/*
 * Signs in through AccountSteps, opens the user tab and reaches SettingActivity through row 5 of
 * its function list. Each setting row is clicked with started(), which idles and returns the
 * started intent: user info, two NetworkActivity pages loading asset HTML into a WebView, the
 * market rating link and the app's system details page. A 4 KB file written to the cache keeps the
 * size label off "0K" until the clear row deletes it, and a second clear reports that nothing is
 * left. Logout, confirmed in a dialog, starts LoginActivity, finishes settings and resets the
 * token, and Home shows the sign-in prompt after a resume.
 */
package com.brataren.fanyiruanjian;

import android.content.Intent;
import android.provider.Settings;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.brataren.fanyiruanjian.ui.activity.HomeActivity;
import com.brataren.fanyiruanjian.ui.activity.LoginActivity;
import com.brataren.fanyiruanjian.ui.activity.NetworkActivity;
import com.brataren.fanyiruanjian.ui.activity.SettingActivity;
import com.brataren.fanyiruanjian.ui.activity.UserInfoActivity;
import com.brataren.fanyiruanjian.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings from the user tab: version, user info, agreement and privacy pages, rating, cache, system
 * settings, and logout. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest extends FreshInstallTest {

    @Test
    public void settingsRowsWorkAndLogoutSignsOut() throws Exception {
        AccountSteps.login("13800000016");
        ActivityController<HomeActivity> home = AccountSteps.userTab();
        RecyclerView rows = home.get().findViewById(R.id.rv_normal_func);
        // Scrolling alone binds nothing; the measure and layout pass that follows creates the
        // holder for position 5, without which findViewHolderForAdapterPosition returns null.
        rows.scrollToPosition(5);
        rows.measure(0, 0);
        rows.layout(0, 0, rows.getWidth(), rows.getHeight());
        rows.findViewHolderForAdapterPosition(5).itemView.performClick();
        Intent next = shadowOf(home.get()).getNextStartedActivity();
        // The file is written before SettingActivity is built, so the cache size it shows on
        // creation counts these 4096 bytes.
        File junk = new File(home.get().getCacheDir(), "junk.bin");
        Files.write(junk.toPath(), new byte[4096]);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, next).setup().get();
        assertEquals("版本号:1.0.0", text(settings, R.id.version_name));

        assertEquals(UserInfoActivity.class.getName(), started(settings, R.id.ll_info).getComponent().getClassName());
        for (String[] page : new String[][]{{"用户协议", "network.html"}, {"隐私政策", "privacy.html"}}) {
            // The label picks the row, and each page must carry that label as its title and load
            // the matching file from android_asset.
            Intent intent = started(settings, page[0].equals("用户协议") ? R.id.ll_proxy : R.id.ll_private);
            NetworkActivity network = Robolectric.buildActivity(NetworkActivity.class, intent).setup().get();
            assertEquals(page[0], text(network, R.id.tvTitle));
            WebView web = network.findViewById(R.id.load_network);
            assertEquals("file:///android_asset/" + page[1], shadowOf(web).getLastLoadedUrl());
        }
        // The rating row opens a market details URI for the app's own package.
        assertEquals("market://details?id=com.brataren.fanyiruanjian", started(settings, R.id.ll_welcome).getDataString());
        Intent system = started(settings, R.id.ll_launch_setting);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, system.getAction());
        assertEquals("package:com.brataren.fanyiruanjian", system.getDataString());

        // The cache holds at least the junk file, so the label cannot read "0K".
        assertNotEquals("0K", text(settings, R.id.tv_cache));
        settings.findViewById(R.id.ll_clear_cache).performClick();
        idle();
        assertEquals("已清理应用垃圾缓存", ShadowToast.getTextOfLatestToast());
        assertFalse(junk.exists());
        assertEquals("0K", text(settings, R.id.tv_cache));
        settings.findViewById(R.id.ll_clear_cache).performClick();
        idle();
        // With the cache already empty, a second clear gives a different toast.
        assertEquals("已经是最棒的状态了", ShadowToast.getTextOfLatestToast());

        settings.findViewById(R.id.tv_logout).performClick();
        // Logout acts only once tv_sure in its confirm dialog is clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertTrue(settings.isFinishing());
        assertEquals("token_null", SPUtil.getToken(settings));
        home.pause().resume();
        idle();
        // After the resume Home reads the reset token and shows the signed-out prompt again.
        assertEquals("点击登录", text(home.get(), R.id.tv_user_name));
    }
}

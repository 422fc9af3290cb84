/*
 * Drives the launcher entry point under Robolectric. launch() resolves the package's launch
 * intent, checks that it targets SplashActivity, and builds that activity, so both tests start
 * from it. The first-run test declines the consent dialog twice to see the splash finish, then
 * relaunches and accepts. It then builds HomeActivity from the intent the splash started and
 * switches tabs through the radio buttons, checking fragment visibility with visible(). The
 * later-run test stores isShowPrivacy as false first, so no dialog shows and HomeActivity starts
 * only once the main looper has advanced two seconds.
 */
package com.brataren.fanyiruanjian;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import com.brataren.fanyiruanjian.ui.activity.HomeActivity;
import com.brataren.fanyiruanjian.ui.activity.SplashActivity;
import com.brataren.fanyiruanjian.ui.fragment.HomeFragment;
import com.brataren.fanyiruanjian.ui.fragment.UserFragment;
import com.brataren.fanyiruanjian.ui.fragment.VoiceFragment;
import com.brataren.fanyiruanjian.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.List;

import screens.Screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The splash, the first run's consent, Home with its tabs, and later runs. Also the README's start command. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SplashActivityTest extends FreshInstallTest {

    /**
     * Resolving the launch intent through the package manager, rather than naming SplashActivity
     * directly, checks that the manifest's launcher entry is the splash; setup() then takes the
     * activity through create, start and resume.
     */
    private Activity launch() {
        Intent launcher = ApplicationProvider.getApplicationContext().getPackageManager()
                .getLaunchIntentForPackage("com.brataren.fanyiruanjian");
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        idle();
        return splash;
    }

    @Test
    public void firstRunAsksConsentThenOpensHome() throws Exception {
        Activity splash = launch();
        List<String> texts = Screen.texts(splash);
        System.out.println("fanyiruanjian start screen: " + texts);
        Screen.png(splash, new File("target/start.png"));
        // The consent dialog is the latest one shown after launch; its reference is kept so the
        // confirmation dialog can be told apart from it below.
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(texts.toString(), texts.toString().contains("《用户协议》"));

        // Declining the first dialog opens a second, confirming dialog instead of closing;
        // declining that one as well finishes the splash.
        consent.findViewById(R.id.splash_dialog_f).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm != consent && confirm.isShowing());
        confirm.findViewById(R.id.splash_dialog_f).performClick();
        assertTrue(splash.isFinishing());

        // A relaunch shows the consent dialog again, since declining stored nothing; pressing
        // splash_dialog_t accepts and starts HomeActivity.
        splash = launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.splash_dialog_t).performClick();
        assertTrue(splash.isFinishing());
        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());

        // The recorded intent is replayed into a freshly built HomeActivity, because Robolectric
        // records started activities without creating them.
        FragmentActivity activity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        idle();
        assertTrue(visible(activity, HomeFragment.class));
        ((RadioButton) activity.findViewById(R.id.rb_voice)).setChecked(true);
        idle();
        assertTrue(visible(activity, VoiceFragment.class));
        ((RadioButton) activity.findViewById(R.id.rb_user)).setChecked(true);
        idle();
        assertTrue(visible(activity, UserFragment.class));
        assertFalse(visible(activity, HomeFragment.class));
    }

    @Test
    public void laterRunsOpenHomeAfterTwoSeconds() {
        // Storing false under isShowPrivacy makes this launch a later run with no consent dialog.
        SPUtil.putBoolean(ApplicationProvider.getApplicationContext(), "isShowPrivacy", false);
        Activity splash = launch();
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Before the clock moves, nothing has started; idleFor runs the main looper's delayed
        // tasks that fall due within two seconds, and the start of HomeActivity is among them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /**
     * Returns the visibility of the first attached fragment of the given type, and false when none
     * of that type is attached, so a tab never opened counts as not visible.
     */
    private static boolean visible(FragmentActivity activity, Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.isVisible();
        }
        return false;
    }
}

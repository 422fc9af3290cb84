/*
 * Launches the app as the launcher would and follows the splash to its next step. On the first run
 * the agreement dialog appears: disagreeing finishes the splash and kills the process, while
 * agreeing starts LoginActivity. Later runs show no dialog, and start LoginActivity or
 * MainActivity depending on whether account data is stored under "ACCOUNT". Native graphics mode
 * lets Screen.png render real pixels.
 */
package com.elnorio.yingyufanyiguan;

import android.app.Activity;
import android.content.Intent;
import android.os.Process;

import androidx.test.core.app.ApplicationProvider;

import com.elnorio.yingyufanyiguan.mvp.model.entity.LoginBean;
import com.elnorio.yingyufanyiguan.mvp.ui.activity.InitialActivity;
import com.elnorio.yingyufanyiguan.mvp.ui.activity.LoginActivity;
import com.elnorio.yingyufanyiguan.mvp.ui.activity.MainActivity;
import com.example.core_framwork.utils.DataHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.util.List;

import screens.Screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The splash, the first run's agreement, and the routes of later runs. Also the README's start command. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InitialActivityTest extends FreshInstallTest {

    private Activity launch() {
        // Resolving the launch intent through the package manager also checks that the manifest's
        // launcher entry is InitialActivity.
        Intent launcher = ApplicationProvider.getApplicationContext().getPackageManager()
                .getLaunchIntentForPackage("com.elnorio.yingyufanyiguan");
        assertEquals(InitialActivity.class.getName(), launcher.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(InitialActivity.class, launcher).setup().get();
        // afterSeconds idles, moves FreshInstallTest's Rx test clock forward three seconds, then
        // idles again, so timers of up to that length on the computation scheduler fire.
        afterSeconds(3);
        return splash;
    }

    @Test
    public void firstRunShowsTheAgreement() throws Exception {
        Activity splash = launch();
        List<String> texts = Screen.texts(splash);
        System.out.println("yingyufanyiguan start screen: " + texts);
        Screen.png(splash, new File("target/start.png"));
        assertTrue(texts.toString(), texts.toString().contains("《用户协议》"));

        ShadowDialog.getLatestDialog().findViewById(R.id.tv_disagree).performClick();
        assertTrue(splash.isFinishing());
        // ShadowProcess records the kill instead of ending the test JVM.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));

        // Nothing was agreed to, so a second launch in the same test shows the dialog again.
        splash = launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree).performClick();
        idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void laterRunsGoToLoginOrMainByTheStoredAccount() {
        launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree).performClick();
        // Resetting forgets the last dialog, so the null below proves that the next launch opened
        // none.
        ShadowDialog.reset();

        Activity splash = launch();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        // An empty LoginBean is enough, since only the presence of stored account data picks Main.
        DataHelper.saveDeviceData(splash, "ACCOUNT", new LoginBean());
        splash = launch();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}

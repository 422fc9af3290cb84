/*
 * From a signed-in Main, opens the language picker for the target and then for the source. Picking
 * a row finishes the picker, and once Main resumes, its label shows the choice. The pair must then
 * be stored in SettingGlobal under the phone number. For a non-VIP user, a locked row shows a lock
 * icon and, instead of finishing, opens a dialog whose open button starts VipActivity.
 */
package com.elnorio.yingyufanyiguan;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;


import com.elnorio.yingyufanyiguan.mvp.model.db.SettingGlobalDaoOpe;
import com.elnorio.yingyufanyiguan.mvp.model.entity.SettingGlobalBean;
import com.elnorio.yingyufanyiguan.mvp.ui.activity.LanguageActivity;
import com.elnorio.yingyufanyiguan.mvp.ui.activity.MainActivity;
import com.elnorio.yingyufanyiguan.mvp.ui.activity.VipActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import screens.Screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Choosing the source and target languages from Main; VIP-only languages ask a non-VIP user to buy. */
@RunWith(RobolectricTestRunner.class)
public class LanguageActivityTest extends FreshInstallTest {

    @Test
    public void chosenLanguagesAreStoredAndShownAndLockedOnesOpenTheVipDialog() throws Exception {
        ActivityController<MainActivity> controller = Accounts.main("13700137000");
        MainActivity main = controller.get();

        LanguageActivity target = open(controller, R.id.iv_target);
        assertTrue(Screen.texts(target).contains("目标语言"));
        row(target, 2).performClick();
        assertTrue(target.isFinishing());
        // Main was paused by open, so resuming it is the step after which its label is expected to
        // show the choice.
        controller.resume();
        idle();
        assertEquals("日语", ((TextView) main.findViewById(R.id.tv_target)).getText().toString());

        LanguageActivity source = open(controller, R.id.iv_source);
        assertTrue(Screen.texts(source).contains("源语言"));
        assertEquals(View.GONE, row(source, 1).findViewById(R.id.iv_lock).getVisibility());
        assertNotNull(((ImageView) row(source, 3).findViewById(R.id.iv_lock)).getDrawable());
        // Resetting first means the dialog read below can only be the one this click opened.
        ShadowDialog.reset();
        row(source, 3).performClick();
        assertFalse(source.isFinishing());
        Dialog vip = ShadowDialog.getLatestDialog();
        assertTrue(vip.isShowing());
        vip.findViewById(R.id.tv_open).performClick();
        assertFalse(vip.isShowing());
        assertEquals(VipActivity.class.getName(), shadowOf(source).getNextStartedActivity().getComponent().getClassName());

        row(source, 1).performClick();
        assertTrue(source.isFinishing());
        controller.resume();
        idle();
        assertEquals("英语", ((TextView) main.findViewById(R.id.tv_source)).getText().toString());
        // The settings row is looked up by the phone number as a long, the same digits used to
        // sign in.
        SettingGlobalBean stored = SettingGlobalDaoOpe.queryById(main, 13700137000L);
        assertEquals("英语 → 日语", stored.getSourceLanguage() + " → " + stored.getTargetLanguage());
    }

    /** Taps the button on Main and shows the language screen it starts; Main goes to the background meanwhile. */
    private LanguageActivity open(ActivityController<MainActivity> main, int button) {
        main.get().findViewById(button).performClick();
        // Pausing Main mirrors Android putting it behind the new screen; the test resumes it after
        // each pick.
        main.pause();
        LanguageActivity screen = Robolectric.buildActivity(LanguageActivity.class,
                shadowOf(main.get()).getNextStartedActivity()).setup().get();
        // Idling before returning lets pending main-thread work finish, so the caller can read
        // rows at once.
        idle();
        return screen;
    }
}

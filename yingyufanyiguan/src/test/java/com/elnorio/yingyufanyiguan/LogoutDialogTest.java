/*
 * Signs in through Accounts.main and confirms that an account is stored. It then taps the logout
 * button in the dialog Main opens from iv_logout and follows the intent that logout starts.
 */
package com.elnorio.yingyufanyiguan;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.elnorio.yingyufanyiguan.mvp.ui.activity.LoginActivity;
import com.elnorio.yingyufanyiguan.mvp.ui.activity.MainActivity;
import com.example.core_framwork.utils.DataHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Logging out from Main's dialog goes back to Login, which clears the stored account. */
@RunWith(RobolectricTestRunner.class)
public class LogoutDialogTest extends FreshInstallTest {

    @Test
    public void logoutGoesBackToLoginWithTheAccountCleared() throws Exception {
        MainActivity main = Accounts.main("13912100004").get();
        // An account is stored before logout, so the final null check shows a change.
        assertNotNull(DataHelper.getDeviceData(main, "ACCOUNT"));

        main.findViewById(R.id.iv_logout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView logout = dialog.findViewById(R.id.tv_cancel); // the ids are swapped against their labels
        assertEquals("退出登录", logout.getText().toString());
        logout.performClick();
        // The one click both logs out and dismisses the dialog.
        assertFalse(dialog.isShowing());

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Login must be set up before the check below, because the stored account is cleared
        // during its start-up.
        Robolectric.buildActivity(LoginActivity.class, next).setup();
        assertNull(DataHelper.getDeviceData(main, "ACCOUNT"));
    }
}

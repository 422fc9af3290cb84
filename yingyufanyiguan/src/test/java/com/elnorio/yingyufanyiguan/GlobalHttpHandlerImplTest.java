package com.elnorio.yingyufanyiguan;

import android.content.Intent;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.elnorio.yingyufanyiguan.mvp.model.entity.LoginBean;
import com.elnorio.yingyufanyiguan.mvp.ui.activity.LoginActivity;
import com.elnorio.yingyufanyiguan.mvp.ui.activity.MainActivity;
import com.example.core_framwork.utils.DataHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubs.server.StubServers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Job Y14: the session codes that every answer of the maker's server is checked for. */
@RunWith(RobolectricTestRunner.class)
public class GlobalHttpHandlerImplTest extends YTest {

    @Test
    public void code9990RenewsTheAccountIdAnd9991SendsToLogin() throws Exception {
        Intent toMain = Accounts.logIn("13900000804");
        String expired = ((LoginBean) DataHelper.getDeviceData(ApplicationProvider.getApplicationContext(), "ACCOUNT")).getAccountId();
        StubServers.expireAccountId(expired);
        ActivityController<MainActivity> mainScreen = Robolectric.buildActivity(MainActivity.class, toMain).setup();
        idle();
        MainActivity main = mainScreen.get();
        assertNotEquals(expired, ((LoginBean) DataHelper.getDeviceData(main, "ACCOUNT")).getAccountId());
        assertEquals("13900000804", ((TextView) main.findViewById(R.id.tv_name)).getText().toString());
        assertNull(shadowOf(main).getNextStartedActivity());

        LoginBean unknown = new LoginBean();
        unknown.setAccountId("1"); // an account id the server never gave out
        DataHelper.saveDeviceData(main, "ACCOUNT", unknown);
        mainScreen.pause().resume();
        idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertNull(DataHelper.getDeviceData(main, "ACCOUNT"));
    }
}

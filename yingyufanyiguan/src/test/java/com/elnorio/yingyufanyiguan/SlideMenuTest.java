/*
 * Opens Main's side menu for signed-in accounts and checks the header and the five rows against
 * the account the server reports. The first test, for an account without membership, checks the
 * hidden badge, an empty description on the first row and the screen each row starts. The second
 * buys a month with WeChat Pay and marks the order paid in StubServers. It then relies on Main's
 * pause and resume to fetch the account again.
 */
package com.elnorio.yingyufanyiguan;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elnorio.yingyufanyiguan.mvp.presenter.activity.VipPresenter;
import com.elnorio.yingyufanyiguan.mvp.ui.activity.AboutActivity;
import com.elnorio.yingyufanyiguan.mvp.ui.activity.HelpActivity;
import com.elnorio.yingyufanyiguan.mvp.ui.activity.MainActivity;
import com.elnorio.yingyufanyiguan.mvp.ui.activity.SettingActivity;
import com.elnorio.yingyufanyiguan.mvp.ui.activity.VipActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

import stubs.server.StubServers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Main's side menu — the account from the server (phone, VIP badge, expiry) and the five rows. */
@RunWith(RobolectricTestRunner.class)
public class SlideMenuTest extends FreshInstallTest {

    /**
     * Reads a TextView by id under any view, for rows and the window alike; a view of another type
     * throws ClassCastException.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheAccountAndEachRowOpensItsScreen() throws Exception {
        MainActivity main = Accounts.main("13912100005").get();
        main.findViewById(R.id.iv_slide).performClick();
        // Searched from the decor view, so the header is found anywhere in the window.
        assertEquals("13912100005", text(main.getWindow().getDecorView(), R.id.tv_name));
        assertEquals(View.GONE, main.findViewById(R.id.iv_vip).getVisibility());

        RecyclerView menu = main.findViewById(R.id.rv_recycler);
        assertEquals(5, menu.getAdapter().getItemCount());
        assertEquals("", text(row(menu, 0), R.id.tv_describe));
        // Rows 0 to 3 each start one of these screens, in this order.
        Class<?>[] screens = {VipActivity.class, SettingActivity.class, HelpActivity.class, AboutActivity.class};
        for (int i = 0; i < screens.length; i++) {
            row(menu, i).performClick();
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        row(menu, 4).performClick();
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The fifth row opens the system's app-details page for the app's own package.
        assertEquals("package:com.elnorio.yingyufanyiguan", settings.getDataString());
    }

    @Test
    public void aMonthMemberSeesTheBadgeAndTheExpiryDate() throws Exception {
        ActivityController<MainActivity> mainScreen = Accounts.main("13912100006");
        MainActivity main = mainScreen.get();
        RecyclerView menu = main.findViewById(R.id.rv_recycler);

        // the user buys a month on the VIP screen with WeChat Pay, and the payment arrives
        row(menu, 0).performClick();
        VipActivity vip = Robolectric.buildActivity(VipActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        idle();
        // The first product row is picked before the pay dialog is opened.
        row(vip.findViewById(R.id.rv_recycler), 0).performClick();
        vip.findViewById(R.id.tv_open).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_weixin_pay).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pay).performClick();
        idle();
        // The order that VipPresenter created is marked paid on the server side.
        StubServers.markPaid(VipPresenter.Companion.getOrderId());

        mainScreen.pause().resume();
        idle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_vip).getVisibility());
        // LocalDate.toString gives the ISO year-month-day form, so the row must read the date 31
        // days from today followed by 到期.
        assertEquals(LocalDate.now().plusDays(31) + "到期", text(row(menu, 0), R.id.tv_describe));
    }
}

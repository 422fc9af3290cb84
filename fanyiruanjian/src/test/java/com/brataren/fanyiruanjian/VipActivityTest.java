/*
 * Drives a VIP purchase from Home's VIP label. VipActivity's membership tab lists the plans, the
 * pay dialog creates a WeChat order, and a WXPayEntryActivity given a successful PayResp makes the
 * app check the order, which reports failure until StubServers.markPaid marks it paid. The order
 * ID is read by reflection from the PayManager singleton, and newProcess() clears that singleton
 * and the sticky EventBus events before and after each test, so no state carries over. The second
 * half buys a card pack on the card tab the same way and checks Home after a pause and resume. A
 * last test closes VipActivity at once and runs the looper.
 */
package com.brataren.fanyiruanjian;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brataren.fanyiruanjian.pay.manager.PayManager;
import com.brataren.fanyiruanjian.ui.activity.HomeActivity;
import com.brataren.fanyiruanjian.ui.activity.VipActivity;
import com.brataren.fanyiruanjian.ui.fragment.VipFragment1;
import com.brataren.fanyiruanjian.ui.fragment.VipFragment2;
import com.brataren.fanyiruanjian.wxapi.WXPayEntryActivity;
import com.google.android.material.tabs.TabLayout;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.time.LocalDate;
import java.util.List;

import screens.Screen;
import stubs.server.StubServers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The VIP centre's membership and card tabs, the pay method dialog, WeChat orders and WeChat's callback.
 * An order stays unpaid until the billing side (here: test code) marks it paid. */
@RunWith(RobolectricTestRunner.class)
public class VipActivityTest extends FreshInstallTest {

    /** A new process has no pay manager yet and no sticky pay event. */
    @Before
    @After
    public void newProcess() throws Exception {
        // Clearing the static mPayManager field drops the manager a previous test left behind.
        Field manager = PayManager.class.getDeclaredField("mPayManager");
        manager.setAccessible(true);
        manager.set(null, null);
        // Sticky events stay in the default EventBus across tests in the same JVM, so they are
        // removed as well.
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Test
    public void wechatOrdersStayUnpaidUntilBillingPaysThem() throws Exception {
        AccountSteps.login("13800000018");
        ActivityController<HomeActivity> home = AccountSteps.userTab();
        home.get().findViewById(R.id.rlVipLabel).performClick();
        Intent next = shadowOf(home.get()).getNextStartedActivity();
        VipActivity vip = Robolectric.buildActivity(VipActivity.class, next).setup().get();
        idle();
        View vipPage = page(vip, VipFragment1.class);
        List<String> texts = Screen.texts(vip);
        assertTrue(texts.toString(), texts.containsAll(List.of("月度会员", "￥18", "周会员", "￥8", "永久会员", "￥98")));
        // The card pack's text is absent while the membership tab is the one shown.
        assertFalse(texts.toString(), texts.contains("文档翻译卡10张"));

        vipPage.findViewById(R.id.btn_start_pay).performClick();
        Dialog pay = ShadowDialog.getLatestDialog();
        // The dialog shows ¥18, the monthly plan's price, so the monthly plan is the one selected
        // when the tab opens.
        assertEquals("¥18", ((TextView) pay.findViewById(R.id.price_wx)).getText().toString());
        pay.findViewById(R.id.ll_wechat).performClick();
        // Choosing WeChat and then ll_open places the order and closes the dialog.
        pay.findViewById(R.id.ll_open).performClick();
        idle();
        assertFalse(pay.isShowing());
        // The order ID is held only in PayManager's private oId field, so reflection reads it for
        // markPaid.
        Field oId = PayManager.class.getDeclaredField("oId");
        oId.setAccessible(true);
        String order = (String) oId.get(PayManager.getInstance(vip));

        PayResp paid = new PayResp();
        paid.errCode = BaseResp.ErrCode.ERR_OK;
        WXPayEntryActivity callback = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        // A successful WeChat response alone is not enough: the order is still unpaid, so the app
        // reports failure and the button keeps its open-now label.
        callback.onResp(paid);
        idle();
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertTrue(callback.isFinishing());
        assertEquals("立即开通", ((TextView) vipPage.findViewById(R.id.btn_start_pay)).getText().toString());

        // Once markPaid has run, the same successful response yields success and the button label
        // changes.
        StubServers.markPaid(order);
        callback = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        callback.onResp(paid);
        idle();
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals("您已开通会员权益", ((TextView) vipPage.findViewById(R.id.btn_start_pay)).getText().toString());
        // Pausing and resuming Home makes the user tab show the new expiry, which is today plus 31
        // days for the monthly plan.
        home.pause().resume();
        idle();
        assertEquals("会员有效期至" + LocalDate.now().plusDays(31),
                ((TextView) home.get().findViewById(R.id.tv_vip_desc)).getText().toString());

        ((TabLayout) vip.findViewById(R.id.tl_vip)).getTabAt(1).select();
        idle();
        View cardPage = page(vip, VipFragment2.class);
        RecyclerView cards = cardPage.findViewById(R.id.rv_fanyika);
        // Before the purchase, the card tab lists one card pack and a balance of 0.
        assertEquals(1, cards.getAdapter().getItemCount());
        assertEquals("0", ((TextView) cardPage.findViewById(R.id.tv_card_count)).getText().toString());
        texts = Screen.texts(vip);
        assertTrue(texts.toString(), texts.containsAll(List.of("文档翻译卡10张", "30", "¥50")));

        cardPage.findViewById(R.id.btn_start_pay).performClick();
        pay = ShadowDialog.getLatestDialog();
        // The pack's pay dialog shows ¥30, matching the 30 listed on the card tab.
        assertEquals("¥30", ((TextView) pay.findViewById(R.id.price_wx)).getText().toString());
        pay.findViewById(R.id.ll_wechat).performClick();
        pay.findViewById(R.id.ll_open).performClick();
        idle();
        // The second order has its own ID, read again from the same manager before it is marked
        // paid.
        StubServers.markPaid((String) oId.get(PayManager.getInstance(vip)));
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(paid);
        idle();
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        home.pause().resume();
        idle();
        assertEquals("翻译卡10张", ((TextView) home.get().findViewById(R.id.tvCardNum)).getText().toString());
    }

    @Test
    public void leavingAtOnceIsQuiet() {
        // Calling setup and then pause, stop and destroy in a row closes the page before any
        // delayed work it queued can run.
        Robolectric.buildActivity(VipActivity.class).setup().pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // nothing runs on the closed page
    }

    /**
     * Returns the root view of the first attached fragment of the given type, and fails the test
     * when none is attached.
     */
    private static View page(VipActivity vip, Class<? extends Fragment> type) {
        for (Fragment f : vip.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}

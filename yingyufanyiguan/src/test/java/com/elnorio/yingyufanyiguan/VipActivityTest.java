package com.elnorio.yingyufanyiguan;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elnorio.yingyufanyiguan.mvp.model.entity.ProductListInformationBean;
import com.elnorio.yingyufanyiguan.mvp.presenter.activity.VipPresenter;
import com.elnorio.yingyufanyiguan.mvp.ui.activity.MainActivity;
import com.elnorio.yingyufanyiguan.mvp.ui.activity.VipActivity;
import com.elnorio.yingyufanyiguan.mvp.ui.adapter.VipAdapter;
import com.elnorio.yingyufanyiguan.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import screens.Screen;
import stubs.server.StubServers;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The VIP screen, the pay-channel dialog, the order, WeChat's and Alipay's ways, the order query. */
@RunWith(RobolectricTestRunner.class)
public class VipActivityTest extends FreshInstallTest {

    private VipActivity openVip(String phone) throws Exception {
        Accounts.logIn(phone);
        VipActivity vip = Robolectric.buildActivity(VipActivity.class).setup().get();
        idle();
        return vip;
    }

    private Dialog payWayDialog(VipActivity vip) {
        vip.findViewById(R.id.tv_open).performClick();
        idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void weChatPayOpensVipOnlyOnceTheOrderIsPaid() throws Exception {
        VipActivity vip = openVip("13900000801");
        List<ProductListInformationBean> products =
                ((VipAdapter) ((RecyclerView) vip.findViewById(R.id.rv_recycler)).getAdapter()).getData();
        assertEquals(3, products.size()); // the memberships, without the document translation cards
        assertEquals("FOREVER", products.get(2).getType());
        assertTrue(products.get(2).isSelect());
        assertEquals("98", ((TextView) vip.findViewById(R.id.tv_price)).getText().toString());

        Dialog payWay = payWayDialog(vip);
        assertEquals("支付金额：¥98", ((TextView) payWay.findViewById(R.id.tv_money)).getText().toString());
        payWay.findViewById(R.id.tv_pay).performClick(); // 微信支付 is the channel chosen at first
        idle();
        assertFalse(payWay.isShowing());
        String orderId = VipPresenter.Companion.getOrderId();

        // WeChat is not installed, so sendReq fails quietly; WeChat would answer by starting WXPayEntryActivity.
        PayResp paidOnWeChat = new PayResp();
        paidOnWeChat.errCode = BaseResp.ErrCode.ERR_OK;
        WXPayEntryActivity callback = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        callback.onResp(paidOnWeChat);
        idle();
        assertEquals("订单未支付", ShadowToast.getTextOfLatestToast());
        assertTrue(callback.isFinishing());
        assertNull(shadowOf(callback).getNextStartedActivity());

        StubServers.markPaid(orderId);
        callback = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        callback.onResp(paidOnWeChat);
        idle();
        assertEquals("开通成功", ShadowToast.getTextOfLatestToast());
        Intent main = shadowOf(callback).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        MainActivity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        idle();
        home.findViewById(R.id.iv_slide).performClick(); // the side menu, whose first row is the membership
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(Screen.texts(home).toString(), Screen.texts(home).contains("永久"));
        assertEquals(View.VISIBLE, home.findViewById(R.id.iv_vip).getVisibility());
    }

    @Test
    public void alipayWithoutTheAlipayAppEndsUnpaid() throws Exception {
        VipActivity vip = openVip("13900000802");
        Dialog payWay = payWayDialog(vip);
        payWay.findViewById(R.id.ll_ali_pay).performClick();
        // PayTask answers 5000 "重复请求" within 3 s of the last payment by SystemClock.elapsedRealtime(), which
        // starts near 0 under Robolectric: the device has been up a while.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        payWay.findViewById(R.id.tv_pay).performClick();
        idle();
        // Without the Alipay app, payV2 asks Alipay's gateway (mobilegw.alipay.com, not served here) for its web
        // cashier and returns resultStatus 4000 with an empty result, which the app reports as cancelled.
        for (int i = 0; i < 300 && !"支付取消".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(100);
            idle();
        }
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowToast.showedToast("{resultStatus=4000, result=, memo=系统繁忙，请稍后再试}"));
        assertNull(shadowOf(vip).getNextStartedActivity());
    }
}

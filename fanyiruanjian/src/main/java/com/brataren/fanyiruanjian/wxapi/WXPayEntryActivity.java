/*
 * Receives WeChat SDK callbacks for payment. initView and onNewIntent pass each incoming intent to
 * the SDK, which calls onResp on this activity. Error, cancel and failure codes show a toast and
 * close the activity. A zero code starts an order query through PayManager. On a "SUCCESS" state
 * it posts one of two sticky events, chosen by the static isPayVip flag. "RETRY" sleeps briefly
 * and queries again.
 */
package com.brataren.fanyiruanjian.wxapi;

import android.content.Intent;
import android.util.Log;

import com.brataren.fanyiruanjian.R;
import com.brataren.fanyiruanjian.core.base.BaseActivity;
import com.brataren.fanyiruanjian.entity.event.QueryOrderEvent;
import com.brataren.fanyiruanjian.entity.event.WxPayVIpSuccessEvent;
import com.brataren.fanyiruanjian.pay.listener.QueryListener;
import com.brataren.fanyiruanjian.pay.manager.PayManager;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    private IWXAPI iwxapi;
    /**
     * This static, package-visible flag is shared by all instances and starts true. When a query
     * succeeds, it picks WxPayVIpSuccessEvent over QueryOrderEvent.
     */
    static boolean isPayVip = true;

    @Override
    protected void initView() {
        iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // handleIntent calls back into onReq or onResp on this activity for a WeChat result
        // intent.
        iwxapi.handleIntent(getIntent(), this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initToolbar() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent returning the latest intent. The new intent is then handled
        // the same way as the first one.
        setIntent(intent);
        iwxapi.handleIntent(intent, this);
    }

    @Override
    protected void finishModule() {

    }

    @Override
    protected int bindLayoutId() {
        return R.layout.activity_w_x_entry;
    }


    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // The codes map to the labels in the case comments: -1 error, -2 cancelled, -3 failed, 0
        // success. Any other code is logged and the activity closes without a toast.
        switch (resp.errCode) {

            case -1: {//支付异常
                Log.e("wechatPay", "-11111");
                showToast("支付异常");
                finish();
                break;
            }
            case -2: {//取消支付
                Log.e("wechatPay", "-22222");
                showToast("支付取消");
                finish();
                break;
            }
            case 0: {//支付成功
                Log.e("wechatPay", "000");
                PayManager payManager = PayManager.getInstance(this);

                // Code 0 does not close the activity at once. Here finish runs only inside the
                // query callbacks, after the server's order state comes back.
                payManager.QueryOrder(new QueryListener() {
                    @Override
                    public void onSuccess(String state, QueryListener listener) {


                        switch (state) {
                            case "SUCCESS":
                                getInfo(null);
                                if (isPayVip) {
                                    // postSticky keeps the event so that subscribers who register
                                    // later still receive it.
                                    EventBus.getDefault().postSticky(new WxPayVIpSuccessEvent());
                                } else {
                                    EventBus.getDefault().postSticky(new QueryOrderEvent());
                                }
                                showToast("支付成功");
                                break;

                            case "FAIL":
                                showToast("支付失败");
                                break;

                            case "RETRY":
                                try {
                                    // RETRY blocks the callback's thread for 200 ms. It then
                                    // passes the same listener to QueryOrder, so later states
                                    // reach this switch again.
                                    Thread.sleep(200);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                payManager.QueryOrder(listener);
                                break;

                            default:
                                Log.e(TAG, "QueryOrder_default");
                        }
                        // finish runs for every state, and that includes right after a RETRY
                        // re-query is issued.
                        finish();
                    }

                    @Override
                    public void onError(String error) {
                        showToast("订单查询失败");
                        finish();
                    }

                });
                break;
            }
            case -3: {//支付失败
                Log.e("wechatPay", "-33333");
                showToast("支付失败");
                finish();
                break;
            }
            default: {
                Log.e(TAG,"default_wxPay_code" + resp.errCode);
                finish();
            }

        }
    }
}

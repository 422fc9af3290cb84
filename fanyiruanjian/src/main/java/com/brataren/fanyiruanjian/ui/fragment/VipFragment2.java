/*
 * Sells pay-per-use card products as a RecyclerView list and shows the user's remaining count.
 * initData displays getTimes, or 0 when logged out, registers a PriceListener on VipActivity and
 * requests products only while the adapter is empty; onCard fills the adapter and preselects the
 * first product, and taps update currPos, currentProduct and pId. The pay button opens
 * PayMethodDialog for the item at currPos, and confirming requires login before startPay creates
 * an order for pId and sendPay hands it to Alipay on a worker thread or to WeChat. Completion
 * arrives through handler's order query or a sticky QueryOrderEvent, and both report the payment
 * and refresh the count.
 */
package com.brataren.fanyiruanjian.ui.fragment;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.brataren.fanyiruanjian.R;
import com.brataren.fanyiruanjian.core.base.BaseActivity;
import com.brataren.fanyiruanjian.core.base.BaseFragment;
import com.brataren.fanyiruanjian.entity.bean.user.UserInfoBean;
import com.brataren.fanyiruanjian.entity.event.QueryOrderEvent;
import com.brataren.fanyiruanjian.pay.entity.ProductBean;
import com.brataren.fanyiruanjian.pay.listener.PayListener;
import com.brataren.fanyiruanjian.pay.listener.QueryListener;
import com.brataren.fanyiruanjian.pay.manager.PayManager;
import com.brataren.fanyiruanjian.ui.activity.VipActivity;
import com.brataren.fanyiruanjian.ui.adapter.VipAdapter;
import com.brataren.fanyiruanjian.utils.SPUtil;
import com.brataren.fanyiruanjian.widget.dialog.PayMethodDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 计次次费用页
 */
public class VipFragment2 extends BaseFragment {
    @BindView(R.id.rv_fanyika)
    RecyclerView shoufeiList;
    /**
     * Shows getTimes when logged in and 0 otherwise; rewritten after each confirmed payment once
     * the user info reload succeeds.
     */
    @BindView(R.id.tv_card_count)
    TextView cardCount;

    @BindView(R.id.btn_start_pay)
    Button startBtn;

    private VipActivity ac;
    private PayMethodDialog payMethodDialog;
    private PayManager manager;
    private VipAdapter adapter;
    /**
     * Position the pay button reads; it starts at 0 and only taps change it, so onCard replacing
     * the list leaves it as it was.
     */
    private int currPos = 0;
    /**
     * Product id sent to createPayOrder; empty until onCard or a tap sets it.
     */
    private String pId = "";

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        shoufeiList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts with no data; rows arrive from onCard through setList.
        adapter = new VipAdapter(null);
        shoufeiList.setAdapter(adapter);
        // A tap sets currPos, currentProduct and pId together and passes the position to the
        // adapter's setPo, so the dialog's product and the ordered product match.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            currPos=position;
            currentProduct = (ProductBean.Result) adapter.getData().get(position);
            pId = currentProduct.getProductId();
            this.adapter.setPo(position);
        });

        payMethodDialog = new PayMethodDialog(getContext());
        manager = PayManager.getInstance(getContext());
    }

    //当前选中的商品
    private ProductBean.Result currentProduct;

    @Override
    protected void initToolbar() {

        // Does nothing while the list is empty; unlike VipFragment1 there is no login or VIP check
        // here, since login is checked when the dialog is confirmed.
        startBtn.setOnClickListener(view -> {
            if (adapter.getData().size()!=0){
                payMethodDialog.setPbean((ProductBean.Result) adapter.getData().get(currPos));
                showDialog();
            }
        });

        // Confirming starts payment without closing the dialog; sendPay closes it for WeChat and
        // handler closes it after the Alipay result.
        payMethodDialog.mLlOpen.setOnClickListener(view -> {
            if (isLogin()) {
                startPay();
            } else {
                // 登入框
                ((BaseActivity) getActivity()).goToLogin();
            }
        });
    }
    private void showDialog(){
        payMethodDialog.show();
    }

    @Override
    protected void initData() {
        int leftTimes = getTimes();
        cardCount.setText(isLogin()? leftTimes + "" : "0");
        ac = (VipActivity) getActivity();
        // A fresh listener is registered on every initData; onCard replaces the list and points
        // pId and currentProduct at the first item, throwing IndexOutOfBoundsException on an empty
        // list.
        ac.setListener(new VipActivity.PriceListener() {
            @Override
            public void onCard(String Msg, int code, List<ProductBean.Result> result) {
                adapter.setList(result);
                pId = result.get(0).getProductId();
                // 默认选中第一项
                currentProduct = result.get(0);
            }

            @Override
            public void onVip(String Msg, int code, List<ProductBean.Result> result) {

            }
        });
        // Products are requested only while the adapter holds none.
        if (adapter.getData().size()==0){
            ac.doProduct();
        }
    }

    /**
     * The order uses pId, not currentProduct; errors are only logged, while VipFragment1 shows
     * them as a toast.
     */
    private void startPay() {
        String type = payMethodDialog.imgAlipay.isSelected() ? "ALIPAY" : "WECHAT_PAY";
        manager.createPayOrder(pId, type, new PayListener() {
            @Override
            public void onSuccess(String orderNo) {
                Log.e("PayManager", orderNo);
                try {
                    // UMeng数据上报
                    sendUMengAppTrack("__submit_payment", currentProduct, orderNo);
                    orderId = orderNo;
                    sendPay(orderNo, payMethodDialog.imgAlipay);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String err) {
                Log.e("PayManager", err);
            }
        });
    }

    /**
     * 获取到参数后开始支付
     */
    private void sendPay(String info, ImageView imageView) throws JSONException {
        // Same split as VipFragment1.sendPay: Alipay's result is posted to handler as what 1, and
        // the WeChat payload must hold all seven JSON keys, with the dialog dismissed right after
        // the request is sent.
        if (imageView.isSelected()) {
            final Runnable payRunnable = new Runnable() {

                @Override
                public void run() {
                    // 构造PayTask 对象
                    PayTask alipay = new PayTask((VipActivity) getContext());
                    // 调用支付接口，获取支付结果
                    Map<String, String> result = alipay.payV2(info, true);
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = result;
                    handler.sendMessage(msg);
                }
            };

            // 必须异步调用
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } else {
            JSONObject json = new JSONObject(info);
            IWXAPI api = WXAPIFactory.createWXAPI(getContext(), json.getString("appid"));
            // 支付参数配置
            PayReq payReq = new PayReq();
            payReq.appId = json.getString("appid");
            payReq.partnerId = json.getString("partnerid");
            payReq.prepayId = json.getString("prepayid");
            payReq.nonceStr = json.getString("noncestr");
            payReq.timeStamp = json.getString("timestamp");
            payReq.packageValue = json.getString("packageValue");
            payReq.sign = json.getString("sign");
            api.sendReq(payReq);
            payMethodDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sticky subscriber: reports __finish_payment, then reloads user info and rewrites the count
     * in onUpdate, while a failed reload leaves the old count. ac is assigned in initData, so the
     * event has to arrive after initData has run.
     */
    @Subscribe (sticky = true)
    public void getOrder(QueryOrderEvent event) {
        sendUMengAppTrack("__finish_payment", currentProduct, orderId);
        ac.getInfo(new BaseActivity.InfoUpdateListener() {
            @Override
            public void onUpdate(UserInfoBean bean) {
                int leftTimes = getTimes();
                cardCount.setText(isLogin()? leftTimes + "" : "0");
            }

            @Override
            public void onFiled(String Msg) {

            }
        });

    }

    /**
     * Order number from the last successful createPayOrder, reported with __finish_payment.
     */
    private String orderId;

    /**
     * Same status handling as VipFragment1's handler, except SUCCESS reports the event first and
     * refreshes the count through getInfo's callback instead of changing the button text.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                manager.QueryOrder(new QueryListener() {
                    @Override
                    public void onSuccess(String msg, QueryListener listener) {
                        switch (msg) {
                            case "SUCCESS":
                                sendUMengAppTrack("__finish_payment", currentProduct, orderId);
                                ((BaseActivity) getActivity()).getInfo(new BaseActivity.InfoUpdateListener() {
                                    @Override
                                    public void onUpdate(UserInfoBean bean) {
                                        int leftTimes = getTimes();
                                        cardCount.setText(isLogin() ? leftTimes + "" : "0");
                                    }

                                    @Override
                                    public void onFiled(String error) {

                                    }
                                });
                                Toast.makeText(getContext(), "支付成功", Toast.LENGTH_SHORT).show();
                                payMethodDialog.dismiss();
                                break;
                            case "RETRY":
                                try {
                                    // 200 ms pause before re-querying with the same listener, so
                                    // RETRY repeats until SUCCESS, FAIL or an error.
                                    Thread.sleep(200);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                manager.QueryOrder(listener);
                                payMethodDialog.dismiss();
                                break;
                            case "FAIL":
                                Toast.makeText(getContext(), "支付失败", Toast.LENGTH_SHORT).show();
                                payMethodDialog.dismiss();
                                break;
                        }
                    }

                    @Override
                    public void onError(String err) {
                        Toast.makeText(getContext(), "订单查询异常", Toast.LENGTH_SHORT).show();
                    }
                });
            }
            payMethodDialog.dismiss();
        }
    };

    /**
     * currentProduct must be set by onCard or a tap before an order succeeds, since its name and
     * discount price are read here; requireContext throws if the fragment is detached.
     */
    protected void sendUMengAppTrack(String eventName, ProductBean.Result productBean, String orderNo) {
        Map<String, String> map = new HashMap<>();
        map.put("userid", SPUtil.getAssId(requireContext()));
        map.put("orderid", orderNo);
        map.put("item", productBean.getProductName());
        map.put("amount", productBean.getDiscountPrice());
        MobclickAgent.onEvent(requireContext(), eventName, map);
    }

    @Override
    protected int bindLayoutId() {
        return R.layout.fragment_vip2;
    }

    @Override
    protected void finishModule() {

    }
}

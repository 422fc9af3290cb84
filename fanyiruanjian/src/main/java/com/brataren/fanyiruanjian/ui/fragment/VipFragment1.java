/*
 * Shows the membership products as a row of selectable cards and runs the purchase. initData
 * registers a price listener on the host VipActivity and asks it to load products only while mList
 * is still null; each onVip callback rebuilds the cards and selects the first one. The pay button
 * opens PayMethodDialog for the selected product, and the dialog's confirm view, wired in
 * initToolbar, checks network and login before startPay asks PayManager to create an order. The
 * order string then goes either to an Alipay PayTask on a worker thread, whose result comes back
 * through handler for an order query, or to a WeChat pay request, whose success arrives as a
 * sticky EventBus event. currentProduct and orderId carry state between these steps so both
 * success paths can report the finished payment.
 */
package com.brataren.fanyiruanjian.ui.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ColorUtils;
import com.brataren.fanyiruanjian.R;
import com.brataren.fanyiruanjian.core.base.BaseActivity;
import com.brataren.fanyiruanjian.core.base.BaseFragment;
import com.brataren.fanyiruanjian.entity.event.WxPayVIpSuccessEvent;
import com.brataren.fanyiruanjian.pay.entity.ProductBean;
import com.brataren.fanyiruanjian.pay.listener.PayListener;
import com.brataren.fanyiruanjian.pay.listener.QueryListener;
import com.brataren.fanyiruanjian.pay.manager.PayManager;
import com.brataren.fanyiruanjian.ui.activity.VipActivity;
import com.brataren.fanyiruanjian.utils.MyUtils;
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

public class VipFragment1 extends BaseFragment {

    /**
     * Holds one inflated item_product view per product; each child's tag is its product id, which
     * the card click handler compares to find the selected card.
     */
    @BindView(R.id.llContainer)
    LinearLayout llContainer;
    @BindView(R.id.btn_start_pay)
    Button btnStartPay;
    /**
     * Last list delivered through onVip; it stays null until the first delivery, and initData uses
     * that null to decide whether to ask the activity for products.
     */
    private List<ProductBean.Result> mList;

    //当前选中的商品
    private ProductBean.Result currentProduct;

    /**
     * Created in initView and read by initToolbar, onViewClicked, startPay and the payment
     * callbacks, so initView has to run before initToolbar or the listener setup dereferences
     * null.
     */
    private PayMethodDialog payMethodDialog;
    /**
     * Used both to create the order in startPay and to query its status in handler.
     */
    private PayManager manager;

    @Override
    protected void initView() {
        // Pairs with unregister in onDestroy; because getOrder is a sticky subscriber, a
        // WxPayVIpSuccessEvent posted as sticky before this call is still delivered on
        // registration.
        EventBus.getDefault().register(this);

        payMethodDialog = new PayMethodDialog(getContext());

        manager = PayManager.getInstance(getContext());
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void initToolbar() {
        // Only with network and login does confirming start payment and close the dialog; a
        // logged-out user stays on the open dialog and is sent to login only when
        // MyUtils.isFastClick returns true.
        payMethodDialog.mLlOpen.setOnClickListener(view -> {
            // 网络可用并已登入执行支付
            if (isNetWork()) {
                if (isLogin()) {
                    startPay();
                    payMethodDialog.dismiss();
                }else{
                    // 登入框
                    if (MyUtils.isFastClick()) {
                        ((BaseActivity) getActivity()).goToLogin();
                    }
                }
            } else {
                // 提示未联网
                showToast("请检查网络是否连接");
            }
        });
    }

    @Override
    protected void initData() {
        // Text depends only on isVip; a VIP who taps the button gets a toast from onViewClicked
        // instead of the pay dialog.
        btnStartPay.setText(isVip() ? "您已开通会员权益" : "立即开通");

        // The cast means this fragment only works inside VipActivity; a fresh PriceListener is
        // passed to setListener on every initData call.
        VipActivity activity = (VipActivity) getActivity();
        activity.setListener(new VipActivity.PriceListener() {
            // Card-product results are ignored by this fragment.
            @Override
            public void onCard(String Msg, int code, List<ProductBean.Result> result) {

            }

            // Rebuilds the row from scratch: old cards are removed, mList keeps the new list and
            // each product gets a card tagged with its product id. With an empty list the row
            // stays empty and currentProduct keeps its previous value.
            @Override
            public void onVip(String Msg, int code, List<ProductBean.Result> result) {
                llContainer.removeAllViews();
                mList = result;
                for (int i = 0; i < result.size(); i++) {
                    ProductBean.Result product = result.get(i);

                    // Inflated with a null parent, so the item root's layout attributes are not
                    // applied and the params are set explicitly below.
                    View itemProduct = getLayoutInflater().inflate(R.layout.item_product, null);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.weight = 1;
                    itemProduct.setLayoutParams(layoutParams);
                    // This tag is what the click handler matches; two products sharing an id would
                    // both be highlighted on a click, with currentProduct set to the clicked one.
                    itemProduct.setTag(product.getProductId());

                    TextView tvProductName = itemProduct.findViewById(R.id.tvProductName);
                    TextView tvProductPrice = itemProduct.findViewById(R.id.tvProductPrice);
                    TextView tvProductDesc = itemProduct.findViewById(R.id.tvProductDesc);
                    TextView tvProductTag = itemProduct.findViewById(R.id.tvProductTag);
                    RelativeLayout rlContainer = itemProduct.findViewById(R.id.rlContainer);

                    tvProductName.setText(product.getProductName());
                    // Shows the discount price string after the yuan sign, e.g. a discount price
                    // of "68" displays as ￥68.
                    tvProductPrice.setText("￥" + product.getDiscountPrice());
                    tvProductDesc.setText(product.getRemarks());
                    // A null or empty tag hides the badge with INVISIBLE, which keeps the badge's
                    // space in the layout.
                    if (!TextUtils.isEmpty(product.getTag())) {
                        tvProductTag.setText(product.getTag());
                        tvProductTag.setVisibility(View.VISIBLE);
                    } else {
                        tvProductTag.setVisibility(View.INVISIBLE);
                    }
                    // Selection walks every card: the one whose tag equals this product's id
                    // becomes currentProduct and gets the highlighted backgrounds and white text,
                    // and every other card is reset to the unselected look.
                    itemProduct.setOnClickListener(view -> {
                        for (int j = 0; j < llContainer.getChildCount(); j++) {
                            View childAt = llContainer.getChildAt(j);
                            RelativeLayout rl = childAt.findViewById(R.id.rlContainer);
                            TextView tv = childAt.findViewById(R.id.tvProductDesc);
                            if (TextUtils.equals((String) childAt.getTag(), product.getProductId())) {
                                //选中
                                currentProduct = product;
                                rl.setBackgroundResource(R.drawable.shape_blue4);
                                tv.setBackgroundResource(R.drawable.shape_bg_vip_tag2);
                                tv.setTextColor(ColorUtils.getColor(android.R.color.white));
                            } else {
                                rl.setBackgroundResource(R.drawable.shape_vip_f);
                                tv.setBackgroundResource(R.drawable.shape_bg_vip_tag3);
                                tv.setTextColor(getResources().getColor(R.color.color_ff999999));
                            }
                        }
                    });
                    //默认选中一
                    if (i == 0) {
                        // The first card is preselected without a click, so after each non-empty
                        // rebuild currentProduct is the first product and any earlier choice is
                        // dropped.
                        currentProduct = product;
                        rlContainer.setBackgroundResource(R.drawable.shape_blue4);
                        tvProductDesc.setBackgroundResource(R.drawable.shape_bg_vip_tag2);
                        tvProductDesc.setTextColor(ColorUtils.getColor(android.R.color.white));
                    }
                    llContainer.addView(itemProduct);
                }
            }
        });

        // mList is only assigned in onVip, so products are requested until the first delivery;
        // later initData calls keep the existing cards.
        if (mList == null) {
            activity.doProduct();
        }
    }

    @OnClick({R.id.btn_start_pay})
    public void onViewClicked(View view) {
        // Not logged in leads to login; a logged-in VIP gets a toast; otherwise the dialog opens
        // for the selected product, or a toast asks for a choice when no product has arrived yet.
        if (view.getId() == R.id.btn_start_pay) {
            if (isLogin()) {
                if (isVip()){
                    showToast("您已开通会员权益");

                }else {
                    if (currentProduct != null) {
                        payMethodDialog.setPbean(currentProduct);
                        payMethodDialog.show();
                    } else {
                        showToast("请选择会员类型");
                    }
                }
            } else {
                // 登入
                ((BaseActivity) getActivity()).goToLogin();
            }
        }else{
            //不可能的
            Log.e(TAG,"vipfragment1_default");
        }
    }

    /**
     * The payment type comes from the dialog's Alipay image: selected means ALIPAY, anything else
     * WECHAT_PAY. currentProduct is dereferenced here; the dialog is only shown by onViewClicked
     * when it is non-null.
     */
    private void startPay() {
        String type = payMethodDialog.imgAlipay.isSelected() ? "ALIPAY" : "WECHAT_PAY";
        manager.createPayOrder(currentProduct.getProductId(), type, new PayListener() {
            @Override
            public void onSuccess(String orderNo) {
                try {
                    // UMeng数据上报
                    sendUMengAppTrack("__submit_payment", currentProduct, orderNo);
                    // Stored so the finish-payment event, sent later from handler or getOrder, can
                    // report the same order number.
                    orderId = orderNo;
                    sendPay(orderNo, payMethodDialog.imgAlipay);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String err) {
                showToast(err);
            }
        });
    }

    /**
     * Order number from the last successful createPayOrder; read when the __finish_payment event
     * is sent.
     */
    private String orderId;

    /**
     * 获取到参数后开始支付
     */
    private void sendPay(String info, ImageView imageView) throws JSONException {
        // The same string is read per method: for Alipay it goes unchanged to PayTask.payV2 as the
        // order info; for WeChat it must be a JSON object with appid, partnerid, prepayid,
        // noncestr, timestamp, packageValue and sign, and any missing key throws JSONException
        // back to startPay.
        if (imageView.isSelected()) {
            final Runnable payRunnable = new Runnable() {

                @Override
                public void run() {
                    // 构造PayTask 对象
                    PayTask alipay = new PayTask((VipActivity) getContext());
                    // 调用支付接口，获取支付结果
                    Map<String, String> result = alipay.payV2(info, true);
                    // The result map is posted as what 1; handler only uses that code to trigger
                    // an order query and never reads msg.obj.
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
            // The WeChat request completes outside this method; its success is handled by getOrder
            // when a WxPayVIpSuccessEvent arrives, not by handler.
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
        }
    }

    /**
     * For what 1 it queries the order: SUCCESS refreshes user info, updates the button, reports
     * __finish_payment and toasts; FAIL toasts; any other status string does nothing. The dialog
     * is dismissed for every message that reaches handleMessage.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                manager.QueryOrder(new QueryListener() {
                    @Override
                    public void onSuccess(String msg, QueryListener listener) {
                        switch (msg) {
                            case "SUCCESS":
                                ((BaseActivity) getActivity()).getInfo(null);
                                btnStartPay.setText("您已开通会员权益");
                                sendUMengAppTrack("__finish_payment", currentProduct, orderId);
                                Toast.makeText(getContext(), "支付成功", Toast.LENGTH_SHORT).show();
                                payMethodDialog.dismiss();
                                break;
                            case "RETRY":
                                try {
                                    // 200 ms pause, then the same listener re-queries, so RETRY
                                    // repeats until the query returns SUCCESS, FAIL or an error.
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
     * Sticky WeChat success handler: refreshes user info, marks the button as activated and
     * reports __finish_payment with currentProduct and orderId, both of which must already be set
     * or the report fails on null.
     */
    @Subscribe(sticky = true)
    public void getOrder(WxPayVIpSuccessEvent event) {
        ((BaseActivity) getActivity()).getInfo(null);
        btnStartPay.setText("您已开通会员权益");
        sendUMengAppTrack("__finish_payment", currentProduct, orderId);
        payMethodDialog.dismiss();
    }

    /**
     * Scales the view uniformly over 200 ms, e.g. a scale of 1.1 enlarges it by 10%.
     */
    private void animate(View view, float scale) {
        view.animate().scaleX(scale).scaleY(scale).setDuration(200).start();
    }

    /**
     * Posted on handler as a runnable, so Handler dispatch runs it directly and handleMessage,
     * with its dialog dismiss, is not called for it.
     */
    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            initData();
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Re-runs initData 500 ms after resuming, e.g. after returning from login, so the button
        // text and the activity listener are refreshed. A pause before then cancels it.
        handler.postDelayed(refresh,500);
    }

    @Override
    public void onPause() {
        // Removing the pending refresh keeps initData from running while the fragment is paused.
        handler.removeCallbacks(refresh);
        super.onPause();
    }

    /**
     * Builds the analytics map from the stored user id, the order number and the product's name
     * and discount price; productBean must be non-null, and requireContext throws
     * IllegalStateException if the fragment is detached.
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
        return R.layout.fragment_vip1;
    }

    @Override
    protected void finishModule() {

    }
}

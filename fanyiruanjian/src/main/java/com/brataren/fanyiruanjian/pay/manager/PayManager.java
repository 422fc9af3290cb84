/*
 * Runs the payment flow as chained asynchronous requests through one Retrofit service.
 * getPayChannel asks for the payment channels, then getProduct fetches the products and reports
 * them to the ChannelListener. createPayOrder creates an order and keeps its id in oId, then
 * submitOrder gets the pay info for the PayListener. QueryOrder later checks the order stored in
 * oId. Every request runs on the io scheduler and calls back on the main thread. The singleton
 * keeps the listeners and the order id between calls, so a query must follow a successful order
 * creation, and a new flow replaces the listeners and id of the one before it.
 */
package com.brataren.fanyiruanjian.pay.manager;

import android.content.Context;

import com.google.gson.Gson;
import com.brataren.fanyiruanjian.MyApplication;
import com.brataren.fanyiruanjian.api.Api;
import com.brataren.fanyiruanjian.api.ApiService;
import com.brataren.fanyiruanjian.pay.entity.PayCannelBean;
import com.brataren.fanyiruanjian.pay.entity.ProductBean;
import com.brataren.fanyiruanjian.pay.listener.ChannelListener;
import com.brataren.fanyiruanjian.pay.listener.PayListener;
import com.brataren.fanyiruanjian.pay.listener.QueryListener;
import com.brataren.fanyiruanjian.pay.params.PayParams;
import com.brataren.fanyiruanjian.utils.MyUtils;
import com.brataren.fanyiruanjian.utils.RetrofitUtils;
import com.brataren.fanyiruanjian.utils.SPUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 支付流程设计：
 * 1 -- 查询支付渠道
 * 2 -- 查询商品列表
 * 3 -- 创建订单
 * 4 -- 提交订单，并成功打开支付界面
 * 5 -- 支付成功，遍历查询订单支付状态
 */
public class PayManager {

    /**
     * There is one manager per process, built with the first caller's context and kept for all
     * later calls.
     */
    private static PayManager mPayManager;
    private final ApiService.pay pay;
    private Context mContext;
    private PayListener mPayListener;
    /**
     * Set by getPayChannel and read by getProduct, which has no listener parameter of its own.
     */
    private ChannelListener mListener;
    /**
     * Null until an order is created successfully. A query made before then sends no orderId
     * field, because Gson omits null values.
     */
    private String oId;

    private PayManager(Context context) {
        this.mContext = context;
        pay = RetrofitUtils.getInstance(false).netCreate(ApiService.pay.class);
    }

    public static PayManager getInstance(Context context) {
        if (mPayManager == null) {
            synchronized (PayManager.class) {
                if (mPayManager == null) {
                    mPayManager = new PayManager(context);
                }
            }
        }
        return mPayManager;
    }


    /**
     * 1. 查询支付渠道
     */
    public void getPayChannel(ChannelListener listener) {
        mListener = listener;
        pay.PAY_CHANNEL(new PayParams(mContext).toBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    // When the response is not successful, neither listener method is called.
                    if (bean.isSuccess()) {
                        List<PayCannelBean.ResultBean> result = bean.getResult();
                        if (result != null) {
                            // One channel passes that channel's type and the count 1. Two channels
                            // pass "all" and 2. Any other size matches no case and reports
                            // nothing.
                            switch (result.size()) {
                                case 1://只有一个渠道,直接查询商品列表
                                    getProduct(result.get(0).getType(), 1);
                                    break;
                                case 2://都有，查询所有的
                                    getProduct("all", 2);
                                    break;
                                case 0:
                                    listener.onError("支付渠道null");
                                    break;
                            }
                        } else {
                            listener.onError("支付渠道异常");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        listener.onError("查询支付渠道失败");
                    }
                });
    }

    /**
     * 2-查询商品列表
     */
    private void getProduct(String type, int number) {
        // The type and number are not sent to the server; the request body is the same PayParams
        // as the channel query, and both values are only handed on to the listener.
        pay.PRODUCT_LIST(new PayParams(mContext).toBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.getSuccess()) {
                        // Only the first product is checked for null, and the full list is passed
                        // on.
                        ProductBean.Result resultBean = bean.getResult().get(0);
                        if (resultBean != null) {//得到价格，和价格有关的其他信息
                            mListener.onSuccess(type, number, bean.getResult());
                        } else {
                            mListener.onError("查询价格信息null");
                        }
                    } else {
                        mListener.onError("查询价格信息异常");
                    }
                }, e -> {
                    mListener.onError("查询价格信息失败--" + e.getMessage());
                });
    }


    /**
     * 3-创建订单
     */
    public void createPayOrder(String productId, String payChannel, PayListener payListener) {
        // Kept in a field so that submitOrder, which runs later in a separate callback, can report
        // to the same listener.
        mPayListener = payListener;
        //创建订单
        pay.PAY_CREATE(new CreateOrderParams(mContext, productId).toBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.isSuccess()) {
                        // The id must be stored before submitOrder runs, because SubmitParams
                        // reads it, and QueryOrder later reuses it.
                        oId = bean.getResult();
                        submitOrder(payChannel);

                    } else {
                        mPayListener.onError(bean.getErrorMsg());
                    }
                }, e -> {
                    mPayListener.onError("创建订单失败");
                });
    }

    /**
     * 4-提交订单
     */
    private void submitOrder(String payChannel) {
        pay.PAY_SUBMIT_ORDER(new SubmitParams(oId, payChannel).toBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.isSuccess()) {
                        String pay_info = bean.getResult().getPayInfo();
                        mPayListener.onSuccess(pay_info);
                    } else {
                        mPayListener.onError("提交订单异常");
                    }
                }, e -> {
                    mPayListener.onError("提交订单失败");
                });
    }

    /**
     * 5-查询支付订单状态
     */
    public void QueryOrder(QueryListener listener1) {
        // Always queries the order from the most recent successful createPayOrder, because oId
        // holds only one id.
        pay.PAY_QUERY_ORDER(new QueryParams(mContext, oId).toBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean != null) {
                        if (bean.isSuccess()) {
                            // The listener gets the result code together with a reference to
                            // itself.
                            listener1.onSuccess(bean.getResult().getResultCode(), listener1);
                        } else {
                            listener1.onError("查询订单异常");
                        }

                    } else {
                        listener1.onError("查询订单null");
                    }

                }, e -> {
                    listener1.onError("查询订单失败");
                });
    }


    /**
     * 查询订单状态接口
     */
    class QueryParams {
        protected String brand;
        private String orderId;
        protected String accountId;
        protected String channel;
        protected String deviceModel;
        protected String deviceType;
        protected String appName;
        protected String uuid;
        protected String version;

        /**
         * The field initializer runs before the constructor body, so the head image is read from
         * the application when the object is constructed.
         */
        protected String headImg = MyApplication.mApp.userHead;

        public QueryParams(Context context, String orderId) {
            this.orderId = orderId;
            this.accountId = SPUtil.getAssId(context);
            this.appName = "YINGYUFANYIGUAN_ELNORIO";
            this.brand = Api.BRAND;
            this.channel = Api.getChannel(context);
            this.deviceModel = Api.DEVICE_MODEL;
            this.deviceType = "ANDROID";
            this.uuid = Api.UUID;
            this.version = MyUtils.getAppVersionName(context);
        }

        RequestBody toBody() {
            Gson gson = new Gson();
            String json = gson.toJson(this);
            return FormBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        }
    }

    /**
     * Adds productId to the fields it inherits from PayParams. Gson also serializes the superclass
     * fields, so the body holds both.
     */
    private class CreateOrderParams extends PayParams {
        protected String productId;

        public CreateOrderParams(Context context, String productId) {
            super(context);
            this.productId = productId;
        }

        @Override
        public RequestBody toBody() {
            Gson gson = new Gson();
            String json = gson.toJson(this);
            return FormBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        }
    }

    /**
     * The submit body carries only the order, the channel, the app id, the account and the app
     * name, with none of the device data the other requests send.
     */
    private class SubmitParams {
        protected String orderId;
        protected String payChannel;
        protected String appId = "";

        protected String accountId;
        protected String appName;

        public SubmitParams(String oId, String payChannel) {
            this.orderId = oId;
            this.payChannel = payChannel;
            this.appName = "YINGYUFANYIGUAN_ELNORIO";
            // The account is read through the enclosing manager's stored context, because this
            // constructor takes no context.
            this.accountId = SPUtil.getAssId(mContext);
        }

        public RequestBody toBody() {
            Gson gson = new Gson();
            String json = gson.toJson(this);
            return FormBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        }

        public Map<String, String> toMap() {
            return null;
        }
    }
}

/*
 * Builds the common fields for payment channel and product list requests and serializes them as
 * JSON. Unlike the account parameters it carries no token and no language. These requests identify
 * the user by account id plus device fields.
 */
package com.brataren.fanyiruanjian.pay.params;

import android.content.Context;

import com.google.gson.Gson;
import com.brataren.fanyiruanjian.api.Api;
import com.brataren.fanyiruanjian.utils.MyUtils;
import com.brataren.fanyiruanjian.utils.SPUtil;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 支付渠道、商品列表的请求参数
 */
public class PayParams {
    protected String accountId;
    protected String appName;
    protected String brand;
    protected String channel;
    protected String deviceModel;
    protected String deviceType;
    protected String uuid;
    protected String version;

    public PayParams(Context context) {
        this.accountId = SPUtil.getAssId(context);
        this.appName = "YINGYUFANYIGUAN_ELNORIO";
        this.brand = Api.BRAND;
        this.channel = Api.getChannel(context);
        this.deviceModel = Api.DEVICE_MODEL;
        this.deviceType = "ANDROID";
        this.uuid = Api.UUID;
        this.version = MyUtils.getAppVersionName(context);
    }

    public RequestBody toBody() {
        Gson gson = new Gson();
        String json = gson.toJson(this);
        // FormBody.create is the static factory inherited from RequestBody, so the body is the raw
        // JSON string with a JSON media type, not form-encoded fields.
        return FormBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }
}

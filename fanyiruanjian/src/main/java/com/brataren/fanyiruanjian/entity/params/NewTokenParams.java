/*
 * Builds the JSON body for a request that identifies the current account and device. The
 * constructor takes a snapshot of the account id, token and UUID from shared preferences, the
 * mobile number from the application object, and the brand, model and channel from Api. toBody
 * then serializes the whole object with Gson.
 */
package com.brataren.fanyiruanjian.entity.params;

import android.content.Context;

import com.google.gson.Gson;
import com.brataren.fanyiruanjian.MyApplication;
import com.brataren.fanyiruanjian.api.Api;
import com.brataren.fanyiruanjian.utils.MyUtils;
import com.brataren.fanyiruanjian.utils.SPUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class NewTokenParams {
    protected String accountId;
    protected String appName;
    protected String token;
    protected String mobile;
    protected String channel;
    protected String brand;
    protected String deviceModel;
    protected String deviceType;
    protected String version;
    protected String uuid;
    /**
     * The constructor does not set language, so every request sends "zh".
     */
    protected String language = "zh";

    public NewTokenParams(Context context) {
        this.accountId = SPUtil.getAssId(context);
        this.appName = "YINGYUFANYIGUAN_ELNORIO";
        this.token = SPUtil.getToken(context);
        this.brand = Api.BRAND;
        this.mobile = MyApplication.mApp.mobile;
        this.channel = Api.getChannel(context);
        this.deviceModel = Api.DEVICE_MODEL;
        this.deviceType = "ANDROID";
        // The UUID is read from preferences under "UUID_STR" and defaults to an empty string,
        // while TimeParams takes Api.UUID instead.
        this.uuid = SPUtil.getString(context, "UUID_STR","");
        this.version = MyUtils.getAppVersionName(context);
    }

    public RequestBody toBody() {
        Gson gson = new Gson();
        // Gson writes every non-transient field, protected ones included, under its field name,
        // and it leaves out fields that are null.
        return RequestBody.create(MediaType.parse("application/json;charset=utf-8"), gson.toJson(this));
    }
}

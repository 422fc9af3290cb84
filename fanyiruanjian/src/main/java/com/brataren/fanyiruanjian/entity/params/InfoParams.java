/*
 * Builds the common account and device fields for account requests and turns them into a JSON
 * request body. The constructor fills every field but language from stored preferences, Api
 * constants and the app version, so each new instance reflects the current login. Subclasses add
 * their own fields, which toBody writes into the same JSON object.
 */
package com.brataren.fanyiruanjian.entity.params;

import android.content.Context;

import com.google.gson.Gson;
import com.brataren.fanyiruanjian.api.Api;
import com.brataren.fanyiruanjian.utils.MyUtils;
import com.brataren.fanyiruanjian.utils.SPUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 账号相关请求的公共参数（用户信息、注销等）
 */
public class InfoParams {
    protected String accountId;
    protected String appName;
    protected String token;
    protected String brand;
    protected String channel;
    protected String deviceModel;
    protected String deviceType;
    protected String uuid;
    protected String version;
    protected String language = "zh";

    public InfoParams(Context context) {
        this.accountId = SPUtil.getAssId(context);
        this.appName = "YINGYUFANYIGUAN_ELNORIO";
        this.token = SPUtil.getToken(context);
        this.brand = Api.BRAND;
        this.channel = Api.getChannel(context);
        this.deviceModel = Api.DEVICE_MODEL;
        this.deviceType = "ANDROID";
        this.uuid = Api.UUID;
        this.version = MyUtils.getAppVersionName(context);
    }

    /**
     * Gson serializes the runtime class, so a subclass's fields are included; fields left null are
     * omitted under Gson's default settings.
     */
    public RequestBody toBody() {
        Gson gson = new Gson();
        return RequestBody.create(MediaType.parse("application/json;charset=utf-8"), gson.toJson(this));
    }
}

/*
 * Request body for one-click login: the authorization token plus app name, brand, channel, device
 * model, device type, uuid and app version. The constructor fills these from Api values and the
 * context. convert2RequestBody serializes every field with Gson into a UTF-8 JSON body.
 */
package com.brataren.fanyiruanjian.entity.bean.common;

import android.content.Context;

import com.google.gson.Gson;
import com.brataren.fanyiruanjian.api.Api;
import com.brataren.fanyiruanjian.utils.MyUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 一键登录请求参数：闪验token + 设备信息
 */
public class OneClickInviteLoginParams {
    protected String token;
    protected String appName;
    protected String brand;
    protected String channel;
    protected String deviceModel;
    protected String deviceType;
    protected String uuid;
    protected String version;

    public OneClickInviteLoginParams(String token, Context context) {
        this.token = token;
        this.appName = "YINGYUFANYIGUAN_ELNORIO";
        this.brand = Api.BRAND;
        this.channel = Api.getChannel(context);
        this.deviceModel = Api.DEVICE_MODEL;
        this.deviceType = "ANDROID";
        this.uuid = Api.UUID;
        this.version = MyUtils.getAppVersionName(context);
    }

    public RequestBody convert2RequestBody() {
        // Gson writes the field names as JSON keys, so renaming a field changes what the server
        // receives.
        return RequestBody.create(MediaType.parse("application/json;charset=utf-8"), new Gson().toJson(this));
    }
}

/*
 * Builds a JSON request body that carries a caller-supplied count of times along with the account,
 * app, device, channel and version data collected at construction. The language and group type are
 * fixed defaults, and toBody serializes the whole object with Gson.
 */
package com.brataren.fanyiruanjian.entity.params;

import android.content.Context;

import com.google.gson.Gson;
import com.brataren.fanyiruanjian.api.Api;
import com.brataren.fanyiruanjian.utils.MyUtils;
import com.brataren.fanyiruanjian.utils.SPUtil;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class TimeParams {
    protected String accountId;
    protected String appName;
    protected String brand;
    protected String channel;
    protected String deviceModel;
    protected String deviceType;
    protected String uuid;
    /**
     * The count comes unchanged from the constructor argument and is sent as a JSON number.
     */
    protected int times;
    protected String version;
    protected String language = "zh";
    protected String groupType = "TYPE_TWO";

    public TimeParams(Context context, int times) {
        this.accountId = SPUtil.getAssId(context);
        this.appName = "YINGYUFANYIGUAN_ELNORIO";
        this.brand = Api.BRAND;
        this.channel = Api.getChannel(context);
        this.deviceModel = Api.DEVICE_MODEL;
        this.deviceType = "ANDROID";
        // Unlike NewTokenParams, this class takes the UUID from Api.UUID rather than from
        // preferences, and it sends no token or mobile number.
        this.uuid = Api.UUID;
        this.version = MyUtils.getAppVersionName(context);
        this.times = times;
    }

    public RequestBody toBody() {
        Gson gson = new Gson();
        String json = gson.toJson(this);
        // FormBody.create resolves to the inherited RequestBody.create, so the body is raw JSON
        // with a JSON media type, not form-encoded.
        return FormBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }

    public Map<String, String> toMap() {
        return null;
    }
}

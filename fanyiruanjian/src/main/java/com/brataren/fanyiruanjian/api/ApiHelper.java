package com.brataren.fanyiruanjian.api;

import android.content.Context;

import com.google.gson.JsonObject;
import com.brataren.fanyiruanjian.utils.MyUtils;

/**
 * 加密接口（RetrofitUtils.getInstance2）的公共参数与密钥
 */
public class ApiHelper {

    /**
     * AES key of the header parameters (placeholder, 16 characters: AES-128)
     */
    public static final String HEADER_KEY = "YOUR_HEADERS_KEY";

    /**
     * AES key of the body parameter "vs" (placeholder, 16 characters: AES-128)
     */
    public static final String BODY_KEY = "YOUR_REQBODY_KEY";

    /**
     * 设备公共参数，toString() 后加密放入请求头
     */
    public static JsonObject baseParams(Context context) {
        JsonObject params = new JsonObject();
        params.addProperty("appName", "YINGYUFANYIGUAN_ELNORIO");
        params.addProperty("brand", Api.BRAND);
        params.addProperty("channel", Api.getChannel(context));
        params.addProperty("deviceModel", Api.DEVICE_MODEL);
        params.addProperty("deviceType", "ANDROID");
        params.addProperty("uuid", Api.UUID);
        params.addProperty("version", MyUtils.getAppVersionName(context));
        return params;
    }
}

/*
 * Holds the endpoint roots, device fields read from android.os.Build, and mutable statics that
 * screens write at runtime.
 */
package com.brataren.fanyiruanjian.api;

import android.content.Context;
import android.os.Build;

import com.brataren.fanyiruanjian.utils.MyUtils;

public class Api {

    /**
     * 自家服务器（账号、支付、配置）
     */
    public static final String BASE_URL = "https://api.example/";

    /**
     * 百度翻译开放平台（文本翻译、文档翻译）
     */
    public static final String BAIDU_TRANSLATE_URL = "https://api.fanyi.baidu.com/";

    /**
     * Build fields are read once, when the class loads, and go into the encrypted request headers
     * through ApiHelper.baseParams.
     */
    public static final String BRAND = Build.BRAND;

    public static final String DEVICE_MODEL = Build.MODEL;

    /**
     * 设备标识 OAID，HomeActivity 启动时填写
     */
    public static String UUID = "";

    /**
     * 当前正在选择的语言：0 源语言，1 目标语言（也是 LanguageActivity 的 requestCode）
     */
    public static int LANGUAGE_CURRENT = 0;

    /**
     * 渠道名
     */
    public static String getChannel(Context context) {
        // The channel name is looked up through MyUtils on every call and is not cached here.
        return MyUtils.getChannelName(context);
    }
}

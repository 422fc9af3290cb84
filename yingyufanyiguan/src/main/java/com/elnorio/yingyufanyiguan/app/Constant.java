/*
 * App-wide constants shared through static fields: identifiers sent to the server, local asset
 * page URLs, channel and package names, plus a few mutable fields for the signed-in state.
 */
package com.elnorio.yingyufanyiguan.app;

public class Constant {

    public static final String APP_NAME = "YINGYUFANYIGUAN_ELNORIO";
    public static final String ACCOUNT = "ACCOUNT";
    /**
     * Mutable statics, not constants: any class can overwrite them at runtime, and they start as
     * non-VIP with account 1.
     */
    public static Boolean isVip = false;
    public static String vipType = "";
    public static Long accountId = 1L;
    // 翻译服务
    public static final String TRANSLATION_APPID = "YOUR_TRANSLATION_APPID";
    public static final String TRANSLATION_SECRET = "YOUR_TRANSLATION_SECRET";

    /**
     * Pages bundled in the APK's assets folder and loaded by URL rather than over the network.
     */
    public static final String HTML_WEB_PRIVACY = "file:///android_asset/html/privacy.html";
    public static final String HTML_WEB_PAYMENT = "file:///android_asset/html/payment.html";
    public static final String HTML_WEB_NOTWORK = "file:///android_asset/html/network.html";

    public static final String APP_CHANNEL = "test";
    public static final String APK_NAME = "yingyufanyiguan.apk";

}

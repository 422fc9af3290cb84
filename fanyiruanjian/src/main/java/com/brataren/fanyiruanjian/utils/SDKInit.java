/*
 * Offers a lazily created singleton whose init starts the analytics SDK and the one-key login SDK.
 * Pre-fetching is chained onto the login SDK's asynchronous init callback, so it runs only after
 * that init reports back.
 */
package com.brataren.fanyiruanjian.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.umeng.commonsdk.UMConfigure;

/**
 * 用户同意隐私政策后再初始化的第三方 SDK
 */
public class SDKInit {

    private static final String TAG = "SDKInit";

    /**
     * 闪验 appId（占位）
     */
    private static final String SHANYAN_APP_ID = "YOUR_SHANYAN_APP_ID";

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile SDKInit instance;

    private SDKInit() {
    }

    public static SDKInit getInstance() {
        if (instance == null) {
            synchronized (SDKInit.class) {
                if (instance == null) {
                    instance = new SDKInit();
                }
            }
        }
        return instance;
    }

    public void init(Activity activity) {
        // The application context outlives the activity, so the asynchronous callbacks below do
        // not keep the activity alive.
        final Context context = activity.getApplicationContext();
        // 友盟：appkey 与渠道取清单 meta-data UMENG_APPKEY / UMENG_CHANNEL
        UMConfigure.init(context, UMConfigure.DEVICE_TYPE_PHONE, "");
        // 闪验：初始化成功（1022）后预取号，结果码存为 "pre_code"，goToLogin 据此决定是否拉起授权页
        OneKeyLoginManager.getInstance().init(context, SHANYAN_APP_ID, (code, result) -> {
            Log.d(TAG, "shanyan init: " + code + " " + result);
            if (code == 1022) {
                OneKeyLoginManager.getInstance().getPhoneInfo((preCode, preResult) ->
                        SPUtil.putInt(context, "pre_code", preCode));
            }
        });
    }
}

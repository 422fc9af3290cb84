// Stands in for OneKeyLoginManager of the Shanyan one-key login SDK (com.chuanglan.shanyan_sdk), which no
// registry serves. Plain stand-in for the sign-in service: one-key login needs the carrier's network and
// SIM, which are not to be had, so initialisation, number pre-fetch and the auth page all report failure
// (code 1023, never the success codes 1022/1000) and the app falls back to its own phone/code login.
// Results reach the listeners on the main thread.
package com.chuanglan.shanyan_sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

public class OneKeyLoginManager {
    public static final int CODE_FAILED = 1023;
    private static final String NO_CARRIER = "{\"innerCode\":-1,\"innerDesc\":\"no carrier network or SIM for one-key login\"}";
    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();

    private final Handler main = new Handler(Looper.getMainLooper());

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, InitListener listener) {
        main.post(() -> listener.getInitStatus(CODE_FAILED, NO_CARRIER));
    }

    public void getPhoneInfo(GetPhoneInfoListener listener) {
        main.post(() -> listener.getPhoneInfoStatus(CODE_FAILED, NO_CARRIER));
    }

    /** The auth page never opens here, so its look is not kept. */
    public void setAuthThemeConfig(ShanYanUIConfig config) {
    }

    /** The auth page cannot open without a pre-fetched number: only the open listener hears, with the failure. */
    public void openLoginAuth(boolean isFinish, OpenLoginAuthListener openLoginAuthListener, OneKeyLoginListener oneKeyLoginListener) {
        main.post(() -> openLoginAuthListener.getOpenLoginAuthStatus(CODE_FAILED, NO_CARRIER));
    }

    /** No auth page is ever open here, so there is none to close. */
    public void finishAuthActivity() {
    }

    /** Drops the results not yet delivered to their listeners. */
    public void removeAllListener() {
        main.removeCallbacksAndMessages(null);
    }
}

package com.brataren.fanyiruanjian.utils.uuid;

import android.content.Context;
import android.text.TextUtils;

import com.brataren.fanyiruanjian.api.Api;
import com.brataren.fanyiruanjian.utils.SPUtil;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

/**
 * 设备标识 OAID（移动安全联盟 MSA SDK）
 */
public class UUidUtils {

    private static final String KEY_OAID = "oaid";

    /**
     * Asks the MSA SDK for the OAID and returns the last one it gave ("" before any). The SDK may
     * answer later; that answer is stored and put into Api.UUID.
     */
    public static String getOaid(Context context) {
        final Context appContext = context.getApplicationContext();
        MdidSdkHelper.InitSdk(appContext, false, new IIdentifierListener() {
            @Override
            public void OnSupport(boolean isSupport, IdSupplier supplier) {
                if (isSupport && supplier != null && !TextUtils.isEmpty(supplier.getOAID())) {
                    SPUtil.putString(appContext, KEY_OAID, supplier.getOAID());
                    Api.UUID = supplier.getOAID();
                }
            }
        });
        return SPUtil.getString(appContext, KEY_OAID, "");
    }
}

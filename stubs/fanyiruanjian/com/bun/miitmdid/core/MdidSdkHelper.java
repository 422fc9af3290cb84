// Stands in for MdidSdkHelper of the MSA OAID SDK (com.bun.miitmdid), which no registry serves. Plain
// stand-in for the device-id service: the device-id providers of the phone makers are not to be had, so
// it reports the device as not supported, with empty ids, at once (before InitSdk returns).
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.content.ContextKeeper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

public class MdidSdkHelper {

    /** Returns ErrorCode.INIT_ERROR_DEVICE_NOSUPPORT. */
    public static int InitSdk(Context context, boolean isGetOAID, IIdentifierListener listener) {
        ContextKeeper.setContext(context.getApplicationContext());
        listener.OnSupport(false, new IdSupplier() {
            @Override
            public boolean isSupported() {
                return false;
            }

            @Override
            public String getOAID() {
                return "";
            }
        });
        return ErrorCode.INIT_ERROR_DEVICE_NOSUPPORT;
    }
}

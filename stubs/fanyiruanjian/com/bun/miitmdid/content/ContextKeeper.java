// Stands in for ContextKeeper of the MSA OAID SDK (com.bun.miitmdid), which no registry serves: keeps the
// application-wide Context handed to JLibrary.InitEntry or MdidSdkHelper.InitSdk.
package com.bun.miitmdid.content;

import android.content.Context;

public class ContextKeeper {
    private static Context applicationContext;

    public static void setContext(Context context) {
        applicationContext = context;
    }

    /** null until JLibrary.InitEntry or MdidSdkHelper.InitSdk has run. */
    public static Context getApplicationContext() {
        return applicationContext;
    }
}

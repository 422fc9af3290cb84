// Stands in for JLibrary of the MSA OAID SDK (com.bun.miitmdid), which no registry serves: the SDK's entry,
// called from Application.attachBaseContext with the base Context, which it keeps for ContextKeeper.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.content.ContextKeeper;

public class JLibrary {

    public static void InitEntry(Context base) {
        ContextKeeper.setContext(base);
    }
}

// Stands in for IdSupplier of the MSA OAID SDK (com.bun.miitmdid), which no registry serves: the device ids.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    boolean isSupported();

    /** "" when not supported. */
    String getOAID();
}

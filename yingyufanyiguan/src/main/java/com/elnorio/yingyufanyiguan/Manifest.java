/*
 * Holds the app's one custom permission name as a string constant, grouped like Android's
 * generated Manifest class.
 */
package com.elnorio.yingyufanyiguan;

public final class Manifest {

    public static final class permission {
        /**
         * Bridge permission.
         */
        public static final String bridge = "com.elnorio.yingyufanyiguan.andpermission.bridge";
    }
}

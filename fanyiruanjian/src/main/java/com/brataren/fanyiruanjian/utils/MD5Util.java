/*
 * Hands string hashing to MD5Utils.encode, which hashes the UTF-8 bytes.
 */
package com.brataren.fanyiruanjian.utils;

public class MD5Util {

    /**
     * 32 位小写 MD5
     */
    public static String getMD5String(String str) {
        return MD5Utils.encode(str);
    }
}

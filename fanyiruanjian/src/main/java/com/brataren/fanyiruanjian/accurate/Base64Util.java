/*
 * Encodes bytes as one Base64 line; NO_WRAP leaves out every line break.
 */
package com.brataren.fanyiruanjian.accurate;

import android.util.Base64;

/**
 * Base64 编码（百度AI接口的图片参数）
 */
public class Base64Util {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}

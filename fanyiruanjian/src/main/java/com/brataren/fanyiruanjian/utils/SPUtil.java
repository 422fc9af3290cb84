/*
 * Reads and writes typed values in one private SharedPreferences file, fanyiruanjian_config, and
 * adds named accessors for the login token and the account id. Every write uses apply, which
 * updates memory at once and writes to disk in the background without reporting failure.
 */
package com.brataren.fanyiruanjian.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 工具类
 */
public class SPUtil {

    private static final String FILE_NAME = "fanyiruanjian_config";

    private static final String KEY_TOKEN = "token";
    private static final String KEY_ACCOUNT_ID = "accountId";

    /**
     * Read when no user is logged in.
     */
    private static final String TOKEN_NULL = "token_null";
    private static final String ACCOUNT_ID_NULL = "accountId_null";

    private static SharedPreferences sp(Context context) {
        // The platform caches the preferences object for each file name, so calling this
        // repeatedly returns the same instance.
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        // Reading a key that was stored with another type, such as getInt on a String value,
        // throws ClassCastException.
        return sp(context).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    public static long getLong(Context context, String key, long defValue) {
        return sp(context).getLong(key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        sp(context).edit().putLong(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    /**
     * 登录凭证，未登录时为 "token_null"
     */
    public static String getToken(Context context) {
        return getString(context, KEY_TOKEN, TOKEN_NULL);
    }

    public static void putToken(Context context, String token) {
        putString(context, KEY_TOKEN, token);
    }

    public static void removeToken(Context context) {
        // The key is removed rather than overwritten, so getToken falls back to its default
        // afterwards.
        sp(context).edit().remove(KEY_TOKEN).apply();
    }

    /**
     * 账号id，未登录时为 "accountId_null"
     */
    public static String getAssId(Context context) {
        return getString(context, KEY_ACCOUNT_ID, ACCOUNT_ID_NULL);
    }

    public static void putAssId(Context context, String accountId) {
        putString(context, KEY_ACCOUNT_ID, accountId);
    }

    public static void removeAssId(Context context) {
        // Same as removeToken: after removal getAssId returns its default again.
        sp(context).edit().remove(KEY_ACCOUNT_ID).apply();
    }
}

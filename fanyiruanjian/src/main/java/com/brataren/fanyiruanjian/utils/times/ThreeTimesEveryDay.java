/*
 * Counts daily uses per feature key in a private SharedPreferences file. Next to the counts, a
 * "day" entry holds the current date as yyyyMMdd. Every read goes through today(), which wipes all
 * counts whenever the stored date differs from the current one. That way consumeTimes and
 * debugCheckTimes only ever see the current day's numbers.
 */
package com.brataren.fanyiruanjian.utils.times;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * 非会员每个功能每天免费使用 3 次（按功能 key 分别计数，次日重新计算）。
 * 会员不走这里：调用方先判断 isVip()。
 */
public class ThreeTimesEveryDay {

    private static final String TAG = "ThreeTimesEveryDay";
    private static final String FILE_NAME = "three_times_every_day";
    private static final String KEY_DAY = "day";
    private static final int FREE_TIMES = 3;

    /**
     * 今天的计数；日期变了就清零
     */
    private static SharedPreferences today(Context context) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        // The date comes from the default time zone, so the counts reset at local midnight.
        String day = new SimpleDateFormat("yyyyMMdd").format(new Date());
        if (!day.equals(sp.getString(KEY_DAY, ""))) {
            // commit writes synchronously, so the cleared file is stored before any count is read.
            sp.edit().clear().putString(KEY_DAY, day).commit();
        }
        return sp;
    }

    /**
     * 今天这个功能还有免费次数时用掉一次并返回 true，否则返回 false
     */
    public static boolean consumeTimes(Context context, String key) {
        SharedPreferences sp = today(context);
        int used = sp.getInt(key, 0);
        // With 2 stored uses, the call writes 3 and returns true; the next call sees 3 and returns
        // false without writing.
        if (used >= FREE_TIMES) {
            return false;
        }
        sp.edit().putInt(key, used + 1).commit();
        return true;
    }

    /**
     * 打印今天各功能已用的次数
     */
    public static void debugCheckTimes(Context context) {
        for (Map.Entry<String, ?> entry : today(context).getAll().entrySet()) {
            if (!KEY_DAY.equals(entry.getKey())) {
                Log.d(TAG, "\"" + entry.getKey() + "\" used " + entry.getValue() + "/" + FREE_TIMES);
            }
        }
    }

    /**
     * 清零今天所有功能的计数
     */
    public static void resetTimes(Context context) {
        // This also removes "day"; the next today() call writes it back with the current date.
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().clear().commit();
    }
}

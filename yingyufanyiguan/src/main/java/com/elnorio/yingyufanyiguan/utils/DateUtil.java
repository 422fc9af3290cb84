/*
 * Returns the current local day's midnight in epoch seconds by zeroing a Calendar's time fields.
 */
package com.elnorio.yingyufanyiguan.utils;

import java.util.Calendar;

public class DateUtil {

    /**
     * 获取当天0点的时间戳, in epoch seconds (local time zone)
     */
    public static long getTimesmorning() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Exact division, since the milliseconds were zeroed.
        return calendar.getTimeInMillis() / 1000;
    }
}

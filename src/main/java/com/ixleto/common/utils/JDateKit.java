/*
 * Formats millisecond times as wall-clock text and as a countdown; a new formatter is built per
 * call, so no instance is shared between threads.
 */
package com.ixleto.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates of the homework list (times in milliseconds).
 */
public class JDateKit {

    /** "2026-12-01 08:00". */
    public static String formationDate(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time));
    }

    /** The time left until startTime: "2天3小时", "5小时10分钟", "3分钟" (at least 1 minute). */
    public static String getWorkStartTime(long startTime) {
        // Adding 59999 rounds the difference up to whole minutes, so 90.5 minutes ahead gives 91,
        // shown as "1小时31分钟". Start times already past give 1.
        long minutes = Math.max(1, (startTime - System.currentTimeMillis() + 59999) / 60000);
        long days = minutes / (24 * 60);
        long hours = minutes / 60 % 24;
        // Once a whole day is reached, the minutes are dropped: 3000 minutes shows "2天2小时".
        if (days > 0) {
            return days + "天" + hours + "小时";
        }
        if (hours > 0) {
            return hours + "小时" + minutes % 60 + "分钟";
        }
        return minutes + "分钟";
    }
}

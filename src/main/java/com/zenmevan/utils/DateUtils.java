/*
 * Formats a millisecond time as year-month-day hour:minute in the device's default time zone,
 * making a new formatter on each call.
 */
package com.zenmevan.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Times as the screens show them.
 */
public class DateUtils {

    /** A time in milliseconds as "yyyy-MM-dd HH:mm". */
    public static String formatDate(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
    }
}

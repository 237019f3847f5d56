/*
 * Formats the current moment in the default time zone on a 24-hour clock, with a new formatter on
 * each call.
 */
package com.zenmevan.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The time stamp of a log line.
 */
public class DateUtil {

    public static String getLogDate() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}

/*
 * Formats a duration for a player display.
 */
package com.ixleto.common.utils;

import java.util.Locale;

public class TimeUtil {

    /** A length in milliseconds as minutes and seconds, e.g. 65000 as "01:05". */
    public static String getFormatedTime(long ms) {
        long seconds = ms / 1000;
        // Minutes are not split into hours, so 3725000 ms shows "62:05".
        return String.format(Locale.ROOT, "%02d:%02d", seconds / 60, seconds % 60);
    }
}

/*
 * Writes nothing to a file; each line goes to Log.i at info level.
 */
package com.zenmevan.util;

import android.util.Log;

/**
 * The web screens' log of the pages they load: lines go to the system log.
 */
public class LogToFile {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}

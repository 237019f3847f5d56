/*
 * Writes each debug line twice, to the system log and appended to a file. The file is opened and
 * closed on every call, on the caller's thread.
 */
package com.ixleto.common.utils;

import android.util.Log;

import com.ixleto.common.MyApplication;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Debug log: to the system log and appended to the app's log file (the app object names its path
 * and file name).
 */
public class ILogUtils {

    private static final String TAG = "sxt";

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        // String.valueOf turns a null message into "null", which the system log would otherwise
        // reject.
        Log.d(tag, String.valueOf(msg));
        MyApplication app = MyApplication.getInstance();
        File dir = new File(app.getLogPath());
        // When the folder is missing and can't be made, the line goes only to the system log.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return;
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        try (FileWriter out = new FileWriter(new File(dir, app.getLogFileName() + ".log"), true)) {
            out.write(time + " " + tag + ": " + msg + "\n");
        } catch (IOException e) {
            Log.w(TAG, "log file", e);
        }
    }
}

package com.ixleto.common.utils;

import cn.belmeria.android.base.ui.BaseApplication;

import java.io.File;

public class FileUtils {

    /** Where the app's log files go. */
    public static String logSavePath =
            new File(BaseApplication.getContext().getFilesDir(), "log").getPath() + File.separator;
}

package com.ixleto.common.utils;

import cn.belmeria.android.base.net.bean.FileInfoBean;
import cn.belmeria.android.base.ui.BaseApplication;

import java.io.File;

public class FileUtils {

    /** Where the app's log files go. */
    public static String logSavePath =
            new File(BaseApplication.getContext().getFilesDir(), "log").getPath() + File.separator;

    /** A file to upload, by its local path. */
    public static FileInfoBean getFileInfoBean(String path) {
        FileInfoBean bean = new FileInfoBean();
        bean.setFilePath(path);
        return bean;
    }

    /** A local file as an address the image loader reads. */
    public static String getLocalLoadUrl(String path) {
        return "file://" + path;
    }

    public static void delFileByLocalPath(String path) {
        if (path != null && !path.isEmpty()) {
            new File(path).delete();
        }
    }

    /** A size for people: "512B", "1.5KB", "2.0MB". */
    public static String formatFileSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        if (size < 1024 * 1024) {
            return String.format(java.util.Locale.ROOT, "%.1fKB", size / 1024.0);
        }
        return String.format(java.util.Locale.ROOT, "%.1fMB", size / (1024.0 * 1024));
    }
}

/*
 * Helpers for local files before upload and display: wrapping a path in an upload bean, building
 * an image-loader address, deleting, size text and a log folder. compressVideoFile runs on its own
 * thread, copies the video into a cache folder, saves the first frame as a JPEG beside it and
 * hands the result to the caller's Handler, so the reply arrives on that handler's thread.
 */
package com.ixleto.common.utils;

import cn.belmeria.android.base.net.bean.FileInfoBean;
import cn.belmeria.android.base.ui.BaseApplication;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Message;

import com.ixleto.common.mvp.model.bean.CompressInfoBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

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

    /**
     * Prepares a video for upload off the main thread: the video is copied into the app's cache as
     * the file to send, and its first frame is saved beside it as the cover (an empty cover path
     * when no frame can be read). The handler gets a message whose obj is the CompressInfoBean.
     */
    public static void compressVideoFile(final String path, final Handler handler) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The copy and the cover share this folder and the source's file name, so a second
                // video with the same name overwrites the first.
                File dir = new File(BaseApplication.getContext().getCacheDir(), "compress");
                dir.mkdirs();
                File source = new File(path);
                File video = new File(dir, source.getName());
                CompressInfoBean bean = new CompressInfoBean();
                bean.setVideoPath(path);
                // These defaults keep the bean complete even when both steps below fail.
                bean.setPicPath("");
                try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(video)) {
                    byte[] buffer = new byte[8192];
                    // read returns -1 at the end of the stream, which stops the loop.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                    // This is set only after the whole copy has succeeded.
                    bean.setVideoPath(video.getPath());
                } catch (IOException e) {
                    // The original file is sent.
                }
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    // The frame is taken from the source path, not the copy, so a failed copy
                    // still yields a cover.
                    retriever.setDataSource(path);
                    Bitmap frame = retriever.getFrameAtTime(0);
                    if (frame != null) {
                        File cover = new File(dir, source.getName() + ".jpg");
                        try (OutputStream out = new FileOutputStream(cover)) {
                            frame.compress(Bitmap.CompressFormat.JPEG, 80, out);
                            bean.setPicPath(cover.getPath());
                        }
                    }
                } catch (IOException | RuntimeException e) {
                    // No cover.
                } finally {
                    try {
                        retriever.release();
                    } catch (Exception e) {
                        // Nothing to free.
                    }
                }
                // obtainMessage ties the message to this handler, so sendMessage delivers it on
                // the handler's looper thread.
                Message message = handler.obtainMessage();
                message.obj = bean;
                handler.sendMessage(message);
            }
        }).start();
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
        // Below 1024 bytes the plain count is shown, negative values included. For example, 1536
        // gives "1.5KB" and 1048576 gives "1.0MB", and Locale.ROOT keeps the decimal point a dot.
        if (size < 1024) {
            return size + "B";
        }
        if (size < 1024 * 1024) {
            return String.format(java.util.Locale.ROOT, "%.1fKB", size / 1024.0);
        }
        return String.format(java.util.Locale.ROOT, "%.1fMB", size / (1024.0 * 1024));
    }
}

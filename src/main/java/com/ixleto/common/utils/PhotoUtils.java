package com.ixleto.common.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;

import java.io.File;

/**
 * Picks a video from the gallery (answer with request 5, the video's Uri as data) or shoots one
 * with the camera (request 6, the file in currPicCropUrl); without the permissions it asks for them
 * first (request 1 for picking, 3 for shooting).
 */
public class PhotoUtils {

    public static final int REQUEST_PERMISSION_TAKE_VIDEO = 1;
    public static final int REQUEST_PERMISSION_RECORD_VIDEO = 3;
    public static final int REQUEST_TAKE_VIDEO = 5;
    public static final int REQUEST_RECORD_VIDEO = 6;

    /** Where the last video shot with the camera goes. */
    public static String currPicCropUrl;

    public static void takeVideo(Activity activity) {
        if (!PermissionUtil.hasSelfPermissions(activity, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    REQUEST_PERMISSION_TAKE_VIDEO);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        intent.setType("video/*");
        activity.startActivityForResult(intent, REQUEST_TAKE_VIDEO);
    }

    public static void recordVideo(Activity activity) {
        if (!PermissionUtil.hasSelfPermissions(activity, Manifest.permission.CAMERA)
                || !PermissionUtil.hasSelfPermissions(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION_RECORD_VIDEO);
            return;
        }
        File file = new File(activity.getExternalFilesDir(null), "video_" + System.currentTimeMillis() + ".mp4");
        currPicCropUrl = file.getPath();
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        activity.startActivityForResult(intent, REQUEST_RECORD_VIDEO);
    }
}

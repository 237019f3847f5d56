/*
 * Launches the camera, gallery, crop and video screens for results after checking the permission
 * each one needs. A launcher stops at a missing permission and only requests it, so the calling
 * screen must start again when the grant arrives. Output files go in the app cache's photo folder
 * and are passed out as FileProvider Uris. Their paths are kept in the two static fields that the
 * result handler reads, and each new start overwrites them.
 */
package com.ixleto.common.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Taking a picture for an answer: from the camera (result code 2) or the album (3), then cropped
 * (4). Without the permission it is asked for first (camera 3, album 1); the screen retries once
 * granted. currPicUrl is the camera's file, currPicCropUrl the cropped one.
 * A video is picked from the gallery (5, the video's Uri as data; permission 1) or shot with the
 * camera (6, the file in currPicCropUrl; permission 3).
 */
public class PhotoUtils {

    public static final int REQUEST_CAMERA = 2;
    public static final int REQUEST_ALBUM = 3;
    public static final int REQUEST_CROP = 4;
    public static final int REQUEST_TAKE_VIDEO = 5;
    public static final int REQUEST_RECORD_VIDEO = 6;

    /**
     * These fields are static so the path outlives the launch, because the camera's reply does not
     * name the file it wrote.
     */
    public static String currPicUrl;
    public static String currPicCropUrl;

    public static void takePicture(Activity activity) {
        // Permission codes come back in onRequestPermissionsResult, a callback apart from
        // onActivityResult, so they don't mix with the result codes.
        if (!granted(activity, Manifest.permission.CAMERA, 3)) {
            return;
        }
        currPicUrl = newFile(activity, "camera").getPath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes to this Uri, and the flag grants it write access to the app's file.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uriOf(activity, currPicUrl));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    public static void takeAblum(Activity activity) {
        if (!granted(activity, Manifest.permission.READ_EXTERNAL_STORAGE, 1)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_PICK);
        // Picking from the images collection returns the chosen picture's Uri as the reply's data.
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, REQUEST_ALBUM);
    }

    public static void takeVideo(Activity activity) {
        if (!granted(activity, Manifest.permission.READ_EXTERNAL_STORAGE, 1)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        intent.setType("video/*");
        activity.startActivityForResult(intent, REQUEST_TAKE_VIDEO);
    }

    public static void recordVideo(Activity activity) {
        if (!granted(activity, Manifest.permission.CAMERA, 3)) {
            return;
        }
        File dir = new File(activity.getCacheDir(), "photo");
        dir.mkdirs();
        // This goes into currPicCropUrl, not currPicUrl, so shooting a video replaces any cropped
        // picture path.
        currPicCropUrl = new File(dir, "video_" + System.currentTimeMillis() + ".mp4").getPath();
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uriOf(activity, currPicCropUrl));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_RECORD_VIDEO);
    }

    public static void startPhotoZoom(Activity activity, String path) {
        crop(activity, uriOf(activity, path));
    }

    public static void startAblumToCrop(Activity activity, Intent data) {
        // A cancelled pick has no data and starts nothing.
        if (data != null && data.getData() != null) {
            crop(activity, data.getData());
        }
    }

    private static void crop(Activity activity, Uri source) {
        // Each crop gets a new file named by the current time, which replaces the earlier cropped
        // path.
        currPicCropUrl = newFile(activity, "crop").getPath();
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        // The crop screen must read the source and write the output Uri, and both belong to the
        // app.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);
        // return-data false asks for the result in the output file rather than as a bitmap in the
        // reply.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uriOf(activity, currPicCropUrl));
        intent.putExtra("outputFormat", "JPEG");
        activity.startActivityForResult(intent, REQUEST_CROP);
    }

    /** A file of the app shared with the camera and crop screens (through the app's FileProvider). */
    private static Uri uriOf(Activity activity, String path) {
        // The authority, the package name plus ".fileprovider", must match the provider the app
        // declares, and the photo folder must be among its shared paths.
        return FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", new File(path));
    }

    private static boolean granted(Activity activity, String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        return false;
    }

    private static File newFile(Activity activity, String prefix) {
        File dir = new File(activity.getCacheDir(), "photo");
        dir.mkdirs();
        return new File(dir, prefix + "_" + System.currentTimeMillis() + ".jpg");
    }
}

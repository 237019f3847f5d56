/*
 * A single static call builds a capture intent that writes to a content address instead of a raw
 * file path.
 */
package com.zenmevan.manager;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Opens the camera to take a picture into the given file (a file of the app's picture cache, handed to the
 * camera through the app's file provider); the result comes back with the request code.
 */
public class CameraManager {

    /**
     * Must match the authority declared for the provider in the manifest.
     */
    private static final String AUTHORITY = "com.ixleto.student.fileprovider";

    public static void goCamera(Activity activity, int requestCode, File out) {
        // The file must lie under a path the provider declares for this authority; otherwise
        // getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(activity, AUTHORITY, out);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Without this grant, the camera app could not write to the content address.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }
}

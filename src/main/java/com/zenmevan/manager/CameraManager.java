package com.zenmevan.manager;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * Opens the camera to take a picture into the given file; the result comes back with the request code.
 */
public class CameraManager {

    public static void goCamera(Activity activity, int requestCode, File out) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(out));
        activity.startActivityForResult(intent, requestCode);
    }
}

/*
 * Checks runtime permissions and reads the answers to requests, which arrive in the activity's
 * onRequestPermissionsResult. checkGrantIsSuccess judges the returned grant array, while
 * checkGrantXiaomiIsSuccess ignores that array and checks each permission's current state again.
 */
package com.ixleto.common.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Runtime permissions: checks, requests and their answers.
 */
public class PermissionUtil {

    /** The request code of the audio permissions asked by checkAudioPermission. */
    public static final int REQUEST_AUDIO = 2;

    /**
     * Compares the current state directly, not any earlier request's answer.
     */
    public static boolean hasSelfPermissions(Activity activity, String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Whether recording and storing audio are allowed (some brands answer only the check itself). */
    public static boolean isHasRecordPermission(Context context) {
        // Both permissions must be granted; either one missing counts as no.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /** True when recording is allowed; otherwise asks for it (answer with REQUEST_AUDIO) and says false. */
    public static boolean checkAudioPermission(Activity activity) {
        if (isHasRecordPermission(activity)) {
            return true;
        }
        // Both are asked in one request, so one round covers recording and saving the file.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_AUDIO);
        return false;
    }

    public static boolean checkGrantIsSuccess(int[] grantResults) {
        // An empty array means the request was interrupted, so it counts as refused.
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Checks the asked permissions themselves (the brand's answer to a request can't be trusted). */
    public static boolean checkGrantXiaomiIsSuccess(Activity activity, String[] permissions) {
        // An empty permissions array passes, since there is nothing to check.
        for (String permission : permissions) {
            if (!hasSelfPermissions(activity, permission)) {
                return false;
            }
        }
        return true;
    }
}

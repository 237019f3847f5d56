/*
 * Gives screens a one-call way to hold a runtime permission. grantPermission checks the
 * permission; when it is missing, it stores the listener and starts the system request.
 * onRequestPermissionsResult later hands the user's answer to that stored listener and clears it.
 * Only one listener is kept at a time, and the request code ties the answer back to this path.
 */
package com.zenmevan.base;

import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

/**
 * Root of the older screens (BaseActionBarActivity and the like): asks for a permission when a screen needs it.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * granted() runs when the permission is already held or is given; notGranted() runs when the
     * user refuses or the result array is empty.
     */
    public interface OnGrantPermissionExtendListener {
        void granted();

        void notGranted();
    }

    /**
     * Marks results started by grantPermission; results with any other code only reach super.
     */
    private static final int REQUEST_GRANT_PERMISSION = 0x7f00;

    private OnGrantPermissionExtendListener mGrantListener;

    /** Runs granted() at once when the permission is held, else asks the user and answers when they have. */
    public void grantPermission(String permission, OnGrantPermissionExtendListener listener) {
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            listener.granted();
            return;
        }
        // Stored before the request because the answer arrives later, through
        // onRequestPermissionsResult on this activity.
        mGrantListener = listener;
        ActivityCompat.requestPermissions(this, new String[]{permission}, REQUEST_GRANT_PERMISSION);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A null listener means no request from grantPermission is pending, so a result with this
        // code is then ignored.
        if (requestCode == REQUEST_GRANT_PERMISSION && mGrantListener != null) {
            // Cleared before calling out, so the listener runs once and a new grantPermission made
            // inside it is not wiped.
            OnGrantPermissionExtendListener listener = mGrantListener;
            mGrantListener = null;
            // An empty grantResults counts as refused.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                listener.granted();
            } else {
                listener.notGranted();
            }
        }
    }
}

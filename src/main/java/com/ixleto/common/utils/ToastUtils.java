/*
 * Shows a short toast; the application context is used so the toast keeps no screen alive.
 */
package com.ixleto.common.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static void showToast(Context context, String text) {
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }
}

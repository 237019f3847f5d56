/*
 * Starts other screens by class, optionally with a bundle, for a result, or by bringing an
 * existing one back to the top. Each starter that takes a plain Context adds the new-task flag
 * when that context is not an Activity, because the platform refuses such a start otherwise.
 */
package com.ixleto.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Opens screens; from a context that is not a screen the new one gets its own task.
 */
public class ActTo {

    public static void toAct(Context context, Class<?> cls) {
        toAct(context, cls, null);
    }

    public static void toAct(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Without this flag, a start from an application or service context throws on the
        // platform.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The answer comes back to this activity's onActivityResult with the same requestCode, and no
     * extras are passed.
     */
    public static void toActWithResult(Activity activity, Class<?> cls, int requestCode) {
        activity.startActivityForResult(new Intent(activity, cls), requestCode);
    }

    /**
     * If the screen is already in the task, the screens above it are closed and it receives this
     * intent in onNewIntent.
     */
    public static void toActClearTop(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        // The screen under it stays as it is (it is not made again without its extras).
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Shows a picture full screen (the picture viewer, given its address as image_path). */
    public static void toMultiImageActivity(Context context, String url) {
        Intent intent = new Intent(context, com.zenmevan.activity.ImagePreviewActivity.class);
        intent.putExtra("image_path", url);
        intent.putExtra("isfromweb", true);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}

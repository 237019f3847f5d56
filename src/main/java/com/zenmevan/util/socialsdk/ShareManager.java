/*
 * Shares a link by building one plain-text send intent and showing the system chooser over it. The
 * title is used as the subject, as the chooser's heading and as the first line of the text.
 */
package com.zenmevan.util.socialsdk;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Shares a link with a title and a text through the apps on the device that take shared text.
 */
public class ShareManager {

    public interface onShareExtendListener {
        void onResult(SHARE_MEDIA platform);

        void onError(SHARE_MEDIA platform, Throwable throwable);

        void onCancel(SHARE_MEDIA platform);
    }

    private static onShareExtendListener sListener;

    public static void shareContentWithDefaultIcon(Activity activity, int iconRes, String url, String title, String content) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        // Example: title T, content C and link U give the text "T\nC\nU".
        send.putExtra(Intent.EXTRA_TEXT, title + "\n" + content + "\n" + url);
        activity.startActivity(Intent.createChooser(send, title));
    }

    /** The chooser tells no outcome, so the listener is kept and not called. */
    public static void setOnShareExtendListener(onShareExtendListener listener) {
        sListener = listener;
    }
}

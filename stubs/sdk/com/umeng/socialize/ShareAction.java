// Stand-in for Umeng social share (not served by any registry): a share goes through the apps on the
// device that take shared text (the system's chooser), which tells no outcome, so the listener is kept.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareAction {

    private final Activity activity;
    private String text = "";
    private String title = "";
    private String targetUrl = "";

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    /**
     * The list is ignored, and the chooser offers every app that takes plain text instead of
     * Umeng's share board.
     */
    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareAction withTargetUrl(String url) {
        this.targetUrl = url;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        return this;
    }

    public ShareAction setListenerList(UMShareListener... listeners) {
        return this;
    }

    public void open() {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, text + "\n" + targetUrl);
        activity.startActivity(Intent.createChooser(send, title));
    }
}

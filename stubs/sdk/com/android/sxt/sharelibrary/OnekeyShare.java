// Stand-in for the share library over ShareSDK (not served by any registry). No share platform is
// reachable here: show() asks the user in a dialog; sharing completes the share, cancelling cancels
// it, and a share without MobSDK.init fails.
package com.android.sxt.sharelibrary;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;

import com.mob.MobSDK;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

public class OnekeyShare {

    private final Platform.ShareParams params = new Platform.ShareParams();
    private ShareContentCustomizeCallback customizeCallback;
    private PlatformActionListener callback;

    /**
     * The body is empty in this stub, while ShareSDK's library uses this call to turn off sign-on
     * through installed client apps.
     */
    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
        params.put("title", title);
    }

    public void setTitleUrl(String titleUrl) {
        params.put("titleUrl", titleUrl);
    }

    public void setText(String text) {
        params.put("text", text);
    }

    public void setImageUrl(String imageUrl) {
        params.put("imageUrl", imageUrl);
    }

    public void setImageData(Bitmap imageData) {
        params.put("imageData", imageData);
    }

    public void setUrl(String url) {
        params.put("url", url);
    }

    public void setComment(String comment) {
        params.put("comment", comment);
    }

    public void setSite(String site) {
        params.put("site", site);
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        customizeCallback = callback;
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void show(Context context) {
        // Every outcome is reported against a platform named Wechat, because no grid of platforms
        // is offered to choose from.
        final Platform platform = new Platform("Wechat");
        if (MobSDK.getContext() == null) {
            if (callback != null) {
                callback.onError(platform, Platform.ACTION_SHARE, new IllegalStateException("MobSDK.init was not called"));
            }
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle(String.valueOf(params.get("title")))
                .setMessage(String.valueOf(params.get("url")))
                .setPositiveButton("分享", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (customizeCallback != null) {
                            customizeCallback.onShare(platform, params);
                        }
                        if (callback != null) {
                            callback.onComplete(platform, Platform.ACTION_SHARE, new HashMap<String, Object>());
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (callback != null) {
                            callback.onCancel(platform, Platform.ACTION_SHARE);
                        }
                    }
                })
                .show();
    }
}

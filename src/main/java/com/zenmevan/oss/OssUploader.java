/*
 * getOssClient reads the token on every call and builds a new client against storeBase, so a login
 * made after construction is picked up. buildObjectUrl is static and needs no client.
 */
package com.zenmevan.oss;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.zenmevan.CommonConfig;
import com.zenmevan.util.PrefUtils;

/**
 * Makes the file store client over the app's server (its "oss/" store) with the user's login token,
 * and builds the address of a stored object.
 */
public class OssUploader {

    private final Context mContext;

    public OssUploader(Context context) {
        // Holds the application context, so a kept uploader does not hold on to a screen.
        mContext = context.getApplicationContext();
    }

    /** The client, or null when the user has no login to upload with. */
    public OSS getOssClient() {
        String token = PrefUtils.getString(mContext, "TOKEN", "");
        if (TextUtils.isEmpty(token)) {
            return null;
        }
        return new OSSClient(mContext, storeBase(), token);
    }

    /** The address of an object: the bucket's own domain if set, else bucket.endpoint; then the key. */
    public static String buildObjectUrl(String objectKey, String endWith, String bucketDomain, String bucketName) {
        String host = !TextUtils.isEmpty(bucketDomain) ? bucketDomain : bucketName + "." + endWith;
        // A scheme that is already given, http or https, is kept; any other host gets http.
        if (!host.startsWith("http://") && !host.startsWith("https://")) {
            host = "http://" + host;
        }
        return host.endsWith("/") ? host + objectKey : host + "/" + objectKey;
    }

    private static String storeBase() {
        String base = CommonConfig.getServerBaseUrlWithnotGateWay();
        // Adds oss/ with exactly one slash, whether or not the base ends in one.
        return base.endsWith("/") ? base + "oss/" : base + "/oss/";
    }
}

package com.zenmevan.oss;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.zenmevan.util.PrefUtils;

import cn.belmeria.android.base.net.ApiConstants;

/**
 * The file store client of the older screens: puts files under the login's credential, and tells
 * the public address of what was put.
 */
public class OssUploader {

    private final OSS ossClient;

    public OssUploader(Context context) {
        ossClient = new OSSClient(context, ApiConstants.OSS_HDKT, PrefUtils.getString(context, "TOKEN"));
    }

    public OSS getOssClient() {
        return ossClient;
    }

    /**
     * The address of a stored object: under the bucket's own domain when one is set, else under the
     * bucket and the store's domain suffix; with neither, the key itself (a path on the file store).
     */
    public static String buildObjectUrl(String key, String endWith, String bucketDomain, String bucketName) {
        if (!TextUtils.isEmpty(bucketDomain)) {
            return bucketDomain + "/" + key;
        }
        if (!TextUtils.isEmpty(bucketName) && !TextUtils.isEmpty(endWith)) {
            return "http://" + bucketName + "." + endWith + "/" + key;
        }
        return key;
    }
}

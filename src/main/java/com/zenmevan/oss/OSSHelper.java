/*
 * A thin wrapper that makes one OssUploader from the context and forwards getOss to it, so each
 * call builds a new client from the current token.
 */
package com.zenmevan.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.OSS;

/**
 * The file store client of the practice screens (see OssUploader).
 */
public class OSSHelper {

    private final OssUploader mUploader;

    public OSSHelper(Context context) {
        mUploader = new OssUploader(context);
    }

    /** The client, or null when the user has no login to upload with. */
    public OSS getOss() {
        return mUploader.getOssClient();
    }
}

// Stand-in for the Aliyun OSS Android SDK: what the store answered to a put.
package com.alibaba.sdk.android.oss.model;

public class PutObjectResult {

    private final int statusCode;

    public PutObjectResult(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}

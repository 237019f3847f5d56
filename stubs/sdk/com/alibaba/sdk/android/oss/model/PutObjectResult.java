// Stand-in for the Aliyun OSS Android SDK: the store's answer to an upload.
package com.alibaba.sdk.android.oss.model;

public class PutObjectResult {

    private int statusCode;
    private String requestId;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }
}

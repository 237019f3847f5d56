// Stand-in for the Aliyun OSS Android SDK (not served by any registry): a refusal by the storage server.
package com.alibaba.sdk.android.oss;

public class ServiceException extends Exception {

    private final int statusCode;
    private final String errorCode;
    private final String rawMessage;

    public ServiceException(int statusCode, String errorCode, String rawMessage) {
        super(rawMessage);
        this.statusCode = statusCode;
        this.errorCode = errorCode;
        this.rawMessage = rawMessage;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getRawMessage() {
        return rawMessage;
    }
}

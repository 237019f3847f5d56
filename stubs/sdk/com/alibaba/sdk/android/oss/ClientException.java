// Stand-in for the Aliyun OSS Android SDK: a failure on this side (no connection, file unreadable).
package com.alibaba.sdk.android.oss;

public class ClientException extends Exception {

    public ClientException(String message, Throwable cause) {
        super(message, cause);
    }
}

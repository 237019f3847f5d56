// Stand-in for the Aliyun OSS Android SDK: a failure on this side (no connection, a file that
// can't be read, a cancelled upload).
package com.alibaba.sdk.android.oss;

public class ClientException extends Exception {

    public ClientException(String message) {
        super(message);
    }
}

// Stand-in for the Aliyun OSS Android SDK (not served by any registry): a failure on the client side (file or connection).
package com.alibaba.sdk.android.oss;

public class ClientException extends Exception {

    public ClientException(String message) {
        super(message);
    }
}

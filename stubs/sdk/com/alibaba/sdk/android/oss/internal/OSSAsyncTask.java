// Stand-in for the Aliyun OSS Android SDK (not served by any registry): a running upload, which can be cancelled.
package com.alibaba.sdk.android.oss.internal;

public class OSSAsyncTask<T> {

    private volatile boolean canceled;

    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }
}

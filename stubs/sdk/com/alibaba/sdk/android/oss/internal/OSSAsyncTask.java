// Stand-in for the Aliyun OSS Android SDK: a running request, which can be cancelled.
package com.alibaba.sdk.android.oss.internal;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class OSSAsyncTask<T> {

    public static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private volatile boolean canceled;
    private Future<?> future;

    public void setFuture(Future<?> future) {
        this.future = future;
    }

    /**
     * Here a running upload still finishes; the SDK's cancel aborts it.
     */
    public void cancel() {
        canceled = true;
        if (future != null) {
            future.cancel(false);
        }
    }

    public boolean isCanceled() {
        return canceled;
    }

    public boolean isCompleted() {
        return future != null && future.isDone();
    }
}

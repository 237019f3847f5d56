// Stand-in for the Aliyun OSS Android SDK (not served by any registry): the one call the app makes,
// an asynchronous upload of a local file under a key, done against the app server's file store.
package com.alibaba.sdk.android.oss;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

public interface OSS {

    OSSAsyncTask<PutObjectResult> asyncPutObject(PutObjectRequest request,
                                                 OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback);
}

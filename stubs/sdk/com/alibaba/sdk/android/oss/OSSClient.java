// Stand-in for the Aliyun OSS Android SDK (not served by any registry): a client that stores a file
// under its key at endpoint + key with an HTTP PUT, on a background thread; the callbacks run on that thread.
// There are no credentials: the stand-in storage takes any upload.
package com.alibaba.sdk.android.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;

public class OSSClient implements OSS {

    private final String endpoint;

    public OSSClient(Context context, String endpoint) {
        this.endpoint = endpoint.endsWith("/") ? endpoint : endpoint + "/";
    }

    @Override
    public OSSAsyncTask<PutObjectResult> asyncPutObject(final PutObjectRequest request,
            final OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback) {
        final OSSAsyncTask<PutObjectResult> task = new OSSAsyncTask<>();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    byte[] bytes = Files.readAllBytes(new File(request.getUploadFilePath()).toPath());
                    HttpURLConnection connection = (HttpURLConnection) new URL(endpoint + request.getObjectKey()).openConnection();
                    connection.setRequestMethod("PUT");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/octet-stream");
                    connection.setRequestProperty("x-oss-bucket", request.getBucketName());
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(bytes);
                    }
                    int status = connection.getResponseCode();
                    try (InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream()) {
                        while (in != null && in.read() >= 0) {
                            // drain
                        }
                    }
                    if (task.isCanceled()) {
                        callback.onFailure(request, new ClientException("cancelled"), null);
                    } else if (status == 200) {
                        if (request.getProgressCallback() != null) {
                            request.getProgressCallback().onProgress(request, bytes.length, bytes.length);
                        }
                        callback.onSuccess(request, new PutObjectResult());
                    } else {
                        callback.onFailure(request, null, new ServiceException(status, String.valueOf(status), "upload refused"));
                    }
                } catch (Exception e) {
                    callback.onFailure(request, new ClientException(e.getMessage()), null);
                }
            }
        }).start();
        return task;
    }
}

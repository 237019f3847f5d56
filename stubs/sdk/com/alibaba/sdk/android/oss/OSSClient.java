// Stand-in for the Aliyun OSS Android SDK's client: uploads a file with an HTTP PUT to the file
// store at the endpoint ("put?bucket=..&key=..", the login token in header TOKEN; the store answers
// {code, msg}) on a worker
// thread, reporting progress and the outcome on that thread, as the SDK does.
package com.alibaba.sdk.android.oss;

import android.content.Context;
import android.net.Uri;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Future;

public class OSSClient implements OSS {

    private final String endpoint;
    private final String token;

    /**
     * The context is ignored, and a plain token stands where the SDK's client takes a credential
     * provider; requests are not signed as OSS signs them.
     */
    public OSSClient(Context context, String endpoint, String token) {
        this.endpoint = endpoint;
        this.token = token;
    }

    @Override
    public OSSAsyncTask<PutObjectResult> asyncPutObject(final PutObjectRequest request,
                                                        final OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback) {
        final OSSAsyncTask<PutObjectResult> task = new OSSAsyncTask<>();
        Future<?> future = OSSAsyncTask.EXECUTOR.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    PutObjectResult result = put(request, task);
                    if (!task.isCanceled()) {
                        callback.onSuccess(request, result);
                    }
                } catch (ServiceException e) {
                    callback.onFailure(request, null, e);
                } catch (IOException e) {
                    callback.onFailure(request, new ClientException(task.isCanceled() ? "canceled" : e.getMessage()), null);
                }
            }
        });
        task.setFuture(future);
        return task;
    }

    private PutObjectResult put(PutObjectRequest request, OSSAsyncTask<?> task) throws IOException, ServiceException {
        File file = new File(request.getUploadFilePath());
        String url = endpoint + "put?bucket=" + Uri.encode(String.valueOf(request.getBucketName()))
                + "&key=" + Uri.encode(request.getObjectKey());
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("PUT");
        connection.setRequestProperty("TOKEN", token);
        connection.setRequestProperty("Content-Type", "application/octet-stream");
        connection.setDoOutput(true);
        long total = file.length();
        long sent = 0;
        try (InputStream in = new FileInputStream(file); OutputStream out = connection.getOutputStream()) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                if (task.isCanceled()) {
                    throw new IOException("canceled");
                }
                out.write(buffer, 0, n);
                sent += n;
                if (request.getProgressCallback() != null) {
                    request.getProgressCallback().onProgress(request, sent, total);
                }
            }
        }
        int status = connection.getResponseCode();
        String requestId = connection.getHeaderField("x-oss-request-id");
        String body = "";
        if (status < 300) {
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    bytes.write(buffer, 0, n);
                }
                body = new String(bytes.toByteArray(), StandardCharsets.UTF_8);
            }
        }
        // The store answers {code, msg}: code 200 is stored.
        JSONObject answer = status < 300 ? JSON.parseObject(body) : null;
        // A successful OSS put answers with an empty body, but here a 2xx status counts only when
        // the body is JSON with code 200; otherwise the store's code and msg go into the
        // ServiceException.
        if (answer == null || answer.getIntValue("code") != 200) {
            int code = answer == null ? status : answer.getIntValue("code");
            throw new ServiceException(code, answer == null ? "HTTP " + status : answer.getString("msg"),
                    String.valueOf(code), requestId, connection.getURL().getHost(), body);
        }
        // Only the status and the request id are filled in; the SDK's result also carries the
        // ETag.
        PutObjectResult result = new PutObjectResult();
        result.setStatusCode(status);
        result.setRequestId(requestId);
        return result;
    }
}

// Stand-in for the Aliyun OSS Android SDK: the client. In place of the cloud store it puts the file into
// the stand-in server's file store: a POST of the bytes to <endpoint>upload?key=<object key>, carrying the
// credential (the login token) as header TOKEN. The bucket is not used. Callbacks run on its worker thread.
package com.alibaba.sdk.android.oss;

import android.content.Context;
import android.net.Uri;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class OSSClient implements OSS {

    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();

    private final String endpoint;
    private final String credential;

    public OSSClient(Context context, String endpoint, String credential) {
        this.endpoint = endpoint.endsWith("/") ? endpoint : endpoint + "/";
        this.credential = credential;
    }

    @Override
    public OSSAsyncTask<PutObjectResult> asyncPutObject(final PutObjectRequest request,
            final OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback) {
        return new OSSAsyncTask<>(WORKER.submit(new Callable<PutObjectResult>() {
            @Override
            public PutObjectResult call() {
                try {
                    PutObjectResult result = put(request);
                    callback.onSuccess(request, result);
                    return result;
                } catch (ServiceException e) {
                    callback.onFailure(request, null, e);
                } catch (IOException e) {
                    callback.onFailure(request, new ClientException(e.getMessage(), e), null);
                }
                return null;
            }
        }));
    }

    private PutObjectResult put(PutObjectRequest request) throws IOException, ServiceException {
        File file = new File(request.getUploadFilePath());
        String key = request.getObjectKey();
        int slash = key.lastIndexOf('/');
        HttpURLConnection connection = (HttpURLConnection) new URL(endpoint + "upload?key=" + Uri.encode(key)
                + "&startWith=" + Uri.encode(slash > 0 ? key.substring(0, slash) : "oss")
                + "&name=" + Uri.encode(file.getName())).openConnection();
        connection.setRequestMethod("POST");
        connection.setRequestProperty("TOKEN", credential);
        connection.setRequestProperty("Content-Type", "application/octet-stream");
        connection.setDoOutput(true);
        long total = file.length();
        long sent = 0;
        try (InputStream in = new FileInputStream(file); OutputStream out = connection.getOutputStream()) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
                sent += n;
                if (request.getProgressCallback() != null) {
                    request.getProgressCallback().onProgress(request, sent, total);
                }
            }
        }
        int status = connection.getResponseCode();
        if (status >= 400) {
            throw new ServiceException(status, "HTTP " + status);
        }
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            String answer = new String(body.toByteArray(), StandardCharsets.UTF_8);
            if (!answer.contains("\"code\":200")) {
                throw new ServiceException(status, answer);
            }
        }
        return new PutObjectResult(status);
    }
}

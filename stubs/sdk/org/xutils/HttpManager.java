// Stand-in for xUtils 3 (not served by any registry): runs requests over a real HTTP connection on a
// background thread and hands the answer's body to the callback on the main thread.
package org.xutils;

import android.os.Handler;
import android.os.Looper;

import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpManager {

    private final ExecutorService executor = Executors.newFixedThreadPool(3);
    private final Handler main = new Handler(Looper.getMainLooper());

    public <T> Callback.Cancelable get(RequestParams params, Callback.CommonCallback<T> callback) {
        return request(HttpMethod.GET, params, callback);
    }

    public <T> Callback.Cancelable request(final HttpMethod method, final RequestParams params,
                                           final Callback.CommonCallback<T> callback) {
        final Task task = new Task();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                String result = null;
                Throwable error = null;
                try {
                    result = send(method, params);
                } catch (Throwable e) {
                    error = e;
                }
                final String body = result;
                final Throwable failure = error;
                main.post(new Runnable() {
                    @Override
                    @SuppressWarnings("unchecked")
                    public void run() {
                        if (task.cancelled) {
                            callback.onCancelled(new Callback.CancelledException("cancelled"));
                        } else if (failure == null) {
                            // The body is always handed over as a String, whatever T is, while
                            // xUtils converts the answer to the callback's result type.
                            callback.onSuccess((T) body);
                        } else {
                            // The flag is always false here, while xUtils passes true when the
                            // error was thrown by the callback itself.
                            callback.onError(failure, false);
                        }
                        callback.onFinished();
                    }
                });
            }
        });
        return task;
    }

    private static String send(HttpMethod method, RequestParams params) throws IOException {
        boolean post = method == HttpMethod.POST;
        HttpURLConnection connection = (HttpURLConnection) new URL(params.url(!post)).openConnection();
        connection.setConnectTimeout(params.getConnectTimeout());
        connection.setReadTimeout(params.getConnectTimeout());
        connection.setRequestMethod(method.name());
        for (Map.Entry<String, String> header : params.getHeaders().entrySet()) {
            connection.setRequestProperty(header.getKey(), header.getValue());
        }
        String body = post ? params.body() : null;
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", params.isAsJsonContent()
                    ? "application/json;charset=utf-8" : "application/x-www-form-urlencoded;charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        int status = connection.getResponseCode();
        if (status >= 400) {
            // A status of 400 or more arrives as a plain IOException here, while xUtils reports it
            // as its own HttpException, which carries the code.
            throw new IOException("HTTP " + status + " for " + params.getUri());
        }
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    private static class Task implements Callback.Cancelable {

        volatile boolean cancelled;

        @Override
        public void cancel() {
            cancelled = true;
        }

        @Override
        public boolean isCancelled() {
            return cancelled;
        }
    }
}

/*
 * Sends requests in two ways. postData and getData go through xUtils with the stored token as a
 * header and unwrap the envelope in its callback. posFile streams a file over HttpURLConnection on
 * one background thread and posts progress and the outcome back through a main-thread handler.
 * Both read the token from preferences under "TOKEN" at call time, so a token saved later applies
 * only to later calls. Code 401 in either path posts the refusal event before the caller's failure
 * callback runs.
 */
package cn.belmeria.android.base.net;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import cn.belmeria.android.base.event.TokenTimeoutEvent;
import cn.belmeria.android.base.net.bean.FileInfoBean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenmevan.util.PrefUtils;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends the newer screens' requests with the stored token and unwraps the server's answer
 * {code, msg, data}: code 200 hands on data (an object or an array, as JSON), 401 means the token
 * was refused (a TokenTimeoutEvent is posted), anything else is a failure with the server's message.
 * The callbacks run on the main thread.
 */
public class ApiHelper {

    public static final int CODE_SUCCESS = 200;
    public static final int CODE_TOKEN_TIMEOUT = 401;
    /**
     * Reported for failures that produced no server code: connection or IO errors, an HTTP error
     * status on upload, or an answer that is not JSON.
     */
    public static final int CODE_NET_ERROR = -1;

    private final Context context;
    /**
     * Every upload callback goes through this handler, so progress, success and failure all reach
     * callers on the main thread.
     */
    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * A single thread, so uploads run one after another in the order posFile was called.
     */
    private final ExecutorService uploads = Executors.newSingleThreadExecutor();

    public ApiHelper(Context context) {
        this.context = context;
    }

    /**
     * Uploads a local file to the file store (ApiConstants.OSS_HDKT) under the key prefix startWith;
     * on success the bean carries the stored file's key (netUrl) and attachment id.
     */
    public void posFile(final FileInfoBean fileInfoBean, final OssCallback callback) {
        // Read on the calling thread before the task is queued, so a queued upload uses the token
        // present when posFile was called.
        final String token = PrefUtils.getString(context, "TOKEN");
        uploads.execute(new Runnable() {
            @Override
            public void run() {
                final JSONObject answer;
                try {
                    // Any IOException, including an HTTP status of 400 or above and an empty
                    // answer, becomes one failure with CODE_NET_ERROR.
                    answer = upload(fileInfoBean, token, callback);
                } catch (IOException e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onUploadFailed(CODE_NET_ERROR, "上传失败");
                        }
                    });
                    return;
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // getIntValue yields 0 when code is absent, so an envelope without a code
                        // falls into the failure branch.
                        int code = answer.getIntValue("code");
                        if (code == CODE_SUCCESS) {
                            // On success data must be an object with key and attachmentId; the
                            // caller's own bean is filled in place and handed back.
                            JSONObject data = answer.getJSONObject("data");
                            fileInfoBean.setNetUrl(data.getString("key"));
                            fileInfoBean.setAttachmentId(data.getString("attachmentId"));
                            callback.onUploadSuccess(fileInfoBean);
                        } else {
                            if (code == CODE_TOKEN_TIMEOUT) {
                                EventBus.getDefault().post(new TokenTimeoutEvent());
                            }
                            callback.onUploadFailed(code, answer.getString("msg"));
                        }
                    }
                });
            }
        });
    }

    /**
     * Runs on the upload thread. It sends the file body raw as application/octet-stream, with the
     * metadata in the query string, and reports progress while writing. It then reads the whole
     * answer as UTF-8 and parses it as one JSON object.
     */
    private JSONObject upload(FileInfoBean fileInfoBean, String token, final OssCallback callback) throws IOException {
        File file = new File(fileInfoBean.getFilePath());
        // Only the text values are percent-encoded; fileType and playTime are ints and go in as
        // digits.
        String url = ApiConstants.OSS_HDKT + "upload?startWith=" + Uri.encode(String.valueOf(fileInfoBean.getStartWith()))
                + "&name=" + Uri.encode(file.getName()) + "&fileType=" + fileInfoBean.getFileType()
                + "&playTime=" + fileInfoBean.getPlayTime() + "&cover=" + Uri.encode(String.valueOf(fileInfoBean.getCover()));
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setRequestProperty("TOKEN", token);
        connection.setRequestProperty("Content-Type", "application/octet-stream");
        connection.setDoOutput(true);
        // An empty file gives total 0, which the percent formula below treats as 100 instead of
        // dividing by zero.
        long total = file.length();
        long sent = 0;
        // Starts at -1 so the first block always reports, even when it rounds to 0%.
        int lastPercent = -1;
        try (InputStream in = new FileInputStream(file); OutputStream out = connection.getOutputStream()) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
                sent += n;
                // sent * 100 is computed in long, so large files cannot overflow int: 8192 bytes
                // sent of a 20000-byte file gives 819200 / 20000 = 40.
                final int percent = total == 0 ? 100 : (int) (sent * 100 / total);
                // Only changes are posted, so a file produces at most 101 progress callbacks (0 to
                // 100) rather than one per 8 KB block.
                if (percent != lastPercent) {
                    lastPercent = percent;
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onUploadPrograss(percent);
                        }
                    });
                }
            }
        }
        // getResponseCode completes the request; an error status becomes an IOException without
        // the error body being read.
        if (connection.getResponseCode() >= 400) {
            throw new IOException("HTTP " + connection.getResponseCode());
        }
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            JSONObject answer = JSON.parseObject(new String(body.toByteArray(), StandardCharsets.UTF_8));
            // fastjson returns null for a blank body; that is reported as a failure too.
            if (answer == null) {
                throw new IOException("empty answer");
            }
            return answer;
        }
    }

    /**
     * Same envelope handling as getData; the two differ only in the HTTP method.
     */
    public void postData(RequestParams params, boolean refreshToken, ApiCallback callback) {
        send(HttpMethod.POST, params, callback);
    }

    public void getData(RequestParams params, boolean refreshToken, ApiCallback callback) {
        send(HttpMethod.GET, params, callback);
    }

    /**
     * Sets the stored token as the TOKEN header on the caller's params object, which is changed in
     * place, then lets xUtils run the request.
     */
    private void send(HttpMethod method, RequestParams params, final ApiCallback callback) {
        params.setHeader("TOKEN", PrefUtils.getString(context, "TOKEN"));
        x.http().request(method, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String body) {
                JSONObject answer;
                try {
                    // A body that is not JSON makes fastjson throw and a blank one yields null;
                    // both end in the parse failure below.
                    answer = JSON.parseObject(body);
                } catch (RuntimeException e) {
                    answer = null;
                }
                if (answer == null) {
                    callback.onRequestFailed(CODE_NET_ERROR, "数据解析失败");
                    return;
                }
                int code = answer.getIntValue("code");
                if (code == CODE_SUCCESS) {
                    // data is passed on as JSON text whether it is an object, an array or a plain
                    // value, and as null when the envelope has no data.
                    callback.onRequestSuccess(answer.getString("data"));
                } else {
                    if (code == CODE_TOKEN_TIMEOUT) {
                        EventBus.getDefault().post(new TokenTimeoutEvent());
                    }
                    callback.onRequestFailed(code, answer.getString("msg"));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Any error xUtils reports reaches the caller as CODE_NET_ERROR with a fixed
                // message, without a server message.
                callback.onRequestFailed(CODE_NET_ERROR, "网络连接失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * For each request that finishes, the caller receives either onRequestSuccess or
     * onRequestFailed.
     */
    public interface ApiCallback {

        void onRequestSuccess(String data);

        void onRequestFailed(int code, String msg);

        void onRefreshTokenSuccess();
    }

    /**
     * onUploadPrograss may fire many times before the single success or failure call.
     */
    public interface OssCallback {

        void onUploadSuccess(FileInfoBean fileInfoBean);

        void onUploadFailed(int code, String msg);

        void onUploadPrograss(int percent);
    }
}

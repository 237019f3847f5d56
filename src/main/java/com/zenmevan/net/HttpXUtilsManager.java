/*
 * Both public calls funnel into send, which adds the token header, calls onStart at once, runs the
 * request over xUtils and maps its callbacks onto XUtils3Callback; the raw text, not the parsed
 * object, is what reaches onSuccess.
 */
package com.zenmevan.net;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenmevan.entity.TResult;
import com.zenmevan.util.PrefUtils;

import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * The older screens' calls over xUtils: sends the user's TOKEN, keeps an answer's "total" under the
 * preference "total" (the pagers read it there), and hands an answer whose code is not 200 to onError.
 */
public class HttpXUtilsManager {

    public interface XUtils3Callback {
        void onStart();

        void onSuccess(String result);

        void onError(TResult tResult, String message);

        void onFinished();
    }

    public static void postHttpRequest(Context context, RequestParams params, XUtils3Callback callback) {
        send(context, HttpMethod.POST, params, callback);
    }

    public static void getHttpRequest(Context context, RequestParams params, XUtils3Callback callback) {
        send(context, HttpMethod.GET, params, callback);
    }

    private static void send(final Context context, HttpMethod method, RequestParams params,
                             final XUtils3Callback callback) {
        // A missing token is sent as an empty header, not left out.
        params.setHeader("TOKEN", PrefUtils.getString(context, "TOKEN", ""));
        callback.onStart();
        x.http().request(method, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Object parsed;
                try {
                    // Text that fastjson cannot parse goes to onError with no TResult and never
                    // reaches onSuccess.
                    parsed = JSON.parse(result);
                } catch (RuntimeException e) {
                    callback.onError(null, "数据解析错误");
                    return;
                }
                // A JSON array or a plain value is not an object, so it skips both checks below
                // and counts as success.
                JSONObject answer = parsed instanceof JSONObject ? (JSONObject) parsed : null;
                // For example, code 401 goes to onError with the parsed TResult and its message;
                // an object without a code, or with code 200, passes.
                if (answer != null && answer.containsKey("code") && answer.getIntValue("code") != 200) {
                    TResult tResult = answer.toJavaObject(TResult.class);
                    callback.onError(tResult, tResult.getMessage());
                    return;
                }
                if (answer != null && answer.containsKey("total")) {
                    // Stored before onSuccess runs, so the callback can already read the new
                    // total.
                    PrefUtils.putString(context, "total", answer.getString("total"));
                }
                callback.onSuccess(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Transport errors give no TResult and always the same fixed message.
                callback.onError(null, "网络错误");
            }

            // A cancelled request reaches neither onSuccess nor onError of the caller.
            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                callback.onFinished();
            }
        });
    }
}

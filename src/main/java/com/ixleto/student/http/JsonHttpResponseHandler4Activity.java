/*
 * Adapts the async HTTP client's text callbacks for a screen. The body is parsed by one shared
 * Gson into the subclass's bean, and the result goes to one of the two abstract methods. A parse
 * error, a null bean, success false and a network failure all end in onError, each with its own
 * message. Only a parsed bean whose success is true reaches onSuccess.
 */
package com.ixleto.student.http;

import android.app.Activity;

import com.google.gson.Gson;
import com.ixleto.student.entity.BaseResponse;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

/**
 * Parses the server's JSON into the given bean and hands it on: onSuccess when the server says
 * success, else onError with its message. Nothing is handed on once the screen is finishing.
 */
public abstract class JsonHttpResponseHandler4Activity<T extends BaseResponse> extends TextHttpResponseHandler {

    private static final Gson GSON = new Gson();

    private final Class<T> responseClass;
    /**
     * May be null; then results are delivered with no finishing check.
     */
    private final Activity activity;

    public JsonHttpResponseHandler4Activity(Class<T> responseClass, Activity activity) {
        this.responseClass = responseClass;
        this.activity = activity;
    }

    protected abstract void onSuccess(int statusCode, Header[] headers, T response);

    protected abstract void onError(int statusCode, Header[] headers, BaseResponse errorResponse, String msg,
                                    Throwable error);

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        // Dropping callbacks here spares subclasses a finishing check before they touch views.
        if (activity != null && activity.isFinishing()) {
            return;
        }
        T response;
        try {
            // Malformed text makes Gson throw JsonSyntaxException, a RuntimeException, which is
            // caught below.
            response = GSON.fromJson(responseString, responseClass);
        } catch (RuntimeException e) {
            onError(statusCode, headers, null, "数据解析失败", e);
            return;
        }
        // An empty body parses to null. That case and success false both go to onError; with
        // success false the server's msg is passed, and it may be null.
        if (response != null && response.isSuccess()) {
            onSuccess(statusCode, headers, response);
        } else {
            onError(statusCode, headers, response, response == null ? "数据解析失败" : response.getMsg(), null);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        if (activity != null && activity.isFinishing()) {
            return;
        }
        // No bean is passed because the body was never parsed.
        onError(statusCode, headers, null, "网络连接失败", throwable);
    }
}

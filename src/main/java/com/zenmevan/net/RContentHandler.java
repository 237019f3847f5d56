package com.zenmevan.net;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

/**
 * Hands the server's answer, parsed into the given bean, to onResult: null when the call failed or the
 * answer could not be read. Nothing is handed on once the calling screen is finishing.
 */
public abstract class RContentHandler<T> extends TextHttpResponseHandler {

    private static final Gson GSON = new Gson();

    private final Class<T> resultClass;
    private final Context context;

    public RContentHandler(Class<T> resultClass) {
        this(resultClass, null);
    }

    public RContentHandler(Class<T> resultClass, Context context) {
        this.resultClass = resultClass;
        this.context = context;
    }

    public abstract void onResult(T result);

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        if (isGone()) {
            return;
        }
        T result;
        try {
            result = GSON.fromJson(responseString, resultClass);
        } catch (RuntimeException e) {
            result = null;
        }
        onResult(result);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        if (!isGone()) {
            onResult(null);
        }
    }

    private boolean isGone() {
        return context instanceof Activity && ((Activity) context).isFinishing();
    }
}

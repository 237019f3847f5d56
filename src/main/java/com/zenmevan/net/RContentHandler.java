/*
 * A subclass supplies onResult, and both overrides of the async HTTP handler end there, so callers
 * see a single path on which null stands for any failure.
 */
package com.zenmevan.net;

import android.app.Activity;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

/**
 * Parses the mobile server's answer into the given bean and hands it to onResult; a failed call or an
 * answer that can't be read hands null. Nothing is handed on once the screen is finishing.
 */
public abstract class RContentHandler<T> extends TextHttpResponseHandler {

    /**
     * Kept only to check whether its screen is finishing; the one-argument constructor passes
     * null, which turns that check off.
     */
    private final Class<T> clazz;
    private final Context context;

    public RContentHandler(Class<T> clazz, Context context) {
        this.clazz = clazz;
        this.context = context;
    }

    public RContentHandler(Class<T> clazz) {
        this(clazz, null);
    }

    public abstract void onResult(T result);

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        // Only an Activity can be finishing; any other context, or null, always passes through.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        T result;
        try {
            // A parse exception is caught and reported as null, so onResult must handle null even
            // when the call succeeded.
            result = JSON.parseObject(responseString, clazz);
        } catch (RuntimeException e) {
            result = null;
        }
        onResult(result);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        onResult(null);
    }
}

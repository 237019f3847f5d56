/*
 * Uses the server's own wording in both cases. On success the reply's getMsg is shown, then
 * ChangeBindInfoActivity finishes. On error the handler's msg is shown and the form stays open.
 */
package com.ixleto.student.ui.me;

import android.app.Activity;

import com.ixleto.student.entity.BaseResponse;
import com.ixleto.student.http.JsonHttpResponseHandler4Activity;

import org.apache.http.Header;

/**
 * The change of the bound name and ID number: done, the screen closes; refused, the reason shows.
 */
class ChangeBindInfoHandler extends JsonHttpResponseHandler4Activity<BaseResponse> {

    private final ChangeBindInfoActivity activity;

    ChangeBindInfoHandler(ChangeBindInfoActivity activity, Class<BaseResponse> responseClass, Activity context) {
        super(responseClass, context);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(int statusCode, Header[] headers, BaseResponse response) {
        activity.showMessage(response.getMsg());
        activity.finish();
    }

    @Override
    protected void onError(int statusCode, Header[] headers, BaseResponse errorResponse, String msg,
                           Throwable error) {
        activity.showMessage(msg);
    }
}

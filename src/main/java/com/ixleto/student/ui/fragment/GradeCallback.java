/*
 * Handles the me tab's counts answer and parses the same text twice. fastjson first pulls out the
 * attributes object and keeps it in a field. The base class then parses the text with Gson and,
 * when success is true, calls the typed onSuccess, which writes the counts from that field. Errors
 * are dropped without any message.
 */
package com.ixleto.student.ui.fragment;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixleto.student.entity.BaseResponse;
import com.ixleto.student.http.JsonHttpResponseHandler4Activity;

import org.apache.http.Header;

/**
 * The me tab's counts: analyses, agrees and unread messages; the message count shows only when above 0.
 */
class GradeCallback extends JsonHttpResponseHandler4Activity<BaseResponse> {

    private final MeFragment fragment;
    /**
     * Set in the text callback before the base class runs, so it is ready when the typed onSuccess
     * reads it.
     */
    private JSONObject attributes;

    GradeCallback(MeFragment fragment, Class<BaseResponse> responseClass) {
        super(responseClass, fragment.getHostActivity());
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        try {
            // getJSONObject returns null for a missing key; any parse error is caught below and
            // also leaves attributes null.
            attributes = JSON.parseObject(responseString).getJSONObject("attributes");
        } catch (RuntimeException e) {
            attributes = null;
        }
        // Must run after attributes is set. The base class also skips delivery when the screen is
        // finishing.
        super.onSuccess(statusCode, headers, responseString);
    }

    @Override
    protected void onSuccess(int statusCode, Header[] headers, BaseResponse response) {
        // A null analysisCount view leaves nothing to write into; the other two views are used
        // without a check.
        if (attributes == null || fragment.analysisCount == null) {
            return;
        }
        // getIntValue gives 0 for a missing key, so an absent count shows as 0.
        fragment.analysisCount.setText(String.valueOf(attributes.getIntValue("analysisCount")));
        fragment.agreeCount.setText(String.valueOf(attributes.getIntValue("agreeCount")));
        int messages = attributes.getIntValue("messageCount");
        // At 0 the badge keeps whatever text and visibility it had; nothing here hides it.
        if (messages > 0) {
            fragment.messageCount.setText(String.valueOf(messages));
            fragment.messageCount.setVisibility(View.VISIBLE);
        }
    }

    /**
     * On failure the counts stay as they were.
     */
    @Override
    protected void onError(int statusCode, Header[] headers, BaseResponse errorResponse, String msg,
                           Throwable error) {
    }
}

/*
 * Fills the me tab's profile views from the profile answer. The base class has already parsed the
 * text and checked success. onSuccess only guards against a missing name view or missing
 * attributes, then writes four fields. Any failure shows its message as a toast.
 */
package com.ixleto.student.ui.fragment;

import com.ixleto.student.entity.BaseResponse;
import com.ixleto.student.entity.response.MyInfo;
import com.ixleto.student.entity.response.MyInfoResponse;
import com.ixleto.student.http.JsonHttpResponseHandler4Activity;

import org.apache.http.Header;

/**
 * The me tab's profile: name, id, school and class.
 */
class MyInfoCallback extends JsonHttpResponseHandler4Activity<MyInfoResponse> {

    private final MeFragment fragment;

    MyInfoCallback(MeFragment fragment, Class<MyInfoResponse> responseClass) {
        super(responseClass, fragment.getHostActivity());
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(int statusCode, Header[] headers, MyInfoResponse response) {
        // A null name view leaves nothing to fill; the other three views are used without their
        // own check.
        if (fragment.name == null || response.getAttributes() == null || response.getAttributes().getMyInfo() == null) {
            return;
        }
        MyInfo info = response.getAttributes().getMyInfo();
        fragment.name.setText(info.getName());
        // id is shown as the raw string from the server.
        fragment.id.setText(info.getId());
        fragment.schoolName.setText(info.getSchoolName());
        fragment.className.setText(info.getClassName());
    }

    @Override
    protected void onError(int statusCode, Header[] headers, BaseResponse errorResponse, String msg,
                           Throwable error) {
        // The host screen was read at construction and may be null or gone by now; then no toast
        // is shown.
        if (fragment.getHostActivity() != null) {
            // msg may be null when the server reports failure without a message.
            fragment.showToast(msg);
        }
    }
}

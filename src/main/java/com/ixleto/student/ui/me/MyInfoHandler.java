/*
 * Fills ChangeBindInfoActivity's form from the server's reply. The name and ID number go into the
 * editable fields, and the school name goes into its own view. Errors only show the handler's
 * message.
 */
package com.ixleto.student.ui.me;

import android.app.Activity;

import com.ixleto.student.entity.BaseResponse;
import com.ixleto.student.http.JsonHttpResponseHandler4Activity;

import com.ixleto.student.entity.response.MyInfo;
import com.ixleto.student.entity.response.MyInfoResponse;

import org.apache.http.Header;

/**
 * The bound name, ID number and school, filled into the form.
 */
class MyInfoHandler extends JsonHttpResponseHandler4Activity<MyInfoResponse> {

    private final ChangeBindInfoActivity activity;

    MyInfoHandler(ChangeBindInfoActivity activity, Class<MyInfoResponse> responseClass, Activity context) {
        super(responseClass, context);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(int statusCode, Header[] headers, MyInfoResponse response) {
        // A reply with no attributes or no myInfo is treated as a success that changes nothing.
        // The form keeps whatever it held instead of failing on null.
        if (response.getAttributes() == null || response.getAttributes().getMyInfo() == null) {
            return;
        }
        MyInfo info = response.getAttributes().getMyInfo();
        activity.et_name.setText(info.getName());
        activity.et_id_num.setText(info.getIdNumber());
        activity.schoolName.setText(info.getSchoolName());
    }

    @Override
    protected void onError(int statusCode, Header[] headers, BaseResponse errorResponse, String msg,
                           Throwable error) {
        // On error the form keeps its current contents; only the message is shown.
        activity.showMessage(msg);
    }
}

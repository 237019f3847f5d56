/*
 * Looks up a student for StudentRegisterActivity. On success it fills the name and school views
 * from the returned account and stores the account's id in accountId. On error it only writes a
 * not-found text (查询不到您的信息) into the name view.
 */
package com.ixleto.student.ui.login;

import android.app.Activity;

import com.ixleto.student.entity.login.AccountResponse;
import com.zenmevan.entity.Account;
import com.ixleto.student.entity.BaseResponse;
import com.ixleto.student.http.JsonHttpResponseHandler4Activity;

import org.apache.http.Header;

class VerifyStudentCallback extends JsonHttpResponseHandler4Activity<AccountResponse> {

    private final StudentRegisterActivity activity;

    VerifyStudentCallback(StudentRegisterActivity activity, Class<AccountResponse> responseClass, Activity context) {
        super(responseClass, context);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(int statusCode, Header[] headers, AccountResponse response) {
        Account account = response.getAttributes().getAccount();
        activity.nameInfoView.setText(account.getName());
        activity.schoolInfoView.setText(account.getSchoolName());
        // accountId is set only here; on error neither it nor schoolInfoView is touched.
        activity.accountId = account.getId();
    }

    @Override
    protected void onError(int statusCode, Header[] headers, BaseResponse errorResponse, String msg,
                           Throwable error) {
        activity.nameInfoView.setText("查询不到您的信息");
    }
}

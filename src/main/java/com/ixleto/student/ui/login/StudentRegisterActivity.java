/*
 * Runs student registration. The user enters a name and ID number, which are checked locally and
 * then posted for verification while a non-cancelable confirmation dialog is shown. The dialog's
 * two message views are handled by this activity. Confirming with the name line showing the "not
 * found" text only closes the dialog; otherwise the current accountId is saved to preferences and
 * BindRegisterActivity opens.
 */
package com.ixleto.student.ui.login;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenmevan.base.AppContext;
import com.zenmevan.entity.Account;
import com.zenmevan.util.PrefsUtils;
import com.zenmevan.util.ValidateUtils;
import com.loopj.android.http.RequestParams;
import com.ixleto.student.R;
import com.ixleto.student.api.ApiUrls;
import com.ixleto.student.base.BaseActivity;
import com.ixleto.student.entity.login.AccountResponse;

import java.text.ParseException;

/**
 * 学生注册界面
 */
public class StudentRegisterActivity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.et_name)
    EditText et_name;
    @Bind(R.id.et_id_num)
    EditText et_idNum;

    private View rootView;
    private View dialogView;
    private TextView wrongMessageView;
    private TextView rightMessageView;
    private Dialog confirmDialog;
    /**
     * The name and school views are package-visible and are not written by this class.
     */
    TextView nameInfoView;
    TextView schoolInfoView;
    private Account account;

    /**
     * Not assigned in this class; onClick saves whatever value it holds when the user confirms.
     */
    String accountId;

    @OnClick(R.id.bt_next)
    void clickNext() {
        if (TextUtils.isEmpty(et_name.getText())) {
            showToast("请输入您的姓名");
        } else {
            try {
                // checkIdNumber returns "" for a valid number and an error message otherwise, and
                // on failure it is called a second time to show that message. A ParseException
                // from it is reported as an out-of-range birth date.
                if (ValidateUtils.checkIdNumber(String.valueOf(et_idNum.getText())).equals("")) {
                    // The request is sent and the dialog is shown at once, without waiting for the
                    // reply.
                    requestVerifyStudent();
                    confirmDialog.show();
                } else {
                    showToast(ValidateUtils.checkIdNumber(String.valueOf(et_idNum.getText())));
                }
            } catch (ParseException e) {
                e.printStackTrace();
                showToast("身份证生日不在有效范围");
            }
        }
    }

    @OnClick(R.id.iv_left)
    void clickLeft() {
        finish();
    }

    @Override
    protected View createContentView() {
        rootView = getLayoutInflater().inflate(R.layout.activity_student_register, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void initViews() {
        super.initViews();
        initWindowStyle();
        confirmDialog = new Dialog(this, R.style.loading_dialog);
        // Because the dialog is not cancelable, the back key cannot close it; only its two message
        // views dismiss it.
        confirmDialog.setCancelable(false);
        dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_confirm, null);
        confirmDialog.setContentView(dialogView);

        wrongMessageView = (TextView) dialogView.findViewById(R.id.tv_wrong_message);
        rightMessageView = (TextView) dialogView.findViewById(R.id.tv_right_message);

        wrongMessageView.setOnClickListener(this);
        rightMessageView.setOnClickListener(this);
        nameInfoView = (TextView) dialogView.findViewById(R.id.tv_name_info);
        schoolInfoView = (TextView) dialogView.findViewById(R.id.tv_school_info);

    }

    @Override
    public void onClick(View v) {
        if (v == wrongMessageView) {
            confirmDialog.dismiss();
        }
        if (v == rightMessageView) {
            // 此处用户认证失败
            if (nameInfoView.getText().equals("查询不到您的信息")) {
                confirmDialog.dismiss();
            } else {
                confirmDialog.dismiss();
                Intent intent = new Intent();
                intent.setClass(this, BindRegisterActivity.class);
                // The id is stored before the next screen starts; that screen's ForgetPassword
                // counterpart reads "account_id" from preferences in initData.
                PrefsUtils.putString(AppContext.getContext(),"account_id",accountId);
                startActivity(intent);
            }
        }
    }

    private void requestVerifyStudent() {
        RequestParams params = new RequestParams();
        params.put("name", et_name.getText().toString());
        params.put("idnumber", et_idNum.getText().toString());
        // The reply is parsed into AccountResponse and handed to VerifyStudentCallback, which
        // receives this activity.
        postRequest(ApiUrls.VERIFY_STUDENT, params,
                new VerifyStudentCallback(this,
                        AccountResponse.class, this));
    }
}

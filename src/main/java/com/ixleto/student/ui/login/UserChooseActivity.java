/*
 * Lets a new user pick a role to register as. Each of the three role rows starts its own
 * registration activity, the existing-account link opens the login screen, and the back icon
 * closes this screen. Clicks arrive through the generated binder once onCreate has bound the view.
 */
package com.ixleto.student.ui.login;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenmevan.base.CommonActivity;
import com.ixleto.student.R;

public class UserChooseActivity extends CommonActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.linearLayout_student)
    void clickStudent() {
        Intent intent = new Intent();
        intent.setClass(this, StudentRegisterActivity.class);
        // This activity is not finished, so pressing back from the registration screen returns
        // here.
        startActivity(intent);
    }

    @OnClick(R.id.linearLayout_teacher)
    void clickTeacher() {
        Intent intent = new Intent();
        intent.setClass(this, TeacherRegisterActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.linearLayout_parent)
    void clickParent() {
        Intent intent = new Intent();
        intent.setClass(this, ParentRegisterActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.tv_have_account)
    void clickAccount() {
        Intent intent = new Intent();
        intent.setClass(this, LoginActivity.class);
        startActivity(intent);
    }
    //返回
    @OnClick(R.id.iv_left)
    void clickLeft(){
        finish();
    }

}

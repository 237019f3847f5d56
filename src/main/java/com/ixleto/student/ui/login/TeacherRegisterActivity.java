/*
 * Shows the teacher registration screen. Tapping next opens a confirmation dialog, and the
 * dialog's two message views either just close it or close it and move on to the bind-registration
 * screen; the back icon finishes the activity. Click routing is split: the layout buttons reach
 * clickNext and clickLeft through the generated view binder, while the dialog's views use this
 * activity as their listener.
 */
package com.ixleto.student.ui.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenmevan.entity.Account;
import com.ixleto.student.R;

public class TeacherRegisterActivity extends Activity implements View.OnClickListener{

    private Account account;//用户
    private Dialog dialog;//对话框
    private TextView wrongMessageView;//错误显示
    private TextView rightMessageView;//正确显示
    private View dialogView;//对话框
    private TextView nameInfoView, schoolInfoView;//用户的姓名与学校

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_register);
        // Must follow setContentView, since the binder looks up bt_next and iv_left in the content
        // just set.
        ButterKnife.bind(this);

        dialog = new Dialog(this, R.style.loading_dialog);
        dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_confirm, null);
        dialog.setContentView(dialogView);

        wrongMessageView = (TextView) dialogView.findViewById(R.id.tv_wrong_message);
        rightMessageView = (TextView) dialogView.findViewById(R.id.tv_right_message);
        // These two clicks land in this activity's onClick, which tells them apart by comparing
        // view references.
        wrongMessageView.setOnClickListener(this);
        rightMessageView.setOnClickListener(this);

        nameInfoView = (TextView) dialogView.findViewById(R.id.tv_name_info);
        schoolInfoView = (TextView) dialogView.findViewById(R.id.tv_school_info);

        //初始化用户注册的信息
        initAccount();
    }

    //下一步操作
    @OnClick(R.id.bt_next)
    void clickNext() {
        dialog.show();
    }

    //返回
    @OnClick(R.id.iv_left)
    void clickLeft(){
        finish();
    }

    @Override
    public void onClick(View v) {
        // Two separate ifs rather than else-if; a view can only be one of the two, so at most one
        // branch runs per click.
        if(v == wrongMessageView) {
            dialog.dismiss();
        }
        if(v == rightMessageView) {
            dialog.dismiss();

            Intent intent = new Intent();
            intent.setClass(TeacherRegisterActivity.this, BindRegisterActivity.class);
            startActivity(intent);
        }
    }

    //初始化用户注册的信息
    private void initAccount() {
        account = new Account();

    }
}

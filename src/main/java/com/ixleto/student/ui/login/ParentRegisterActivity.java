/*
 * Shows the parent registration screen. Next opens a confirmation dialog, and back closes the
 * activity. The dialog is built once in onCreate from its own layout, and this activity is the
 * click listener for the dialog's two message views. Picking the "right" view dismisses the dialog
 * and opens BindRegisterActivity; picking the "wrong" view only dismisses it.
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

/**
 * 家长注册界面
 */
public class ParentRegisterActivity extends Activity implements View.OnClickListener {
    private TextView rightMessageView;
    private TextView wrongMessageView;
    private Dialog confirmDialog;
    private TextView nameInfoView;
    private TextView schoolInfoView;
    private View dialogView;
    /**
     * A fresh Account is created in onCreate and is not otherwise used in this class.
     */
    private Account account;

    @OnClick(R.id.bt_next)
    void clickNext() {
        // The dialog is shown as built; the name and school views are looked up in onCreate but
        // not filled in by this class.
        confirmDialog.show();
    }

    @OnClick(R.id.iv_left)
    void clickLeft() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parent_register);
        // Binding must happen after setContentView so the click targets can be found.
        ButterKnife.bind(this);
        confirmDialog = new Dialog(this, R.style.loading_dialog);
        dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_confirm, null);
        confirmDialog.setContentView(dialogView);

        wrongMessageView = (TextView) dialogView.findViewById(R.id.tv_wrong_message);
        rightMessageView = (TextView) dialogView.findViewById(R.id.tv_right_message);

        wrongMessageView.setOnClickListener(this);
        rightMessageView.setOnClickListener(this);
        nameInfoView = (TextView) dialogView.findViewById(R.id.tv_name_info);
        schoolInfoView = (TextView) dialogView.findViewById(R.id.tv_school_info);

        initAccount();
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy keeps the dialog window from outliving its activity.
        confirmDialog.dismiss();
        super.onDestroy();
    }

    private void initAccount() {
        account = new Account();
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        // The two checks are separate ifs, but a view can match only one of them, so at most one
        // branch runs.
        if (v == wrongMessageView) {
            confirmDialog.dismiss();
        }
        if (v == rightMessageView) {
            confirmDialog.dismiss();
            Intent intent = new Intent();
            intent.setClass(this, BindRegisterActivity.class);
            startActivity(intent);
        }
    }
}

/*
 * Shows a two-button alert. The positive button clears the stored account and restarts the app at
 * the login screen; the negative one only closes the alert.
 */
package com.ixleto.common.widget.customdialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.ixleto.common.ui.activity.LoginActivity_;
import com.ixleto.common.utils.AccountInfoUtil;

/**
 * Said to a look-around login that taps something only a real account may use: log in now, or
 * keep looking.
 */
public class VectorLoginDialog {

    private final Context context;

    public VectorLoginDialog(Context context) {
        this.context = context;
    }

    public void showSelectDialog() {
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage("体验账号不能使用该功能，请登录后使用")
                .setPositiveButton("去登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AccountInfoUtil.logout(context);
                        Intent intent = new Intent(context, LoginActivity_.class);
                        // NEW_TASK lets startActivity work from a context that is not an activity.
                        // CLEAR_TASK, combined with it, removes every existing activity of the
                        // task, so pressing back from login can't return to the screen that showed
                        // this alert.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        context.startActivity(intent);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}

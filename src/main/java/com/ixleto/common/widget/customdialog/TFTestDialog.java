/*
 * Shows a modal popup with a test button and a close icon, built anew from the dialog_tf_home
 * layout on every showDialog call. The test button closes the popup and then calls
 * OnTestListener.startTest, while the close icon only closes it. The dialog is not cancelable, so
 * these two views are the only way to dismiss it.
 */
package com.ixleto.common.widget.customdialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.ixleto.common.R;

public class TFTestDialog {
    Context context;

    private LayoutInflater inflater = null;
    private Dialog mDialog;
    private OnTestListener listener;

    public TFTestDialog(Context context, OnTestListener listener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    public void showDialog() {
        final View layout = inflater.inflate(R.layout.dialog_tf_home, null);

        Button btn_test = (Button) layout.findViewById(R.id.btn_test);
        ImageView tv_close = (ImageView) layout.findViewById(R.id.tv_close);


        btn_test.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                    // Clearing the field after dismissing stops a second tap from dismissing again
                    // and lets the next showDialog start fresh.
                    mDialog = null;
                }
                if (listener != null) {
                    listener.startTest();
                }
            }
        });

        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                    mDialog = null;
                }
            }
        });


        mDialog = new Dialog(context, R.style.tf_dialog);
        mDialog.setCancelable(false);
        mDialog.setContentView(layout);
        mDialog.show();
    }

    public interface OnTestListener {
        void startTest();
    }

}

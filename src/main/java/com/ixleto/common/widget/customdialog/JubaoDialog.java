/*
 * Holds a context, a listener and an id set beforehand. showSelectDialog then builds a list dialog
 * from the fixed reason array, and a tap passes the stored id, the tapped reason and its index to
 * the listener.
 */
package com.ixleto.common.widget.customdialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Asks why a post is reported; the chosen reason (its text and its place in the list) goes to the
 * listener with the post's id.
 */
public class JubaoDialog {

    /**
     * The index into this array is the type the listener receives, so reordering or inserting
     * entries changes the numbers that are sent.
     */
    private static final String[] REASONS = {"广告", "色情低俗", "辱骂攻击", "内容不实", "其他"};

    private final Context context;
    private OnJubaoListener listener;
    private String analysisId;

    public JubaoDialog(Context context) {
        this.context = context;
    }

    public void setJubaoListener(OnJubaoListener listener) {
        this.listener = listener;
    }

    public void setAnalysisId(String analysisId) {
        this.analysisId = analysisId;
    }

    public void showSelectDialog() {
        new AlertDialog.Builder(context)
                .setTitle("举报")
                .setItems(REASONS, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            // analysisId is read at tap time, so calling setAnalysisId between
                            // showing and tapping changes what is reported. A null id is passed on
                            // as null.
                            listener.jubao(analysisId, REASONS[which], which);
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    public interface OnJubaoListener {
        void jubao(String analysisId, String content, int type);
    }
}

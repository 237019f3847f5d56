/*
 * Screen operations a caller can drive: the context, a toast, and a progress dialog that shows a
 * percent and can be dismissed.
 */
package com.ixleto.common.mvp.base;

import android.content.Context;

public interface BaseView {

    Context getContext();

    void showToast(String msg);

    void showProgressDialog(String msg);

    void dismissProgressDialog();

    void setProgressPercent(int percent);
}

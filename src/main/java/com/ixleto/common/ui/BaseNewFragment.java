/*
 * Gives fragments the same presenter setup and teardown as BaseNewActivity, and forwards all
 * BaseView messages to the host activity.
 */
package com.ixleto.common.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import cn.belmeria.android.base.di.component.AppComponent;

import com.ixleto.common.MyApplication;
import com.ixleto.common.mvp.base.BaseNewPresenter;
import com.ixleto.common.mvp.base.BaseView;

/**
 * Base of the newer tabs and pages (AndroidAnnotations makes the view): the presenter is injected
 * in onCreate; the host screen is mActivity.
 */
public abstract class BaseNewFragment<P> extends Fragment implements BaseView {

    public P mPresenter;
    protected Context mContext;
    protected BaseNewActivity mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // Only a BaseNewActivity host is kept; under any other host mActivity stays null and
        // toasts and dialogs are silently skipped.
        if (context instanceof BaseNewActivity) {
            mActivity = (BaseNewActivity) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs after onAttach, so mContext is already set.
        setupFragmentComponent(MyApplication.getInstance().getAppComponent());
    }

    /**
     * Every fragment must implement this, even one without a presenter.
     */
    protected abstract void setupFragmentComponent(AppComponent appComponent);

    @Override
    public void showToast(String msg) {
        if (mActivity != null) {
            mActivity.showToast(msg);
        }
    }

    @Override
    public void showProgressDialog(String msg) {
        if (mActivity != null) {
            mActivity.showProgressDialog(msg);
        }
    }

    @Override
    public void dismissProgressDialog() {
        if (mActivity != null) {
            mActivity.dismissProgressDialog();
        }
    }

    @Override
    public void setProgressPercent(int percent) {
        if (mActivity != null) {
            mActivity.setProgressPercent(percent);
        }
    }

    @Override
    public void onDestroy() {
        // The presenter is told before super.onDestroy, as in the activity.
        if (mPresenter instanceof BaseNewPresenter) {
            ((BaseNewPresenter<?, ?>) mPresenter).onDestroy();
        }
        super.onDestroy();
    }
}

/*
 * Shared base for the newer screens: onCreate sets the context and application and asks the
 * subclass to inject, and onDestroy closes the dialog and tells the presenter. The toolbar helpers
 * all go through mToolbar, so initToolbar has to come first; the toast and dialog methods are what
 * BaseView callers reach, including fragments that forward to their host.
 */
package com.ixleto.common.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import cn.belmeria.android.base.di.component.AppComponent;

import com.ixleto.common.MyApplication;
import com.ixleto.common.R;
import com.ixleto.common.mvp.base.BaseNewPresenter;
import com.ixleto.common.mvp.base.BaseView;
import com.ixleto.common.widget.CustomToolbar;

import java.util.List;

/**
 * Base of the newer screens (AndroidAnnotations sets the content): it injects the presenter before
 * the views are bound, offers the title bar (a CustomToolbar with id toolbar, see
 * layout/common_toolbar) and the view's toast and progress dialog.
 */
public abstract class BaseNewActivity<P> extends AppCompatActivity implements BaseView, View.OnClickListener {

    /**
     * Public so the injection code can set it; P has no bound, so it is type-checked before
     * onDestroy is called on it.
     */
    public P mPresenter;
    protected Context mContext;
    protected MyApplication mApplication;
    protected CustomToolbar mToolbar;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mApplication = MyApplication.getInstance();
        // Runs after mApplication is set, since the component is taken from it.
        setupActivityComponent(mApplication.getAppComponent());
    }

    /** Injects the screen's presenter; a screen without one keeps this empty default. */
    public void setupActivityComponent(AppComponent appComponent) {
    }

    /**
     * Must run after the content view is set and before any title method, which all use mToolbar.
     */
    public void initToolbar() {
        mToolbar = (CustomToolbar) findViewById(R.id.toolbar);
        mToolbar.setTitleLeftClickListener(this);
    }

    public void setTitle(String title, boolean showBack, boolean showSpinner) {
        mToolbar.setCenterTitle(title, showBack, showSpinner);
    }

    public void setTitleRight(String text) {
        mToolbar.setTitleRightText(text, this);
    }

    public void setTitleRightRes(int resId) {
        mToolbar.setTitleRightRes(resId, this);
    }

    public void setSpinnerData(List<String> list, CustomToolbar.OnSpinnerCheckListener listener) {
        mToolbar.setSpinnerData(list, listener);
    }

    @Override
    public void onClick(View v) {
        // The toolbar's left area sends its clicks here; a subclass that overrides onClick keeps
        // the back action only by calling super.
        if (v.getId() == R.id.ll_left) {
            finish();
        }
    }

    /**
     * Empty hook; screens that have such a tab override it.
     */
    public void goToQueryGradeFragment(String tabName) {
    }

    public void launchActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgressDialog(String msg) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            // Built once and reused; it cannot be cancelled, so only dismissProgressDialog closes
            // it.
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessage(msg);
        progressDialog.show();
    }

    @Override
    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void setProgressPercent(int percent) {
        // Replaces the message with the percent, so 42 shows as 42%, and does nothing when no
        // dialog is showing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.setMessage(percent + "%");
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed first so the dialog does not outlive its window.
        dismissProgressDialog();
        if (mPresenter instanceof BaseNewPresenter) {
            ((BaseNewPresenter<?, ?>) mPresenter).onDestroy();
        }
        super.onDestroy();
    }
}

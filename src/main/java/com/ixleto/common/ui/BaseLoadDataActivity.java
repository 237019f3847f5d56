/*
 * Adds the four load states of BaseLoadDataView to BaseNewActivity; every state but success hides
 * the content and leaves the status layout in view.
 */
package com.ixleto.common.ui;

import android.view.View;

import com.ixleto.common.R;
import com.ixleto.common.mvp.base.BaseLoadDataView;
import com.ixleto.common.widget.statuslayout.StatusLayout;

/**
 * A newer screen that loads its content: the layout holds a StatusLayout (status_layout) beside the
 * content (rl_content); retry calls readData again.
 */
public abstract class BaseLoadDataActivity<P> extends BaseNewActivity<P> implements BaseLoadDataView {

    protected StatusLayout mStatusLayout;
    protected View mContentLayout;

    /**
     * Call after the content view is set and before any show method, or both fields are still
     * null.
     */
    public void initStatusLayout() {
        mStatusLayout = (StatusLayout) findViewById(R.id.status_layout);
        mContentLayout = findViewById(R.id.rl_content);
        mStatusLayout.setOnRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls readData directly; a subclass that wants the loading state again must show
                // it there.
                readData();
            }
        });
    }

    /**
     * The subclass's load, also used as the retry action.
     */
    public abstract void readData();

    @Override
    public void showLoading() {
        mStatusLayout.showLoading();
        mContentLayout.setVisibility(View.GONE);
    }

    @Override
    public void showLoadSuccess() {
        mStatusLayout.hide();
        mContentLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoadFail(String msg) {
        mStatusLayout.showLoadFail(msg);
        mContentLayout.setVisibility(View.GONE);
    }

    @Override
    public void showNoData(String msg) {
        mStatusLayout.showNoData(msg);
        mContentLayout.setVisibility(View.GONE);
    }
}

/*
 * Fragment twin of BaseLoadDataActivity, except the status and content views are handed in instead
 * of found by id.
 */
package com.ixleto.common.ui;

import android.view.View;

import com.ixleto.common.mvp.base.BaseLoadDataView;
import com.ixleto.common.widget.statuslayout.StatusLayout;

/**
 * A newer tab that loads its content, with a StatusLayout over it (setLoadView); retry calls
 * readData again.
 */
public abstract class BaseLoadDataNewFragment<P> extends BaseNewFragment<P>
        implements BaseLoadDataView, View.OnClickListener {

    protected StatusLayout mStatusLayout;
    protected View mContentLayout;

    /**
     * Must run before any show method, since they all use both fields without a null check.
     */
    public void setLoadView(StatusLayout statusLayout, View contentLayout) {
        mStatusLayout = statusLayout;
        mContentLayout = contentLayout;
        mStatusLayout.setOnRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry only reruns readData; it does not show the loading state itself.
                readData();
            }
        });
    }

    public abstract void readData();

    @Override
    public void onClick(View v) {
    }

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

/*
 * The four states a loading screen switches between; the no-data and failure states receive a
 * message to show.
 */
package com.ixleto.common.mvp.base;

/**
 * A view that loads its content: loading, shown, failed (with the reason) or empty.
 */
public interface BaseLoadDataView extends BaseView {

    void showLoading();

    void showLoadSuccess();

    void showLoadFail(String msg);

    void showNoData(String msg);
}

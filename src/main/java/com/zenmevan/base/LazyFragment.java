/*
 * Defers building a tab's content until the tab is visible. onCreateView returns an empty
 * FrameLayout at once. The real content goes into it later, through setContentView called from
 * onCreateViewLazy. setUserVisibleHint drives the later calls: the first visible hint after the
 * view exists creates the content, and later ones report a restart. The class also holds one
 * reusable loading dialog.
 */
package com.zenmevan.base;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixleto.student.R;

/**
 * A tab whose content is made when it is first shown (argument "intent_boolean_lazyLoad", default
 * true; "index" is the tab's place): initFragmentParam runs first, then onCreateViewLazy once the tab is
 * visible, and onFragmentStartLazy each time it is shown again.
 */
public class LazyFragment extends BaseFragment {

    private FrameLayout mRootView;
    private View mContentView;
    private LayoutInflater mInflater;
    /**
     * True once onCreateViewLazy has run; setUserVisibleHint uses it to choose between first
     * creation and restart.
     */
    private boolean mCreated;
    private Dialog mLoadingDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept for setContentView, which works only after this point.
        mInflater = inflater;
        mRootView = new FrameLayout(getActivity());
        // Runs before any content is built, so subclasses can read their arguments here.
        initFragmentParam();
        Bundle args = getArguments();
        // No arguments, or no such key, means lazy. A non-lazy tab, or one already visible, builds
        // at once; the others wait for setUserVisibleHint.
        boolean lazyLoad = args == null || args.getBoolean("intent_boolean_lazyLoad", true);
        if (!lazyLoad || getUserVisibleHint()) {
            create(savedInstanceState);
        }
        return mRootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before onCreateView. With no root yet it is ignored, and
        // onCreateView then checks getUserVisibleHint itself.
        if (isVisibleToUser && mRootView != null) {
            if (!mCreated) {
                create(null);
            } else {
                onFragmentStartLazy();
            }
        }
    }

    private void create(Bundle savedInstanceState) {
        // Set before the hook, so a visible hint during onCreateViewLazy leads to
        // onFragmentStartLazy instead of a second creation.
        mCreated = true;
        onCreateViewLazy(savedInstanceState);
    }

    protected void initFragmentParam() {
    }

    protected void onCreateViewLazy(Bundle savedInstanceState) {
    }

    protected void onFragmentStartLazy() {
    }

    public void setContentView(int layoutResId) {
        // Inflated against the root without attaching, so the FrameLayout's layout params apply.
        // removeAllViews makes a second call replace the content instead of stacking it.
        mContentView = mInflater.inflate(layoutResId, mRootView, false);
        mRootView.removeAllViews();
        mRootView.addView(mContentView);
    }

    public View getContentView() {
        return mContentView;
    }

    /** The loading dialog of the older screens, over this tab's screen. */
    public void showLoading() {
        // Built once and reused. It is not cancelable, so only hideLoading dismisses it.
        if (mLoadingDialog == null) {
            mLoadingDialog = new Dialog(getActivity(), R.style.loading_dialog);
            mLoadingDialog.setContentView(R.layout.dialog_base_loading);
            mLoadingDialog.setCancelable(false);
            ((TextView) mLoadingDialog.findViewById(R.id.base_loading_text)).setText(R.string.base_loading);
        }
        mLoadingDialog.show();
    }

    public void hideLoading() {
        // Does nothing when the dialog was never built or is already hidden.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    public int getIndex() {
        // Returns 0 when there are no arguments or no "index" key.
        return getArguments() == null ? 0 : getArguments().getInt("index");
    }
}

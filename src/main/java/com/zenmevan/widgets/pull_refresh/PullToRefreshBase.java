/*
 * Wraps a scrolling view made by the subclass and turns a long vertical drag on it into a refresh
 * or load-more request to the listener. The decision is made when the finger lifts. It uses the
 * distance travelled since the finger went down and the subclass's checks of whether the view sits
 * at its top or its end. Each request sets a busy flag that blocks repeats until the owner calls
 * the matching complete method.
 */
package com.zenmevan.widgets.pull_refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A view that wraps a scrolling view: a drag down from its top asks for a refresh, a drag up from its
 * end asks for more; the owner says when each is done.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public interface OnRefreshListener<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T mRefreshableView;
    private final int mPullDistance;
    private boolean mPullRefreshEnabled = true;
    private boolean mPullLoadEnabled;
    private boolean mHasMoreData = true;
    private boolean mRefreshing;
    private boolean mLoading;
    private float mDownY;
    private OnRefreshListener<T> mListener;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Four touch slops, so with a slop of 8 px a drag must travel more than 32 px; shorter
        // moves stay plain scrolls or taps.
        mPullDistance = ViewConfiguration.get(context).getScaledTouchSlop() * 4;
        // Called from this constructor, so a subclass's override runs before the subclass's own
        // fields are set and must not rely on them.
        mRefreshableView = createRefreshableView(context, attrs);
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mRefreshableView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mDownY = event.getY();
                } else if (event.getAction() == MotionEvent.ACTION_UP && mListener != null) {
                    float dy = event.getY() - mDownY;
                    // Only the net travel between down and up counts, so a drag 40 px down and
                    // back 40 px up asks for nothing. Of the two requests, at most one fires per
                    // gesture.
                    if (dy > mPullDistance && mPullRefreshEnabled && !mRefreshing && isReadyForPullDown()) {
                        mRefreshing = true;
                        mListener.onPullDownToRefresh(PullToRefreshBase.this);
                    } else if (-dy > mPullDistance && mPullLoadEnabled && mHasMoreData && !mLoading && isReadyForPullUp()) {
                        mLoading = true;
                        mListener.onPullUpToRefresh(PullToRefreshBase.this);
                    }
                }
                // Returning false leaves the touch to the wrapped view, so it keeps scrolling and
                // handling clicks while this listener only watches.
                return false;
            }
        });
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPullDown();

    protected abstract boolean isReadyForPullUp();

    public T getRefreshableView() {
        return mRefreshableView;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        mPullRefreshEnabled = enabled;
    }

    public void setPullLoadEnabled(boolean enabled) {
        mPullLoadEnabled = enabled;
    }

    /** Whether a pull-up may still load more; with none left it is not offered. */
    public void setHasMoreData(boolean hasMoreData) {
        mHasMoreData = hasMoreData;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        mListener = listener;
    }

    public void onPullDownRefreshComplete() {
        mRefreshing = false;
    }

    public void onPullUpRefreshComplete() {
        mLoading = false;
    }

    public boolean isPullRefreshing() {
        return mRefreshing;
    }

    public boolean isPullLoading() {
        return mLoading;
    }
}

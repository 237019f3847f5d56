/*
 * Sets a shared layout with the action bar and a root container, wires the bar's three controls to
 * click methods a subclass can override, then drives the subclass through its hooks. The content
 * view is added before initParam, so views bound there exist when the extras are read. It also
 * owns one loading dialog per screen, built on first use and closed in onDestroy, and a toast
 * helper that ignores empty messages.
 */
package com.zenmevan.base;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixleto.student.R;

/**
 * Base of the older screens with the app's own action bar (back, title and a right text).
 * A screen gives its content in setMyContentView, reads its extras in initParam and fills its views in
 * initContentView, in that order.
 */
public abstract class BaseActionBarActivity extends BaseActivity {

    private TextView mTitleView;
    private TextView mRightTextView;
    private ImageView mRightImageView2;
    private ViewGroup mRootView;
    private Dialog mLoadingDialog;
    private TextView mLoadingText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base layout must hold every id looked up below, since the listeners are set without
        // checks.
        setContentView(R.layout.activity_base_action_bar);
        mTitleView = (TextView) findViewById(R.id.my_action_bar_title);
        mRightTextView = (TextView) findViewById(R.id.my_action_bar_right_text);
        mRootView = (ViewGroup) findViewById(R.id.my_root_view);
        mRightImageView2 = (ImageView) findViewById(R.id.my_action_bar_right_image2);
        mRightImageView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickMyRightImageView2();
            }
        });
        findViewById(R.id.my_action_bar_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickMyLeftView();
            }
        });
        mRightTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickMyRightTextView();
            }
        });
        View content = setMyContentView();
        // A null content leaves the root empty; otherwise the content fills the root in both
        // directions.
        if (content != null) {
            mRootView.addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        initParam();
        // A screen that gives up in initParam (a missing extra) is not filled.
        if (!isFinishing()) {
            initContentView();
        }
    }

    protected abstract View setMyContentView();

    protected void initParam() {
    }

    protected void initContentView() {
    }

    public void setMyActionBarTitle(String title) {
        mTitleView.setText(title);
    }

    public void setMyRightTextView(String text) {
        mRightTextView.setText(text);
        mRightTextView.setVisibility(View.VISIBLE);
    }

    public void clickMyRightTextView() {
    }

    /** Hides the right text that setMyRightTextView showed. */
    public void hideMyRightTextView() {
        mRightTextView.setVisibility(View.GONE);
    }

    public void setMyRightImageView2(int resId) {
        mRightImageView2.setImageResource(resId);
        mRightImageView2.setVisibility(View.VISIBLE);
    }

    public void clickMyRightImageView2() {
    }

    public ViewGroup getMyRootView() {
        return mRootView;
    }

    /** For a screen that draws its own title bar. */
    public void hideActionBar() {
        findViewById(R.id.my_action_bar).setVisibility(View.GONE);
    }

    public void showActionBar() {
        findViewById(R.id.my_action_bar).setVisibility(View.VISIBLE);
    }

    public void clickMyLeftView() {
        // The back control closes the screen unless a subclass overrides it.
        finish();
    }

    public void showToast(String message) {
        // A null or empty message shows nothing, so callers can pass a server message without
        // checking it.
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    public void showLoading() {
        showLoading(getString(R.string.base_loading));
    }

    public void showLoading(String message) {
        // A closing screen shows no dialog.
        if (isFinishing()) {
            return;
        }
        // Built once and reused; later calls only change its text and show it again.
        if (mLoadingDialog == null) {
            mLoadingDialog = new Dialog(this, R.style.loading_dialog);
            mLoadingDialog.setContentView(R.layout.dialog_base_loading);
            // Not cancelable, so back does not close it: every showLoading needs a matching
            // hideLoading, on error too.
            mLoadingDialog.setCancelable(false);
            mLoadingText = (TextView) mLoadingDialog.findViewById(R.id.base_loading_text);
        }
        mLoadingText.setText(message);
        mLoadingDialog.show();
    }

    public void hideLoading() {
        // Does nothing when no dialog was built or it is already closed, so it can be called more
        // than once.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is closed before the window goes away, so it is not left showing on a
        // destroyed screen.
        hideLoading();
        super.onDestroy();
    }
}

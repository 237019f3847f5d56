/*
 * onCreate drives the whole setup. After the parent's onCreate it asks three hooks in turn for a
 * content view and wraps the first non-null one under a hidden title bar. It then calls
 * resetState, initData, initViews and initView in that order. The title and right-hand setters
 * depend on that wrapping, because they use the bar's views. Messages and requests go through thin
 * helpers over the parent class.
 */
package com.ixleto.student.base;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixleto.common.utils.AccountInfoUtil;
import com.ixleto.student.R;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.zenmevan.base.CommonActivity;

/**
 * Base of the student screens. A screen gives its content through one of the content hooks, reads
 * what it works on in initData, then sets itself up in either form of the view hook. A screen that names a title or
 * a right-hand action (setTitleText / setRightText) gets the title bar above its content: back
 * leaves, the right-hand text submits (onSubmit).
 */
public abstract class BaseActivity extends CommonActivity {

    private View titleBar;
    private TextView titleText;
    private TextView rightText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The first hook that returns a view wins, and the later hooks are not asked.
        View content = createContentView();
        if (content == null) {
            content = getContentView();
        }
        if (content == null) {
            content = createView();
        }
        // If no hook returns a view, no content is set and the title bar fields stay null, so such
        // a screen must not call setTitleText or setRightText.
        if (content != null) {
            setContentView(withTitleBar(content));
        }
        resetState();
        initData();
        initViews();
        initView();
    }

    private View withTitleBar(View content) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        titleBar = getLayoutInflater().inflate(R.layout.base_title_bar, root, false);
        // The bar starts hidden and the first setTitleText or setRightText call shows it, so
        // screens that call neither get no bar.
        titleBar.setVisibility(View.GONE);
        titleText = (TextView) titleBar.findViewById(R.id.base_title_text);
        rightText = (TextView) titleBar.findViewById(R.id.base_title_right);
        titleBar.findViewById(R.id.base_title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSubmit();
            }
        });
        root.addView(titleBar);
        // Height 0 with weight 1 gives the content all the height left under the bar.
        root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    protected View createContentView() {
        return null;
    }

    protected View getContentView() {
        return null;
    }

    protected View createView() {
        return null;
    }

    protected void initViews() {
    }

    protected void initView() {
    }

    protected void initData() {
    }

    protected void initWindowStyle() {
    }

    protected void initTitleBar() {
    }

    /** Puts the screen's state back to its start; runs once the content is set, before the view hooks. */
    protected void resetState() {
    }

    public void setTitleText(String text) {
        titleBar.setVisibility(View.VISIBLE);
        titleText.setText(text);
    }

    public void setRightText(String text) {
        titleBar.setVisibility(View.VISIBLE);
        rightText.setText(text);
        // The right-hand text is made visible only here; until then it keeps the visibility the
        // layout gives it.
        rightText.setVisibility(View.VISIBLE);
    }

    /** The title bar's right-hand action. */
    public void onSubmit() {
    }

    /** The user leaves the account: the login is forgotten. */
    public void onExitResult() {
        AccountInfoUtil.logout(this);
    }

    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showError(Throwable error, String message) {
        showMessage(message);
    }

    /** A form post to the mobile server. */
    public void sendRequest(String url, RequestParams params, ResponseHandlerInterface handler) {
        postRequest(url, params, handler);
    }
}

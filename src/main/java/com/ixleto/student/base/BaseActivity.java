package com.ixleto.student.base;

import android.os.Bundle;
import android.view.View;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.zenmevan.base.CommonActivity;

/**
 * Base of the student screens. A screen gives its content through one of the three content hooks and
 * reads its data in initData, then sets itself up in either form of the view hook.
 */
public abstract class BaseActivity extends CommonActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View content = createContentView();
        if (content == null) {
            content = getContentView();
        }
        if (content != null) {
            setContentView(content);
        }
        initViews();
        initData();
        initView();
    }

    protected View createContentView() {
        return null;
    }

    protected View getContentView() {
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

    protected void setTitleText(String title) {
        setTitle(title);
    }

    protected void sendRequest(String url, RequestParams params, ResponseHandlerInterface handler) {
        postRequest(url, params, handler);
    }
}

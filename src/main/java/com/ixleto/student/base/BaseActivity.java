package com.ixleto.student.base;

import android.os.Bundle;
import android.view.View;

import com.zenmevan.base.CommonActivity;

/**
 * Base of the student screens. A screen gives its content through one of the three content hooks and
 * sets itself up in either form of the view hook, then in initData.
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
        initView();
        initData();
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
}

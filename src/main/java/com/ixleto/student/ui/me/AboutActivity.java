/*
 * Shows the static about page; the base activity takes the inflated layout as its content.
 */
package com.ixleto.student.ui.me;

import android.view.View;

import com.ixleto.student.R;
import com.ixleto.student.base.BaseActivity;

/**
 * 关于
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected View createContentView() {
        return getLayoutInflater().inflate(R.layout.activity_about, null);
    }
}

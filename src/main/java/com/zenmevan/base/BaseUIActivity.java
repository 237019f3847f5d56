/*
 * Subclasses override the single hook below to return a bar view; the default returns null.
 */
package com.zenmevan.base;

import android.view.View;

/**
 * A screen with the common title bar that may give its own bar view (none: the common bar stays).
 */
public abstract class BaseUIActivity extends BaseActionBarActivity {

    protected View setMyActionBarView() {
        return null;
    }
}

/*
 * Sets no content; finish in onCreate ends it before it is ever drawn.
 */
package com.ixleto.common.ui.activity;

import android.app.Activity;
import android.os.Bundle;

/**
 * Opened over the main screen when it starts; it shows nothing and closes at once, leaving the
 * main screen in front.
 */
public class EmptyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate must run first, as Android requires of every activity.
        finish();
    }
}

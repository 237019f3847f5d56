package com.zenmevan.base;

import android.support.v7.app.AppCompatActivity;

/**
 * Root of the older screens (BaseActionBarActivity and the like).
 */
public class BaseActivity extends AppCompatActivity {
}

package com.ixleto.common.ui.activity;

import com.ixleto.student.ui.login.LoginActivity;

/**
 * The common code's name for the login screen: the app's own login screen.
 */
public class LoginActivity_ extends LoginActivity {
}

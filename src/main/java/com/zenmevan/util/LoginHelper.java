/*
 * The context is ignored; the user always comes from the application instance, so any context
 * gives the same result.
 */
package com.zenmevan.util;

import android.content.Context;

import com.zenmevan.base.BaseApplication;
import com.zenmevan.entity.UserInfo;

/**
 * The logged-in user as the web pages and the older screens name it.
 */
public class LoginHelper {

    public static UserInfo getWebUserInfo(Context context) {
        return BaseApplication.getInstance().getUserInfoToWeb();
    }
}

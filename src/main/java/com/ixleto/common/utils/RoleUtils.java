/*
 * Reads the role from the account that AccountInfoUtil gives for the application's context, and
 * reports 0 when it gives no bean.
 */
package com.ixleto.common.utils;

import com.ixleto.common.mvp.model.bean.login.AccountInfoBean;
import com.zenmevan.base.AppContext;

/**
 * The logged-in user's role: 1 student, 2 teacher, 3 parent; 0 when nobody is logged in.
 */
public class RoleUtils {

    public static int getRoleType() {
        AccountInfoBean bean = AccountInfoUtil.getAccountInfoBean(AppContext.getContext());
        return bean == null ? 0 : bean.getRoleType();
    }
}

/*
 * Keeps a static reference to the running Application, set in onCreate. It builds the logged-in
 * user and the database configuration on demand. getInstance returns null until onCreate has run.
 */
package com.zenmevan.base;

import android.app.Application;

import com.ixleto.common.mvp.model.bean.login.AccountInfoBean;
import com.ixleto.common.utils.AccountInfoUtil;
import com.zenmevan.entity.UserInfo;
import com.zenmevan.util.PrefUtils;

import org.xutils.DbManager;

/**
 * Root of the application chain: every static accessor of the app object returns this one instance.
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set here so the static reference points at the created application; every getInstance
        // caller depends on it.
        instance = this;
    }

    /** The logged-in user (a view of the stored account; empty fields when nobody is logged in). */
    public UserInfo getCurrentUser() {
        // Looked up on every call; this class keeps no copy of the user, so no reset is needed on
        // logout.
        AccountInfoBean account = AccountInfoUtil.getAccountInfoBean(this);
        if (account == null) {
            return new UserInfo(null, null, null, 0);
        }
        // The id comes from the account's user DTO. The tenant id comes from preferences under
        // "tenantId", not from the account.
        return new UserInfo(account.getUserSimpleDTO().getId(), account.getSchoolId(),
                PrefUtils.getString(this, "tenantId"), account.getRoleType());
    }

    public UserInfo getUserInfoToWeb() {
        return getCurrentUser();
    }

    /** The app's local database (the TF test's questions and answers, kept per user). */
    public DbManager.DaoConfig getDaoConfig() {
        // Builds a new config on each call, always for "sxt.db" at version 1, so every caller
        // opens the same file.
        return new DbManager.DaoConfig().setDbName("sxt.db").setDbVersion(1);
    }
}

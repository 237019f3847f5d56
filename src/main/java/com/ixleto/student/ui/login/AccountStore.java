/*
 * Writes one accepted login to storage in two layouts: the older PrefsUtils keys with the
 * logged-in flag, and the newer account bean with its token. The login screen and
 * AutoLoginCallback both call save with the phone, the password and the server's answer. save
 * needs attributes and its account to be present; if either is missing it throws
 * NullPointerException before anything is written.
 */
package com.ixleto.student.ui.login;

import cn.belmeria.android.base.net.ApiConstants;
import cn.belmeria.android.base.utils.TokenPreUtil;

import com.ixleto.common.mvp.model.bean.login.AccountInfoBean;
import com.ixleto.common.utils.AccountInfoUtil;
import com.ixleto.student.entity.login.AccountResponse;
import com.zenmevan.CommonConstants;
import com.zenmevan.base.AppContext;
import com.zenmevan.entity.Account;
import com.zenmevan.util.LoginState;
import com.zenmevan.util.PrefsUtils;

/**
 * Keeps an accepted login under the keys its readers use, for login and auto-login alike.
 */
final class AccountStore {

    private AccountStore() {
    }

    static void save(String phone, String password, AccountResponse response) {
        // Dereferenced before any write, so a bad answer leaves storage untouched.
        Account account = response.getAttributes().getAccount();
        PrefsUtils.putString(AppContext.getContext(), "phone_num", phone);
        PrefsUtils.putString(AppContext.getContext(), "password", password);
        PrefsUtils.putString(AppContext.getContext(), "account_id", account.getId());
        PrefsUtils.putString(AppContext.getContext(), "portrait_path", account.getPortraitPath());
        // Set before the newer layout is written, so a failure below leaves the old keys and the
        // flag already stored.
        LoginState.setLoggedIn(true);
        // The newer screens read the same login from the stored account and the token.
        AccountInfoBean.UserSimpleDTO user = new AccountInfoBean.UserSimpleDTO();
        user.setId(account.getId());
        user.setName(account.getName());
        // Built fresh from the account; only the fields set here are filled.
        AccountInfoBean info = new AccountInfoBean();
        info.setUserSimpleDTO(user);
        info.setClassId(account.getClassId());
        info.setClassName(account.getClassName());
        info.setSchoolId(account.getSchoolId());
        info.setSchoolName(account.getSchoolName());
        info.setRoleType(account.getRoleType());
        AccountInfoUtil.saveAccountInfoBean(AppContext.getContext(), info);
        // The token comes from the same attributes as the account.
        TokenPreUtil.saveTokenInfo(AppContext.getContext(), response.getAttributes().getToken(), "");
        // The older screens' uploads go to the app's bucket on the server's file store, under the
        // newer screens' key prefix, and are loaded back from the store's address.
        PrefsUtils.putString(AppContext.getContext(), "oss_bucket_name", CommonConstants.OSS_DEFAULT_BUCKET_NAME);
        PrefsUtils.putString(AppContext.getContext(), "oss_start_with", "res");
        PrefsUtils.putString(AppContext.getContext(), "oss_bucket_domain", ApiConstants.OSS_HDKT);
    }
}

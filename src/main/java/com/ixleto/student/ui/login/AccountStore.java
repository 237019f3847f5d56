package com.ixleto.student.ui.login;

import com.ixleto.student.entity.login.AccountResponse;
import com.zenmevan.base.AppContext;
import com.zenmevan.entity.Account;
import com.zenmevan.util.LoginState;
import com.zenmevan.util.PrefUtils;
import com.zenmevan.util.PrefsUtils;

/**
 * Keeps an accepted login under the keys its readers use, for login and auto-login alike.
 */
final class AccountStore {

    private AccountStore() {
    }

    static void save(String phone, String password, AccountResponse response) {
        Account account = response.getAttributes().getAccount();
        PrefsUtils.putString(AppContext.getContext(), "phone_num", phone);
        PrefsUtils.putString(AppContext.getContext(), "password", password);
        PrefsUtils.putString(AppContext.getContext(), "account_id", account.getId());
        PrefsUtils.putString(AppContext.getContext(), "portrait_path", account.getPortraitPath());
        PrefUtils.putString(AppContext.getContext(), "TOKEN", account.getToken());
        LoginState.setLoggedIn(true);
    }
}

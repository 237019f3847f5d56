package com.ixleto.common.utils;

import android.content.Context;
import android.text.TextUtils;

import cn.belmeria.android.base.utils.TokenPreUtil;

import com.alibaba.fastjson.JSON;
import com.ixleto.common.mvp.model.bean.login.AccountInfoBean;
import com.zenmevan.util.LoginState;
import com.zenmevan.util.PrefUtils;

/**
 * The logged-in account and the push client id, kept in the app's one preferences file.
 */
public class AccountInfoUtil {

    private static final String KEY_ACCOUNT = "account_info";
    private static final String KEY_CLIENT_ID = "client_id";

    public static void saveAccountInfoBean(Context context, AccountInfoBean bean) {
        PrefUtils.putString(context, KEY_ACCOUNT, JSON.toJSONString(bean));
    }

    /** The stored account, or null when nobody is logged in. */
    public static AccountInfoBean getAccountInfoBean(Context context) {
        String json = PrefUtils.getString(context, KEY_ACCOUNT);
        return TextUtils.isEmpty(json) ? null : JSON.parseObject(json, AccountInfoBean.class);
    }

    public static String getClassId(Context context) {
        AccountInfoBean bean = getAccountInfoBean(context);
        return bean == null ? "" : bean.getClassId();
    }

    public static void saveClientId(Context context, String clientId) {
        PrefUtils.putString(context, KEY_CLIENT_ID, clientId);
    }

    public static String getClientId(Context context) {
        return PrefUtils.getString(context, KEY_CLIENT_ID);
    }

    /** Forgets the account and its token; the phone number stays for the next login. */
    public static void logout(Context context) {
        PrefUtils.putString(context, KEY_ACCOUNT, "");
        TokenPreUtil.saveTokenInfo(context, "", "");
        LoginState.setLoggedIn(false);
    }
}

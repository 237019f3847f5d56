/*
 * Reads and writes account data in the shared preferences through PrefUtils. The account and the
 * module list are stored as fastjson text, the push client id as given, and the flags under their
 * own keys. Every getter re-reads and re-parses the stored value, so each call sees the latest
 * save. The helpers built on getAccountInfoBean therefore see no account once logout has cleared
 * it.
 */
package com.ixleto.common.utils;

import android.content.Context;
import android.text.TextUtils;

import cn.belmeria.android.base.utils.TokenPreUtil;

import com.alibaba.fastjson.JSON;
import com.ixleto.common.mvp.model.bean.home.ModuleListBean;
import com.ixleto.common.mvp.model.bean.login.AccountInfoBean;
import com.zenmevan.util.LoginState;
import com.zenmevan.util.PrefUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The logged-in account and the push client id, kept in the app's one preferences file.
 */
public class AccountInfoUtil {

    private static final String KEY_ACCOUNT = "account_info";
    private static final String KEY_CLIENT_ID = "client_id";

    public static void saveAccountInfoBean(Context context, AccountInfoBean bean) {
        // Stored as JSON text, so the next read gets back whatever fields fastjson wrote for the
        // bean.
        PrefUtils.putString(context, KEY_ACCOUNT, JSON.toJSONString(bean));
    }

    /** The stored account, or null when nobody is logged in. */
    public static AccountInfoBean getAccountInfoBean(Context context) {
        String json = PrefUtils.getString(context, KEY_ACCOUNT);
        // An empty string counts as no account, which is the value logout writes.
        return TextUtils.isEmpty(json) ? null : JSON.parseObject(json, AccountInfoBean.class);
    }

    public static String getClassId(Context context) {
        AccountInfoBean bean = getAccountInfoBean(context);
        // Empty, not null, when no account is stored.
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
        // Writing an empty string instead of removing the key makes getAccountInfoBean return null
        // afterwards.
        PrefUtils.putString(context, KEY_ACCOUNT, "");
        TokenPreUtil.saveTokenInfo(context, "", "");
        LoginState.setLoggedIn(false);
    }

    private static final String KEY_MODULES = "module_list";
    private static final String KEY_VECTOR_LOGIN = "vector_login";

    /** The modules the school has opened (the home tiles), as the home tab last read them. */
    public static void saveModuleList(Context context, List<ModuleListBean> modules) {
        PrefUtils.putString(context, KEY_MODULES, JSON.toJSONString(modules));
    }

    public static List<ModuleListBean> getModuleList(Context context) {
        String json = PrefUtils.getString(context, KEY_MODULES);
        // An empty or missing value gives a new empty list, so callers can iterate without a null
        // check.
        return TextUtils.isEmpty(json) ? new ArrayList<ModuleListBean>() : JSON.parseArray(json, ModuleListBean.class);
    }

    /** Whether this is a look-around login (every home tile then asks to log in properly). */
    public static boolean isVectorLogin(Context context) {
        // False until the flag has been stored.
        return PrefUtils.getBoolean(context, KEY_VECTOR_LOGIN, false);
    }

    /** A student of the last senior-high year (高三). */
    public static boolean isGaoSanStu(Context context) {
        AccountInfoBean bean = getAccountInfoBean(context);
        // Matches any class name that contains 高三 anywhere in it.
        return bean != null && bean.getClassName() != null && bean.getClassName().contains("高三");
    }

    /**
     * Whether this user has already seen that they are a super student of the exam; the first
     * call for an exam says no and remembers it.
     */
    public static boolean checkIsInXb(Context context, String examId) {
        AccountInfoBean bean = getAccountInfoBean(context);
        // One key per user and exam: user 7 and exam 42 give "xb_seen_7_42", and with no account
        // stored the user part is empty, as in "xb_seen__42".
        String key = "xb_seen_" + (bean == null ? "" : bean.getUserSimpleDTO().getId()) + "_" + examId;
        if (PrefUtils.getBoolean(context, key, false)) {
            return true;
        }
        // Setting the flag before answering makes a second call for the same exam return true.
        PrefUtils.putBoolean(context, key, true);
        return false;
    }

    /** The student's stream (文科/理科) when known, else empty (then every subject counts). */
    public static String getartOrScience(Context context) {
        return PrefUtils.getString(context, "artOrScience");
    }
}

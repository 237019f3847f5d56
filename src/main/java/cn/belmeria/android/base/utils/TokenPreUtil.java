/*
 * Reads and writes the login token pair in shared preferences through PrefUtils, and turns
 * stored-file keys into addresses under the file service base. getTokenInfoBean builds a fresh
 * bean on each call, so a later save does not change a bean already handed out.
 */
package cn.belmeria.android.base.utils;

import android.content.Context;
import android.text.TextUtils;

import cn.belmeria.android.base.net.ApiConstants;

import com.zenmevan.util.PrefUtils;

/**
 * The token of the logged-in user (kept under "TOKEN" and "refreshToken", where the web pages and
 * the payment code read it too) and the addresses of stored files.
 */
public class TokenPreUtil {

    public static TokenInfoBean getTokenInfoBean(Context context) {
        TokenInfoBean bean = new TokenInfoBean();
        bean.token = PrefUtils.getString(context, "TOKEN");
        bean.refreshToken = PrefUtils.getString(context, "refreshToken");
        return bean;
    }

    public static void saveTokenInfo(Context context, String token, String refreshToken) {
        // A null is stored as empty text, so this method never writes a null value.
        PrefUtils.putString(context, "TOKEN", token == null ? "" : token);
        PrefUtils.putString(context, "refreshToken", refreshToken == null ? "" : refreshToken);
    }

    /** A file key as an address: keys that already are addresses stay as they are. */
    public static String getOssUrl(Context context, String key) {
        // Null and empty keys come back unchanged.
        if (TextUtils.isEmpty(key) || key.startsWith("http://") || key.startsWith("https://")) {
            return key;
        }
        // One leading slash is dropped because the base already ends in one: key "/a/b.png" gives
        // OSS_HDKT + "a/b.png".
        return ApiConstants.OSS_HDKT + (key.startsWith("/") ? key.substring(1) : key);
    }

    /**
     * Its fields can be set only from TokenPreUtil, so outside code can read them but not change
     * them.
     */
    public static class TokenInfoBean {

        private String token;
        private String refreshToken;

        public String getToken() {
            return token;
        }

        public String getRefreshToken() {
            return refreshToken;
        }
    }
}

package com.zenmevan;

import android.text.TextUtils;

import com.zenmevan.base.BaseApplication;
import com.zenmevan.util.PrefUtils;

public class CommonConfig {


    /**
     * Holds the same key string as the field of this name in CommonConstants, so either can be
     * used to read the setting.
     */
    public static final String SETTING_IS_LOAD_PICTURE = "setting_is_load_picture";

    //    环境值
    public static final String TEST = "1";
    /**
     * Environment codes compared with equals against the stored preference; PayApiManager repeats
     * these values in its own private fields.
     */
    public static final String PREVIEW = "2";
    public static final String ALI_API = "3";
    public static final String DEV = "4";
    /**
     * 获取服务器接口地址前缀
     */
    public static String getServerBaseUrlWithnotGateWay() {
        // The override is read once into aliDnsIp for the emptiness test and read again for
        // concatenation; TextUtils.isEmpty treats null and "" alike, so either falls through to
        // the environment chain.
        String aliDnsIp = PrefUtils.getString(BaseApplication.getInstance(), "ali_dns_ip");
        // No path is appended to the IP here, unlike the other server methods; the environment
        // branches likewise return the bare API host constants, and any unmatched code yields
        // API_URL.
        return (!TextUtils.isEmpty(aliDnsIp) ? "http://" + PrefUtils.getString(BaseApplication.getInstance(), "ali_dns_ip")
                :
                (PrefUtils.getString(BaseApplication.getInstance(), "Environment").equals(TEST) ? CommonConstants.API_URL_TEST :
                        (PrefUtils.getString(BaseApplication.getInstance(), "Environment").equals(PREVIEW) ? CommonConstants.API_URL_PREVIEW :
                                (PrefUtils.getString(BaseApplication.getInstance(), "Environment").equals(ALI_API) ? CommonConstants.API_URL :
                                        (PrefUtils.getString(BaseApplication.getInstance(), "Environment").equals(DEV) ? CommonConstants.API_URL_DEV : CommonConstants.API_URL
                                        )))));
    }


    public static String getServerBaseUrl() {
        String aliDnsIp = PrefUtils.getString(BaseApplication.getInstance(), "ali_dns_ip");
        return (!TextUtils.isEmpty(aliDnsIp) ?
                "http://" + PrefUtils.getString(BaseApplication.getInstance(), "ali_dns_ip") + "/sxtnew/"
                :
                (PrefUtils.getString(BaseApplication.getInstance(), "Environment").equals(TEST) ? CommonConstants.SXT_URL_TEST :
                        (PrefUtils.getString(BaseApplication.getInstance(), "Environment").equals(PREVIEW) ? CommonConstants.SXT_URL_PREVIEW :
                                (PrefUtils.getString(BaseApplication.getInstance(), "Environment").equals(ALI_API) ? CommonConstants.SXT_URL_ALI_API :
                                        (PrefUtils.getString(BaseApplication.getInstance(), "Environment").equals(DEV) ? CommonConstants.SXT_URL_DEV : CommonConstants.SXT_URL_ALI_API
                                        )))));
    }

    public static String getServerBaseUrlNew() {
        String aliDnsIp = PrefUtils.getString(BaseApplication.getInstance(), "ali_dns_ip");
        // The override path "/gateway/" mirrors the suffix of the GATEWAY_URL_ constants, so
        // callers can append relative paths the same way in either mode.
        return (!TextUtils.isEmpty(aliDnsIp) ?
                "http://" + PrefUtils.getString(BaseApplication.getInstance(), "ali_dns_ip") + "/gateway/"
                :
                (PrefUtils.getString(BaseApplication.getInstance(), "Environment").equals(TEST) ? CommonConstants.GATEWAY_URL_TEST :
                        (PrefUtils.getString(BaseApplication.getInstance(), "Environment").equals(PREVIEW) ? CommonConstants.GATEWAY_URL_PREVIEW :
                                (PrefUtils.getString(BaseApplication.getInstance(), "Environment").equals(ALI_API) ? CommonConstants.GATEWAY_URL_ALI_API :
                                        (PrefUtils.getString(BaseApplication.getInstance(), "Environment").equals(DEV) ? CommonConstants.GATEWAY_URL_DEV : CommonConstants.GATEWAY_URL_ALI_API
                                        )))));
    }

    public static String getServerPayUrlNew() {
        String aliDnsIp = PrefUtils.getString(BaseApplication.getInstance(), "ali_dns_ip");
        // Adds "pay/" to the gateway base in every branch; PayApiManager appends paths such as
        // "api/order/create_order" to this result, so the trailing slash must stay.
        return (!TextUtils.isEmpty(aliDnsIp) ?
                "http://" + PrefUtils.getString(BaseApplication.getInstance(), "ali_dns_ip") + "/gateway/pay/"
                :
                (PrefUtils.getString(BaseApplication.getInstance(), "Environment").equals(TEST) ? CommonConstants.GATEWAY_URL_TEST +"pay/":
                        (PrefUtils.getString(BaseApplication.getInstance(), "Environment").equals(PREVIEW) ? CommonConstants.GATEWAY_URL_PREVIEW +"pay/":
                                (PrefUtils.getString(BaseApplication.getInstance(), "Environment").equals(ALI_API) ? CommonConstants.GATEWAY_URL_ALI_API +"pay/":
                                        (PrefUtils.getString(BaseApplication.getInstance(), "Environment").equals(DEV) ? CommonConstants.GATEWAY_URL_DEV  +"pay/": CommonConstants.GATEWAY_URL_ALI_API  +"pay/"
                                        )))));
    }





    /**
     * 获取手机服务器端接口地址前缀
     */
    public static String getServerBaseMobileUrl() {
        String aliDnsIp = PrefUtils.getString(BaseApplication.getInstance(), "ali_dns_ip");
        return (!TextUtils.isEmpty(aliDnsIp) ?
                "http://" + PrefUtils.getString(BaseApplication.getInstance(), "ali_dns_ip") + "/sxtnew/mobile/"
                :
                (PrefUtils.getString(BaseApplication.getInstance(), "Environment").equals(TEST) ? CommonConstants.SXT_URL_TEST + "mobile/" :
                        (PrefUtils.getString(BaseApplication.getInstance(), "Environment").equals(PREVIEW) ? CommonConstants.SXT_URL_PREVIEW + "mobile/" :
                                (PrefUtils.getString(BaseApplication.getInstance(), "Environment").equals(ALI_API) ? CommonConstants.SXT_URL_ALI_API + "mobile/" :
                                        (PrefUtils.getString(BaseApplication.getInstance(), "Environment").equals(DEV) ? CommonConstants.SXT_URL_DEV + "mobile/" : CommonConstants.SXT_URL_ALI_API + "mobile/"
                                        )))));
    }

    /**
     * 服务器地址
     */
    public static String getServerAnalysisUrl() {

        String aliDnsIp = PrefUtils.getString(BaseApplication.getInstance(), "ali_dns_ip");
        // The override result ends in "/score/school" with no trailing slash, the same ending the
        // preview, dev and production constants have.
        return (!TextUtils.isEmpty(aliDnsIp) ?
                "http://" + PrefUtils.getString(BaseApplication.getInstance(), "ali_dns_ip") + "/score/school":
                (PrefUtils.getString(BaseApplication.getInstance(), "Environment").equals(TEST) ? CommonConstants.SERVER_ANALYSIS_URL_TEST :
                        (PrefUtils.getString(BaseApplication.getInstance(), "Environment").equals(PREVIEW) ? CommonConstants.SERVER_ANALYSIS_URL_PREVIEW :
                                (PrefUtils.getString(BaseApplication.getInstance(), "Environment").equals(ALI_API) ? CommonConstants.SERVER_ANALYSIS_URL_ALI_API :
                                        (PrefUtils.getString(BaseApplication.getInstance(), "Environment").equals(DEV) ? CommonConstants.SERVER_ANALYSIS_URL_DEV : CommonConstants.SERVER_ANALYSIS_URL_ALI_API
                                        )))));
    }



    /**
     * 给H5页面的接口地址前缀
     */
    public static String getH5Prefix() {

        // Chooses the H5 prefix from the environment alone, with no DNS override; CommonConstants
        // evaluates this once when its class loads to build its WEB_ page URLs, so those fields
        // keep the prefix of the environment active at that moment.
        return PrefUtils.getString(BaseApplication.getInstance(), "Environment").equals(TEST) ? "http://portal.test.edu-platform.example/sxtwap/" :
                PrefUtils.getString(BaseApplication.getInstance(), "Environment").equals(PREVIEW) ? "http://portal.pre.edu-platform.example/sxtwap/" :
                        PrefUtils.getString(BaseApplication.getInstance(), "Environment").equals(ALI_API) ? "http://portal.edu-platform.example/sxtwap/" :
                                PrefUtils.getString(BaseApplication.getInstance(), "Environment").equals(DEV) ? "http://portal.dev.edu-platform.example/sxtwap/" : "http://portal.edu-platform.example/sxtwap/";
    }

    /**
     * 淘升学
     */
    public static String getTFSxtH5Prefix() {

        // Same environment selection as getH5Prefix but for the "sxt-h5/" pages; each value equals
        // the matching SXTH5_URL_ constant in CommonConstants, written out here instead.
        return PrefUtils.getString(BaseApplication.getInstance(), "Environment").equals(TEST) ? "http://portal2.test.edu-platform.example/sxt-h5/" :
                PrefUtils.getString(BaseApplication.getInstance(), "Environment").equals(PREVIEW) ? "http://portal.pre.edu-platform.example/sxt-h5/" :
                        PrefUtils.getString(BaseApplication.getInstance(), "Environment").equals(ALI_API) ? "http://portal.edu-platform.example/sxt-h5/" :
                                PrefUtils.getString(BaseApplication.getInstance(), "Environment").equals(DEV) ? "http://portal2.dev.edu-platform.example/sxt-h5/" : "http://portal.edu-platform.example/sxt-h5/";
    }

    /**
     * 检测版本更新
     */
    public static String getUpdateUrl() {
        // Tests DEV before ALI_API, which changes nothing since the codes are distinct; any
        // unmatched code returns the production CHECK_VERSION.
        return PrefUtils.getString(BaseApplication.getInstance(), "Environment").equals(TEST) ? CommonConstants.CHECK_VERSION_TEST :
                PrefUtils.getString(BaseApplication.getInstance(), "Environment").equals(PREVIEW) ? CommonConstants.CHECK_VERSION_PREVIEW :
                        PrefUtils.getString(BaseApplication.getInstance(), "Environment").equals(DEV) ? CommonConstants.CHECK_VERSION__DEV :
                                PrefUtils.getString(BaseApplication.getInstance(), "Environment").equals(ALI_API) ? CommonConstants.CHECK_VERSION :
                                        CommonConstants.CHECK_VERSION;
    }

    public static String getLeaderH5Prefix() {

        // Returns the prefix without a trailing slash, so CommonConstants appends paths that start
        // with "/"; each value equals a leader page constant in CommonConstants.
        return PrefUtils.getString(BaseApplication.getInstance(), "Environment").equals(TEST) ? "http://portal.test.edu-platform.example/app" :
                PrefUtils.getString(BaseApplication.getInstance(), "Environment").equals(PREVIEW) ? "http://portal.pre.edu-platform.example/app" :
                        PrefUtils.getString(BaseApplication.getInstance(), "Environment").equals(DEV) ? "http://portal.dev.edu-platform.example/app" :
                                PrefUtils.getString(BaseApplication.getInstance(), "Environment").equals(ALI_API) ? "http://portal.edu-platform.example/app" :
                                        "http://portal.edu-platform.example/app";
    }


    /**
     * 是否显示成绩
     */
    public static String getApple() {

        // Returns the IS_SHOW_SCORE endpoint address for the current environment, a URL rather
        // than a yes/no value, defaulting to production for unknown codes.
        return PrefUtils.getString(BaseApplication.getInstance(), "Environment").equals(TEST) ? CommonConstants.IS_SHOW_SCORE_TEST :
                PrefUtils.getString(BaseApplication.getInstance(), "Environment").equals(PREVIEW) ? CommonConstants.IS_SHOW_SCORE_URL_PREVIEW :
                        PrefUtils.getString(BaseApplication.getInstance(), "Environment").equals(DEV) ? CommonConstants.IS_SHOW_SCORE_URL_DEV :
                                PrefUtils.getString(BaseApplication.getInstance(), "Environment").equals(ALI_API) ? CommonConstants.IS_SHOW_SCORE :
                                        CommonConstants.IS_SHOW_SCORE;
    }

}

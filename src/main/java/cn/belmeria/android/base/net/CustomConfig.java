/*
 * Builds the base URLs for the app's network calls from an environment index kept in shared
 * preferences. saveCurrEnvironment writes the index under one key in the "sxt_pref" file, and
 * every host getter reads it again through getBaseApi or getBaseWeb. A saved change therefore
 * applies to the next URL built, with no restart or reload step. Each API host is an environment
 * root from RunNewEnvironment.BASE_APIS joined with a path segment from
 * RunApplication.APLICATION_NAMES.
 */
package cn.belmeria.android.base.net;

import cn.belmeria.android.base.prefer.AppPreferencesHelper;
import cn.belmeria.android.base.ui.BaseApplication;

public class CustomConfig {
    private static final String CURR_ENVIRONMENT_PREFER = "CURR_ENVIRONMENT_PREFER";
    public static final boolean IS_TEST = false;
    /**
     * Holds a copy of the index read by the last getBaseApi or getBaseWeb call; the URL lookups
     * index by the value they have just read, so a stale copy here does not change their result.
     */
    private static int CURR_ENVIRONMENT = 0;

    /**
     * Stores the index without checking its range, so a value outside 0 to 5 makes later host
     * lookups throw ArrayIndexOutOfBoundsException; AppPreferencesHelper.saveInt takes the value
     * first and the key second.
     */
    public static void saveCurrEnvironment(int currEnvironment){
        new AppPreferencesHelper(BaseApplication.getContext(),"sxt_pref").saveInt(currEnvironment,CURR_ENVIRONMENT_PREFER);
    }

    /**
     * Reads the stored index on every call and falls back to 0 when nothing is saved; because
     * IS_TEST is false, that index selects the root directly, while setting IS_TEST to true would
     * force ENVIRONMENT_BETA_HTTPS.
     */
    private static String getBaseApi(){
        CURR_ENVIRONMENT = new AppPreferencesHelper(BaseApplication.getContext(),"sxt_pref").getInt(CURR_ENVIRONMENT_PREFER,0);
        return RunNewEnvironment.BASE_APIS[IS_TEST ? RunNewEnvironment.ENVIRONMENT_BETA_HTTPS : CURR_ENVIRONMENT];
    }

    private static String getBaseWeb(){
        CURR_ENVIRONMENT = new AppPreferencesHelper(BaseApplication.getContext(),"sxt_pref").getInt(CURR_ENVIRONMENT_PREFER,0);
        return RunNewEnvironment.BASE_WEB[IS_TEST ? RunNewEnvironment.ENVIRONMENT_BETA_HTTPS : CURR_ENVIRONMENT];
    }

    /**
     * Each getter appends a segment to the root without inserting a separator; for example, stored
     * index 2 with API_CMS gives BASE_APIS[2] followed by "/cms/".
     */
    public static String getTmsApiHost() {
        return getBaseApi() + RunApplication.APLICATION_NAMES[RunApplication.API_TMS];
    }

    public static String getMistakenApiHost() {
        return getBaseApi() + RunApplication.APLICATION_NAMES[RunApplication.API_MISTAKEN];
    }

    public static String getCmsApiHost() {
        return getBaseApi() + RunApplication.APLICATION_NAMES[RunApplication.API_CMS];
    }

    public static String getTeachingApiHost() {
        return getBaseApi() + RunApplication.APLICATION_NAMES[RunApplication.API_TEACHING];
    }

    public static String getArchiveApiHost() {
        return getBaseApi() + RunApplication.APLICATION_NAMES[RunApplication.API_ARCHIVE];
    }

    public static String getPassportApiHost() {
        return getBaseApi() + RunApplication.APLICATION_NAMES[RunApplication.API_PASSPORT];
    }

    public static String getUmsApiHost() {
        return getBaseApi() + RunApplication.APLICATION_NAMES[RunApplication.API_UMS];
    }

    public static String getTfApiHost() {
        return getBaseApi() + RunApplication.APLICATION_NAMES[RunApplication.API_TF];
    }

    /**
     * Uses the API_PASSPORT segment, so it returns the same URL as getPassportApiHost.
     */
    public static String getSxwLogHost() {
        return getBaseApi() + RunApplication.APLICATION_NAMES[RunApplication.API_PASSPORT];
    }

    /**
     * APPLICATION_OSS_UPLOAD is 12, which selects "/oss", the one segment used here that has no
     * trailing slash.
     */
    public static String getOssUploadHost() {
        return getBaseApi() + RunApplication.APLICATION_NAMES[RunApplication.APPLICATION_OSS_UPLOAD];
    }

    public static String getSxtHost() {
        return getBaseApi() + RunApplication.APLICATION_NAMES[RunApplication.API_SXT];
    }

    public static String getExamHost() {
        return getBaseApi() + RunApplication.APLICATION_NAMES[RunApplication.API_EXAM];
    }

    public static String getUpdateHost() {
        return getBaseApi() + RunApplication.APLICATION_NAMES[RunApplication.API_UPDATE];
    }

    public static String getPayHost() {
        return getBaseApi() + RunApplication.APLICATION_NAMES[RunApplication.API_PAY];
    }
    /**
     * Returns only the web root for the stored environment, with no segment appended.
     */
    public static String getWebHost() {
        return getBaseWeb();
    }


    /**
     * The int constants are positions in APLICATION_NAMES, so reordering or inserting an array
     * entry changes which URL every getter builds; API_MISTAKEN, for example, is 1 and resolves to
     * "/archive/".
     */
    private static class RunApplication {
        static final int API_TMS = 0;
        static final int API_MISTAKEN = 1;
        static final int API_CMS = 2;
        static final int API_TEACHING = 3;
        static final int API_ARCHIVE = 4;
        static final int API_PASSPORT = 5;
        static final int API_UMS = 6;
        static final int API_SXT = 13;
        static final int API_EXAM = 14;
        static final int API_PAY = 15;
        static final int API_UPDATE = 16;
        static final int API_TF = 17;

        static final int APPLICATION_PLATFORM = 3;
        static final int APPLICATION_SXWFRAME = 4;
        static final int APPLICATION_EBAG_KETANG = 5;
        static final int APPLICATION_OSS = 6;
        static final int APPLICATION_KEWAIWAP = 7;
        static final int APPLICATION_OSS_UPLOAD = 12;


        static final String[] APLICATION_NAMES = {
            "/platform/",
            "/archive/",
            "/cms/",
            "/teaching/",
            "/archive/",
            "/passport/",
            "/platform/",
            "/platform",
            "/SXWFrame",
            "/ebag-ketang-webapi/",
            "/sxtnew",
            "/kewaiwap/kewai/",
            "/oss",
                "/sxt/",
                "/exam/",
                "/pay/",
                "/update/",
                "/test/"
        };
    }

    /**
     * The ENVIRONMENT_* values index BASE_APIS and BASE_WEB, both of which have six entries, so
     * valid stored values run from 0 to 5.
     */
    public interface RunNewEnvironment{
        int ENVIRONMENT_RELEASE_VPC = 0;
        int ENVIRONMENT_RELEASE_READY = 1;
        int ENVIRONMENT_BETA_TEST = 2;
        int ENVIRONMENT_BETA_DEV = 3;

        int ENVIRONMENT_BETA_H5 = 4;
        int ENVIRONMENT_BETA_HTTPS = 5;

        String[] BASE_APIS = {
                "http://api2.platform.example",
                "http://api2.platform.example",
                "http://api2.test.platform.example",
                "http://api2.dev.platform.example",
                "http://api2.test.platform.example",
                "http://api2.test.platform.example"
        };


        String[] BASE_WEB = {
                "http://portal2.platform.example/sxt-h5",
                "http://portal2.platform.example/sxt-h5",
                "http://portal2.test.platform.example/sxt-h5",
                "http://portal2.dev.platform.example/sxt-h5",
                "http://172.16.1.246:3006/sxt-h5",
                "https://portal2.test.platform.example/sxt-h5"
        };


        /**
         * Holds four entries, one for each environment index from 0 to 3; index 4 or 5 has no
         * entry here.
         */
        String[] UPDATE_APIS = {
                "http://update.platform.example/version/",
                "http://update.platform.example/version/",
                "http://192.168.2.48:8080/autoupdate/version/check",
                "http://192.168.2.48:8080/autoupdate/version/check"
        };
    }

}

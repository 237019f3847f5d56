/*
 * Every base address is built once, when the class loads, by appending a path to the server base
 * that CommonConfig reports. A later change to that setting does not reach these constants until
 * the process restarts. Each page constant ends in a query prefix, so callers append only the
 * value.
 */
package cn.belmeria.android.base.net;

import com.zenmevan.CommonConfig;

/**
 * The bases of the newer servers and the web pages, under the address the app's settings choose
 * (CommonConfig: the preference ali_dns_ip, else the environment). Each base ends in "/".
 */
public class ApiConstants {

    private static final String BASE = CommonConfig.getServerBaseUrlWithnotGateWay();

    public static final String SXT_HDKT = BASE + "/sxt/";
    public static final String TMS_HDKT = BASE + "/platform/";
    public static final String MISTAKEN_HDKT = BASE + "/archive/";
    public static final String ARCHIVE_HDKT = BASE + "/archive/";
    public static final String TEACHING_HDKT = BASE + "/teaching/";
    public static final String CMS_HDKT = BASE + "/cms/";
    public static final String UPDATE_HDKT = BASE + "/update/";
    public static final String OSS_HDKT = BASE + "/oss/";

    /**
     * Private, since only the page addresses below are built from it.
     */
    private static final String WEB = BASE + "/sxt-h5/";

    /**
     * Callers append the id directly: TOPIC_DETAIL_RUL + "42" ends in topicdetail.html?id=42.
     */
    public static final String TOPIC_DETAIL_RUL = WEB + "pages/topicdetail.html?id=";
    public static final String COMMENT_DETAIL_URL = WEB + "pages/commentdetail.html?id=";
    public static final String XB_SHARE = WEB + "pages/xbshare.html?";
    public static final String ANALYSIS_URL = WEB + "pages/analysis.html?id=";
    public static final String GRADEINFO_STUDENT_PARENT_URL = WEB + "pages/gradeinfo.html?examId=";
}

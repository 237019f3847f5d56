/*
 * Holds the app's fixed strings: per-environment server addresses, object-store settings,
 * preference keys, intent extra keys and web page URLs. Most are compile-time literals, but the
 * API_URL_ hosts are mutable statics, and the SXT_, GATEWAY_, analysis and version-check addresses
 * are built from them during class initialization, in textual order. The WEB_ page URLs call
 * CommonConfig.getH5Prefix or getLeaderH5Prefix during that same initialization. They therefore
 * read the Environment preference only once, and BaseApplication's instance must exist before this
 * class is first reached through a non-constant field.
 */
package com.zenmevan;

/* 一般定义的常量 */
public class CommonConstants {

    // 测试
     public static String API_URL_TEST = "http://api.test.edu-platform.example";
    // 正式环境
     public static String API_URL = "http://api.edu-platform.example";//正式环境

    //预览环境
     public static String API_URL_PREVIEW = "http://api.pre.edu-platform.example";


    /**
     * Like the other API_URL_ hosts it is not final, so the derived fields below are built from
     * its value at class initialization; reassigning it later leaves them unchanged.
     */
    public static String API_URL_DEV = "http://api.dev.edu-platform.example";
    public static final String OSS_BATH_URL = "http://resources.edu-cdn.example/";
    public static final String OSS_DEFAULT_BUCKET_NAME = "sxw-sxt-resouces";
    public static final String OSS_DEFAULT_END_POINT = "http://oss-cn-hangzhou.aliyuncs.com";
    public static final String PAGE_SIZE = "10";

    /* 预览地址 */
     public static String SXT_URL_PREVIEW = API_URL_PREVIEW+"/sxtnew/";//预览环境
     /**
      * Derived fields must stay below the API_URL_ hosts they use; a static field read before its
      * initializer runs is still null, and the concatenation would then produce "null/gateway/".
      */
     public static String GATEWAY_URL_PREVIEW = API_URL_PREVIEW+"/gateway/";
    /*测试服地址*/
     public static String SXT_URL_TEST = API_URL_TEST+"/sxtnew/";
     public static String GATEWAY_URL_TEST = API_URL_TEST+"/gateway/";

    /*正式环境服务器地址*/
     public static String SXT_URL_ALI_API = API_URL+"/sxtnew/";
     public static String GATEWAY_URL_ALI_API = API_URL+"/gateway/";
    /*开发环境*/
     public static String SXT_URL_DEV = API_URL_DEV+"/sxtnew/";
     public static String GATEWAY_URL_DEV = API_URL_DEV+"/gateway/";



    /**
     * These SXTWAP_ literals hold the same addresses getH5Prefix returns per environment, but the
     * WEB_ URLs below go through getH5Prefix rather than these fields.
     */
    public static final String SXTWAP_URL_TEST = "http://portal.test.edu-platform.example/sxtwap/";
    public static final String SXTWAP_URL_PREVIEW = "http://portal.pre.edu-platform.example/sxtwap/";
    public static final String SXTWAP_URL_DEV = "http://portal.dev.edu-platform.example/sxtwap/";
    /**
     * Also what getH5Prefix returns when the stored environment code matches none of the four.
     */
    public static final String SXTWAP_URL_ALI_API = "http://portal.edu-platform.example/sxtwap/";

    /* 专注于首页的H5 */
    /*测试服地址*/
    public static final String SXTWAP_NEW_URL_TEST = "http://portal.test.edu-platform.example/app";
    public static final String SXT_LEADER_WAP_URL_PREVIEW = "http://portal.pre.edu-platform.example/app";
    public static final String SXT_LEADER_WAP_URL_DEV = "http://portal.dev.edu-platform.example/app";
    /**
     * Matches the default getLeaderH5Prefix returns for unknown environment codes.
     */
    public static final String SXT_LEADER_WAP_URL_ALI_API = "http://portal.edu-platform.example/app";

    /* 二次开发包使用h5页面 */
    public static final String SXTH5_URL_TEST = "http://portal2.test.edu-platform.example/sxt-h5/";
    public static final String SXTH5_URL_PREVIEW = "http://portal.pre.edu-platform.example/sxt-h5/";
    public static final String SXTH5_URL_DEV = "http://portal2.dev.edu-platform.example/sxt-h5/";
    public static final String SXTH5_URL_ALI_API = "http://portal.edu-platform.example/sxt-h5/";

    //是否显示成绩 测试地址
     public static final String IS_SHOW_SCORE_TEST = "http://192.168.2.205/xwcz/sxt/ngconfig/index_show_score";
    // 预览环境地址
    public static final String IS_SHOW_SCORE_URL_PREVIEW = "http://api.pre.edu-platform.example/xwcz/sxt/ngconfig/index_show_score";
    public static final String IS_SHOW_SCORE_URL_DEV = "http://api.dev.edu-platform.example/xwcz/sxt/ngconfig/index_show_score";
    // 正式环境地址
    public static final String IS_SHOW_SCORE = "http://api.edu-platform.example/xwcz/sxt/ngconfig/index_show_score";

    /**
     * A fixed literal rather than being derived from an API_URL_ host, so changing API_URL_TEST
     * does not affect it.
     */
    public static final String SERVER_ANALYSIS_URL_TEST = "http://192.168.2.85:82/school/school/";
    /**
     * Although final, these are not compile-time constants because they depend on non-final
     * fields, so reading them triggers this class's initialization.
     */
    public static final String SERVER_ANALYSIS_URL_PREVIEW = API_URL_PREVIEW+"/score/school";
    public static final String SERVER_ANALYSIS_URL_DEV = API_URL_DEV+"/score/school";//dev
    public static final String SERVER_ANALYSIS_URL_ALI_API = API_URL+"/score/school"; //ali

    /**
     * Each version-check URL is a host plus "/update/update/check"; CommonConfig.getUpdateUrl
     * picks one by environment.
     */
    public static final String CHECK_VERSION_TEST = API_URL_TEST+"/update/update/check"; //测试
    public static final String CHECK_VERSION_PREVIEW =  API_URL_PREVIEW+"/update/update/check" ;// 预览环境
    public static final String CHECK_VERSION__DEV = API_URL_DEV+"/update/update/check";//开发环境
    public static final String CHECK_VERSION =API_URL+"/update/update/check";

    /**
     * 设置头像路径
     */
    public static final String SP_PORTRAIT_PATH = "portrait_path";

    /**
     * Preference keys; a constant's name and its stored key text can differ, as with SP_ROLES,
     * whose key is "roles_number".
     */
    public static final String SP_PHONE_NUM = "phone_num";
    public static final String SP_ACCOUNT_ID = "account_id";
    public static final String SP_STU_ACCOUNT_ID = "stu_account_id";//学生的账号ID
    public static final String SP_PASSWORD = "password";
    public static final String SP_ROLES = "roles_number";
    public static final String SP_PLATFORM_CLASSID = "platformClassId";//我的平台id
    public static final String SP_CLASSID = "roles_classid";

    public static final String SP_SCHOOL_ROLS = "schoolRols";

    public static final String SP_IS_SHOW_SCORE = "false";

    /**
     * token初始化时间
     */
    public static final String SP_TOKEN_INITIAL_TIME = "token_init_time";

    /**
     * token使用时间
     */
    public static final String SP_TOKEN_USE_TIME = "token_use_time";

    /**
     * 是否为多渠道包
     */
    public static final boolean isMutilChannel = false;

    //设置不加载图片
    public static final String SETTING_IS_LOAD_PICTURE = "setting_is_load_picture";

    /**
     * 接收推送消息
     */
    public static final String SP_GETUI_DEVICE_TOKEN = "getui_device_token";

    //---------------------------------------------------------------

    //用type区分app类型
    public static final String SP_APP_TYPE = "sp_app_type";



    //动态拼接

    public static final String WEB_STUDENT_HOME_URL = CommonConfig.getH5Prefix()+"stuindex.html";
    /**
     * Each WEB_ URL is fixed at class load: if the Environment preference changes afterwards,
     * these fields still point at the earlier environment's pages until the process restarts.
     */
    public static final String WEB_TEACHER_HOME_URL = CommonConfig.getH5Prefix()+"teaindex.html";
    /**
     * Holds the same page as WEB_ANALYSIS_URL further down.
     */
    public static final String WEB_WATCH_ANALYSIS_URL = CommonConfig.getH5Prefix()+"pages/analysis.html";
    public static final String WEB_MY_ANALYSIS_DETAIL_URL = CommonConfig.getH5Prefix()+"pages/mineanalydetail.html";
    public static final String WEB_MY_SHARE_ANALYSIS_URL = CommonConfig.getH5Prefix()+"pages/shareanalysis.html";

    public static final String TEST_RESULT_OUT_URL = CommonConfig.getH5Prefix()+"pages/testindex.html";

    public static final String TEST_RESULT_URL = CommonConfig.getH5Prefix()+"pages/testResult.html";
    /**
     * 同意协议
     */

    public static final String AGREE__END_URL = CommonConfig.getH5Prefix()+"pages/register.html";
    public static final String AGREE_URL = CommonConfig.getH5Prefix()+"pages/protocol.html";

    //进入年级管理
    public static final String WEB_GO_TO_END_MANAGER_URL = CommonConfig.getH5Prefix()+"pages/index.html";
    //进入学科领导
    public static final String WEB_GO_TO_XXLD_MANAGER_URL = CommonConfig.getH5Prefix()+"pages/leaderindex.html";
    //进入年级组长
    public static final String WEB_GO_TO_NJZR_MANAGER_URL = CommonConfig.getH5Prefix()+"pages/leaderindex.html";
    //进入班主任
    public static final String WEB_GO_TO_BZR_MANAGER_URL = CommonConfig.getH5Prefix()+"pages/headteacher.html";

    //进入考试分析
    public static final String WEB_GO_TO_EXAM_ANALYSIS_URL = CommonConfig.getH5Prefix() + "pages/paperanalysis.html";

    //进入绩效点评列表页面
    public static final String WEB_GO_TO_PERFORMANCE_REVIEW_URL = CommonConfig.getH5Prefix() + "pages/my_scorecomment.html";

    //进入自我解析的活动页面
    public static final String WEB_GO_TO_IPARSE_ACTIVITY_URL = CommonConfig.getH5Prefix() + "pages/myselfanalysis.html";
    //进入我的邀请好友，获取成绩分析的活动页面
    public static final String WEB_GO_TO_INVITE_ACTIVITY_URL = CommonConfig.getH5Prefix() + "pages/inviteanalysis.html";
    //考试跳转页面班级老师
    public static final String WEB_EXAM_TEA_DETAIL_URL = CommonConfig.getH5Prefix()+"modules/headmaster/headteacata.html";
    //考试跳转页面班级学生
    public static final String WEB_EXAM_STU_DETAIL_URL = CommonConfig.getH5Prefix()+"pages/studetail.html";

    public static final String WEB_COMMENT_URL = CommonConfig.getH5Prefix()+"pages/comment.html";

    //	单科分析页地址
    public static final String WEB_ANALYSIS_URL = CommonConfig.getH5Prefix()+"pages/analysis.html";
    //全屏
    public static final String WEB_PLAY_VIDEO__URL = CommonConfig.getH5Prefix()+"pages/fullplay.html";


    /**
     * Equals the bare leader prefix with no page path; the fields below append paths beginning
     * with "/".
     */
    public static final String WEB_TEACHQUALITY_URL = CommonConfig.getLeaderH5Prefix();
    //解析
    public static final String WEB_TRUE_QUERY_WEBVIEW_URL = CommonConfig.getLeaderH5Prefix()+"/analysis/analysis";
    //列表
    public static final String WEB_NEW_EXAM_TEA_DETAIL_URL = CommonConfig.getLeaderH5Prefix()+"/schools_list";

    //---------------------------------------------------------------
    /**
     * fragment过滤时传递的key值
     */
    public static final String INTENT_INT_INDEX = "index";

    /**
     * foucsActiivity中web中标题
     */
    public static final String INTENT_EXTRAL_TITLE = "extral_title";

    /**
     * foucsActiivity中web中url
     */
    public static final String INTENT_EXTRAL_WEB_URL = "extral_web_url";


}

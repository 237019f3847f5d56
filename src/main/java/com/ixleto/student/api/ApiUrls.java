/*
 * Each endpoint is the base URL with the call name appended, and all of them are computed once,
 * when the class is first loaded.
 */
package com.ixleto.student.api;

import com.zenmevan.CommonConfig;

/**
 * The mobile server's calls, under the base that the app's settings choose (CommonConfig).
 */
public class ApiUrls {

    /**
     * Read once at class load, so a later change to the server setting does not reach these
     * constants. Names are appended with no separator, so the base must already end with one.
     */
    private static final String BASE = CommonConfig.getServerBaseMobileUrl();

    /**
     * These constants are built from a value that is not a compile-time constant, so they are not
     * inlined into callers and all share the one BASE read.
     */
    public static final String LOGIN = BASE + "login";
    public static final String VERIFY_STUDENT = BASE + "verifyStudent";
    public static final String SEND_VALIDATE_CODE = BASE + "sendValidateCode";
    public static final String CHECK_VALIDATE_CODE = BASE + "checkValidateCode";
    public static final String BIND_REGISTER = BASE + "bindRegister";
    public static final String RESET_PASSWORD = BASE + "resetPassword";
    public static final String MESSAGE_LIST = BASE + "messageList";
    public static final String EXAM_QUESTIONS = BASE + "examQuestions";
    public static final String QUESTION_ANSWER = BASE + "questionAnswer";
    public static final String QUESTION_REFORM = BASE + "questionReform";
    public static final String THANK_COMMENT = BASE + "thankComment";
    public static final String MY_INFO = BASE + "myInfo";
    public static final String COUNT_INFO = BASE + "countInfo";
    public static final String CHANGE_BIND_INFO = BASE + "changeBindInfo";
    public static final String CHANGE_PHONE = BASE + "changePhone";
    public static final String UPDATE_PORTRAIT = BASE + "updatePortrait";
    public static final String SUBMIT_FEEDBACK = BASE + "submitFeedback";
    public static final String COLLECTION_LIST = BASE + "collectionList";
    public static final String DELETE_COLLECTION = BASE + "deleteCollection";
    public static final String ANALYSIS_LIST = BASE + "analysisList";
    public static final String DELETE_ANALYSIS = BASE + "deleteAnalysis";
    public static final String ANALYSIS_DETAIL = BASE + "analysisDetail";
    public static final String COLLECTED_QUESTION = BASE + "collectedQuestion";
}

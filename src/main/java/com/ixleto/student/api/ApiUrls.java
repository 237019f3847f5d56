package com.ixleto.student.api;

import com.zenmevan.CommonConfig;

/**
 * The mobile server's calls, under the base that the app's settings choose (CommonConfig).
 */
public class ApiUrls {

    private static final String BASE = CommonConfig.getServerBaseMobileUrl();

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
}

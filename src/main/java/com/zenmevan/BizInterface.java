/*
 * Collects the server addresses of the older screens as text constants built from one base
 * address. BASE is read from CommonConfig when the class is first loaded and every constant is
 * joined to it then, so a base changed later in the settings does not reach these addresses while
 * the process lives. Callers hand them to xUtils RequestParams and add their parameters as query
 * strings.
 */
package com.zenmevan;

/**
 * The older screens' server calls (xUtils), under the base that the app's settings choose (CommonConfig).
 */
public class BizInterface {

    /**
     * Must stay above the constants: Java runs static initializers from top to bottom, so
     * constants placed before it would be joined to null.
     */
    private static final String BASE = CommonConfig.getServerBaseUrl();

    /** Saves the admission ratio range a student chose for an exam. */
    public static final String SAVE_SCALE = BASE + "volunteer/saveScale";

    /** The logged-in student's latest exam with the matriculation it is compared with. */
    public static final String GET_EXAM_AND_MATRICULATE_INFO = BASE + "volunteer/getExamAndMatriculateInfo";

    /** The schools whose admission ratios meet the range the student saved for an exam. */
    public static final String GET_MATRICULATE_WITHIN_RANK = BASE + "volunteer/getMatriculateWithinRank";

    /** The elite universities of a matriculation. */
    public static final String GET_UNIVERSITY_MATRICULATE_INFO = BASE + "volunteer/getUniversityMatriculateInfo";

    /** A university's majors in a matriculation. */
    public static final String GET_MAJOR_MATRICULATE_INFO = BASE + "volunteer/getMajorMatriculateInfo";

    /** The older home (see the stand-in's OlderHome); the class info and exam state take an id after them. */
    public static final String SHOW_COMMENT = BASE + "home/showComment";
    public static final String GET_STUDENT_NEW_PUBLISH = BASE + "home/newPublish";
    /**
     * Ends in a slash, so the id is appended directly as the last path segment.
     */
    public static final String FIND_CHILD_CLASS_INFO_NEW = BASE + "home/classInfo/";
    public static final String FIND_STU_EXAM_INFO_NEW = BASE + "home/examInfo";
    /**
     * Also ends in a slash and takes an id appended after it.
     */
    public static final String GET_EXAM_STATE = BASE + "home/examState/";
    public static final String QUERY_BANNER_LIST = BASE + "home/banners";
    public static final String GET_MODULES_BY_ACCOUNT = BASE + "home/modules";
    public static final String SUPER_LATEAST_EXAM = BASE + "home/superLatestExam";

    /** The wrong book, practice groups and assignments (see the stand-in's WrongBook). */
    public static final String GET_ONE_STUDENT_ALL_SUBJECTS = BASE + "wrongbook/subjects";
    public static final String QUERY_ERROR_QUESTION_LIST = BASE + "wrongbook/errorQuestions";
    public static final String GROUP_ERROR_QUESTIONS_BY_QUESTION_IDS = BASE + "wrongbook/groupByIds";
    public static final String QUERY_ERROR_QUESTION_NUMBER = BASE + "wrongbook/errorNumber";
    public static final String SEARCH_THIS_TERM = BASE + "wrongbook/thisTerm";
    public static final String QUERY_GROUP_ERROR_QUESTIONS = BASE + "wrongbook/groupByRange";
    public static final String QUERY_GROUP_ERROR_RESOURCES = BASE + "wrongbook/groupResources";
    public static final String FINISH_ERROR_PRACTICE = BASE + "wrongbook/finishPractice";
    public static final String SHOW_ERROR_PRACTICE_RESULT = BASE + "wrongbook/practiceResult";
    public static final String GET_ASSIGNMENTS = BASE + "workbook/assignments";
    public static final String GET_ONE_STUDENT_ALL_QUESTIONS = BASE + "workbook/assignmentQuestions";
    public static final String SAVE_OR_UPDATE_MANY_QUESTION_ANSWER = BASE + "workbook/saveAnswers";
    public static final String UPDATE_ONE_STUDENT_ASSIGNMENT_FINISH = BASE + "workbook/finishAssignment";
    public static final String GET_QUESTIONS_BY_ASSIGNMENT_ID = BASE + "workbook/assignmentAnalysis";
    /**
     * IParseActivity sends account_id, question_id and content to SAVE_MY_ANALYSIS as query
     * parameters.
     */
    public static final String QUERY_AT_ME = BASE + "analysis/atMe";
    public static final String GET_INVITEES_INFO = BASE + "analysis/invitees";
    public static final String SAVE_INVITEE_INFO = BASE + "analysis/invite";
    public static final String SAVE_MY_ANALYSIS = BASE + "analysis/save";
    public static final String QUERY_REAL_QUESTION = BASE + "realQuestion/exams";
    /** A teacher's comment: its replies (paged), replying, thanking. */
    public static final String QUERY_REPLY_LIST = BASE + "comment/replyList";
    public static final String SAVE_REPLY = BASE + "comment/saveReply";
    public static final String GOOD_COUNT = BASE + "comment/goodCount";
    public static final String PERSONALITY_LIST_URL = BASE + "personality/list";
    public static final String QUERY_SUBJECT = BASE + "personality/querySubject";
    public static final String SUBMIT_ANSWER = BASE + "personality/submitAnswer";
    public static final String FINISH_EVALUATING = BASE + "personality/finishEvaluating";
}

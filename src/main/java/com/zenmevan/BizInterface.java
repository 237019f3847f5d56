package com.zenmevan;

/**
 * The older screens' server calls (xUtils), under the base that the app's settings choose (CommonConfig).
 */
public class BizInterface {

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
}

package com.zenmevan;

/**
 * The older screens' server calls (xUtils), under the base that the app's settings choose (CommonConfig).
 */
public class BizInterface {

    private static final String BASE = CommonConfig.getServerBaseUrl();

    /** Saves the admission ratio range a student chose for an exam. */
    public static final String SAVE_SCALE = BASE + "volunteer/saveScale";

    /** A teacher's comment: its replies (paged), replying, thanking. */
    public static final String QUERY_REPLY_LIST = BASE + "comment/replyList";
    public static final String SAVE_REPLY = BASE + "comment/saveReply";
    public static final String GOOD_COUNT = BASE + "comment/goodCount";
}

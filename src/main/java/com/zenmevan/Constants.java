package com.zenmevan;

/**
 * Web pages of the older screens, under the web prefix the app's settings choose.
 */
public class Constants {

    public static final String QUERY_GRADE_URL = CommonConfig.getH5Prefix() + "pages/querygrade.html";
}

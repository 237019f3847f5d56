/*
 * Holds fixed values for the older screens; QUERY_GRADE_URL joins the H5 prefix read when the
 * class first loads.
 */
package com.zenmevan;

/**
 * Web pages of the older screens, under the web prefix the app's settings choose.
 */
public class Constants {

    /** This app's role: a student ("3" would be a parent). */
    public static final String ROLE_TYPE = "1";

    public static final String QUERY_GRADE_URL = CommonConfig.getH5Prefix() + "pages/querygrade.html";
}

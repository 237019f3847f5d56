/*
 * Holds the full addresses of calls every app uses, each a service base from ApiConstants plus a
 * path, fixed when the class loads.
 */
package cn.belmeria.android.base.net;

/**
 * Calls shared by the apps; each app's own list extends it.
 */
public class CommonApi {

    public static String find_by_class_id = ApiConstants.TMS_HDKT + "api/subject/find_by_class_id";
    public static String check_update = ApiConstants.UPDATE_HDKT + "update/check";
}

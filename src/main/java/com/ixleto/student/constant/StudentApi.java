/*
 * Defines request URLs for the student app by joining base address prefixes from ApiConstants with
 * endpoint paths; both the archive prefix and the teaching prefix are used.
 */
package com.ixleto.student.constant;

import cn.belmeria.android.base.net.ApiConstants;
import cn.belmeria.android.base.net.CommonApi;

public class StudentApi extends CommonApi {
    public static String save_or_update = ApiConstants.ARCHIVE_HDKT + "api/resource/operation/save_or_update";
    public static String get_practice_subjectives = ApiConstants.TEACHING_HDKT + "api/teacher_practice_activity/get_practice_subjectives";
    public static String save_student_practice_answer = ApiConstants.TEACHING_HDKT + "api/student_practice_activity/save_student_practice_answer";
}

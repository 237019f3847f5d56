package com.ixleto.common.mvp.model.bean.volunteer;

import com.telrolor.common.bean.ExamAndMatriculateInfoResponse;

/**
 * The student's exam and matriculation info that the college reference screen (VolunteerActivity)
 * takes as its extra.
 */
public class VolunteerInfoBean extends ExamAndMatriculateInfoResponse {
}

/*
 * Contract for the activity-level model: readIsXbStudent yields an IsXbStuBean and readSubjectList
 * a list of XbSubjectListBean, with both endpoint URLs built by appending paths to the
 * ApiConstants.SXT_HDKT base.
 */
package com.ixleto.student.mvp.model.api.superstudent;

import cn.belmeria.android.base.net.ApiConstants;

import com.ixleto.common.mvp.base.IModel;
import com.ixleto.common.mvp.model.bean.superstudent.IsXbStuBean;
import com.ixleto.common.mvp.model.bean.superstudent.XbSubjectListBean;

import java.util.List;

import org.xutils.http.RequestParams;

public interface ISuperStuActModel extends IModel {
    String is_xb_student= ApiConstants.SXT_HDKT + "api/app_sxt_xbs/is_xb_student";
    String list_xbs_exam_course= ApiConstants.SXT_HDKT + "api/app_sxt_xbs/list_xbs_exam_course";

    void readIsXbStudent(RequestParams params, DataCallbackToUi<IsXbStuBean> callbackToUi);

    void readSubjectList(RequestParams params, DataCallbackToUi<List<XbSubjectListBean>> callbackToUi);
}

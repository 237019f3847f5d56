/*
 * Declares two asynchronous loads, a task list and a subject list, each answered through a typed
 * callback. It also defines two endpoint URL constants, each made by appending a path to a base
 * address from ApiConstants.
 */
package com.ixleto.student.mvp.model.api.work;

import cn.belmeria.android.base.net.ApiConstants;

import com.ixleto.common.mvp.base.IModel;
import com.ixleto.common.mvp.model.bean.SubjectListBean;
import com.ixleto.common.mvp.model.bean.data.WorkListDataBean;

import java.util.List;

import org.xutils.http.RequestParams;

public interface IWorkListModel extends IModel {
    String find_by_class_id = ApiConstants.TMS_HDKT + "api/subject/find_by_class_id";
    String query_user_activity_page = ApiConstants.TEACHING_HDKT + "api/teaching_activity/query_user_activity_page";
    void readTaskTopListData(RequestParams params, DataCallbackToUi<WorkListDataBean> callbackToUi);
    void readSubjectListData(RequestParams params, DataCallbackToUi<List<SubjectListBean>> callbackToUi);
}

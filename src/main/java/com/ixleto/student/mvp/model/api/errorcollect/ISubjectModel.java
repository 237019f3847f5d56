/*
 * Contract for loading subject information from an endpoint under the TMS_HDKT base, with the list
 * delivered asynchronously.
 */
package com.ixleto.student.mvp.model.api.errorcollect;

import cn.belmeria.android.base.net.ApiConstants;

import com.ixleto.common.mvp.base.IModel;
import com.ixleto.common.mvp.model.bean.SubjectListBean;

import java.util.List;

import org.xutils.http.RequestParams;

public interface ISubjectModel extends IModel {

    /**
     * 通过班级ID找学科信息
     */
    String find_by_class_id = ApiConstants.TMS_HDKT+ "api/subject/find_by_class_id";

    /**
     * Results arrive through callbackToUi as a list of SubjectListBean.
     */
    void readSubjectListData(RequestParams params, final DataCallbackToUi<List<SubjectListBean>> callbackToUi);

}

/*
 * Contract for the fragment model that reads topic data, sends a praise and sends a jubao request.
 * The two comment-list URLs use the ApiConstants.SXT_HDKT base, while create_operation and
 * create_accusation use the CMS_HDKT base, so these requests go to two different base addresses.
 */
package com.ixleto.student.mvp.model.api.superstudent;

import cn.belmeria.android.base.net.ApiConstants;

import com.ixleto.common.mvp.base.IModel;
import com.ixleto.common.mvp.model.bean.superstudent.XbTopicInfoDataBean;

import org.xutils.http.RequestParams;

public interface ISuperStuFragmentModel extends IModel {
    String list_student_xbs_comment= ApiConstants.SXT_HDKT + "api/app_sxt_xbs/list_student_xbs_comment";

    String list_xbs_comment= ApiConstants.SXT_HDKT + "api/app_sxt_xbs/list_xbs_comment";

    String create_operation= ApiConstants.CMS_HDKT + "api/operation/create_operation";

    String create_accusation= ApiConstants.CMS_HDKT + "api/accusation/create_accusation";

    void readListData(RequestParams params, DataCallbackToUi<XbTopicInfoDataBean> callbackToUi);

    void praise(RequestParams params, DataCallbackToUi<Boolean> callbackToUi);

    void jubao(RequestParams params, DataCallbackToUi<String> callbackToUi);
}

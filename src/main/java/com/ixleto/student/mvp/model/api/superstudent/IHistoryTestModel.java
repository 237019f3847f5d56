/*
 * Contract for loading history test data, with the list endpoint URL built by appending a path to
 * the ApiConstants.SXT_HDKT base.
 */
package com.ixleto.student.mvp.model.api.superstudent;

import cn.belmeria.android.base.net.ApiConstants;

import com.ixleto.common.mvp.base.IModel;
import com.ixleto.common.mvp.model.bean.superstudent.XbTestInfoDataBean;

import org.xutils.http.RequestParams;

public interface IHistoryTestModel extends IModel {
    String list_xbs_exam= ApiConstants.SXT_HDKT + "api/app_sxt_xbs/list_xbs_exam";

    void readTestListData(RequestParams params, DataCallbackToUi<XbTestInfoDataBean> callbackToUi);

}

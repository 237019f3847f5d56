/*
 * Contract for grouped practice of error questions: one endpoint fetches the practice set and one
 * submits results, both under MISTAKEN_HDKT, each paired with an async method.
 */
package com.ixleto.student.mvp.model.api.errorcollect;

import cn.belmeria.android.base.net.ApiConstants;

import com.ixleto.common.mvp.base.IModel;
import com.ixleto.student.mvp.model.bean.GroupExercisesBean;

import org.xutils.http.RequestParams;

public interface IGroupPracticeModel extends IModel {

    /**
     * 错题重做-成组操练-获取操练试题列表。
     */
    String get_group_practice = ApiConstants.MISTAKEN_HDKT+ "api/error_library/get_group_practice";

    /**
     * 错题重做-成组操练-最后一步提交。
     */
    String save_group_practice_result = ApiConstants.MISTAKEN_HDKT+ "api/error_library/save_group_practice_result";

    /**
     * Delivers the whole practice set as one GroupExercisesBean.
     */
    void readGroupQuestionList(RequestParams params, final DataCallbackToUi<GroupExercisesBean> callbackToUi);

    /**
     * Reports only success, through the Boolean callback.
     */
    void submitGroupPracticeResult(RequestParams params, final DataCallbackToUi<Boolean> callbackToUi);

}

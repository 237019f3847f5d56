/*
 * Contract for submitting a single redone error question, with its endpoint under the
 * MISTAKEN_HDKT base.
 */
package com.ixleto.student.mvp.model.api.errorcollect;

import cn.belmeria.android.base.net.ApiConstants;

import com.ixleto.common.mvp.base.IModel;

import org.xutils.http.RequestParams;

public interface IErrorRedoModel extends IModel {

    /**
     * 错题重做-错题重做最后一步提交。
     */
    String save_single_error_question_result = ApiConstants.MISTAKEN_HDKT+ "api/error_library/save_single_error_question_result";

    /**
     * Success is reported as a Boolean through callbackToUi.
     */
    void submitResult(RequestParams params, final DataCallbackToUi<Boolean> callbackToUi);

}

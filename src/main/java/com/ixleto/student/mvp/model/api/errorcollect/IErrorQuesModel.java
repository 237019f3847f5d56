/*
 * Contract for reading a student's error questions: two endpoint URLs built on the MISTAKEN_HDKT
 * base, and two async read methods that report through DataCallbackToUi.
 */
package com.ixleto.student.mvp.model.api.errorcollect;

import cn.belmeria.android.base.net.ApiConstants;

import com.ixleto.common.mvp.base.IModel;
import com.ixleto.student.mvp.model.bean.ErrorNumBean;
import com.ixleto.student.mvp.model.bean.ErrorQuesBean;

import java.util.List;

import org.xutils.http.RequestParams;

public interface IErrorQuesModel extends IModel {

    /**
     * Interface fields are implicitly public static final, so these URLs are constants fixed when
     * the class loads.
     */
    String get_error_question_list = ApiConstants.MISTAKEN_HDKT+ "api/error_library/get_error_question_list";

    String get_error_question_num = ApiConstants.MISTAKEN_HDKT+ "api/error_library/get_error_question_num";

    /**
     * Results arrive later through callbackToUi, not as a return value.
     */
    void readRecentErrorList(RequestParams params, final DataCallbackToUi<List<ErrorQuesBean>> callbackToUi);

    void readErrorNum(RequestParams params, final DataCallbackToUi<ErrorNumBean> callbackToUi);

}

/*
 * View for redoing one error question: exposes that question and acknowledges a successful submit.
 */
package com.ixleto.student.mvp.view.errorcollect;

import com.ixleto.common.mvp.base.BaseView;
import com.ixleto.student.mvp.model.bean.ErrorQuesBean;

public interface IErrorRedoView extends BaseView{
    ErrorQuesBean getErrorQuesBean();
    void submitSuccess();
}

/*
 * View for group practice over error questions. It exposes the time and from types, the error
 * count, the subject and the current question list. It receives questions together with a string
 * list, and it acknowledges a submit.
 */
package com.ixleto.student.mvp.view.errorcollect;

import com.ixleto.common.mvp.base.BaseLoadDataView;
import com.ixleto.common.mvp.model.bean.SubjectListBean;
import com.ixleto.student.mvp.model.bean.ErrorQuesBean;

import java.util.List;

public interface IGroupPracticeView extends BaseLoadDataView{

    int getTimeType();
    int getFromType();
    int getErrorNum();
    List<ErrorQuesBean> getList();
    void submitSuccess();
    SubjectListBean getSubjectListBean();


    void setGroupPracticeData(List<ErrorQuesBean> queList, List<String> icList);
}

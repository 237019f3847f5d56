/*
 * Receives a loaded list of subjects; it shares its simple name with another view interface.
 */
package com.ixleto.student.mvp.view.errorcollect;

import com.ixleto.common.mvp.base.BaseLoadDataView;
import com.ixleto.common.mvp.model.bean.SubjectListBean;

import java.util.List;

public interface ISubjectView extends BaseLoadDataView {
    void setSubjectData(List<SubjectListBean> subjectListBeanList);
}

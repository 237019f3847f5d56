package com.ixleto.student.mvp.view.superstudent;

import com.ixleto.common.mvp.base.BaseLoadDataView;
import com.ixleto.common.mvp.model.bean.superstudent.IsXbStuBean;
import com.ixleto.common.mvp.model.bean.superstudent.XbSubjectListBean;

import java.util.List;

/**
 * 超能小巴答-主界面
 */

public interface ISuperStuActView extends BaseLoadDataView{
    IsXbStuBean getIsXbStuBean();

    void processIsXbStuData(IsXbStuBean isXbStuBean);

    /**
     * Subjects and their name list arrive in one call, so both stay in step.
     */
    void processSubjectData(List<XbSubjectListBean> xbSubjectListBeanList,
                            List<String> nameList
    );
}

/*
 * Groups a single XbSubjectListBean, a list of the same type and an IsXbStuBean into one object
 * with plain getters and setters.
 */
package com.ixleto.student.mvp.model.bean;

import com.ixleto.common.mvp.model.bean.BaseBean;
import com.ixleto.common.mvp.model.bean.superstudent.IsXbStuBean;
import com.ixleto.common.mvp.model.bean.superstudent.XbSubjectListBean;

import java.util.List;

public class PublishTopicFirstBean extends BaseBean{
    private XbSubjectListBean subjectListBean;
    /**
     * The list is stored by reference and is null until set. The single subjectListBean is kept
     * separately and is not checked against it.
     */
    private List<XbSubjectListBean> list;
    private IsXbStuBean xbStuBean;


    public XbSubjectListBean getSubjectListBean() {
        return subjectListBean;
    }

    public void setSubjectListBean(XbSubjectListBean subjectListBean) {
        this.subjectListBean = subjectListBean;
    }

    public List<XbSubjectListBean> getList() {
        return list;
    }

    public void setList(List<XbSubjectListBean> list) {
        this.list = list;
    }

    public IsXbStuBean getXbStuBean() {
        return xbStuBean;
    }

    public void setXbStuBean(IsXbStuBean xbStuBean) {
        this.xbStuBean = xbStuBean;
    }
}

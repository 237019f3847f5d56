/*
 * List view for topics. It exposes the student and subject beans and manages the refresh and
 * load-more state. It receives pages of topics as well as the results of praise, share and report
 * actions.
 */
package com.ixleto.student.mvp.view.superstudent;

import com.ixleto.common.mvp.base.BaseLoadDataView;
import com.ixleto.common.mvp.model.bean.superstudent.IsXbStuBean;
import com.ixleto.common.mvp.model.bean.superstudent.XbSubjectListBean;
import com.ixleto.common.mvp.model.bean.superstudent.XbTopicListBean;

import java.util.List;

/**
 * Fragment
 */

public interface ISuperStuFragmentView extends BaseLoadDataView{
    IsXbStuBean getIsXbStuBean();
    void clearRecyclerView();

    void setRefreshing();
    //更新recyclerView是否可以加载更多
    void setRecyclerViewLoadmore(boolean canLoadMore);

    void processListData(List<XbTopicListBean> xbTopicListBeanList);

    /**
     * Praise and share hand back the whole affected topic bean, while processJubao receives only a
     * string id.
     */
    void praiseSuccess(XbTopicListBean bean);

    void shareSuccess(XbTopicListBean bean);

    /**
     * Receives the id of the reported item.
     */
    void processJubao(String analysisId);

    XbSubjectListBean getXbSubjectListBean();

    /**
     * 判断是否是我的班级的超能小巴答
     * @return
     */
    boolean isMyXb();
}

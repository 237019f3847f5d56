/*
 * View for the work list. It supplies the selected subject id and receives pages of work, a
 * load-more flag, and subjects with a name list delivered in the same call.
 */
package com.ixleto.student.mvp.view.work;

import com.ixleto.common.mvp.base.BaseLoadDataView;
import com.ixleto.common.mvp.model.bean.SubjectListBean;
import com.ixleto.common.mvp.model.bean.WorkListBean;

import java.util.List;

public interface IWorkListView extends BaseLoadDataView {

    void clearRecyclerView();

    void setRefreshing();

    void processWorkListData(List<WorkListBean> workListBeanList);

    void setRecyclerViewLoadmore(boolean canLoadMore);

    void processSubjectList(List<SubjectListBean> subjectListBeanList,
                              List<String> subNameList
    );

    String getSubjectId();
}

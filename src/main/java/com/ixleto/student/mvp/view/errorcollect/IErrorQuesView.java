/*
 * View contract for a list of error questions. Its getters expose the time type, the from type and
 * the current subject. Its other methods clear or refresh the list, toggle load-more, and deliver
 * questions and an error count.
 */
package com.ixleto.student.mvp.view.errorcollect;

import com.ixleto.common.mvp.base.BaseLoadDataView;
import com.ixleto.common.mvp.model.bean.SubjectListBean;
import com.ixleto.student.mvp.model.bean.ErrorQuesBean;

import java.util.List;

public interface IErrorQuesView extends BaseLoadDataView {
    int getTimeType();

    int getFromType();

    void clearRecyclerView();

    void setRefreshing();
    //更新recyclerView是否可以加载更多
    void setRecyclerViewLoadmore(boolean canLoadMore);

    void processErrorListData(List<ErrorQuesBean> errorQuesBeanList);
    void processErrorNumData(int errorNum);

    SubjectListBean getSubjectListBean();

}

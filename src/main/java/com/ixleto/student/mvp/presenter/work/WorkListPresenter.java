/*
 * Loads a paged list of work activities, filtered by the subject chosen in the view. The first
 * readData fetches the class's subject list, gives the names to the view and then loads the first
 * page; later calls skip the subject request once subList holds entries. Pages pass through
 * readDataByType and processData, which share pageNum with the request builder. A full page of 10
 * moves it forward, and a shorter page ends load-more.
 */
package com.ixleto.student.mvp.presenter.work;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixleto.common.mvp.base.BaseNewPresenter;
import com.ixleto.common.mvp.base.IModel;
import com.ixleto.common.mvp.model.DataProvider;
import com.ixleto.common.mvp.model.JsonUtils;
import com.ixleto.common.mvp.model.bean.SubjectListBean;
import com.ixleto.common.mvp.model.bean.data.WorkListDataBean;
import com.ixleto.common.utils.AccountInfoUtil;
import com.ixleto.common.utils.IHttpUtils;
import com.ixleto.common.utils.JListKit;
import com.ixleto.student.mvp.model.api.work.IWorkListModel;
import com.ixleto.student.mvp.view.work.IWorkListView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.xutils.http.RequestParams;

public class WorkListPresenter extends BaseNewPresenter<IWorkListModel, IWorkListView> {

    /**
     * The class's subjects, set by processSubjectListData. readData uses it to decide whether the
     * subject request is needed.
     */
    private List<SubjectListBean> subList;

    @Inject
    public WorkListPresenter(IWorkListModel model, IWorkListView rootView) {
        super(model, rootView);
    }

    @Override
    public boolean useEventBus() {
        return false;
    }

    /**
     * 2 is the first load, 3 loads more and 4 is a refresh that always requests page 1. Only type
     * 2 shows the failure screen.
     */
    public static final int POST_TYPE_READTASKLIST = 2, POST_TYPE_READTASKLIST_LOADMORE = 3, POST_TYPE_READTASKLIST_REFRESH = 4;

    private int pageNum = 1;


    public void readData() {
        mRootView.showLoading();

        if (JListKit.isEmpty(subList)) {
            readSubjectList();
        } else {
            readDataByType(POST_TYPE_READTASKLIST);
        }
    }

    private void readSubjectList() {
        mModel.readSubjectListData(getSubjectParms(), new IModel.DataCallbackToUi<List<SubjectListBean>>() {
            @Override
            public void onSuccess(List<SubjectListBean> objects) {
                processSubjectListData(objects);
            }

            // This request runs only while subList is empty or null, so on failure that same value
            // is passed on. The work list is then still requested.
            @Override
            public void onFail(int code, String message) {
                processSubjectListData(subList);
            }

            @Override
            public void onRefreshTokenSuccess() {

            }
        });
    }

    private RequestParams getSubjectParms() {
        // The class id of the signed-in account is appended to the endpoint as a path segment.
        return new RequestParams(mModel.find_by_class_id + "/" + AccountInfoUtil.getClassId(mRootView.getContext()));
    }


    /**
     * The view gets both the beans and their display names, then the first page for the current
     * subject is requested.
     */
    private void processSubjectListData(List<SubjectListBean> objects) {
        subList = DataProvider.getSubjectList(objects);
        List<String> strList = new ArrayList<>();
        for (SubjectListBean subjectListBean : subList) {
            strList.add(subjectListBean.getSubjectName());
        }
        mRootView.processSubjectList(subList, strList);
        readDataByType(POST_TYPE_READTASKLIST);
    }

    /**
     * pageNum is reset before the request because a first load uses pageNum, which load-more may
     * have moved forward under the previous subject.
     */
    public void readDataBySubject() {
        mRootView.showProgressDialog("正在读取数据...");
        pageNum = 1;
        readDataByType(POST_TYPE_READTASKLIST);
    }


    public void readDataByType(final int type) {
        mModel.readTaskTopListData(getActivityAllListParms(type), new IModel.DataCallbackToUi<WorkListDataBean>() {
            @Override
            public void onSuccess(WorkListDataBean objects) {
                // Both callbacks close the progress dialog that readDataBySubject opens.
                mRootView.dismissProgressDialog();
                processData(type, objects);
            }

            @Override
            public void onFail(int code, String message) {
                mRootView.dismissProgressDialog();
                mRootView.setRecyclerViewLoadmore(false);
                mRootView.setRefreshing();
                // Only a first load shows the failure screen; a failed refresh or load-more keeps
                // the current rows.
                if (type == POST_TYPE_READTASKLIST) {
                    mRootView.showLoadFail(message);
                }
            }

            @Override
            public void onRefreshTokenSuccess() {

            }
        });
    }

    private void processData(int type, WorkListDataBean objects) {
        mRootView.setRefreshing();
        // First load and refresh clear the list and reset the counter before the new rows are
        // added; load-more appends.
        if (type == POST_TYPE_READTASKLIST || type == POST_TYPE_READTASKLIST_REFRESH) {
            pageNum = 1;
            mRootView.clearRecyclerView();
        }
        if (!JListKit.isEmpty(objects.getDataList())) {
            mRootView.showLoadSuccess();
            mRootView.processWorkListData(objects.getDataList());
            // For example, page 1 returns 10 items, so pageNum becomes 2 and load-more is on. Page
            // 2 returns 3 items, so load-more turns off and pageNum stays 2.
            if (objects.getDataList().size() < 10) {
                mRootView.setRecyclerViewLoadmore(false);
            } else {
                pageNum++;
                mRootView.setRecyclerViewLoadmore(true);
            }
        } else {
            // An empty load-more page only ends paging; the no-data message is kept for a first
            // load or refresh.
            mRootView.setRecyclerViewLoadmore(false);
            if (type == POST_TYPE_READTASKLIST || type == POST_TYPE_READTASKLIST_REFRESH)
                mRootView.showNoData("没有发布作业");
        }
    }

    private RequestParams getActivityAllListParms(int type) {
        JSONObject json = new JSONObject();

        // The filter values are fixed: both pinned and unpinned activities, source 1 and type 2.
        // Only the subject id and the page vary.
        json.put("isContainNotTop", true);
        json.put("isContainTop", true);

        JSONArray sourceList = new JSONArray();
        sourceList.add(1);
        json.put("sourceList", sourceList);

        JSONArray typeList = new JSONArray();
        typeList.add(2);
        json.put("typeList", typeList);

        json.put("subjectId", mRootView.getSubjectId());
        // A refresh asks for page 1 because pageNum is only reset in processData after the
        // response arrives.
        if (type == POST_TYPE_READTASKLIST_REFRESH) {
            json.put("pageableDto", JsonUtils.getPageJsonObject(1, 10));
        } else {
            json.put("pageableDto", JsonUtils.getPageJsonObject(pageNum, 10));
        }
        return new IHttpUtils().getParams(IWorkListModel.query_user_activity_page,
                json.toString());
    }

}

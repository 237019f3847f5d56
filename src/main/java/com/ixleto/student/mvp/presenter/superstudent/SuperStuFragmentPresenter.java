/*
 * Presents a paged list of posts in a fragment, along with praise, share and report actions on
 * single items. List loads go through readDataByType, which builds the query from the view and
 * passes the model's result to processData, which updates the view and the page counter. pageNum
 * is the presenter's only mutable state; both the request builder and processData read and write
 * it. Praise, share and report each post a small JSON body and report the outcome to the view
 * through callbacks.
 */
package com.ixleto.student.mvp.presenter.superstudent;

import com.alibaba.fastjson.JSONObject;
import com.ixleto.common.mvp.base.BaseNewPresenter;
import com.ixleto.common.mvp.base.IModel;
import com.ixleto.common.mvp.model.bean.superstudent.XbTopicInfoDataBean;
import com.ixleto.common.mvp.model.bean.superstudent.XbTopicListBean;
import com.ixleto.common.utils.AccountInfoUtil;
import com.ixleto.common.utils.IHttpUtils;
import com.ixleto.common.utils.JListKit;
import com.ixleto.student.mvp.model.api.superstudent.ISuperStuFragmentModel;
import com.ixleto.student.mvp.view.superstudent.ISuperStuFragmentView;

import javax.inject.Inject;

import org.xutils.http.RequestParams;

public class SuperStuFragmentPresenter extends BaseNewPresenter<ISuperStuFragmentModel, ISuperStuFragmentView> {
    @Inject
    public SuperStuFragmentPresenter(ISuperStuFragmentModel model, ISuperStuFragmentView rootView) {
        super(model, rootView);
    }

    @Override
    public boolean useEventBus() {
        return false;
    }

    /**
     * Request kinds: 2 is the first load and is the only kind that shows the full failure screen,
     * 3 loads the next page, and 4 is a pull-to-refresh that always asks for page 1.
     */
    public static final int POST_TYPE_READTASKLIST = 2, POST_TYPE_READTASKLIST_LOADMORE = 3, POST_TYPE_READTASKLIST_REFRESH = 4;

    /**
     * The next page to request. It starts at 1, is reset to 1 when a first-load or refresh result
     * arrives, and goes up by one after each full page.
     */
    private int pageNum = 1;


    /**
     * The loading state is shown first so that a failed first load can replace it through
     * showLoadFail.
     */
    public void readData() {
        mRootView.showLoading();
        readDataByType(POST_TYPE_READTASKLIST);
    }


    public void readDataByType(final int type) {
        mModel.readListData(getListParms(type), new IModel.DataCallbackToUi<XbTopicInfoDataBean>() {
            @Override
            public void onSuccess(XbTopicInfoDataBean objects) {
                processData(type, objects);
            }

            @Override
            public void onFail(int code, String message) {
                // A failure of any kind stops the refresh indicator and turns off load-more. Only
                // a first load shows the failure screen, so a failed refresh or load-more keeps
                // the rows already on screen.
                mRootView.setRefreshing();
                mRootView.setRecyclerViewLoadmore(false);
                if (type==POST_TYPE_READTASKLIST){
                    mRootView.showLoadFail(message);
                }
            }

            @Override
            public void onRefreshTokenSuccess() {

            }
        });
    }

    private void processData(int type, XbTopicInfoDataBean objects) {
        mRootView.setRefreshing();
        // First load and refresh replace the list, so the counter and the rows are reset before
        // the new page is added. Load-more results are appended.
        if (type == POST_TYPE_READTASKLIST || type == POST_TYPE_READTASKLIST_REFRESH) {
            pageNum = 1;
            mRootView.clearRecyclerView();
        }
        if (!JListKit.isEmpty(objects.getDataList())) {
            mRootView.showLoadSuccess();
            mRootView.processListData(objects.getDataList());
            // 10 is the pageSize sent in getListParms, so a shorter page is the last one. For
            // example, page 1 returns 10 rows, so pageNum becomes 2 and load-more is on; page 2
            // returns 4 rows, which are appended, load-more turns off and pageNum stays 2.
            if (objects.getDataList().size() < 10) {
                mRootView.setRecyclerViewLoadmore(false);
            } else {
                pageNum++;
                mRootView.setRecyclerViewLoadmore(true);
            }
        } else {
            // An empty page ends paging. The no-data message appears only for a first load or
            // refresh, so an empty load-more page leaves the existing rows in place.
            mRootView.setRecyclerViewLoadmore(false);
            if (type == POST_TYPE_READTASKLIST || type == POST_TYPE_READTASKLIST_REFRESH)
                mRootView.showNoData("没有发布说说");
        }
    }

    private RequestParams getListParms(int type) {
        RequestParams param = null;
        // There are two queries. One lists the signed-in student's own posts by their account id.
        // The other lists the posts for the topic and group that the view currently holds.
        if (mRootView.isMyXb()) {
            param = new RequestParams(mModel.list_student_xbs_comment);
            param.addParameter("studentId", AccountInfoUtil.getAccountInfoBean(mRootView.getContext()).getUserSimpleDTO().getId());
        } else {
            param = new RequestParams(mModel.list_xbs_comment);
            param.addParameter("topicId", mRootView.getIsXbStuBean().getTopicId());
            param.addParameter("xbsGroupId", mRootView.getXbSubjectListBean().getId());
        }

        // A refresh asks for page 1 directly because pageNum is only reset later, in processData,
        // after the result arrives.
        if (type == POST_TYPE_READTASKLIST_REFRESH) {
            param.addParameter("pageNumber", 1);
        } else {
            param.addParameter("pageNumber", pageNum);
        }
        param.addParameter("pageSize", 10);
        return param;
    }

    /**
     * The bean is handed back to the view on success so that the view can update that item.
     */
    public void share(XbTopicListBean xbTopicListBean) {
        mModel.praise(getShareParms(xbTopicListBean), new IModel.DataCallbackToUi<Boolean>() {
            @Override
            public void onSuccess(Boolean objects) {
                mRootView.shareSuccess(xbTopicListBean);
            }

            @Override
            public void onFail(int code, String message) {
                mRootView.showToast(message);
            }

            @Override
            public void onRefreshTokenSuccess() {

            }
        });
    }

    /**
     * contentType 2, event 3 and type 1 are fixed values. The body goes to the create_operation
     * endpoint through the model's praise call, the same route that praise uses; only event and
     * type differ.
     */
    private RequestParams getShareParms(XbTopicListBean xbTopicListBean) {
        JSONObject json = new JSONObject();
        json.put("contentId", xbTopicListBean.getId());
        json.put("contentType", 2);
        json.put("event", 3);
        json.put("type", 1);
        return new IHttpUtils().getParams(ISuperStuFragmentModel.create_operation,
                json.toString());
    }

    public void praise(XbTopicListBean xbTopicListBean) {
        mModel.praise(getAggreeParms(xbTopicListBean), new IModel.DataCallbackToUi<Boolean>() {
            @Override
            public void onSuccess(Boolean objects) {
                mRootView.praiseSuccess(xbTopicListBean);
            }

            @Override
            public void onFail(int code, String message) {
                mRootView.showToast(message);
            }

            @Override
            public void onRefreshTokenSuccess() {

            }
        });
    }

    private RequestParams getAggreeParms(XbTopicListBean xbTopicListBean) {
        JSONObject json = new JSONObject();
        json.put("contentId", xbTopicListBean.getId());
        json.put("contentType", 2);
        json.put("event", 1);
        // Toggles the praise: an item already praised sends type 0 and any other item sends 1.
        json.put("type", xbTopicListBean.isIsPraise() ? 0 : 1);
        return new IHttpUtils().getParams(ISuperStuFragmentModel.create_operation,
                json.toString());
    }

    /**
     * Both callbacks close the progress dialog. On success the reported id is passed to
     * processJubao so the view can act on that item.
     */
    public void jubao(final String analysisId, String content) {
        mRootView.showProgressDialog("举报中...");
        mModel.jubao(getJubaoParms(analysisId, content), new IModel.DataCallbackToUi<String>() {
            @Override
            public void onSuccess(String objects) {
                mRootView.dismissProgressDialog();
                mRootView.showToast("举报成功");
                mRootView.processJubao(analysisId);
            }

            @Override
            public void onFail(int code, String message) {
                mRootView.dismissProgressDialog();
                mRootView.showToast(message);
            }

            @Override
            public void onRefreshTokenSuccess() {

            }
        });
    }

    private RequestParams getJubaoParms(String analysisId, String content) {
        JSONObject json = new JSONObject();
        json.put("contentType", 2);
        json.put("content", content);
        json.put("contentId", analysisId);
        return new IHttpUtils().getParams(ISuperStuFragmentModel.create_accusation,
                json.toString());
    }

}

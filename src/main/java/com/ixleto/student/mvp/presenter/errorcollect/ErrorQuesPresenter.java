/*
 * Loads a paged list of the student's wrong answers for one subject, plus the count available for
 * practice, and drives the view with the results. Each list request goes through readDataByType,
 * which builds a JSON body from the view's subject and filters plus a page object and passes the
 * response to processData. The pageNum field links these steps: initial reads and refreshes reset
 * it to 1, and each full page of 10 advances it for the next load-more.
 */
package com.ixleto.student.mvp.presenter.errorcollect;

import com.alibaba.fastjson.JSONObject;
import com.ixleto.common.mvp.base.BaseNewPresenter;
import com.ixleto.common.mvp.base.IModel;
import com.ixleto.common.mvp.model.JsonUtils;
import com.ixleto.common.utils.IHttpUtils;
import com.ixleto.common.utils.JListKit;
import com.ixleto.student.mvp.model.api.errorcollect.IErrorQuesModel;
import com.ixleto.student.mvp.model.bean.ErrorNumBean;
import com.ixleto.student.mvp.model.bean.ErrorQuesBean;
import com.ixleto.student.mvp.view.errorcollect.IErrorQuesView;

import java.util.List;

import javax.inject.Inject;

import org.xutils.http.RequestParams;

public class ErrorQuesPresenter extends BaseNewPresenter<IErrorQuesModel, IErrorQuesView> {
    /**
     * Request kinds passed to readDataByType; only the initial read and refresh clear the list and
     * show the empty state, and only the initial read shows a load failure, while load-more just
     * appends.
     */
    public static final int POST_TYPE_READTASKLIST = 2;
    public static final int POST_TYPE_READTASKLIST_LOADMORE = 3;
    public static final int POST_TYPE_READTASKLIST_REFRESH = 4;
    private int pageNum = 1;

    @Inject
    public ErrorQuesPresenter(IErrorQuesModel model, IErrorQuesView rootView) {
        super(model, rootView);
    }

    @Override
    public boolean useEventBus() {
        return false;
    }

    public void readData() {
        mRootView.showLoading();
        readDataByType(POST_TYPE_READTASKLIST);
    }

    public void readDataBySx() {
        mRootView.showProgressDialog("数据读取中...");
        readDataByType(POST_TYPE_READTASKLIST_REFRESH);
    }

    public void readDataByType(int type) {
        mModel.readRecentErrorList(getReadErrorListParms(type), new IModel.DataCallbackToUi<List<ErrorQuesBean>>() {
            @Override
            public void onSuccess(List<ErrorQuesBean> objects) {
                mRootView.dismissProgressDialog();
                processData(type, objects);

            }

            @Override
            public void onFail(int code, String message) {
                mRootView.dismissProgressDialog();
                // On failure every refresh and load-more indicator is stopped, but only the
                // initial read replaces the screen with a failure message.
                mRootView.setRefreshing();
                mRootView.setRecyclerViewLoadmore(false);
                if (type == POST_TYPE_READTASKLIST) {
                    mRootView.showLoadFail(message);
                }
            }

            @Override
            public void onRefreshTokenSuccess() {

            }
        });
    }

    private void processData(int type, List<ErrorQuesBean> objects) {
        mRootView.setRefreshing();
        // Fresh reads clear the list and reset paging, so a full first page then moves pageNum to
        // 2 for the next load-more.
        if (type == POST_TYPE_READTASKLIST || type == POST_TYPE_READTASKLIST_REFRESH) {
            pageNum = 1;
            mRootView.clearRecyclerView();
        }
        if (!JListKit.isEmpty(objects)) {
            mRootView.showLoadSuccess();
            mRootView.processErrorListData(objects);
            // A page shorter than the size of 10 means no more data: for example 7 items leave
            // pageNum unchanged and disable load-more, while 10 items bump it from 1 to 2.
            if (objects.size() < 10) {
                mRootView.setRecyclerViewLoadmore(false);
            } else {
                pageNum += 1;
                mRootView.setRecyclerViewLoadmore(true);
            }
        } else {
            mRootView.setRecyclerViewLoadmore(false);
            if (type == POST_TYPE_READTASKLIST || type == POST_TYPE_READTASKLIST_REFRESH) {
                mRootView.showNoData("没有错题");
            }
        }
    }

    private RequestParams getReadErrorListParms(int type) {
        JSONObject obj = new JSONObject();
        obj.put("subjectId", mRootView.getSubjectListBean().getSubjectId());
        // questionTypeRule is 0 here for the list and 2 in getReadNumParms for the count.
        obj.put("questionTypeRule", 0);
        if (mRootView.getFromType() != 0) {
            obj.put("fromType", mRootView.getFromType());
        }
        if (mRootView.getTimeType() != 0) {
            obj.put("timeType", mRootView.getTimeType());
        }
        // A refresh always requests page 1 regardless of pageNum; the initial read and load-more
        // send the current pageNum, with 10 items per page.
        if (type == POST_TYPE_READTASKLIST_REFRESH) {
            obj.put("pageableDto", JsonUtils.getPageJsonObject(1, 10));
        } else {
            obj.put("pageableDto", JsonUtils.getPageJsonObject(pageNum, 10));
        }
        return new IHttpUtils().getParams(IErrorQuesModel.get_error_question_list, obj.toJSONString());
    }

    /**
     * A null bean or a count of zero only shows a toast; any other count is passed to the view.
     */
    public void readErrorNum() {
        mRootView.showProgressDialog("数据读取中...");
        mModel.readErrorNum(getReadNumParms(), new IModel.DataCallbackToUi<ErrorNumBean>() {
            @Override
            public void onSuccess(ErrorNumBean objects) {
                mRootView.dismissProgressDialog();
                if (objects != null && objects.getErrorNumber() != 0) {
                    mRootView.processErrorNumData(objects.getErrorNumber());
                } else {
                    mRootView.showToast("没有可练习的错题");
                }
            }

            @Override
            public void onFail(int code, String message) {
                mRootView.dismissProgressDialog();
                mRootView.showToast(message);
                // The view is still handed a count of 10 after the error toast.
                mRootView.processErrorNumData(10);
            }

            @Override
            public void onRefreshTokenSuccess() {

            }
        });
    }

    private RequestParams getReadNumParms() {
        JSONObject obj = new JSONObject();
        obj.put("subjectId", mRootView.getSubjectListBean().getSubjectId());
        obj.put("questionTypeRule", 2);
        if (mRootView.getFromType() != 0) {
            obj.put("fromType", mRootView.getFromType());
        }
        if (mRootView.getTimeType() != 0) {
            obj.put("timeType", mRootView.getTimeType());
        }
        return new IHttpUtils().getParams(IErrorQuesModel.get_error_question_num, obj.toJSONString());
    }
}

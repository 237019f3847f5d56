/*
 * Loads one group of error-collection practice questions for the current subject, readies each
 * question's choice list and passes the questions to the view with 1-based index labels. It also
 * builds the submit payload from the view's answered list and sends it. readData goes through the
 * model's callback into processGroupData, which picks the no-data or loaded state. The view
 * supplies the subject, the filter values and the answer list, so the presenter keeps no state of
 * its own.
 */
package com.ixleto.student.mvp.presenter.errorcollect;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixleto.common.mvp.base.BaseNewPresenter;
import com.ixleto.common.mvp.base.IModel;
import com.ixleto.common.utils.IHttpUtils;
import com.ixleto.common.utils.JListKit;
import com.ixleto.common.utils.QuestionTypeUtils;
import com.ixleto.student.mvp.model.api.errorcollect.IGroupPracticeModel;
import com.ixleto.student.mvp.model.bean.ErrorQuesBean;
import com.ixleto.student.mvp.model.bean.GroupExercisesBean;
import com.ixleto.student.mvp.view.errorcollect.IGroupPracticeView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.xutils.http.RequestParams;

public class GroupPracticePresenter extends BaseNewPresenter<IGroupPracticeModel, IGroupPracticeView> {

    @Inject
    public GroupPracticePresenter(IGroupPracticeModel model, IGroupPracticeView rootView) {
        super(model, rootView);
    }

    @Override
    public boolean useEventBus() {
        return false;
    }

    /**
     * A loading state is shown first. The success path leaves the choice between the empty and
     * loaded states to processGroupData, and a failure shows the server message. The token-refresh
     * callback does nothing here.
     */
    public void readData() {
        mRootView.showLoading();
        mModel.readGroupQuestionList(getReadGrouplistParms(), new IModel.DataCallbackToUi<GroupExercisesBean>() {
            @Override
            public void onSuccess(GroupExercisesBean objects) {
                processGroupData(objects);
            }

            @Override
            public void onFail(int code, String message) {
                mRootView.showLoadFail(message);
            }

            @Override
            public void onRefreshTokenSuccess() {

            }
        });
    }

    private void processGroupData(GroupExercisesBean objects) {
        // A null response and an empty question list are handled the same way, so
        // setGroupPracticeData never receives an empty list.
        if (objects == null || JListKit.isEmpty(objects.getErrorQuestionInfoDTOS())) {
            mRootView.showNoData("没有查找到数据");
        } else {
            mRootView.showLoadSuccess();
            List<String> strList = new ArrayList<>();
            for (int i = 0; i < objects.getErrorQuestionInfoDTOS().size(); i++) {
                ErrorQuesBean bean = objects.getErrorQuestionInfoDTOS().get(i);
                // Each question's selectable options are built from its option count.
                // getSubmitAnswerParms later reads the selected answer back from this same choice
                // list.
                bean.setChoiceList(QuestionTypeUtils.getChoiceListByCount(mRootView.getContext(), bean.getOptionCount()));
                // The labels are 1-based position strings, so three questions give "1", "2" and
                // "3" in list order.
                strList.add((i + 1) + "");
            }

            mRootView.setGroupPracticeData(objects.getErrorQuestionInfoDTOS(), strList);
        }
    }

    private RequestParams getReadGrouplistParms() {
        JSONObject obj = new JSONObject();
        obj.put("subjectId", mRootView.getSubjectListBean().getSubjectId());
        // questionTypeRule is the same fixed value in every request.
        obj.put("questionTypeRule", 2);
        obj.put("errorNum", mRootView.getErrorNum());
        // fromType and timeType are added only when nonzero, so a zero value leaves that filter
        // out of the request.
        if (mRootView.getFromType() != 0) {
            obj.put("fromType", mRootView.getFromType());
        }
        if (mRootView.getTimeType() != 0) {
            obj.put("timeType", mRootView.getTimeType());
        }
        return new IHttpUtils().getParams(mModel.get_group_practice, obj.toJSONString());
    }

    /**
     * The progress dialog is dismissed on both outcomes, but submitSuccess is called only when the
     * server accepts the result.
     */
    public void submitGroupResult() {
        mRootView.showProgressDialog("正在提交练习结果...");
        mModel.submitGroupPracticeResult(getSubmitAnswerParms(mRootView.getList()), new IModel.DataCallbackToUi<Boolean>() {
            @Override
            public void onSuccess(Boolean objects) {
                mRootView.dismissProgressDialog();
                mRootView.showToast("提交成功");
                mRootView.submitSuccess();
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

    private RequestParams getSubmitAnswerParms(List<ErrorQuesBean> answerList) {
        JSONObject json = new JSONObject();
        JSONArray array = new JSONArray();
        // One JSON entry is written per question in the view's list, including questions with no
        // selection.
        for (ErrorQuesBean bean : answerList) {
            JSONObject itemJson = new JSONObject();
            itemJson.put("errorLibraryId", bean.getErrorLibraryId());
            itemJson.put("questionId", bean.getQuestionId());
            // useTime is always sent as 0.
            itemJson.put("useTime", 0);
            itemJson.put("myAnswer", QuestionTypeUtils.getChoiceSelectStr(bean.getChoiceList()));
            // result runs the selected-answer string from the line above through getMarkResult
            // against the question's standard answer, so myAnswer and result always come from the
            // same selection.
            itemJson.put("result", QuestionTypeUtils.getMarkResult(QuestionTypeUtils.getChoiceSelectStr(bean.getChoiceList()), bean.getStandardAnswer()));
            array.add(itemJson);
        }
        json.put("errorGroupQuestionAndAnswers", array);
        json.put("subjectId", mRootView.getSubjectListBean().getSubjectId());
        return new IHttpUtils().getParams(mModel.save_group_practice_result, json.toString());
    }
}

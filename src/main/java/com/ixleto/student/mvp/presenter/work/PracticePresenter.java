/*
 * Drives a practice screen: it loads the questions of one work activity for the signed-in student,
 * uploads picture answers and submits every answer. readData fetches the question data and hands
 * it to the view. submitAnswer reads the questions back through the view's getPracticeInfoBean, so
 * it relies on the view holding data from a successful load. Each network call shows a loading
 * state or a progress dialog, and its callbacks clear it on both success and failure.
 */
package com.ixleto.student.mvp.presenter.work;

import android.text.TextUtils;

import cn.belmeria.android.base.net.bean.FileInfoBean;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixleto.common.mvp.base.BaseNewPresenter;
import com.ixleto.common.mvp.base.IModel;
import com.ixleto.common.mvp.model.bean.work.PracticeInfoBean;
import com.ixleto.common.mvp.model.bean.work.PracticeQuesListBean;
import com.ixleto.common.mvp.model.bean.work.PracticeResQuesListBean;
import com.ixleto.common.utils.AccountInfoUtil;
import com.ixleto.common.utils.FileUtils;
import com.ixleto.common.utils.IHttpUtils;
import com.ixleto.common.utils.JListKit;
import com.ixleto.common.utils.QuestionTypeUtils;
import com.ixleto.student.constant.StudentApi;
import com.ixleto.student.mvp.model.api.work.IPracticeModel;
import com.ixleto.student.mvp.view.work.IPracticeView;

import javax.inject.Inject;

import org.xutils.http.RequestParams;

public class PracticePresenter extends BaseNewPresenter<IPracticeModel, IPracticeView> {
    @Inject
    public PracticePresenter(IPracticeModel model, IPracticeView rootView) {
        super(model, rootView);
    }

    @Override
    public boolean useEventBus() {
        return false;
    }

    public void readData() {
        mRootView.showLoading();
        mModel.readQuesResourceData(getReadParms(), new IModel.DataCallbackToUi<PracticeInfoBean>() {
            @Override
            public void onSuccess(PracticeInfoBean objects) {
                // A null result, or one with no questions, counts as a failure and shows an error
                // message rather than an empty practice.
                if (objects == null || JListKit.isEmpty(objects.getQuestions())) {
                    mRootView.showLoadFail("数据发生错误");
                    return;
                }
                mRootView.showLoadSuccess();
                mRootView.processPracticeData(objects);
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

    /**
     * The activity id comes from the view's work-list bean and the student id comes from the
     * stored account info. onlySubjective is sent as false.
     */
    private RequestParams getReadParms() {
        RequestParams param = new RequestParams(StudentApi.get_practice_subjectives);
        param.addParameter("activityId", mRootView.getWorkListBean().getId());
        param.addParameter("studentId", AccountInfoUtil.getAccountInfoBean(mRootView.getContext()).getUserSimpleDTO().getId());
        param.addParameter("onlySubjective", false);
        return param;
    }

    /**
     * pos is passed back unchanged to uploadSuccess so the view can attach the uploaded file to
     * the item at that position. File type 1 and the "res" prefix are fixed values, and upload
     * progress is ignored.
     */
    public void uploadPic(final int pos, String path) {
        mRootView.showProgressDialog("图片上传中...");
        // FileUtils builds the bean from the path, and the path is then set on the bean again
        // explicitly.
        FileInfoBean fileInfoBean = FileUtils.getFileInfoBean(path);
        fileInfoBean.setFilePath(path);
        fileInfoBean.setFileType(1);
        fileInfoBean.setStartWith("res");
        mModel.postFile(fileInfoBean, new IModel.UploadCallbackToUi<FileInfoBean>() {
            @Override
            public void onUploadPrograss(int rate) {
            }

            @Override
            public void onSuccess(FileInfoBean objects) {
                mRootView.dismissProgressDialog();
                mRootView.uploadSuccess(pos, objects);
            }

            @Override
            public void onFail(int code, String message) {
                mRootView.showToast(message);
                mRootView.dismissProgressDialog();
            }
        });
    }


    public void submitAnswer() {
        mRootView.showProgressDialog("正在提交...");
        mModel.submitAnswerData(getSubmitAnswerParms(), new IModel.DataCallbackToUi<Boolean>() {
            @Override
            public void onSuccess(Boolean objects) {
                mRootView.dismissProgressDialog();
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

    /**
     * Flattens the nested question groups into one answer entry per question. For example, groups
     * holding 3 and 2 questions give 5 entries in answerDTOs. submitWay is always 2.
     */
    private RequestParams getSubmitAnswerParms() {
        JSONObject json = new JSONObject();
        json.put("activityId", mRootView.getWorkListBean().getId());
        json.put("studentId", AccountInfoUtil.getAccountInfoBean(mRootView.getContext()).getUserSimpleDTO().getId());
        json.put("submitWay", 2);

        JSONArray array = new JSONArray();
        for (PracticeResQuesListBean practiceResQuesListBean : mRootView.getPracticeInfoBean().getQuestions()) {
            for (PracticeQuesListBean quesListBean : practiceResQuesListBean.getQuestions()) {
                JSONObject itemJson = new JSONObject();
                itemJson.put("answerId", quesListBean.getAnswerId());
                itemJson.put("questionId", quesListBean.getId());
                // question types 1 and 2 are answered by selecting choices
                if (quesListBean.getQuestionType() == 1 || quesListBean.getQuestionType() == 2) {
                    itemJson.put("solution", QuestionTypeUtils.getChoiceSelectStr(quesListBean.getChoiceList()));
                } else {
                    itemJson.put("solution", quesListBean.getStudentAnswer());
                }
                itemJson.put("title", quesListBean.getTitle());
                itemJson.put("useTime", quesListBean.getUseTime());
                // An answer carries at most one attachment, with sort 0. When there is no
                // attachment id, the answerResources key is left out of that entry.
                if (!TextUtils.isEmpty(quesListBean.getAttachmentId())) {
                    JSONArray attachArray = new JSONArray();
                    JSONObject attachObj = new JSONObject();
                    attachObj.put("attachmentId", quesListBean.getAttachmentId());
                    attachObj.put("sort", 0);
                    attachArray.add(attachObj);
                    itemJson.put("answerResources", attachArray);
                }
                array.add(itemJson);
            }
        }
        json.put("answerDTOs", array);

        return new IHttpUtils().getParams(StudentApi.save_student_practice_answer,
                json.toString());
    }
}

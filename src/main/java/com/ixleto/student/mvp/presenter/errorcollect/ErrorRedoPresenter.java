/*
 * Submits the student's redo of a single wrong-answer question. submitResult first requires at
 * least one checked choice, then getSubmitParms marks the selection against the standard answer,
 * stores that mark back on the view's question bean and posts it with the question's error library
 * id; success notifies the view, failure only shows the message.
 */
package com.ixleto.student.mvp.presenter.errorcollect;

import com.alibaba.fastjson.JSONObject;
import com.ixleto.common.mvp.base.BaseNewPresenter;
import com.ixleto.common.mvp.base.IModel;
import com.ixleto.common.mvp.model.bean.ChoiceAnsBean;
import com.ixleto.common.utils.IHttpUtils;
import com.ixleto.common.utils.QuestionTypeUtils;
import com.ixleto.student.mvp.model.api.errorcollect.IErrorRedoModel;
import com.ixleto.student.mvp.view.errorcollect.IErrorRedoView;

import javax.inject.Inject;

import org.xutils.http.RequestParams;

public class ErrorRedoPresenter extends BaseNewPresenter<IErrorRedoModel, IErrorRedoView> {
    @Inject
    public ErrorRedoPresenter(IErrorRedoModel model, IErrorRedoView rootView) {
        super(model, rootView);
    }

    @Override
    public boolean useEventBus() {
        return false;
    }

    public void submitResult() {
        if (!check()) {
            mRootView.showToast("您还没作答,不能提交");
        } else {
            mRootView.showProgressDialog("数据提交中...");
            // The progress dialog is dismissed on both success and failure; onRefreshTokenSuccess
            // does nothing, so no retry happens here.
            mModel.submitResult(getSubmitParms(), new IModel.DataCallbackToUi<Boolean>() {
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
    }

    private RequestParams getSubmitParms() {
        JSONObject obj = new JSONObject();
        // This writes the computed result onto the view's bean as a side effect, so the bean holds
        // the mark even if the request later fails.
        mRootView.getErrorQuesBean().setResultType(QuestionTypeUtils.getMarkResult(QuestionTypeUtils.getChoiceSelectStr(mRootView.getErrorQuesBean().getChoiceList()), mRootView.getErrorQuesBean().getStandardAnswer()));
        obj.put("errorLibraryId", mRootView.getErrorQuesBean().getErrorLibraryId());
        obj.put("result", mRootView.getErrorQuesBean().getResultType());
        return new IHttpUtils().getParams(IErrorRedoModel.save_single_error_question_result, obj.toJSONString());
    }

    /**
     * Returns true as soon as any choice is checked; an empty choice list yields false, which
     * blocks submission.
     */
    private boolean check() {
        boolean isChecked = false;
        for (ChoiceAnsBean bean : mRootView.getErrorQuesBean().getChoiceList()) {
            if (bean.isChecked()) {
                isChecked = true;
                break;
            }
        }
        return isChecked;
    }
}

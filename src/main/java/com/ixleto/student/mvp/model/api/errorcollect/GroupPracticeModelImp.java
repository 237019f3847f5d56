/*
 * Model for grouped practice of error questions. readGroupQuestionList posts the caller's params
 * and parses the reply into one GroupExercisesBean, and submitGroupPracticeResult posts results
 * and reports plain success. Both go through the shared ApiHelper and forward failures as a code
 * and a message. Both stay silent once isDestory is set, so a destroyed screen is never called
 * back.
 */
package com.ixleto.student.mvp.model.api.errorcollect;

import cn.belmeria.android.base.net.ApiHelper;

import com.alibaba.fastjson.JSON;
import com.ixleto.common.mvp.base.BaseModel;
import com.ixleto.common.mvp.base.IModel;
import com.ixleto.student.mvp.model.bean.GroupExercisesBean;

import javax.inject.Inject;

import org.xutils.http.RequestParams;

public class GroupPracticeModelImp extends BaseModel implements IGroupPracticeModel {

    @Inject
    public GroupPracticeModelImp(ApiHelper apiHelper) {
        super(apiHelper);
    }

    @Override
    public void readGroupQuestionList(RequestParams params, final IModel.DataCallbackToUi<GroupExercisesBean> callbackToUi) {

        apiHelper.postData(params, false, new ApiHelper.ApiCallback() {
            @Override
            public void onRequestSuccess(String result) {
                if (!isDestory) {
                    // A single JSON object is expected; a malformed body makes fastjson throw
                    // inside the callback, and onSuccess is skipped.
                    GroupExercisesBean groupExercisesBean = JSON.parseObject(result, GroupExercisesBean.class);
                    callbackToUi.onSuccess(groupExercisesBean);
                }
            }

            @Override
            public void onRequestFailed(int errorCode, String msg) {
                if (!isDestory) {
                    callbackToUi.onFail(errorCode, msg);
                }
            }

            @Override
            public void onRefreshTokenSuccess() {

            }
        });
    }

    @Override
    public void submitGroupPracticeResult(RequestParams params, final IModel.DataCallbackToUi<Boolean> callbackToUi) {
        apiHelper.postData(params, false, new ApiHelper.ApiCallback() {
            @Override
            public void onRequestSuccess(String result) {
                if (!isDestory) {
                    // Only the fact of success is passed on; the reply text is discarded.
                    callbackToUi.onSuccess(true);
                }
            }

            @Override
            public void onRequestFailed(int errorCode, String msg) {
                // Uses the same failure path as the read call, so the UI handles errors from both
                // in one way.
                if (!isDestory) {
                    callbackToUi.onFail(errorCode, msg);
                }
            }

            @Override
            public void onRefreshTokenSuccess() {

            }
        });
    }

}

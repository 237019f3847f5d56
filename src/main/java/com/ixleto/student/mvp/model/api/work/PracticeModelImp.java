/*
 * Implements the practice calls on top of the inherited ApiHelper. Each method starts one request
 * and passes an anonymous listener that turns the raw reply into the callback's type. Question
 * data is fetched by GET and parsed from JSON, answers are sent by POST, and a file goes through
 * the helper's upload with progress. Results, failures and progress steps are all dropped once the
 * inherited isDestory flag is set, so none reach the UI after that point.
 */
package com.ixleto.student.mvp.model.api.work;

import cn.belmeria.android.base.net.ApiHelper;
import cn.belmeria.android.base.net.bean.FileInfoBean;
import cn.belmeria.android.base.prefer.PreferencesHelper;

import com.alibaba.fastjson.JSON;
import com.ixleto.common.mvp.base.BaseModel;
import com.ixleto.common.mvp.model.DataProvider;
import com.ixleto.common.mvp.model.bean.work.PracticeInfoBean;

import javax.inject.Inject;

import org.xutils.http.RequestParams;

public class PracticeModelImp extends BaseModel implements IPracticeModel {
    @Inject
    public PracticeModelImp(PreferencesHelper preferencesHelper, ApiHelper apiHelper) {
        super(preferencesHelper, apiHelper);
    }



    @Override
    public void readQuesResourceData(RequestParams params, final DataCallbackToUi<PracticeInfoBean> callbackToUi) {
        apiHelper.getData(params, false, new ApiHelper.ApiCallback() {
            @Override
            public void onRequestSuccess(String result) {
                if (!isDestory) {
                    // The reply text is parsed into a PracticeInfoBean, which is then replaced by
                    // whatever DataProvider.getPracticeInfoBean returns before it reaches the UI.
                    PracticeInfoBean infoBean = JSON.parseObject(result, PracticeInfoBean.class);
                    infoBean = DataProvider.getPracticeInfoBean(infoBean);
                    callbackToUi.onSuccess(infoBean);
                }
            }

            @Override
            public void onRequestFailed(int code, String message) {
                if (!isDestory) {
                    callbackToUi.onFail(code, message);
                }
            }

            @Override
            public void onRefreshTokenSuccess() {

            }
        });
    }

    @Override
    public void postFile(FileInfoBean fileInfoBean, final UploadCallbackToUi<FileInfoBean> callbackToUi) {
        apiHelper.posFile(fileInfoBean, new ApiHelper.OssCallback() {
            @Override
            public void onUploadSuccess(FileInfoBean fileInfoBean) {
                if (!isDestory) {
                    callbackToUi.onSuccess(fileInfoBean);
                }
            }

            @Override
            public void onUploadFailed(int code, String message) {
                if (!isDestory) {
                    callbackToUi.onFail(code, message);
                }
            }

            @Override
            public void onUploadPrograss(int percent) {
                if (!isDestory) {
                    callbackToUi.onUploadPrograss(percent);
                }
            }
        });
    }

    @Override
    public void submitAnswerData(RequestParams params, final DataCallbackToUi<Boolean> callbackToUi) {
        apiHelper.postData(params, false, new ApiHelper.ApiCallback() {
            @Override
            public void onRequestSuccess(String result) {
                // The reply body is ignored. Any successful response is reported as true, and a
                // failure arrives only through onFail, so false is never delivered.
                if (!isDestory) {
                    callbackToUi.onSuccess(true);
                }
            }

            @Override
            public void onRequestFailed(int code, String message) {
                if (!isDestory) {
                    callbackToUi.onFail(code, message);
                }
            }

            @Override
            public void onRefreshTokenSuccess() {

            }
        });
    }
}

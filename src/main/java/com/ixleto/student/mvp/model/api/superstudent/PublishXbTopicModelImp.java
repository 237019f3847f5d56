/*
 * Publishes comments and uploads files through the inherited apiHelper. postFile hands the
 * FileInfoBean to apiHelper.posFile and relays success, failure and percent progress to the upload
 * callback, while createXbComment posts the request and parses the reply into a
 * CreateXbCommentResponseBean. Every relay first checks the inherited isDestory flag, so once it
 * is set no result or progress reaches the UI.
 */
package com.ixleto.student.mvp.model.api.superstudent;

import cn.belmeria.android.base.net.ApiHelper;
import cn.belmeria.android.base.net.bean.FileInfoBean;
import cn.belmeria.android.base.prefer.PreferencesHelper;

import com.alibaba.fastjson.JSON;
import com.ixleto.common.mvp.base.BaseModel;
import com.ixleto.common.mvp.model.bean.superstudent.CreateXbCommentResponseBean;

import javax.inject.Inject;

import org.xutils.http.RequestParams;

public class PublishXbTopicModelImp extends BaseModel implements IPublishXbTopicModel {

    @Inject
    public PublishXbTopicModelImp(PreferencesHelper preferencesHelper, ApiHelper apiHelper) {
        super(preferencesHelper, apiHelper);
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
            public void onUploadFailed(int code, String msg) {
                if (!isDestory) {
                    callbackToUi.onFail(code, msg);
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
    public void createXbComment(RequestParams params, final DataCallbackToUi<CreateXbCommentResponseBean> callbackToUi) {
        apiHelper.postData(params, false, new ApiHelper.ApiCallback() {
            @Override
            public void onRequestSuccess(String result) {
                if (!isDestory) {
                    // A fastjson parse failure throws from here rather than reaching onFail.
                    CreateXbCommentResponseBean bean = JSON.parseObject(result, CreateXbCommentResponseBean.class);
                    callbackToUi.onSuccess(bean);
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

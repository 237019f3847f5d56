/*
 * Publishes a picture or video resource as a comment on a topic. publish checks for a path and
 * either reuses the last successful upload or starts the upload chain. Videos are compressed
 * first, and the handler receives the result and calls uploadCover. uploadCover uploads the cover
 * and then calls uploadPic for the video, while a picture goes straight to uploadPic with no
 * cover. After a successful upload, saveComment sends the attachment id with the topic and group
 * ids. uploadFileInfoBean holds the last successful upload, so publishing the same path again
 * skips compression and upload.
 */
package com.ixleto.student.mvp.presenter.superstudent;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.belmeria.android.base.net.bean.FileInfoBean;

import com.alibaba.fastjson.JSONObject;
import com.ixleto.common.mvp.base.BaseNewPresenter;
import com.ixleto.common.mvp.base.IModel;
import com.ixleto.common.mvp.model.bean.CompressInfoBean;
import com.ixleto.common.mvp.model.bean.superstudent.CreateXbCommentResponseBean;
import com.ixleto.common.utils.FileUtils;
import com.ixleto.common.utils.IHttpUtils;
import com.ixleto.common.utils.RoleUtils;
import com.ixleto.common.utils.StringUtils;
import com.ixleto.student.mvp.model.api.superstudent.IPublishXbTopicModel;
import com.ixleto.student.mvp.view.superstudent.IPublishXbTopicView;

import javax.inject.Inject;

import org.xutils.http.RequestParams;

public class PublishXbTopicPresenter extends BaseNewPresenter<IPublishXbTopicModel, IPublishXbTopicView> {

    /**
     * Receives the compression result, and msg.obj must be a CompressInfoBean. The no-argument
     * Handler binds to the looper of the thread that constructs the presenter. A result that
     * comes after the screen is gone (onDestroy) is dropped.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mRootView == null) {
                return;
            }
            mRootView.dismissProgressDialog();
            CompressInfoBean bean = (CompressInfoBean) msg.obj;
            uploadCover(bean);
        }
    };
    /**
     * This field is set only when uploadPic succeeds. It is compared by file path in publish to
     * avoid uploading the same file twice.
     */
    FileInfoBean uploadFileInfoBean;

    @Inject
    public PublishXbTopicPresenter(IPublishXbTopicModel model, IPublishXbTopicView rootView) {
        super(model, rootView);
    }

    @Override
    public boolean useEventBus() {
        return false;
    }

    public void publish() {
        if (TextUtils.isEmpty(mRootView.getFilePath())) {
            mRootView.showToast("资源不能为空");
        } else {
            // If the path matches the cached upload, only the comment is created again. For
            // example, if saveComment failed, pressing publish again resends the comment and does
            // not upload again.
            if(uploadFileInfoBean!=null && uploadFileInfoBean.getFilePath().equals(mRootView.getFilePath())){
                saveComment(uploadFileInfoBean);
            }else{
                compressVideo();
            }
        }
    }

    private void compressVideo() {
        // isVideoUrl picks the path. Only videos go through compression and the handler, and
        // anything else is uploaded directly with an empty cover.
        if (StringUtils.isVideoUrl(mRootView.getFilePath())) {
            mRootView.showProgressDialog("视频压缩中...");
            FileUtils.compressVideoFile(mRootView.getFilePath(), handler);
        } else {
            uploadPic(mRootView.getFilePath(), "");
        }

    }

    /**
     * The compressed result's picture is uploaded as file type 1. The video upload then runs
     * whether or not this succeeds: it gets the cover URL on success and an empty cover on
     * failure.
     */
    public void uploadCover(CompressInfoBean bean) {
        mRootView.showProgressDialog("资源上传中...");
        FileInfoBean fileInfoBean = FileUtils.getFileInfoBean(bean.getPicPath());
        fileInfoBean.setFileType(1);
        fileInfoBean.setStartWith("res");
        mModel.postFile(fileInfoBean, new IModel.UploadCallbackToUi<FileInfoBean>() {
            @Override
            public void onSuccess(FileInfoBean objects) {
                uploadPic(bean.getVideoPath(), objects.getNetUrl());
            }

            @Override
            public void onFail(int code, String message) {
                uploadPic(bean.getVideoPath(), "");
            }

            @Override
            public void onUploadPrograss(int percent) {

            }
        });
    }

    public void uploadPic(String filePath, String cover) {
        mRootView.showProgressDialog("资源上传中...");
        FileInfoBean fileInfoBean = FileUtils.getFileInfoBean(filePath);
        // Play length and file type come from the view. The cover is the URL passed in, or an
        // empty string when there is no cover.
        fileInfoBean.setPlayTime(mRootView.getLength());
        fileInfoBean.setFileType(mRootView.getFileType());
        fileInfoBean.setStartWith("res");
        fileInfoBean.setCover(cover);
        mModel.postFile(fileInfoBean, new IModel.UploadCallbackToUi<FileInfoBean>() {
            @Override
            public void onSuccess(FileInfoBean objects) {
                mRootView.dismissProgressDialog();
                // The upload is cached before saveComment runs, so a failed save can be retried
                // without uploading again.
                uploadFileInfoBean=objects;
                saveComment(objects);
            }

            @Override
            public void onFail(int code, String message) {
                mRootView.dismissProgressDialog();
                mRootView.showToast(message);
            }

            @Override
            public void onUploadPrograss(int percent) {
                // Upload progress percentages go straight to the view while the dialog is showing.
                mRootView.setProgressPercent(percent);
            }
        });

    }

    private void saveComment(FileInfoBean fileInfoBean) {
        mRootView.showProgressDialog("数据提交中...");
        mModel.createXbComment(getCreatParms(fileInfoBean), new IModel.DataCallbackToUi<CreateXbCommentResponseBean>() {
            @Override
            public void onSuccess(CreateXbCommentResponseBean objects) {
                mRootView.dismissProgressDialog();
                mRootView.showToast("发布成功");
                mRootView.publishSuccess();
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

    private RequestParams getCreatParms(FileInfoBean fileInfoBean) {
        JSONObject json = new JSONObject();
        json.put("appType", RoleUtils.getRoleType());
        json.put("attachmentId", fileInfoBean.getAttachmentId());
        // serviceType is the same fixed value on every publish. The group id and topic id both
        // come from the view's first-step bean.
        json.put("serviceType", 1);
        json.put("xbsGroupId", mRootView.getPublishTopicFirstBean().getSubjectListBean().getId());
        json.put("xbsTopicId", mRootView.getPublishTopicFirstBean().getXbStuBean().getTopicId());
        return new IHttpUtils().getParams(mModel.create_xbs_comment, json.toString());
    }
}

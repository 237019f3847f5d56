/*
 * Contract for publishing a comment: createXbComment sends the comment request, postFile uploads a
 * file with progress reporting, and create_xbs_comment holds the endpoint URL built on the
 * SXT_HDKT base.
 */
package com.ixleto.student.mvp.model.api.superstudent;

import cn.belmeria.android.base.net.ApiConstants;
import cn.belmeria.android.base.net.bean.FileInfoBean;

import com.ixleto.common.mvp.base.IModel;
import com.ixleto.common.mvp.model.bean.superstudent.CreateXbCommentResponseBean;

import org.xutils.http.RequestParams;

public interface IPublishXbTopicModel extends IModel {
    String create_xbs_comment= ApiConstants.SXT_HDKT + "api/app_sxt_xbs/create_xbs_comment";


    void createXbComment(RequestParams params, DataCallbackToUi<CreateXbCommentResponseBean> callbackToUi);


    void postFile(FileInfoBean fileInfoBean, UploadCallbackToUi<FileInfoBean> callbackToUi);
}

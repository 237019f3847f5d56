/*
 * Declares three asynchronous calls: load question data, upload one file with progress reports,
 * and submit answers. Each reports back through a callback instead of returning a value.
 */
package com.ixleto.student.mvp.model.api.work;

import cn.belmeria.android.base.net.bean.FileInfoBean;

import com.ixleto.common.mvp.base.IModel;
import com.ixleto.common.mvp.model.bean.work.PracticeInfoBean;

import org.xutils.http.RequestParams;

public interface IPracticeModel extends IModel {
    void readQuesResourceData(RequestParams params, DataCallbackToUi<PracticeInfoBean> callbackToUi);

    void postFile(FileInfoBean fileInfoBean, UploadCallbackToUi<FileInfoBean> callbackToUi);

    void submitAnswerData(RequestParams params, DataCallbackToUi<Boolean> callbackToUi);
}

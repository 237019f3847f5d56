package com.ixleto.student.mvp.view.work;

import cn.belmeria.android.base.net.bean.FileInfoBean;

import com.ixleto.common.mvp.base.BaseLoadDataView;
import com.ixleto.common.mvp.model.bean.WorkListBean;
import com.ixleto.common.mvp.model.bean.work.PracticeInfoBean;

public interface IPracticeView extends BaseLoadDataView {

    WorkListBean getWorkListBean();

    PracticeInfoBean getPracticeInfoBean();

    void processPracticeData(PracticeInfoBean practiceInfoBean);
    /**
     * Reports a finished upload with the slot it was started for and the file info returned for it.
     */
    void uploadSuccess(int pos, FileInfoBean fileInfoData);
    void submitSuccess();
}

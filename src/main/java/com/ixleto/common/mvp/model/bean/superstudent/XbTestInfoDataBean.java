/*
 * Wrapper around the list of past exams only, with no total; dataList stays null until set.
 */
package com.ixleto.common.mvp.model.bean.superstudent;

import java.io.Serializable;
import java.util.List;

/**
 * The past exams.
 */
public class XbTestInfoDataBean implements Serializable {

    private List<XbTestListBean> dataList;

    public List<XbTestListBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<XbTestListBean> dataList) {
        this.dataList = dataList;
    }
}

/*
 * Serializable page of posts: dataList holds this page and total a count from the server. Both are
 * plain fields, and total is 0 until set.
 */
package com.ixleto.common.mvp.model.bean.superstudent;

import java.io.Serializable;
import java.util.List;

/**
 * A page of posts.
 */
public class XbTopicInfoDataBean implements Serializable {

    private int total;
    private List<XbTopicListBean> dataList;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<XbTopicListBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<XbTopicListBean> dataList) {
        this.dataList = dataList;
    }
}

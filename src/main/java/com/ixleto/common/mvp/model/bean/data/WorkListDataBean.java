/*
 * Page wrapper in which dataList holds this page's tasks and total a count from the server. Unlike
 * the tasks it holds, it is not Serializable, so it cannot be passed as a Serializable extra as a
 * whole.
 */
package com.ixleto.common.mvp.model.bean.data;

import com.ixleto.common.mvp.model.bean.WorkListBean;

import java.util.List;

/**
 * One page of the homework list.
 */
public class WorkListDataBean {

    private List<WorkListBean> dataList;
    private int total;

    public List<WorkListBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<WorkListBean> dataList) {
        this.dataList = dataList;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}

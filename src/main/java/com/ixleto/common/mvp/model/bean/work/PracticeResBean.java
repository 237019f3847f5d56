/*
 * One picture of a material, given only by its address; a null url means none was set.
 */
package com.ixleto.common.mvp.model.bean.work;

import com.ixleto.common.mvp.model.bean.BaseBean;

/**
 * A material's picture (its address).
 */
public class PracticeResBean extends BaseBean {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

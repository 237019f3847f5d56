/*
 * Subject entry that can come from the server or be built locally, as DataProvider does for its
 * all-subjects row.
 */
package com.ixleto.common.mvp.model.bean;

/**
 * A subject of the class (an empty subjectId stands for all subjects); bgResId is the picture the app shows for it.
 */
public class SubjectListBean extends BaseBean {

    private String subjectId;
    private String subjectName;
    /**
     * getSubjectList never sets this, so it stays 0 on every entry until other code assigns a
     * resource.
     */
    private int bgResId;

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public int getBgResId() {
        return bgResId;
    }

    public void setBgResId(int bgResId) {
        this.bgResId = bgResId;
    }
}

/*
 * Serializable subject group with a checked flag used for selection; the flag is false until
 * setChecked is called.
 */
package com.ixleto.common.mvp.model.bean.superstudent;

import java.io.Serializable;

/**
 * A subject group of an exam's super-student topic; checked marks the one picked for a new post.
 */
public class XbSubjectListBean implements Serializable {

    private String id;
    private String name;
    /**
     * Nothing here keeps the choice exclusive; if only one group may be picked, the caller must
     * clear the others.
     */
    private boolean checked;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}

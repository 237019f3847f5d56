/*
 * Serializable id and name of a teacher's publication, with no logic; both fields stay null until
 * set.
 */
package com.ixleto.common.mvp.model.bean.home;

import java.io.Serializable;

/**
 * The newest publication of a teacher (only the teachers' app shows it).
 */
public class TeacherNewPublishBean implements Serializable {

    private String id;
    private String name;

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
}

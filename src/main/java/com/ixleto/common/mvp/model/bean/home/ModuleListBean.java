/*
 * Serializable id and name pair with no logic. Both stay null until set, so a contains check on
 * the name must allow for null.
 */
package com.ixleto.common.mvp.model.bean.home;

import java.io.Serializable;

/**
 * A module the school has opened; a home tile shows when a module name contains its text.
 */
public class ModuleListBean implements Serializable {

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

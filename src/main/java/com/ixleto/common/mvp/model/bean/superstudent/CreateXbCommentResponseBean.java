/*
 * Single-field answer holding the id the server gave the new post.
 */
package com.ixleto.common.mvp.model.bean.superstudent;

import java.io.Serializable;

/**
 * The post just created.
 */
public class CreateXbCommentResponseBean implements Serializable {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}

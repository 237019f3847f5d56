/*
 * Serializable pair of paths with no logic of its own. Both fields stay null until a setter fills
 * them, so readers must allow for a missing cover.
 */
package com.ixleto.common.mvp.model.bean;

import java.io.Serializable;

/**
 * A compressed video and a frame of it as its cover picture.
 */
public class CompressInfoBean implements Serializable {

    private String videoPath;
    private String picPath;

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }
}

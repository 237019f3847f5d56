/*
 * Single-field holder nested in HomeBannerBean; mediaUrl stays null until set.
 */
package com.ixleto.common.mvp.model.bean.home;

import java.io.Serializable;

/**
 * A stored picture: its file key or address.
 */
public class AttachmentOutDTO implements Serializable {

    private String mediaUrl;

    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }
}

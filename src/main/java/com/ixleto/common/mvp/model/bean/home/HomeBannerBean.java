/*
 * Serializable banner record holding its link data and a nested picture holder. It only stores
 * values; reading linkPath according to linkType is left to the code that opens the banner.
 */
package com.ixleto.common.mvp.model.bean.home;

import java.io.Serializable;

/**
 * A home banner: linkType 1 holds an address (or a screen name) in linkPath, any other type a topic id.
 */
public class HomeBannerBean implements Serializable {

    private String id;
    private String title;
    /**
     * An unset type defaults to 0, which is not 1, so it is read as the topic-id case.
     */
    private int linkType;
    private String linkPath;
    /**
     * May be null, so getAttachmentOutDTO().getMediaUrl() needs a check first.
     */
    private AttachmentOutDTO attachmentOutDTO;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getLinkType() {
        return linkType;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public String getLinkPath() {
        return linkPath;
    }

    public void setLinkPath(String linkPath) {
        this.linkPath = linkPath;
    }

    public AttachmentOutDTO getAttachmentOutDTO() {
        return attachmentOutDTO;
    }

    public void setAttachmentOutDTO(AttachmentOutDTO attachmentOutDTO) {
        this.attachmentOutDTO = attachmentOutDTO;
    }
}

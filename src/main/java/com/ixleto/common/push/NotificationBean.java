/*
 * Fields of a push payload as parsed from JSON by SxtIntentService; it holds data only and checks
 * nothing.
 */
package com.ixleto.common.push;

/**
 * A push message: what it is about (contentType, contentId, contentName) and the notification's
 * title and text.
 */
public class NotificationBean {

    /**
     * Compared as a string with TYPE_SUPER_STUDENT; null or any other value means no notification.
     */
    private String contentType;
    /**
     * Like the other fields, null when the message does not carry it.
     */
    private String contentId;
    private String contentName;
    private String title;
    private String content;

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getContentName() {
        return contentName;
    }

    public void setContentName(String contentName) {
        this.contentName = contentName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

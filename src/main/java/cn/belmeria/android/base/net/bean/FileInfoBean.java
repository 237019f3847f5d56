/*
 * Carries one upload through ApiHelper.posFile. The caller fills filePath, fileType, startWith,
 * cover and playTime, which become the uploaded file and its query parameters. On success posFile
 * writes netUrl and attachmentId back into this same instance. It is Serializable, so it can
 * travel in a Bundle.
 */
package cn.belmeria.android.base.net.bean;

import java.io.Serializable;

/**
 * A local file to upload and, once uploaded, its address on the server.
 */
public class FileInfoBean implements Serializable {

    private String filePath;
    private int fileType;
    private String startWith;
    /**
     * Holds the server's key for the file, not necessarily a full address; TokenPreUtil.getOssUrl
     * turns a key into one.
     */
    private String netUrl;
    private String cover;
    private String attachmentId;
    /**
     * Sent as it is in the upload query; 0 until set.
     */
    private int playTime;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public String getStartWith() {
        return startWith;
    }

    public void setStartWith(String startWith) {
        this.startWith = startWith;
    }

    public String getNetUrl() {
        return netUrl;
    }

    public void setNetUrl(String netUrl) {
        this.netUrl = netUrl;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getAttachmentId() {
        return attachmentId;
    }

    public void setAttachmentId(String attachmentId) {
        this.attachmentId = attachmentId;
    }

    public int getPlayTime() {
        return playTime;
    }

    public void setPlayTime(int playTime) {
        this.playTime = playTime;
    }
}

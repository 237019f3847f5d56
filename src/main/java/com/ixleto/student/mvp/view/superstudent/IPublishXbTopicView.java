/*
 * View for publishing a topic: it supplies the first-step bean and the attached file's path, type
 * and length, and is told when publishing succeeds.
 */
package com.ixleto.student.mvp.view.superstudent;

import com.ixleto.common.mvp.base.BaseView;
import com.ixleto.student.mvp.model.bean.PublishTopicFirstBean;

/**
 * 选手发布话题
 */

public interface IPublishXbTopicView extends BaseView{
    PublishTopicFirstBean getPublishTopicFirstBean();
    void publishSuccess();

    String getFilePath();

    int getFileType();

    /**
     * 视频 音频长度
     * @return
     */
    int getLength();
}

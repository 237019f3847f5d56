/*
 * Second step of publishing a 学霸说 topic: it lets the user attach one audio recording or one video
 * to the subject chosen in the first step, and publishes through the injected
 * PublishXbTopicPresenter. The attachment lives in three fields, filePath, fileType and length.
 * Audio recording, video results and delete overwrite these fields together, and the
 * IPublishXbTopicView getters expose them. Audio recording is enabled after a
 * manufacturer-specific permission check, while video comes back through onActivityResult. On
 * success the activity posts a PublishXbCommentEvent and returns to the home activity.
 */
package com.ixleto.student.ui.activity.superstudent;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.belmeria.android.base.di.component.AppComponent;
import cn.belmeria.android.base.utils.JFileKit;

import com.ixleto.common.event.PublishXbCommentEvent;
import com.ixleto.common.ui.BaseNewActivity;
import com.ixleto.common.utils.ActTo;
import com.ixleto.common.utils.DeviceUtils;
import com.ixleto.common.utils.ILogUtils;
import com.ixleto.common.utils.JMediaKit;
import com.ixleto.common.utils.PermissionUtil;
import com.ixleto.common.utils.PhotoUtils;
import com.ixleto.common.utils.StringUtils;
import com.ixleto.common.utils.TimeUtil;
import com.ixleto.common.widget.record.AudioRecordButton;
import com.ixleto.common.widget.record.MediaManager;
import com.ixleto.common.widget.record.Recorder;
import com.ixleto.student.R;
import com.ixleto.student.di.component.DaggerPublishXbTopicComponent;
import com.ixleto.student.di.module.PublishXbTopicModule;
import com.ixleto.student.mvp.model.bean.PublishTopicFirstBean;
import com.ixleto.student.mvp.presenter.superstudent.PublishXbTopicPresenter;
import com.ixleto.student.mvp.view.superstudent.IPublishXbTopicView;
import com.umeng.analytics.MobclickAgent;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

import tv.danmaku.ijk.media.player.widget.GiraffePlayerActivity;

/**
 * 我是学霸我要说-第二步
 */
@EActivity(R.layout.activity_publish_xbtopic)
public class PublishTopicSecondActivity extends BaseNewActivity<PublishXbTopicPresenter> implements IPublishXbTopicView {
    @ViewById(R.id.tv_xb)
    TextView tv_xb;
    @ViewById(R.id.btn_audio_record)
    AudioRecordButton btn_audio_record;
    @ViewById(R.id.rl_voice)
    RelativeLayout rl_voice;
    @ViewById(R.id.ll_audio_info)
    LinearLayout ll_audio_info;
    @ViewById(R.id.ll_audio)
    LinearLayout ll_audio;
    @ViewById(R.id.ll_video)
    LinearLayout ll_video;
    @ViewById(R.id.iv_video)
    ImageView iv_video;
    @ViewById(R.id.ll_recordvideo)
    LinearLayout ll_recordvideo;
    @ViewById(R.id.rl_video)
    RelativeLayout rl_video;
    @ViewById(R.id.iv_voice)
    ImageView iv_voice;
    @ViewById(R.id.tv_length)
    TextView tv_length;
    @Extra("bean")
    PublishTopicFirstBean bean;
    /**
     * Recorded seconds, truncated to a whole number; 0 for a video or for no attachment.
     */
    int length;
    // 文件类型，0:无，2:音频，3:视频
    int fileType;
    @ViewById(R.id.ll_delete_file)
    LinearLayout ll_delete_file;
    /**
     * Local path of the current attachment; delete clears it.
     */
    String filePath;
    private final String TAG = "PublishTopicSecondActivity";

    @AfterViews
    void init() {
        initToolbar();
        setTitle("我是学霸我要说", true, false);
        setTitleRight("发布");
        initViewData();
        addAudioAbility();
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerPublishXbTopicComponent.builder()
                .appComponent(appComponent)
                .publishXbTopicModule(new PublishXbTopicModule(this))
                .build().inject(this);
    }

    private void initViewData() {
        // Expects the first step to have set a subject on the bean; its name fills the heading.
        tv_xb.setText("我是" + bean.getSubjectListBean().getName() + "学霸：");
    }

    private void addAudioAbility() {
        // The record button reports the finished file and its duration here, and this replaces any
        // video chosen earlier.
        btn_audio_record.setAudioFinishRecorderListener(new AudioRecordButton.AudioFinishRecorderListener() {
            @Override
            public void onFinished(float seconds, String urlfilePath) {
                fileType = 2;
                filePath = urlfilePath;
                // The cast truncates, so 4.7 seconds is stored as 4 and shown as the formatted
                // time of 4000 ms.
                length = (int) seconds;
                ILogUtils.d(TAG, "onFinished() called with: " + "seconds = [" + seconds + "], filePath = [" + filePath + "]");
                Recorder recorder = new Recorder(seconds, filePath);
                addAudioRecorder(recorder);
            }
        });
    }

    private void addAudioRecorder(Recorder recorder) {
        // Shows the audio attachment: the delete control and the duration appear, while the record
        // button and the video preview are hidden.
        ll_delete_file.setVisibility(View.VISIBLE);
        displayRecordButton(true);
        rl_video.setVisibility(View.GONE);
        ll_audio_info.setVisibility(View.VISIBLE);
        tv_length.setText(TimeUtil.getFormatedTime(length * 1000));
    }

    @Override
    @Click({R.id.ll_audio, R.id.ll_video, R.id.ll_recordvideo, R.id.rl_voice, R.id.ll_delete_file, R.id.rl_video})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_audio:
                // 判断是否为小米手机
                if ("Xiaomi".equals(Build.MANUFACTURER)) {
                    //判断录音、存储权限
                    if (!PermissionUtil.hasSelfPermissions(this, Manifest.permission.RECORD_AUDIO) || !PermissionUtil.hasSelfPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        // Both permissions are requested together even if only one is missing; the
                        // answer arrives in onRequestPermissionsResult under REQUEST_AUDIO, which
                        // shows the record button on success.
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE}, PermissionUtil.REQUEST_AUDIO);
                    } else {
                        //显示录音按钮
                        displayRecordButton(false);
                    }
                } else {
                    // 判断是否为VIVO、OPPO机型
                    if (DeviceUtils.getDeviceBrand().equals("vivo") || DeviceUtils.getDeviceBrand().equals("OPPO")) {
                        // vivo and OPPO devices get a separate record-permission check, and a
                        // failure shows a toast instead of a request.
                        if (PermissionUtil.isHasRecordPermission(this)) {
                            displayRecordButton(false);
                        } else {
                            showToast(StringUtils.getStringFromValueXml(mContext, R.string.permission_no_grant_hint));
                        }
                    } else {
                        //兼容其他手机版本
                        if (PermissionUtil.checkAudioPermission(this)) {
                            // On other devices checkAudioPermission decides; when it returns false
                            // nothing more happens here.
                            displayRecordButton(false);
                        }
                    }
                }
                break;
            case R.id.ll_video:
                // 录制视频
                displayRecordButton(true);
                // Hides the record button before leaving for the video screen; the result returns
                // in onActivityResult.
                PhotoUtils.takeVideo(this);
                break;
            case R.id.ll_recordvideo:
                // 录制视频
                displayRecordButton(true);
                PhotoUtils.recordVideo(this);
                break;
            case R.id.rl_video:
                GiraffePlayerActivity.configPlayer(mContext).setTitle("").play("file://" + filePath);
                break;
            case R.id.rl_voice:
                playAudio();
                break;
            case R.id.ll_delete_file:
                delete();
                break;
            case R.id.ll_right:
                // Logs an analytics event before the presenter publishes.
                MobclickAgent.onEvent(mContext, "student_button_super_student_publish_topic");
                mPresenter.publish();
                break;
            default:
                break;
        }
    }

    /**
     * Resets all three attachment fields together, so the getters no longer report the removed
     * file, and hides every attachment view; the record button's visibility is left as it was.
     */
    private void delete() {
        filePath = "";
        fileType = 0;
        length = 0;
        rl_video.setVisibility(View.GONE);
        ll_audio_info.setVisibility(View.GONE);
        ll_delete_file.setVisibility(View.GONE);
    }

    /**
     * A tap during playback stops it and resets the icon.
     */
    private void playAudio() {
        if (MediaManager.isPlaying()) {
            MediaManager.release();
            iv_voice.setImageResource(R.mipmap.ic_left_voice3);
        } else {
            // Switches to the animated icon and starts it; the completion listener restores the
            // still icon when the sound ends.
            iv_voice.setImageResource(R.drawable.anim_audio_playing);
            AnimationDrawable animationDrawable = (AnimationDrawable) iv_voice.getDrawable();
            animationDrawable.start();
            MediaManager.playSound(filePath, new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    iv_voice.setImageResource(R.mipmap.ic_left_voice3);
                }
            });
        }
    }

    /**
     * With isHidden true the button is always hidden. With false it toggles: visible becomes gone
     * and gone becomes visible, so a second tap on the audio option hides it again.
     */
    private void displayRecordButton(boolean isHidden) {
        if (btn_audio_record.getVisibility() == View.VISIBLE || isHidden) {
            this.btn_audio_record.setVisibility(View.GONE);
        } else {
            this.btn_audio_record.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 3 retries recordVideo and code 1 retries takeVideo once the permissions are
        // granted; a denial only shows a toast.
        if (requestCode == 3) {
            if (PermissionUtil.checkGrantIsSuccess(grantResults)) {
                PhotoUtils.recordVideo(this);
            } else {
                showToast(StringUtils.getStringFromValueXml(mContext, R.string.permission_no_grant_hint));
            }
        } else if (requestCode == 1) {
            if (PermissionUtil.checkGrantIsSuccess(grantResults)) {
                PhotoUtils.takeVideo(this);
            } else {
                showToast(StringUtils.getStringFromValueXml(mContext, R.string.permission_no_grant_hint));
            }
        } else if (requestCode == PermissionUtil.REQUEST_AUDIO) {
            // 判断是否为小米手机
            if ("Xiaomi".equals(Build.MANUFACTURER)) {
                // On Xiaomi the result is judged from the permission names through
                // checkGrantXiaomiIsSuccess, not from grantResults.
                if (PermissionUtil.checkGrantXiaomiIsSuccess(this, permissions)) {
                    //显示录音按钮
                    displayRecordButton(false);
                } else {
                    showToast(StringUtils.getStringFromValueXml(mContext, R.string.permission_no_grant_hint));
                }
            } else {
                if (PermissionUtil.checkGrantIsSuccess(grantResults)) {
                    displayRecordButton(false);
                } else {
                    showToast(StringUtils.getStringFromValueXml(mContext, R.string.permission_no_grant_hint));
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        ILogUtils.d(TAG, "onActivityResult() called with: " + "requestCode = [" + requestCode + "], resultCode = [" + resultCode + "], data = [" + data + "]");
        // A video result is taken only with RESULT_OK, non-null data and mounted external storage;
        // otherwise the current attachment is left unchanged.
        if (requestCode == PhotoUtils.REQUEST_TAKE_VIDEO && resultCode == RESULT_OK && data != null) {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                // A picked video is resolved from the returned Uri to a file path.
                String recordingUrl = JFileKit.getVideoPath(this, data.getData());
                addMedia(null, recordingUrl);
            }
        } else if (requestCode == PhotoUtils.REQUEST_RECORD_VIDEO && resultCode == RESULT_OK && data != null) {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                // A recorded video's path is read from PhotoUtils.currPicCropUrl, not from the
                // Intent.
                addMedia(null, PhotoUtils.currPicCropUrl);
            }
        }
    }

    /**
     * 添加视频附件
     */
    private void addMedia(Bitmap bmp, String filePath) {
        ll_delete_file.setVisibility(View.VISIBLE);
        this.filePath = filePath;
        fileType = 3;
        // A video carries no recorded length (an earlier recording's must not go with it).
        length = 0;
        ILogUtils.d(TAG, "addPictureMedia() called with: " + "bmp = [" + bmp + "], filePath = [" + filePath + "]");
        ll_audio_info.setVisibility(View.GONE);
        rl_video.setVisibility(View.VISIBLE);
        // The thumbnail is requested at 360 by 200; if none can be made, the default photo is set
        // as the background instead.
        Bitmap bm = JMediaKit.createLocalVideoThumbnail(filePath, 360, 200);
        if (bm != null) {
            iv_video.setImageBitmap(bm);
        } else {
            iv_video.setBackgroundResource(R.drawable.icon_default_photo);
        }
    }

    @Override
    public PublishTopicFirstBean getPublishTopicFirstBean() {
        // These getters expose the bean and the attachment fields through IPublishXbTopicView.
        return bean;
    }

    @Override
    public String getFilePath() {
        return filePath;
    }

    @Override
    public int getFileType() {
        return fileType;
    }

    @Override
    public int getLength() {
        return length;
    }

    @Override
    public void publishSuccess() {
        // Posts the chosen subject's id so that listeners can react, then returns to the home
        // activity through ActTo.toActClearTop.
        EventBus.getDefault().post(new PublishXbCommentEvent(bean.getSubjectListBean().getId()));
        ActTo.toActClearTop(mContext, SuperStudentHomeActivity_.class);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releases MediaManager when the activity stops, so playback started by playAudio ends
        // with it.
        MediaManager.release();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

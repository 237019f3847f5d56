/*
 * Fills in the student app's behaviour for hooks declared by MyApplication: which activities to
 * open, which service receives push messages, how web links are shared and where logs are written.
 * Most overrides call the superclass first and then open a student-specific screen through ActTo.
 * shareWebLink builds a one-key share sheet whose result callbacks show a toast. Only a completed
 * share reports back to the caller's listener.
 */
package com.ixleto.student;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.belmeria.android.base.integration.ActivityStackManager;

import com.android.sxt.sharelibrary.OnekeyShare;
import com.android.sxt.sharelibrary.ShareContentCustomizeCallback;
import com.igexin.sdk.PushManager;
import com.mob.MobSDK;
import com.ixleto.common.MyApplication;
import com.ixleto.common.listener.OnShareExtendListener;
import com.ixleto.common.mvp.model.bean.superstudent.IsXbStuBean;
import com.ixleto.common.utils.AccountInfoUtil;
import com.ixleto.common.utils.ActTo;
import com.ixleto.common.utils.FileUtils;
import com.ixleto.common.utils.ToastUtils;
import com.ixleto.student.service.SxtStudentIntentService;
import com.ixleto.student.ui.activity.StudentMainActivity_;
import com.ixleto.student.ui.activity.superstudent.MyXbListActivity_;
import com.ixleto.student.ui.activity.superstudent.ShowSuperStuActivity_;
import com.taobao.sophix.SophixManager;

import java.util.HashMap;

public class StudentApplication extends MyApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        // The share SDK is set up once here so that shareWebLink can later open its share sheet.
        MobSDK.init(this);
    }

    @Override
    public void startMainActivity(Activity activity) {
        super.startMainActivity(activity);
        ActTo.toAct(activity, StudentMainActivity_.class);
    }

    @Override
    public void initPush(Activity activity) {
        super.initPush(activity);
        // Push messages are routed to SxtStudentIntentService; the application context is passed
        // rather than the activity itself.
        PushManager.getInstance().registerPushIntentService(activity.getApplicationContext(),
               SxtStudentIntentService.class);
    }

    @Override
    public boolean isExistMainActivity() {
        // Checks the activity stack for the student main screen class specifically.
        return ActivityStackManager.getInstance().isExistMainActivity(StudentMainActivity_.class);
    }

    @Override
    public void startXbActivity(Context context, IsXbStuBean stuBean) {
        Bundle bundle = new Bundle();
        // The bean travels to ShowSuperStuActivity_ as a Serializable extra under the key "bean".
        bundle.putSerializable("bean", stuBean);
        ActTo.toAct(context, ShowSuperStuActivity_.class,bundle);
    }

    @Override
    public void shareWebLink(Activity context, final String contentId, final String contentType,
                             String shareLink, String title, String content, String shareImg, int defaultImgRes,
                             final OnShareExtendListener listener) {
        super.shareWebLink(context, contentId, contentType, shareLink, title, content, shareImg, defaultImgRes, listener);

        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setTitle(title);//标题
        oks.setTitleUrl(shareLink);//标题的链接
        oks.setText(content);
        // Image priority is the URL, then the defaultImgRes resource, then the launcher icon. A
        // defaultImgRes of 0 means no resource was given.
        if(!TextUtils.isEmpty(shareImg)) {
            oks.setImageUrl(shareImg);
        }else if(defaultImgRes != 0){
            oks.setImageData(BitmapFactory.decodeResource(getResources(), defaultImgRes));
        }else{
            oks.setImageData(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
        }
        oks.setUrl(shareLink);
        oks.setComment("");
        oks.setSite(shareLink);
        // The customize callback does nothing, so every platform receives the same parameters set
        // above.
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
            }
        });

        // Each outcome shows a toast, but only onComplete passes contentId and contentType to the
        // listener; errors and cancels are not reported to the caller.
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                ToastUtils.showToast(StudentApplication.this, "分享成功");
                if(listener != null){
                    listener.shareSuccess(contentId,contentType);
                }
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                ToastUtils.showToast(StudentApplication.this, "分享失败");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                ToastUtils.showToast(StudentApplication.this, "分享取消");
            }
        });

        oks.show(context);
    }

    @Override
    public void initQueryAndLoadNewPatch() {
        // 发起补丁更新请求
        SophixManager.getInstance().queryAndLoadNewPatch();
    }

    @Override
    public void startMyXbActivity(Context context) {
        super.startMyXbActivity(context);
        ActTo.toAct(context, MyXbListActivity_.class);
    }

    @Override
    public String getLogFileName() {
        // Logs are named after the signed-in user's id, and with no saved account info the name
        // falls back to "common".
        return AccountInfoUtil.getAccountInfoBean(getApplicationContext())!=null?
                AccountInfoUtil.getAccountInfoBean(getApplicationContext()).getUserSimpleDTO().getId():"common";
    }

    @Override
    public String getLogPath() {
        // All log files go to the shared path from FileUtils.
        return FileUtils.logSavePath;
    }
}

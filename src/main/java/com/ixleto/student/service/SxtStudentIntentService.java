/*
 * Student-side push handling on top of SxtIntentService. It logs the push process id and turns a
 * notification into an intent for ShowSuperStuActivity_. It posts a given intent as a tappable
 * notification and saves the client id it receives.
 */
package com.ixleto.student.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.ixleto.common.mvp.model.bean.superstudent.IsXbStuBean;
import com.ixleto.common.push.NotificationBean;
import com.ixleto.common.service.SxtIntentService;
import com.ixleto.common.utils.AccountInfoUtil;
import com.ixleto.common.utils.RoleUtils;
import com.ixleto.student.R;
import com.ixleto.student.ui.activity.superstudent.ShowSuperStuActivity_;

public class SxtStudentIntentService extends SxtIntentService {
    @Override
    public void onReceiveServicePid(Context context, int pid) {
        Log.d("GTIntentService", "onReceiveServicePid -> " + pid);
    }

    //学生界面
    @Override
    public Intent getXBStudentIntent(NotificationBean notificationBean) {
        // Only the content id and name are copied from the notification; they become the exam
        // fields of the bean sent as the "bean" extra.
        IsXbStuBean isXbStuBean = new IsXbStuBean();
        isXbStuBean.setExamId(notificationBean.getContentId());
        isXbStuBean.setExamName(notificationBean.getContentName());

        Intent intentContent = new Intent(this, ShowSuperStuActivity_.class);
        //做成对象
        intentContent.putExtra("bean", isXbStuBean);
        intentContent.addCategory(Intent.CATEGORY_LAUNCHER);
        // NEW_TASK is required to start an activity from a service; together with the launcher
        // category, RESET_TASK_IF_NEEDED opens the screen the way an app entry would.
        intentContent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        return intentContent;
    }

    @Override
    public void showNotification(NotificationBean notificationBean, Intent intentContent) {
        NotificationManager mNotifyMgr =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // Request code 0 with FLAG_UPDATE_CURRENT means a new notification for the same target
        // overwrites the extras of the earlier pending intent, so an older notification opens the
        // latest content.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intentContent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(this)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(notificationBean.getTitle())
                        .setContentText(notificationBean.getContent())
                        .setAutoCancel(true)
                        .setContentIntent(contentIntent);
        // 按角色类型区分通知 id
        int notifyId = 1000;
        // Roles 1, 2 and 3 map to ids 1001 to 1003, and any other role maps to 1000. A new
        // notification with the same id replaces the one shown.
        if (RoleUtils.getRoleType() == 1) {
            notifyId = 1001;
        } else if (RoleUtils.getRoleType() == 2) {
            notifyId = 1002;
        } else if (RoleUtils.getRoleType() == 3) {
            notifyId = 1003;
        }
        mNotifyMgr.notify(notifyId, mBuilder.build());
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Log.e("GTIntentService", "onReceiveClientId -> " + "clientid = " + clientid);
        AccountInfoUtil.saveClientId(context,clientid);
    }
}

/*
 * Subclasses supply the intent and the notification display; this class only decodes the payload
 * and filters by type, dropping everything else without a trace.
 */
package com.ixleto.common.service;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTTransmitMessage;
import com.ixleto.common.push.NotificationBean;

import java.nio.charset.StandardCharsets;

/**
 * Receives the push messages (a NotificationBean as JSON); a super-student message (content type
 * "2", as the super-student shares are typed) becomes a notification opening the app's screen for it.
 */
public abstract class SxtIntentService extends GTIntentService {

    public static final String TYPE_SUPER_STUDENT = "2";

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage message) {
        byte[] payload = message.getPayload();
        if (payload == null) {
            return;
        }
        NotificationBean bean;
        try {
            // Bytes are read as UTF-8; malformed JSON throws a RuntimeException and the message is
            // dropped quietly.
            bean = JSON.parseObject(new String(payload, StandardCharsets.UTF_8), NotificationBean.class);
        } catch (RuntimeException e) {
            return;
        }
        // The constant is the receiver, so a missing contentType is simply not a match.
        if (bean != null && TYPE_SUPER_STUDENT.equals(bean.getContentType())) {
            // The intent is built first and handed to the subclass's showNotification.
            showNotification(bean, getXBStudentIntent(bean));
        }
    }

    public abstract Intent getXBStudentIntent(NotificationBean notificationBean);

    public abstract void showNotification(NotificationBean notificationBean, Intent intentContent);
}

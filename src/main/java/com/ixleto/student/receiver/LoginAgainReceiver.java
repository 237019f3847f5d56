/*
 * Sends the user to the login screen on every broadcast it receives, whatever the intent's action
 * or extras.
 */
package com.ixleto.student.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.ixleto.common.ui.activity.LoginActivity_;

public class LoginAgainReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("tjy","----LoginAgainReceiver---");
        Intent loginIntent = new Intent(context, LoginActivity_.class);
        // NEW_TASK is needed to start an activity from a receiver's context, and CLEAR_TASK drops
        // the screens already in that task.
        loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(loginIntent);
    }
}

/*
 * Fetches the version record for this package through the app's HTTP helper and compares its
 * versionCode with the installed one in onVersion. A newer record opens a dialog whose confirm
 * button hands the record's downloadUrl to a viewing app. An equal or older record ends quietly or
 * with a toast, depending on showLatestToast. A failed request shows nothing.
 */
package com.ixleto.common.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import cn.belmeria.android.base.net.ApiHelper;
import cn.belmeria.android.base.net.CommonApi;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixleto.common.MyApplication;

import org.xutils.http.RequestParams;

/**
 * Asks the server for the app's current version and offers the update when the server's version is
 * newer than the installed one. showLatestToast: say so when it is not (a check the user asked for).
 */
public class CheckUpdateUtil {

    private final Activity activity;
    private final boolean showLatestToast;

    public CheckUpdateUtil(Activity activity, boolean showLatestToast) {
        this.activity = activity;
        this.showLatestToast = showLatestToast;
    }

    public void checkUpdateInMain() {
        RequestParams params = new RequestParams(CommonApi.check_update);
        // The server's record is looked up by this app's package name.
        params.addQueryStringParameter("packageName", activity.getPackageName());
        MyApplication.getInstance().getAppComponent().httpRequestHelper().getData(params, false,
                new ApiHelper.ApiCallback() {
                    @Override
                    public void onRequestSuccess(String data) {
                        onVersion(JSON.parseObject(data));
                    }

                    @Override
                    public void onRequestFailed(int code, String msg) {
                    }

                    @Override
                    public void onRefreshTokenSuccess() {
                    }
                });
    }

    private void onVersion(final JSONObject version) {
        // The reply can arrive after the screen has started finishing, and then no dialog or toast
        // is shown; a body that parses to null is ignored too.
        if (version == null || activity.isFinishing()) {
            return;
        }
        // getIntValue gives 0 for a missing versionCode, so such a record never offers an update.
        // Server 12 against installed 12 counts as up to date; 13 against 12 opens the dialog.
        if (version.getIntValue("versionCode") <= installedVersionCode()) {
            if (showLatestToast) {
                Toast.makeText(activity, "已是最新版本", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        // 以后再说 has no listener and only closes the dialog; the question comes back only when
        // checkUpdateInMain runs again.
        new AlertDialog.Builder(activity)
                .setTitle("发现新版本 " + version.getString("versionName"))
                .setMessage(version.getString("description"))
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The link is handed to whatever app views it, such as a browser; nothing
                        // is downloaded here.
                        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse(version.getString("downloadUrl"))));
                    }
                })
                .setNegativeButton("以后再说", null)
                .show();
    }

    private int installedVersionCode() {
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // 0 when the package cannot be found, so any positive server versionCode then looks
            // newer.
            return 0;
        }
    }
}

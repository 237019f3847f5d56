package com.ixleto.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import cn.belmeria.android.base.event.TokenTimeoutEvent;

import com.ixleto.common.ui.activity.LoginActivity_;
import com.ixleto.common.update.CheckUpdateUtil;
import cn.belmeria.android.base.net.ApiHelper;
import cn.belmeria.android.base.net.bean.FileInfoBean;

import com.ixleto.common.utils.AccountInfoUtil;
import com.ixleto.common.utils.FileUtils;
import com.ixleto.common.utils.RoleUtils;
import com.ixleto.student.StandInServer;
import com.zenmevan.base.AppContext;
import com.zenmevan.util.PrefUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import stub.server.StubServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FrameworkTest {

    private StubServer server;
    /**
     * Filled by onTimeout; each test runs on a fresh instance, so the list starts empty.
     */
    private final List<TokenTimeoutEvent> timeouts = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // Unregistering keeps later tests' events from reaching an instance that EventBus would
        // otherwise go on holding.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onTimeout(TokenTimeoutEvent event) {
        timeouts.add(event);
    }

    /** Logs in through the login screen; the newer screens then share the account and the token. */
    private void logIn() throws Exception {
        StandInServer.logIn();
        assertEquals("stu1", AccountInfoUtil.getAccountInfoBean(AppContext.getContext()).getUserSimpleDTO().getId());
        assertEquals(1, RoleUtils.getRoleType());
    }

    private Activity host() {
        // Builds a login screen only to act as the Activity that shows the dialogs and starts the
        // download intent.
        return Robolectric.buildActivity(LoginActivity_.class).setup().get();
    }

    @Test
    public void theUpdateIsOfferedOnlyWhenTheServersVersionIsNewer() throws Exception {
        logIn();
        final Activity activity = host();
        // Publishing version 1 yields the up-to-date toast and no dialog, so it does not count as
        // newer. Resetting the toast shadow first keeps an earlier toast from ending the wait.
        server.updates().publish(1, "1.0", "");
        ShadowToast.reset();
        new CheckUpdateUtil(activity, true).checkUpdateInMain();
        StandInServer.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        server.updates().publish(2, "2.0", "错题本改版");
        new CheckUpdateUtil(activity, false).checkUpdateInMain();
        StandInServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本 2.0", shadowOf(dialog).getTitle().toString());
        // The positive button starts a view intent for the download, which is read from the host's
        // started activities once the looper has run.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent download = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        // The whole exchange must raise no token timeout.
        assertTrue(timeouts.isEmpty());
    }

    @Test
    public void aTokenTheServerRefusesIsReportedAsTimedOut() throws Exception {
        logIn();
        // Overwriting the stored token after login makes the server refuse the update request.
        // Exactly one timeout event must follow, and no update dialog, although version 2 is
        // published.
        PrefUtils.putString(AppContext.getContext(), "TOKEN", "stale-token");
        server.updates().publish(2, "2.0", "");
        new CheckUpdateUtil(host(), false).checkUpdateInMain();
        StandInServer.waitFor(() -> !timeouts.isEmpty());
        assertEquals(1, timeouts.size());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void anUploadedFileIsStoredUnderItsPrefix() throws Exception {
        logIn();
        File picture = File.createTempFile("answer", ".png");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        FileInfoBean bean = FileUtils.getFileInfoBean(picture.getPath());
        // With prefix res, the stored address must start with res/ and keep the .png ending of the
        // temp file.
        bean.setStartWith("res");
        final List<FileInfoBean> uploaded = new ArrayList<>();
        final List<Integer> progress = new ArrayList<>();
        MyApplication.getInstance().getAppComponent().httpRequestHelper().posFile(bean, new ApiHelper.OssCallback() {
            @Override
            public void onUploadSuccess(FileInfoBean fileInfoBean) {
                uploaded.add(fileInfoBean);
            }

            @Override
            public void onUploadFailed(int code, String msg) {
            }

            @Override
            public void onUploadPrograss(int percent) {
                progress.add(percent);
            }
        });
        StandInServer.waitFor(() -> !uploaded.isEmpty());
        assertTrue(bean.getNetUrl().startsWith("res/") && bean.getNetUrl().endsWith(".png"));
        assertArrayEquals(new byte[]{1, 2, 3}, server.files().get(bean.getNetUrl()));
        assertEquals(Integer.valueOf(100), progress.get(progress.size() - 1));
    }

    @Test
    public void theLoginAgainBroadcastOpensTheLoginScreenAsTheOnlyScreen() {
        // The broadcast is limited to the app's package; no login is needed first.
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent("com.ixleto.student.action.LOGIN_AGAIN").setPackage("com.ixleto.student"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity_.class.getName(), login.getComponent().getClassName());
        // The flags are masked, so other flags on the intent do not matter. Both NEW_TASK and
        // CLEAR_TASK must be set, which leaves the login screen alone in its task.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                login.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }
}

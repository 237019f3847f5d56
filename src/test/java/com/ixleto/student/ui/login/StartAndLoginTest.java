/*
 * Follows the start-up path from SplashActivity through GuideActivity to LoginActivity, and on to
 * StudentMainActivity_. Which way the splash screen goes depends on saved state: the
 * is_first_guide flag, the saved phone and password, and LoginState. A first start goes straight
 * to the guide. Later starts wait about a second and then go to login, or try an automatic login
 * with the saved credentials. login() builds a fresh LoginActivity, fills both fields, resets
 * toasts and taps login, so each call leaves only its own toast.
 */
package com.ixleto.student.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.ixleto.student.R;
import com.ixleto.student.ScreenText;
import com.ixleto.student.ui.activity.StudentMainActivity_;
import com.ixleto.student.StandInServer;
import com.zenmevan.base.AppContext;
import com.zenmevan.util.LoginState;
import com.zenmevan.util.PrefsUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartAndLoginTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
    }

    /**
     * Returns null when nothing has been started, which the second splash check relies on.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String pref(String key) {
        return PrefsUtils.readString(AppContext.getContext(), key);
    }

    /**
     * Returns the activity so callers can check whether it finished after the server answered.
     */
    private LoginActivity login(String phone, String password) throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_phone_num)).setText(phone);
        ((EditText) activity.findViewById(R.id.et_pass_num)).setText(password);
        ShadowToast.reset();
        click(activity, R.id.bt_login);
        return activity;
    }

    @Test
    public void firstStartShowsTheGuideWhoseEndLeadsToLogin() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // On a first start, the splash screen opens the guide as soon as the looper runs, finishes
        // itself, and has already stored a device token.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(GuideActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertFalse(pref("umeng_device_token").isEmpty());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        // Prints the visible screen text for inspection only. Nothing is asserted on it.
        System.out.println(ScreenText.of(guide));
        assertEquals(5, guide.viewPager.getAdapter().getCount());
        // The guide has five pages, so four taps on next move from page 0 to page 4. Only the last
        // page shows done and hides skip.
        for (int page = 1; page < 5; page++) {
            click(guide, R.id.splash_layout_next_btn);
            assertEquals(page, guide.viewPager.getCurrentItem());
        }
        assertEquals(View.VISIBLE, guide.doneTextView.getVisibility());
        assertEquals(View.GONE, guide.skipTextView.getVisibility());
        click(guide, R.id.splash_layout_done_tv);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The flag is read with a default of true, so reading false proves that done stored it.
        assertFalse(PrefsUtils.getBoolean(AppContext.getContext(), "is_first_guide", true));

        // Once the guide has been seen, the splash screen starts nothing at first. Only after a
        // second of looper time does it open login, because no one is logged in.
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(nextStarted());
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        System.out.println(ScreenText.of(Robolectric.buildActivity(LoginActivity.class).setup().get()));
    }

    @Test
    public void loginChecksTheFieldsAndTheServerAnswer() throws Exception {
        login("", "123456");
        assertEquals("帐号不能为空", ShadowToast.getTextOfLatestToast());
        login("13800000001", "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // A refusal from the server keeps the screen open and leaves LoginState logged out.
        final LoginActivity refused = login("13800000001", "wrong");
        StandInServer.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(refused.isFinishing());
        assertFalse(LoginState.isLoggedIn());
    }

    @Test
    public void anAcceptedLoginIsRememberedAcrossARestart() throws Exception {
        final LoginActivity accepted = login("13800000001", "123456");
        StandInServer.waitFor(accepted::isFinishing);
        assertEquals(StudentMainActivity_.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(LoginState.isLoggedIn());
        // A login that the server accepts stores the phone, password, account id and portrait path
        // taken from its answer.
        assertEquals("13800000001", pref("phone_num"));
        assertEquals("123456", pref("password"));
        assertEquals("stu1", pref("account_id"));
        assertEquals("portrait/stu1.png", pref("portrait_path"));

        // On restart, the splash screen waits out its delay, logs in again with the saved
        // credentials, and opens the main screen.
        final SplashActivity restart = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        StandInServer.waitFor(restart::isFinishing);
        assertEquals(StudentMainActivity_.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aRefusedAutoLoginGoesToTheLoginScreen() throws Exception {
        // The saved password no longer matches, so the automatic login is refused even though
        // LoginState says logged in, and the splash screen falls back to login.
        PrefsUtils.putString(AppContext.getContext(), "phone_num", "13800000001");
        PrefsUtils.putString(AppContext.getContext(), "password", "old-password");
        LoginState.setLoggedIn(true);
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        StandInServer.waitFor(splash::isFinishing);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void loginLinksOpenRegisterAndForgotPassword() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(activity, R.id.tv_register);
        assertEquals(StudentRegisterActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(activity, R.id.tv_forget_account);
        assertEquals(ForgetPasswordActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}

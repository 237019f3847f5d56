/*
 * Runs the student sign-up, phone binding, password reset and role chooser screens against the
 * server started for each test, without logging in first. click() clears old toasts before tapping
 * and then runs the main looper, so a toast read right after it comes only from that tap. Steps
 * that need the server wait for their answer, either with waitForToast() or by waiting on a dialog
 * field or on the screen finishing. Verification codes are read back from
 * server.accounts().codeFor(), and nextStarted() removes the next intent started from the
 * application and reduces it to a class name.
 */
package com.ixleto.student.ui.login;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixleto.student.R;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Tests chain screens by hand. The account_id that sign-up stores is what BindRegisterActivity
 * reads, and the last binding test presets it directly.
 */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
    }

    /**
     * Reads the application's queue of started intents and returns null when it is empty, so
     * assertNull can check that a tap started nothing.
     */
    private static String nextStarted() {
        android.content.Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Resetting first makes getTextOfLatestToast() return null until this tap shows a toast, so a
     * leftover toast from an earlier step cannot satisfy a check.
     */
    private static void click(View view) {
        ShadowToast.reset();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /**
     * This relies on click() having reset the toasts. It returns once the server's answer has
     * produced any toast at all.
     */
    private static void waitForToast() throws Exception {
        StandInServer.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    @Test
    public void studentRegistrationFindsTheStudentOnTheServer() throws Exception {
        StudentRegisterActivity activity = Robolectric.buildActivity(StudentRegisterActivity.class).setup().get();
        click(activity, R.id.bt_next);
        assertEquals("请输入您的姓名", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.et_name, "李华");
        // This id number is refused by the screen's own check before anything is sent. The one on
        // 321 differs only in its last character and gets through to the server lookup.
        type(activity, R.id.et_id_num, "110101200706114566");
        click(activity, R.id.bt_next);
        assertEquals("身份证无效，不是合法的身份证号码", ShadowToast.getTextOfLatestToast());

        type(activity, R.id.et_name, "王五");
        type(activity, R.id.et_id_num, "110101200706114565");
        click(activity, R.id.bt_next);
        // The lookup answer fills a dialog asynchronously, so the test waits for the name field to
        // become non-empty.
        Dialog dialog = ShadowDialog.getLatestDialog();
        final TextView name = dialog.findViewById(R.id.tv_name_info);
        StandInServer.waitFor(() -> name.getText().length() > 0);
        assertEquals("查询不到您的信息", name.getText().toString());
        click(dialog.findViewById(R.id.tv_right_message));
        assertFalse(dialog.isShowing());
        // Confirming the dialog after a failed lookup only closes it and starts no screen.
        assertNull(nextStarted());

        type(activity, R.id.et_name, "李华");
        // Clearing the field left over from the first lookup lets the next wait detect the new
        // answer, not the old text.
        name.setText("");
        click(activity, R.id.bt_next);
        StandInServer.waitFor(() -> name.getText().length() > 0);
        assertEquals("李华", name.getText().toString());
        assertEquals("育才中学", ((TextView) dialog.findViewById(R.id.tv_school_info)).getText().toString());
        click(dialog.findViewById(R.id.tv_right_message));
        // Confirming a found student stores the account id that the server returned and moves on
        // to binding.
        assertEquals("stu2", PrefsUtils.readString(AppContext.getContext(), "account_id"));
        assertEquals(BindRegisterActivity.class.getName(), nextStarted());
    }

    @Test
    public void aBoundPhoneAndPasswordLogIn() throws Exception {
        // This stands in for the earlier sign-up step, which would have stored the account id.
        PrefsUtils.putString(AppContext.getContext(), "account_id", "stu2");
        BindRegisterActivity bind = Robolectric.buildActivity(BindRegisterActivity.class).setup().get();
        type(bind, R.id.bindUserPhone, "12345");
        click(bind, R.id.getValidate);
        assertEquals("电话号码输入错误", ShadowToast.getTextOfLatestToast());
        type(bind, R.id.bindUserPhone, "13900000002");
        click(bind, R.id.getValidate);
        waitForToast();
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        assertEquals("重新获取", bind.getValidate.getText().toString());
        assertEquals(View.VISIBLE, bind.secondNum.getVisibility());

        click(bind, R.id.bt_next);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // This picks a code that can never match: "111111" if the server's code happens to be
        // "000000", and "000000" otherwise.
        type(bind, R.id.check_num, "000000".equals(server.accounts().codeFor("13900000002")) ? "111111" : "000000");
        type(bind, R.id.password_num, "secret");
        click(bind, R.id.bt_next);
        waitForToast();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());

        type(bind, R.id.check_num, server.accounts().codeFor("13900000002"));
        click(bind, R.id.bt_next);
        // Binding finishes the screen after the server answers and opens LoginActivity. The new
        // phone and password are then used to log in.
        StandInServer.waitFor(bind::isFinishing);
        assertEquals(LoginActivity.class.getName(), nextStarted());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_phone_num, "13900000002");
        type(login, R.id.et_pass_num, "secret");
        click(login, R.id.bt_login);
        StandInServer.waitFor(login::isFinishing);
        assertTrue(LoginState.isLoggedIn());
        assertEquals("stu2", PrefsUtils.readString(AppContext.getContext(), "account_id"));
    }

    @Test
    public void aResetPasswordReplacesTheOldOne() throws Exception {
        // The checks come in order: phone number, then the code, then the new password, each shown
        // as its own toast.
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        click(forget, R.id.bt_next);
        assertEquals("请输入电话号码", ShadowToast.getTextOfLatestToast());
        type(forget, R.id.forget_user_phone, "13800000001");
        click(forget, R.id.getValidate);
        waitForToast();
        type(forget, R.id.valide_num, server.accounts().codeFor("13800000001"));
        click(forget, R.id.bt_next);
        assertEquals("请设置您的密码", ShadowToast.getTextOfLatestToast());
        type(forget, R.id.password_num, "new-pass");
        click(forget, R.id.bt_next);
        StandInServer.waitFor(forget::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        LoginActivity old = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(old, R.id.et_phone_num, "13800000001");
        // After the reset, the old password is refused and only the new one lets the login screen
        // finish.
        type(old, R.id.et_pass_num, "123456");
        click(old, R.id.bt_login);
        waitForToast();
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        type(old, R.id.et_pass_num, "new-pass");
        click(old, R.id.bt_login);
        StandInServer.waitFor(old::isFinishing);
    }

    @Test
    public void theRoleChooserAndTheOtherRolesLeadToBinding() {
        UserChooseActivity chooser = Robolectric.buildActivity(UserChooseActivity.class).setup().get();
        click(chooser, R.id.linearLayout_student);
        assertEquals(StudentRegisterActivity.class.getName(), nextStarted());
        click(chooser, R.id.linearLayout_teacher);
        assertEquals(TeacherRegisterActivity.class.getName(), nextStarted());
        click(chooser, R.id.linearLayout_parent);
        assertEquals(ParentRegisterActivity.class.getName(), nextStarted());
        click(chooser, R.id.tv_have_account);
        assertEquals(LoginActivity.class.getName(), nextStarted());
        click(chooser, R.id.iv_left);
        assertTrue(chooser.isFinishing());

        // Both of these screens show the confirmation dialog as soon as next is tapped, and
        // confirming it opens BindRegisterActivity.
        for (Class<? extends Activity> role : new Class[]{ParentRegisterActivity.class, TeacherRegisterActivity.class}) {
            Activity activity = Robolectric.buildActivity(role).setup().get();
            click(activity, R.id.bt_next);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            click(dialog.findViewById(R.id.tv_right_message));
            assertEquals(BindRegisterActivity.class.getName(), nextStarted());
            click(activity, R.id.iv_left);
            assertTrue(activity.isFinishing());
        }
    }
}

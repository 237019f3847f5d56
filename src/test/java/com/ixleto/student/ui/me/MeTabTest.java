/*
 * Tests MeFragment and the personal screens it leads to, with the server started and logged in as
 * stu1 before each test. The server's rows are plain fastjson objects reached through server.me()
 * (student, messages, rows, feedback), server.accounts() and server.personality(). Tests edit
 * those rows to supply data, or to make the next request fail, and then wait on
 * StandInServer.waitFor for the screen to show the answer. open() builds a screen from an intent,
 * and click() taps a view and runs the main looper. pullUp() scrolls a list to its end and drags
 * it upward to ask for the next page. Lists are paged ten rows at a time. The personality tests
 * run both TestStartActivity and PerTestStartActivity, restarting the server in between so the
 * second run starts from the default answers.
 */
package com.ixleto.student.ui.me;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.ixleto.student.R;
import com.ixleto.student.StandInServer;
import com.ixleto.student.ui.fragment.MeFragment;
import com.ixleto.student.ui.login.LoginActivity;
import com.zenmevan.CommonConstants;
import com.zenmevan.base.AppContext;
import com.zenmevan.util.PrefUtils;
import com.zenmevan.widgets.pull_refresh.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The me tab and the personal-centre screens it opens, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {

    /**
     * Reassigned when a test restarts the server partway through, so later calls read the new
     * instance.
     */
    private StubServer server;

    @Before
    public void logIn() throws Exception {
        server = StandInServer.start();
        StandInServer.logIn();
    }

    /** A tap, then the main looper runs what it posted (a debounced button is usable again after it). */
    private static void click(View view) {
        view.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * setup() takes the screen through create, start and resume. The controller is not kept, so
     * screens opened here are never destroyed by the test.
     */
    private static <T extends android.app.Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
        return controller.setup().get();
    }

    private static Intent intentFor(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /**
     * On these screens, the submit action is the title bar's right button.
     */
    private static void submit(android.app.Activity screen) {
        click(screen.findViewById(R.id.base_title_right));
    }

    @Test
    public void meTabShowsTheProfileAndCountsAndOpensItsScreens() throws Exception {
        // The name and the unread count come from server answers, so the wait covers both before
        // any counts are read.
        final FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final MeFragment me = MeFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, me).commitNow();
        final View root = me.getView();
        StandInServer.waitFor(() -> "张明".equals(((TextView) root.findViewById(R.id.tv_name)).getText().toString())
                && root.findViewById(R.id.tv_message_count).getVisibility() == View.VISIBLE);
        assertEquals("stu1", ((TextView) root.findViewById(R.id.tv_id)).getText().toString());
        assertEquals("育才中学", ((TextView) root.findViewById(R.id.tv_school_name)).getText().toString());
        assertEquals("高三(1)班", ((TextView) root.findViewById(R.id.tv_class_name)).getText().toString());
        assertEquals("2", ((TextView) root.findViewById(R.id.tv_analysis_count)).getText().toString());
        assertEquals("4", ((TextView) root.findViewById(R.id.tv_agree_count)).getText().toString());
        assertEquals("2", ((TextView) root.findViewById(R.id.tv_message_count)).getText().toString());

        // The entries and screens arrays are parallel: a tap on entries[i] must start screens[i].
        int[] entries = {R.id.linearLayout_comment, R.id.linearLayout_collection, R.id.linearLayout_analysis,
                R.id.linearLayout_questions};
        Class<?>[] screens = {GradeCommentListActivity.class, MyCollectionActivity.class, MyAnalysisActivity.class,
                MyFeedbackActivity.class};
        for (int i = 0; i < entries.length; i++) {
            click(root.findViewById(entries[i]));
            assertEquals(screens[i].getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        }
        // back from the settings with any other result the tab reloads: no unread message, no count shown
        for (Object message : server.me().messages()) {
            ((com.alibaba.fastjson.JSONObject) message).put("read", true);
        }
        // The server rows are changed before the fragment reloads, so the new answer carries the
        // new name, agree count and read messages. The expected total of 11 follows from the
        // default data once the first analysis's agreeCount is set to 10.
        server.me().student("stu1").put("name", "张小明");
        server.me().rows("analyses").getJSONObject(0).put("agreeCount", 10);
        // Any result code other than RESULT_EXIT for REQUEST_CODE_SETTING makes the tab reload.
        me.onActivityResult(MeFragment.REQUEST_CODE_SETTING, android.app.Activity.RESULT_CANCELED, null);
        StandInServer.waitFor(() -> "张小明".equals(((TextView) root.findViewById(R.id.tv_name)).getText().toString())
                && "11".equals(((TextView) root.findViewById(R.id.tv_agree_count)).getText().toString()));
        assertEquals(View.GONE, root.findViewById(R.id.tv_message_count).getVisibility());

        click(root.findViewById(R.id.iv_setting));
        // The settings screen is started for a result, so its intent is taken from the for-result
        // queue and reused below to open the screen with the same ARG_NAME extra.
        Intent setting = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals("张小明", setting.getStringExtra(SettingActivity.ARG_NAME));

        // Settings: the picture switch is stored inverted, then a confirmed exit logs out with the code the tab waits for
        SettingActivity settings = open(SettingActivity.class, setting);
        assertEquals("张小明", ((TextView) settings.findViewById(R.id.tv_name)).getText().toString());
        int[] items = {R.id.ll_change_bind_info, R.id.ll_change_phone, R.id.ll_change_password, R.id.ll_about};
        Class<?>[] opened = {ChangeBindInfoActivity.class, ChangePhoneActivity.class, ChangePasswordActivity.class,
                AboutActivity.class};
        for (int i = 0; i < items.length; i++) {
            click(settings.findViewById(items[i]));
            assertEquals(opened[i].getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        }
        // Clearing the cache shows its toast straight away, without waiting on the server.
        click(settings.findViewById(R.id.ll_clear_cache));
        assertEquals("清除成功", toast());
        ((ToggleButton) settings.findViewById(R.id.tb_picture)).setChecked(true);
        assertFalse(PrefUtils.getBoolean(AppContext.getContext(), "setting_is_load_picture", true));
        click(settings.findViewById(R.id.ll_exit));
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Confirming the exit finishes the screen with RESULT_EXIT and clears the stored TOKEN.
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(settings.isFinishing());
        assertEquals(SettingActivity.RESULT_EXIT, shadowOf(settings).getResultCode());
        assertEquals("", PrefUtils.getString(AppContext.getContext(), "TOKEN"));

        // Handing that result code back to the fragment starts LoginActivity and finishes the host
        // activity.
        me.onActivityResult(MeFragment.REQUEST_CODE_SETTING, shadowOf(settings).getResultCode(), null);
        assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        assertTrue(host.isFinishing());
    }

    @Test
    public void changeBindInfoChecksTheFormAndThePassword() throws Exception {
        // The form is filled from the server's student record, which is why the test waits for the
        // name first.
        final ChangeBindInfoActivity screen = open(ChangeBindInfoActivity.class, intentFor(ChangeBindInfoActivity.class));
        final EditText name = (EditText) screen.findViewById(R.id.et_name);
        StandInServer.waitFor(() -> "张明".equals(name.getText().toString()));
        assertEquals("11010120070315123X", ((EditText) screen.findViewById(R.id.et_id_num)).getText().toString());
        assertEquals("育才中学", ((TextView) screen.findViewById(R.id.tv_school_name)).getText().toString());

        name.setText("");
        // The name is checked before the password, and both checks run locally before anything is
        // sent.
        submit(screen);
        assertEquals("请输入姓名", toast());
        name.setText("张明明");
        submit(screen);
        assertEquals("请输入原始密码", toast());

        ((EditText) screen.findViewById(R.id.et_password)).setText("wrong");
        submit(screen);
        // A wrong password is refused by the server, and the screen stays open. Only the right
        // password saves the new name to the server.
        StandInServer.waitFor(() -> "原始密码错误".equals(toast()));
        assertFalse(screen.isFinishing());

        ((EditText) screen.findViewById(R.id.et_password)).setText("123456");
        submit(screen);
        StandInServer.waitFor(screen::isFinishing);
        assertEquals("张明明", server.me().student("stu1").getString("name"));
    }

    @Test
    public void changePhoneSendsACodeCountsDownAndChangesThePhone() throws Exception {
        final ChangePhoneActivity screen = open(ChangePhoneActivity.class, intentFor(ChangePhoneActivity.class));
        TextView getCode = (TextView) screen.findViewById(R.id.tv_getValidate);
        // The code button checks first for an empty phone and then for a malformed one.
        click(getCode);
        assertEquals("请输入需要修改的手机号码", toast());
        ((EditText) screen.findViewById(R.id.et_phone_num)).setText("12345");
        click(getCode);
        assertEquals("电话号码输入错误", toast());

        ((EditText) screen.findViewById(R.id.et_phone_num)).setText("13900000009");
        click(getCode);
        StandInServer.waitFor(() -> "验证码已发送".equals(toast()));
        // Once a code has been sent, the button changes its text and stops being clickable while
        // its countdown runs.
        assertEquals("重新获取", getCode.getText().toString());
        assertFalse(getCode.isClickable());

        submit(screen);
        assertEquals("验证码不能为空", toast());
        ((EditText) screen.findViewById(R.id.check_num)).setText("000000".equals(server.accounts().codeFor("13900000009")) ? "111111" : "000000");
        submit(screen);
        StandInServer.waitFor(() -> "验证码错误".equals(toast()));

        ((EditText) screen.findViewById(R.id.check_num)).setText(server.accounts().codeFor("13900000009"));
        submit(screen);
        StandInServer.waitFor(screen::isFinishing);
        assertEquals("13900000009", server.me().student("stu1").getString("phone"));
        assertEquals("13900000009", PrefUtils.getString(AppContext.getContext(), "phone_num"));

        // the countdown ends and the button is usable again
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(62));
        assertEquals("获取验证码", getCode.getText().toString());
        assertTrue(getCode.isClickable());
    }

    @Test
    public void changePasswordChecksTheFormThenChangesThePassword() throws Exception {
        final ChangePasswordActivity screen = open(ChangePasswordActivity.class, intentFor(ChangePasswordActivity.class));
        // Checks run in order: phone, then the code fetched from the server, then the new
        // password.
        submit(screen);
        assertEquals("请输入电话号码", toast());
        ((EditText) screen.findViewById(R.id.et_phone_num)).setText("13800000001");
        click(screen.findViewById(R.id.getValidate));
        StandInServer.waitFor(() -> "验证码已发送".equals(toast()));
        ((EditText) screen.findViewById(R.id.check_num)).setText(server.accounts().codeFor("13800000001"));
        submit(screen);
        assertEquals("请设置您的密码", toast());
        ((EditText) screen.findViewById(R.id.et_pass_num)).setText("654321");
        submit(screen);
        StandInServer.waitFor(screen::isFinishing);
        assertEquals("654321", server.me().student("stu1").getString("password"));
    }

    @Test
    public void feedbackRefusesAnEmptyTextAndSendsAText() throws Exception {
        final MyFeedbackActivity screen = open(MyFeedbackActivity.class, intentFor(MyFeedbackActivity.class));
        // An empty text is refused locally. A sent text finishes the screen and is stored as the
        // server's first feedback entry.
        click(screen.findViewById(R.id.bt_submit));
        assertEquals("内容不能为空", toast());
        ((EditText) screen.findViewById(R.id.et_my_suggestion)).setText("希望增加夜间模式");
        click(screen.findViewById(R.id.bt_submit));
        StandInServer.waitFor(screen::isFinishing);
        assertEquals("反馈成功", toast());
        assertEquals("希望增加夜间模式", server.me().feedback().getJSONObject(0).getString("content"));
    }

    @Test
    public void gradeCommentsThankOnceAndTheDetailListsRepliesTakesAReplyAndAThank() throws Exception {
        final GradeCommentListActivity screen = open(GradeCommentListActivity.class, intentFor(GradeCommentListActivity.class));
        final ListView list = ((PullToRefreshListView) screen.findViewById(R.id.lv_grade_comment)).getRefreshableView();
        // The default data holds two comments.
        StandInServer.waitFor(() -> list.getAdapter().getCount() == 2);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("王老师", ((TextView) row.findViewById(R.id.tv_comment_teacher)).getText().toString());
        // The count goes up to 3 on the row straight away, while the server records up = 1 only
        // after its answer. The test waits for the server before checking the second tap.
        click(row.findViewById(R.id.linearLayout_thank));
        assertEquals("感谢(3)", ((TextView) row.findViewById(R.id.tv_goodcount)).getText().toString());
        StandInServer.waitFor(() -> "1".equals(server.me().messages().getJSONObject(0).getString("up")));
        // Rebinding from the adapter picks up the thanked state, so the second tap is refused.
        row = list.getAdapter().getView(0, null, list);
        click(row.findViewById(R.id.linearLayout_thank));
        assertEquals("您已经感谢过该老师", toast());

        // the reply entry of the second comment opens its detail
        click(list.getAdapter().getView(1, null, list).findViewById(R.id.linearLayout_reply));
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(GradeCommentDetailActivity.class.getName(), intent.getComponent().getClassName());
        final GradeCommentDetailActivity detail = open(GradeCommentDetailActivity.class, intent);
        assertEquals("阅读理解要多练。", ((TextView) detail.findViewById(R.id.tv_content)).getText().toString());
        final ListView replies = ((PullToRefreshListView) detail.findViewById(R.id.lv_grade_comment_detail)).getRefreshableView();
        // An empty reply is refused locally.
        click(detail.findViewById(R.id.tv_send));
        assertEquals("回复内容不能为空", toast());
        ((EditText) detail.findViewById(R.id.et_answer)).setText("谢谢老师");
        click(detail.findViewById(R.id.tv_send));
        // A saved reply appears in the reply list with the student's class name beside it, and the
        // detail's reply count goes to 1.
        StandInServer.waitFor(() -> replies.getAdapter().getCount() == 1);
        View reply = replies.getAdapter().getView(0, null, replies);
        assertEquals("谢谢老师", ((TextView) reply.findViewById(R.id.tv_detail_content)).getText().toString());
        assertEquals("高三(1)班", ((TextView) reply.findViewById(R.id.tv_comment_course)).getText().toString());
        assertEquals("1", ((TextView) detail.findViewById(R.id.tv_replycount)).getText().toString());

        click(detail.findViewById(R.id.linearLayout_thank));
        assertEquals("感谢(1)", ((TextView) detail.findViewById(R.id.tv_goodcount)).getText().toString());
        // Index 1 of messages is the second comment, the one this detail screen shows.
        StandInServer.waitFor(() -> "1".equals(server.me().messages().getJSONObject(1).getString("up")));
        click(detail.findViewById(R.id.linearLayout_thank));
        assertEquals("您已经感谢过该老师", toast());
    }

    @Test
    public void aPullUpOnTheCommentsAddsTheNextPageOfTen() throws Exception {
        // Ten comments are added to the two defaults, making twelve. The first page shows ten, and
        // one pull-up adds the remaining two.
        for (int i = 0; i < 10; i++) {
            com.alibaba.fastjson.JSONObject comment = new com.alibaba.fastjson.JSONObject();
            comment.put("commentid", "x" + i);
            comment.put("studentId", "stu1");
            comment.put("teachername", "赵老师");
            comment.put("subjectname", "语文");
            comment.put("examname", "周测" + i);
            comment.put("content", "第" + i + "条");
            comment.put("createdtime", "2019-09-0" + i + " 08:00");
            comment.put("portraitPath", "");
            comment.put("up", "0");
            server.me().messages().add(comment);
        }
        final GradeCommentListActivity screen = open(GradeCommentListActivity.class, intentFor(GradeCommentListActivity.class));
        final ListView list = ((PullToRefreshListView) screen.findViewById(R.id.lv_grade_comment)).getRefreshableView();
        StandInServer.waitFor(() -> list.getAdapter().getCount() == 10);
        pullUp(list);
        StandInServer.waitFor(() -> list.getAdapter().getCount() == 12);
        // The last item after paging is the first comment added here, which shows the order the
        // server returns.
        assertEquals("第0条", ((com.ixleto.student.entity.response.MessageList) list.getAdapter().getItem(11)).getContent());
    }

    @Test
    public void theRepliesOfACommentArePagedUntilTheLastPage() throws Exception {
        // Eleven replies split into a page of ten and a page of one. A third pull-up finds nothing
        // more, shows a toast and leaves the count at 11.
        for (int i = 0; i < 11; i++) {
            com.alibaba.fastjson.JSONObject reply = new com.alibaba.fastjson.JSONObject();
            reply.put("commentid", "c2");
            reply.put("name", "刘老师");
            reply.put("category", "2");
            reply.put("portraitPath", "");
            reply.put("content", "回复" + i);
            server.me().rows("replies").add(reply);
        }
        // These extras are what the detail screen needs to open directly, without going through
        // the list.
        Intent intent = intentFor(GradeCommentDetailActivity.class).putExtra("commentid", "c2")
                .putExtra("subjectName", "英语").putExtra("goodcount", "0").putExtra("replycount", "11").putExtra("up", "0");
        final GradeCommentDetailActivity detail = open(GradeCommentDetailActivity.class, intent);
        final ListView replies = ((PullToRefreshListView) detail.findViewById(R.id.lv_grade_comment_detail)).getRefreshableView();
        StandInServer.waitFor(() -> replies.getAdapter().getCount() == 10);
        pullUp(replies);
        StandInServer.waitFor(() -> replies.getAdapter().getCount() == 11);
        pullUp(replies);
        assertEquals("没有更多数据了", toast());
        assertEquals(11, replies.getAdapter().getCount());
    }

    @Test
    public void aThankTappedTwiceBeforeTheRowIsRedrawnCountsOnce() throws Exception {
        final GradeCommentListActivity screen = open(GradeCommentListActivity.class, intentFor(GradeCommentListActivity.class));
        final ListView list = ((PullToRefreshListView) screen.findViewById(R.id.lv_grade_comment)).getRefreshableView();
        StandInServer.waitFor(() -> list.getAdapter().getCount() == 2);
        View row = list.getAdapter().getView(0, null, list);
        click(row.findViewById(R.id.linearLayout_thank));
        click(row.findViewById(R.id.linearLayout_thank));
        assertEquals("您已经感谢过该老师", toast());
        assertEquals("感谢(3)", ((TextView) row.findViewById(R.id.tv_goodcount)).getText().toString());
    }

    @Test
    public void aFailedPullUpEndsAndTheNextPullUpLoadsThatPage() throws Exception {
        // Each pair names a server row list and its id key, one for each of the three paged
        // screens.
        String[][] kinds = {{"messages", "commentid"}, {"collections", "id"}, {"analyses", "analysisId"}};
        for (String[] kind : kinds) {
            for (int i = 0; i < 10; i++) {
                // Parsing the first row's JSON text gives an independent copy, so giving it a new
                // id leaves the original row unchanged. The ten copies plus two default rows make
                // twelve.
                com.alibaba.fastjson.JSONObject row = com.alibaba.fastjson.JSON.parseObject(server.me().rows(kind[0]).getString(0));
                row.put(kind[1], "more" + i);
                server.me().rows(kind[0]).add(row);
            }
        }
        Class<?>[] screens = {GradeCommentListActivity.class, MyCollectionActivity.class, MyAnalysisActivity.class};
        int[] lists = {R.id.lv_grade_comment, R.id.swipelist, R.id.swipelist};
        com.alibaba.fastjson.JSONObject student = server.me().student("stu1");
        for (int i = 0; i < screens.length; i++) {
            android.app.Activity screen = open(screens[i].asSubclass(android.app.Activity.class), intentFor(screens[i]));
            final PullToRefreshListView pull = (PullToRefreshListView) screen.findViewById(lists[i]);
            final ListView list = pull.getRefreshableView();
            StandInServer.waitFor(() -> list.getAdapter().getCount() == 10);
            // the server refuses the next page once: it does not know the student
            student.put("id", "gone");
            pullUp(list);
            // Waiting until the widget stops loading shows that the failed request ended the
            // pull-up. The id is then restored so that the next pull-up asks for the same page
            // again and gets it.
            StandInServer.waitFor(() -> !pull.isPullLoading());
            student.put("id", "stu1");
            pullUp(list);
            StandInServer.waitFor(() -> list.getAdapter().getCount() == 12);
        }
    }

    @Test
    public void aReplyThatFailsStaysInTheBoxAndEachSavedReplyIsCounted() throws Exception {
        Intent intent = intentFor(GradeCommentDetailActivity.class).putExtra("commentid", "c2")
                .putExtra("subjectName", "英语").putExtra("goodcount", "0").putExtra("replycount", "0").putExtra("up", "0");
        final GradeCommentDetailActivity detail = open(GradeCommentDetailActivity.class, intent);
        final ListView replies = ((PullToRefreshListView) detail.findViewById(R.id.lv_grade_comment_detail)).getRefreshableView();
        EditText answer = (EditText) detail.findViewById(R.id.et_answer);
        // the comment is gone from the server while the student writes
        com.alibaba.fastjson.JSONObject comment = server.me().messages().getJSONObject(1);
        server.me().messages().remove(comment);
        answer.setText("谢谢老师");
        click(detail.findViewById(R.id.tv_send));
        StandInServer.waitFor(() -> "回复失败".equals(toast()));
        assertEquals("谢谢老师", answer.getText().toString());
        assertEquals("0", text(detail, R.id.tv_replycount));

        server.me().messages().add(1, comment);
        click(detail.findViewById(R.id.tv_send));
        StandInServer.waitFor(() -> replies.getAdapter().getCount() == 1);
        answer.setText("会多练的");
        click(detail.findViewById(R.id.tv_send));
        StandInServer.waitFor(() -> replies.getAdapter().getCount() == 2);
        assertEquals("2", text(detail, R.id.tv_replycount));
    }

    /**
     * The list is moved to its last row and laid out by idling the looper. Then a touch down at y
     * = 400 and up at y = 10 makes an upward drag of 390 pixels, which the pull-to-refresh list
     * treats as a request for the next page.
     */
    private static void pullUp(ListView list) {
        list.setSelection(list.getAdapter().getCount() - 1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10, 400, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_UP, 10, 10, 0));
    }

    @Test
    public void settingsChangeThePortraitFromTheAlbumThroughCropAndUpload() throws Exception {
        final SettingActivity settings = open(SettingActivity.class, intentFor(SettingActivity.class));
        click(settings.findViewById(R.id.ll_change_portrait));
        // Item 1 of the picture dialog starts the album chooser for a result, and its answer is a
        // Uri to a temporary file.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent album = shadowOf(settings).getNextStartedActivityForResult().intent;
        java.io.File picked = java.io.File.createTempFile("picked", ".jpg");
        shadowOf(settings).receiveResult(album, android.app.Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.fromFile(picked)));
        // The picked image is sent on to the crop screen. The bytes written to the crop's
        // EXTRA_OUTPUT file are what gets uploaded.
        Intent crop = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals("com.soundcloud.android.crop.CropImageActivity", crop.getComponent().getClassName());
        android.net.Uri out = crop.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        final byte[] cropped = {1, 2, 3, 4, 5};
        java.nio.file.Files.write(new java.io.File(out.getPath()).toPath(), cropped);
        shadowOf(settings).receiveResult(crop, android.app.Activity.RESULT_OK, new Intent());

        // The upload is stored under res/ plus the output file's name. The student's new
        // portraitPath is OSS_HDKT followed by that key, and the same address ends up in the
        // portrait_path preference.
        final String key = "res/" + new java.io.File(out.getPath()).getName();
        final String address = cn.belmeria.android.base.net.ApiConstants.OSS_HDKT + key;
        StandInServer.waitFor(() -> address.equals(server.me().student("stu1").getString("portraitPath")));
        org.junit.Assert.assertArrayEquals(cropped, server.files().get(key));
        // the portrait loads from that address
        org.junit.Assert.assertArrayEquals(cropped, StandInServer.fetch(address));
        StandInServer.waitFor(() -> address.equals(PrefUtils.getString(AppContext.getContext(), "portrait_path")));
    }

    @Test
    public void collectionAndAnalysesListTheirRowsAndDeleteByLongPress() throws Exception {
        final MyCollectionActivity collection = open(MyCollectionActivity.class, intentFor(MyCollectionActivity.class));
        final ListView rows = ((PullToRefreshListView) collection.findViewById(R.id.swipelist)).getRefreshableView();
        StandInServer.waitFor(() -> rows.getAdapter().getCount() == 2);
        View first = rows.getAdapter().getView(0, null, rows);
        assertTrue(((TextView) first.findViewById(R.id.tv_my_collection)).getText().toString().contains("A: 2"));
        // A row click starts the question screen with that row's question_id.
        rows.performItemClick(first, 0, 0);
        Intent question = shadowOf(collection).getNextStartedActivity();
        assertEquals("q1", question.getStringExtra("question_id"));
        // A long press reveals deleteView. Tapping it deletes the row on the server, which leaves
        // one of the two collections.
        rows.getOnItemLongClickListener().onItemLongClick(rows, first, 0, 0);
        click(collection.deleteView);
        StandInServer.waitFor(() -> "删除成功".equals(toast()));
        assertEquals(1, server.me().rows("collections").size());

        final MyAnalysisActivity analyses = open(MyAnalysisActivity.class, intentFor(MyAnalysisActivity.class));
        final ListView analysisRows = ((PullToRefreshListView) analyses.findViewById(R.id.swipelist)).getRefreshableView();
        StandInServer.waitFor(() -> analysisRows.getAdapter().getCount() == 2);
        analysisRows.performItemClick(analysisRows.getAdapter().getView(0, null, analysisRows), 0, 0);
        Intent record = shadowOf(analyses).getNextStartedActivity();
        assertEquals(ExamAnalysisActivity.class.getName(), record.getComponent().getClassName());
        // An analysis row starts ExamAnalysisActivity with that row's analysis_id.
        assertEquals("an1", record.getStringExtra("analysis_id"));
    }

    @Test
    public void anAnalysisRowAndACollectionRowOpenTheirRecordsFromTheServer() throws Exception {
        MyAnalysisActivity analyses = open(MyAnalysisActivity.class, intentFor(MyAnalysisActivity.class));
        final ListView analysisRows = ((PullToRefreshListView) analyses.findViewById(R.id.swipelist)).getRefreshableView();
        StandInServer.waitFor(() -> analysisRows.getAdapter().getCount() == 2);
        analysisRows.performItemClick(analysisRows.getAdapter().getView(0, null, analysisRows), 0, 0);
        final ExamAnalysisActivity analysis = open(ExamAnalysisActivity.class, shadowOf(analyses).getNextStartedActivity());
        assertEquals("试卷解析", text(analysis, R.id.base_title_text));
        StandInServer.waitFor(() -> "先求导，导数大于零的区间上函数递增。".equals(text(analysis, R.id.tv_record_text)));
        assertEquals("函数的单调性", text(analysis, R.id.tv_record_question));

        // An id the server does not know gives a toast and leaves the record text empty.
        Intent gone = intentFor(WordClassAnalysisActivity.class).putExtra("analysis_id", "an9");
        final WordClassAnalysisActivity missing = open(WordClassAnalysisActivity.class, gone);
        StandInServer.waitFor(() -> "解析不存在".equals(toast()));
        assertEquals("", text(missing, R.id.tv_record_text));

        MyCollectionActivity collection = open(MyCollectionActivity.class, intentFor(MyCollectionActivity.class));
        final ListView rows = ((PullToRefreshListView) collection.findViewById(R.id.swipelist)).getRefreshableView();
        StandInServer.waitFor(() -> rows.getAdapter().getCount() == 2);
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        final AssignmentQuestionActivity question = open(AssignmentQuestionActivity.class, shadowOf(collection).getNextStartedActivity());
        StandInServer.waitFor(() -> "1+1=?".equals(text(question, R.id.tv_record_question)));
        // The options of the collected question are shown one per line.
        assertEquals("A: 2\nB: 3", text(question, R.id.tv_record_text));
    }

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void aPersonalityTestIsAnsweredOneQuestionAtATimeAndShowsItsResult() throws Exception {
        PersonalityTestActivity tests = open(PersonalityTestActivity.class, intentFor(PersonalityTestActivity.class));
        final ListView list = ((PullToRefreshListView) tests.findViewById(R.id.lv_grade_comment)).getRefreshableView();
        // The list holds three questionnaires. Row 1 has not been taken, and row 2 is used by the
        // ended-test test below.
        StandInServer.waitFor(() -> list.getAdapter().getCount() == 3);
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("性格测评", ((TextView) row.findViewById(R.id.per_list_name)).getText().toString());
        assertEquals(tests.getString(R.string.per_test_notest), ((TextView) row.findViewById(R.id.per_list_status)).getText().toString());
        shadowOf(list).performItemClick(1);
        MinuteActivity minute = open(MinuteActivity.class, shadowOf(tests).getNextStartedActivity());
        assertEquals(minute.getString(R.string.minute_staet_evaluating), text(minute, R.id.mt_bt));
        // Starting from the intro screen finishes it and starts TestStartActivity.
        click(minute.findViewById(R.id.mt_bt));
        assertTrue(minute.isFinishing());

        final TestStartActivity start = open(TestStartActivity.class, shadowOf(minute).getNextStartedActivity());
        StandInServer.waitFor(() -> "周末你更愿意？".equals(text(start, R.id.mt_num)));
        // The total shown is two questions. The first is single choice in mt_gr2, and picking it
        // reveals the multiple-choice list mt_gr1 with three options.
        assertEquals("/2", text(start, R.id.mt_prg_max));
        ListView single = (ListView) start.findViewById(R.id.mt_gr2);
        shadowOf(single).performItemClick(1);
        final ListView multiple = (ListView) start.findViewById(R.id.mt_gr1);
        StandInServer.waitFor(() -> multiple.getVisibility() == View.VISIBLE && multiple.getAdapter().getCount() == 3);
        assertEquals("2", text(start, R.id.mt_prg_min));
        // Submitting the multiple-choice question with nothing ticked is refused with a toast.
        click(start.findViewById(R.id.mt_bt));
        assertEquals(start.getString(R.string.per_start_select), toast());
        ((android.widget.CheckBox) multiple.getAdapter().getView(0, null, multiple)).setChecked(true);
        ((android.widget.CheckBox) multiple.getAdapter().getView(2, null, multiple)).setChecked(true);
        click(start.findViewById(R.id.mt_bt));
        StandInServer.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        android.app.Dialog done = ShadowDialog.getLatestDialog();
        assertEquals(start.getString(R.string.per_start_finish_evaluating),
                ((TextView) done.findViewById(R.id.tv_test_resu)).getText().toString());
        // Positions map to letters, so position 1 is stored as "B" and ticks at positions 0 and 2
        // as "AC", both under questionnaire 12.
        assertEquals("B", server.personality().answers("stu1", 12).get("121"));
        assertEquals("AC", server.personality().answers("stu1", 12).get("122"));
        assertTrue(server.personality().finished("stu1", 12));
        // The dialog's confirm button starts the result screen with questionnaireId 12.
        done.findViewById(R.id.reg_sure2).performClick();
        Intent result = shadowOf(start).getNextStartedActivity();
        assertEquals(12, result.getIntExtra("questionnaireId", 0));

        TestResultActivty page = open(TestResultActivty.class, result);
        android.webkit.WebView web = (android.webkit.WebView) page.findViewById(R.id.wv_manage);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith(CommonConstants.TEST_RESULT_URL + "?tenantid="));
        // The result URL carries the student, the questionnaire and the stored TOKEN.
        assertTrue(url, url.contains("&studentid=stu1&questionnaireId=12&token=" + PrefUtils.getString(page, "TOKEN") + "&"));
        // Following the exit URL is handled by the client and finishes the result screen.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, CommonConstants.TEST_RESULT_OUT_URL));
        assertTrue(page.isFinishing());

        tests = open(PersonalityTestActivity.class, intentFor(PersonalityTestActivity.class));
        final ListView again = ((PullToRefreshListView) tests.findViewById(R.id.lv_grade_comment)).getRefreshableView();
        StandInServer.waitFor(() -> again.getAdapter().getCount() == 3);
        row = again.getAdapter().getView(1, null, again);
        assertEquals(tests.getString(R.string.per_test_testfinish), ((TextView) row.findViewById(R.id.per_list_status)).getText().toString());
        // Back on the list, row 1 shows that it is finished and has been taken once.
        assertEquals("1" + tests.getString(R.string.per_test_tested), ((TextView) row.findViewById(R.id.per_list_num)).getText().toString());
    }

    @Test
    public void theTestListLaysOutWhileItReloadsOnResume() throws Exception {
        ActivityController<PersonalityTestActivity> controller =
                Robolectric.buildActivity(PersonalityTestActivity.class, intentFor(PersonalityTestActivity.class)).setup();
        final ListView list = ((PullToRefreshListView) controller.get().findViewById(R.id.lv_grade_comment)).getRefreshableView();
        StandInServer.waitFor(() -> list.getAdapter().getCount() == 3);
        // The list is given a real size so that a later layout actually lays out its rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // Resuming reloads the list. Laying it out at a new height before the answer arrives must
        // not break the rows, and the test then waits for the count to return to 3.
        controller.pause().resume();
        // a new size lays the rows out again before the reload is answered
        list.layout(0, 0, 480, 700);
        StandInServer.waitFor(() -> list.getAdapter().getCount() == 3);
    }

    @Test
    public void aRecycledOptionRowKeepsTheTicksOnBothCopiesOfTheTestScreen() throws Exception {
        Intent intent = intentFor(TestStartActivity.class).putExtra("id", 12).putExtra("catagroy", 1);
        recycledRowsKeepTheTicks(open(TestStartActivity.class, intent));
        // A restarted server drops the answers saved by the first run, so the second screen is
        // checked from a clean state.
        server = StandInServer.start();
        StandInServer.logIn();
        recycledRowsKeepTheTicks(open(PerTestStartActivity.class, intentFor(PerTestStartActivity.class).putExtra("id", 12).putExtra("catagroy", 1)));
    }

    /** Ticks A and C, rebinds A's row and then C's row as A (a recycled row), and submits. */
    private void recycledRowsKeepTheTicks(final android.app.Activity start) throws Exception {
        StandInServer.waitFor(() -> "周末你更愿意？".equals(text(start, R.id.mt_num)));
        shadowOf((ListView) start.findViewById(R.id.mt_gr2)).performItemClick(1);
        final ListView multiple = (ListView) start.findViewById(R.id.mt_gr1);
        StandInServer.waitFor(() -> multiple.getVisibility() == View.VISIBLE && multiple.getAdapter().getCount() == 3);
        View first = multiple.getAdapter().getView(0, null, multiple);
        View last = multiple.getAdapter().getView(2, null, multiple);
        ((android.widget.CheckBox) first).setChecked(true);
        ((android.widget.CheckBox) last).setChecked(true);
        // Rebinding position 0 into its own view keeps its tick.
        assertTrue(((android.widget.CheckBox) multiple.getAdapter().getView(0, first, multiple)).isChecked());
        // Binding position 0 into C's view simulates a recycled row. The answer submitted must
        // still be AC.
        multiple.getAdapter().getView(0, last, multiple);
        // Remembering the latest dialog before submitting lets closeTheEndDialog() wait for a new
        // one instead of an old dialog.
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        click(start.findViewById(R.id.mt_bt));
        closeTheEndDialog(before);
        assertEquals("AC", server.personality().answers("stu1", 12).get("122"));
    }

    /** Waits for a closing dialog other than the one shown before and closes it, so that a later test waits for its own. */
    private static void closeTheEndDialog(final android.app.Dialog before) throws Exception {
        // Skips the dialog remembered before the action and waits for a newer one that is showing.
        StandInServer.waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
    }

    @Test
    public void aRefusedAnswerOrQuestionIsShownAndTheQuestionCanBeAnsweredAgain() throws Exception {
        refusedThenAnswered(open(TestStartActivity.class, intentFor(TestStartActivity.class).putExtra("id", 11)));
        server = StandInServer.start();
        StandInServer.logIn();
        refusedThenAnswered(open(PerTestStartActivity.class, intentFor(PerTestStartActivity.class).putExtra("id", 11)));
        // Questionnaire 99 does not exist on the server, so the screen shows only a toast.
        open(PerTestStartActivity.class, intentFor(PerTestStartActivity.class).putExtra("id", 99));
        StandInServer.waitFor(() -> "问卷不存在".equals(toast()));
    }

    /** The questionnaire ends while its question is shown: the answer is refused, and taken once it is open again. */
    private void refusedThenAnswered(final android.app.Activity start) throws Exception {
        // Setting ended on row 0 of personalityTests makes the server refuse the answer, as the
        // toast checked below shows.
        com.alibaba.fastjson.JSONObject test = server.me().rows("personalityTests").getJSONObject(0);
        // The second run follows the first one's toasts, so they are reset to make the wait match
        // this run's refusal.
        ShadowToast.reset();
        StandInServer.waitFor(() -> "你喜欢怎样复习？".equals(text(start, R.id.mt_num)));
        ListView single = (ListView) start.findViewById(R.id.mt_gr2);
        test.put("ended", true);
        shadowOf(single).performItemClick(0);
        StandInServer.waitFor(() -> "问卷不存在或已结束".equals(toast()));
        // After a refusal the choice list stays enabled, so the same option can be picked again
        // once ended is false.
        assertTrue(single.isEnabled());
        test.put("ended", false);
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        shadowOf(single).performItemClick(0);
        closeTheEndDialog(before);
        assertTrue(server.personality().finished("stu1", 11));
    }

    @Test
    public void anEndedTestTheStudentMissedCannotBeStarted() throws Exception {
        PersonalityTestActivity tests = open(PersonalityTestActivity.class, intentFor(PersonalityTestActivity.class));
        final ListView list = ((PullToRefreshListView) tests.findViewById(R.id.lv_grade_comment)).getRefreshableView();
        StandInServer.waitFor(() -> list.getAdapter().getCount() == 3);
        // Row 2 is a questionnaire that has ended and that the student never took.
        shadowOf(list).performItemClick(2);
        MinuteActivity minute = open(MinuteActivity.class, shadowOf(tests).getNextStartedActivity());
        assertEquals(minute.getString(R.string.per_test_testend), text(minute, R.id.mt_bt));
        assertFalse(minute.findViewById(R.id.mt_bt).isEnabled());
        // Even when tapped, the disabled button only raises a toast, and the intro screen stays
        // open.
        click(minute.findViewById(R.id.mt_bt));
        assertEquals(minute.getString(R.string.minute_not_participation), toast());
        assertFalse(minute.isFinishing());
    }

    @Test
    public void theQuestionnairesCopyOfTheTestScreenEndsOnAConfirmationThatCloses() throws Exception {
        // With catagroy 0, this screen ends on the questionnaire's own finish text.
        Intent intent = intentFor(PerTestStartActivity.class).putExtra("id", 11).putExtra("catagroy", 0);
        final PerTestStartActivity start = open(PerTestStartActivity.class, intent);
        StandInServer.waitFor(() -> "你喜欢怎样复习？".equals(text(start, R.id.mt_num)));
        shadowOf((ListView) start.findViewById(R.id.mt_gr2)).performItemClick(0);
        StandInServer.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        android.app.Dialog done = ShadowDialog.getLatestDialog();
        assertEquals(start.getString(R.string.per_start_finish_questionnaire),
                ((TextView) done.findViewById(R.id.tv_test_resu)).getText().toString());
        assertEquals("确定", ((TextView) done.findViewById(R.id.reg_sure2)).getText().toString());
        assertEquals("A", server.personality().answers("stu1", 11).get("111"));
        assertTrue(server.personality().finished("stu1", 11));
        // Confirming only closes the screen. Unlike the test flow, it starts no result screen.
        done.findViewById(R.id.reg_sure2).performClick();
        assertTrue(start.isFinishing());
        assertNull(shadowOf(start).getNextStartedActivity());
    }
}

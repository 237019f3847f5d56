/*
 * Robolectric tests drive the homework list (StuWrokListActivity_) and a task's answering screen
 * (PracticeActivity_) against a StubServer that is started fresh for each test. They then check
 * both what the screens show and what the server recorded. setUp starts the server, empties
 * FileProvider's root cache and logs in, in that order. openList and openTask build an activity
 * and block until its data or a failure message arrives. button, find, choose and confirm then
 * locate views by text or position and click them, idling the main looper so posted work runs
 * before the next assertion.
 */
package com.ixleto.student.ui.activity.work;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ixleto.common.mvp.model.bean.WorkListBean;
import com.ixleto.common.ui.activity.practice.PracticeAnswerActivity_;
import com.ixleto.common.utils.PhotoUtils;
import com.ixleto.common.widget.statuslayout.StatusLayout;
import com.ixleto.student.R;
import com.ixleto.student.ScreenText;
import com.ixleto.student.StandInServer;
import com.zenmevan.base.AppContext;
import com.zenmevan.util.PrefUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.util.Map;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Homework as the home tab's tile opens it (StuWrokListActivity_, no extras), logged in as the
 * seeded student. The screen is tall so that a page of rows is laid out at once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2400dp")
public class HomeworkTest {

    /**
     * Kept so that tests can read back, through server.homework(), what the student submitted.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        // FileProvider keeps the roots it found in a static cache, which outlives a test's files
        // directory in the shared sandbox.
        java.lang.reflect.Field roots = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        // sCache is a private static field, so it is opened by reflection and read with a null
        // receiver. Clearing it makes FileProvider rebuild its roots against the current test's
        // directories.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // Logging in comes after the server runs and the cache is empty.
        // aRefusedTokenShowsTheLoadFailure replaces the TOKEN preference after this step.
        StandInServer.logIn();
    }

    /**
     * Builds the generated subclass through setup (create, start, resume). It waits until either a
     * row is bound or the status layout carries a message, so it returns for both a loaded and a
     * failed list, and callers assert which one happened.
     */
    private static StuWrokListActivity openList() throws Exception {
        final StuWrokListActivity list = Robolectric.buildActivity(StuWrokListActivity_.class).setup().get();
        StandInServer.waitFor(() -> list.adapter.getItemCount() > 0 || status(list).getMessage() != null);
        return list;
    }

    /**
     * openList and openTask poll this view's message to detect a failed load.
     */
    private static StatusLayout status(Activity activity) {
        return activity.findViewById(R.id.status_layout);
    }

    /** The row button of a task on the list (the row shows while the screen is tall enough). */
    private static TextView button(Activity activity, String taskName) {
        RecyclerView rv = activity.findViewById(R.id.rv_worklist);
        // Only rows the RecyclerView has laid out exist as child views, which is why the class
        // asks for a tall screen; a row further down would not be found.
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView name = rv.getChildAt(i).findViewById(R.id.tv_name);
            if (name != null && name.getText().toString().equals(taskName)) {
                return rv.getChildAt(i).findViewById(R.id.tv_single_handle);
            }
        }
        // Failing with the whole screen text shows which rows were present when the lookup missed.
        throw new AssertionError("no row " + taskName + " in " + ScreenText.of(activity));
    }

    /**
     * A depth-first search that returns the first view of the given type, the root included; a
     * null text matches any such view. A non-null text casts the view to TextView, so text
     * matching only works for TextView types.
     */
    private static <T extends View> T find(View root, Class<T> type, String text) {
        if (type.isInstance(root) && (text == null || ((TextView) root).getText().toString().equals(text))) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Writes a 40 by 30 PNG at the given path, in place of the file a camera, album pick or crop
     * would have left there. PNG is lossless, so the quality of 100 is ignored.
     */
    private static void picture(String path) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Clicks the button labelled buttonText on the most recent dialog, then idles the main looper
     * so the work its click posted finishes before returning. It fails with a NullPointerException
     * when no dialog or no matching button exists.
     */
    private static Dialog confirm(String buttonText) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        find(dialog.getWindow().getDecorView(), Button.class, buttonText).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    /** Taps an option of the choice question in a row of the current group. */
    private static void choose(PracticeActivity task, int row, int option) {
        // Idling first lets the question list lay out, so row and option are child indexes of
        // views already on screen; idling afterwards runs whatever the click posted.
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = task.rv_analysis.getChildAt(row).findViewById(R.id.gv_choice);
        grid.getChildAt(option).findViewById(R.id.cb_check).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks the named row and checks that it started PracticeActivity_. It builds that activity
     * from the very same intent so the activity receives the row's extras, then waits for infoBean
     * or a status message.
     */
    private PracticeActivity openTask(String name) throws Exception {
        StuWrokListActivity list = openList();
        button(list, name).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(PracticeActivity_.class.getName(), intent.getComponent().getClassName());
        final PracticeActivity task = Robolectric.buildActivity(PracticeActivity_.class, intent).setup().get();
        StandInServer.waitFor(() -> task.infoBean != null || status(task).getMessage() != null);
        return task;
    }

    @Test
    public void theListShowsTheClasssHomeworkOfAllSubjectsPinnedFirst() throws Exception {
        StuWrokListActivity list = openList();
        String screen = ScreenText.of(list);
        // ScreenText renders each row's texts as bracketed groups, so this one check covers the
        // name, state and subject of a single row under the all-subjects filter.
        assertTrue(screen, screen.contains("[全部学科] [函数单元练习] [进行中] [数学]"));
        assertEquals("做作业", button(list, "函数单元练习").getText().toString());
        // Tasks that are not pinned come too; one not yet started counts down to its start.
        assertTrue(screen, screen.contains("[第三单元阅读] [未开始] [英语]"));
        assertTrue(button(list, "第三单元阅读").getText().toString().endsWith("后开始"));
        assertTrue(screen, screen.contains("[集合复习] [已截止] [数学]"));
        assertEquals("答案与解析", button(list, "集合复习").getText().toString());
        // Homework only: the class activity of another type is left out.
        assertFalse(screen, screen.contains("数学课堂活动"));
        // Ten rows is one page; the scroll test reaches thirteen only after a second request.
        assertEquals(10, list.adapter.getItemCount());
    }

    @Test
    public void pickingASubjectListsThatSubjectsHomework() throws Exception {
        final StuWrokListActivity list = openList();
        // The spinner shows its options in a popup window, and the ListView inside it is found by
        // type alone.
        list.findViewById(R.id.sb_spinner).performClick();
        ListView options = find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(),
                ListView.class, null);
        assertEquals(4, options.getAdapter().getCount());
        assertEquals("英语", options.getAdapter().getItem(3));
        // Position and id 3 select the fourth option, the one just asserted.
        options.performItemClick(null, 3, 3);
        // A math task vanishing shows that the filtered list arrived; the idle then lets the rows
        // lay out before they are counted.
        StandInServer.waitFor(() -> !ScreenText.of(list).contains("函数单元练习"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(10, list.adapter.getItemCount());
        String screen = ScreenText.of(list);
        assertTrue(screen, screen.contains("[英语] [第三单元阅读]") && screen.contains("[英语词汇练习9]"));
        assertFalse(screen, screen.contains("[数学]") || screen.contains("[语文]"));
    }

    @Test
    @Config(qualifiers = "h470dp")
    public void scrollingToTheEndLoadsTheNextPageAndPullingRefreshesTheFirst() throws Exception {
        final StuWrokListActivity list = openList();
        assertEquals(10, list.adapter.getItemCount());
        // The shorter screen lays out fewer rows, so a large scroll reaches the end and requests
        // the next page: 10 plus 3 gives 13.
        list.rv_worklist.scrollBy(0, 100000);
        StandInServer.waitFor(() -> list.adapter.getItemCount() == 13);
        // The short page ended paging: scrolling on asks for nothing more.
        list.rv_worklist.scrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(13, list.adapter.getItemCount());
        // onRefresh is called directly, as a pull would call it, and reloads only the first page,
        // so the count drops back to 10.
        list.onRefresh();
        StandInServer.waitFor(() -> list.adapter.getItemCount() == 10);
    }

    @Test
    public void aTaskInProgressOpensForAnsweringAndAFinishedOneItsAnswers() throws Exception {
        StuWrokListActivity list = openList();
        // A task in progress starts PracticeActivity_ with its WorkListBean serialized under
        // "bean".
        button(list, "函数单元练习").performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(PracticeActivity_.class.getName(), intent.getComponent().getClassName());
        assertEquals("hw1", ((WorkListBean) intent.getSerializableExtra("bean")).getId());

        // A closed task starts PracticeAnswerActivity_ instead, which is built from that intent to
        // check the answer sheet it loads.
        button(list, "集合复习").performClick();
        intent = shadowOf(list).getNextStartedActivity();
        assertEquals(PracticeAnswerActivity_.class.getName(), intent.getComponent().getClassName());
        final PracticeAnswerActivity_ answers = Robolectric.buildActivity(PracticeAnswerActivity_.class, intent).setup().get();
        StandInServer.waitFor(() -> ScreenText.of(answers).contains("标准答案"));
        assertTrue(ScreenText.of(answers), ScreenText.of(answers).contains("[第1题 单选题\n我的答案：未作答\n标准答案：A]"));
    }

    @Test
    public void aStudentAnswersEveryKindOfQuestionAndSubmits() throws Exception {
        final PracticeActivity task = openTask("函数单元练习");
        // "1/2" means the first of two question groups.
        assertEquals("1/2", task.tv_pos.getText().toString());
        assertEquals("完成", ((TextView) task.findViewById(R.id.tv_title_right)).getText().toString());
        // Group 1's picture is loaded from the stand-in's file store.
        final android.widget.ImageView picture = (android.widget.ImageView) task.findViewById(R.id.iv_item);
        // Polling for a bitmap 96 pixels wide waits until the loaded picture, not just any
        // drawable, is shown.
        StandInServer.waitFor(() -> picture.getDrawable() instanceof android.graphics.drawable.BitmapDrawable
                && ((android.graphics.drawable.BitmapDrawable) picture.getDrawable()).getBitmap().getWidth() == 96);
        // Group 1: a single choice (picking another option replaces the first) and a multiple one.
        choose(task, 0, 0);
        // Row 0 is single choice, so option 0 and then option 1 leaves B. Row 1 keeps both option
        // 0 and option 2 as AC, matching the server assertions below.
        choose(task, 0, 1);
        choose(task, 1, 0);
        choose(task, 1, 2);

        // The arrow moves to group 2: a fill-in and an open question.
        task.findViewById(R.id.iv_toright).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2/2", task.tv_pos.getText().toString());
        ((EditText) task.rv_analysis.getChildAt(0).findViewById(R.id.et_answer)).setText(" 3 ");
        View open = task.rv_analysis.getChildAt(1);
        ((EditText) open.findViewById(R.id.et_answer)).setText("先递减后递增");

        // A photo from the camera, cropped, then uploaded for the open question.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        // With CAMERA granted, the camera icon starts an activity for result. The picture must
        // exist at PhotoUtils.currPicUrl before the result is delivered, and that result in turn
        // starts the crop request.
        open.findViewById(R.id.iv_camara).performClick();
        Intent camera = shadowOf(task).getNextStartedActivityForResult().intent;
        picture(PhotoUtils.currPicUrl);
        shadowOf(task).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = shadowOf(task).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The cropped file is written to currPicCropUrl before the crop result arrives; the photo
        // block shows once that result is handled.
        picture(PhotoUtils.currPicCropUrl);
        shadowOf(task).receiveResult(crop, Activity.RESULT_OK, null);
        StandInServer.waitFor(() -> task.rv_analysis.getChildAt(1).findViewById(R.id.rl_pic).getVisibility() == View.VISIBLE);

        // The title bar's right action asks for confirmation in a dialog before submitting.
        task.findViewById(R.id.ll_right).performClick();
        assertTrue(ScreenText.of(task), find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class,
                "是否提交作业？") != null);
        confirm("确定");
        // The screen finishing marks the end of the submission, after which the server's record is
        // read.
        StandInServer.waitFor(task::isFinishing);

        // Answers come back keyed by question id, each one a JSON object carrying solution and
        // attachmentId.
        Map<String, JSONObject> answers = server.homework().submitted("stu1", "hw1");
        assertEquals("B", answers.get("hw1q1").getString("solution"));
        assertEquals("AC", answers.get("hw1q2").getString("solution"));
        assertEquals("3", answers.get("hw1q3").getString("solution"));
        assertEquals("先递减后递增", answers.get("hw1q4").getString("solution"));
        assertNotNull(answers.get("hw1q4").getString("attachmentId"));

        // A fresh list shows the task as submitted, so its button now opens the answers.
        StuWrokListActivity list = openList();
        assertTrue(ScreenText.of(list), ScreenText.of(list).contains("[函数单元练习] [已提交] [数学]"));
        assertEquals("答案与解析", button(list, "函数单元练习").getText().toString());
    }

    @Test
    public void aRemovedPhotoIsNotSentAndTheServersRefusalIsShown() throws Exception {
        final PracticeActivity task = openTask("函数单元练习");
        task.findViewById(R.id.iv_toright).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With storage read granted, the photo icon opens the album picker for result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        task.rv_analysis.getChildAt(1).findViewById(R.id.iv_photo).performClick();
        Intent album = shadowOf(task).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, album.getAction());
        // The picked file sits in the cache directory and is handed back as a file Uri in the
        // result data; a crop request follows, as with the camera.
        String picked = RuntimeEnvironment.getApplication().getCacheDir() + "/picked.png";
        picture(picked);
        shadowOf(task).receiveResult(album, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(new java.io.File(picked))));
        Intent crop = shadowOf(task).getNextStartedActivityForResult().intent;
        picture(PhotoUtils.currPicCropUrl);
        shadowOf(task).receiveResult(crop, Activity.RESULT_OK, null);
        StandInServer.waitFor(() -> task.rv_analysis.getChildAt(1).findViewById(R.id.rl_pic).getVisibility() == View.VISIBLE);
        // iv_del removes the cropped photo and hides its block, so the submission carries no
        // attachmentId.
        task.rv_analysis.getChildAt(1).findViewById(R.id.iv_del).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, task.rv_analysis.getChildAt(1).findViewById(R.id.rl_pic).getVisibility());

        task.findViewById(R.id.ll_right).performClick();
        confirm("确定");
        StandInServer.waitFor(task::isFinishing);
        assertEquals(null, server.homework().submitted("stu1", "hw1").get("hw1q4").getString("attachmentId"));

        // The task is submitted now: a second submission is refused with the server's message.
        PracticeActivity again = Robolectric.buildActivity(PracticeActivity_.class, task.getIntent()).setup().get();
        StandInServer.waitFor(() -> again.infoBean != null);
        again.findViewById(R.id.ll_right).performClick();
        confirm("确定");
        StandInServer.waitFor(() -> "作业已提交，不能重复提交".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
    }

    @Test
    public void aRefusedTokenShowsTheLoadFailure() throws Exception {
        // The stale token makes the list fail. openList still returns because it also waits for a
        // status message, and the content area stays hidden.
        PrefUtils.putString(AppContext.getContext(), "TOKEN", "stale-token");
        StuWrokListActivity list = openList();
        assertEquals("登录已过期，请重新登录", status(list).getMessage());
        assertEquals(View.GONE, list.findViewById(R.id.rl_content).getVisibility());
    }
}

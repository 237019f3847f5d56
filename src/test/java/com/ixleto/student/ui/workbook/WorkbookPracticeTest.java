/*
 * Robolectric tests for the workbook tab and the assignment screen, each run against StandInServer
 * after logging in. The tab is hosted in a bare FragmentActivity and switches its content between
 * the assignment list and the wrong book, also on a local broadcast, and it must drop its
 * broadcast receiver when the host is destroyed. PracticeWorkBookActivity is opened with an
 * assignment id, answered through a pager of question lists, and given photos by delivering its
 * activity results by hand. The photo tests cover a page change during the upload and the screen
 * being made again between the album and the crop. Afterwards the tests check the answers, files
 * and finished flags the server stored.
 */
package com.ixleto.student.ui.workbook;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.DataSetObserver;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixleto.common.widget.nicespinner.NiceSpinnerBlack;
import com.ixleto.student.R;
import com.ixleto.student.ScreenText;
import com.ixleto.student.StandInServer;
import com.ixleto.student.ui.fragment.WorkBookTabFragment;
import com.soundcloud.android.crop.Crop;
import com.zenmevan.widgets.pull_refresh.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import stub.server.StubServer;

import static com.ixleto.student.ui.workbook.OlderScreens.nextStarted;
import static com.ixleto.student.ui.workbook.OlderScreens.pick;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The assignments: listed per subject in the workbook tab, done with choices, completions and a cropped
 * photo uploaded to the file store, then submitted and marked finished.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkbookPracticeTest {

    /**
     * Read after each flow to check the files and answers the app sent.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        StandInServer.logIn();
    }

    /**
     * The adapter builds the row with no view to recycle, so a row can be checked whatever
     * children the list holds.
     */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * Opens the assignment with the same extra the tab sends, and returns only once the
     * total-pages text is filled, which shows the questions have loaded. Tests that need the
     * screen earlier, or its controller, build it themselves.
     */
    private static PracticeWorkBookActivity openAssignment(String id) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PracticeWorkBookActivity.class);
        intent.putExtra("arg_assignment_id", id);
        final PracticeWorkBookActivity screen = Robolectric.buildActivity(PracticeWorkBookActivity.class, intent).setup().get();
        StandInServer.waitFor(() -> !OlderScreens.text(screen, R.id.tv_total_img).isEmpty());
        return screen;
    }

    @Test
    public void theWorkbookTabListsAssignmentsPerSubjectAndSwitchesToTheWrongBook() throws Exception {
        // The tab needs a FragmentActivity host. commitNow attaches it at once, so its view exists
        // before the looper is idled.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WorkBookTabFragment tab = WorkBookTabFragment.newInstance(1, false);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        final ViewGroup content = (ViewGroup) tab.getView().findViewById(R.id.fl_tab_content);
        // The content frame must hold exactly one child, with the assignment list showing 2 items,
        // so a swap that is still under way is not counted as done.
        StandInServer.waitFor(() -> content.getChildCount() == 1
                && content.findViewById(R.id.lv_work_book) != null
                && ((PullToRefreshListView) content.findViewById(R.id.lv_work_book)).getRefreshableView().getAdapter().getCount() == 2);
        System.out.println(ScreenText.of(host));

        // Picking subject position 3 narrows the list to one assignment. Clicking that row must
        // open it by the id as2.
        pick((NiceSpinnerBlack) tab.getView().findViewById(R.id.csp_subject), 3);
        StandInServer.waitFor(() -> content.getChildCount() == 1
                && ((PullToRefreshListView) content.findViewById(R.id.lv_work_book)).getRefreshableView().getAdapter().getCount() == 1);
        ListView assignments = ((PullToRefreshListView) content.findViewById(R.id.lv_work_book)).getRefreshableView();
        assertEquals("English Unit 3", ((android.widget.TextView) row(assignments, 0).findViewById(R.id.tv_work_book_name)).getText().toString());
        shadowOf(assignments).performItemClick(0);
        Intent open = nextStarted();
        assertEquals(PracticeWorkBookActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("as2", open.getStringExtra("arg_assignment_id"));

        // Switching to the wrong book shows the exercise button at once, while the wrong-book list
        // fills to 10 later. The button must start MakePracticeActivity with wrongType "1".
        tab.getView().findViewById(R.id.rb_wrong_book).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.tv_exercise).getVisibility());
        StandInServer.waitFor(() -> content.findViewById(R.id.lv_work_book_wrong) != null
                && ((PullToRefreshListView) content.findViewById(R.id.lv_work_book_wrong)).getRefreshableView().getAdapter().getCount() == 10);
        tab.getView().findViewById(R.id.tv_exercise).performClick();
        Intent practice = nextStarted();
        assertEquals(MakePracticeActivity.class.getName(), practice.getComponent().getClassName());
        assertEquals("1", practice.getStringExtra("wrongType"));
    }

    @Test
    public void aLeftWrongBookIsQuietTheSwitchWaitsOutTheBackgroundAndTheReceiverGoesWithTheTab() throws Exception {
        // The controller is kept so the host can later be paused, stopped, restarted and
        // destroyed.
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity host = controller.get();
        // The count is taken before the tab is added. Receivers left by earlier tests are then
        // already included, and the final check compares only this tab's effect.
        int receivers = receiversOf("ACTION_CHANGE_WORKBOOK_FRAGMENT");
        WorkBookTabFragment tab = WorkBookTabFragment.newInstance(1, false);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        // The wrong book is left before its list comes back.
        tab.getView().findViewById(R.id.rb_wrong_book).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The wrong book is left while its list is still loading. The assignment list must still
        // end up showing its 2 items, so the late wrong-book reply must not replace the content
        // now shown.
        tab.getView().findViewById(R.id.rb_workbook).performClick();
        final ViewGroup content = (ViewGroup) tab.getView().findViewById(R.id.fl_tab_content);
        StandInServer.waitFor(() -> content.findViewById(R.id.lv_work_book) != null
                && ((PullToRefreshListView) content.findViewById(R.id.lv_work_book)).getRefreshableView().getAdapter().getCount() == 2);
        // The half-second sleep gives the wrong-book reply, which arrives off the main thread,
        // time to come in. The idle then runs whatever that reply posted, so the test covers a
        // reply arriving after the switch back.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();

        // The broadcast is sent while the host is stopped with its state saved, when a fragment
        // transaction would throw IllegalStateException. After start and resume, the tab must have
        // moved to the wrong book, as the visible exercise button shows.
        Intent toWrongBook = new Intent("ACTION_CHANGE_WORKBOOK_FRAGMENT");
        controller.pause().saveInstanceState(new Bundle()).stop();
        LocalBroadcastManager.getInstance(host).sendBroadcast(toWrongBook);
        shadowOf(Looper.getMainLooper()).idle();
        controller.start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.tv_exercise).getVisibility());

        // After destroy, the count must be back to its value from before the tab was added, so the
        // tab must have unregistered its receiver.
        controller.pause().stop().destroy();
        assertEquals(receivers, receiversOf("ACTION_CHANGE_WORKBOOK_FRAGMENT"));
    }

    /** How many receivers the app's local broadcasts hold for the action (tabs of other tests included). */
    @SuppressWarnings("unchecked")
    private static int receiversOf(String action) throws Exception {
        // mActions is a private LocalBroadcastManager field that maps each action to a list of
        // receiver records. Reading it by reflection ties this helper to that field name.
        Field field = LocalBroadcastManager.class.getDeclaredField("mActions");
        field.setAccessible(true);
        List<?> records = ((Map<String, List<?>>) field.get(LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()))).get(action);
        // An action with no registered receiver has no entry, and counts as 0.
        return records == null ? 0 : records.size();
    }

    @Test
    public void anAssignmentIsAnsweredWithAChoiceACompletionAndAPhotoThenSubmitted() throws Exception {
        // Assignment as1 has two pages. Page 1 holds the choice aq1 in row 0 and the completion
        // aq2 in row 1, and page 2 holds the photo question aq3.
        final PracticeWorkBookActivity screen = openAssignment("as1");
        System.out.println(ScreenText.of(screen));
        assertEquals("函数练习一", OlderScreens.text(screen, R.id.tv_question_title));
        assertEquals("2", OlderScreens.text(screen, R.id.tv_total_img));

        ListView questions = (ListView) screen.findViewById(R.id.lv_pop_list);
        GridView options = (GridView) row(questions, 0).findViewById(R.id.hlv_choice);
        ((CheckBox) options.getAdapter().getView(1, null, options).findViewById(R.id.tv_select_option)).setChecked(true);
        ((EditText) row(questions, 1).findViewById(R.id.et_completion)).setText("5");

        ((ViewPager) screen.findViewById(R.id.viewpager)).setCurrentItem(1);
        // The question list is looked up again after the page change, and the current-page text
        // must read 2.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2", OlderScreens.text(screen, R.id.tv_current_img));
        ListView page2 = (ListView) screen.findViewById(R.id.lv_pop_list);
        // The one-element array lets the anonymous observer set a flag that the waiting lambda
        // reads. The adapter reports a change once the uploaded photo is added to the question.
        final boolean[] shown = new boolean[1];
        page2.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                shown[0] = true;
            }
        });
        // The album click starts the picker for a result. The test writes a small file and returns
        // its Uri, and the screen must then start the crop with that Uri as data and an output Uri
        // in EXTRA_OUTPUT.
        row(page2, 0).findViewById(R.id.iv_album).performClick();
        Intent pickIntent = shadowOf(screen).getNextStartedActivityForResult().intent;
        File picked = new File(screen.getCacheDir(), "album.jpg");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            out.write("picked".getBytes(StandardCharsets.UTF_8));
        }
        shadowOf(screen).receiveResult(pickIntent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent cropIntent = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Uri.fromFile(picked), cropIntent.getData());
        Uri cropped = cropIntent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        byte[] photo = "a cropped photo".getBytes(StandardCharsets.UTF_8);
        // The test writes the cropped bytes to the output path itself, standing in for the crop
        // screen. Those exact bytes must reach the server's file store under "res/" plus the file
        // name.
        try (FileOutputStream out = new FileOutputStream(cropped.getPath())) {
            out.write(photo);
        }
        shadowOf(screen).receiveResult(cropIntent, Activity.RESULT_OK, new Intent());
        StandInServer.waitFor(() -> shown[0]);
        String key = "res/" + new File(cropped.getPath()).getName();
        assertArrayEquals(photo, server.files().get(key));

        // Submitting finishes the screen with the success toast. Option index 1 must be stored as
        // solution B, aq2 must have result "1", and aq3's first answer resource must carry the
        // photo key. The server must also mark as1 finished.
        screen.findViewById(R.id.my_action_bar_right_text).performClick();
        StandInServer.waitFor(screen::isFinishing);
        assertEquals(screen.getString(R.string.submitted_successfully), ShadowToast.getTextOfLatestToast());
        assertEquals("B", JSON.parseObject(server.wrongBook().assignmentAnswer("aq1")).getString("solution"));
        assertEquals("1", JSON.parseObject(server.wrongBook().assignmentAnswer("aq2")).getString("result"));
        JSONObject essay = JSON.parseObject(server.wrongBook().assignmentAnswer("aq3"));
        assertEquals(key, essay.getJSONArray("answerResources").getJSONObject(0).getString("url"));
        assertTrue(server.wrongBook().assignmentFinished("as1"));

        // Opened again, it shows the answers given.
        PracticeWorkBookActivity again = openAssignment("as1");
        // Opening as1 again reads the stored answers back, so option index 1 must show as checked.
        ListView againQuestions = (ListView) again.findViewById(R.id.lv_pop_list);
        GridView againOptions = (GridView) row(againQuestions, 0).findViewById(R.id.hlv_choice);
        assertTrue(((CheckBox) againOptions.getAdapter().getView(1, null, againOptions).findViewById(R.id.tv_select_option)).isChecked());
    }

    @Test
    public void aPhotoGoesToItsQuestionWhenThePageChangesDuringTheUpload() throws Exception {
        // This runs the same album and crop flow on page 2, but the pager returns to page 1 before
        // the upload ends. The photo must still be saved under aq3, not under the question now in
        // view.
        PracticeWorkBookActivity screen = openAssignment("as1");
        ((ViewPager) screen.findViewById(R.id.viewpager)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        row((ListView) screen.findViewById(R.id.lv_pop_list), 0).findViewById(R.id.iv_album).performClick();
        Intent pickIntent = shadowOf(screen).getNextStartedActivityForResult().intent;
        File picked = new File(screen.getCacheDir(), "album.jpg");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            out.write("picked".getBytes(StandardCharsets.UTF_8));
        }
        shadowOf(screen).receiveResult(pickIntent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent cropIntent = shadowOf(screen).getNextStartedActivityForResult().intent;
        Uri cropped = cropIntent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream out = new FileOutputStream(cropped.getPath())) {
            out.write("a cropped photo".getBytes(StandardCharsets.UTF_8));
        }
        shadowOf(screen).receiveResult(cropIntent, Activity.RESULT_OK, new Intent());
        // Back to the first page while the photo uploads.
        ((ViewPager) screen.findViewById(R.id.viewpager)).setCurrentItem(0);
        // The observer watches the adapter of the list now in view, and the wait ends when that
        // list changes after the upload.
        final boolean[] shown = new boolean[1];
        ((ListView) screen.findViewById(R.id.lv_pop_list)).getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                shown[0] = true;
            }
        });
        StandInServer.waitFor(() -> shown[0]);
        screen.findViewById(R.id.my_action_bar_right_text).performClick();
        StandInServer.waitFor(screen::isFinishing);
        assertTrue(server.wrongBook().assignmentAnswer("aq3").contains("res/" + new File(cropped.getPath()).getName()));
    }

    @Test
    public void aPhotoReachesItsQuestionWhenTheScreenIsMadeAgainBehindTheAlbumAndTheCrop() throws Exception {
        // The controller is kept so the activity can be recreated. made holds the current
        // instance, so the lambdas always read the newest one.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PracticeWorkBookActivity.class);
        intent.putExtra("arg_assignment_id", "as1");
        ActivityController<PracticeWorkBookActivity> controller = Robolectric.buildActivity(PracticeWorkBookActivity.class, intent).setup();
        final PracticeWorkBookActivity[] made = {controller.get()};
        StandInServer.waitFor(() -> !OlderScreens.text(made[0], R.id.tv_total_img).isEmpty());
        ((ViewPager) made[0].findViewById(R.id.viewpager)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        row((ListView) made[0].findViewById(R.id.lv_pop_list), 0).findViewById(R.id.iv_album).performClick();
        // Made again (as on a turn) while the album, then the crop, is in front.
        made[0] = controller.recreate().get();
        // The recreated screen must come back on page 2, with question 3 in its first row.
        StandInServer.waitFor(() -> !OlderScreens.text(made[0], R.id.tv_total_img).isEmpty());
        View shownRow = row((ListView) made[0].findViewById(R.id.lv_pop_list), 0);
        assertEquals("第3题：", ((android.widget.TextView) shownRow.findViewById(R.id.tv_question_number)).getText().toString());
        File picked = new File(made[0].getCacheDir(), "album.jpg");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            out.write("picked".getBytes(StandardCharsets.UTF_8));
        }
        // The album result is delivered to the new instance by request code alone. The screen must
        // therefore keep across the recreation which question asked for the photo.
        shadowOf(made[0]).callOnActivityResult(Crop.REQUEST_PICK, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Uri photo = shadowOf(made[0]).getNextStartedActivityForResult().intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream out = new FileOutputStream(photo.getPath())) {
            out.write("a photo".getBytes(StandardCharsets.UTF_8));
        }
        // The screen is recreated again while the crop is in front. The crop result then has to
        // find the output file and question chosen by the earlier instance, and the photo must end
        // up in aq3's answer.
        made[0] = controller.recreate().get();
        StandInServer.waitFor(() -> !OlderScreens.text(made[0], R.id.tv_total_img).isEmpty());
        final boolean[] shown = new boolean[1];
        ((ListView) made[0].findViewById(R.id.lv_pop_list)).getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                shown[0] = true;
            }
        });
        shadowOf(made[0]).callOnActivityResult(Crop.REQUEST_CROP, Activity.RESULT_OK, new Intent());
        StandInServer.waitFor(() -> shown[0]);
        made[0].findViewById(R.id.my_action_bar_right_text).performClick();
        StandInServer.waitFor(made[0]::isFinishing);
        assertTrue(server.wrongBook().assignmentAnswer("aq3").contains("res/" + new File(photo.getPath()).getName()));
    }

    @Test
    public void doneOrYesOnLeavingWithoutTheQuestionsIsNoCrash() throws Exception {
        // as0 is built without waiting for its questions. Submitting, then pressing back and
        // confirming, must neither crash nor finish the screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PracticeWorkBookActivity.class);
        intent.putExtra("arg_assignment_id", "as0");
        PracticeWorkBookActivity screen = Robolectric.buildActivity(PracticeWorkBookActivity.class, intent).setup().get();
        screen.findViewById(R.id.my_action_bar_right_text).performClick();
        screen.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.isFinishing());
    }

    @Test
    public void leavingWithoutSubmittingSavesNothingAndTheCameraNeedsItsPermission() throws Exception {
        // On page 2, the camera button first asks for the CAMERA permission.
        PracticeWorkBookActivity screen = openAssignment("as1");
        ((ViewPager) screen.findViewById(R.id.viewpager)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        View answerRow = row((ListView) screen.findViewById(R.id.lv_pop_list), 0);
        answerRow.findViewById(R.id.iv_camera).performClick();
        assertEquals(Manifest.permission.CAMERA, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
        // This drains the start recorded so far, so the null check below sees only what the denial
        // starts, which must be nothing.
        shadowOf(screen).getNextStartedActivityForResult();
        screen.onRequestPermissionsResult(shadowOf(screen).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(screen.getString(R.string.no_camera_permission), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivityForResult());

        // With the permission granted, the same click must start the image-capture intent
        // directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        answerRow.findViewById(R.id.iv_camera).performClick();
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());

        // Back asks whether to submit, and the negative button leaves without sending. aq1 must
        // then have no answer, and as1 must stay unfinished.
        screen.onBackPressed();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否提交作业？", shadowOf(ask).getTitle().toString());
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
        assertNull(server.wrongBook().assignmentAnswer("aq1"));
        assertFalse(server.wrongBook().assignmentFinished("as1"));
    }
}

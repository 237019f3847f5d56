/*
 * Drives the super-student screens end to end under Robolectric: each test logs in against a local
 * server, builds activities from intents, clicks views, runs the main looper so posted work and
 * started activities show up, and then checks both the views and the server's stored state. The
 * helpers chain together: openHome walks from the show screen to the home activity, page finds a
 * subject fragment, list and rows read its recycler, and row scrolls to and fetches one child
 * view. Tests share the server started in setUp, plus static toast, dialog and media player state,
 * which some tests reset before relying on it.
 */
package com.ixleto.student.ui.activity.superstudent;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import cn.belmeria.android.base.net.ApiConstants;

import com.ixleto.common.mvp.model.bean.superstudent.IsXbStuBean;
import com.ixleto.common.mvp.model.bean.superstudent.XbSubjectListBean;
import com.ixleto.common.ui.activity.HistoryTestActivity_;
import com.ixleto.common.utils.MediaPlayerManager;
import com.ixleto.common.widget.MyRadioGroup;
import com.ixleto.common.widget.RhRecyclerView;
import com.ixleto.student.R;
import com.ixleto.student.StandInServer;
import com.ixleto.student.mvp.model.bean.PublishTopicFirstBean;
import com.ixleto.student.service.SxtStudentIntentService;
import com.igexin.sdk.GTIntentService;
import com.ixleto.student.ui.fragment.SuperStudentHomeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import tv.danmaku.ijk.media.player.widget.GiraffePlayerActivity;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The super-student (学霸) screens against the stand-in server, after logging in.
 */
@RunWith(RobolectricTestRunner.class)
public class SuperStudentTest {

    /**
     * Set fresh in every setUp; tests read posts, reports and uploaded files from it to confirm
     * what the app actually sent.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        // Recorded toasts are cleared so that getTextOfLatestToast only ever sees toasts raised by
        // the current test.
        ShadowToast.reset();
        // Every test runs as the logged-in student; the like test expects the server to list this
        // student as "stu1" among a post's likers.
        StandInServer.logIn();
    }

    /** What the home tile and the push hand on: the exam in which the student is a super student. */
    private static IsXbStuBean exam1() {
        IsXbStuBean bean = new IsXbStuBean();
        bean.setIsXbsStudent(true);
        // Later tests copy this bean and swap the exam id to exam0 or exam9 to get the server's
        // other answers for the same screens.
        bean.setExamId("exam1");
        bean.setExamName("2019届高三第一次模拟考试");
        bean.setTopicId("xbt1");
        return bean;
    }

    private static Intent next(Activity activity) {
        // Clicks may post their startActivity to the main looper, so it is drained first;
        // getNextStartedActivity removes the intent it returns, so each call yields the following
        // start.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String title(Activity activity) {
        // Every screen here puts its title in the shared tv_title_center view, and the cast
        // assumes that view is a TextView.
        return ((TextView) activity.findViewById(R.id.tv_title_center)).getText().toString();
    }

    /** Opens the super-student home the way the "成为学霸" screen does. */
    private SuperStudentHomeActivity_ openHome() throws Exception {
        // The show screen receives exam1 under "bean", just as the push notification in the last
        // test hands it over, and setup takes it through to resumed.
        ShowSuperStuActivity_ show = Robolectric.buildActivity(ShowSuperStuActivity_.class,
                new Intent(RuntimeEnvironment.getApplication(), ShowSuperStuActivity_.class).putExtra("bean", exam1()))
                .setup().get();
        show.findViewById(R.id.bt_xb).performClick();
        // The intent the show screen started carries the bean and isShow, so the home is built
        // exactly as the app would launch it.
        Intent intent = next(show);
        SuperStudentHomeActivity_ home = Robolectric.buildActivity(SuperStudentHomeActivity_.class, intent).setup().get();
        // Waiting here lets callers use page(home, 0) and its rows straight away, with no race
        // against the first subject's load.
        StandInServer.waitFor(() -> page(home, 0) != null && rows(page(home, 0)) > 0);
        return home;
    }

    /**
     * Index means tab position: each SuperStudentHomeFragment's serializable "bean" argument id is
     * compared with home.list at that index, so the fragment manager's own ordering never matters.
     * Null means no fragment matches yet, which waiting callers treat as "not loaded"; an index
     * past the end of home.list throws instead.
     */
    private static SuperStudentHomeFragment page(SuperStudentHomeActivity home, int index) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SuperStudentHomeFragment && fragment.getArguments() != null
                    && home.list.get(index).getId().equals(((XbSubjectListBean) fragment.getArguments().getSerializable("bean")).getId())) {
                return (SuperStudentHomeFragment) fragment;
            }
        }
        return null;
    }

    private static RhRecyclerView list(Fragment fragment) {
        // Needs a fragment whose view exists; rows checks for that before calling this.
        return (RhRecyclerView) fragment.getView().findViewById(R.id.rv_sslist);
    }

    private static int rows(Fragment fragment) {
        // A fragment with no view counts as zero rows, so waits keep going while the view is being
        // made; a null fragment would still throw, which is why callers check page(...) first.
        return fragment.getView() == null ? 0 : list(fragment).getAdapter().getItemCount();
    }

    private static View row(RhRecyclerView list, int position, int id) {
        // findViewHolderForAdapterPosition only finds rows that are laid out, so the list scrolls
        // there and the looper is idled to run the layout; a row that is still unbound makes the
        // next line throw.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void becomingASuperStudentShowsTheExamAndEntersItsHome() throws Exception {
        ShowSuperStuActivity_ show = Robolectric.buildActivity(ShowSuperStuActivity_.class,
                new Intent(RuntimeEnvironment.getApplication(), ShowSuperStuActivity_.class).putExtra("bean", exam1()))
                .setup().get();
        assertEquals("成为学霸", title(show));
        // The exam name from the bean is wrapped in quotes inside the sentence.
        assertEquals("在\"2019届高三第一次模拟考试\"中", ((TextView) show.findViewById(R.id.tv_test_name)).getText().toString());
        show.findViewById(R.id.bt_xb).performClick();
        Intent home = next(show);
        assertEquals(SuperStudentHomeActivity_.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("isShow", false));
        // The show screen finishes itself once it has started the home, so going back skips it.
        assertTrue(show.isFinishing());
    }

    @Test
    public void theHomeHasATabAndPagedPostsPerSubject() throws Exception {
        SuperStudentHomeActivity_ home = openHome();
        assertEquals("2019届高三第一次模拟考试", title(home));
        assertEquals(View.VISIBLE, home.findViewById(R.id.iv_add).getVisibility());
        MyRadioGroup tabs = (MyRadioGroup) home.findViewById(R.id.rg_class);
        // Three tabs, of which child 1 is maths; the first subject's page holds exactly one post.
        assertEquals(3, tabs.getChildCount());
        assertEquals("数学", ((TextView) tabs.getChildAt(1)).getText().toString());
        assertEquals(1, rows(page(home, 0)));

        tabs.getChildAt(1).performClick();
        // 11 counts the footer: ten posts plus the "load more" item, which is why isFooterShown
        // holds on the next line.
        StandInServer.waitFor(() -> page(home, 1) != null && rows(page(home, 1)) == 11);
        RhRecyclerView maths = list(page(home, 1));
        assertTrue(isFooterShown(maths));
        // A very large scroll reaches the end of the list, and that triggers loading the next
        // page.
        maths.scrollBy(0, 100000);
        // The count is still 11 but the last item is no longer the footer, so the second page
        // added exactly one post in the footer's place: 10 + 1 = 11 with nothing more to load.
        StandInServer.waitFor(() -> maths.getAdapter().getItemCount() == 11 && !isFooterShown(maths));
        assertEquals(11, maths.getAdapter().getItemCount());
    }

    /** Whether the list ends in its "load more" footer (more pages to come). */
    private static boolean isFooterShown(RhRecyclerView list) {
        int count = list.getAdapter().getItemCount();
        // The footer is recognised by the adapter's view type for its last item, compared with a
        // fixed value; an empty list always counts as having no footer.
        return count > 0 && list.getAdapter().getItemViewType(count - 1) == Integer.MIN_VALUE + 1;
    }

    @Test
    public void aPastExamPickedInTheHistoryReloadsTheHomeForIt() throws Exception {
        SuperStudentHomeActivity_ home = openHome();
        // ll_right in the home's title bar opens the list of past exams.
        home.findViewById(R.id.ll_right).performClick();
        Intent history = next(home);
        assertEquals(HistoryTestActivity_.class.getName(), history.getComponent().getClassName());

        HistoryTestActivity_ tests = Robolectric.buildActivity(HistoryTestActivity_.class, history).setup().get();
        ListView exams = (ListView) tests.findViewById(R.id.lv_history);
        StandInServer.waitFor(() -> exams.getAdapter().getCount() == 2);
        // Position 1 is the second of the two past exams returned by the server.
        shadowOf(exams).performItemClick(1);
        assertTrue(tests.isFinishing());
        // The history screen finishes itself with result code 1005, which the home must accept for
        // the switch to take effect.
        assertEquals(1005, shadowOf(tests).getResultCode());

        // Robolectric pairs the result with the history intent the home started, so the home's
        // onActivityResult runs with that request and the picked exam.
        shadowOf(home).receiveResult(history, shadowOf(tests).getResultCode(), shadowOf(tests).getResultIntent());
        assertEquals("高三上学期期中考试", title(home));
        // For the picked exam the add button is hidden, and only two subject tabs load.
        assertEquals(View.GONE, home.findViewById(R.id.iv_add).getVisibility());
        StandInServer.waitFor(() -> ((MyRadioGroup) home.findViewById(R.id.rg_class)).getChildCount() == 2
                && page(home, 0) != null && rows(page(home, 0)) == 1);
    }

    @Test
    public void aPostIsLikedUnlikedSharedAndReportedOnce() throws Exception {
        SuperStudentHomeActivity_ home = openHome();
        SuperStudentHomeFragment chinese = page(home, 0);
        RhRecyclerView posts = list(chinese);
        // The first Chinese post starts with one like from someone else, so the count goes 1, then
        // 2, then back to 1, and the server's praisedBy list is checked after each tap.
        assertEquals("1", ((TextView) row(posts, 0, R.id.tv_agree_num)).getText().toString());

        row(posts, 0, R.id.ll_agree).performClick();
        StandInServer.waitFor(() -> "2".equals(((TextView) row(posts, 0, R.id.tv_agree_num)).getText().toString()));
        assertTrue(server.superStudent().post("p1").getJSONArray("praisedBy").contains("stu1"));
        row(posts, 0, R.id.ll_agree).performClick();
        StandInServer.waitFor(() -> "1".equals(((TextView) row(posts, 0, R.id.tv_agree_num)).getText().toString()));
        assertFalse(server.superStudent().post("p1").getJSONArray("praisedBy").contains("stu1"));

        // A cancelled share tells nobody; a completed one is counted by the server.
        row(posts, 0, R.id.ll_share).performClick();
        // The negative button cancels the share dialog: a toast appears, but the server's share
        // count stays at its starting 1.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("分享取消", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.superStudent().post("p1").getIntValue("shares"));
        row(posts, 0, R.id.ll_share).performClick();
        // The positive button completes the share, and the count on both the row and the server
        // moves from 1 to 2.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        StandInServer.waitFor(() -> "2".equals(((TextView) row(posts, 0, R.id.tv_share_num)).getText().toString()));
        assertEquals(2, server.superStudent().post("p1").getIntValue("shares"));

        row(posts, 0, R.id.ll_report).performClick();
        // clickOnItem(1) picks the second reason in the report list, which the server stores as
        // the report's content.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        StandInServer.waitFor(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("色情低俗", server.superStudent().reportsOf("p1").get(0).getString("content"));
        // Dialogs are reset so that the null check below proves the second tap opened no dialog at
        // all, rather than finding the old one.
        ShadowAlertDialog.reset();
        row(posts, 0, R.id.ll_report).performClick();
        assertEquals("已举报", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(1, server.superStudent().reportsOf("p1").size());
    }

    @Test
    public void aPublishedVideoAppearsInItsSubjectAndInMyPosts() throws Exception {
        SuperStudentHomeActivity_ home = openHome();
        home.findViewById(R.id.iv_add).performClick();
        PublishTopicFirstActivity_ first = Robolectric.buildActivity(PublishTopicFirstActivity_.class, next(home)).setup().get();
        assertEquals("考试：2019届高三第一次模拟考试", ((TextView) first.findViewById(R.id.tv_test_name)).getText().toString());
        first.findViewById(R.id.bt_next).performClick();
        // Next is refused until a subject is checked.
        assertEquals("请选择科目", ShadowToast.getTextOfLatestToast());
        GridView subjects = (GridView) first.findViewById(R.id.gv_subject);
        // getView with a null convertView inflates a fresh item, separate from the one the grid
        // shows, so the test relies on its checkbox click updating the shared selection state.
        subjects.getAdapter().getView(1, null, subjects).findViewById(R.id.cb_check).performClick();
        first.findViewById(R.id.bt_next).performClick();

        PublishTopicSecondActivity_ second = Robolectric.buildActivity(PublishTopicSecondActivity_.class, next(first)).setup().get();
        assertEquals("我是数学学霸：", ((TextView) second.findViewById(R.id.tv_xb)).getText().toString());
        second.findViewById(R.id.ll_right).performClick();
        // Publishing with no recording or video is refused.
        assertEquals("资源不能为空", ShadowToast.getTextOfLatestToast());

        Application app = RuntimeEnvironment.getApplication();
        // A recording first, then a video in its place.
        shadowOf(app).grantPermissions(android.Manifest.permission.RECORD_AUDIO,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        second.findViewById(R.id.ll_audio).performClick();
        View record = second.findViewById(R.id.btn_audio_record);
        // The button records while it is held down: 5200 ms of looper time pass between down and
        // up.
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5200));
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        // 5200 ms shows as "00:05", since the length is shown in whole seconds.
        assertEquals("00:05", ((TextView) second.findViewById(R.id.tv_length)).getText().toString());
        // Storage must report mounted before the video button will start a picker.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        second.findViewById(R.id.ll_video).performClick();
        Intent pick = next(second);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File video = new File(app.getCacheDir(), "solving.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            // 4096 zero bytes stand in for the picked video's contents, enough for the app to
            // compress and upload a file.
            out.write(new byte[4096]);
        }
        // Picking the video replaces the recording, and the video preview appears.
        shadowOf(second).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        assertEquals(View.VISIBLE, second.findViewById(R.id.rl_video).getVisibility());

        second.findViewById(R.id.ll_right).performClick();
        StandInServer.waitFor(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
        Intent back = next(second);
        assertEquals(SuperStudentHomeActivity_.class.getName(), back.getComponent().getClassName());
        // The home is restarted with SINGLE_TOP, so the existing home instance receives the intent
        // and reloads instead of a new home being stacked on top.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0);

        // The maths page reloads and shows the new post first; it is a video stored in the file store.
        StandInServer.waitFor(() -> page(home, 1) != null && rows(page(home, 1)) == 11
                && "视频".equals(((TextView) row(list(page(home, 1)), 0, R.id.tv_kind)).getText().toString()));
        RhRecyclerView maths = list(page(home, 1));
        assertEquals("张明", ((TextView) row(maths, 0, R.id.tv_user_name)).getText().toString());
        String url = server.superStudent().post("p113").getString("url");
        // The server stored fileType 3 and playTime 0 for the new post, so the 5-second recording
        // it replaced was not sent.
        assertEquals(3, server.superStudent().post("p113").getIntValue("fileType"));
        assertEquals(0, server.superStudent().post("p113").getIntValue("playTime"));
        // The post's url must name a file the upload put in the server's file store.
        assertNotNull(server.files().get(url));

        // My posts need no extras: the list comes from the logged-in student.
        MyXbListActivity_ mine = Robolectric.buildActivity(MyXbListActivity_.class).setup().get();
        RhRecyclerView own = (RhRecyclerView) mine.findViewById(R.id.rv_sslist);
        StandInServer.waitFor(() -> own.getAdapter().getItemCount() == 11);
        assertEquals("我的学霸说", title(mine));
        assertEquals("视频", ((TextView) row(own, 0, R.id.tv_kind)).getText().toString());
        // Report is hidden on the student's own posts.
        assertEquals(View.GONE, row(own, 0, R.id.ll_report).getVisibility());
        own.scrollBy(0, 100000);
        // 11 is ten posts plus the footer; after loading more, 13 rows with no footer means the
        // student has 13 posts in all.
        StandInServer.waitFor(() -> own.getAdapter().getItemCount() == 13 && !isFooterShown(own));
    }

    @Test
    public void aSubjectPageWhoseViewIsMadeAgainLoadsAgain() throws Exception {
        SuperStudentHomeActivity_ home = openHome();
        SuperStudentHomeFragment first = page(home, 0);
        // Detaching and then attaching with commitNow destroys and recreates the fragment's view
        // synchronously, so rows reads the new view, which has to fetch its posts again.
        home.getSupportFragmentManager().beginTransaction().detach(first).commitNow();
        home.getSupportFragmentManager().beginTransaction().attach(first).commitNow();
        StandInServer.waitFor(() -> rows(first) > 0);
    }

    @Test
    public void leavingThePublishScreenWhileTheVideoIsCompressedIsQuiet() throws Exception {
        // Only the subject id is set; this screen needs no name to publish.
        XbSubjectListBean maths = new XbSubjectListBean();
        maths.setId("g2");
        PublishTopicFirstBean bean = new PublishTopicFirstBean();
        bean.setXbStuBean(exam1());
        bean.setSubjectListBean(maths);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        ActivityController<PublishTopicSecondActivity_> controller = Robolectric.buildActivity(PublishTopicSecondActivity_.class,
                new Intent(app, PublishTopicSecondActivity_.class).putExtra("bean", bean)).setup();
        PublishTopicSecondActivity_ second = controller.get();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        second.findViewById(R.id.ll_video).performClick();
        File video = new File(app.getCacheDir(), "leaving.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[4096]);
        }
        // next(second) is the pick intent that the video click started.
        shadowOf(second).receiveResult(next(second), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        second.findViewById(R.id.ll_right).performClick();
        // The activity is destroyed right after publish starts, while the compression is still
        // running.
        controller.pause().stop().destroy();
        // The compressed copy appears under the cache's compress folder with the source file's
        // name.
        StandInServer.waitFor(() -> new File(app.getCacheDir(), "compress/leaving.mp4").exists());
        // The sleep and the idle let late background results and main-thread callbacks arrive
        // after destruction; the test passes as long as none of them throws.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anExamWithoutTheStudentAmongItsSuperStudentsOffersNoPublishingAndOneWithoutATopicFails() throws Exception {
        IsXbStuBean other = exam1();
        other.setExamId("exam0");
        SuperStudentHomeActivity_ home = Robolectric.buildActivity(SuperStudentHomeActivity_.class,
                new Intent(RuntimeEnvironment.getApplication(), SuperStudentHomeActivity_.class)
                        .putExtra("bean", other).putExtra("isShow", true)).setup().get();
        // For exam0 the server names another exam, so the title changes, and the add button stays
        // hidden.
        StandInServer.waitFor(() -> "高三上学期期中考试".equals(title(home))
                && ((MyRadioGroup) home.findViewById(R.id.rg_class)).getChildCount() > 0);
        assertEquals(View.GONE, home.findViewById(R.id.iv_add).getVisibility());

        other.setExamId("exam9");
        SuperStudentHomeActivity_ none = Robolectric.buildActivity(SuperStudentHomeActivity_.class,
                new Intent(RuntimeEnvironment.getApplication(), SuperStudentHomeActivity_.class)
                        .putExtra("bean", other).putExtra("isShow", true)).setup().get();
        com.ixleto.common.widget.statuslayout.StatusLayout status =
                (com.ixleto.common.widget.statuslayout.StatusLayout) none.findViewById(R.id.status_layout);
        // For exam9 the screen only shows a message in its status layout.
        StandInServer.waitFor(() -> status.getMessage() != null);
        assertEquals("该考试还没有学霸榜", status.getMessage());
    }
    @Test
    public void aPostsSoundPlaysAndItsVideoOpensThePlayer() throws Exception {
        SuperStudentHomeActivity_ home = openHome();
        String sound = ApiConstants.OSS_HDKT + "res/p1.aac";
        // The shadow player must know this data source before playback; 42000 is its duration in
        // milliseconds and 0 its preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(sound), new ShadowMediaPlayer.MediaInfo(42000, 0));
        row(list(page(home, 0)), 0, R.id.rl_media).performClick();
        // Tapping the first Chinese post's media area plays its sound through the shared
        // MediaPlayerManager.
        assertEquals(sound, MediaPlayerManager.getInstance().getPlaying());

        ((MyRadioGroup) home.findViewById(R.id.rg_class)).getChildAt(1).performClick();
        StandInServer.waitFor(() -> page(home, 1) != null && rows(page(home, 1)) == 11);
        // The newest maths posts: p12 (a sound), then p11 (a video).
        row(list(page(home, 1)), 1, R.id.rl_media).performClick();
        Intent player = next(home);
        assertEquals(GiraffePlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(ApiConstants.OSS_HDKT + "res/p11.mp4", player.getStringExtra(GiraffePlayerActivity.EXTRA_URL));
        // Opening the video player stops the sound that was playing before.
        assertNull(MediaPlayerManager.getInstance().getPlaying());
    }

    @Test
    public void aRecordedAnswerIsShownWithItsLength() throws Exception {
        XbSubjectListBean maths = new XbSubjectListBean();
        maths.setId("g2");
        maths.setName("数学");
        PublishTopicFirstBean bean = new PublishTopicFirstBean();
        bean.setXbStuBean(exam1());
        bean.setSubjectListBean(maths);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PublishTopicSecondActivity_ second = Robolectric.buildActivity(PublishTopicSecondActivity_.class,
                new Intent(RuntimeEnvironment.getApplication(), PublishTopicSecondActivity_.class).putExtra("bean", bean))
                .setup().get();
        View record = second.findViewById(R.id.btn_audio_record);
        // The record button only appears once audio is chosen.
        assertEquals(View.GONE, record.getVisibility());
        second.findViewById(R.id.ll_audio).performClick();
        assertEquals(View.VISIBLE, record.getVisibility());

        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // 3400 ms held down shows as "00:03" in whole seconds; the record button then hides while
        // the clip's info row shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3400));
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals("00:03", ((TextView) second.findViewById(R.id.tv_length)).getText().toString());
        assertEquals(View.VISIBLE, second.findViewById(R.id.ll_audio_info).getVisibility());
        assertEquals(View.GONE, record.getVisibility());

        // Deleting it leaves nothing to publish.
        second.findViewById(R.id.ll_delete_file).performClick();
        second.findViewById(R.id.ll_right).performClick();
        assertEquals("资源不能为空", ShadowToast.getTextOfLatestToast());
    }
    @Test
    public void aSuperStudentPushShowsANotificationOpeningTheAchievement() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The payload's content id and name become the bean the show screen later reads.
        String payload = "{\"contentType\":\"2\",\"contentId\":\"exam1\",\"contentName\":\"2019届高三第一次模拟考试\","
                + "\"title\":\"恭喜\",\"content\":\"你成为了学霸\"}";
        // The service is created and handed the payload as UTF-8 bytes under the SDK's payload
        // extra.
        Robolectric.buildService(SxtStudentIntentService.class,
                new Intent(app, SxtStudentIntentService.class).putExtra(GTIntentService.EXTRA_PAYLOAD,
                        payload.getBytes(StandardCharsets.UTF_8))).create().startCommand(0, 1);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The posted notification is looked up under id 1001.
        Notification notification = shadowOf(notifications).getNotification(1001);
        assertEquals("恭喜", shadowOf(notification).getContentTitle().toString());
        // The notification's pending intent keeps its intent, which is opened directly below to
        // check what it carries.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(ShowSuperStuActivity_.class.getName(), open.getComponent().getClassName());

        // The notification's intent carries the exam name from the payload, so the show screen
        // displays it just as it does with exam1.
        ShowSuperStuActivity_ show = Robolectric.buildActivity(ShowSuperStuActivity_.class, open).setup().get();
        assertEquals("在\"2019届高三第一次模拟考试\"中", ((TextView) show.findViewById(R.id.tv_test_name)).getText().toString());
    }
}

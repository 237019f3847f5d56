/*
 * Drives HomeFragment inside StudentMainActivity_ under Robolectric, with the StubServer from
 * StandInServer.start() already logged in before every test. Each home test calls open() first,
 * which commits the fragment and waits until the home list shows the expected number of rows. The
 * test then checks the banners, tiles and rows that are drawn, and which screen each tap starts.
 * next() waits for the next started intent and removes it from the queue, so a series of taps can
 * be checked in order. A test can reconfigure the server, as with olderHome().showComments, before
 * open() reads it, and tearDown() closes whatever open() built.
 */
package com.ixleto.student.ui.fragment;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import cn.belmeria.android.base.net.ApiConstants;

import com.ixleto.common.mvp.model.bean.superstudent.IsXbStuBean;
import com.ixleto.common.widget.ImageCycleView;
import com.ixleto.common.widget.MainOptionItemView;
import com.ixleto.student.R;
import com.ixleto.student.StandInServer;
import com.ixleto.student.ui.activity.StudentMainActivity_;
import com.zenmevan.CommonConstants;
import com.zenmevan.widgets.pull_refresh.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The older home (HomeFragment), opened on the main screen as a tab host shows it, against the stand-in
 * server; and the workbook page that binds only its layout.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderHomeTest {

    /**
     * Kept so that a test can change the server's home settings before open() asks for them.
     */
    private StubServer server;
    /**
     * Stays null in a test that never calls open(), such as the workbook test, which is why
     * tearDown() checks it first.
     */
    private ActivityController<StudentMainActivity_> controller;
    private StudentMainActivity_ main;
    private View home;
    private ListView rows;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        StandInServer.logIn();
    }

    /** The main screen closes, so that no call of its own still on the way logs the next test out. */
    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /**
     * rowCount is the number of list rows the server's data should produce: 7 with the default
     * data, 2 when comments are hidden. Waiting for that exact count makes sure the answer has
     * been drawn before any row is inspected.
     */
    private void open(int rowCount) throws Exception {
        controller = Robolectric.buildActivity(StudentMainActivity_.class).setup();
        main = controller.get();
        HomeFragment fragment = HomeFragment.newInstance(0, true);
        // commitNow() runs the transaction synchronously, so getView() on the next lines already
        // returns the fragment's view.
        main.getSupportFragmentManager().beginTransaction().add(R.id.main_content, fragment).commitNow();
        fragment.setUserVisibleHint(true);
        home = fragment.getView();
        // The pull-to-refresh widget wraps a plain ListView, and the rows live in that inner
        // list's adapter.
        rows = ((PullToRefreshListView) home.findViewById(R.id.lv_the_lastest)).getRefreshableView();
        StandInServer.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == rowCount);
        // Drops intents started while the activity was being set up, so next() only ever returns
        // starts caused by the test's own taps.
        shadowOf(main).clearNextStartedActivities();
    }

    /**
     * Passes a null convertView, so every call inflates and binds a fresh view that reflects the
     * adapter's current item, click listeners included.
     */
    private View row(int position) {
        return rows.getAdapter().getView(position, null, rows);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * peek waits without consuming the intent, and get then removes it. Two calls in a row
     * therefore need two separate starts.
     */
    private Intent next() throws Exception {
        StandInServer.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void itShowsTheBannersTheNewestHomeworkAndExamsAndItsTilesOpenTheirScreens() throws Exception {
        open(7);
        assertEquals("首页", ((TextView) main.findViewById(R.id.tv_title_center)).getText().toString());
        ImageCycleView banners = (ImageCycleView) home.findViewById(R.id.discover_banner_image);
        // The banner widget's first child is its ViewPager, and the three pages come from the
        // server's banner data.
        assertEquals(3, ((ViewPager) banners.getChildAt(0)).getAdapter().getCount());
        MainOptionItemView volunteer = (MainOptionItemView) home.findViewById(R.id.ll_volunteer);
        // The volunteer tile becomes visible only after a server answer, so the test waits for it
        // before reading its text.
        StandInServer.waitFor(() -> volunteer.getVisibility() == View.VISIBLE);
        assertEquals("高考志愿", volunteer.getText());
        // In the default data, position 0 is a homework row and position 5 is an exam row. The
        // checks on rows 0 and 5 depend on that order.
        assertEquals("函数单元练习", text(row(0), R.id.tv_title));
        assertEquals("科目：数学", text(row(0), R.id.new_publish_subject_tv));
        assertEquals("2019届高三第一次模拟考试", text(row(5), R.id.tv_title));
        assertEquals("考试时间：2026-11-20", text(row(5), R.id.new_publish_exam_time_tv));
        assertEquals("30条吐槽", text(row(5), R.id.new_publish_fuck_num_tv));

        // Each pair holds a view id name, resolved at runtime through getIdentifier, and the class
        // name of the activity it must start. The id name also serves as the assertion message, so
        // a failure points at the tile.
        String[][] tiles = {
                {"ll_wrong_book", "com.ixleto.student.ui.activity.errorcollect.ErrorCollectSubjectActivity_"},
                {"ll_true_query", "com.ixleto.student.ui.home.TrueQueryActivity"},
                {"ll_challenge_parsing", "com.ixleto.student.ui.workbook.ChallengeParsingActivity"},
                {"ll_test", "com.ixleto.student.ui.me.PersonalityTestActivity"},
                {"ll_volunteer", "com.telrolor.common.volunteer_reference.VolunteerActivity"},
        };
        for (String[] tile : tiles) {
            home.findViewById(main.getResources().getIdentifier(tile[0], "id", main.getPackageName())).performClick();
            assertEquals(tile[0], tile[1], next().getComponent().getClassName());
        }
        // The super-student tile starts its screen with a serialized IsXbStuBean under "bean" and
        // an isShow flag set to true.
        home.findViewById(R.id.ll_super_stu).performClick();
        Intent superStudents = next();
        assertEquals("com.ixleto.student.ui.activity.superstudent.SuperStudentHomeActivity_",
                superStudents.getComponent().getClassName());
        assertEquals("exam1", ((IsXbStuBean) superStudents.getSerializableExtra("bean")).getExamId());
        assertTrue(superStudents.getBooleanExtra("isShow", false));
        row(0).findViewById(R.id.home_publish_item_ll).performClick();
        assertEquals("com.ixleto.student.ui.activity.work.StuWrokListActivity_", next().getComponent().getClassName());
    }

    @Test
    public void anExamRowOpensItsCommentsAndItsGradesInTheGradeTab() throws Exception {
        open(7);
        // The left button of the exam row opens a page whose banner_url is TOPIC_DETAIL_RUL
        // followed by the topic id t1.
        row(5).findViewById(R.id.textview_left).performClick();
        assertEquals(ApiConstants.TOPIC_DETAIL_RUL + "t1", next().getStringExtra("banner_url"));

        row(5).findViewById(R.id.textview_right).performClick();
        // The right button switches to the grade tab. The WebView exists only once that tab is
        // built, and idling the looper lets the posted load run.
        StandInServer.waitFor(() -> main.findViewById(R.id.wv_query_grade) != null);
        shadowOf(Looper.getMainLooper()).idle();
        String page = shadowOf((WebView) main.findViewById(R.id.wv_query_grade)).getLastLoadedUrl();
        // startsWith allows more parameters after the ids shown here. The tenant id here is sch1,
        // while the query-grade tab in QueryGradeTabTest sends an empty one.
        assertTrue(page, page.startsWith(CommonConstants.WEB_EXAM_STU_DETAIL_URL + "?examid=exam1&studentid=stu1&orgid=sch1&tenantid=sch1&roletype=1"));
    }

    @Test
    public void whereTheSchoolHidesCommentsOnlyTheClasssExamsAreListed() throws Exception {
        // With comments hidden, only two rows come back. The exam row drops its comment button and
        // its comment count, and tapping the row starts nothing even after the looper has run.
        server.olderHome().showComments(false, false);
        open(2);
        View exam = row(0);
        assertEquals("2019届高三第一次模拟考试", text(exam, R.id.tv_title));
        assertEquals(View.GONE, exam.findViewById(R.id.textview_left).getVisibility());
        assertEquals(View.GONE, exam.findViewById(R.id.new_publish_fuck_num_tv).getVisibility());
        exam.findViewById(R.id.home_publish_item_ll).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void theWorkbookPageShowsItsList() {
        // A bare FragmentActivity is enough here, because the test only checks that the workbook
        // layout contains its pull-to-refresh list.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WorkBookFragment_ workbook = new WorkBookFragment_();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, workbook).commitNow();
        assertTrue(workbook.getView().findViewById(R.id.lv_work_book) instanceof PullToRefreshListView);
    }
}

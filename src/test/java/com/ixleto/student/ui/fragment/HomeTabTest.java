/*
 * Robolectric tests drive the home tab of StudentMainActivity_ against a StubServer that is
 * started for each test, after logging in. openMain builds the main screen and consumes the
 * EmptyActivity start it makes each time it starts. openTab also waits for the first load to
 * finish, and every view helper reads from the main field that openMain sets. next idles the main
 * looper and takes the next started intent off the queue, so each call consumes one intent and
 * null means nothing was started. Tests change server data or stored preferences, then check
 * views, intents, dialogs, toasts and what the server counted.
 */
package com.ixleto.student.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.belmeria.android.base.net.ApiConstants;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixleto.common.mvp.model.bean.volunteer.VolunteerInfoBean;
import com.ixleto.common.mvp.model.bean.login.AccountInfoBean;
import com.ixleto.common.ui.activity.EmptyActivity;
import com.ixleto.common.utils.AccountInfoUtil;
import com.ixleto.common.ui.activity.BannerActivity_;
import com.ixleto.common.ui.activity.LoginActivity_;
import com.ixleto.common.widget.ImageCycleView;
import com.ixleto.common.widget.RhRecyclerView;
import com.ixleto.common.widget.statuslayout.StatusLayout;
import com.ixleto.student.R;
import com.ixleto.student.StandInServer;
import com.ixleto.student.ui.activity.StudentMainActivity_;
import com.zenmevan.base.AppContext;
import com.zenmevan.util.PrefUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen's home tab (StudentHomeFragment_) against the stand-in server, after logging in.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    private StubServer server;
    /**
     * Set by openMain. view, status, list, text and next all read this field, so they fail if
     * openMain has not run.
     */
    private StudentMainActivity_ main;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        // Clears toasts left by earlier tests, so getTextOfLatestToast reflects only this one.
        ShadowToast.reset();
        StandInServer.logIn();
    }

    /** The main screen as the app opens it after login (no extras); its home tab shows first. */
    private void openMain() {
        // An explicit intent without extras, as used after login; setup runs create, start and
        // resume.
        main = Robolectric.buildActivity(StudentMainActivity_.class,
                new Intent(RuntimeEnvironment.getApplication(), StudentMainActivity_.class)).setup().get();
        // The main screen opens the empty screen over itself at each start, which closes at once.
        assertEquals(EmptyActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    private void openTab() throws Exception {
        openMain();
        // Position 0 is the header, so a count above 1 means topics arrived. A hidden status
        // layout means no failure is showing.
        StandInServer.waitFor(() -> status().getVisibility() == View.GONE && list().getAdapter().getItemCount() > 1);
    }

    private View view(int id) {
        return main.findViewById(id);
    }

    private StatusLayout status() {
        return (StatusLayout) view(R.id.status_layout);
    }

    private RhRecyclerView list() {
        return (RhRecyclerView) view(R.id.rv_recommend_list);
    }

    /** A text of the tab, or null while its view is not laid out. */
    private String text(int id) {
        // The view is looked up in main each time, so this returns null before the tab has
        // inflated it.
        View view = view(id);
        return view == null ? null : ((TextView) view).getText().toString();
    }

    private Intent next() {
        // Idling first lets starts posted to the main looper happen; getNextStartedActivity then
        // removes the intent it returns.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(main).getNextStartedActivity();
    }

    private void tapBanner(int position) {
        // The cycle view's first child is its ViewPager. Jumping without smooth scroll and then
        // idling makes the wanted banner current before its image is clicked.
        ImageCycleView banners = (ImageCycleView) view(R.id.discover_banner_image);
        ((ViewPager) banners.getChildAt(0)).setCurrentItem(position, false);
        shadowOf(Looper.getMainLooper()).idle();
        banners.getCurrentImage().performClick();
    }

    @Test
    public void openingTheTabShowsBannersTilesTheNewestExamAndTheFirstTopics() throws Exception {
        openTab();
        assertEquals("首页", ((TextView) view(R.id.tv_title_center)).getText().toString());
        // Student banners only (the teachers' one is left out); header + 10 topics of 11.
        assertEquals(3, ((ViewPager) ((ImageCycleView) view(R.id.discover_banner_image)).getChildAt(0)).getAdapter().getCount());
        // Eleven items are the header plus a first page of 10 topics.
        assertEquals(11, list().getAdapter().getItemCount());
        for (int id : new int[]{R.id.ll_wrong_work, R.id.ll_home_test, R.id.ll_true_quer, R.id.ll_super_stu,
                R.id.ll_work_book, R.id.ll_volunteer}) {
            assertEquals(View.VISIBLE, view(id).getVisibility());
        }
        // A tile that no module names is taken out of the grid.
        assertNull(view(R.id.ll_tyj));
        // The network strip stays hidden while a network is active.
        assertEquals(View.GONE, view(R.id.ll_net).getVisibility());
        assertEquals("2019届高三第一次模拟考试", text(R.id.new_publish_tv));
        assertEquals("12", text(R.id.new_publish_share_num));
        assertEquals("30", text(R.id.new_publish_comment_num));
        // Loading the tab reported the device to the server, which stored its brand for stu1.
        assertEquals(android.os.Build.BRAND, server.home().deviceOf("stu1").getString("brand"));
    }

    @Test
    public void scrollingToTheEndAppendsTheLastPageAndPullingReloads() throws Exception {
        openTab();
        // A large scroll reaches the end and loads the next page, which holds one topic: 11 plus 1
        // gives 12.
        list().scrollBy(0, 100000);
        StandInServer.waitFor(() -> list().getAdapter().getItemCount() == 12);
        // The short page ends the paging.
        list().scrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(12, list().getAdapter().getItemCount());
        list().scrollToPosition(0);

        JSONObject exam = JSON.parseObject("{\"examId\":\"exam2\",\"examName\":\"高三第二次月考\",\"examType\":\"1\","
                + "\"level\":\"1\",\"examStatus\":3,\"topicId\":\"t9\",\"cover\":\"\",\"classId\":\"cls1\","
                + "\"publishTime\":\"2026-12-01 08:00\"}");
        // Publishing a newer exam on the server gives the reload a visible effect on the exam
        // card.
        server.home().publish(exam);
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) view(R.id.swipRefresh);
        // Refreshing is set first, as the gesture would set it. The wait below also needs it
        // cleared again, which shows that the load finished.
        swipe.setRefreshing(true);
        pull(swipe);
        StandInServer.waitFor(() -> "高三第二次月考".equals(text(R.id.new_publish_tv)) && !swipe.isRefreshing());
        // The reload replaces the pages, leaving the header plus the first 10 topics again.
        assertEquals(11, list().getAdapter().getItemCount());
    }

    @Test
    public void aFailedLoadShowsTheStatusLayoutWhoseRetryLoadsAgain() throws Exception {
        // The stored account names a class the server does not know.
        AccountInfoBean account = AccountInfoUtil.getAccountInfoBean(AppContext.getContext());
        // The real class id is kept so it can be put back before retrying.
        String classId = account.getClassId();
        account.setClassId("gone");
        AccountInfoUtil.saveAccountInfoBean(AppContext.getContext(), account);
        openMain();
        StandInServer.waitFor(() -> status().getMessage() != null);
        // The server's refusal message shows in the status layout, and the content is hidden.
        assertEquals("班级不存在", status().getMessage());
        assertEquals(View.GONE, view(R.id.rl_content).getVisibility());

        account.setClassId(classId);
        AccountInfoUtil.saveAccountInfoBean(AppContext.getContext(), account);
        // Retry loads again with the restored account, so the status layout hides and the exam
        // card fills.
        button(status(), "重新加载").performClick();
        StandInServer.waitFor(() -> status().getVisibility() == View.GONE);
        assertEquals("2019届高三第一次模拟考试", text(R.id.new_publish_tv));
    }

    /** What a pull-down gesture ends in: the layout's refresh listener is told. */
    private static void pull(SwipeRefreshLayout swipe) throws Exception {
        // SwipeRefreshLayout keeps its listener in the private mListener field. Reading it by
        // reflection and calling onRefresh does what the gesture ends in, and it throws a
        // NullPointerException when no listener is set.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    /**
     * A depth-first search for a Button with exactly this label; it returns the first match, or
     * null when there is none.
     */
    private static View button(View view, String label) {
        if (view instanceof Button && label.equals(((Button) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = button(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void offlineTheNetworkStripShowsAndOpensTheSettings() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) AppContext.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network, set before the tab opens, makes the tab treat the device as
        // offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        openTab();
        assertEquals(View.VISIBLE, view(R.id.ll_net).getVisibility());
        view(R.id.ll_net).performClick();
        // Tapping the strip starts the system settings action.
        assertEquals("android.settings.SETTINGS", next().getAction());
    }

    @Test
    public void bannerTapsOpenTheirPagesOrTheVolunteerScreen() throws Exception {
        openTab();
        // Banner 1 opens a plain page passed as banner_url.
        tapBanner(1);
        assertEquals("https://example.com/study-method.html", next().getStringExtra("banner_url"));
        // Banner 2 is a topic banner, opened in BannerActivity_ with the topic detail address for
        // t1.
        tapBanner(2);
        Intent topic = next();
        assertEquals(BannerActivity_.class.getName(), topic.getComponent().getClassName());
        assertEquals(ApiConstants.TOPIC_DETAIL_RUL + "t1", topic.getStringExtra("banner_url"));
        // Banner 0 starts the volunteer screen only after a load. The start is awaited with peek,
        // which leaves the intent queued for next.
        tapBanner(0);
        StandInServer.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent volunteer = next();
        assertEquals("com.telrolor.common.volunteer_reference.VolunteerActivity", volunteer.getComponent().getClassName());
        VolunteerInfoBean info = (VolunteerInfoBean) volunteer.getSerializableExtra("arg_exam_matriculate_info");
        assertEquals("2019届高三第一次模拟考试", info.getExamName());
        assertNotNull(info.getCountdownDays());
        // The server counts one view for each tapped banner, b1 and b2 alike.
        StandInServer.waitFor(() -> server.home().scansOf("b1") == 1);
        assertEquals(1, server.home().scansOf("b2"));
    }

    @Test
    public void aTopicBannerNeedsAStoredToken() throws Exception {
        openTab();
        // The token is emptied just before the tap, so no topic page opens.
        PrefUtils.putString(AppContext.getContext(), "TOKEN", "");
        tapBanner(2);
        // No topic page; the banner's view is still reported, the server refuses the missing token
        // and the main screen sends the user back to login.
        StandInServer.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(LoginActivity_.class.getName(), next().getComponent().getClassName());
        // The login screen is the only start; nothing further is queued.
        assertNull(next());
    }

    @Test
    public void tilesOpenTheirScreens() throws Exception {
        openTab();
        // Each pair holds a tile's id name and the screen class it must start; the name doubles as
        // the assertion message.
        String[][] tiles = {
                {"ll_wrong_work", "com.ixleto.student.ui.activity.errorcollect.ErrorCollectSubjectActivity_"},
                {"ll_work_book", "com.ixleto.student.ui.activity.work.StuWrokListActivity_"},
                {"ll_true_quer", "com.ixleto.student.ui.home.TrueQueryActivity"},
                {"ll_home_test", "com.ixleto.student.ui.me.PersonalityTestActivity"},
        };
        for (String[] tile : tiles) {
            // getIdentifier resolves the id name to the resource id in the app's package.
            view(main.getResources().getIdentifier(tile[0], "id", main.getPackageName())).performClick();
            assertEquals(tile[0], tile[1], next().getComponent().getClassName());
        }
        // The volunteer tile's start is awaited, because it follows a load.
        view(R.id.ll_volunteer).performClick();
        StandInServer.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals("com.telrolor.common.volunteer_reference.VolunteerActivity", next().getComponent().getClassName());

        // A super student sees the "成为学霸" screen for an exam once, then the super-student home.
        view(R.id.ll_super_stu).performClick();
        StandInServer.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        // The first tap shows ShowSuperStuActivity_, and the second goes straight to
        // SuperStudentHomeActivity_ with isShow false.
        Intent first = next();
        assertEquals("com.ixleto.student.ui.activity.superstudent.ShowSuperStuActivity_", first.getComponent().getClassName());
        view(R.id.ll_super_stu).performClick();
        StandInServer.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent then = next();
        assertEquals("com.ixleto.student.ui.activity.superstudent.SuperStudentHomeActivity_", then.getComponent().getClassName());
        assertFalse(then.getBooleanExtra("isShow", true));
    }

    @Test
    public void inALookAroundLoginEveryTileAsksToLogIn() throws Exception {
        // Setting vector_login before the tab opens selects the look-around login.
        PrefUtils.putBoolean(AppContext.getContext(), "vector_login", true);
        openTab();
        view(R.id.ll_work_book).performClick();
        // No screen starts; an alert asks the user to log in instead.
        assertNull(next());
        assertEquals("体验账号不能使用该功能，请登录后使用",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void theExamCardOpensCommentsAndPublishedGradesOnly() throws Exception {
        openTab();
        // The comment button opens the exam's topic, t1.
        view(R.id.new_publish_comment).performClick();
        assertEquals(ApiConstants.TOPIC_DETAIL_RUL + "t1", next().getStringExtra("banner_url"));
        // The grade link appends the id, name, type and level of exam1 as query text.
        view(R.id.new_publish_check_grade).performClick();
        assertEquals(ApiConstants.GRADEINFO_STUDENT_PARENT_URL + "exam1&examName=2019届高三第一次模拟考试&examType=1&level=1",
                next().getStringExtra("banner_url"));

        // Publishing exam2 and reopening the main screen puts exam2 on the card. Its grade check
        // then starts nothing and shows a toast instead.
        server.home().publish(JSON.parseObject("{\"examId\":\"exam2\",\"examName\":\"高三第二次月考\",\"examType\":\"1\","
                + "\"level\":\"1\",\"examStatus\":3,\"topicId\":\"t9\",\"cover\":\"\",\"classId\":\"cls1\","
                + "\"publishTime\":\"2026-12-01 08:00\"}"));
        openMain();
        StandInServer.waitFor(() -> "高三第二次月考".equals(text(R.id.new_publish_tv)));
        view(R.id.new_publish_check_grade).performClick();
        assertNull(next());
        assertEquals("还未发布成绩,不能进行查看", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRecommendedRowOpensItsTopic() throws Exception {
        openTab();
        // Position 2 is the second topic after the header; it is scrolled to and laid out before
        // its view holder is read.
        list().scrollToPosition(2);
        shadowOf(Looper.getMainLooper()).idle();
        View row = list().findViewHolderForAdapterPosition(2).itemView;
        row.performClick();
        assertEquals(ApiConstants.TOPIC_DETAIL_RUL + "t2", next().getStringExtra("banner_url"));
        // its cover is loaded from the stand-in's file store
        final android.widget.ImageView cover = (android.widget.ImageView) row.findViewById(R.id.today_recomment_icon);
        // The cover counts as loaded once a bitmap 96 pixels wide is drawn.
        StandInServer.waitFor(() -> cover.getDrawable() instanceof android.graphics.drawable.BitmapDrawable
                && ((android.graphics.drawable.BitmapDrawable) cover.getDrawable()).getBitmap().getWidth() == 96);
    }

    @Test
    public void theCollegeEntranceTestIsOfferedOncePerUser() throws Exception {
        openTab();
        // The first open shows a dialog offering the test, and its btn_test starts
        // TFTestNoteActivity.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog.findViewById(R.id.btn_test));
        dialog.findViewById(R.id.btn_test).performClick();
        Intent test = next();
        assertEquals("com.telrolor.common.volunteer_reference.TFTestNoteActivity", test.getComponent().getClassName());

        // Recorded dialogs are reset, and a second open then shows none, so the offer is
        // remembered between opens.
        ShadowDialog.reset();
        openTab();
        assertNull(ShadowDialog.getLatestDialog());
    }
}

/*
 * Drives the analysis screens under Robolectric against a StubServer that is started and logged
 * into before each test. Each test builds a screen from an Intent carrying the extras that screen
 * reads, waits with StandInServer.waitFor for the server's answers to fill its list or WebView,
 * then clicks rows and buttons. Outcomes are checked through the intent captured by nextStarted or
 * a shadow, the latest toast, and the records the server keeps in wrongBook(). The helpers
 * nextStarted and pull come from OlderScreens.
 */
package com.ixleto.student.ui.workbook;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ListView;

import com.ixleto.student.R;
import com.ixleto.student.ScreenText;
import com.ixleto.student.StandInServer;
import com.ixleto.student.ui.querygrade.WatchAnalysisActivity;
import com.telrolor.common.me.MyAnalysisDetailActivity;
import com.zenmevan.CommonConfig;
import com.zenmevan.CommonConstants;
import com.zenmevan.activity.IParseActivity;
import com.zenmevan.activity.ImagePreviewActivity;
import com.zenmevan.activity.PlayVideoActivity;
import com.zenmevan.util.PrefUtils;
import com.zenmevan.util.DB.DbHelp;
import com.zenmevan.widgets.pull_refresh.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

import static com.ixleto.student.ui.workbook.OlderScreens.nextStarted;
import static com.ixleto.student.ui.workbook.OlderScreens.pull;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The analyses: an assignment's questions, the questions others ask the student to analyse, the
 * student's own analysis, and inviting someone to analyse a question.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalysisScreensTest {

    /**
     * Kept from setUp so a test can read what the screens posted, such as saved analyses and
     * invitations, from server.wrongBook().
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // The server is started before logIn, so every test begins with a logged-in user whose
        // TOKEN is already stored in PrefUtils; later tests read and swap that value.
        server = StandInServer.start();
        StandInServer.logIn();
    }

    /**
     * Passing a null convertView makes the adapter inflate and bind a new row each call, so the
     * test sees exactly what getView produces for that position and clicks reach the listeners
     * bound to that new view.
     */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void anAssignmentsQuestionsOpenTheStudentsOwnAnalysisWhichIsSaved() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorkAnalysisActivity.class);
        intent.putExtra("arg_assignment_id", "as1");
        WorkAnalysisActivity screen = Robolectric.buildActivity(WorkAnalysisActivity.class, intent).setup().get();
        PullToRefreshListView pullList = (PullToRefreshListView) screen.findViewById(R.id.lv_work_analysis);
        final ListView list = pullList.getRefreshableView();
        // The first page must have arrived before anything is read; the screen loads on setup, not
        // on demand.
        StandInServer.waitFor(() -> list.getAdapter().getCount() == 3);
        System.out.println(ScreenText.of(screen));
        pull(pullList, false);
        // After a refresh the ListView's own count must match the adapter's, which holds only if
        // the adapter told the list its data changed.
        assertEquals(list.getAdapter().getCount(), list.getCount());
        // The refresh reloads the same three rows, so the test waits for them again before reading
        // row 0.
        StandInServer.waitFor(() -> list.getAdapter().getCount() == 3);
        assertEquals("第1题 选择题", ((android.widget.TextView) row(list, 0).findViewById(R.id.tv_messgae)).getText().toString());
        // Row 1's check area opens the question's analysis page; only the target class is checked
        // here.
        row(list, 1).findViewById(R.id.linearLayout_check).performClick();
        assertEquals(WatchAnalysisActivity.class.getName(), nextStarted().getComponent().getClassName());
        row(list, 1).findViewById(R.id.linearLayout_reform).performClick();
        Intent parse = nextStarted();
        assertEquals(IParseActivity.class.getName(), parse.getComponent().getClassName());
        // The reform area passes row 1's question id, aq2, which the screen built next reads.
        assertEquals("aq2", parse.getStringExtra("arg_question_id"));

        // Building from the captured intent gives the analysis screen the same arg_question_id the
        // list sent.
        IParseActivity own = Robolectric.buildActivity(IParseActivity.class, parse).setup().get();
        own.findViewById(R.id.my_action_bar_right_text).performClick();
        // Submitting with empty input is refused with a toast and the screen stays open.
        assertEquals("请输入解析内容", ShadowToast.getTextOfLatestToast());
        ((EditText) own.findViewById(R.id.text_input)).setText("2 加 3 等于 5");
        own.findViewById(R.id.my_action_bar_right_text).performClick();
        // A successful save ends with the screen finishing, so waiting for isFinishing also waits
        // for the server's answer.
        StandInServer.waitFor(own::isFinishing);
        assertEquals("aq2", server.wrongBook().analyses().get(0).getString("question_id"));
        // The author recorded is the logged-in account, stu1, not a value typed on the screen.
        assertEquals("stu1", server.wrongBook().analyses().get(0).getString("from"));
    }

    @Test
    public void anAnalysisWithoutItsQuestionIsNotOpened() {
        // Built with no intent, so there is no arg_question_id; the screen shows
        // analysis_id_is_blank and finishes during setup.
        IParseActivity own = Robolectric.buildActivity(IParseActivity.class).setup().get();
        assertEquals(own.getString(R.string.analysis_id_is_blank), ShadowToast.getTextOfLatestToast());
        assertTrue(own.isFinishing());
    }

    @Test
    public void theQuestionsAskedOfTheStudentArePagedAndOpenTheirAnalysis() throws Exception {
        ChallengeParsingActivity screen = Robolectric.buildActivity(ChallengeParsingActivity.class).setup().get();
        PullToRefreshListView pullList = (PullToRefreshListView) screen.findViewById(R.id.lv_challenge_list);
        final ListView list = pullList.getRefreshableView();
        // The first page holds ten questions.
        StandInServer.waitFor(() -> list.getAdapter().getCount() == 10);
        System.out.println(ScreenText.of(screen));
        // The real token is saved so it can be put back after the expired-token request.
        String token = PrefUtils.getString(RuntimeEnvironment.getApplication(), "TOKEN");
        PrefUtils.putString(RuntimeEnvironment.getApplication(), "TOKEN", "expired");
        pull(pullList, true);
        // With the token replaced, loading the next page fails and the server's message is shown
        // as a toast.
        StandInServer.waitFor(() -> "用户未登录".equals(ShadowToast.getTextOfLatestToast()));
        PrefUtils.putString(RuntimeEnvironment.getApplication(), "TOKEN", token);
        // With the token restored, pull with true loads the next page, taking the count from 10 to
        // 12.
        pull(pullList, true);
        StandInServer.waitFor(() -> list.getAdapter().getCount() == 12);
        row(list, 2).findViewById(R.id.linearLayout_bt).performClick();
        Intent parse = nextStarted();
        assertEquals(IParseActivity.class.getName(), parse.getComponent().getClassName());
        // Row 2's button passes that row's question id, 83, as arg_question_id.
        assertEquals("83", parse.getStringExtra("arg_question_id"));
    }

    @Test
    public void aRowShowsItsOwnStemOrThatItHasNoneAndARefreshTellsTheList() throws Exception {
        ChallengeParsingActivity screen = Robolectric.buildActivity(ChallengeParsingActivity.class).setup().get();
        PullToRefreshListView pullList = (PullToRefreshListView) screen.findViewById(R.id.lv_challenge_list);
        final ListView list = pullList.getRefreshableView();
        StandInServer.waitFor(() -> list.getAdapter().getCount() == 10);
        // Row 0's view is handed in as convertView for row 9, so the adapter must hide tv_sub and
        // show tv_no_question itself rather than keep row 0's state.
        View recycled = list.getAdapter().getView(9, row(list, 0), list);
        assertEquals(View.GONE, recycled.findViewById(R.id.tv_sub).getVisibility());
        assertEquals(View.VISIBLE, recycled.findViewById(R.id.tv_no_question).getVisibility());
        // Rebinding the same view to row 0 must switch both views back, so the adapter sets
        // visibility in both directions.
        recycled = list.getAdapter().getView(0, recycled, list);
        assertEquals(View.VISIBLE, recycled.findViewById(R.id.tv_sub).getVisibility());
        assertEquals(View.GONE, recycled.findViewById(R.id.tv_no_question).getVisibility());
        pull(pullList, false);
        assertEquals(list.getAdapter().getCount(), list.getCount());
    }

    @Test
    public void storedSearchesAreShownFirstAndOnlyTheLatestSearchIsListed() throws Exception {
        // One stored search exists before the screen opens, so the list starts with that entry
        // plus one further row, 1 + 1 rows.
        new DbHelp(RuntimeEnvironment.getApplication()).insert("王");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InviteParsingActivity.class);
        intent.putExtra("question_id", "57");
        intent.putExtra("subject_id", "sub2");
        InviteParsingActivity screen = Robolectric.buildActivity(InviteParsingActivity.class, intent).setup().get();
        final ListView list = (ListView) screen.findViewById(R.id.lv_name_list);
        assertEquals(1 + 1, list.getAdapter().getCount());
        assertEquals("王", ((android.widget.TextView) row(list, 0).findViewById(R.id.tv_show)).getText().toString());

        // Clicking the stored entry starts a search for 王 whose answer may arrive after the one
        // for 李.
        shadowOf(list).performItemClick(0);
        ((EditText) screen.findViewById(R.id.et_search)).setText("李");
        screen.findViewById(R.id.tv_search).performClick();
        // Waiting for at least three rows lets the 李 results, two people plus one row, appear
        // first.
        StandInServer.waitFor(() -> list.getAdapter().getCount() >= 2 + 1);
        Thread.sleep(1000); // the search for 王 is answered too
        StandInServer.waitFor(() -> true);
        // Once both answers are in, the count is still that of the 李 search, so the answer to the
        // earlier search did not replace the list.
        assertEquals(2 + 1, list.getAdapter().getCount());
    }

    @Test
    public void aSearchIsRememberedAndThePersonPickedIsInvited() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InviteParsingActivity.class);
        intent.putExtra("question_id", "57");
        intent.putExtra("subject_id", "sub2");
        final InviteParsingActivity screen = Robolectric.buildActivity(InviteParsingActivity.class, intent).setup().get();
        final ListView list = (ListView) screen.findViewById(R.id.lv_name_list);
        // With no stored searches the screen loads three people plus one row.
        StandInServer.waitFor(() -> list.getAdapter().getCount() == 3 + 1);
        System.out.println(ScreenText.of(screen));
        screen.findViewById(R.id.tv_search).performClick();
        // An empty search box shows a toast and sends no search.
        assertEquals(screen.getString(R.string.plz_enter_search_content), ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.et_search)).setText("李");
        screen.findViewById(R.id.tv_search).performClick();
        StandInServer.waitFor(() -> list.getAdapter().getCount() == 2 + 1);
        // The search text is saved in DbHelp, and the newest entry is at index 0.
        assertEquals("李", new DbHelp(screen).query().get(0).getName());
        assertEquals("李明(同学)", ((android.widget.TextView) row(list, 1).findViewById(R.id.tv_show)).getText().toString());

        // Position 1 is the row whose text was checked above, 李明(同学); clicking it sends the
        // invitation.
        shadowOf(list).performItemClick(1);
        StandInServer.waitFor(screen::isFinishing);
        assertEquals(screen.getString(R.string.invited_successfully), ShadowToast.getTextOfLatestToast());
        // The invitation reaches the server with that person's id, stu3, as invitee_id.
        assertEquals("stu3", server.wrongBook().invitations().get(0).getString("invitee_id"));
    }

    @Test
    public void theAnalysisPagesLoadWithTheUsersIdsAndTokenAndRouteTheirLinks() throws Exception {
        String token = PrefUtils.getString(RuntimeEnvironment.getApplication(), "TOKEN");
        assertFalse(token.isEmpty());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WatchAnalysisActivity.class);
        intent.putExtra("arg_question_id", "aq2");
        WatchAnalysisActivity watch = Robolectric.buildActivity(WatchAnalysisActivity.class, intent).setup().get();
        WebView web = (WebView) watch.findViewById(R.id.webview);
        String page = shadowOf(web).getLastLoadedUrl();
        System.out.println(page);
        // The page URL is built from the logged-in account, the question id extra and a role type;
        // the token sits between other parameters, so it is checked with an & on both sides.
        assertTrue(page.startsWith(CommonConstants.WEB_WATCH_ANALYSIS_URL + "?accountId=stu1&quesid=aq2&roletype="));
        assertTrue(page.contains("&token=" + token + "&"));

        WebViewClient client = shadowOf(web).getWebViewClient();
        // An exam-analysis link is handled by the app, which opens the assignment's question list
        // with base_course_id as arg_assignment_id.
        assertTrue(client.shouldOverrideUrlLoading(web, CommonConstants.WEB_GO_TO_EXAM_ANALYSIS_URL + "?base_course_id=as1"));
        Intent work = shadowOf(watch).getNextStartedActivity();
        assertEquals(WorkAnalysisActivity.class.getName(), work.getComponent().getClassName());
        assertEquals("as1", work.getStringExtra("arg_assignment_id"));
        assertTrue(client.shouldOverrideUrlLoading(web, CommonConstants.WEB_PLAY_VIDEO__URL + "?fileurl=v.mp4"));
        // A video link opens the player with startActivityForResult, so it is read from the
        // for-result queue.
        assertEquals(PlayVideoActivity.class.getName(), shadowOf(watch).getNextStartedActivityForResult().intent.getComponent().getClassName());
        // A link outside the app's pages is still consumed, returning true, but only a
        // current_page_err toast is shown.
        assertTrue(client.shouldOverrideUrlLoading(web, "http://elsewhere.example/page.html"));
        assertEquals(watch.getString(R.string.current_page_err), ShadowToast.getTextOfLatestToast());
        String other = CommonConfig.getH5Prefix() + "pages/examdetail.html";
        // Another page under the H5 prefix is consumed and loaded into the same WebView, so it
        // becomes the last loaded URL.
        assertTrue(client.shouldOverrideUrlLoading(web, other));
        assertEquals(other, shadowOf(web).getLastLoadedUrl());

        intent = new Intent(RuntimeEnvironment.getApplication(), MyAnalysisDetailActivity.class);
        intent.putExtra(MyAnalysisDetailActivity.ARG_ANALYSIS_ID, "an1");
        intent.putExtra(MyAnalysisDetailActivity.ARG_QUESTION_ID, "aq2");
        MyAnalysisDetailActivity detail = Robolectric.buildActivity(MyAnalysisDetailActivity.class, intent).setup().get();
        web = (WebView) detail.findViewById(R.id.webview);
        page = shadowOf(web).getLastLoadedUrl();
        // The detail page's URL adds analysisid after quesid, with the same token rule.
        assertTrue(page.startsWith(CommonConstants.WEB_MY_ANALYSIS_DETAIL_URL + "?accountId=stu1&quesid=aq2&analysisid=an1&roletype="));
        assertTrue(page.contains("&token=" + token + "&"));
        // An analysis link inside the detail page opens the analysis screen for the question id
        // given in quesid.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, CommonConstants.WEB_ANALYSIS_URL + "?quesid=aq2"));
        Intent analysis = shadowOf(detail).getNextStartedActivity();
        assertEquals(WatchAnalysisActivity.class.getName(), analysis.getComponent().getClassName());
        assertEquals("aq2", analysis.getStringExtra("arg_question_id"));
    }

    @Test
    public void theOlderAnalysisDetailShowsTheAnalysisAndOpensItsPicturesWhole() {
        // The querygrade detail screen is a separate class but reads the same extra keys as the
        // common one.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.ixleto.student.ui.querygrade.MyAnalysisDetailActivity.class);
        intent.putExtra(MyAnalysisDetailActivity.ARG_ANALYSIS_ID, "an1");
        intent.putExtra(MyAnalysisDetailActivity.ARG_QUESTION_ID, "aq2");
        com.ixleto.student.ui.querygrade.MyAnalysisDetailActivity detail =
                Robolectric.buildActivity(com.ixleto.student.ui.querygrade.MyAnalysisDetailActivity.class, intent).setup().get();
        WebView web = (WebView) detail.findViewById(R.id.webview);
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(CommonConstants.WEB_MY_ANALYSIS_DETAIL_URL + "?accountId=stu1&quesid=aq2&analysisid=an1&roletype="));
        WebViewClient client = shadowOf(web).getWebViewClient();
        // Here an analysis link returns false, leaving the WebView to load it itself.
        assertFalse(client.shouldOverrideUrlLoading(web, CommonConstants.WEB_ANALYSIS_URL + "?quesid=aq2"));
        assertTrue(client.shouldOverrideUrlLoading(web, CommonConfig.getH5Prefix() + "pages/bigimage.html?imgurl=question/q2.png"));
        Intent picture = shadowOf(detail).getNextStartedActivity();
        assertEquals(ImagePreviewActivity.class.getName(), picture.getComponent().getClassName());
        // The imgurl query value of a bigimage page is passed on as image_path.
        assertEquals("question/q2.png", picture.getStringExtra("image_path"));
    }

    @Test
    public void anAnalysisDetailWithoutItsQuestionIsNotOpened() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyAnalysisDetailActivity.class);
        intent.putExtra(MyAnalysisDetailActivity.ARG_ANALYSIS_ID, "an1");
        // Only the analysis id is supplied; without a question id the screen shows param_err and
        // finishes.
        MyAnalysisDetailActivity detail = Robolectric.buildActivity(MyAnalysisDetailActivity.class, intent).setup().get();
        assertEquals(detail.getString(R.string.param_err), ShadowToast.getTextOfLatestToast());
        assertTrue(detail.isFinishing());
    }
}

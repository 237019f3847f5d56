/*
 * Robolectric tests for the real-question screens, each run against the server started by
 * StandInServer after logging in. The exam list is paged with pull-up, filtered to county exams,
 * and opens a course's analysis. The analysis list pages, refreshes, and opens a choice answer and
 * a feedback form. An analysis opened without a course closes. Loading runs off the main thread,
 * so the tests wait on adapter counts and texts before they assert, and they read rows as fresh
 * views from the adapter.
 */
package com.ixleto.student.ui.workbook;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.ixleto.student.R;
import com.ixleto.student.ScreenText;
import com.ixleto.student.StandInServer;
import com.ixleto.student.ui.home.TrueQueryActivity;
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The real questions: the exams (all, city, county; paged), an exam's questions for a course (paged),
 * a question's answer and feedback on it.
 */
@RunWith(RobolectricTestRunner.class)
public class RealQuestionsTest {

    /**
     * Kept so a test can read what the app sent, such as the feedback records.
     */
    private StubServer server;

    /**
     * StandInServer.start() and logIn() run again before every test, so no test depends on
     * another's session.
     */
    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        StandInServer.logIn();
    }

    /**
     * The row is built by the adapter with no view to reuse, so it exists even when the list has
     * no child for that position. Click handlers the adapter sets on it still fire.
     */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void theExamsArePagedToTheLastPartialPageFilteredAndACourseOpensItsAnalysis() throws Exception {
        TrueQueryActivity screen = Robolectric.buildActivity(TrueQueryActivity.class).setup().get();
        PullToRefreshListView pull = (PullToRefreshListView) screen.findViewById(R.id.lv_true_query);
        final ListView list = pull.getRefreshableView();
        // The first page holds 20 exams, and the next pull-up brings 5 more for 25 in all. Because
        // 5 is fewer than a full page, a third pull-up only shows the no-more-data toast.
        StandInServer.waitFor(() -> list.getAdapter().getCount() == 20);
        System.out.println(ScreenText.of(screen));
        pull(pull, true);
        StandInServer.waitFor(() -> list.getAdapter().getCount() == 25);
        pull(pull, true);
        assertEquals(screen.getString(R.string.no_more_data), ShadowToast.getTextOfLatestToast());

        // Right after the county click, the list and its adapter must agree on the count. The list
        // then settles at 10 exams, and a pull-up leaves it at 10 and shows the toast.
        screen.findViewById(R.id.button_county).performClick();
        assertEquals(list.getAdapter().getCount(), list.getCount());
        StandInServer.waitFor(() -> list.getAdapter().getCount() == 10);
        View exam = row(list, 0);
        assertEquals("区县级", ((android.widget.TextView) exam.findViewById(R.id.tv_exam_type)).getText().toString());
        assertEquals("区县第16次联考", ((android.widget.TextView) exam.findViewById(R.id.tv_exam_name)).getText().toString());
        pull(pull, true);
        assertEquals(screen.getString(R.string.no_more_data), ShadowToast.getTextOfLatestToast());
        assertEquals(10, list.getAdapter().getCount());

        // This is the course grid inside the first county exam row. Clicking its first cell must
        // start the analysis for exam e16 and course sub2 with exam_type 1.
        GridView courses = (GridView) exam.findViewById(R.id.mgv_true_query);
        courses.performItemClick(courses.getAdapter().getView(0, null, courses), 0, 0);
        Intent intent = nextStarted();
        assertEquals(ExamAnalysisActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("e16", intent.getStringExtra("exam_id"));
        assertEquals("sub2", intent.getStringExtra("course_id"));
        // Reading exam_type with a default of -1 means a missing extra fails the check instead of
        // passing as 0.
        assertEquals(1, intent.getIntExtra("exam_type", -1));
    }

    @Test
    public void anExamsQuestionsArePagedToTheLastPageAndOpenTheirAnswerAndFeedback() throws Exception {
        // The analysis is opened directly, with the exam and the course given as intent extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExamAnalysisActivity.class);
        intent.putExtra("exam_id", "e1");
        intent.putExtra("course_id", "sub2");
        ExamAnalysisActivity screen = Robolectric.buildActivity(ExamAnalysisActivity.class, intent).setup().get();
        PullToRefreshListView pull = (PullToRefreshListView) screen.findViewById(R.id.lv_work_analysis);
        final ListView list = pull.getRefreshableView();
        // Questions come in pages of 10: two pull-ups bring the list to 20 and then 25, and a
        // third shows the toast. A pull-down then starts over, and the list must match its adapter
        // at once and then reload the first 10.
        StandInServer.waitFor(() -> list.getAdapter().getCount() == 10);
        System.out.println(ScreenText.of(screen));
        pull(pull, true);
        StandInServer.waitFor(() -> list.getAdapter().getCount() == 20);
        pull(pull, true);
        StandInServer.waitFor(() -> list.getAdapter().getCount() == 25);
        pull(pull, true);
        assertEquals("无更多数据", ShadowToast.getTextOfLatestToast());
        pull(pull, false);
        assertEquals(list.getAdapter().getCount(), list.getCount());
        StandInServer.waitFor(() -> list.getAdapter().getCount() == 10);

        // Rows 0, 2 and 7 are a choice question, an essay and a question with no knowledge points.
        // The choice shows its ratio as a percentage, the essay as a count pair, and the last row
        // shows the unlinked label.
        View choice = row(list, 0);
        assertEquals("41%", ((android.widget.TextView) choice.findViewById(R.id.tv_ratio)).getText().toString());
        View essay = row(list, 2);
        assertEquals("3/12", ((android.widget.TextView) essay.findViewById(R.id.tv_ratio)).getText().toString());
        View blankWithoutPoints = row(list, 7);
        assertEquals("未关联", ((android.widget.TextView) blankWithoutPoints.findViewById(R.id.tv_knowledge_point)).getText().toString());

        // Tapping check on the choice row records a start of ChoiceQuestionAnswerActivity with
        // trunkId t1. Robolectric only records the start, so the test builds that screen itself
        // from the intent and waits for the solution text.
        choice.findViewById(R.id.linearLayout_check).performClick();
        Intent answer = nextStarted();
        assertEquals(ChoiceQuestionAnswerActivity.class.getName(), answer.getComponent().getClassName());
        assertEquals("t1", answer.getStringExtra("trunkId"));
        final ChoiceQuestionAnswerActivity answerScreen = Robolectric.buildActivity(ChoiceQuestionAnswerActivity.class, answer).setup().get();
        StandInServer.waitFor(() -> OlderScreens.text(answerScreen, R.id.trunk_answer_solution).length() > 0);
        System.out.println(ScreenText.of(answerScreen));
        assertEquals("答案：B", OlderScreens.text(answerScreen, R.id.trunk_answer_solution));

        // The feedback form first refuses an empty input with a toast. With text entered, it sends
        // the text and finishes, and the server's first reform record must carry the essay's trunk
        // t3.
        essay.findViewById(R.id.linearLayout_reform).performClick();
        Intent reform = nextStarted();
        assertEquals(QuestionReformActivity.class.getName(), reform.getComponent().getClassName());
        final QuestionReformActivity reformScreen = Robolectric.buildActivity(QuestionReformActivity.class, reform).setup().get();
        reformScreen.findViewById(R.id.my_action_bar_right_text).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        ((EditText) reformScreen.findViewById(R.id.text_input)).setText("答案有误");
        reformScreen.findViewById(R.id.my_action_bar_right_text).performClick();
        StandInServer.waitFor(reformScreen::isFinishing);
        assertEquals("t3", server.wrongBook().reforms().get(0).getString("trunkId"));
    }

    @Test
    public void anExamWithoutItsCourseShowsNoQuestions() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExamAnalysisActivity.class);
        intent.putExtra("exam_id", "e1");
        ExamAnalysisActivity screen = Robolectric.buildActivity(ExamAnalysisActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("无真题数据", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }
}

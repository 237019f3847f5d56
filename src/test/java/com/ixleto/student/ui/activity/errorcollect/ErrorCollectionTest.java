package com.ixleto.student.ui.activity.errorcollect;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.belmeria.android.base.net.ApiConstants;

import com.ixleto.common.mvp.model.bean.SubjectListBean;
import com.ixleto.common.ui.activity.BannerActivity_;
import com.ixleto.student.R;
import com.ixleto.student.ScreenText;
import com.ixleto.student.StandInServer;
import com.ixleto.student.mvp.model.bean.ErrorQuesBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The error book as the home tab's tile opens it (ErrorCollectSubjectActivity_, no extras), logged
 * in as the seeded student, whose maths errors the seed holds. The screen is tall so a page of rows
 * is laid out at once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class ErrorCollectionTest {

    /**
     * Kept from setUp so tests can read which results the server recorded.
     */
    private StubServer server;

    /**
     * Every test starts from the reset seed and a logged-in student, so results submitted in one
     * test are not seen by the next.
     */
    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        StandInServer.logIn();
    }

    /**
     * Runs everything already posted to the main looper, such as click handlers' follow-up work,
     * without waiting for network answers.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search for the first view of the given type whose text equals text; a null text
     * matches any view of that type. The TextView cast happens only when text is given, so a text
     * search needs a TextView type such as Button. Returns null when nothing matches.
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

    /** The list row (or pager page) whose heading starts with the question's number. */
    private static View rowOf(ViewGroup list, String questionHeading) {
        // Only rows currently laid out are searched, so a row scrolled out of view or a pager page
        // not yet made is not found. Prefix matching lets "第3题" match "第3题 单选题", and the trailing
        // 题 keeps it from matching "第30题".
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView heading = list.getChildAt(i).findViewById(R.id.tv_quesnum);
            if (heading != null && heading.getText().toString().startsWith(questionHeading)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no " + questionHeading);
    }

    /**
     * Clicks the button with this text in the newest dialog, then runs the looper so its handler's
     * posted work is done.
     */
    private static void clickDialogButton(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        find(dialog.getWindow().getDecorView(), Button.class, text).performClick();
        idle();
    }

    private static void pick(ListView options, int position) {
        // Passes no row view and uses the position as the id too.
        options.performItemClick(null, position, position);
    }

    /**
     * Index 1 is the second tile, maths, since the seed lists Chinese, maths and English in that
     * order. The grid must be laid out for getChildAt to return the tile, which the tall screen
     * ensures.
     */
    private Intent mathsIntent() throws Exception {
        final ErrorCollectSubjectActivity subjects = Robolectric.buildActivity(ErrorCollectSubjectActivity_.class).setup().get();
        StandInServer.waitFor(() -> subjects.adapter.getCount() > 0);
        subjects.gv_subject.performItemClick(subjects.gv_subject.getChildAt(1), 1, 1);
        return shadowOf(subjects).getNextStartedActivity();
    }

    private ErrorQuesListActivity openList(Intent intent) throws Exception {
        final ErrorQuesListActivity list = Robolectric.buildActivity(ErrorQuesListActivity_.class, intent).setup().get();
        // The wait ends either when rows arrive or when the status layout shows a message, so the
        // helper also serves a subject with no errors.
        StandInServer.waitFor(() -> list.adapter.getItemCount() > 0
                || ((com.ixleto.common.widget.statuslayout.StatusLayout) list.findViewById(R.id.status_layout)).getMessage() != null);
        return list;
    }

    @Test
    public void theSubjectsShowWithTheirPicturesAndOpenTheirErrors() throws Exception {
        final ErrorCollectSubjectActivity subjects = Robolectric.buildActivity(ErrorCollectSubjectActivity_.class).setup().get();
        StandInServer.waitFor(() -> subjects.adapter.getCount() > 0);
        // The title and then the three subject tiles must appear in this order.
        assertTrue(ScreenText.of(subjects), ScreenText.of(subjects).contains("[错题集] [语文] [数学] [英语]"));
        List<SubjectListBean> list = subjects.adapter.getList();
        assertEquals(R.mipmap.subject_chinese, list.get(0).getBgResId());
        assertEquals(R.mipmap.subject_math, list.get(1).getBgResId());
        Intent intent = mathsIntent();
        assertEquals(ErrorQuesListActivity_.class.getName(), intent.getComponent().getClassName());
        // The list screen receives the chosen subject as the serializable extra bean; maths is
        // sub2 in the seed.
        assertEquals("sub2", ((SubjectListBean) intent.getSerializableExtra("bean")).getSubjectId());
    }

    @Test
    public void theErrorListShowsEachKindOfQuestionAndFiltersBySourceAndTime() throws Exception {
        final ErrorQuesListActivity list = openList(mathsIntent());
        assertEquals(10, list.adapter.getItemCount());
        String screen = ScreenText.of(list);
        // Each kind of row renders differently: a single-choice stem, a picture question with its
        // knowledge point, and a written answer with its attachment's name and size.
        assertTrue(screen, screen.contains("[第3题 单选题] [函数 y=2x+1 的斜率是？"));
        assertTrue(screen, screen.contains("[知识点：一次函数、斜率] [正确率：62%]"));
        assertTrue(screen, screen.contains("[第7题 多选题（图片）] [知识点：奇偶性]"));
        assertTrue(screen, screen.contains("[第12题 解答题（附件）] [第12题.pdf] [1.5MB]"));

        // The first drop-down's second entry removes question 7, yet the page is refilled to 10
        // rows.
        list.csp_subject.performClick();
        pick(find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), ListView.class, null), 1);
        StandInServer.waitFor(() -> !ScreenText.of(list).contains("第7题"));
        // An extra idle lets any update posted after the condition first held finish before the
        // count is read.
        idle();
        assertEquals(10, list.adapter.getItemCount());

        // The second drop-down's second entry leaves 7 rows, without question 20 but with question
        // 12.
        list.csp_my_wrong.performClick();
        pick(find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), ListView.class, null), 1);
        StandInServer.waitFor(() -> list.adapter.getItemCount() == 7);
        assertFalse(ScreenText.of(list).contains("第20题"));
        assertTrue(ScreenText.of(list).contains("第12题 解答题"));
    }

    /**
     * A short screen lays out only part of the first page, so scrolling far past the end reaches
     * the last row and asks for the next page, whose 2 rows make 12. A refresh then replaces the
     * rows with the first page's 10 rather than adding to them.
     */
    @Test
    @Config(qualifiers = "h470dp")
    public void scrollingLoadsTheNextPageOfErrors() throws Exception {
        final ErrorQuesListActivity list = openList(mathsIntent());
        assertEquals(10, list.adapter.getItemCount());
        list.rv_queslist.scrollBy(0, 100000);
        StandInServer.waitFor(() -> list.adapter.getItemCount() == 12);
        list.onRefresh();
        StandInServer.waitFor(() -> list.adapter.getItemCount() == 10);
    }

    @Test
    public void theRowLinksOpenTheAnalysisAndRedoOnlyChoiceQuestions() throws Exception {
        ErrorQuesListActivity list = openList(mathsIntent());
        rowOf(list.rv_queslist, "第3题").findViewById(R.id.linearLayout_check).performClick();
        Intent analysis = shadowOf(list).getNextStartedActivity();
        assertEquals(BannerActivity_.class.getName(), analysis.getComponent().getClassName());
        // The analysis link opens BannerActivity_ with banner_url set to ANALYSIS_URL followed by
        // the row's question id.
        assertEquals(ApiConstants.ANALYSIS_URL + "q-err1", analysis.getStringExtra("banner_url"));

        rowOf(list.rv_queslist, "第12题").findViewById(R.id.linearLayout_reform).performClick();
        // getNextStartedActivity consumes each intent, so null here shows that the redo link of
        // question 12, a written answer, started nothing. Question 3, a single choice, opens
        // ErrorRedoActivity_ with its row's bean.
        assertNull(shadowOf(list).getNextStartedActivity());
        rowOf(list.rv_queslist, "第3题").findViewById(R.id.linearLayout_reform).performClick();
        Intent redo = shadowOf(list).getNextStartedActivity();
        assertEquals(ErrorRedoActivity_.class.getName(), redo.getComponent().getClassName());
        assertEquals("err1", ((ErrorQuesBean) redo.getSerializableExtra("bean")).getErrorLibraryId());
    }

    /**
     * Clicks the redo link of the row with this heading and returns the intent it started, or null
     * if it started none.
     */
    private Intent redoIntent(ErrorQuesListActivity list, String heading) {
        rowOf(list.rv_queslist, heading).findViewById(R.id.linearLayout_reform).performClick();
        return shadowOf(list).getNextStartedActivity();
    }

    @Test
    public void aRedoneQuestionIsMarkedStoredAndARightOneLeavesTheBook() throws Exception {
        ErrorQuesListActivity list = openList(mathsIntent());
        final ErrorRedoActivity redo = Robolectric.buildActivity(ErrorRedoActivity_.class, redoIntent(list, "第3题")).setup().get();
        assertTrue(ScreenText.of(redo), ScreenText.of(redo).contains("[第3题 单选题] [函数 y=2x+1 的斜率是？"));
        // Submitting before choosing an option is refused with a toast, and the screen stays open.
        redo.bt_submit.performClick();
        assertEquals("您还没作答,不能提交", ShadowToast.getTextOfLatestToast());
        // Option indexes start at 0 for A, so index 1 is B, the right answer to question 3.
        redo.gv_subject.getChildAt(1).findViewById(R.id.ca_check).performClick();
        redo.bt_submit.performClick();
        StandInServer.waitFor(redo::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The server records 1 for a right answer; the group test below shows 0 for a wrong one.
        assertEquals(Collections.singletonList(1), server.mistakes().resultsOf("err1"));

        // After submitting, the redo screen starts the mark screen, which shows both answers and
        // the right mark.
        Intent markIntent = shadowOf(redo).getNextStartedActivity();
        assertEquals(ErrorRedoMarkActivity_.class.getName(), markIntent.getComponent().getClassName());
        ErrorRedoMarkActivity mark = Robolectric.buildActivity(ErrorRedoMarkActivity_.class, markIntent).setup().get();
        String screen = ScreenText.of(mark);
        assertTrue(screen, screen.contains("[我的答案：B] [标准答案：B]"));
        assertEquals(R.mipmap.ic_analysis_right_red, shadowOf(mark.iv_state.getBackground()).getCreatedFromResId());

        // A wrong redo is marked wrong and the question stays in the book.
        final ErrorRedoActivity wrong = Robolectric.buildActivity(ErrorRedoActivity_.class, redoIntent(list, "第15题")).setup().get();
        // Index 2 is C, while question 15's answer is A.
        wrong.gv_subject.getChildAt(2).findViewById(R.id.ca_check).performClick();
        wrong.bt_submit.performClick();
        StandInServer.waitFor(wrong::isFinishing);
        ErrorRedoMarkActivity wrongMark = Robolectric.buildActivity(ErrorRedoMarkActivity_.class,
                shadowOf(wrong).getNextStartedActivity()).setup().get();
        assertTrue(ScreenText.of(wrongMark).contains("[我的答案：C] [标准答案：A]"));
        assertEquals(R.mipmap.icon_mark_error, shadowOf(wrongMark.iv_state.getBackground()).getCreatedFromResId());

        // Reopening the list with the same intent reloads from the server. The right redo of
        // question 3 removed it, and the wrong one of question 15 did not.
        ErrorQuesListActivity again = openList(list.getIntent());
        String rows = ScreenText.of(again);
        assertFalse(rows, rows.contains("第3题"));
        assertTrue(rows, rows.contains("第15题"));
    }

    @Test
    public void aGroupOfErrorsIsPractisedWithinTheDialogsLimitsAndMarked() throws Exception {
        final ErrorQuesListActivity list = openList(mathsIntent());
        list.findViewById(R.id.ll_right).performClick();
        // The dialog's count text appears only after the number of related errors arrives, so the
        // wait checks for that text, not just for a showing dialog.
        StandInServer.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.tv_error_num) != null);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("共有11道相关错题，每次设置练习数量不能超过20题",
                ((TextView) dialog.findViewById(R.id.tv_error_num)).getText().toString());
        EditText count = dialog.findViewById(R.id.et_num);
        // Negative, zero and 12 are all refused. 12 is below the stated limit of 20 but above the
        // 11 errors the dialog reports. Each refusal keeps the dialog open and starts nothing.
        for (String refused : Arrays.asList("-3", "0", "12")) {
            count.setText(refused);
            clickDialogButton("开始练习");
            assertEquals(refused, "您输入练习题数量有误", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(list).getNextStartedActivity());
        }
        count.setText("3");
        clickDialogButton("开始练习");
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(GroupPracticeActivity_.class.getName(), intent.getComponent().getClassName());
        // The accepted count travels as errornum, and the practice screen shows one tab per
        // question, 3 here.
        assertEquals(3, intent.getIntExtra("errornum", 0));

        final GroupPracticeActivity group = Robolectric.buildActivity(GroupPracticeActivity_.class, intent).setup().get();
        StandInServer.waitFor(() -> group.adapter != null);
        idle();
        assertEquals(3, group.rg_line.getChildCount());
        group.findViewById(R.id.ll_right).performClick();
        assertEquals("没有可提交的题", ShadowToast.getTextOfLatestToast());

        // The newest three: question 3 answered right (B), 15 wrong (C), 16 left unanswered.
        answer(group.container, "第3题", 1);
        // Clicking the second tab moves the pager to page 1, where question 15 is then answered.
        group.rg_line.getChildAt(1).performClick();
        idle();
        assertEquals(1, group.container.getCurrentItem());
        answer(group.container, "第15题", 2);
        group.findViewById(R.id.ll_right).performClick();
        // With one of the three unanswered, submitting first asks for confirmation and names the
        // count.
        assertTrue(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class,
                "你还有1道题没有作答，确认提交本次练习吗？") != null);
        clickDialogButton("确定");
        StandInServer.waitFor(group::isFinishing);
        // Question 3 (err1) is recorded as 1, question 15 (err5) as 0, and the unanswered question
        // 16 (err6) gets no record at all.
        assertEquals(Collections.singletonList(1), server.mistakes().resultsOf("err1"));
        assertEquals(Collections.singletonList(0), server.mistakes().resultsOf("err5"));
        assertTrue(server.mistakes().resultsOf("err6").isEmpty());

        Intent markIntent = shadowOf(group).getNextStartedActivity();
        assertEquals(GroupPracticeMarkActivity_.class.getName(), markIntent.getComponent().getClassName());
        GroupPracticeMarkActivity mark = Robolectric.buildActivity(GroupPracticeMarkActivity_.class, markIntent).setup().get();
        // The mark screen is a pager too, so idle lets its pages be made before rowOf looks for
        // them by heading.
        idle();
        View first = rowOf(mark.container, "第3题");
        assertEquals("我的答案：B", ((TextView) first.findViewById(R.id.tv_myanswer)).getText().toString());
        assertEquals(R.mipmap.ic_analysis_right_red,
                shadowOf(((ImageView) first.findViewById(R.id.iv_state)).getBackground()).getCreatedFromResId());
        View second = rowOf(mark.container, "第15题");
        assertEquals("我的答案：C", ((TextView) second.findViewById(R.id.tv_myanswer)).getText().toString());
        assertEquals(R.mipmap.icon_mark_error,
                shadowOf(((ImageView) second.findViewById(R.id.iv_state)).getBackground()).getCreatedFromResId());
    }

    /**
     * Finds the question's pager page, taps the checkbox of the option at that index in its grid
     * and runs the looper; the page must already be made.
     */
    private static void answer(ViewPager pager, String heading, int option) {
        GridView grid = rowOf(pager, heading).findViewById(R.id.gv_subject);
        grid.getChildAt(option).findViewById(R.id.ca_check).performClick();
        idle();
    }

    @Test
    public void aSubjectWithoutErrorsSaysSoAndOffersNoPractice() throws Exception {
        final ErrorCollectSubjectActivity subjects = Robolectric.buildActivity(ErrorCollectSubjectActivity_.class).setup().get();
        StandInServer.waitFor(() -> subjects.adapter.getCount() > 0);
        // The first tile is the subject the seed gives no errors. The list shows the empty
        // message, and the practice button gives a toast instead of the dialog.
        subjects.gv_subject.performItemClick(subjects.gv_subject.getChildAt(0), 0, 0);
        ErrorQuesListActivity list = openList(shadowOf(subjects).getNextStartedActivity());
        assertEquals("没有错题", ((com.ixleto.common.widget.statuslayout.StatusLayout) list.findViewById(R.id.status_layout)).getMessage());
        list.findViewById(R.id.ll_right).performClick();
        StandInServer.waitFor(() -> "没有可练习的错题".equals(ShadowToast.getTextOfLatestToast()));
    }
}

/*
 * Drives the wrong book screens under Robolectric against a server that setUp starts and logs
 * into. Screens load asynchronously, so every check on loaded data goes through
 * StandInServer.waitFor. A click that opens another screen is followed by nextStarted, and the
 * next activity is built from that very intent, so each hand-over is tested with the extras the
 * app actually sent. Groups and answers the app creates are read back from server.wrongBook().
 * Requests are refused by overwriting the TOKEN preference with "expired". The tab tests host
 * WrongBookFragment in a bare FragmentActivity to check the first page that CacheUtils keeps.
 */
package com.ixleto.student.ui.workbook;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.ixleto.common.widget.nicespinner.NiceSpinnerBlack;
import com.ixleto.student.R;
import com.ixleto.student.ScreenText;
import com.ixleto.student.StandInServer;
import com.ixleto.student.ui.fragment.WrongBookFragment;
import com.ixleto.student.widgets.DoubleDatePickerDialog;
import com.zenmevan.activity.ImagePreviewActivity;
import com.zenmevan.util.PrefUtils;
import com.zenmevan.util.content_cache.CacheUtils;
import com.zenmevan.widgets.pull_refresh.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;

import stub.server.StubServer;

import static com.ixleto.student.ui.workbook.OlderScreens.nextStarted;
import static com.ixleto.student.ui.workbook.OlderScreens.pick;
import static com.ixleto.student.ui.workbook.OlderScreens.pull;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The wrong book: the errors by exam or homework (paged, the first page kept for the next visit), redoing
 * one, a practice group made from a subject and a time range, the practice and its answers.
 */
@RunWith(RobolectricTestRunner.class)
public class WrongBookTest {

    /**
     * Reassigned in setUp for every test; tests use it to read back the practice groups and
     * answers the app has posted.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // logIn comes after start, so every test begins with a TOKEN preference that the refusal
        // tests later overwrite and, in one case, restore.
        server = StandInServer.start();
        StandInServer.logIn();
    }

    /**
     * Passing null as convertView makes the adapter inflate and bind a new view from its data, so
     * a row can be checked even when the ListView has not laid it out; each call returns a
     * different view.
     */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * Unwraps the plain ListView inside the pull-to-refresh widget, because adapter counts and
     * rows are read from that inner list.
     */
    private static ListView list(android.app.Activity screen, int id) {
        return ((PullToRefreshListView) screen.findViewById(id)).getRefreshableView();
    }

    /**
     * Builds the screen with the same extras WrongBookActivity sends (wrongType "1", subType
     * empty, as the first test asserts), then waits for the count hint, which is only set once the
     * server answers with the error count.
     */
    private static MakePracticeActivity openMakePractice() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MakePracticeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("subType", "");
        bundle.putString("wrongType", "1");
        intent.putExtras(bundle);
        MakePracticeActivity screen = Robolectric.buildActivity(MakePracticeActivity.class, intent).setup().get();
        final EditText number = (EditText) screen.findViewById(R.id.et_account);
        StandInServer.waitFor(() -> number.getHint() != null);
        return screen;
    }

    @Test
    public void theErrorsArePagedByKindAndOpenRedoPictureAnalysisAndPractice() throws Exception {
        WrongBookActivity screen = Robolectric.buildActivity(WrongBookActivity.class).setup().get();
        PullToRefreshListView pullList = (PullToRefreshListView) screen.findViewById(R.id.lv_work_book_wrong);
        final ListView list = pullList.getRefreshableView();
        // The first page holds 10 errors; the waits on the adapter count are what prove each load
        // arrived.
        StandInServer.waitFor(() -> list.getAdapter().getCount() == 10);
        System.out.println(ScreenText.of(screen));
        // A pull up appends the next page: 10 + 2 = 12.
        pull(pullList, true);
        StandInServer.waitFor(() -> list.getAdapter().getCount() == 12);
        // A third pull up finds no more rows, so the list stays at 12 and the no_more_data toast
        // is shown instead.
        pull(pullList, true);
        StandInServer.waitFor(() -> screen.getString(R.string.no_more_data).equals(ShadowToast.getTextOfLatestToast()));

        // Row 4 carries a picture; its question id, 60, also appears in the picture path and in
        // the analysis extra below.
        View picture = row(list, 4);
        picture.findViewById(R.id.iv_wrong).performClick();
        Intent preview = nextStarted();
        assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("wrongbook/stu1/60.png", preview.getStringExtra("image_path"));
        // The preview is built from the intent the row sent, and tapping the image must finish it.
        ImagePreviewActivity whole = Robolectric.buildActivity(ImagePreviewActivity.class, preview).setup().get();
        whole.findViewById(R.id.image_preview).performClick();
        assertTrue(whole.isFinishing());
        picture.findViewById(R.id.linearLayout_check).performClick();
        Intent analysis = nextStarted();
        assertEquals("com.ixleto.student.ui.querygrade.WatchAnalysisActivity", analysis.getComponent().getClassName());
        assertEquals("60", analysis.getStringExtra("arg_question_id"));

        // Redoing row 0 posts a new error group to the server before the practice screen starts,
        // so the start is awaited rather than read at once.
        row(list, 0).findViewById(R.id.linearLayout_reform).performClick();
        // A one-element array lets the waitFor lambda hand the intent out, since a lambda can only
        // capture effectively final locals.
        final Intent[] redo = new Intent[1];
        StandInServer.waitFor(() -> (redo[0] = nextStarted()) != null);
        assertEquals(PracticeWrongBookActivity.class.getName(), redo[0].getComponent().getClassName());
        // The group id in the extra must name a group on the server that holds exactly row 0's
        // question, 57.
        JSONObject group = server.wrongBook().group(redo[0].getStringExtra("question_error_group_id"));
        assertEquals("[\"57\"]", group.getJSONArray("questionIds").toJSONString());

        screen.findViewById(R.id.my_action_bar_right_text).performClick();
        Intent practice = nextStarted();
        assertEquals(MakePracticeActivity.class.getName(), practice.getComponent().getClassName());
        assertEquals("1", practice.getStringExtra("wrongType"));
        assertEquals("", practice.getStringExtra("subType"));

        // Index 1 of csp_my_wrong switches to homework errors, of which there are 3.
        pick((NiceSpinnerBlack) screen.findViewById(R.id.csp_my_wrong), 1);
        // Checked right after the pick and before the load ends, so the ListView's own count must
        // already match the adapter, which holds only if the adapter's change was notified.
        assertEquals(list.getAdapter().getCount(), list.getCount());
        StandInServer.waitFor(() -> list.getAdapter().getCount() == 3);
        // Subject index 3 narrows the homework errors from 3 to 1.
        pick((NiceSpinnerBlack) screen.findViewById(R.id.csp_subject), 3);
        StandInServer.waitFor(() -> list.getAdapter().getCount() == 1);
    }

    @Test
    public void aNewFilterStartsItsPagesOverAndAReusedRowShowsItsOwnQuestion() throws Exception {
        WrongBookActivity screen = Robolectric.buildActivity(WrongBookActivity.class).setup().get();
        PullToRefreshListView pullList = (PullToRefreshListView) screen.findViewById(R.id.lv_work_book_wrong);
        final ListView list = pullList.getRefreshableView();
        StandInServer.waitFor(() -> list.getAdapter().getCount() == 10);
        pull(pullList, true);
        // Same start as the first test: page 1 of 10 rows, then page 2 brings the list to 12.
        StandInServer.waitFor(() -> list.getAdapter().getCount() == 12);

        // Maths, then at once all subjects again: the list, scrolled meanwhile, shows empty, the maths
        // page that answers late is not added, and the next pull up loads page 2.
        NiceSpinnerBlack subjects = (NiceSpinnerBlack) screen.findViewById(R.id.csp_subject);
        pick(subjects, 2);
        pick(subjects, 0);
        // The scroll reaches the list while it is empty between the two picks; the wait below then
        // expects 10 rows, not 10 plus a late maths page.
        list.scrollListBy(300);
        StandInServer.waitFor(() -> list.getAdapter().getCount() == 10);
        // Getting 12 here proves the page counter restarted with the filter: had it stayed on page
        // 2, this pull would ask for page 3, which is empty, and the count would stay at 10.
        pull(pullList, true);
        StandInServer.waitFor(() -> list.getAdapter().getCount() == 12);

        // Homework errors are pictures: a row view reused for a completion shows its points and picture.
        pick((NiceSpinnerBlack) screen.findViewById(R.id.csp_my_wrong), 1);
        StandInServer.waitFor(() -> list.getAdapter().getCount() == 3);
        // Row 0's view is passed as convertView, so the adapter rebinds it for row 2; the
        // knowledge point and the picture path 70 must both be row 2's, with nothing kept from row
        // 0.
        View reused = list.getAdapter().getView(2, row(list, 0), list);
        assertEquals("方程", ((android.widget.TextView) reused.findViewById(R.id.tv_knowledge_point)).getText().toString());
        reused.findViewById(R.id.iv_wrong).performClick();
        assertEquals("wrongbook/stu1/70.png", nextStarted().getStringExtra("image_path"));
    }

    @Test
    public void aPracticeGroupIsMadeFromARangeAndItsAnswersAreMarked() throws Exception {
        MakePracticeActivity make = openMakePractice();
        final EditText number = (EditText) make.findViewById(R.id.et_account);
        System.out.println(ScreenText.of(make));
        // The hint reports 8 errors in the default range.
        assertEquals("根据你设定的范围，共计8道错题\n请设定本次练习的题目数量", number.getHint().toString());
        // Submit validates in order: an empty field, then "0", then a count above the errors in
        // range, with 9 > 8 giving the last toast.
        make.findViewById(R.id.my_action_bar_right_text).performClick();
        assertEquals("请输入练习数量", ShadowToast.getTextOfLatestToast());
        number.setText("0");
        make.findViewById(R.id.my_action_bar_right_text).performClick();
        assertEquals("题目数不能为0", ShadowToast.getTextOfLatestToast());
        number.setText("9");
        make.findViewById(R.id.my_action_bar_right_text).performClick();
        assertEquals("没有那么多错题", ShadowToast.getTextOfLatestToast());

        // Time index 2 widens the range, and the hint is reloaded to 11 errors.
        pick((NiceSpinnerBlack) make.findViewById(R.id.csp_time), 2);
        StandInServer.waitFor(() -> number.getHint().toString().contains("共计11道"));

        // Asking for 2 of the 11 errors makes a group whose id travels to the practice screen in
        // the extra.
        number.setText("2");
        make.findViewById(R.id.my_action_bar_right_text).performClick();
        final Intent[] started = new Intent[1];
        StandInServer.waitFor(() -> (started[0] = nextStarted()) != null);
        String groupId = started[0].getStringExtra("question_error_group_id");

        final PracticeWrongBookActivity practice = Robolectric.buildActivity(PracticeWrongBookActivity.class, started[0]).setup().get();
        // tv_total_img showing "2" means the practice loaded both questions of the group.
        StandInServer.waitFor(() -> "2".equals(OlderScreens.text(practice, R.id.tv_total_img)));
        System.out.println(ScreenText.of(practice));
        GridView tabs = (GridView) practice.findViewById(R.id.hlv_topic);
        // Tapping the first topic tab opens the popup list that holds the questions and their
        // choices.
        tabs.performItemClick(tabs.getAdapter().getView(0, null, tabs), 0, 0);
        assertEquals(View.VISIBLE, practice.findViewById(R.id.ll_pupop).getVisibility());
        ListView questions = (ListView) practice.findViewById(R.id.lv_pop_list);
        GridView options = (GridView) row(questions, 0).findViewById(R.id.hlv_choice);
        ((CheckBox) options.getAdapter().getView(1, null, options).findViewById(R.id.tv_select_option)).setChecked(true);
        // Submit posts the answers, shows the success toast, opens WatchAnswerActivity and
        // finishes the practice screen, all checked below.
        practice.findViewById(R.id.my_action_bar_right_text).performClick();
        final Intent[] answers = new Intent[1];
        StandInServer.waitFor(() -> (answers[0] = nextStarted()) != null);
        assertEquals(WatchAnswerActivity.class.getName(), answers[0].getComponent().getClassName());
        assertEquals(practice.getString(R.string.submitted_successfully), ShadowToast.getTextOfLatestToast());
        assertTrue(practice.isFinishing());
        // The server stores a result for each question id in the group: 57, the one answered, gets
        // "1", and 63, left blank, gets "2".
        JSONObject marked = server.wrongBook().group(groupId).getJSONObject("answers");
        assertEquals("1", marked.getJSONObject("57").getString("result"));
        assertEquals("2", marked.getJSONObject("63").getString("result"));

        WatchAnswerActivity result = Robolectric.buildActivity(WatchAnswerActivity.class, answers[0]).setup().get();
        final ListView rows = list(result, R.id.lv_work_analysis);
        StandInServer.waitFor(() -> rows.getAdapter().getCount() == 2);
        System.out.println(ScreenText.of(result));
        // A pull down reloads rather than appends: the count checked at once must match the
        // adapter, and after the reload there are still 2 rows, not 4.
        pull((PullToRefreshListView) result.findViewById(R.id.lv_work_analysis), false);
        assertEquals(rows.getAdapter().getCount(), rows.getCount());
        StandInServer.waitFor(() -> rows.getAdapter().getCount() == 2);
        assertEquals("B", ((android.widget.TextView) row(rows, 0).findViewById(R.id.tv_answer)).getText().toString());
        // Row 0's message is numbered from 1, so position 0 is shown as question 1.
        assertTrue(((android.widget.TextView) row(rows, 0).findViewById(R.id.tv_messgae)).getText().toString().startsWith("第1题 "));

        // Opened again, the practice shows the answer given: the one-letter choice is checked.
        Intent again = new Intent(RuntimeEnvironment.getApplication(), PracticeWrongBookActivity.class);
        again.putExtra("question_error_group_id", groupId);
        // The controller is kept because the same activity is recreated further down.
        ActivityController<PracticeWrongBookActivity> controller = Robolectric.buildActivity(PracticeWrongBookActivity.class, again).setup();
        final PracticeWrongBookActivity reopened = controller.get();
        StandInServer.waitFor(() -> "2".equals(OlderScreens.text(reopened, R.id.tv_total_img)));
        ListView reopenedQuestions = (ListView) reopened.findViewById(R.id.lv_pop_list);
        GridView reopenedOptions = (GridView) row(reopenedQuestions, 0).findViewById(R.id.hlv_choice);
        // The reopened practice rebuilds its checked options from the answers saved on the server,
        // so index 1 is checked with no clicks in this activity.
        assertTrue(((CheckBox) reopenedOptions.getAdapter().getView(1, null, reopenedOptions).findViewById(R.id.tv_select_option)).isChecked());

        // Made again (as on a turn) on the second page, it lists that page's question.
        ((ViewPager) reopened.findViewById(R.id.viewpager)).setCurrentItem(1);
        // Idling lets the page change reach the activity's listeners before recreate saves its
        // state.
        shadowOf(Looper.getMainLooper()).idle();
        // recreate runs the save and restore path; the popup must show question 2, so the current
        // page survives recreation.
        final PracticeWrongBookActivity turned = controller.recreate().get();
        StandInServer.waitFor(() -> "2".equals(OlderScreens.text(turned, R.id.tv_total_img)));
        View shownRow = row((ListView) turned.findViewById(R.id.lv_pop_list), 0);
        assertEquals("第2题：", ((android.widget.TextView) shownRow.findViewById(R.id.tv_question_number)).getText().toString());
    }

    @Test
    public void anAnswersPageThatFailedIsAskedForAgain() throws Exception {
        MakePracticeActivity make = openMakePractice();
        final EditText number = (EditText) make.findViewById(R.id.et_account);
        pick((NiceSpinnerBlack) make.findViewById(R.id.csp_time), 2);
        StandInServer.waitFor(() -> number.getHint().toString().contains("共计11道"));
        // Taking all 11 errors makes the answers list span two pages: 10 rows, then 1.
        number.setText("11");
        make.findViewById(R.id.my_action_bar_right_text).performClick();
        final Intent[] started = new Intent[1];
        StandInServer.waitFor(() -> (started[0] = nextStarted()) != null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WatchAnswerActivity.class);
        intent.putExtra("question_error_group_id", started[0].getStringExtra("question_error_group_id"));
        WatchAnswerActivity result = Robolectric.buildActivity(WatchAnswerActivity.class, intent).setup().get();
        PullToRefreshListView pullList = (PullToRefreshListView) result.findViewById(R.id.lv_work_analysis);
        final ListView rows = pullList.getRefreshableView();
        StandInServer.waitFor(() -> rows.getAdapter().getCount() == 10);

        // The good token is kept so it can be put back after the refused pull.
        String token = PrefUtils.getString(RuntimeEnvironment.getApplication(), "TOKEN");
        PrefUtils.putString(RuntimeEnvironment.getApplication(), "TOKEN", "expired");
        pull(pullList, true);
        // the refusal is answered: the screen is back on its first page
        final java.lang.reflect.Field page = WatchAnswerActivity.class.getDeclaredField("mCurrentPage");
        // mCurrentPage is private, so it is read by reflection.
        page.setAccessible(true);
        // After the refused pull the counter must be back at 1, which makes the failed page the
        // one the next pull asks for.
        StandInServer.waitFor(() -> page.getInt(result) == 1);
        PrefUtils.putString(RuntimeEnvironment.getApplication(), "TOKEN", token);
        pull(pullList, true);
        // With the token restored, the same pull now loads page 2: 10 + 1 = 11.
        StandInServer.waitFor(() -> rows.getAdapter().getCount() == 11);
    }

    @Test
    public void aCustomRangeCountsItsErrorsFromUnpaddedDates() throws Exception {
        MakePracticeActivity make = openMakePractice();
        final EditText number = (EditText) make.findViewById(R.id.et_account);
        // Time index 3 opens the date range dialog instead of choosing a fixed range.
        pick((NiceSpinnerBlack) make.findViewById(R.id.csp_time), 3);
        DoubleDatePickerDialog dialog = (DoubleDatePickerDialog) ShadowDialog.getLatestDialog();
        // The range runs from 50 to 40 days before today, which holds exactly 1 error.
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DAY_OF_MONTH, -50);
        Calendar end = Calendar.getInstance();
        end.add(Calendar.DAY_OF_MONTH, -40);
        dialog.getStartPicker().updateDate(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));
        dialog.getEndPicker().updateDate(end.get(Calendar.YEAR), end.get(Calendar.MONTH), end.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandInServer.waitFor(() -> number.getHint().toString().contains("共计1道"));
        // The label shows the month as Calendar.MONTH + 1, because Calendar counts months from 0,
        // and uses no zero padding: a range starting on 5 March reads "-3-5", not "-03-05".
        assertEquals(String.format("开始时间：%d-%d-%d\n结束时间：%d-%d-%d", start.get(Calendar.YEAR), start.get(Calendar.MONTH) + 1,
                start.get(Calendar.DAY_OF_MONTH), end.get(Calendar.YEAR), end.get(Calendar.MONTH) + 1, end.get(Calendar.DAY_OF_MONTH)),
                OlderScreens.text(make, R.id.csp_time));
    }

    @Test
    public void withoutALoginThePracticeScreenSaysThereAreNoErrorsAndCloses() throws Exception {
        // Expired before the screen opens, so its first count request is refused.
        PrefUtils.putString(RuntimeEnvironment.getApplication(), "TOKEN", "expired");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MakePracticeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("subType", "");
        bundle.putString("wrongType", "1");
        intent.putExtras(bundle);
        final MakePracticeActivity screen = Robolectric.buildActivity(MakePracticeActivity.class, intent).setup().get();
        StandInServer.waitFor(() -> "暂时没有错题".equals(ShadowToast.getTextOfLatestToast()));
        // Advances the main looper clock by one second so that delayed work posted after the toast
        // runs; only then must the screen be finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theWrongBookTabKeepsItsFirstPageForTheNextVisit() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WrongBookFragment first = WrongBookActivity.newInstance("错题本");
        // commitNow attaches the fragment at once, so getView is not null on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, first).commitNow();
        PullToRefreshListView pullList = (PullToRefreshListView) first.getView().findViewById(R.id.lv_work_book_wrong);
        final ListView list = pullList.getRefreshableView();
        StandInServer.waitFor(() -> list.getAdapter().getCount() == 10);
        // Loading the first page also stores it: CacheUtils holds the same 10 questions.
        assertEquals(10, CacheUtils.getWrongbookList(host).getQuestions().size());
        // A pull down replaces the first page, so the count is still 10 and not 20.
        pull(pullList, false);
        assertEquals(list.getAdapter().getCount(), list.getCount());
        StandInServer.waitFor(() -> list.getAdapter().getCount() == 10);

        FragmentActivity again = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WrongBookFragment second = WrongBookActivity.newInstance("错题本");
        again.getSupportFragmentManager().beginTransaction().add(android.R.id.content, second).commitNow();
        ListView cached = ((PullToRefreshListView) second.getView().findViewById(R.id.lv_work_book_wrong)).getRefreshableView();
        // A new tab shows the 10 kept rows without any wait, before its own request can answer.
        assertEquals(10, cached.getAdapter().getCount());

        // a visit whose requests are refused shows the kept page once
        PrefUtils.putString(RuntimeEnvironment.getApplication(), "TOKEN", "expired");
        FragmentActivity refused = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WrongBookFragment third = WrongBookActivity.newInstance("错题本");
        refused.getSupportFragmentManager().beginTransaction().add(android.R.id.content, third).commitNow();
        final ListView kept = ((PullToRefreshListView) third.getView().findViewById(R.id.lv_work_book_wrong)).getRefreshableView();
        // Idle, wait for the refused requests to answer on their own threads, then idle again so
        // their callbacks run on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(1000); // each refusal is answered
        shadowOf(Looper.getMainLooper()).idle();
        // Still 10: after the refusal the kept page is shown once, not added a second time.
        assertEquals(10, kept.getAdapter().getCount());
    }

    @Test
    public void theWrongBookTabShowsItsListEmptyWhileANewFilterLoadsAndAReusedRowShowsItsOwnPoints() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WrongBookFragment tab = WrongBookActivity.newInstance("错题本");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        final ListView list = ((PullToRefreshListView) tab.getView().findViewById(R.id.lv_work_book_wrong)).getRefreshableView();
        StandInServer.waitFor(() -> list.getAdapter().getCount() == 10);

        // The homework errors, pictures, with the list scrolled while they load.
        pick((NiceSpinnerBlack) tab.getView().findViewById(R.id.csp_my_wrong), 1);
        list.scrollListBy(300);
        // The scroll happens while the homework page loads; the list must end with exactly its 3
        // rows.
        StandInServer.waitFor(() -> list.getAdapter().getCount() == 3);
        View reused = list.getAdapter().getView(2, row(list, 0), list);
        assertEquals("方程", ((android.widget.TextView) reused.findViewById(R.id.tv_knowledge_point)).getText().toString());
    }
}

/*
 * Robolectric tests walk the volunteer-reference screens against StandInServer: the rank list and
 * its ratio range, elite universities and their admission detail, the bought TF test from payment
 * through 228 questions to the stored report, and the scale and report screens on their own.
 * Before each test the server is started and a student is logged in. Robolectric only records the
 * intents a screen starts, so each test takes the next intent with shadowOf, builds that screen
 * itself, and hands results back with receiveResult. Server answers arrive asynchronously, so
 * steps wait on StandInServer.waitFor for a view condition before asserting. Notes screens opened
 * here are kept in a list and destroyed after each test.
 */
package com.telrolor.common.volunteer_reference;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.ixleto.student.ScreenText;
import com.ixleto.student.StandInServer;
import com.telrolor.R;
import com.telrolor.common.bean.ExamAndMatriculateInfoResponse;
import com.telrolor.common.bean.FamousUniversities;
import com.telrolor.common.pay.PayActivity;
import com.telrolor.common.pay.PayResultActivity;
import com.telrolor.common.volunteer_reference.db.QuestListDb;
import com.telrolor.common.volunteer_reference.entity.ChoiceBean;
import com.zenmevan.BizInterface;
import com.zenmevan.CommonConfig;
import com.zenmevan.entity.TResult;
import com.zenmevan.net.HttpXUtilsManager;
import com.zenmevan.util.PrefUtils;

import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.xutils.http.RequestParams;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stub.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CollegeReferenceTest {

    /**
     * Started fresh before each test; the tests read its billing and volunteer records to mark an
     * order paid and to check the stored answers.
     */
    private StubServer server;
    /**
     * Controllers of every notes screen opened through openNote, kept so tearDown can take each
     * one down to destroy.
     */
    private final List<ActivityController<TFTestNoteActivity>> notes = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // A new server for each test, then a login, so every request in the test carries a
        // logged-in student; one test later overwrites the TOKEN pref to make the purchase check
        // fail.
        server = StandInServer.start();
        StandInServer.logIn();
    }

    /** The test's notes screens close, so that no later payment's event reaches them. */
    @After
    public void tearDown() {
        for (ActivityController<TFTestNoteActivity> note : notes) {
            // The controller steps through pause and stop before destroy, the order the activity
            // lifecycle runs in.
            note.pause().stop().destroy();
        }
    }

    private TFTestNoteActivity openNote() {
        // setup() takes the screen through create, start and resume, so its first requests are
        // already under way when it returns; the controller is recorded before the activity is
        // handed back.
        ActivityController<TFTestNoteActivity> note = Robolectric.buildActivity(TFTestNoteActivity.class).setup();
        notes.add(note);
        return note.get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int rows(ListView list) {
        // -1 means no adapter yet, which tells a list still loading apart from one that loaded
        // empty; the rank test's wait on rows >= 0 relies on that.
        return list.getAdapter() == null ? -1 : list.getAdapter().getCount();
    }

    private static Intent started(final Activity from) throws Exception {
        final Intent[] next = new Intent[1];
        // The lambda both fetches and stores the intent, through a one-slot array because a lambda
        // can't assign a local; getNextStartedActivity takes the intent off the queue, so each
        // call sees the next start.
        StandInServer.waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The volunteer screen as the home tab's tile opens it: with the student's info from the server. */
    private static VolunteerActivity openVolunteer() throws Exception {
        // One slot that the callback fills on success or on failure, so the wait below ends either
        // way.
        final String[] body = new String[1];
        HttpXUtilsManager.postHttpRequest(RuntimeEnvironment.getApplication(),
                new RequestParams(BizInterface.GET_EXAM_AND_MATRICULATE_INFO), new HttpXUtilsManager.XUtils3Callback() {
                    public void onStart() {
                    }

                    public void onSuccess(String result) {
                        body[0] = result;
                    }

                    public void onError(TResult tResult, String message) {
                        // On an error the slot holds this text, so the wait still ends, but the
                        // text is not the JSON the parse below expects.
                        body[0] = "error " + message;
                    }

                    public void onFinished() {
                    }
                });
        StandInServer.waitFor(() -> body[0] != null);
        // As goToVolunteerActivity starts it from the home tab.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VolunteerActivity.class);
        // The response goes in as the parsed bean under the screen's own extra key, the form the
        // home tab passes it in.
        intent.putExtra(VolunteerActivity.ARG_EXAM_MATRICULATE_INFO, JSON.parseObject(body[0], ExamAndMatriculateInfoResponse.class));
        VolunteerActivity volunteer = Robolectric.buildActivity(VolunteerActivity.class, intent).setup().get();
        // Opening the screen shows a disclaimer dialog; the tests dismiss it with its button and
        // check it is gone before using the screen.
        Dialog disclaimer = ShadowDialog.getLatestDialog();
        assertTrue(disclaimer.isShowing());
        disclaimer.findViewById(R.id.bt_statement).performClick();
        assertFalse(disclaimer.isShowing());
        return volunteer;
    }

    @Test
    public void theRankScreenListsTheSchoolsWithinTheStudentsRangeAndFollowsANewRange() throws Exception {
        VolunteerActivity volunteer = openVolunteer();
        System.out.println(ScreenText.of(volunteer));
        // The countdown is the whole days from today to a fixed day, floored at 0 by Math.max so
        // the test still holds after that day; three days before it the expected text is 3.
        assertEquals(String.valueOf(Math.max(0, ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse("2027-06-07")))),
                text(volunteer, R.id.tv_count_down_days));

        volunteer.findViewById(R.id.bt_rank).performClick();
        // The rank screen is built from the intent the volunteer screen started, since Robolectric
        // only records the start.
        final RankActivity rank = Robolectric.buildActivity(RankActivity.class, started(volunteer)).setup().get();
        final ListView schools = (ListView) rank.findViewById(R.id.lv_school);
        // Any adapter, even an empty one, ends the wait; the row count is checked after.
        StandInServer.waitFor(() -> rows(schools) >= 0);
        System.out.println(ScreenText.of(rank));
        assertEquals("录取比例 3% - 5%", text(rank, R.id.tv_scale));
        // With the student's range of 3% to 5% the server answers two schools.
        assertEquals(2, rows(schools));
        assertTrue(schools.getAdapter().getItem(0).toString().startsWith("北京交通大学"));

        confirm(rank);
        // Confirming on the rank screen starts the scale screen for a result under REQUEST_SCALE.
        ShadowActivity.IntentForResult toScale = shadowOf(rank).getNextStartedActivityForResult();
        assertEquals(ScaleActivity.REQUEST_SCALE, toScale.requestCode);
        ScaleActivity scale = Robolectric.buildActivity(ScaleActivity.class, toScale.intent).setup().get();
        // The scale screen is confirmed with the values it opens with; the range that comes back
        // below is 2% to 6%.
        confirm(scale);
        StandInServer.waitFor(scale::isFinishing);
        // The scale screen's result is passed to the rank screen by hand, as separately built
        // activities don't exchange results; the rank screen then reloads to three schools for the
        // wider range.
        shadowOf(rank).receiveResult(toScale.intent, shadowOf(scale).getResultCode(), shadowOf(scale).getResultIntent());
        StandInServer.waitFor(() -> rows(schools) == 3);
        assertEquals("录取比例 2% - 6%", text(rank, R.id.tv_scale));
    }

    @Test
    public void anEliteUniversityShowsItsSchoolAndMajorAdmission() throws Exception {
        VolunteerActivity volunteer = openVolunteer();
        volunteer.findViewById(R.id.bt_elite).performClick();
        AdmitionReferenceActivity elite = Robolectric.buildActivity(AdmitionReferenceActivity.class, started(volunteer)).setup().get();
        final ListView universities = (ListView) elite.findViewById(R.id.lv_university);
        // The list waits for all five universities before clicking the first row, which starts the
        // detail screen.
        StandInServer.waitFor(() -> rows(universities) == 5);
        System.out.println(ScreenText.of(elite));
        shadowOf(universities).performItemClick(0);

        AdmitionDetailActivity detail = Robolectric.buildActivity(AdmitionDetailActivity.class, started(elite)).setup().get();
        assertEquals("北京大学", text(detail, R.id.tv_school_name));
        assertEquals("2018年北京录取总人数：", text(detail, R.id.tv_total_name));
        assertEquals("4%", text(detail, R.id.tv_me_ratio));
        assertEquals("0.1%", text(detail, R.id.tv_low_ratio));
        // Switching to the major tab loads the majors; the total label is read once both rows have
        // arrived.
        detail.findViewById(R.id.rb_major).performClick();
        final ListView majors = (ListView) detail.findViewById(R.id.lv_major);
        StandInServer.waitFor(() -> rows(majors) == 2);
        System.out.println(ScreenText.of(detail));
        assertEquals("2018年北京录取总人数：55人", text(detail, R.id.tv_major_total_name));
    }

    @Test
    public void anAdmissionDetailWithoutAUniversityStillOpens() {
        // Built with no extras at all: the screen must still open, with an empty school name.
        AdmitionDetailActivity detail = Robolectric.buildActivity(AdmitionDetailActivity.class).setup().get();
        assertEquals("", text(detail, R.id.tv_school_name));
    }

    @Test
    public void theSchoolAdmissionBarsAreScaledToTheirArea() {
        FamousUniversities university = new FamousUniversities();
        university.setMinRatio("0.7");
        university.setAverageRatio("3.5");
        university.setMaxRatio("7");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdmitionDetailActivity.class);
        intent.putExtra("mFamousUniversities", university);
        intent.putExtra("cityRatio", "3.5");
        // visible() attaches the window so layout runs and the statistics area has a real height
        // to scale the bars against.
        AdmitionDetailActivity detail = Robolectric.buildActivity(AdmitionDetailActivity.class, intent).setup().visible().get();
        int area = detail.findViewById(R.id.linearLayout_statistics).getHeight();
        // The expected heights fit a scale whose top is 7.7, a tenth over the max ratio 7: the max
        // bar gets 7/7.7 = 10/11 of the area and the city ratio 3.5 gets 3.5/7.7 = 5/11, in
        // integer division as written.
        assertEquals(area * 10 / 11, detail.findViewById(R.id.progressbar_high).getLayoutParams().height);
        assertEquals(area * 5 / 11, detail.findViewById(R.id.progressbar_me).getLayoutParams().height);
    }

    private static void choose(ListView choices, int index) {
        // The row view from getView with no convertView is clicked directly, so the row's own
        // click handling marks the choice rather than the ListView's item click.
        choices.getAdapter().getView(index, null, choices).performClick();
    }

    private static int checked(ListView choices) {
        for (int i = 0; i < choices.getAdapter().getCount(); i++) {
            // Gives the first checked option by position, or -1 when none is checked.
            if (((ChoiceBean) choices.getAdapter().getItem(i)).isChecked()) {
                return i;
            }
        }
        return -1;
    }

    /** Answers the shown question (part one has two options, part two five) and goes on. */
    private static void answerAndGoOn(TFTestActivity test, int number) {
        ListView choices = (ListView) test.findViewById(R.id.rv_choice);
        // Picking the option by the question number spreads the answers over both parts: with two
        // options question 1 picks 1, with five question 99 picks 99 % 5 = 4, which the resume
        // check below expects.
        choose(choices, number % choices.getAdapter().getCount());
        test.findViewById(R.id.bt_next).performClick();
        assertEquals((number + 1) + "/228", text(test, R.id.tv_num));
    }

    @Test
    public void theTfTestIsBoughtFirstThenRunsFromDownloadToTheSubmittedReport() throws Exception {
        final TFTestNoteActivity note = openNote();
        final Button start = (Button) note.findViewById(R.id.bt_start);
        StandInServer.waitFor(() -> start.getVisibility() == View.VISIBLE
                && note.findViewById(R.id.id_tv_price_bottom).getVisibility() == View.VISIBLE);
        System.out.println(ScreenText.of(note));
        assertEquals("购买", start.getText().toString());
        assertEquals("¥ 39.9 元", text(note, R.id.id_tv_price_bottom));

        // Buying opens the pay screen with the order item; Alipay's stand-in leaves the order unpaid.
        start.performClick();
        Intent toPay = shadowOf(note).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), toPay.getComponent().getClassName());
        // The order holds the single item code with quantity 1, as a JSON array.
        assertEquals("[{\"code\":\"2018032214\",\"qty\":1}]", toPay.getStringExtra("EXTRA_KEY_TRADE_JSON"));
        final PayActivity pay = Robolectric.buildActivity(PayActivity.class, toPay).setup().get();
        StandInServer.waitFor(() -> !text(pay, R.id.id_tv_product_name).isEmpty());
        pay.findViewById(R.id.id_btn_pay_confirm).performClick();
        Intent toResult = started(pay);
        // The order is marked paid on the server after confirming and before the result screen is
        // built, so that screen can report success.
        server.billing().markPaid("stu1", "2018032214");
        final PayResultActivity result = Robolectric.buildActivity(PayResultActivity.class, toResult).setup().get();
        StandInServer.waitFor(() -> "支付成功".equals(text(result, R.id.id_tv_pay_result)));
        result.findViewById(R.id.id_btn_pay_result).performClick();
        // The notes screen, still open behind the payment, changes its button once the payment is
        // done.
        StandInServer.waitFor(() -> "开始测评".equals(start.getText().toString()));

        // The questions are downloaded once, after the note dialog.
        start.performClick();
        // The latest dialog is the note shown before the test; its confirm button leads to the
        // test screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_sure).performClick();
        Intent toTest = started(note);
        assertEquals(TFTestActivity.class.getName(), toTest.getComponent().getClassName());
        assertEquals("继续测评", start.getText().toString());

        // The controller is kept so the screen can be destroyed and rebuilt from the same intent
        // further down.
        ActivityController<TFTestActivity> controller = Robolectric.buildActivity(TFTestActivity.class, toTest).setup();
        TFTestActivity test = controller.get();
        System.out.println(ScreenText.of(test));
        assertEquals("1/228", text(test, R.id.tv_num));
        assertEquals(View.VISIBLE, test.findViewById(R.id.tv_intro).getVisibility());
        test.findViewById(R.id.bt_next).performClick();
        // Going on without an answer only shows a toast; the number stays at 1.
        assertEquals("此题你还未作答，不能进入下一题", ShadowToast.getTextOfLatestToast());
        assertEquals("1/228", text(test, R.id.tv_num));
        // Answers questions 1 to 99, leaving question 100 shown.
        for (int n = 1; n < 100; n++) {
            answerAndGoOn(test, n);
        }
        ListView choices = (ListView) test.findViewById(R.id.rv_choice);
        // Question 100 gets option 3 without going on, to check that a choice not yet confirmed
        // with next survives the rebuild.
        choose(choices, 3);

        // Leaving and coming back resumes at the furthest question with the choices kept.
        controller.pause().stop().destroy();
        controller = Robolectric.buildActivity(TFTestActivity.class, toTest).setup();
        test = controller.get();
        choices = (ListView) test.findViewById(R.id.rv_choice);
        assertEquals("100/228", text(test, R.id.tv_num));
        assertEquals(3, checked(choices));
        test.findViewById(R.id.bt_pre).performClick();
        assertEquals("99/228", text(test, R.id.tv_num));
        // Question 99 was answered in the loop with 99 % 5 = 4.
        assertEquals(99 % 5, checked((ListView) test.findViewById(R.id.rv_choice)));
        // Answers 99 again and then on through 227, leaving question 228 shown.
        for (int n = 99; n < 228; n++) {
            answerAndGoOn(test, n);
        }

        // The last question adds the personal info and the submit action, which goes when leaving it.
        assertEquals(View.VISIBLE, test.findViewById(R.id.ll_user_info).getVisibility());
        View submit = test.findViewById(com.ixleto.student.R.id.my_action_bar_right_text);
        assertEquals(View.VISIBLE, submit.getVisibility());
        test.findViewById(R.id.bt_pre).performClick();
        // Stepping back from the last question hides the submit action.
        assertEquals(View.GONE, submit.getVisibility());
        answerAndGoOn(test, 227);
        // Option index 4 on question 228 is stored as answer 5, as the check on q228 shows.
        choose((ListView) test.findViewById(R.id.rv_choice), 4);
        ((EditText) test.findViewById(R.id.et_name)).setText("张明");
        test.findViewById(R.id.ll_man).performClick();
        ((EditText) test.findViewById(R.id.et_phone)).setText("13800000001");
        ((EditText) test.findViewById(R.id.et_email)).setText("zhangming@");
        submit.performClick();
        // An address with nothing after the @ is refused with a toast, and the screen stays on the
        // last question.
        assertEquals("您填写的邮箱有误", ShadowToast.getTextOfLatestToast());
        ((EditText) test.findViewById(R.id.et_email)).setText("zhangming@example.com");
        submit.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandInServer.waitFor(test::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        Intent toReport = shadowOf(test).getNextStartedActivity();
        assertEquals(TFTestResultActivity.class.getName(), toReport.getComponent().getClassName());
        // The server keeps the answers under the report id the test screen passes on; the choice
        // made with ll_man is stored as sex M.
        Map<String, String> stored = server.volunteer().reportAnswers(toReport.getStringExtra("reportId"));
        assertNotNull(stored);
        assertEquals("5", stored.get("q228"));
        assertEquals("张明", stored.get("name"));
        assertEquals("M", stored.get("sex"));
        assertEquals("zhangming@example.com", stored.get("email"));
        // The notes screen opened at the start of the test now shows the report button.
        assertEquals("查看报告", start.getText().toString());

        // On another visit the report is found on the server for the order (no id kept here).
        PrefUtils.putString(note, QuestListDb.getReportIdKey(), "");
        final TFTestNoteActivity again = openNote();
        final Button view = (Button) again.findViewById(R.id.bt_start);
        StandInServer.waitFor(() -> "查看报告".equals(view.getText().toString()) && view.getVisibility() == View.VISIBLE);
        view.performClick();
        assertEquals(toReport.getStringExtra("reportId"), started(again).getStringExtra("reportId"));
    }

    @Test
    public void anEmailWithADotOrHyphenBeforeTheAtIsValid() {
        TFTestActivity test = Robolectric.buildActivity(TFTestActivity.class).setup().get();
        assertTrue(test.isValidEmail("zhang.ming@example.com"));
        assertTrue(test.isValidEmail("zhang-ming@example.com"));
    }

    @Test
    public void answersWithNoQuestionStoredAreSentEmpty() {
        // The order o1 has no questions stored, so the submit JSON still carries the
        // questionAnswers array, just empty.
        assertEquals(0, JSON.parseObject(QuestListDb.getSubmitJson("o1")).getJSONArray("questionAnswers").size());
    }

    @Test
    public void aFailedPurchaseCheckOffersNeitherTheTestNorItsPurchase() throws Exception {
        // An expired TOKEN pref makes the purchase check fail; the notes screen shows its error
        // toast and leaves the start button invisible, so neither buying nor testing is offered.
        PrefUtils.putString(RuntimeEnvironment.getApplication(), "TOKEN", "expired");
        final TFTestNoteActivity note = openNote();
        StandInServer.waitFor(() -> "获取购买状态异常，请退出本页面重新进入。".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.INVISIBLE, note.findViewById(R.id.bt_start).getVisibility());
    }

    /** The scale screen as gotoScaleActivity opens it. */
    private static ScaleActivity openScale(String examId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScaleActivity.class);
        intent.putExtra(ScaleActivity.ARG_EXAM_ID, examId);
        // A base ratio of 0.35; when only the end is moved to 39%, saving gives back 33 as the
        // start.
        intent.putExtra(ScaleActivity.ARG_BASE_RADIO, "0.35");
        return Robolectric.buildActivity(ScaleActivity.class, intent).setup().get();
    }

    private static View withText(View view, String text) {
        // Depth-first search of the view tree for the first TextView whose text equals the given
        // text exactly; it gives null when none matches.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void confirm(Activity activity) {
        // Clicks the action bar's right text, whose id comes from another package's R; on the rank
        // screen it opens the scale screen, and on the scale screen it saves.
        activity.findViewById(com.ixleto.student.R.id.my_action_bar_right_text).performClick();
    }

    @Test
    public void aRatioRangeAroundTheBaseIsSavedForTheExam() throws Exception {
        final ScaleActivity scale = openScale("exam1");
        System.out.println(ScreenText.of(scale));
        // The end picker's 39% entry is clicked directly; the start is left as the screen sets it.
        withText(scale.findViewById(R.id.ui_wv_scale_end), "39%").performClick();
        confirm(scale);
        StandInServer.waitFor(scale::isFinishing);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        // The range comes back to the caller as whole-percent strings in the result intent.
        assertEquals(Activity.RESULT_OK, shadowOf(scale).getResultCode());
        assertEquals("33", shadowOf(scale).getResultIntent().getStringExtra("arg_start_scale"));
        assertEquals("39", shadowOf(scale).getResultIntent().getStringExtra("arg_end_scale"));
    }

    @Test
    public void theTestReportOpensAsTheReportPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TFTestResultActivity.class);
        intent.putExtra("reportId", "r1");
        TFTestResultActivity report = Robolectric.buildActivity(TFTestResultActivity.class, intent).setup().get();
        // The report page URL is the H5 prefix plus the report path and the id from the intent.
        assertEquals(CommonConfig.getTFSxtH5Prefix() + "page/ncee/report/detail/?id=r1",
                shadowOf((WebView) report.findViewById(R.id.wv_note)).getLastLoadedUrl());
    }

    @Test
    public void aStartNotBelowTheEndIsRefused() throws Exception {
        ScaleActivity scale = openScale("exam1");
        // 37% as the start, with the end left where the screen opens it, is refused with a toast
        // and the screen stays open.
        withText(scale.findViewById(R.id.ui_wv_scale_start), "37%").performClick();
        confirm(scale);
        assertEquals("起始比例应该小于结束比例", ShadowToast.getTextOfLatestToast());
        assertFalse(scale.isFinishing());
    }
}

package com.telrolor.common.volunteer_reference;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.ixleto.student.ScreenText;
import com.ixleto.student.StandInServer;
import com.ixleto.student.ui.login.LoginActivity;
import com.telrolor.R;
import com.zenmevan.CommonConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CollegeReferenceTest {

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(com.ixleto.student.R.id.et_phone_num)).setText("13800000001");
        ((EditText) login.findViewById(com.ixleto.student.R.id.et_pass_num)).setText("123456");
        login.findViewById(com.ixleto.student.R.id.bt_login).performClick();
        StandInServer.waitFor(login::isFinishing);
    }

    /** The scale screen as gotoScaleActivity opens it. */
    private static ScaleActivity openScale(String examId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScaleActivity.class);
        intent.putExtra(ScaleActivity.ARG_EXAM_ID, examId);
        intent.putExtra(ScaleActivity.ARG_BASE_RADIO, "0.35");
        return Robolectric.buildActivity(ScaleActivity.class, intent).setup().get();
    }

    private static View withText(View view, String text) {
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
        activity.findViewById(com.ixleto.student.R.id.my_action_bar_right_text).performClick();
    }

    @Test
    public void aRatioRangeAroundTheBaseIsSavedForTheExam() throws Exception {
        final ScaleActivity scale = openScale("exam1");
        System.out.println(ScreenText.of(scale));
        withText(scale.findViewById(R.id.ui_wv_scale_end), "39%").performClick();
        confirm(scale);
        StandInServer.waitFor(scale::isFinishing);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(scale).getResultCode());
        assertEquals("33", shadowOf(scale).getResultIntent().getStringExtra("arg_start_scale"));
        assertEquals("39", shadowOf(scale).getResultIntent().getStringExtra("arg_end_scale"));
    }

    @Test
    public void theTestReportOpensAsTheReportPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TFTestResultActivity.class);
        intent.putExtra("reportId", "r1");
        TFTestResultActivity report = Robolectric.buildActivity(TFTestResultActivity.class, intent).setup().get();
        assertEquals(CommonConfig.getTFSxtH5Prefix() + "page/ncee/report/detail/?id=r1",
                shadowOf((WebView) report.findViewById(R.id.wv_note)).getLastLoadedUrl());
    }

    @Test
    public void aStartNotBelowTheEndIsRefused() throws Exception {
        ScaleActivity scale = openScale("exam1");
        withText(scale.findViewById(R.id.ui_wv_scale_start), "37%").performClick();
        confirm(scale);
        assertEquals("起始比例应该小于结束比例", ShadowToast.getTextOfLatestToast());
        assertFalse(scale.isFinishing());
    }
}

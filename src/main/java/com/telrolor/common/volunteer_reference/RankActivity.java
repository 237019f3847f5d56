/*
 * Opened through gotoRankActivity with the exam-and-matriculation info as a Serializable extra.
 * The screen shows the exam, the city place and the admission range from that info, then loads the
 * school list. The right action opens the scale screen; its answer rewrites the range in mInfo,
 * refreshes the range line and loads the list again. Ratios are kept as fractions in mInfo and
 * turned into percents only for display, through percent.
 */
package com.telrolor.common.volunteer_reference;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.telrolor.R;
import com.telrolor.common.bean.ExamAndMatriculateInfoResponse;
import com.telrolor.common.bean.MatriculateDetail;
import com.telrolor.common.bean.MatriculateWithinRankResponse;
import com.zenmevan.BizInterface;
import com.zenmevan.base.BaseActionBarActivity;
import com.zenmevan.entity.TResult;
import com.zenmevan.net.HttpXUtilsManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

/**
 * 位次排名: the student's place in the exam and the schools admitting within the ratio range saved
 * for it; the range is changed on the scale screen.
 */
public class RankActivity extends BaseActionBarActivity {

    /**
     * The one key shared by gotoRankActivity, which writes the extra, and initParam, which reads
     * it.
     */
    public static final String ARG_EXAM_MATRICULATE_INFO = "arg_exam_matriculate_info";

    /**
     * Held for the screen's whole life and changed in place when a new range comes back, so later
     * displays use the new values.
     */
    private ExamAndMatriculateInfoResponse mInfo;
    private View mRootView;
    TextView tv_exam_name, tv_city_ratio, tv_scale, tv_empty;
    ListView lv_school;

    public static void gotoRankActivity(Context context, ExamAndMatriculateInfoResponse info) {
        Intent intent = new Intent(context, RankActivity.class);
        intent.putExtra(ARG_EXAM_MATRICULATE_INFO, info);
        context.startActivity(intent);
    }

    @Override
    protected View setMyContentView() {
        mRootView = getLayoutInflater().inflate(R.layout.activity_rank_v, null);
        tv_exam_name = (TextView) mRootView.findViewById(R.id.tv_exam_name);
        tv_city_ratio = (TextView) mRootView.findViewById(R.id.tv_city_ratio);
        tv_scale = (TextView) mRootView.findViewById(R.id.tv_scale);
        tv_empty = (TextView) mRootView.findViewById(R.id.tv_empty);
        lv_school = (ListView) mRootView.findViewById(R.id.lv_school);
        return mRootView;
    }

    @Override
    protected void initParam() {
        super.initParam();
        // When the extra is missing the screen finishes here, and the base class then skips
        // initContentView, so mInfo is not null there.
        mInfo = (ExamAndMatriculateInfoResponse) getIntent().getSerializableExtra(ARG_EXAM_MATRICULATE_INFO);
        if (mInfo == null) {
            finish();
        }
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        setMyActionBarTitle("位次排名");
        setMyRightTextView("设置比例");
        tv_exam_name.setText(mInfo.getExamName());
        // A city ratio of 0.04 shows as 全市排名前 4%.
        tv_city_ratio.setText("全市排名前 " + percent(mInfo.getCityRatio()));
        showScale();
        netGetSchools();
    }

    /** A ratio held as a fraction ("0.04") as a percent ("4%"). */
    private static String percent(String fraction) {
        // The fraction must be decimal text, since the BigDecimal constructor throws otherwise.
        // movePointRight(2) turns 0.04 into 4 and 0.1250 into 12.50; stripTrailingZeros cuts 12.50
        // to 12.5, and toPlainString prints a value such as 0.10, which stripping holds as 1E+1,
        // as 10, giving 10%.
        return new BigDecimal(fraction).movePointRight(2).stripTrailingZeros().toPlainString() + "%";
    }

    private void showScale() {
        tv_scale.setText("录取比例 " + percent(mInfo.getFloorRatio()) + " - " + percent(mInfo.getTopRatio()));
    }

    @Override
    public void clickMyRightTextView() {
        // The answer comes back through onActivityResult under ScaleActivity.REQUEST_SCALE.
        ScaleActivity.gotoScaleActivity(this, mInfo.getExamId(), mInfo.getCityRatio());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful answer that carries data changes the range; a cancel leaves mInfo as
        // it was.
        if (requestCode == ScaleActivity.REQUEST_SCALE && resultCode == RESULT_OK && data != null) {
            // The scale screen gives whole percents; the info keeps fractions as the server does.
            mInfo.setFloorRatio(new BigDecimal(data.getStringExtra("arg_start_scale")).movePointLeft(2).toPlainString());
            // Start 5 and end 20 become 0.05 and 0.20, since movePointLeft keeps the scale;
            // percent shows them again as 5% - 20%. Both extras must be decimal text.
            mInfo.setTopRatio(new BigDecimal(data.getStringExtra("arg_end_scale")).movePointLeft(2).toPlainString());
            showScale();
            netGetSchools();
        }
    }

    private void netGetSchools() {
        showLoading();
        RequestParams params = new RequestParams(BizInterface.GET_MATRICULATE_WITHIN_RANK);
        // Only the exam id is sent, so the schools listed follow the range the server holds for
        // the exam, not the range kept in mInfo.
        params.addQueryStringParameter("examId", mInfo.getExamId());
        HttpXUtilsManager.postHttpRequest(this, params, new HttpXUtilsManager.XUtils3Callback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                // The loading dialog opened above is closed on both outcomes, success and error.
                hideLoading();
                MatriculateWithinRankResponse response = JSON.parseObject(result, MatriculateWithinRankResponse.class);
                List<String> rows = new ArrayList<>();
                if (response.getMatriculateDetails() != null) {
                    for (MatriculateDetail detail : response.getMatriculateDetails()) {
                        // Each school becomes a row such as its name, then 2% - 5%  录取40人, with
                        // the ratios printed as the server sends them.
                        rows.add(detail.getSchoolName() + "  " + detail.getMinRatio() + "% - " + detail.getMaxRatio()
                                + "%  录取" + detail.getStudentNum() + "人");
                    }
                }
                lv_school.setAdapter(new ArrayAdapter<>(RankActivity.this, R.layout.spinnper_item, rows));
                // The empty label shows only when no row was built, which covers both a null list
                // and an empty one.
                tv_empty.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(TResult mTResult, String message) {
                hideLoading();
                showToast(message);
            }

            @Override
            public void onFinished() {
            }
        });
    }
}

/*
 * Loads in two chained requests. The first fetches the exam and matriculation info into mInfo and
 * shows its name. Only its success starts the second, which needs the matriculation id from mInfo
 * to fetch the universities. The loading indicator is shown before the first request and hidden
 * when the second succeeds or either one fails. The second request fills mUniversities and builds
 * text rows in the same order, so a row's position picks the right university for toDetail.
 */
package com.telrolor.common.volunteer_reference;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.telrolor.R;
import com.telrolor.common.bean.ExamAndMatriculateInfoResponse;
import com.telrolor.common.bean.FamousUniversities;
import com.telrolor.common.bean.UniversityMatriculateInfoResponse;
import com.zenmevan.BizInterface;
import com.zenmevan.base.BaseActionBarActivity;
import com.zenmevan.entity.TResult;
import com.zenmevan.net.HttpXUtilsManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

/**
 * 院校精英: the elite universities of the matriculation the student's exam is compared with; a row
 * opens the university's admission detail.
 */
public class AdmitionReferenceActivity extends BaseActionBarActivity {

    private View mRootView;
    /**
     * Set in setMyContentView and written by the first request's callback.
     */
    TextView tv_matriculate_name;
    ListView lv_university;
    /**
     * Null until the first request succeeds. netGetUniversities and toDetail both read it, so
     * neither may run earlier.
     */
    private ExamAndMatriculateInfoResponse mInfo;
    /**
     * Starts empty and is replaced, never added to, by the second request. Its order must match
     * the rows given to the list.
     */
    private List<FamousUniversities> mUniversities = new ArrayList<>();

    @Override
    protected View setMyContentView() {
        mRootView = getLayoutInflater().inflate(R.layout.activity_admition_reference_v, null);
        tv_matriculate_name = (TextView) mRootView.findViewById(R.id.tv_matriculate_name);
        lv_university = (ListView) mRootView.findViewById(R.id.lv_university);
        // Set up before any data arrives. With no adapter yet, no row can be clicked.
        lv_university.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes mUniversities directly, which holds because the rows were
                // built from that list in order.
                toDetail(mUniversities.get(position));
            }
        });
        return mRootView;
    }

    @Override
    protected void initContentView() {
        // The base runs first, then the title is set and the two-step load starts.
        super.initContentView();
        setMyActionBarTitle("院校精英");
        // The only place the load begins, so the list is fetched once per initContentView call.
        netGetInfo();
    }

    private void toDetail(FamousUniversities university) {
        Intent intent = new Intent(this, AdmitionDetailActivity.class);
        // Passed whole, which relies on FamousUniversities being Serializable.
        intent.putExtra("mFamousUniversities", university);
        // Year, region, id and name all come from mInfo. For the city ratio below, a value that
        // reads 0.025 moves two places to 2.500 and becomes "2.5" once trailing zeros are
        // stripped. toPlainString keeps a value like 100 from printing as 1E+2.
        intent.putExtra("year", mInfo.getCompareMatriculateYear());
        intent.putExtra("area", mInfo.getCompareMatriculateRegion());
        // The detail shows the student's ratio as a percent, like the universities' ratios.
        intent.putExtra("cityRatio", new BigDecimal(mInfo.getCityRatio()).movePointRight(2).stripTrailingZeros().toPlainString());
        intent.putExtra("matriculateId", mInfo.getCompareMatriculateId());
        intent.putExtra("areaName", mInfo.getCompareMatriculateName());
        startActivity(intent);
    }

    /**
     * Shared failure handling for both requests. onError hides the loading indicator and shows the
     * message, so a failure at either step ends the wait. onStart and onFinished do nothing, and
     * each request supplies its own onSuccess.
     */
    private abstract class Answer implements HttpXUtilsManager.XUtils3Callback {
        @Override
        public void onStart() {
        }

        @Override
        public void onError(TResult mTResult, String message) {
            // Needed here because a failed first request never reaches the hide in the second
            // request's success.
            hideLoading();
            showToast(message);
        }

        @Override
        public void onFinished() {
        }
    }

    /** The student's exam names the matriculation it is compared with. */
    private void netGetInfo() {
        // Shown once and hidden only at the end of the second request or on any error, so the
        // indicator spans both requests.
        showLoading();
        RequestParams params = new RequestParams(BizInterface.GET_EXAM_AND_MATRICULATE_INFO);
        HttpXUtilsManager.postHttpRequest(this, params, new Answer() {
            @Override
            public void onSuccess(String result) {
                // The parsed info is kept in mInfo because the second request and every later
                // detail screen read it.
                mInfo = JSON.parseObject(result, ExamAndMatriculateInfoResponse.class);
                tv_matriculate_name.setText(mInfo.getCompareMatriculateName());
                // Started only here, since it needs the matriculation id that just arrived.
                netGetUniversities();
            }
        });
    }

    private void netGetUniversities() {
        RequestParams params = new RequestParams(BizInterface.GET_UNIVERSITY_MATRICULATE_INFO);
        // The id goes as a query-string parameter, although the request is sent as a POST.
        params.addQueryStringParameter("matriculateId", mInfo.getCompareMatriculateId());
        HttpXUtilsManager.postHttpRequest(this, params, new Answer() {
            @Override
            public void onSuccess(String result) {
                // Hidden before parsing, so the indicator goes away even if the list turns out
                // empty.
                hideLoading();
                UniversityMatriculateInfoResponse response = JSON.parseObject(result, UniversityMatriculateInfoResponse.class);
                // A missing list becomes an empty one, so the loop below runs zero times and the
                // list view shows no rows.
                mUniversities = response.getFamousUniversities() == null
                        ? new ArrayList<FamousUniversities>() : response.getFamousUniversities();
                List<String> rows = new ArrayList<>();
                for (FamousUniversities university : mUniversities) {
                    // Only the exact text "true" adds a mark. A school named A with both flags
                    // "true" and rank "3" becomes "A  985  211" followed by the rank label and 3.
                    rows.add(university.getSchoolName() + ("true".equals(university.getIs985()) ? "  985" : "")
                            + ("true".equals(university.getIs211()) ? "  211" : "") + "  排名" + university.getRank());
                }
                // A new adapter is built on every load from the rows, each shown with the
                // spinnper_item layout.
                lv_university.setAdapter(new ArrayAdapter<>(AdmitionReferenceActivity.this, R.layout.spinnper_item, rows));
            }
        });
    }
}

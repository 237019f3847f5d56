/*
 * Base for the answer screens. Subclasses give only a title, and this class inflates two text
 * views, posts the trunkId extra to the answer endpoint and fills the views with the response's
 * solution and analysis. The request starts in initContentView and writes to mSolution and
 * mAnalysis, so setMyContentView must have run before it. HTTP_CLIENT is a single static client
 * shared by every answer screen and by QuestionReformActivity.
 */
package com.ixleto.student.ui.workbook;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.ixleto.student.R;
import com.ixleto.student.api.ApiUrls;
import com.ixleto.student.entity.BaseResponse;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.zenmevan.base.BaseActionBarActivity;
import com.zenmevan.net.RContentHandler;

/**
 * The answer and analysis of a real question (extra trunkId), under the title its kind gives.
 */
abstract class TrunkAnswerActivity extends BaseActionBarActivity {

    /**
     * The answer endpoint's response: BaseResponse's status and message, plus the solution and
     * analysis texts that are parsed as HTML below.
     */
    public static class AnswerResponse extends BaseResponse {

        private String solution;
        private String analysis;

        public String getSolution() {
            return solution;
        }

        public void setSolution(String solution) {
            this.solution = solution;
        }

        public String getAnalysis() {
            return analysis;
        }

        public void setAnalysis(String analysis) {
            this.analysis = analysis;
        }
    }

    /**
     * Static, so one client instance serves every answer screen and the feedback screen.
     */
    static final AsyncHttpClient HTTP_CLIENT = new AsyncHttpClient();

    private TextView mSolution;
    private TextView mAnalysis;

    /**
     * The only thing a subclass supplies, used as the action bar title.
     */
    protected abstract String title();

    @Override
    protected View setMyContentView() {
        View root = getLayoutInflater().inflate(R.layout.activity_trunk_answer, null);
        // Both views are stored for the request callback, which fills them later.
        mSolution = (TextView) root.findViewById(R.id.trunk_answer_solution);
        mAnalysis = (TextView) root.findViewById(R.id.trunk_answer_analysis);
        return root;
    }

    @Override
    protected void initContentView() {
        // The title is set before the request, so it shows while the answer loads.
        setMyActionBarTitle(title());
        RequestParams params = new RequestParams();
        // Read straight from the intent at request time, not kept in a field.
        params.put("trunkId", getIntent().getStringExtra("trunkId"));
        TrunkAnswerActivity.HTTP_CLIENT.post(this, ApiUrls.QUESTION_ANSWER, params, new RContentHandler<AnswerResponse>(AnswerResponse.class, this) {
            @Override
            public void onResult(AnswerResponse result) {
                if (result != null && result.isSuccess()) {
                    // Each text gets its label, so the solution line reads as the label followed
                    // by the parsed solution.
                    mSolution.setText("答案：" + Html.fromHtml(result.getSolution()));
                    // A missing analysis is turned into an empty string first, so only the label
                    // shows.
                    mAnalysis.setText("解析：" + Html.fromHtml(result.getAnalysis() == null ? "" : result.getAnalysis()));
                } else {
                    // A null result reports a failed connection, and a failed response shows its
                    // own message. In both cases the views keep the layout's text.
                    showToast(result == null ? "网络连接失败" : result.getMsg());
                }
            }
        });
    }
}

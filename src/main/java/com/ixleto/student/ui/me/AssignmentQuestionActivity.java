/*
 * Shows one collected question in the same layout as AnalysisRecordActivity. The title follows the
 * isCollection extra, and the question is fetched by question_id and exam_id. On success the stem,
 * picture and options are filled in. On failure showError gets the handler's message.
 */
package com.ixleto.student.ui.me;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.ixleto.student.R;
import com.ixleto.student.api.ApiUrls;
import com.ixleto.student.base.BaseActivity;
import com.ixleto.student.entity.BaseResponse;
import com.ixleto.student.entity.response.CollectedQuestionResponse;
import com.ixleto.student.entity.response.CollectionQuestion;
import com.ixleto.student.http.JsonHttpResponseHandler4Activity;
import com.zenmevan.utils.ImageUtils;

import org.apache.http.Header;

/**
 * A collected question (extras question_id, exam_id, isCollection): its stem, options and picture.
 */
public class AssignmentQuestionActivity extends BaseActivity {

    @Override
    protected View createView() {
        return getLayoutInflater().inflate(R.layout.activity_question_record, null);
    }

    @Override
    protected void initData() {
        super.initData();
        ImageUtils.initDisplaySetting(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // isCollection defaults to false, so without the extra the title is the generic question
        // text (题目) rather than my collection (我的收藏).
        setTitleText(getIntent().getBooleanExtra("isCollection", false) ? "我的收藏" : "题目");
        RequestParams params = new RequestParams();
        params.put("question_id", getIntent().getStringExtra("question_id"));
        params.put("exam_id", getIntent().getStringExtra("exam_id"));
        getRequest(ApiUrls.COLLECTED_QUESTION, params,
                new JsonHttpResponseHandler4Activity<CollectedQuestionResponse>(CollectedQuestionResponse.class, this) {

                    @Override
                    protected void onSuccess(int statusCode, Header[] headers, CollectedQuestionResponse response) {
                        show(response.getAttributes().getQuestion());
                    }

                    @Override
                    protected void onError(int statusCode, Header[] headers, BaseResponse response, String msg,
                            Throwable error) {
                        showError(null, msg);
                    }
                });
    }

    void show(CollectionQuestion question) {
        // The stem HTML is set only when non-empty; otherwise the layout's text stays.
        if (!TextUtils.isEmpty(question.getTrunkName())) {
            ((TextView) findViewById(R.id.tv_record_question)).setText(Html.fromHtml(question.getTrunkName()));
        }
        // The picture needs a non-null getAssignmentResource; showPicture then also skips an empty
        // URL or images switched off.
        if (question.getAssignmentResource() != null) {
            AnalysisRecordActivity.showPicture((ImageView) findViewById(R.id.iv_record_question),
                    question.getAssignmentResource().getUrl());
        }
        if (question.getQuestionOptionses() != null) {
            // Options are joined one per line as label, colon, space and content. Appending the
            // converted HTML keeps only its characters and drops any styling. For example, options
            // A "x" and B "y" give "A: x\nB: y\n".
            StringBuilder options = new StringBuilder();
            for (CollectionQuestion.Option option : question.getQuestionOptionses()) {
                options.append(option.getAnswerOption()).append(": ")
                        .append(Html.fromHtml(option.getContent())).append('\n');
            }
            ((TextView) findViewById(R.id.tv_record_text)).setText(options.toString().trim());
        }
    }
}

/*
 * Base screen for one analysis; subclasses supply only the title. This class inflates the shared
 * record layout, sets up image display settings, and requests the analysis by the id in the
 * intent. When the reply arrives it fills the views. showPicture is static so
 * AssignmentQuestionActivity can reuse it for its own picture.
 */
package com.ixleto.student.ui.me;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixleto.student.R;
import com.ixleto.student.api.ApiUrls;
import com.ixleto.student.base.BaseActivity;
import com.ixleto.student.entity.BaseResponse;
import com.ixleto.student.entity.response.AnalysisDetailResponse;
import com.ixleto.student.http.JsonHttpResponseHandler4Activity;
import com.zenmevan.utils.ImageUtils;

import org.apache.http.Header;

/**
 * One of the student's analyses (extra analysis_id), opened from my analyses by its kind: the question (name or
 * picture) and the analysis text under the kind's title.
 */
public abstract class AnalysisRecordActivity extends BaseActivity {

    /** The title of this kind of analysis. */
    protected abstract String kindTitle();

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
        setTitleText(kindTitle());
        RequestParams params = new RequestParams();
        // The id is passed on as the intent holds it; nothing here checks it before the request.
        params.put("analysis_id", getIntent().getStringExtra("analysis_id"));
        getRequest(ApiUrls.ANALYSIS_DETAIL, params,
                new JsonHttpResponseHandler4Activity<AnalysisDetailResponse>(AnalysisDetailResponse.class, this) {

                    @Override
                    protected void onSuccess(int statusCode, Header[] headers, AnalysisDetailResponse response) {
                        // The attributes and analysis from the reply go straight to show, which
                        // reads the question name, picture URL and content from them.
                        show(response.getAttributes().getAnalysis());
                    }

                    @Override
                    protected void onError(int statusCode, Header[] headers, BaseResponse response, String msg,
                            Throwable error) {
                        // Failures go to showError with a null first argument and the handler's
                        // message; the views keep their layout contents.
                        showError(null, msg);
                    }
                });
    }

    void show(AnalysisDetailResponse.Analysis analysis) {
        TextView question = (TextView) findViewById(R.id.tv_record_question);
        // The question name is HTML. An empty or null name leaves the view's layout text as it is.
        if (!TextUtils.isEmpty(analysis.getQuestionName())) {
            question.setText(Html.fromHtml(analysis.getQuestionName()));
        }
        // The picture is tried independently of the name, so a question can show text, a picture,
        // both or neither.
        showPicture((ImageView) findViewById(R.id.iv_record_question), analysis.getQuestionUrl());
        // Content is skipped only when null, so an empty string still clears the text view.
        if (analysis.getContent() != null) {
            ((TextView) findViewById(R.id.tv_record_text)).setText(Html.fromHtml(analysis.getContent()));
        }
    }

    /** The question's picture, when it has one and pictures are shown. */
    static void showPicture(ImageView view, String url) {
        // The view is made visible only when there is a URL and images are switched on; otherwise
        // its visibility stays as the layout set it. The raw URL goes through getImageUrl before
        // loading.
        if (!TextUtils.isEmpty(url) && ImageUtils.isShowImage()) {
            view.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(ImageUtils.getImageUrl(url), view, ImageUtils.getDisplayOptions());
        }
    }
}

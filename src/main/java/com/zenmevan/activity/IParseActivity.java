/*
 * Started with the question id in the extra arg_question_id; initParam closes the screen at once
 * when it is missing or empty, and the base class then skips initContentView. Otherwise the screen
 * shows a text box under its hint, and the right action sends the trimmed text with the question
 * id and the stored account id to SAVE_MY_ANALYSIS, closing on success and keeping the text on
 * error.
 */
package com.zenmevan.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixleto.student.R;
import com.zenmevan.BizInterface;
import com.zenmevan.base.BaseActionBarActivity;
import com.zenmevan.base.BaseApplication;
import com.zenmevan.entity.TResult;
import com.zenmevan.net.HttpXUtilsManager;
import com.zenmevan.util.PrefUtils;

import org.xutils.http.RequestParams;

/**
 * The student writes an analysis of a question (extra arg_question_id) and submits it.
 */
public class IParseActivity extends BaseActionBarActivity {

    private String mQuestionId;
    private EditText mContent;

    @Override
    protected View setMyContentView() {
        View root = getLayoutInflater().inflate(R.layout.activity_text_input, null);
        mContent = (EditText) root.findViewById(R.id.text_input);
        ((TextView) root.findViewById(R.id.text_input_hint)).setText("写下你对这道题的解析");
        return root;
    }

    @Override
    protected void initParam() {
        mQuestionId = getIntent().getStringExtra("arg_question_id");
        if (TextUtils.isEmpty(mQuestionId)) {
            showToast(getString(R.string.analysis_id_is_blank));
            finish();
        }
    }

    @Override
    protected void initContentView() {
        setMyActionBarTitle("我来解析");
        setMyRightTextView("提交");
    }

    @Override
    public void clickMyRightTextView() {
        // Trimmed first, so text of only spaces counts as empty and is not sent.
        String content = mContent.getText().toString().trim();
        if (content.isEmpty()) {
            showToast("请输入解析内容");
            return;
        }
        RequestParams params = new RequestParams(BizInterface.SAVE_MY_ANALYSIS);
        // The account id comes from the stored preferences, read at the moment of submitting.
        params.addQueryStringParameter("account_id", PrefUtils.getString(BaseApplication.getInstance(), "account_id", ""));
        params.addQueryStringParameter("question_id", mQuestionId);
        params.addQueryStringParameter("content", content);
        HttpXUtilsManager.postHttpRequest(this, params, new HttpXUtilsManager.XUtils3Callback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                // A successful answer closes the screen, and the typed text goes with it.
                showToast(getString(R.string.submitted_successfully));
                finish();
            }

            @Override
            public void onError(TResult tResult, String message) {
                // The typed text stays in the box, so the student can submit again.
                showToast(message);
            }

            @Override
            public void onFinished() {
            }
        });
    }
}

/*
 * Shows one text field with a prompt asking what is wrong with the question. The action bar's
 * right-hand text posts the trimmed text, together with the trunkId extra, through
 * TrunkAnswerActivity's shared client. Blank input is stopped before any request is made. A
 * successful response closes the screen. Otherwise the screen stays open and shows the server's
 * message, or a network notice when no result came.
 */
package com.ixleto.student.ui.workbook;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixleto.student.R;
import com.ixleto.student.api.ApiUrls;
import com.ixleto.student.entity.BaseResponse;
import com.loopj.android.http.RequestParams;
import com.zenmevan.base.BaseActionBarActivity;
import com.zenmevan.net.RContentHandler;

/**
 * Feedback on a real question (extra trunkId): the student says what is wrong with it.
 */
public class QuestionReformActivity extends BaseActionBarActivity {

    /**
     * Read once in initParam and sent with every submission.
     */
    private String mTrunkId;
    private EditText mContent;

    @Override
    protected View setMyContentView() {
        View root = getLayoutInflater().inflate(R.layout.activity_text_input, null);
        // Kept so the click handler can read the typed text later.
        mContent = (EditText) root.findViewById(R.id.text_input);
        ((TextView) root.findViewById(R.id.text_input_hint)).setText("这道题有什么问题？");
        return root;
    }

    @Override
    protected void initParam() {
        // Read once at start and never changed.
        mTrunkId = getIntent().getStringExtra("trunkId");
    }

    @Override
    protected void initContentView() {
        setMyActionBarTitle("反馈");
        setMyRightTextView("提交");
    }

    @Override
    public void clickMyRightTextView() {
        // Trimmed, so a field holding only spaces counts as empty. The trimmed text is what gets
        // sent.
        String content = mContent.getText().toString().trim();
        // An empty entry shows a prompt and returns without any network call.
        if (content.isEmpty()) {
            showToast("请输入反馈内容");
            return;
        }
        RequestParams params = new RequestParams();
        params.put("trunkId", mTrunkId);
        params.put("content", content);
        // The handler's result goes to onResult, where a null result is treated as a failed
        // connection.
        TrunkAnswerActivity.HTTP_CLIENT.post(this, ApiUrls.QUESTION_REFORM, params, new RContentHandler<BaseResponse>(BaseResponse.class, this) {
            @Override
            public void onResult(BaseResponse result) {
                if (result != null && result.isSuccess()) {
                    showToast(getString(R.string.submitted_successfully));
                    // Closes only after success, so a failed submission keeps the typed text for
                    // another try.
                    finish();
                } else {
                    // Null means no parsed response, which gives the network notice. A response
                    // that failed shows its own message.
                    showToast(result == null ? "网络连接失败" : result.getMsg());
                }
            }
        });
    }
}

/*
 * Walks a student through a questionnaire or evaluation one question at a time, identified by the
 * "id" extra, with "catagroy" choosing how it ends. querySubject fetches the current question and
 * shows either the tap-to-answer list (isMult 0) or the checkbox list with a submit button (isMult
 * 1). A tap or toNext stores mAnswer and calls submitAnswer. When that succeeds, submitAnswer
 * loads the next question or, once the loaded question number equals the total, calls
 * finishEvaluating, which shows a dialog that cannot be cancelled. Answer controls are disabled
 * while a submission is pending and enabled again when a question loads or any request fails.
 */
package com.ixleto.student.ui.me;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.zenmevan.BizInterface;
import com.zenmevan.base.BaseActionBarActivity;
import com.zenmevan.entity.TResult;
import com.zenmevan.net.HttpXUtilsManager;
import com.zenmevan.util.PrefUtils;
import com.ixleto.student.R;
import com.ixleto.student.ui.me.entity.OptionsName;
import com.ixleto.student.ui.me.entity.QuerySubjectResponse;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

/**
 * 测评的每个题的页面
 */
public class PerTestStartActivity extends BaseActionBarActivity{
    private View mContentView;
    /**
     * mIsMult is 0 for single choice and 1 for multiple choice; mQuestionNo and mQuestinSum come
     * from the last loaded question and decide in submitAnswer whether the questionnaire is
     * finished.
     */
    private int mIsMult, mQuestionId, mQuestionNo, mQuestinSum;
    /**
     * The text sent by submitAnswer: the tapped option's name, or the ticked names joined; reset
     * to null whenever a question loads.
     */
    private String mAnswer;
    private EvaluaAdpter mEvaluaAdpter;
    private InquiryAdpter mInquiryDapter;

    /**
     * Options of the current multiple-choice question, shown by mlistV2 and indexed in step with
     * checkedOptions.
     */
    List<OptionsName> mInguiryData;
    /**
     * Options of the current single-choice question, shown by mlistV1; each load clears both
     * lists, so only one of them holds data at a time.
     */
    ArrayList<OptionsName> mEvaluaData;

    @Bind(R.id.mt_gr2)
    ListView mlistV1;
    @Bind(R.id.mt_gr1)
    ListView mlistV2;
    @Bind(R.id.mt_bt)
    Button mBt;
    @Bind(R.id.mt_num)
    TextView mSubject;
    @Bind(R.id.sta_pb)
    ProgressBar mPb;
    @Bind(R.id.mt_prg_min)
    TextView mTvMin;
    @Bind(R.id.mt_prg_max)
    TextView mTvMax;

    private int selectedPosition = -1;                 // 单选选中的位置
    private int isButton = 0;
    private int[] checkedOptions;                 // 多选各选项是否选中（1 为选中）
    private Dialog mFinishDialog;
    private View mFinishDialogView;
    private TextView finishButton,finishText;

    /**
     * Questionnaire id sent as questionnaireId in every request and passed on to the result
     * screen.
     */
    private int mId;
    /**
     * 0 makes the finish dialog close this screen; 1 makes it open TestResultActivty; any other
     * value shows no dialog at the end.
     */
    private int mCatagroy;

    @Override
    protected View setMyContentView() {
        // Views are bound against the inflated root rather than the activity, so the fields are
        // set as soon as this returns.
        mContentView = getLayoutInflater().inflate(R.layout.activity_per_test_start, null);
        ButterKnife.bind(this, mContentView);
        return mContentView;
    }

    @Override
    protected void initParam() {
        super.initParam();
        // Both extras default to 0 when absent, which sends questionnaireId 0 and picks the
        // close-screen ending.
        mId = getIntent().getIntExtra("id",0);
        mCatagroy = getIntent().getIntExtra("catagroy",0);
    }

    /**
     * 初始化界面
     */
    @Override
    protected void initContentView() {
        super.initContentView();
        // Built once and reused. Cancelling and outside touches are turned off, so the finish
        // button is the only way out of the dialog.
        mFinishDialog = new Dialog(PerTestStartActivity.this, R.style.loading_dialog);
        mFinishDialog.setCancelable(false);
        mFinishDialog.setCanceledOnTouchOutside(false);
        mFinishDialogView = LayoutInflater.from(PerTestStartActivity.this).inflate(R.layout.dialog_per_test, null);
        mFinishDialog.setContentView(mFinishDialogView);
        finishButton = (TextView) mFinishDialogView.findViewById(R.id.reg_sure2);
        finishText = (TextView) mFinishDialogView.findViewById(R.id.tv_test_resu);
        finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == finishButton) {
                    if(mCatagroy == 0){
                        mFinishDialog.dismiss();
                        finish();
                    }else if(mCatagroy ==1) {
                        mFinishDialog.dismiss();
                        // The result screen receives the same questionnaire id this screen was
                        // started with.
                        Intent intent = new Intent(PerTestStartActivity.this, TestResultActivty.class);
                        intent.putExtra("questionnaireId", mId);
                        startActivity(intent);
                        finish();
                    }
                }
            }
        });

        mEvaluaData = new ArrayList<>();
        mInguiryData = new ArrayList<>();

        mEvaluaAdpter = new EvaluaAdpter();
        mInquiryDapter = new InquiryAdpter();
        mlistV1.setAdapter(mEvaluaAdpter);
        mlistV2.setAdapter(mInquiryDapter);
        // Sends mId, so initParam must have set it by now; both lists stay empty until the
        // response arrives.
        querySubject();

        // listview单选的点击事件
        mlistV1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter hands out no items, so the option is read straight from mEvaluaData
                // by row position.
                selectedPosition = position;
                showToast("选择了" + mEvaluaData.get(position).name);
                mAnswer = mEvaluaData.get(position).name;
                // Disabling the list right after submitting stops a second tap from sending
                // another answer; it is enabled again when the next question loads or a request
                // fails.
                submitAnswer();
                mlistV1.setEnabled(false);

            }
        });
    }

    /**
     * 点击下一步
     */
    @OnClick(R.id.mt_bt)
    void toNext() {
        StringBuffer sb = new StringBuffer();
        // Ticked option names are joined in list order with no separator. For example, options A,
        // B and C with B and C ticked give "BC". checkedOptions is allocated only when a multiple-choice
        // question loads, so this button must stay hidden until one has loaded.
        for (int x = 0; x < checkedOptions.length; x++) {
            if (checkedOptions[x] == 1) {
                sb.append(mInguiryData.get(x).name);
            }
        }
        mAnswer = sb.toString();
        if (TextUtils.isEmpty(mAnswer)) {
            showToast(getString(R.string.per_start_select));
        } else {
            submitAnswer();
            sb.delete(0, sb.length());
            // The button stays disabled until the next question loads or a request fails, so the
            // same answer is not sent twice.
            mBt.setEnabled(false);
        }
    }

    /**
     * 自定义 listview 单项显示的数据
     */
    public class EvaluaAdpter extends BaseAdapter {
        @Override
        public int getCount() {
            return mEvaluaData == null ? 0 : mEvaluaData.size();
        }

        @Override
        public Object getItem(int position) {
            // Items and ids are not exposed; callers index mEvaluaData themselves.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Rows are recycled: a new row is inflated only when the list offers none to
                // reuse.
                convertView = View.inflate(getApplicationContext(), R.layout.textview_list, null);
            }
            TextView mTv = (TextView) convertView.findViewById(R.id.test_sat_tv);
            // Row text is the name and content joined by a colon; for example, name "A" and
            // content "Agree" give "A:Agree".
            mTv.setText(mEvaluaData.get(position).name + ":" + mEvaluaData.get(position).content);
            return convertView;
        }
    }

    /**
     * 自定义 listview 多项显示的数据
     */
    public class InquiryAdpter extends BaseAdapter {
        @Override
        public int getCount() {
            return mInguiryData == null ? 0 : mInguiryData.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(getApplicationContext(), R.layout.checkbox_list, null);
            }
            CheckBox mCb = (CheckBox) convertView.findViewById(R.id.test_sat_chec);
            // A recycled checkbox still holds the listener of the row it showed before, so that
            // listener is removed before setChecked; otherwise this row's state would be written
            // into the old row's slot.
            mCb.setOnCheckedChangeListener(null);
            // Tick state is rebuilt from checkedOptions rather than kept in the view, so scrolling
            // cannot lose or move ticks.
            mCb.setChecked(checkedOptions[position] == 1);
            mCb.setText(mInguiryData.get(position).name + ":" + mInguiryData.get(position).content);
            if (!mCb.isChecked()) {
                checkedOptions[position] = 0;
            }
            // The new listener captures this row's position, which keeps checkedOptions in step
            // with what the user ticks.
            mCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        checkedOptions[position] = 1;
                    } else {
                        checkedOptions[position] = 0;
                    }
                }
            });
            return convertView;
        }
    }

    /**
     * 查询问卷调查或测评的题目数据
     */
    public void querySubject() {
        // Tenant and student ids come from saved preferences; the server answers with the current
        // question in rows.
        RequestParams params = new RequestParams(BizInterface.QUERY_SUBJECT);
        params.addQueryStringParameter("tenantid", PrefUtils.getString(PerTestStartActivity.this, "tenantId"));
        params.addQueryStringParameter("studentid", PrefUtils.getString(PerTestStartActivity.this, "account_id"));
        params.addQueryStringParameter("questionnaireId", String.valueOf(mId));
        HttpXUtilsManager.postHttpRequest(PerTestStartActivity.this, params, new HttpXUtilsManager.XUtils3Callback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                QuerySubjectResponse querySubjectResponse = JSON.parseObject(result,QuerySubjectResponse.class);
                // Only the first row is used; a null or empty list leaves the screen and the
                // enabled state of the controls unchanged.
                if (querySubjectResponse.getRows() != null && querySubjectResponse.getRows().size()>0) {
                    mAnswer = null;
                    mIsMult = querySubjectResponse.getRows().get(0).isMult;
                    mQuestionId = querySubjectResponse.getRows().get(0).id;
                    System.out.println(mIsMult + "," + mQuestionId);
                    if (mIsMult == 0) {
                        mInguiryData.clear();
                        mEvaluaData.clear();
                        mEvaluaData.addAll(querySubjectResponse.getRows().get(0).options);
                        mBt.setVisibility(View.GONE);
                        mlistV2.setVisibility(View.GONE);
                        mlistV1.setVisibility(View.VISIBLE);
                        isButton = 0;
                        mEvaluaAdpter.notifyDataSetChanged();
                        mSubject.setText(querySubjectResponse.getRows().get(0).content);
                    } else if (mIsMult == 1) {
                        mInguiryData.clear();
                        mEvaluaData.clear();
                        mInguiryData.addAll(querySubjectResponse.getRows().get(0).options);
                        // A fresh all-zero array for each question, so ticks from the previous
                        // question never carry over; its length matches mInguiryData, as
                        // InquiryAdpter and toNext require.
                        checkedOptions = new int[mInguiryData.size()];
                        mlistV1.setVisibility(View.GONE);
                        mBt.setVisibility(View.VISIBLE);
                        mlistV2.setVisibility(View.VISIBLE);
                        mInquiryDapter.notifyDataSetChanged();
                        mSubject.setText(querySubjectResponse.getRows().get(0).content + getString(R.string.per_start_multiple_choice));
                    }
                    mQuestinSum =  querySubjectResponse.getRows().get(0).questinSum;
                    mQuestionNo = querySubjectResponse.getRows().get(0).questionNo;
                    // For example, questionNo 3 and questinSum 10 show "3" and "/10", with the bar
                    // at 3 of a maximum of 10.
                    mTvMax.setText("/" + mQuestinSum);
                    mTvMin.setText(mQuestionNo + "");
                    mPb.setMax(querySubjectResponse.getRows().get(0).questinSum);
                    mPb.setProgress(querySubjectResponse.getRows().get(0).questionNo);
                    // Enables again the answer controls that submitting disabled.
                    mBt.setEnabled(true);
                    mlistV1.setEnabled(true);
                }
            }

            @Override
            public void onError(TResult mTResult, String message) {
                // The question can be answered again.
                showToast(message);
                mBt.setEnabled(true);
                mlistV1.setEnabled(true);
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * 提交答案
     */
    public void submitAnswer() {
        // The answer is tied to the question through mQuestionId from the last load, plus the
        // student's name and school from preferences.
        RequestParams params = new RequestParams(BizInterface.SUBMIT_ANSWER);
        params.addQueryStringParameter("tenantid", PrefUtils.getString(PerTestStartActivity.this, "tenantId"));
        params.addQueryStringParameter("studentid", PrefUtils.getString(PerTestStartActivity.this, "account_id"));
        params.addQueryStringParameter("questionnaireId", String.valueOf(mId));
        params.addQueryStringParameter("studentName", PrefUtils.getString(PerTestStartActivity.this, "account_name"));
        params.addQueryStringParameter("schoolid", PrefUtils.getString(PerTestStartActivity.this, "school_id"));
        params.addQueryStringParameter("questionid", String.valueOf(mQuestionId));
        params.addQueryStringParameter("answer", mAnswer);
        HttpXUtilsManager.postHttpRequest(PerTestStartActivity.this, params, new HttpXUtilsManager.XUtils3Callback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                // Compares the numbers of the question just answered: answering question 10 of 10
                // ends the questionnaire, while 4 of 10 fetches the next question.
                if (mQuestinSum == mQuestionNo) {
                    finishEvaluating();
                } else {
                    querySubject();
                }
            }

            @Override
            public void onError(TResult mTResult, String message) {
                // The question can be answered again.
                showToast(message);
                mBt.setEnabled(true);
                mlistV1.setEnabled(true);
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * 完成测评
     */
    public void finishEvaluating() {
        RequestParams params = new RequestParams(BizInterface.FINISH_EVALUATING);
        params.addQueryStringParameter("tenantid", PrefUtils.getString(PerTestStartActivity.this, "tenantId"));
        params.addQueryStringParameter("studentid", PrefUtils.getString(PerTestStartActivity.this, "account_id"));
        params.addQueryStringParameter("questionnaireId", String.valueOf(mId));
        HttpXUtilsManager.postHttpRequest(PerTestStartActivity.this, params, new HttpXUtilsManager.XUtils3Callback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                    // Dialog text and button label follow mCatagroy; the button's click handler in
                    // initContentView uses the same value to choose between closing and showing
                    // results.
                    if(mCatagroy == 0){
                        finishText.setText(getString(R.string.per_start_finish_questionnaire));
                        finishButton.setText(getString(R.string.ensure));
                        mFinishDialog.show();
                    }else if(mCatagroy == 1){
                        finishText.setText(getString(R.string.per_start_finish_evaluating));
                        mFinishDialog.show();
                        finishButton.setText(getString(R.string.per_start_look_result));
                    }
            }

            @Override
            public void onError(TResult mTResult, String message) {
                // The question can be answered again.
                showToast(message);
                mBt.setEnabled(true);
                mlistV1.setEnabled(true);
            }

            @Override
            public void onFinished() {
            }
        });
    }
}

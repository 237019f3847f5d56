/*
 * Runs a questionnaire or assessment one question at a time against the server. querySubject
 * fetches the current question and, by its isMult flag, shows either the single-choice list, where
 * a tap submits at once, or the checkbox list with a submit button. submitAnswer posts mAnswer for
 * mQuestionId, then either fetches the next question or, when questionNo equals questinSum, calls
 * finishEvaluating, which opens a dialog that cannot be cancelled. Input is disabled while an
 * answer is in flight and enabled again when a new question arrives or a request fails. Both
 * adapters read the activity's lists, selectedPosition and checkedOptions directly, so changing
 * those and calling notifyDataSetChanged redraws the rows.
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

public class TestStartActivity extends BaseActionBarActivity {
    private View mContentView;

    @Bind(R.id.mt_bt)
    Button mBt;//提交多选题答案
    @Bind(R.id.sta_pb)
    ProgressBar mPb;//进度条
    @Bind(R.id.mt_gr1)
    ListView mlistV2;//多选
    @Bind(R.id.mt_gr2)
    ListView mlistV1;//单选
    @Bind(R.id.mt_num)
    TextView mSubject;//题目
    /**
     * Shows the current question number next to mTvMax, which shows the total after a slash, e.g.
     * "3" and "/10".
     */
    @Bind(R.id.mt_prg_min)
    TextView mTvMin;
    @Bind(R.id.mt_prg_max)
    TextView mTvMax;

    private int mId;//问卷id
    private int mCatagroy;//0为问卷，1为测评
    /**
     * mEvaluaData backs the single-choice adapter and mInguiryData the multiple-choice one; the
     * adapters keep no copy of either list.
     */
    ArrayList<OptionsName> mEvaluaData;
    List<OptionsName> mInguiryData;
    private EvaluaAdpter mEvaluaAdpter;
    private InquiryAdpter mInquiryDapter;
    private int mIsMult;//是否是多选题
    /**
     * Id of the question now shown, sent as questionid by submitAnswer.
     */
    private int mQuestionId;
    private String mAnswer;//答题内容
    /**
     * Both come from the latest question response; when they are equal, the answer just submitted
     * was the last, e.g. 10 of 10.
     */
    private int mQuestinSum;
    private int mQuestionNo;
    /**
     * Recreated for each multiple-choice question with one slot per option, indexed by list
     * position.
     */
    private int[] checkedOptions;//多选题各选项是否选中，1为选中

    private Dialog mFinishDialog;
    private View mFinishDialogView;
    private TextView finishButton;
    private TextView finishText;
    /**
     * Row of the single-choice list drawn highlighted; -1 means none. It is reset after each
     * successful submit.
     */
    private int selectedPosition = -1;
    private int isButton = 0;

    @Override
    protected View setMyContentView() {
        // The view is inflated without a parent, and binding here fills the @Bind fields that
        // initContentView and the callbacks use.
        mContentView = getLayoutInflater().inflate(R.layout.activity_per_test_start, null);
        ButterKnife.bind(this, mContentView);
        return mContentView;
    }

    @Override
    protected void initParam() {
        super.initParam();
        // Both extras default to 0 when absent, which makes the screen a questionnaire.
        mId = getIntent().getIntExtra("id", 0);
        mCatagroy = getIntent().getIntExtra("catagroy", 0);
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        //弹出对话框2
        mFinishDialog = new Dialog(this, R.style.loading_dialog);
        // Neither the back key nor a touch outside closes the dialog, so finishButton is the only
        // way out.
        mFinishDialog.setCancelable(false);
        mFinishDialog.setCanceledOnTouchOutside(false);
        mFinishDialogView = LayoutInflater.from(this).inflate(R.layout.dialog_per_test, null);
        mFinishDialog.setContentView(mFinishDialogView);
        finishButton = (TextView) mFinishDialogView.findViewById(R.id.reg_sure2);
        finishText = (TextView) mFinishDialogView.findViewById(R.id.tv_test_resu);
        finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == finishButton) {
                    // Category 0 only closes the screen; category 1 opens TestResultActivty with
                    // the questionnaire id first. Any other value leaves the dialog open.
                    if (mCatagroy == 0) {
                        mFinishDialog.dismiss();
                        finish();
                    } else if (mCatagroy == 1) {
                        mFinishDialog.dismiss();
                        //跳到答案统计
                        Intent intent = new Intent(TestStartActivity.this, TestResultActivty.class);
                        intent.putExtra("questionnaireId", mId);
                        startActivity(intent);
                        finish();
                    }

                }
            }
        });
        // The lists are created before the adapters because getCount and getView read them on
        // every draw.
        mEvaluaData = new ArrayList<>();
        mInguiryData = new ArrayList<>();
        mEvaluaAdpter = new EvaluaAdpter();
        mInquiryDapter = new InquiryAdpter();
        // mlistV1 holds single-choice options and mlistV2 multiple-choice options.
        mlistV1.setAdapter(mEvaluaAdpter);
        mlistV2.setAdapter(mInquiryDapter);
        //请求问卷题目
        querySubject();
        //单选题点击事件
        mlistV1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The answer sent for a single choice is the option's name, not its content text.
                mAnswer = mEvaluaData.get(position).name;
                selectedPosition = position;
                mEvaluaAdpter.notifyDataSetChanged();
                submitAnswer();//提交答案
                // Stays disabled until a new question arrives or a request fails, so a second tap
                // cannot submit the same question twice.
                mlistV1.setEnabled(false);//禁止点击
            }
        });
    }

    @OnClick({R.id.mt_bt})
    void toNext() {
        //多选题提交答案
        StringBuffer sb = new StringBuffer();
        // Joins the names of the checked options in list order with no separator; e.g. if the
        // options named A and C are checked, the answer is "AC".
        for (int x = 0; x < checkedOptions.length; x++) {
            if (checkedOptions[x] == 1) {
                sb.append(mInguiryData.get(x).name);
            }
        }
        mAnswer = sb.toString();
        // With nothing checked, only a toast appears: no request is sent and the button stays
        // enabled.
        if (TextUtils.isEmpty(mAnswer)) {
            showToast(getString(R.string.per_start_select));
        } else {
            submitAnswer();//提交答案
            sb.delete(0, sb.length());
            mBt.setEnabled(false);
        }

    }


    /**
     * Sends only the tenant, student and questionnaire ids; no question number is sent, so the
     * server picks which question comes back.
     */
    public void querySubject() {
        RequestParams params = new RequestParams(BizInterface.QUERY_SUBJECT);
        params.addQueryStringParameter("tenantid", PrefUtils.getString(TestStartActivity.this, "tenantId"));
        params.addQueryStringParameter("studentid", PrefUtils.getString(TestStartActivity.this, "account_id"));
        params.addQueryStringParameter("questionnaireId", String.valueOf(mId));
        HttpXUtilsManager.postHttpRequest(TestStartActivity.this, params, new HttpXUtilsManager.XUtils3Callback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                QuerySubjectResponse querySubject = JSON.parseObject(result, QuerySubjectResponse.class);
                // Only the first row is used. With null or empty rows, nothing on screen changes.
                if (querySubject.getRows() != null && querySubject.getRows().size() > 0) {
                    // Cleared so an answer from the previous question is never sent for the new
                    // one.
                    mAnswer = null;
                    mIsMult = querySubject.getRows().get(0).isMult;
                    mQuestionId = querySubject.getRows().get(0).id;
                    System.out.println(mIsMult + "," + mQuestionId);
                    // isMult 0 means single choice and 1 means multiple choice; with any other
                    // value both lists stay as they were, but the progress still updates.
                    if (mIsMult == 0) {//单选
                        // Both lists are emptied so the hidden list holds no options from the
                        // previous question.
                        mInguiryData.clear();
                        mEvaluaData.clear();
                        mEvaluaData.addAll(querySubject.getRows().get(0).options);
                        mBt.setVisibility(View.GONE);
                        mlistV2.setVisibility(View.GONE);
                        mlistV1.setVisibility(View.VISIBLE);
                        isButton = 0;
                        mEvaluaAdpter.notifyDataSetChanged();

                        mSubject.setText(querySubject.getRows().get(0).content);
                    } else if (mIsMult == 1) {//多选
                        mInguiryData.clear();
                        mEvaluaData.clear();
                        mInguiryData.addAll(querySubject.getRows().get(0).options);
                        // Must be sized before notifyDataSetChanged, because InquiryAdpter.getView
                        // writes checkedOptions[position].
                        checkedOptions = new int[mInguiryData.size()];

                        mlistV1.setVisibility(View.GONE);
                        mBt.setVisibility(View.VISIBLE);
                        mlistV2.setVisibility(View.VISIBLE);

                        mInquiryDapter.notifyDataSetChanged();
                        mSubject.setText(querySubject.getRows().get(0).content + getString(R.string.per_start_multiple_choice));
                    }
                    // The bar's max is the total and its progress is the question number; e.g.
                    // question 3 of 10 fills 3/10 of the bar and shows "3" and "/10".
                    mQuestinSum = querySubject.getRows().get(0).questinSum;
                    mQuestionNo = querySubject.getRows().get(0).questionNo;
                    mTvMax.setText("/" + mQuestinSum);
                    mTvMin.setText(String.valueOf(mQuestionNo));
                    mPb.setMax(querySubject.getRows().get(0).questinSum);
                    mPb.setProgress(querySubject.getRows().get(0).questionNo);
                    //新题目出现后恢复可点击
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
     * Callers set mAnswer and disable the control they used before calling this. The student's
     * name and school id go along with the ids from preferences.
     */
    public void submitAnswer() {
        RequestParams params = new RequestParams(BizInterface.SUBMIT_ANSWER);
        params.addQueryStringParameter("tenantid", PrefUtils.getString(TestStartActivity.this, "tenantId"));
        params.addQueryStringParameter("studentid", PrefUtils.getString(TestStartActivity.this, "account_id"));
        params.addQueryStringParameter("questionnaireId", String.valueOf(mId));
        params.addQueryStringParameter("studentName", PrefUtils.getString(TestStartActivity.this, "account_name"));
        params.addQueryStringParameter("schoolid", PrefUtils.getString(TestStartActivity.this, "school_id"));
        params.addQueryStringParameter("questionid", String.valueOf(mQuestionId));
        params.addQueryStringParameter("answer", mAnswer);
        HttpXUtilsManager.postHttpRequest(TestStartActivity.this, params, new HttpXUtilsManager.XUtils3Callback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                // Clears the highlight before the next question's options are drawn.
                selectedPosition = -1;
                // Compares the number and total of the question just answered, which were stored
                // by the last querySubject.
                if (mQuestinSum == mQuestionNo) {
                    //结束答题
                    finishEvaluating();
                } else {
                    //访问问卷题目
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
     * Tells the server the run is over; the result dialog appears only if this request succeeds.
     */
    public void finishEvaluating() {
        RequestParams params = new RequestParams(BizInterface.FINISH_EVALUATING);
        params.addQueryStringParameter("tenantid", PrefUtils.getString(TestStartActivity.this, "tenantId"));
        params.addQueryStringParameter("studentid", PrefUtils.getString(TestStartActivity.this, "account_id"));
        params.addQueryStringParameter("questionnaireId", String.valueOf(mId));
        HttpXUtilsManager.postHttpRequest(TestStartActivity.this, params, new HttpXUtilsManager.XUtils3Callback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                // The text and button label depend on the category: 0 ends with a confirm button,
                // 1 offers to look at the result.
                if (mCatagroy == 0) {
                    finishText.setText(getString(R.string.per_start_finish_questionnaire));
                    finishButton.setText(getString(R.string.confirm));
                    mFinishDialog.show();
                } else if (mCatagroy == 1) {
                    finishText.setText(getString(R.string.per_start_finish_evaluating));
                    mFinishDialog.show();
                    finishButton.setText(getString(R.string.per_start_look_result));
                }

            }

            // The dialog does not appear on failure. With input enabled again, submitting the last
            // answer once more leads back here through submitAnswer's last-question check.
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
     * Draws each single-choice option as a text row; the row at selectedPosition gets the gray
     * background.
     */
    public class EvaluaAdpter extends BaseAdapter {
        @Override
        public int getCount() {
            return mEvaluaData != null ? mEvaluaData.size() : 0;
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
            View view = convertView;
            if (convertView == null) {
                // A row is inflated only when no recycled view is offered.
                view = View.inflate(getApplicationContext(), R.layout.textview_list, null);
            }
            TextView mTv = (TextView) view.findViewById(R.id.test_sat_tv);
            // The background is set in both branches so a recycled row does not keep an old
            // highlight.
            if (selectedPosition == position) {
                mTv.setBackground(getResources().getDrawable(R.drawable.login_button_gray));
            } else {
                mTv.setBackground(getResources().getDrawable(R.drawable.login_button_mormal_bg));
            }
            // Each row reads "name:content".
            mTv.setText(mEvaluaData.get(position).name + ":" + mEvaluaData.get(position).content);
            return view;
        }
    }

    /**
     * Draws multiple-choice options as checkboxes. checkedOptions must have at least as many
     * entries as mInguiryData, because getView indexes it by position.
     */
    public class InquiryAdpter extends BaseAdapter {
        @Override
        public int getCount() {
            return mInguiryData != null ? mInguiryData.size() : 0;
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
            View view = convertView;
            if (convertView == null) {
                view = View.inflate(getApplicationContext(), R.layout.checkbox_list, null);
            }
            CheckBox mCb = (CheckBox) view.findViewById(R.id.test_sat_chec);
            // Every bind shows the box as its flag in checkedOptions says, so checked state lives only in
            // checkedOptions. The old listener goes first, so a recycled row writes to no other position.
            mCb.setOnCheckedChangeListener(null);
            mCb.setChecked(checkedOptions[position] == 1);
            mCb.setText(mInguiryData.get(position).name + ":" + mInguiryData.get(position).content);
            if (!mCb.isChecked()) {
                checkedOptions[position] = 0;
            }
            // The listener keeps this row's position, so a toggle stores 1 or 0 in that slot
            // alone.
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
            return view;
        }
    }
}

/*
 * Lets a student build a practice set from their wrong questions by choosing a subject and a time
 * range, seeing how many matching questions exist, entering a count and starting. Account,
 * wrong-question type, subject and range live in fields that every request reads. Each change of
 * subject or range calls getQuestionNum again, and its reply sets totalQuestions and the input
 * hint. Tapping the right action-bar text checks the entered count against totalQuestions. Then
 * groupErrorQuestions asks the server for a question group and opens PracticeWrongBookActivity
 * with its id.
 */
package com.ixleto.student.ui.workbook;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.zenmevan.BizInterface;
import com.zenmevan.base.BaseActionBarActivity;
import com.zenmevan.base.BaseApplication;
import com.zenmevan.entity.TResult;
import com.zenmevan.entity.wrongbook.GroupErrorQuestionsResponse;
import com.zenmevan.entity.wrongbook.QuestionNumberResponse;
import com.zenmevan.entity.wrongbook.TermResponse;
import com.zenmevan.net.HttpXUtilsManager;
import com.zenmevan.util.PrefUtils;
import com.ixleto.common.widget.nicespinner.NiceSpinnerBlack;
import com.ixleto.student.R;
import com.ixleto.student.widgets.DoubleDatePickerDialog;
import com.ixleto.student.ui.fragment.entity.Subjects;
import com.ixleto.student.ui.fragment.entity.SubjectsResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.xutils.http.RequestParams;

public class MakePracticeActivity extends BaseActionBarActivity{
    @Bind(R.id.csp_subject)
    NiceSpinnerBlack mSubSpinner;
    @Bind(R.id.csp_time)
    NiceSpinnerBlack mTimeSpinner;
    @Bind(R.id.et_account)
    EditText et;

    /**
     * Spinner labels. Index 0 is the all-subjects entry, and later entries follow mSubjects one
     * for one, so a spinner position indexes both lists.
     */
    private List<String> subList;
    /**
     * Subject records behind subList. The first one has an empty id, which is sent as
     * base_course_id when all subjects are chosen.
     */
    private List<Subjects> mSubjects;
    /**
     * Only read as the bound of the loop that copies subject names.
     */
    private int mSubjectTotal = 0;

    private View mRootView;
    private String wrongType;//错题类别
    /**
     * Starts as the intent's subType and is replaced by the id of each subject picked in the
     * spinner.
     */
    private String subType;  //选择的学科
    private String account_id;
    /**
     * The range is sent as start_time and end_time. The presets format it as yyyy-MM-dd, while the
     * custom picker writes plain numbers without zero padding.
     */
    private String startTime;
    private String endTime;
    private SimpleDateFormat formatter;
    private String mErrorId;

    /**
     * Stays 0 until the first count reply arrives, so until then every positive entry is refused
     * as too many.
     */
    private int totalQuestions;//总题数

    /**
     * The time listener relies on these positions: 0 is one month, 1 is three months, 2 is this
     * term and 3 is a custom range.
     */
    String[] timeOptions = {"一个月内", "三个月内", "本学期内","自定义时间段"};

    @Override
    protected View setMyContentView() {
        mRootView = getLayoutInflater().inflate(R.layout.activity_make_practice, null);
        ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    /**
     * Reads account_id from preferences, defaulting to an empty string. Seeds both subject lists
     * with the all-subjects entry and reads wrongType and subType from the intent extras. Sets the
     * default range to the last month up to today, then requests the first count.
     */
    @Override
    protected void initParam() {
        super.initParam();
        account_id = PrefUtils.getString(BaseApplication.getInstance(), "account_id", "");
        subList = new ArrayList<>();
        subList.add("全部学科");

        Subjects allSub = new Subjects();
        allSub.setId("");
        allSub.setName("全部学科");
        mSubjects = new ArrayList<>();
        mSubjects.add(allSub);

        //接收数据
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        wrongType=bundle.getString("wrongType");
        subType=bundle.getString("subType");

        formatter= new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        endTime = formatter.format(curDate);

        //获取一个月前的时间
        Calendar ca = Calendar.getInstance();
        ca.setTime(new Date());//设置时间为当前时间
        // Calendar clamps the day when the previous month is shorter, so the 31st of a month
        // shifts to the last day of the month before.
        ca.add(Calendar.MONTH, -1);//月份减1
        Date lastMonth = ca.getTime(); //结果
        formatter= new SimpleDateFormat("yyyy-MM-dd");
        startTime = formatter.format(lastMonth);
        getQuestionNum(startTime, endTime);
    }

    @Override
    protected void initContentView() {
        // Subjects are requested before the adapters are set up; their names arrive later in the
        // success callback.
        super.initContentView();
        getSubjects();
        setMyActionBarTitle("组题练习");
        setMyRightTextView("开始练习");

        // The adapter is given subList itself, so names that getSubjects appends go into the very
        // list it shows.
        ArrayAdapter<String> subAdapter = new ArrayAdapter<String>(this, R.layout.spinnper_item, subList);
        mSubSpinner.setAdapter(subAdapter);
        mSubSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner position indexes mSubjects directly, because both lists hold the
                // all-subjects entry at 0 followed by the server's subjects in the same order.
                subType = mSubjects.get(position).getId();
                //更新可组题数量
                getQuestionNum(startTime, endTime);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        ArrayAdapter<String> timeAdapter = new ArrayAdapter<String>(this, R.layout.spinnper_item, timeOptions);
        mTimeSpinner.setAdapter(timeAdapter);
        mTimeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A custom range opens a dialog. The range and the count only change when that
                // dialog's confirm button is pressed.
                if (position==3){
                    timeChoose();
                }else if (position==0){
                    //获取一个月前的时间
                    Calendar ca = Calendar.getInstance();
                    ca.setTime(new Date());//设置时间为当前时间
                    ca.add(Calendar.MONTH, -1);//月份减1
                    Date lastMonth = ca.getTime(); //结果

                    formatter= new SimpleDateFormat("yyyy-MM-dd");
                    startTime = formatter.format(lastMonth);
                    endTime = formatter.format(new Date());
                    // The one-month and three-month presets recompute both ends from the current
                    // time on every selection, and then refresh the count.
                    getQuestionNum(startTime, endTime);
                }else if (position==1){
                    //获取3个月前的时间
                    Calendar ca = Calendar.getInstance();
                    ca.setTime(new Date());//设置时间为当前时间
                    ca.add(Calendar.MONTH, -3);//月份减3
                    Date lastThreeMonth = ca.getTime(); //结果

                    formatter = new SimpleDateFormat("yyyy-MM-dd");
                    startTime = formatter.format(lastThreeMonth);
                    endTime = formatter.format(new Date());
                    getQuestionNum(startTime, endTime);
                }else if (position==2){
                    // The term's start and end come from the server, and the count is fetched
                    // inside that reply.
                    searchThisTerm();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void clickMyRightTextView() {
        super.clickMyRightTextView();

        // Example: with totalQuestions at 12, an empty field or 0 shows a message, 15 shows "not
        // that many", and 5 starts grouping.
        if (TextUtils.isEmpty(et.getText())){
            showToast("请输入练习数量");
        }else if(Integer.parseInt(et.getText().toString())==0){
            showToast("题目数不能为0");
        }else if(Integer.parseInt(et.getText().toString())>totalQuestions){
            showToast("没有那么多错题");
        }else {
            groupErrorQuestions();
        }
    }

    /**
     * 获取日期
     * */
    private void timeChoose() {
        // The dialog opens on today's year, month and day, taken from the Calendar created here.
        Calendar c = Calendar.getInstance();
        final DoubleDatePickerDialog pickerDialog = new DoubleDatePickerDialog(this, 0,

                new DoubleDatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker startDatePicker, int startYear, int startMonthOfYear, int startDayOfMonth,
                                          DatePicker endDatePicker, int endYear, int endMonthOfYear, int endDayOfMonth) {

                        // DatePicker months are zero-based, so adding 1 shows and stores the
                        // calendar month. For example, picker month 0 becomes 1.
                        mTimeSpinner.setText(String.format("开始时间：%d-%d-%d\n结束时间：%d-%d-%d", startYear, startMonthOfYear + 1, startDayOfMonth,
                                endYear, endMonthOfYear + 1, endDayOfMonth));

                        startTime = String.format("%d-%d-%d",startYear,startMonthOfYear+1,startDayOfMonth);
                        endTime = String.format("%d-%d-%d",endYear,endMonthOfYear+1,endDayOfMonth);
                    }

                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), true);

        pickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, getResources().getString(R.string.confirm), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // This runs before getQuestionNum, so the request reads the startTime and endTime
                // that onDateSet writes.
                pickerDialog.tryNotifyDateSet();
                //更新可组题数量
                getQuestionNum(startTime, endTime);

            }

        });

        pickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }

        });
        pickerDialog.show();
    }

    /*
    *获取错题数量
    * */
    public void getQuestionNum(String startTime, String endTime){
        // The parameters shadow the range fields, while subject, type and account are read from
        // the fields. Every range and subject change calls this method.
        RequestParams params = new RequestParams(BizInterface.QUERY_ERROR_QUESTION_NUMBER);
        params.addQueryStringParameter("base_student_id", account_id);
        params.addQueryStringParameter("base_course_id", subType);
        params.addQueryStringParameter("type", wrongType);
        params.addQueryStringParameter("start_time", startTime);
        params.addQueryStringParameter("end_time", endTime);
        HttpXUtilsManager.postHttpRequest(this, params, new HttpXUtilsManager.XUtils3Callback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                QuestionNumberResponse questionNumber = JSON.parseObject(result,QuestionNumberResponse.class);
                // When error_no is null, the earlier total and hint stay as they were.
                if (questionNumber.getError_no()!=null){
                    totalQuestions = Integer.parseInt(questionNumber.getError_no());
                    // The hint shows the total, for example "共计12道错题", so the student sees the
                    // limit that clickMyRightTextView enforces.
                    et.setHint("根据你设定的范围，共计"+totalQuestions+"道错题\n"+"请设定本次练习的题目数量");
                }
            }

            @Override
            public void onError(TResult mTResult, String message) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     *
     * 查询学生的所有学科
     */
    private void getSubjects() {
        // Names are appended only on success. An empty subject list adds nothing, which leaves
        // just the all-subjects entry.
        RequestParams params = new RequestParams(BizInterface.GET_ONE_STUDENT_ALL_SUBJECTS);
        params.addQueryStringParameter("account_id", account_id);
        HttpXUtilsManager.postHttpRequest(this, params, new HttpXUtilsManager.XUtils3Callback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                SubjectsResponse subjectsResponse = JSON.parseObject(result, SubjectsResponse.class);
                if (subjectsResponse.getSubjects().size()>0){
                    mSubjects.addAll(subjectsResponse.getSubjects());
                    mSubjectTotal = subjectsResponse.getSubjects().size();
                    for (int j=0;j<mSubjectTotal;j++){
                        subList.add(subjectsResponse.getSubjects().get(j).getName());
                    }
                }
            }

            @Override
            public void onError(TResult mTResult, String message) {
                // When the subject request fails, a message is shown and the screen closes after
                // 1000 ms.
                showToast("暂时没有错题");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 1000);
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 查询本学期开始时间、本学期结束时间
     */
    private void searchThisTerm() {
        RequestParams params = new RequestParams(BizInterface.SEARCH_THIS_TERM);
        HttpXUtilsManager.postHttpRequest(this, params, new HttpXUtilsManager.XUtils3Callback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                TermResponse termResponse = JSON.parseObject(result, TermResponse.class);
                // Both fields are replaced by the term dates, so later count and group requests
                // use this range until another time option is chosen.
                startTime = termResponse.getTerm().getStartDate();
                endTime = termResponse.getTerm().getEndDate();
                getQuestionNum(startTime, endTime);
            }

            @Override
            public void onError(TResult mTResult, String message) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /*
      *组题
      * */
    private void groupErrorQuestions(){
        // Sends the same filters as the count request plus the entered number, which
        // clickMyRightTextView has already checked against totalQuestions.
        RequestParams params = new RequestParams(BizInterface.QUERY_GROUP_ERROR_QUESTIONS);
        params.addQueryStringParameter("base_student_id", account_id);
        params.addQueryStringParameter("base_course_id", subType);
        params.addQueryStringParameter("type", wrongType);
        params.addQueryStringParameter("start_time", startTime);
        params.addQueryStringParameter("end_time", endTime);
        params.addQueryStringParameter("number", et.getText().toString());
        HttpXUtilsManager.postHttpRequest(this, params, new HttpXUtilsManager.XUtils3Callback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                GroupErrorQuestionsResponse groupErrorQuestions = JSON.parseObject(result,GroupErrorQuestionsResponse.class);
                // Only a non-null response stores the group id and opens the practice screen. This
                // activity stays on the back stack.
                if(groupErrorQuestions!=null){
                    mErrorId = groupErrorQuestions.getQuestion_error_group_id();
                    Intent intent = new Intent();
                    intent.setClass(MakePracticeActivity.this, PracticeWrongBookActivity.class);
                    intent.putExtra("question_error_group_id",mErrorId);
                    startActivity(intent);
                }
            }

            @Override
            public void onError(TResult mTResult, String message) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

}

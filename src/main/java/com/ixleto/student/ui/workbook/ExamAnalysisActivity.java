/*
 * Shows the questions of one exam for one course as a paged pull-to-refresh list. The exam and
 * course ids come from intent extras, and loadQuestions requests pages of 10 from EXAM_QUESTIONS.
 * Its callback appends each page to the questions list that ExamQuestionAdapter displays, advances
 * currentPage, and records totalCount. Pulling down clears the list and reloads page 1. Pulling up
 * asks for currentPage while fewer than totalCount questions are covered by the pages loaded so
 * far. Each row renders a question by its type (1 choice, 2 fill-in, anything else open), and
 * opens a feedback screen or the matching answer screen keyed by trunkId.
 */
package com.ixleto.student.ui.workbook;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenmevan.base.BaseListAdapter;
import com.zenmevan.net.RContentHandler;
import com.zenmevan.utils.ImageUtils;
import com.zenmevan.widgets.pull_refresh.PullToRefreshBase;
import com.zenmevan.widgets.pull_refresh.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.ixleto.student.R;
import com.ixleto.student.api.ApiUrls;
import com.ixleto.student.base.BaseActivity;
import com.ixleto.student.entity.response.ExamQuestionResponse;
import com.ixleto.student.entity.response.ExamQuestions;

import java.util.ArrayList;
import java.util.List;

public class ExamAnalysisActivity extends BaseActivity {

    public static final String EXTRA_EXAM_ID = "exam_id";
    public static final String EXTRA_COURSE_ID = "course_id";

    String exam_id;
    String courseId;

    @Bind(R.id.lv_work_analysis)
    PullToRefreshListView mListView;
    /**
     * The adapter holds this same list, so clearing or appending here followed by
     * notifyDataSetChanged is what updates the rows.
     */
    List<ExamQuestions> questions;

    ExamQuestionAdapter adapter;
    /**
     * Total number of questions reported by the last successful response; it stays 0 until the
     * first reply arrives.
     */
    int totalCount = 0;
    /**
     * Next page to request; it starts at 1 and moves forward only when a page returns at least one
     * item.
     */
    int currentPage = 1;

    private View contentView;

    @Override
    protected View createContentView() {
        contentView = getLayoutInflater().inflate(R.layout.activity_exam_analysis, null);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    protected void initData() {
        super.initData();
        ImageUtils.init(this);
        if (getIntent() != null) {
            exam_id = getIntent().getStringExtra(EXTRA_EXAM_ID);
            courseId = getIntent().getStringExtra(EXTRA_COURSE_ID);
        } else {
            showToast("无真题数据");
            finish();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleText("真题解析");

        questions = new ArrayList<>();

        // Both ids are needed for the request; if either is missing or empty, the screen closes
        // before the list is set up.
        if (TextUtils.isEmpty(exam_id)||TextUtils.isEmpty(courseId)) {
            showToast("无真题数据");
            finish();
        } else {
            loadQuestions(exam_id, courseId, 1, 10);

            mListView.getRefreshableView().setDivider(null);
            mListView.setPullLoadEnabled(true);
            mListView.setPullRefreshEnabled(true);
            mListView.setHasMoreData(true);
            mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
                @Override
                public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                    // The list is cleared before page 1 is fetched again, so its items are not
                    // appended a second time.
                    questions.clear();
                    adapter.notifyDataSetChanged();
                    currentPage = 1;
                    mListView.setHasMoreData(true);
                    loadQuestions(exam_id, courseId, 1, 10);
                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                    // More pages remain while the pages loaded so far, (currentPage - 1) * 10, hold
                    // fewer than totalCount. With totalCount 25, page 3 is still requested (20 < 25);
                    // after that, 30 >= 25 ends loading.
                    if ((currentPage - 1) * 10 < totalCount) {
                        //加载下一页
                        loadQuestions(exam_id, courseId, currentPage, 10);
                    } else {
                        showToast("无更多数据");
                        // Pull-up stays off until a pull-down calls setHasMoreData(true) again.
                        mListView.setHasMoreData(false);
                    }
                }
            });
            adapter = new ExamQuestionAdapter(questions, this);
            mListView.getRefreshableView().setAdapter(adapter);
        }
    }

    /**
     * Turns each ExamQuestions into a row. Every call sets all four texts and both click
     * listeners, so a recycled row never keeps values from an earlier item.
     */
    class ExamQuestionAdapter extends BaseListAdapter<ExamQuestions> {
        protected ExamQuestionAdapter(List<ExamQuestions> list, Context context) {
            super(list, context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            final ExamQuestions examQuestion = getItem(position);
            if (null == convertView) {
                convertView = getLayoutInflater().inflate(R.layout.item_exam_analysis_list_content, parent, false);
            }

            TextView tv_messgae =findView(convertView,R.id.tv_messgae);
            TextView tv_question=findView(convertView,R.id.tv_question);
            TextView tv_knowledge_point=findView(convertView,R.id.tv_knowledge_point);
            TextView tv_ratio=findView(convertView,R.id.tv_ratio);

            LinearLayout linearLayout_reform=findView(convertView,R.id.linearLayout_reform);
            LinearLayout linearLayout_check=findView(convertView,R.id.linearLayout_check);

            // The type arrives as a string, and a non-numeric value makes parseInt throw. The int
            // result unboxes the Integer constant, so the comparison is numeric.
            if (Integer.parseInt(examQuestion.getType()) == TYPE_SINGLE_CHOICE) {
                tv_messgae.setText("下题图号为" + examQuestion.getQuestion_no() +"的选择题");
                // The trunk is shown only when at least one option exists; a missing or empty
                // option list replaces the whole question text with a notice.
                if(examQuestion.getQuestionOptions()!=null){
                    if(examQuestion.getQuestionOptions().size()>0){
                        tv_question.setText(Html.fromHtml(examQuestion.getTrunkName()));
                        int length = examQuestion.getQuestionOptions().size();
                        for(int j = 0;j < length;j++){
                            String options = examQuestion.getQuestionOptions().get(j).getAnswerOption()+": "+ examQuestion.getQuestionOptions().get(j).getContent();
                            // Each option is appended as "option: content" plus a newline, so
                            // options A "x" and B "y" end up as the trunk text, then "A: x", then
                            // "B: y". Going through toString keeps only plain text.
                            tv_question.setText(tv_question.getText().toString()+ Html.fromHtml(options) + "\n" );
                        }
                    }else{
                        tv_question.setText("题干为空！");
                    }
                }else{
                    tv_question.setText("题干为空！");
                }

                if(examQuestion.getQuestionPoints()!=null){
                    if(examQuestion.getQuestionPoints().size()>0){
                        int count = examQuestion.getQuestionPoints().size();
                        String points = "" ;
                        for (int j = 0; j < count; j++) {
                            // Each point name is followed by ">；", so points "P" and "Q" give
                            // "P>；Q>；".
                            points = points + examQuestion.getQuestionPoints().get(j).getPointName() +">；";
                        }
                        tv_knowledge_point.setText(points);
                    }else{
                        tv_knowledge_point.setText("未关联");
                    }
                }else{
                    tv_knowledge_point.setText("未关联");
                }

                if (TextUtils.isEmpty(examQuestion.getRatio())) {
                    tv_ratio.setText("未公布");
                } else {
                    // The ratio is taken as a fraction and truncated to a whole percent: "0.25" is
                    // shown as "25%". A non-numeric ratio throws.
                    tv_ratio.setText(((int)(Double.parseDouble(examQuestion.getRatio())*100))+"%");
                }
            } else if (Integer.parseInt(examQuestion.getType()) ==TYPE_FILL_BLANK) {
                tv_messgae.setText("下题图号为" + examQuestion.getQuestion_no()+"的填空题");
                // Fill-in questions show only the trunk, without options.
                if (examQuestion.getTrunkName() != null){
                    tv_question.setText(Html.fromHtml(examQuestion.getTrunkName()));
                }else {
                    tv_question.setText("题干内容为空");
                }

                if(examQuestion.getQuestionPoints()!=null){
                    if(examQuestion.getQuestionPoints().size()>0){
                        int count = examQuestion.getQuestionPoints().size();
                        String points = "" ;
                        for (int j = 0; j < count; j++) {
                            points = points + examQuestion.getQuestionPoints().get(j).getPointName() +">；";
                        }
                        tv_knowledge_point.setText(points);
                    }else{
                        tv_knowledge_point.setText("未关联");
                    }
                }else{
                    tv_knowledge_point.setText("未关联");
                }
                if (TextUtils.isEmpty(examQuestion.getRatio())) {
                    tv_ratio.setText("未公布");
                } else {
                    tv_ratio.setText(((int)(Double.parseDouble(examQuestion.getRatio())*100))+"%");
                }

            }else{
                tv_messgae.setText("下题图号为" + examQuestion.getQuestion_no()+"的问答题");
                if (examQuestion.getTrunkName() != null){
                    tv_question.setText(Html.fromHtml(examQuestion.getTrunkName()));
                }else {
                    tv_question.setText("题干内容为空");
                }

                if(examQuestion.getQuestionPoints()!=null){
                    if(examQuestion.getQuestionPoints().size()>0){
                        int count = examQuestion.getQuestionPoints().size();
                        String points = "" ;
                        for (int j = 0; j < count; j++) {
                            points = points + examQuestion.getQuestionPoints().get(j).getPointName() +">；";
                        }
                        tv_knowledge_point.setText(points);
                    }else{
                        tv_knowledge_point.setText("未关联");
                    }
                }else{
                    tv_knowledge_point.setText("未关联");
                }
                if (TextUtils.isEmpty(examQuestion.getRatio())) {
                    tv_ratio.setText("未公布");
                } else {
                    // For open questions the ratio is shown exactly as received, without the
                    // conversion to a percentage.
                    tv_ratio.setText(examQuestion.getRatio());
                }
            }

            //提交问题反馈
            linearLayout_reform.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(ExamAnalysisActivity.this,QuestionReformActivity.class).putExtra("trunkId",examQuestion.getTrunkId()));
                }
            });
            //查看答案
            linearLayout_check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //查看答案
                    if(Integer.parseInt(examQuestion.getType())==TYPE_SINGLE_CHOICE){
                        //选择
                        startActivity(new Intent(ExamAnalysisActivity.this,ChoiceQuestionAnswerActivity.class).putExtra("trunkId",examQuestion.getTrunkId()));
                    }else if(Integer.parseInt(examQuestion.getType())==TYPE_FILL_BLANK){
                        //填空
                        startActivity(new Intent(ExamAnalysisActivity.this,FillBlankAnswerActivity.class).putExtra("trunkId",examQuestion.getTrunkId()));
                    }else{
                        //问答
                        startActivity(new Intent(ExamAnalysisActivity.this,AnswerQuestionAnswerActivity.class).putExtra("trunkId",examQuestion.getTrunkId()));
                    }
                }
            });
            return convertView;
        }
    }

    /**
     * Sends the page request, and on a successful reply appends the items, advances the page,
     * updates totalCount and refreshes the list. On any other reply it only shows a toast.
     */
    private void loadQuestions(String exam_id, String courseId, int pageNumber, int pageSize) {
        RequestParams params = new RequestParams();
        params.put("exam_id",exam_id);
        params.put("courseid",courseId);
        params.put("pageNumber",pageNumber);
        params.put("pageSize",pageSize);
        sendRequest(ApiUrls.EXAM_QUESTIONS, params, new RContentHandler<ExamQuestionResponse>(ExamQuestionResponse.class, this) {
            @Override
            public void onResult(ExamQuestionResponse result) {
                if(result!=null&&result.isSuccess()){
                    if(result.getItems()!=null) {
                        // An empty page leaves currentPage unchanged, so the next pull-up asks for
                        // the same page again while the count check still allows it.
                        if(result.getItems().size() > 0) {
                            questions.addAll(result.getItems());
                            currentPage += 1;
                        }
                    }
                    // totalCount is refreshed even when the page held no items.
                    totalCount = result.getTotalcount();
                    adapter.notifyDataSetChanged();
                }else{
                    showToast("无真题数据");
                }
                // Both indicators are completed on every reply, success or not, because the
                // callback does not know which gesture started the request.
                mListView.onPullDownRefreshComplete();
                mListView.onPullUpRefreshComplete();
            }
        });
    }

    private static final Integer TYPE_SINGLE_CHOICE = 1;
    private static final Integer TYPE_FILL_BLANK = 2;
    private static final Integer TYPE_ANSWER= 3;

}

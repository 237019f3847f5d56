/*
 * Runs the home tab of the student main screen: a banner carousel, six option tiles that each open
 * a screen, and a pull-to-refresh list of the newest homework and exams. initParams drives the
 * loading: it shows the cached list, asks the server which comment features are on, and requests
 * the banners. The flag answer goes to judegeEnter, which picks one of two list-loading paths. The
 * banner request always chains to a modules request, which shows or hides the volunteer tile and
 * may show a one-time dialog. The list contents, the two comment flags and the banner tap guard
 * are fields shared by the network callbacks and the row adapter.
 */
package com.ixleto.student.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.belmeria.android.base.net.ApiConstants;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenmevan.BizInterface;
import com.zenmevan.CommonConstants;
import com.zenmevan.base.AdapterBase;
import com.zenmevan.base.BaseApplication;
import com.zenmevan.base.LazyFragment;
import com.zenmevan.entity.Banner;
import com.zenmevan.entity.BannerResponse;
import com.zenmevan.entity.ExamState;
import com.zenmevan.entity.HomeCommentBean;
import com.zenmevan.entity.StudentBean;
import com.zenmevan.entity.TResult;
import com.zenmevan.entity.home.NewPublishResponse;
import com.zenmevan.entity.home.Publish;
import com.zenmevan.net.HttpXUtilsManager;
import com.zenmevan.util.ImageLoaderUtil;
import com.zenmevan.util.LoginHelper;
import com.zenmevan.util.PrefUtils;
import com.zenmevan.util.content_cache.CacheUtils;
import com.zenmevan.widgets.pull_refresh.PullToRefreshBase;
import com.zenmevan.widgets.pull_refresh.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixleto.student.MyApplication;
import com.ixleto.student.R;
import com.ixleto.student.ui.activity.StudentMainActivity;
import com.ixleto.student.ui.activity.errorcollect.ErrorCollectSubjectActivity_;
import com.ixleto.student.ui.activity.superstudent.SuperStudentHomeActivity_;
import com.ixleto.student.ui.activity.work.StuWrokListActivity_;
import com.ixleto.common.mvp.model.bean.superstudent.IsXbStuBean;
import com.ixleto.common.ui.activity.BannerActivity_;
import com.ixleto.common.widget.ImageCycleView;
import com.ixleto.common.widget.MainOptionItemView;
import com.ixleto.common.widget.customdialog.TFTestDialog;
import com.ixleto.student.ui.home.TrueQueryActivity;
import com.ixleto.student.ui.me.PersonalityTestActivity;
import com.ixleto.student.ui.workbook.ChallengeParsingActivity;
import com.telrolor.common.bean.ExamAndMatriculateInfoResponse;
import com.telrolor.common.bean.ModulesResponse;
import com.telrolor.common.superstu.entity.SuperHasOneBean;
import com.telrolor.common.volunteer_reference.TFTestNoteActivity;
import com.telrolor.common.volunteer_reference.VolunteerActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

/**
 * Serves as the click listener for all six option tiles. The lazy hooks inflate the layout and
 * start the first load, and setUserVisibleHint reloads each time the tab is shown.
 */
public class HomeFragment extends LazyFragment implements View.OnClickListener {

    private View mRootView;
    private ImageCycleView discover_banner_image;
    private MainOptionItemView ll_wrong_book;//错题查询
    private MainOptionItemView ll_true_query;//真题查询
    private MainOptionItemView ll_challenge_parsing;//挑战解析
    private MainOptionItemView ll_test;//个性测试
    private MainOptionItemView ll_super_stu;//超高分学员
    private MainOptionItemView ll_volunteer;//志愿填报
    /**
     * Only pull-down is enabled. Every list-loading path ends the pull animation through
     * onPullDownRefreshComplete, and so does the volunteer info request.
     */
    private PullToRefreshListView lv_the_lastest;
    private NewPublishAdapter mAdapter;
    /**
     * A single list instance, handed to every new adapter. Each load clears it and refills it with
     * assignments first and exams after, so rows keep that order. The adapter may rewrite an
     * entry's type in place.
     */
    private List<Publish> mPublishes = new ArrayList<Publish>();
    /**
     * Guard for banner taps. It is set true when a banner tap is handled and cleared once that
     * tap's work ends. While it is true, further taps on the live banner do nothing.
     */
    private boolean isClick = false;
    /**
     * Set only when the preference check in onFragmentStartLazy reads "true". In that case the
     * initial load in that hook is skipped.
     */
    boolean isQueryScoreShownFirst = false;
    /**
     * Both comment flags start true, so until the server answers, the full list path and the
     * comment UI are used. judegeEnter reads them to pick a loading path, and the adapter reads
     * them to render rows.
     */
    boolean showComment = true;
    boolean showCommentNumber = true;



    /**
     * Android needs a public no-argument constructor to recreate a fragment, so arguments travel
     * through newInstance instead.
     */
    public HomeFragment() {
    }

    /**
     * @param index      为了标记每个fragment，不重复创建
     * @param isLazyLoad 是否需要懒加载，false立即加载，true懒加载
     * @return
     */
    public static HomeFragment newInstance(int index, boolean isLazyLoad) {
        // The index and lazy-load choice go into the arguments Bundle, which the framework keeps
        // across recreation. The key strings must match whatever reads them back.
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putBoolean("intent_boolean_lazyLoad", isLazyLoad);
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);

        // The layout must be set before initView, because initView finds every child in
        // getContentView().
        setContentView(R.layout.fragment_home);

        initView(getContentView());

    }

    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();

        // Only the exact string "true" skips the initial load. Any other value, null included,
        // runs initParams, because equals is called on the literal.
        if ("true".equals(PrefUtils.getString(getActivity(), "false"))) {
            isQueryScoreShownFirst = true;
        } else {
            initParams();
        }

    }

    /**
     * The parameter shadows the mRootView field, so the field is not assigned here. Each tile
     * registers this fragment as its listener, so every tile id needs a case in onClick.
     */
    private void initView(View mRootView) {
        discover_banner_image = (ImageCycleView) mRootView.findViewById(R.id.discover_banner_image);

        //错题查询
        ll_wrong_book = (MainOptionItemView) mRootView.findViewById(R.id.ll_wrong_book);
        ll_wrong_book.setOnClickListener(this);

        //真题查询
        ll_true_query = (MainOptionItemView) mRootView.findViewById(R.id.ll_true_query);
        ll_true_query.setOnClickListener(this);

        //挑战解析
        ll_challenge_parsing = (MainOptionItemView) mRootView.findViewById(R.id.ll_challenge_parsing);
        ll_challenge_parsing.setOnClickListener(this);

        //个性测试
        ll_test = (MainOptionItemView) mRootView.findViewById(R.id.ll_test);
        ll_test.setOnClickListener(this);

        //超高分学员
        ll_super_stu = (MainOptionItemView) mRootView.findViewById(R.id.ll_super_stu);
        ll_super_stu.setOnClickListener(this);

        //志愿填报
        ll_volunteer = (MainOptionItemView) mRootView.findViewById(R.id.ll_volunteer);
        ll_volunteer.setOnClickListener(this);

        //最新发布
        lv_the_lastest = (PullToRefreshListView) mRootView.findViewById(R.id.lv_the_lastest);
        lv_the_lastest.setPullRefreshEnabled(true);
        lv_the_lastest.setPullLoadEnabled(false);
        // Pull-up loading is disabled, so only the pull-down handler does any work.
        lv_the_lastest.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull-down reruns only the list load, using the flags as they stand. It does
                // not refresh the flags, the banner or the modules.
                judegeEnter();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            }
        });
    }

    /**
     * Order matters. The cache fills the list at once, then the flag request starts, and its
     * callbacks trigger the real list load. The banner request then starts and chains to the
     * modules request.
     */
    private void initParams() {
        //先显示缓存
        loadCacheIfExist();
        // The return value is ignored. It would only be the flag as it stood before this request
        // answered.
        showComment();

        //进入页面请求数据
        netGetBanner();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Each time the page becomes visible with an attached activity, it resets the title and
        // reloads everything. The host is the main screen.
        if (isVisibleToUser && getActivity() != null) {
            ((StudentMainActivity) getActivity()).initToolbar();
            ((StudentMainActivity) getActivity()).setTitle(BaseApplication.getInstance().getResources().getString(R.string.homepage), false, false);
            // This can run in addition to the call from onFragmentStartLazy. Every refill clears
            // mPublishes before adding, so repeated loads replace the rows instead of appending to
            // them.
            initParams();
        }
    }

    @Override
    public void onClick(View v) {
        // Five tiles log an analytics event before opening their screen. The volunteer tile logs
        // nothing here; its event is logged only when the info request succeeds.
        switch (v.getId()) {
            case R.id.ll_wrong_book:
                //统计 友盟
                MobclickAgent.onEvent(getActivity(), "student_item_error_subject");
                clickWrongBook();
                break;
            case R.id.ll_true_query:
                //统计 友盟
                MobclickAgent.onEvent(getActivity(), "student_item_true_query");
                clickTrueQuery();
                break;
            case R.id.ll_volunteer:
                // The volunteer screen needs exam and admission data, so it opens only after this
                // request returns.
                netGetExamAndMatriculateInfo();
                break;
            case R.id.ll_challenge_parsing:
                //统计 友盟
                MobclickAgent.onEvent(getActivity(), "student_item_challenge_analysis");
                clickChallengeParsing();
                break;
            case R.id.ll_test:
                //统计 友盟
                MobclickAgent.onEvent(getActivity(), "student_item_personality_test");
                clickTest();
                break;
            case R.id.ll_super_stu:
                //统计 友盟
                MobclickAgent.onEvent(getActivity(), "student_item_super_student");
                clickSuperStu();
                break;
        }
    }

    /**
     * 获取ExamAndMatriculateInfo
     */
    private void netGetExamAndMatriculateInfo() {
        // The loading indicator is shown here and hidden on both success and error.
        showLoading();
        RequestParams params = new RequestParams(BizInterface.GET_EXAM_AND_MATRICULATE_INFO);
        HttpXUtilsManager.postHttpRequest(getActivity(), params, new HttpXUtilsManager.XUtils3Callback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                hideLoading();

                // This clears the banner guard. A banner whose url is "VolunteerActivity" leaves
                // the guard set until this request ends.
                isClick = false;
                // 统计友盟
                MobclickAgent.onEvent(getActivity(), "parent_item_volunteer");
                // The whole parsed response is passed to VolunteerActivity.goToVolunteerActivity,
                // which starts the screen.
                ExamAndMatriculateInfoResponse examAndMatriculateInfoResponse = JSON.parseObject(result, ExamAndMatriculateInfoResponse.class);
                VolunteerActivity.goToVolunteerActivity(getActivity(), examAndMatriculateInfoResponse);

            }

            @Override
            public void onError(TResult mTResult, String message) {
                hideLoading();
                isClick = false;
            }

            @Override
            public void onFinished() {
                // The pull animation ends here even when the request came from a tile or banner
                // tap, not from the list.
                lv_the_lastest.onPullDownRefreshComplete();
            }
        });
    }


    void clickTest() {
        Intent intent = new Intent(getActivity(), PersonalityTestActivity.class);
        startActivity(intent);
    }

    void clickChallengeParsing() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), ChallengeParsingActivity.class);
        // This starts the activity through the host activity, while the other tile helpers use the
        // fragment's startActivity.
        getActivity().startActivity(intent);
    }

    void clickTrueQuery() {
        Intent intent = new Intent(getActivity(), TrueQueryActivity.class);
        startActivity(intent);
    }

    void clickWrongBook() {
        startActivity(new Intent(getActivity(), ErrorCollectSubjectActivity_.class));
    }

    void clickSuperStu() {
        enterSuperStu();
    }


    /**
     * 直接进入高分学员界面
     */
    public void enterSuperStu() {
        // Posts with no parameters. The screen opens only from the success callback; on error a
        // toast shows the message and nothing opens.
        RequestParams params = new RequestParams(BizInterface.SUPER_LATEAST_EXAM);
        HttpXUtilsManager.postHttpRequest(getActivity(), params, new HttpXUtilsManager.XUtils3Callback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                // When hasOne is true, the super students of that exam open. Otherwise the
                // super-student screen opens without an exam.
                SuperHasOneBean superHasOne = JSON.parseObject(result, SuperHasOneBean.class);
                // When hasOne is false, the bean goes out with no exam set. The "isShow" extra
                // carries the same boolean so the screen can tell the two cases apart.
                IsXbStuBean exam = new IsXbStuBean();
                if (superHasOne.isHasOne()) {
                    // The exam id is numeric in the response and is converted to a String for the
                    // bean.
                    exam.setExamId(String.valueOf(superHasOne.getExam().getId())); // 已发布
                    exam.setExamName(superHasOne.getExam().getName());
                }
                Intent intent = new Intent(getActivity(), SuperStudentHomeActivity_.class);
                intent.putExtra("bean", exam);
                intent.putExtra("isShow", superHasOne.isHasOne());
                startActivity(intent);
            }

            @Override
            public void onError(TResult mTResult, String message) {
                showToast(message);
            }

            @Override
            public void onFinished() {

            }
        });

    }


    /**
     * 切换至作业: the main screen has no workbook tab, so the homework list opens.
     */
    private void switchWorkbook() {
        startActivity(new Intent(getActivity(), StuWrokListActivity_.class));
    }

    /**
     * 切换至成绩查询fragment
     */
    private void switchQueryGradeWithExam(Publish item) {
        // The query joins the exam id, student id and org id from the web user info, the item's
        // tenant id, a fixed roletype of 1, the exam name, and the stored token and refreshToken.
        // For example, item id 12 with tenant 3 gives
        // "...?examid=12&studentid=<id>&orgid=<org>&tenantid=3&roletype=1&exam_name=<name>&token=...&refreshToken=...".
        String url = CommonConstants.WEB_EXAM_STU_DETAIL_URL + "?" + "examid=" + item.getId() +
                "&studentid=" + MyApplication.getInstance().getUserInfoToWeb().getStudentid() + "&orgid=" + MyApplication.getInstance().getUserInfoToWeb().getOrgid() +
                "&tenantid=" + item.getTenantId() + "&roletype=1" +
                "&exam_name=" + item.getName() +
                "&token=" + PrefUtils.getString(getActivity(), "TOKEN") +
                "&refreshToken=" + PrefUtils.getString(getActivity(), "refreshToken");

        // The main screen shows its grade tab (made now if it never was), which then shows this
        // exam's page.
        ((StudentMainActivity) getActivity()).goToQueryGradeFragment(item.getName());
        // The URL is handed to the instance returned by QueryGradeFragment.getInstance(), after
        // the tab switch above.
        QueryGradeFragment.getInstance().setUrl(url);
    }

    /**
     * 获取首页新版本的最新发布作业和考试
     */
    private void netGetNewPublish() {
        // Full list path, used when both comment flags are on. It posts with no parameters and
        // returns assignments and exams.
        RequestParams params = new RequestParams(BizInterface.GET_STUDENT_NEW_PUBLISH);
        HttpXUtilsManager.postHttpRequest(getActivity(), params, new HttpXUtilsManager.XUtils3Callback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                NewPublishResponse newPublishResponse = JSON.parseObject(result, NewPublishResponse.class);
                // The response is cached only when no cache exists yet, so later successes on this
                // path leave the first cached copy in place.
                if (CacheUtils.getNewPublish(getActivity()) == null) {
                    CacheUtils.saveHomeNewPublish(getActivity(), result);
                }
                mPublishes.clear();
                mPublishes.addAll(newPublishResponse.getAssignments());
                if (newPublishResponse.getExams() != null) {
                    mPublishes.addAll(newPublishResponse.getExams());
                }
                // A new adapter is built over the same list on every load, instead of notifying
                // the old one.
                mAdapter = new NewPublishAdapter(mPublishes, getActivity());
                lv_the_lastest.getRefreshableView().setAdapter(mAdapter);
            }

            @Override
            public void onError(TResult mTResult, String message) {
                // On failure the list falls back to the cached response, if one exists.
                loadCacheIfExist();
            }

            @Override
            public void onFinished() {

                lv_the_lastest.onPullDownRefreshComplete();
            }
        });
    }

    /**
     * Called both before and after the network loads. The activity check matters because
     * setUserVisibleHint can reach this before the fragment is attached. Nothing changes unless
     * the cache holds a non-null assignments list. Unlike the only-exams path, entries from the
     * cached data field are not added.
     */
    private void loadCacheIfExist() {
        if (getActivity() != null) {
            NewPublishResponse newPublishResponse = CacheUtils.getNewPublish(getActivity());
            if (newPublishResponse != null && newPublishResponse.getAssignments() != null) {
                if (mPublishes.size() > 0) {
                    mPublishes.clear();
                }
                mPublishes.addAll(newPublishResponse.getAssignments());
                if (newPublishResponse.getExams() != null) {
                    mPublishes.addAll(newPublishResponse.getExams());
                }
                mAdapter = new NewPublishAdapter(mPublishes, getActivity());
                // The list view can still be null when this runs from setUserVisibleHint before
                // onCreateViewLazy has bound the views.
                if (lv_the_lastest != null && lv_the_lastest.getRefreshableView() != null) {
                    lv_the_lastest.getRefreshableView().setAdapter(mAdapter);
                }
            }
        }
    }

    /**
     * 获取平台考试信息，没有平台班级ID时先获取
     */
    private void newOnlyExamsPublish() {
        // Only-exams path. When no platformClassId is stored, the class id is fetched and saved
        // first, then the exam request runs; otherwise the exam request runs straight away.
        if (PrefUtils.getString(getActivity(), "platformClassId").isEmpty()) {
            getStudentClassId();
        } else {
            getNewPusblishOnlyExam();
        }
    }

    private void getStudentClassId() {
        // A GET request with the stored account id appended to the URL path.
        RequestParams requestParamsMain = new RequestParams(BizInterface.FIND_CHILD_CLASS_INFO_NEW + PrefUtils.getString(getActivity(), "account_id"));
        HttpXUtilsManager.getHttpRequest(getActivity(), requestParamsMain, new HttpXUtilsManager.XUtils3Callback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                StudentBean studentBean = JSONObject.parseObject(result, StudentBean.class);
                // The class id is saved, so later refreshes skip this lookup and go straight to
                // the exam request.
                PrefUtils.putString(getActivity(), "platformClassId", studentBean.getData().getId());
                getNewPusblishOnlyExam();
            }

            @Override
            public void onError(TResult mTResult, String message) {
                showToast(message);
                // On failure the pull animation is ended here, because the exam request that
                // normally ends it never runs.
                lv_the_lastest.onPullDownRefreshComplete();
            }

            @Override
            public void onFinished() {
            }
        });
    }


    /**
     * 获取平台考试信息
     */
    private void getNewPusblishOnlyExam() {
        // The query sends the student account id, the platform class id, a limit of 5, and
        // isJustPublish set to "false".
        RequestParams requestParams = new RequestParams(BizInterface.FIND_STU_EXAM_INFO_NEW);
        requestParams.addQueryStringParameter("studentAccountId", PrefUtils.getString(getActivity(), "account_id"));
        requestParams.addQueryStringParameter("platformClassId", PrefUtils.getString(getActivity(), "platformClassId"));
        requestParams.addQueryStringParameter("limit", "5");
        requestParams.addQueryStringParameter("isJustPublish", "false");
        HttpXUtilsManager.postHttpRequest(getActivity(), requestParams, new HttpXUtilsManager.XUtils3Callback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                NewPublishResponse newPublishResponse = JSON.parseObject(result, NewPublishResponse.class);
                // Unlike netGetNewPublish, this path overwrites the cache on every success.
                CacheUtils.saveHomeNewPublish(getActivity(), result);
                // The list is replaced only when assignments is non-null. Exams and data entries
                // are then appended in that order. For example, 2 assignments, 1 exam and 3 data
                // entries give 6 rows in that order.
                if (newPublishResponse.getAssignments() != null) {
                    mPublishes.clear();
                    mPublishes.addAll(newPublishResponse.getAssignments());
                    if (newPublishResponse.getExams() != null) {
                        mPublishes.addAll(newPublishResponse.getExams());
                    }
                    if (newPublishResponse.getData() != null) {
                        mPublishes.addAll(newPublishResponse.getData());
                    }
                    mAdapter = new NewPublishAdapter(mPublishes, getActivity());
                    lv_the_lastest.getRefreshableView().setAdapter(mAdapter);
                }
            }

            @Override
            public void onError(TResult mTResult, String message) {
                loadCacheIfExist();
            }

            @Override
            public void onFinished() {

                lv_the_lastest.onPullDownRefreshComplete();
            }
        });
    }


    /**
     * Renders each Publish entry as an exam row when its type is "2", and as a homework row for
     * any other type.
     */
    private class NewPublishAdapter extends AdapterBase<Publish> {
        protected NewPublishAdapter(List<Publish> dataList, Context context) {
            super(dataList, context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled, so each branch sets the visibility of the exam block, the
            // homework block and the "more" block explicitly instead of relying on the inflated
            // defaults.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_home_new_publish, parent, false);
            }
            LinearLayout mainLayout = (LinearLayout) obtainViewFromViewHolder(convertView, R.id.home_publish_item_ll);
            TextView title = (TextView) obtainViewFromViewHolder(convertView, R.id.tv_title);
            TextView type = (TextView) obtainViewFromViewHolder(convertView, R.id.tv_type);
            TextView teacherName = (TextView) obtainViewFromViewHolder(convertView, R.id.tv_teacher_name);
            LinearLayout exam_ll = (LinearLayout) obtainViewFromViewHolder(convertView, R.id.new_publish_exam_ll);
            LinearLayout work_ll = (LinearLayout) obtainViewFromViewHolder(convertView, R.id.new_publish_work_ll);
            LinearLayout linearLayout_more = (LinearLayout) obtainViewFromViewHolder(convertView, R.id.linearlayout_more); // 更多布局
            final Publish item = getItem(position);
            title.setText(item.getName());
            // This rewrites the type on the shared list item itself, not just the row. When either
            // comment flag is off, every entry, homework included, renders as an exam, and a row
            // tap no longer opens the homework.
            if (!showComment || !showCommentNumber) { // 只有考试时全部按考试显示
                item.setType("2");
            }
            if ("2".equals(item.getType())) {//考试

                TextView examTimeTv = (TextView) obtainViewFromViewHolder(convertView, R.id.new_publish_exam_time_tv);
                TextView examStateTv = (TextView) obtainViewFromViewHolder(convertView, R.id.new_publish_state_tv);
                TextView fuckNumTv = (TextView) obtainViewFromViewHolder(convertView, R.id.new_publish_fuck_num_tv);
                TextView textview_left = (TextView) obtainViewFromViewHolder(convertView, R.id.textview_left); // 吐槽布局
                TextView textview_right = (TextView) obtainViewFromViewHolder(convertView, R.id.textview_right); // 查成绩布局

                type.setText(BaseApplication.getInstance().getResources().getString(R.string.exam));
                type.setBackgroundResource(R.drawable.rounded_rectangle_yellow_solid);
                exam_ll.setVisibility(View.VISIBLE);
                work_ll.setVisibility(View.GONE);
                linearLayout_more.setVisibility(View.VISIBLE); // 为考试时 显示更多布局
                // When both times are present, the release time wins, since it is written second.
                // Only its first ten characters are shown.
                if (!TextUtils.isEmpty(item.getTime())) {
                    examTimeTv.setText(String.format(HomeFragment.this.getString(R.string.new_publish_exam_time), item.getTime()));
                }
                if (!TextUtils.isEmpty(item.getReleaseTime())) {
                    examTimeTv.setText(String.format(HomeFragment.this.getString(R.string.new_publish_exam_time), item.getReleaseTime().substring(0, 10)));
                }

                // Only state "7" counts as published. Then the grade text is enabled and a tap
                // checks the exam's current state on the server. Any other state greys the text
                // and makes it not clickable.
                if (item.getState().equals("7")) {
                    examStateTv.setText(HomeFragment.this.getString(R.string.new_publish_published));
                    textview_right.setTextColor(0xFF348DEE); // 设置可以点击时颜色
                    textview_right.setClickable(true);
                    textview_right.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //统计 友盟
                            MobclickAgent.onEvent(getActivity(), "student_button_comment");
                            // The server state is checked again here, because the exam may have
                            // changed since the list was loaded.
                            getExamState(item);
                        }
                    });
                } else {
                    examStateTv.setText(HomeFragment.this.getString(R.string.new_publish_not_published));
                    textview_right.setTextColor(0xFFA8A8A8); // 设置不可以点击时颜色
                    textview_right.setClickable(false);
                }

                if (showComment) { // 是否显示吐槽布局
                    textview_left.setVisibility(View.VISIBLE);
                } else {
                    textview_left.setVisibility(View.GONE);
                }

                // The comment count shows only when both flags are on; it is hidden if either is
                // off.
                if (showCommentNumber && showComment) { // 是否显示吐槽数量
                    fuckNumTv.setVisibility(View.VISIBLE);
                    fuckNumTv.setText(String.format(HomeFragment.this.getString(R.string.new_publish_fuck_num), item.getCommentNumber()));
                } else {
                    fuckNumTv.setVisibility(View.GONE);
                }

                textview_left.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MobclickAgent.onEvent(getActivity(), "student_button_comment");
                        // The exam's comments are its topic's page.
                        Intent intent = new Intent(getActivity(), BannerActivity_.class);
                        intent.putExtra("banner_url", ApiConstants.TOPIC_DETAIL_RUL + item.getTopicId());
                        startActivity(intent);

                    }
                });

            } else {//作业
                // Homework row: it shows the publish time and the course name and hides the exam
                // controls.
                TextView workTimeTv = (TextView) obtainViewFromViewHolder(convertView, R.id.new_publish_work_time_tv);
                TextView subjectTv = (TextView) obtainViewFromViewHolder(convertView, R.id.new_publish_subject_tv);
                workTimeTv.setText(String.format(HomeFragment.this.getString(R.string.publish_time), item.getTime()));
                subjectTv.setText(String.format(HomeFragment.this.getString(R.string.subject_name), item.getBaseCourseName()));
                type.setText(BaseApplication.getInstance().getResources().getString(R.string.homework));
                type.setBackgroundResource(R.drawable.rounded_rectangle_blue_solid);
                linearLayout_more.setVisibility(View.GONE); // 为作业时 不显示更多布局
                exam_ll.setVisibility(View.GONE);
                work_ll.setVisibility(View.VISIBLE);
            }
            // The teacher name is set for both row kinds.
            teacherName.setText(item.getFrom_name());
            mainLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Exam rows do nothing on a row tap. Only homework rows open the homework.
                    if (!"2".equals(item.getType())) {
                        //统计 友盟
                        MobclickAgent.onEvent(getActivity(), "student_item_work_book");
                        switchWorkbook();
                    }
                }
            });

            return convertView;
        }


    }

    /**
     * 首页banner
     */
    private void netGetBanner() {
        RequestParams params = new RequestParams(BizInterface.QUERY_BANNER_LIST);
        // app_type is sent as a query parameter with the fixed value "2".
        params.addQueryStringParameter("app_type", "2");
        HttpXUtilsManager.postHttpRequest(getActivity(), params, new HttpXUtilsManager.XUtils3Callback() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                final BannerResponse bannerResponse = JSON.parseObject(result, BannerResponse.class);
                // Like the list cache, the banner cache is written only when none exists yet.
                if (CacheUtils.getHomeBanner(getActivity()) == null) {
                    CacheUtils.saveHomeBanner(getActivity(), result);
                }
                if (bannerResponse.getBanners() != null) {
                    List<String> imgs = new ArrayList<String>();
                    for (Banner banner : bannerResponse.getBanners()) {
                        // Each image URL is the response's base URL, a slash, and the banner's
                        // path. For example, base "B" and path "p.png" give "B/p.png".
                        imgs.add(bannerResponse.getBathUrl() + "/" + banner.getPath());
                    }
                    discover_banner_image.setImageResources((ArrayList<String>) imgs, new ImageCycleView.ImageCycleViewListener() {

                        @Override
                        public void onImageClick(int position, View imageView) {
                            if (isClick == false) { // 防止多次点击
                                isClick = true;
                                // There are three cases. A url starting with "http" opens the web
                                // page and clears the guard at once. The exact text
                                // "VolunteerActivity" starts the info request, which clears the
                                // guard when it returns. Any other url just clears the guard.
                                if (bannerResponse.getBanners().get(position).getUrl().startsWith("http")) { // 如果url是http开头新建活动
                                    Intent intent = new Intent(getActivity(), BannerActivity_.class);
                                    intent.putExtra("banner_url", bannerResponse.getBanners().get(position).getUrl());
                                    startActivity(intent);
                                    //统计 友盟
                                    MobclickAgent.onEvent(getActivity(), "student_item_banner");
                                    isClick = false;
                                } else if (bannerResponse.getBanners().get(position).getUrl().equals("VolunteerActivity")) { // 如果url是志愿链接到志愿，否则返回
                                    netGetExamAndMatriculateInfo();
                                } else {
                                    isClick = false;
                                }
                            }


                        }

                        @Override
                        public void displayImage(String imageURL, ImageView imageView) {
                            // Images load only when ImageLoaderUtil.getIsLoadPicture() is true;
                            // otherwise the views stay as they are.
                            if (ImageLoaderUtil.getIsLoadPicture()) {
                                ImageLoader.getInstance().displayImage(imageURL, imageView, ImageLoaderUtil.getDefaultImageOptions());// 加载图片
                            }

                        }
                    });
                }
            }

            @Override
            public void onError(TResult mTResult, String message) {
                // On failure the cached banners are shown. This listener has no tap guard, ignores
                // the "VolunteerActivity" case, and loads images whatever the picture setting is.
                final BannerResponse bannerResponse = CacheUtils.getHomeBanner(getActivity());
                if (bannerResponse != null && bannerResponse.getBanners() != null) {
                    List<String> imgs = new ArrayList<String>();
                    for (Banner banner : bannerResponse.getBanners()) {
                        imgs.add(bannerResponse.getBathUrl() + "/" + banner.getPath());
                    }

                    discover_banner_image.setImageResources((ArrayList<String>) imgs, new ImageCycleView.ImageCycleViewListener() {

                        @Override
                        public void onImageClick(int position, View imageView) {
                            if (bannerResponse.getBanners().get(position).getUrl().startsWith("http")) {
                                Intent intent = new Intent(getActivity(), BannerActivity_.class);
                                intent.putExtra("banner_url", bannerResponse.getBanners().get(position).getUrl());
                                startActivity(intent);
                            }
                        }

                        @Override
                        public void displayImage(String imageURL, ImageView imageView) {
                            ImageLoader.getInstance().displayImage(imageURL, imageView, ImageLoaderUtil.getDefaultImageOptions());// 加载图片
                        }
                    });
                }
            }

            @Override
            public void onFinished() {

                // Runs after both success and error, so the modules request always follows the
                // banner request.
                netGetModulesByAccount();
            }
        });
    }


    /**
     * 请求考试的详情
     *
     * @param item 考试对象
     */
    private void getExamState(final Publish item) {
        // A GET request with the exam id appended to the URL path.
        RequestParams requestParams = new RequestParams(BizInterface.GET_EXAM_STATE + item.getId());
        HttpXUtilsManager.getHttpRequest(getActivity(), requestParams, new HttpXUtilsManager.XUtils3Callback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                // The reply is a TResult wrapper whose data field holds the ExamState. State 7
                // opens the grade page; any other state shows the revoked toast; a null state does
                // nothing.
                TResult tResult = JSONObject.parseObject(result, TResult.class);
                ExamState examState = JSONObject.parseObject(tResult.getData(), ExamState.class);
                if (examState != null) {
                    if (examState.getState() == 7) {
                        switchQueryGradeWithExam(item);
                    } else {
                        showToast(BaseApplication.getInstance().getResources().getString(R.string.exam_revoked));
                    }
                }
            }

            @Override
            public void onError(TResult mTResult, String message) {
                showToast(message);
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Starts the flag request and returns the flag at once, before the reply arrives. New values
     * take effect only through judegeEnter in the callbacks.
     */
    private boolean showComment() {
        RequestParams requestParams = new RequestParams(BizInterface.SHOW_COMMENT);
        HttpXUtilsManager.getHttpRequest(getActivity(), requestParams, new HttpXUtilsManager.XUtils3Callback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {

                HomeCommentBean homeCommentBean = JSONObject.parseObject(result, HomeCommentBean.class);
                // The flags change only when showComment is non-empty. Each field is false only
                // for the exact text "false" and true otherwise. For example, "false" and "true"
                // give showComment false and showCommentNumber true, so judegeEnter takes the
                // only-exams path. When showComment is empty, the flags stay as they were and no
                // list request starts here.
                if (!TextUtils.isEmpty(homeCommentBean.getShowComment())) {

                    if (homeCommentBean.getShowComment().equals("false")) {
                        showComment = false;
                    } else {
                        showComment = true;
                    }
                    if (homeCommentBean.getShowCommentNumber().equals("false")) {
                        showCommentNumber = false;
                    } else {
                        showCommentNumber = true;
                    }

                    judegeEnter();
                }
            }

            @Override
            public void onError(TResult mTResult, String message) {

                // On failure the previous flags are kept and the list still loads.
                judegeEnter();
            }

            @Override
            public void onFinished() {

            }
        });

        return showComment;
    }

    /**
     * 判断进入移动考试还是考试的  showComment  true 为移动考试模式  false 为考试的showComment  都为true  进入移动考试//如果showComment===false and showCommentNumber===false 进入考试
     */
    private void judegeEnter() {
        // Both flags true loads homework and exams. If either is false, only exams are loaded, and
        // the adapter then renders every row as an exam.
        if (showComment && showCommentNumber) {
            netGetNewPublish();
        } else {
            newOnlyExamsPublish();
        }
    }

    /**
     * 判断首页是否显示闯关提示框
     */
    private void netGetModulesByAccount() {
        // If modules is null, the volunteer tile is left as it is. A non-empty icon list shows the
        // tile titled with the first icon's name, and an empty one hides it.
        RequestParams params = new RequestParams(BizInterface.GET_MODULES_BY_ACCOUNT);
        HttpXUtilsManager.postHttpRequest(getActivity(), params, new HttpXUtilsManager.XUtils3Callback() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {

                ModulesResponse modulesResponse = JSON.parseObject(result, ModulesResponse.class);
                if (modulesResponse.getModules() != null) {
                    if (modulesResponse.getModules().getIcons().size() > 0) {
                        ll_volunteer.setVisibility(View.VISIBLE);
                        ll_volunteer.setTitle(modulesResponse.getModules().getIcons().get(0).getIconName());
                        // The key is "SHOW_TF_DIALOG" plus the web user's id when one is logged
                        // in, otherwise just "SHOW_TF_DIALOG". So the dialog shows once per user.
                        String key = "SHOW_TF_DIALOG";
                        if (LoginHelper.getWebUserInfo(BaseApplication.getInstance()) != null) {
                            key += LoginHelper.getWebUserInfo(BaseApplication.getInstance()).getId();
                        }
                        if (PrefUtils.getBoolean(getActivity(), key, true)) {
                            // The flag is stored as false before the dialog appears, so it will
                            // not show again for this key, whatever the user does in the dialog.
                            PrefUtils.putBoolean(getActivity(), key, false);
                            final TFTestDialog dialog = new TFTestDialog(getActivity(), new TFTestDialog.OnTestListener() {
                                @Override
                                public void startTest() {
                                    try {
                                        Intent intent = new Intent(getActivity(), TFTestNoteActivity.class);
                                        // The test note screen is started with
                                        // FLAG_ACTIVITY_NEW_TASK, through the host activity.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        getActivity().startActivity(intent);
                                    } catch (Exception ex) {

                                    }
                                }
                            });
                            dialog.showDialog();


                        }
                    } else {
                        ll_volunteer.setVisibility(View.GONE);
                    }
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

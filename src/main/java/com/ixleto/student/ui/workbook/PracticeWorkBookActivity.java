/*
 * Shows one assignment as pages: each page is a served image in a ViewPager, with a slide-up panel
 * listing that page's questions, answered by ticking options, typing text or attaching a photo.
 * initParam reads the assignment id and builds the title adapter, and initContentView wires the
 * views and starts the fetch. The fetch callback builds the page views, the page titles and the
 * first question list, and onPageSelected swaps the list as pages turn. Answers are written
 * straight into the shared mResources model, and photos pass through camera or gallery, a crop
 * step and an OSS upload whose key returns through mHandler. Submitting saves every answer, then
 * marks the assignment finished.
 */
package com.ixleto.student.ui.workbook;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.zenmevan.BizInterface;
import com.zenmevan.activity.ImagePreviewActivity;
import com.zenmevan.base.AdapterBase;
import com.zenmevan.base.BaseActionBarActivity;
import com.zenmevan.base.BaseActivity;
import com.zenmevan.base.BaseApplication;
import com.zenmevan.entity.TResult;
import com.zenmevan.entity.wrongbook.AnswerResources;
import com.zenmevan.entity.wrongbook.MyAnswer;
import com.zenmevan.entity.wrongbook.OneStudentAllQuestionsResponse;
import com.zenmevan.entity.wrongbook.QuestionOption;
import com.zenmevan.entity.wrongbook.Resources;
import com.zenmevan.entity.wrongbook.ResourcesQuestion;
import com.zenmevan.entity.wrongbook.ResourcesQuestionTitle;
import com.ixleto.student.entity.request.SaveQuestionAnswerRequest;
import com.zenmevan.manager.CameraManager;
import com.zenmevan.net.HttpXUtilsManager;
import com.zenmevan.oss.OSSHelper;
import com.zenmevan.util.CommonFileUtils;
import com.zenmevan.util.ImageLoaderUtil;
import com.zenmevan.util.PrefUtils;
import com.zenmevan.util.UriConvertUtil;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.orhanobut.logger.Logger;
import com.soundcloud.android.crop.Crop;
import com.ixleto.student.R;
import com.ixleto.student.widgets.HorizontalListView;
import com.ixleto.student.widgets.StartPracticePopupWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

public class PracticeWorkBookActivity extends BaseActionBarActivity implements ViewPager.OnPageChangeListener {
    public static final String ARG_ASSIGNMENT_ID = "arg_assignment_id";
    public static final String ARG_ACCOUNT_ID = "arg_account_id";
    /**
     * Row view types for ResourceQuestionAdapter; ListView needs each type to lie below
     * getViewTypeCount, so ITEM_TYPE_COUNT must stay one above the largest type.
     */
    public static final int ITEM_TYPE_CHOICE = 0;
    public static final int ITEM_TYPE_ANSWER = 1;
    public static final int ITEM_TYPE_COMPLETION = 2;
    public static final int ITEM_TYPE_COUNT = 3;

    @Bind(R.id.tv_question_title)
    TextView tv_question_title;
    @Bind(R.id.viewpager)
    ViewPager mViewPager;
    @Bind(R.id.viewpager_container)
    LinearLayout mViewpagerContainer;
    @Bind(R.id.tv_current_img)
    TextView mCurrentImgTV;
    @Bind(R.id.tv_total_img)
    TextView mTotalImgTV;
    @Bind(R.id.hlv_topic)
    HorizontalListView mHorizontalListView;
    @Bind(R.id.lv_pop_list)
    ListView mPopLayoutLV;
    @Bind(R.id.ll_pupop)
    LinearLayout mPupopLL;
    @Bind(R.id.iv_left)
    ImageView iv_left;
    @Bind(R.id.iv_right)
    ImageView iv_right;


    /**
     * Questions of the page shown, reassigned on each page change and given to a new
     * ResourceQuestionAdapter.
     */
    private List<ResourcesQuestion> mResourceQuestions;
    private HorizontalListViewAdapter mHorizontalListViewAdapter;
    /**
     * Holds the option adapter made by the most recent getView call for a choice row; each such
     * row drawn replaces it.
     */
    private ChoiceOptionAdapter mChoiceOptionAdapter;
    private ResourceQuestionAdapter mResourceQuestionAdapter;
    /**
     * One title per page, shown in the horizontal strip. The adapter is built on this list in
     * initParam, and setQuestionTitle later appends to it and notifies the adapter.
     */
    private List<ResourcesQuestionTitle> mResourcesQuestionTitle;
    private String mAssignmentId;
    private List<Resources> mResources;
    private ViewPagerAdapter mViewPagerAdapter;
    private StartPracticePopupWindow mPopupWindow;
    /**
     * Page views inflated once per resource in the fetch callback, indexed like mResources;
     * ViewPagerAdapter hands these out rather than inflating.
     */
    private List<View> views;
    /**
     * Target Uri given to the crop screen in beginCrop, read back when the crop result arrives.
     */
    private Uri mCameraCropUri;
    /**
     * File the camera app writes into; it is set just before the camera starts and read when its
     * result returns.
     */
    private File mCameraOutFile;
    private static final int REQUEST_CHOOSE_PHOTO_FROM_CAMERA = 0x0;
    private View mRoorView;
    private OSS oss;
    private OSSHelper mOssHelper;
    private ProgressDialog mProgressDialog;
    private OSSAsyncTask mOSSTask;

    /**
     * Index of the page shown. It picks the highlighted title and the page that typed text and
     * ticked options are written into.
     */
    private int mCurrentResourcePosition = 0;
    /**
     * Row, within the page recorded in mQuestionResourcePosition, whose photo is being taken or
     * picked; mHandler reads it when the upload's key comes back.
     */
    private int mCurrentQuestionPosition = 0;
    /**
     * The page of that row, kept with it, since the page shown may change before the upload ends.
     */
    private int mQuestionResourcePosition = 0;
    public static final String BASE_COURSE_ID = "base_course_id";
    public static final String BASE_STUDENT_ID = "base_student_id";
    public static final String NUMBER = "number";
    public static final String START_TIME = "start_time";
    public static final String END_TIME = "end_time";
    public static final String TYPE = "type";

    /**
     * Turns one page back through the pager's own arrow handling, which leaves the first page as
     * it is.
     */
    @OnClick(R.id.iv_left)
    void clickLeft() {
        mViewPager.arrowScroll(View.FOCUS_LEFT);
    }

    @OnClick(R.id.iv_right)
    void clickRight() {
        mViewPager.arrowScroll(View.FOCUS_RIGHT);
    }

    @OnClick(R.id.iv_close_pupopwindow)
    void clickClosePop() {
        popDismiss();
    }

    @Override
    protected View setMyContentView() {
        mRoorView = getLayoutInflater().inflate(R.layout.activity_start_practice, null);
        ButterKnife.bind(this, mRoorView);
        return mRoorView;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        setMyActionBarTitle("开始练习");
        setMyRightTextView(getResources().getString(R.string.accomplish));
        // The bar counts KiB; onProgress in asyncPutObjectWithMD5Verify resets the max to the file
        // size, so 100 is only a starting value.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setIcon(R.mipmap.ic_launcher);
        mProgressDialog.setTitle(getResources().getString(R.string.uploading));
        mProgressDialog.setMessage(getResources().getString(R.string.please_waiting));
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setMax(100);
        mProgressDialog.setCancelable(false);
        // Stops the upload still in flight, if there is one, then closes the dialog whether or not
        // a task existed.
        mProgressDialog.setButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (mOSSTask != null) {
                    mOSSTask.cancel();
                }
                mProgressDialog.dismiss();
            }
        });
        // Keeps one page alive on each side; a page dropped by destroyItem is re-added from views
        // when it comes back.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setPageMargin(10);
        // Touches on the container around the pager are passed to the pager, so swipes that begin
        // in the margins beside it still turn pages.
        mViewpagerContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return mViewPager.dispatchTouchEvent(event);
            }
        });

        mViewPager.setOnPageChangeListener(this);
        // This is the adapter initParam builds, so initParam must have run first; its list stays
        // empty until the fetch adds titles.
        mHorizontalListView.setAdapter(mHorizontalListViewAdapter);
        mHorizontalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a title selects that page. The highlight is redrawn first, and
                // setCurrentItem then fires onPageSelected, which rebuilds the question list,
                // unless that page is already shown. Finally the question panel slides up.
                mCurrentResourcePosition = position;
                mHorizontalListViewAdapter.notifyDataSetChanged();
                mViewPager.setCurrentItem(position);
                popShow();
            }
        });
        // Started only after the views are bound, since the success callback fills them.
        netGetOneStudentAllQuestions(mAssignmentId);

    }

    /**
     * The action bar's right-hand text submits through the same save path as the exit dialog's yes
     * button.
     */
    @Override
    public void clickMyRightTextView() {
        super.clickMyRightTextView();
        netSaveOrUpdateManyQuestionAnswer();
    }

    /**
     * Photo flow in three steps: a camera or gallery result goes to the crop screen, and the crop
     * result is uploaded. Only RESULT_OK is handled, so a cancelled step ends the flow.
     * mCameraOutFile and mCameraCropUri must still hold their values here, which
     * onRestoreInstanceState ensures if the screen was made again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CHOOSE_PHOTO_FROM_CAMERA:
                    // The camera wrote into mCameraOutFile, so the result intent is not read.
                    beginCrop(Uri.fromFile(mCameraOutFile));
                    break;
                // Result of Crop.pickImage; the chosen image's Uri arrives in data.
                case Crop.REQUEST_PICK:
                    beginCrop(data.getData());
                    break;
                case Crop.REQUEST_CROP:
                    // The cropped image is found through mCameraCropUri, which beginCrop set, and
                    // is converted to a file path for the upload.
                    asyncPutObjectWithMD5Verify(new File(UriConvertUtil.getImageAbsolutePath(this, mCameraCropUri)));
                    break;
            }
        }
    }

    /**
     * The camera or crop screen may outlive this one (a turn of the device, or memory); the screen
     * made again needs their files and the row that asked, to take the result.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("camera_out_file", mCameraOutFile);
        outState.putParcelable("camera_crop_uri", mCameraCropUri);
        outState.putInt("question_position", mCurrentQuestionPosition);
        outState.putInt("question_resource_position", mQuestionResourcePosition);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mCameraOutFile = (File) savedInstanceState.getSerializable("camera_out_file");
        mCameraCropUri = savedInstanceState.getParcelable("camera_crop_uri");
        mCurrentQuestionPosition = savedInstanceState.getInt("question_position");
        mQuestionResourcePosition = savedInstanceState.getInt("question_resource_position");
    }

    /**
     * Slides the question panel in only while it is hidden, so a repeated tap does not replay the
     * animation.
     */
    public void popShow() {
        if (mPupopLL.getVisibility() == View.GONE) {
            mPupopLL.startAnimation(AnimationUtils.loadAnimation(PracticeWorkBookActivity.this, R.anim.push_bottom_in));
            mPupopLL.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Slides the panel out only while it is visible, matching popShow.
     */
    public void popDismiss() {
        if (mPupopLL.getVisibility() == View.VISIBLE) {
            mPupopLL.startAnimation(AnimationUtils.loadAnimation(PracticeWorkBookActivity.this, R.anim.push_bottom_out));
            mPupopLL.setVisibility(View.GONE);
        }
    }


    /**
     * Reads the assignment id and prepares the objects that initContentView relies on.
     */
    @Override
    protected void initParam() {
        super.initParam();
        if (getIntent() != null) {
            mAssignmentId = getIntent().getStringExtra(ARG_ASSIGNMENT_ID);
        }
        if (TextUtils.isEmpty(mAssignmentId)) {
            // finish() does not return from this method, so the lines below still run.
            finish();
        }
        // Made once here; asyncPutObjectWithMD5Verify checks its OSS client for null at each
        // upload.
        mOssHelper = new OSSHelper(getApplicationContext());
        mResourcesQuestionTitle = new ArrayList<>();
        mHorizontalListViewAdapter = new HorizontalListViewAdapter(mResourcesQuestionTitle, this);
    }

    /**
     * Loads every page and question of the assignment for the account id stored in preferences,
     * and on success builds the whole screen from them. Errors are ignored, leaving mResources
     * null, which the submit path checks for.
     */
    private void netGetOneStudentAllQuestions(String assignment_id) {
        RequestParams mRequestParams = new RequestParams(BizInterface.GET_ONE_STUDENT_ALL_QUESTIONS);
        mRequestParams.addQueryStringParameter("account_id", PrefUtils.getString(BaseApplication.getInstance(), "account_id"));
        mRequestParams.addQueryStringParameter("assignment_id", assignment_id);
        HttpXUtilsManager.postHttpRequest(this, mRequestParams, new HttpXUtilsManager.XUtils3Callback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                OneStudentAllQuestionsResponse oneStudentAllQuestions = JSON.parseObject(result, OneStudentAllQuestionsResponse.class);
                mResources = oneStudentAllQuestions.getResources();
                // With zero or one page there is nowhere to turn, so both arrows are hidden;
                // INVISIBLE keeps their space in the layout.
                if (mResources.size() < 2) {
                    iv_left.setVisibility(View.INVISIBLE);
                    iv_right.setVisibility(View.INVISIBLE);
                }
                tv_question_title.setText(oneStudentAllQuestions.getName());
                mTotalImgTV.setText(mResources.size() + "");
                views = new ArrayList<>();
                //页卡视图
                for (Resources resources : mResources) {
                    View viewPagerItem = getLayoutInflater().inflate(R.layout.item_start_practice_viewpager, null);
                    views.add(viewPagerItem);

                    // Each question without a saved answer gets a MyAnswer with an empty solution,
                    // so later code calls getMy_answer() without a null check.
                    for (ResourcesQuestion question : resources.getQuestions()) {
                        if (question.getMy_answer() == null) {
                            MyAnswer myAnswer = new MyAnswer();
                            myAnswer.setSolution("");
                            question.setMy_answer(myAnswer);
                        }
                        // For a choice question (type "1") with a saved solution, the solution's
                        // single characters are matched against each option's letter to restore
                        // ticks. For example, with solution "AC", option A matches at once and is
                        // ticked, B matches neither character and ends unticked, and C is unticked
                        // at "A" and then ticked at "C".
                        if ("1".equals(question.getType()) && (!TextUtils.isEmpty(question.getMy_answer().getSolution()))) {
                            String solution = question.getMy_answer().getSolution();
                            String[] split = solution.split("");
                            for (QuestionOption option : question.getQuestionOptions()) {
                                for (int i = 0; i < split.length; i++) {
                                    if (split[i].equals(option.getAnswerOption())) {
                                        option.setChecked(true);
                                        break;
                                    } else {
                                        option.setChecked(false);
                                    }
                                }

                            }
                        }
                    }

                }
                //设置适配器
                mViewPagerAdapter = new ViewPagerAdapter();
                mViewPager.setAdapter(mViewPagerAdapter);
                // Adds one title per page now that mResources is known.
                setQuestionTitle();
                // onPageSelected does not fire for the first page, so the list of the page shown
                // (the first, or the one a screen made again restores) is attached here. Page
                // changes replace this adapter later.
                if (mResources.size() > 0) {
                    mResourceQuestions = mResources.get(mCurrentResourcePosition).getQuestions();
                    mResourceQuestionAdapter = new ResourceQuestionAdapter(mResourceQuestions, PracticeWorkBookActivity.this);
                    mPopLayoutLV.setAdapter(mResourceQuestionAdapter);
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
     * Created on the main thread with that thread's looper, so the model and list are updated
     * there, whatever thread the upload callback runs on. Message 0 carries the uploaded object
     * key, which becomes the only answer resource of the recorded row.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    List<AnswerResources> list = new ArrayList<AnswerResources>();
                    AnswerResources answerResources = new AnswerResources();
                    answerResources.setUrl((String) msg.obj);
                    answerResources.setType("1");
                    list.add(answerResources);
                    // The row is found through the page recorded at request time, not the page
                    // shown now. The list field is then pointed at the page shown, and the panel
                    // is redrawn.
                    mResources.get(mQuestionResourcePosition).getQuestions().get(mCurrentQuestionPosition).getMy_answer().setAnswerResources(list);
                    mResourceQuestions = mResources.get(mCurrentResourcePosition).getQuestions();
                    mResourceQuestionAdapter.notifyDataSetChanged();
                    break;
            }

        }
    };

    /**
     * One request is built for every question on every page, answered or not. Before the questions
     * have loaded (or when loading failed) there is nothing to send, and nothing happens.
     */
    private void netSaveOrUpdateManyQuestionAnswer() {
        if (mResources == null) {
            return;
        }
        List<SaveQuestionAnswerRequest> mSaveQuestionAnswerRequests = new ArrayList<SaveQuestionAnswerRequest>();
        Gson gson = new Gson();

        for (Resources resources : mResources) {

            for (ResourcesQuestion resourcesQuestion : resources.getQuestions()) {
                SaveQuestionAnswerRequest saveQuestionAnswerRequest = new SaveQuestionAnswerRequest();
                saveQuestionAnswerRequest.setQuestion_id(resourcesQuestion.getId());
                saveQuestionAnswerRequest.setAnswer_resource_type("1");
                // Only the first attached resource is sent; with none, no URL is set.
                if ((resourcesQuestion.getMy_answer().getAnswerResources() != null) && (resourcesQuestion.getMy_answer().getAnswerResources().size() > 0)) {
                    saveQuestionAnswerRequest.setAnswer_resource_url(resourcesQuestion.getMy_answer().getAnswerResources().get(0).getUrl());
                }
                // An empty solution is left unset rather than sent as empty text.
                if (!TextUtils.isEmpty(resourcesQuestion.getMy_answer().getSolution())) {
                    saveQuestionAnswerRequest.setAnswer_solution(resourcesQuestion.getMy_answer().getSolution());
                }
                // For choice questions the ticked options replace any typed solution, joined in
                // option order: with A and C ticked out of A to D, the solution sent is "AC". With
                // nothing ticked it becomes an empty string.
                if (resourcesQuestion.getQuestionOptions() != null && "1".equals(resourcesQuestion.getType())) {
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < resourcesQuestion.getQuestionOptions().size(); i++) {
                        if (resourcesQuestion.getQuestionOptions().get(i).isChecked()) {
                            sb.append(resourcesQuestion.getQuestionOptions().get(i).getAnswerOption());
                        }

                    }
                    saveQuestionAnswerRequest.setAnswer_solution(sb.toString());
                }

                mSaveQuestionAnswerRequests.add(saveQuestionAnswerRequest);
            }
        }

        // All answers travel as one JSON array in the answers_json parameter.
        String answer_json = gson.toJson(mSaveQuestionAnswerRequests);
        RequestParams mRequestParams = new RequestParams(BizInterface.SAVE_OR_UPDATE_MANY_QUESTION_ANSWER);
        mRequestParams.addQueryStringParameter("answers_json", answer_json);
        HttpXUtilsManager.postHttpRequest(this, mRequestParams, new HttpXUtilsManager.XUtils3Callback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                // The assignment is marked finished only after the save succeeds; a failed save
                // leaves the screen open and shows nothing.
                netUpdateOneStudentAssignmentFinish();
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
     * Marks the assignment finished; success shows a toast and closes the screen, and failure is
     * silent.
     */
    private void netUpdateOneStudentAssignmentFinish() {
        RequestParams mRequestParams = new RequestParams(BizInterface.UPDATE_ONE_STUDENT_ASSIGNMENT_FINISH);
        mRequestParams.addQueryStringParameter("assignment_id", mAssignmentId);
        HttpXUtilsManager.postHttpRequest(this, mRequestParams, new HttpXUtilsManager.XUtils3Callback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                showToast(getResources().getString(R.string.submitted_successfully));
                finish();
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
     * Builds one title per page by joining its question numbers: questions 3 and 4 give "第3题第4题".
     * It appends without clearing, so one call per fetch keeps one title per page.
     */
    private void setQuestionTitle() {
        for (Resources resources : mResources) {
            StringBuilder sb = new StringBuilder();
            for (ResourcesQuestion resourcesQuestion : resources.getQuestions()) {
                sb.append("第" + resourcesQuestion.getQuestion_no() + "题");
            }
            String questionTitle = sb.toString();
            ResourcesQuestionTitle resourcesQuestionTitle = new ResourcesQuestionTitle();
            resourcesQuestionTitle.setQuestion_no(questionTitle);
            resourcesQuestionTitle.setResourceid(resources.getId());
            mResourcesQuestionTitle.add(resourcesQuestionTitle);
        }
        mHorizontalListViewAdapter.notifyDataSetChanged();
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Records the page, redraws the title highlight and shows the page number counted from 1
     * (position 0 shows "1"). It then gives the panel a new adapter on that page's questions. The
     * answer and option listeners write through mCurrentResourcePosition, so it is set before any
     * row is drawn.
     */
    @Override
    public void onPageSelected(int position) {
        mCurrentResourcePosition = position;
        mHorizontalListViewAdapter.notifyDataSetChanged();
        mCurrentImgTV.setText((position + 1) + "");
        mResourceQuestions = mResources.get(position).getQuestions();
        mResourceQuestionAdapter = new ResourceQuestionAdapter(mResourceQuestions, PracticeWorkBookActivity.this);
        mPopLayoutLV.setAdapter(mResourceQuestionAdapter);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    /**
     * Serves the prebuilt views from views rather than inflating. Each page's view is also its key
     * object, so isViewFromObject compares identity.
     */
    private class ViewPagerAdapter extends PagerAdapter {


        @Override
        public int getCount() {
            return mResources.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view; it stays in views and is re-added when the page returns.
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // The click listener and image load are set again on every instantiation, so a
            // returning page shows the same content.
            View pageView = views.get(position);
            ImageView iv_start_practice = (ImageView) pageView.findViewById(R.id.iv_start_practice);
            iv_start_practice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(PracticeWorkBookActivity.this, ImagePreviewActivity.class);
                    // The preview receives the page's raw URL, while the page itself loads the
                    // path mapped by getServerImagePath.
                    intent.putExtra("image_path", mResources.get(position).getUrl());
                    startActivity(intent);
                }
            });
            ImageLoader.getInstance().displayImage(ImageLoaderUtil.getServerImagePath(mResources.get(position).getUrl()), iv_start_practice, ImageLoaderUtil.getDefaultImageOptions());
            container.addView(pageView);
            return views.get(position);
        }


    }

    /**
     * Draws one title per page: blue for mCurrentResourcePosition and gray otherwise. Callers
     * notify it after changing that position.
     */
    private class HorizontalListViewAdapter extends AdapterBase<ResourcesQuestionTitle> {

        protected HorizontalListViewAdapter(List<ResourcesQuestionTitle> dataList, Context context) {
            super(dataList, context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused; the color and text are set again on every call.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_start_practice_list, parent, false);
            }
            TextView tv_object = obtainViewFromViewHolder(convertView, R.id.tv_object);
            if (position == mCurrentResourcePosition) {
                tv_object.setTextColor(getResources().getColor(R.color.blue));
            } else {
                tv_object.setTextColor(getResources().getColor(R.color.text_color_gray));
            }
            ResourcesQuestionTitle item = getItem(position);
            tv_object.setText(item.getQuestion_no());
            return convertView;
        }
    }

    /**
     * One row per question of the page shown, with a separate layout for choice, completion and
     * written-answer questions.
     */
    private class ResourceQuestionAdapter extends AdapterBase<ResourcesQuestion> {

        protected ResourceQuestionAdapter(List<ResourcesQuestion> dataList, Context context) {
            super(dataList, context);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Each call inflates a new row instead of reusing convertView, so the text listeners
            // added below never pile up on a recycled view.
            int viewTpe = getItemViewType(position);
            final ResourcesQuestion item = getItem(position);
            switch (viewTpe) {
                case ITEM_TYPE_CHOICE:
                    convertView = getLayoutInflater().inflate(R.layout.item_choice_question, parent, false);
                    break;
                case ITEM_TYPE_COMPLETION:
                    convertView = getLayoutInflater().inflate(R.layout.item_completion_question, parent, false);
                    break;
                // default falls through to the answer layout, although getItemViewType returns
                // only the three known types.
                default:
                case ITEM_TYPE_ANSWER:
                    convertView = getLayoutInflater().inflate(R.layout.item_answers_question, parent, false);
                    break;
            }
            if (viewTpe == ITEM_TYPE_CHOICE) {
                // The options' letters feed the option adapter, which reads and writes tick state
                // in mResources by question row and option index.
                List<String> optionStr = new ArrayList<>();
                for (QuestionOption option : item.getQuestionOptions()) {
                    optionStr.add(option.getAnswerOption());
                }
                HorizontalListView hlv_choice = obtainViewFromViewHolder(convertView, R.id.hlv_choice);
                mChoiceOptionAdapter = new ChoiceOptionAdapter(position, optionStr, PracticeWorkBookActivity.this);
                hlv_choice.setAdapter(mChoiceOptionAdapter);
                hlv_choice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int hlvPosition, long id) {
                        mChoiceOptionAdapter.notifyDataSetChanged();
                    }
                });
            } else if (viewTpe == ITEM_TYPE_ANSWER) {
                ImageView iv_camera = obtainViewFromViewHolder(convertView, R.id.iv_camera);
                ImageView iv_album = obtainViewFromViewHolder(convertView, R.id.iv_album);
                ImageView iv_answer_image = obtainViewFromViewHolder(convertView, R.id.iv_answer_image);
                EditText et_answer_text = obtainViewFromViewHolder(convertView, R.id.et_answer_text);
                // A saved photo is shown from its first resource's key, mapped to a server path.
                if (item.getMy_answer().getAnswerResources() != null) {
                    et_answer_text.setText(item.getMy_answer().getSolution());
                    if (item.getMy_answer().getAnswerResources().size() > 0) {
                        ImageLoader.getInstance().displayImage(ImageLoaderUtil.getServerImagePath(item.getMy_answer().getAnswerResources().get(0).getUrl()), iv_answer_image, ImageLoaderUtil.getDefaultImageOptions());
                    }
                }
                if (item.getMy_answer().getSolution() != null) {
                    et_answer_text.setText(item.getMy_answer().getSolution());
                }

                // Each keystroke stores the whole text as the solution of this row on the page
                // shown. The saved text is set before this listener is added, so filling the field
                // does not write back.
                et_answer_text.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        mResources.get(mCurrentResourcePosition).getQuestions().get(position).getMy_answer().setSolution(s.toString());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });

                iv_camera.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The camera needs the runtime permission. The output file is chosen
                        // first, and the target row is recorded only if the launch did not throw.
                        grantPermission(Manifest.permission.CAMERA, new BaseActivity.OnGrantPermissionExtendListener() {
                            @Override
                            public void notGranted() {
                                showToast(getResources().getString(R.string.no_camera_permission));
                            }

                            @Override
                            public void granted() {
                                mCameraOutFile = CommonFileUtils.generateExternalImageCacheFileName(PracticeWorkBookActivity.this, "_img_", ".jpg");
                                try {
                                    CameraManager.goCamera(PracticeWorkBookActivity.this, REQUEST_CHOOSE_PHOTO_FROM_CAMERA, mCameraOutFile);
                                    mCurrentQuestionPosition = position;
                                    mQuestionResourcePosition = mCurrentResourcePosition;
                                } catch (ActivityNotFoundException e) {
                                    showToast(getResources().getString(R.string.open_device_err));
                                }
                            }
                        });
                    }
                });

                iv_album.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // No permission is requested for the gallery. The row is recorded for the
                        // result, which returns as Crop.REQUEST_PICK.
                        Crop.pickImage(PracticeWorkBookActivity.this);
                        mCurrentQuestionPosition = position;
                        mQuestionResourcePosition = mCurrentResourcePosition;
                    }
                });
            } else {
                EditText et_completion = obtainViewFromViewHolder(convertView, R.id.et_completion);
                // The listener is added before the saved text is set below, so setting that text
                // writes the same solution back through it.
                et_completion.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        mResources.get(mCurrentResourcePosition).getQuestions().get(position).getMy_answer().setSolution(s.toString());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });
                if (item.getMy_answer().getSolution() != null) {
                    et_completion.setText(item.getMy_answer().getSolution());
                }
            }
            // The number label is filled for every row type, as "第n题：" with n the question number.
            TextView question_num = obtainViewFromViewHolder(convertView, R.id.tv_question_number);
            question_num.setText("第" + item.getQuestion_no() + "题：");
            return convertView;

        }

        /**
         * Type "1" is a choice and "2" a completion; anything else, null included, is a written
         * answer with photo.
         */
        @Override
        public int getItemViewType(int position) {
            final ResourcesQuestion item = getItem(position);
            if ("1".equals(item.getType())) {
                return ITEM_TYPE_CHOICE;
            } else if ("2".equals(item.getType())) {
                return ITEM_TYPE_COMPLETION;
            } else {
                return ITEM_TYPE_ANSWER;
            }
        }

        @Override
        public int getViewTypeCount() {
            return ITEM_TYPE_COUNT;
        }
    }

    /**
     * Draws the option checkboxes of one choice question; questionPosition is that question's row
     * on the page shown.
     */
    private class ChoiceOptionAdapter extends AdapterBase<String> {
        int questionPosition;

        protected ChoiceOptionAdapter(int questionPosition, List<String> dataList, Context context) {
            super(dataList, context);
            this.questionPosition = questionPosition;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_select_option, parent, false);
            }
            final String item = getItem(position);
            CheckBox tv_select_option = obtainViewFromViewHolder(convertView, R.id.tv_select_option);
            tv_select_option.setText(item);
            // The listener is set before the tick is restored below, so restoring writes the same
            // state back. The page comes from mCurrentResourcePosition at the moment of the
            // change.
            tv_select_option.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    mResources.get(mCurrentResourcePosition).getQuestions().get(questionPosition).getQuestionOptions().get(position).setChecked(isChecked);
                }
            });
            if (mResources.get(mCurrentResourcePosition).getQuestions().get(questionPosition).getQuestionOptions().get(position).isChecked()) {
                // Ticked options also get white text.
                tv_select_option.setTextColor(Color.WHITE);
                tv_select_option.setChecked(true);
            } else {
                tv_select_option.setChecked(false);
            }
            return convertView;
        }
    }


    /**
     * Crops the image to a square and writes it to a new cache file; that file's Uri is kept in
     * mCameraCropUri for the crop result.
     */
    private void beginCrop(Uri source) {
        mCameraCropUri = Uri.fromFile(CommonFileUtils.generateExternalImageCacheFileName(this, "_img_crop_", ".jpg"));
        Crop.of(source, mCameraCropUri).asSquare().start(this);
    }

    /**
     * Uploads the cropped file to the bucket named in preferences, under the stored prefix plus
     * "/" plus the file name. On success the same key, not a full URL, goes to mHandler. Without
     * an OSS client a toast is shown and nothing is uploaded.
     */
    private void asyncPutObjectWithMD5Verify(final File file) {
        if (mOssHelper.getOss() == null) {
            showToast(getResources().getString(R.string.failed_to_initialize));
            return;
        }
        oss = mOssHelper.getOss();
        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest(PrefUtils.getString(BaseApplication.getInstance(), "oss_bucket_name"),
                PrefUtils.getString(BaseApplication.getInstance(), "oss_start_with") + "/" + file.getName(), file.getAbsolutePath());
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // Sizes are kept in KiB so they fit an int: a 3 MiB file gives a max of 3072. Once
                // every byte is sent, the dialog is dismissed.
                if (currentSize >= totalSize) {
                    mProgressDialog.dismiss();
                } else {
                    mProgressDialog.setProgress((int) (currentSize / 1024));
                    mProgressDialog.setMax((int) (totalSize / 1024));
                }

            }
        });
        // The task is kept so the dialog's cancel button can stop it.
        mOSSTask = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {

                Logger.d("UploadSuccess");
                // The key is built the same way as for the request, so the stored path names the
                // uploaded object.
                String startWith = PrefUtils.getString(BaseApplication.getInstance(), "oss_start_with") + "/";
                String ossPath = startWith + file.getName();
                Message message = mHandler.obtainMessage();
                message.obj = ossPath;
                message.what = 0;
                mHandler.sendMessage(message);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // Failures are only logged; the row keeps its earlier image and no message is
                // shown.
                if (clientExcepion != null) {
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    Logger.e("ErrorCode" + serviceException.getErrorCode());
                    Logger.e("RequestId" + serviceException.getRequestId());
                    Logger.e("HostId" + serviceException.getHostId());
                    Logger.e("RawMessage" + serviceException.getRawMessage());
                }
            }
        });
    }

    /**
     * Back does not close the screen directly; the dialog below chooses between submitting and
     * leaving.
     */
    @Override
    public void onBackPressed() {
        showDialog();
    }

    @Override
    public void clickMyLeftView() {
        showDialog();
    }


    /**
     * Yes starts the save, and the screen closes only once both requests succeed; no closes
     * without saving. Dismissing the dialog any other way keeps the screen open.
     */
    private void showDialog() {
        new AlertDialog.Builder(this)
                .setTitle("是否提交作业？")
                .setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        netSaveOrUpdateManyQuestionAnswer();
                    }
                }).setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        }).show();

    }
}

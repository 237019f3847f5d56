/*
 * Runs a practice session over one error-question group. It loads the group's resources from the
 * server and shows each resource as a pager page with a matching tab in a horizontal strip. The
 * user answers that page's questions in a sliding popup list. mResources is the shared state: each
 * question's my_answer and its options' checked flags, which the pager, the popup adapters and the
 * submit step read or write through mCurrentResourcePosition. The right-hand text button sends
 * every answer and opens WatchAnswerActivity. Camera or gallery results are cropped square and
 * uploaded to OSS with a progress dialog.
 */
package com.ixleto.student.ui.workbook;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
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
import com.zenmevan.base.BaseApplication;
import com.zenmevan.entity.TResult;
import com.zenmevan.entity.wrongbook.ErrorQuestionAnswer;
import com.zenmevan.entity.wrongbook.GroupErrorQuestionsResponse;
import com.zenmevan.entity.wrongbook.GroupErrorResources;
import com.zenmevan.entity.wrongbook.GroupErrorResourcesQuestion;
import com.zenmevan.entity.wrongbook.GroupErrorResourcesQuestionAnswer;
import com.zenmevan.entity.wrongbook.QuestionOption;
import com.zenmevan.entity.wrongbook.ResourcesQuestionTitle;
import com.ixleto.student.entity.request.SaveQuestionAnswerRequest;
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

/**
 * Listens to its own pager so page changes move the tab highlight, the page counter and the
 * popup's question list together.
 */
public class PracticeWrongBookActivity extends BaseActionBarActivity implements ViewPager.OnPageChangeListener {

    /**
     * 题目类型 0 选择题 1 解答题 2 完型填空
     */
    public static final int ITEM_TYPE_CHOICE = 0;
    /**
     * These are view-type indexes for the popup list, not the server's type strings:
     * getItemViewType maps type "1" to ITEM_TYPE_CHOICE, "2" to ITEM_TYPE_COMPLETION and anything
     * else to ITEM_TYPE_ANSWER.
     */
    public static final int ITEM_TYPE_ANSWER = 1;
    public static final int ITEM_TYPE_COMPLETION = 2;
    /**
     * getViewTypeCount returns this, and ListView expects every item view type to lie below that
     * count, so it must stay one more than the highest type.
     */
    public static final int ITEM_TYPE_COUNT = 3;
    /**
     * Used as the intent extra key for the group id, as the query parameter name in both requests,
     * and as the extra handed on to WatchAnswerActivity.
     */
    public static final String QUESTION_ERROR_GROUP_ID = "question_error_group_id";
    /**
     * Checked in the same switch as the Crop request codes in onActivityResult, so it has to stay
     * distinct from them.
     */
    private static final int REQUEST_CHOOSE_PHOTO_FROM_CAMERA = 0;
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
     * Index of the shown resource; the tab highlight, the completion watcher and the option check
     * boxes all resolve their question through it.
     */
    private int mCurrentResourcePosition = 0;
    private int mCurrentQuestionPosition = 0;
    private StartPracticePopupWindow mPopupWindow;
    private View mRoorView;
    private HorizontalListViewAdapter mHorizontalListViewAdapter;
    private List<GroupErrorResources> mResources;
    private ViewPagerAdapter mViewPagerAdapter;
    /**
     * One pre-inflated page per resource, in the same order as mResources; ViewPagerAdapter fills
     * and re-adds these rather than inflating.
     */
    private List<View> views;
    private List<GroupErrorResourcesQuestion> mResourceQuestions;
    private ResourceQuestionAdapter mResourceQuestionAdapter;
    private ProgressDialog mProgressDialog;
    private OSSAsyncTask mOSSTask;
    private File mCameraOutFile;
    private Uri mCameraCropUri;
    private OSS oss;
    private OSSHelper mOssHelper;
    private List<SaveQuestionAnswerRequest> mSaveQuestionAnswerRequests;
    private ChoiceOptionAdapter mChoiceOptionAdapter;
    private String mErrorId;
    /**
     * Tab titles, held by reference inside mHorizontalListViewAdapter, so setQuestionTitle fills
     * this list and then notifies the adapter.
     */
    private List<ResourcesQuestionTitle> mResourcesQuestionTitle;

    @OnClick(R.id.iv_left)
    void clickLeft() {
        // Asks the pager to move one step left; when the page changes, onPageSelected updates the
        // rest of the screen.
        mViewPager.arrowScroll(View.FOCUS_LEFT);
    }
    @OnClick(R.id.iv_right)
    void clickRight() {
        mViewPager.arrowScroll(View.FOCUS_RIGHT);
    }
    @OnClick(R.id.iv_close_pupopwindow)
    void clickClosePop(){
        popDismiss();
    }
    @Override
    protected View setMyContentView() {
        // Inflates with no parent and binds ButterKnife to this root, so every @Bind field and
        // @OnClick method is set before initContentView touches them.
        mRoorView = getLayoutInflater().inflate(R.layout.activity_start_practice,null);
        ButterKnife.bind(this,mRoorView);
        return mRoorView;
    }

    @Override
    protected void initContentView() {
        super.initContentView();

        setMyActionBarTitle("开始练习");
        setMyRightTextView(getResources().getString(R.string.accomplish));

        //上传进度框
        mProgressDialog = new ProgressDialog(this);

        mProgressDialog.setIcon(R.mipmap.ic_launcher);
        mProgressDialog.setTitle(getResources().getString(R.string.uploading));
        mProgressDialog.setMessage(getResources().getString(R.string.please_waiting));
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setMax(100);
        // Back and outside touches cannot close it, so it ends only through the cancel button
        // below or the upload reaching its total size.
        mProgressDialog.setCancelable(false);
        mProgressDialog.setButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // mOSSTask stays null until the first upload starts, so the cancel button only
                // stops an upload when one exists.
                if(mOSSTask != null) {
                    mOSSTask.cancel();
                }
                mProgressDialog.dismiss();
            }
        });

        // Keeps one page on each side of the current one attached; pages further away go through
        // destroyItem and are re-added from views later, with a 10 pixel gap between pages.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setPageMargin(10);

        // Touches on the container around the pager are forwarded to it, so swiping in the
        // container's space outside the pager's bounds also turns pages.
        mViewpagerContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return mViewPager.dispatchTouchEvent(event);
            }
        });

        mViewPager.setOnPageChangeListener(this);

        // Relies on initParam having created this adapter; it starts empty and gets its titles
        // after the load.
        mHorizontalListView.setAdapter(mHorizontalListViewAdapter);
        mHorizontalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The highlight moves first, then the pager; setCurrentItem triggers
                // onPageSelected only when the page actually changes, and the popup opens either
                // way.
                mCurrentResourcePosition = position;
                mHorizontalListViewAdapter.notifyDataSetChanged();
                mViewPager.setCurrentItem(position);
                popShow();
            }
        });

        // The load starts last, after every listener is in place, because its success callback
        // sets the pager adapter and the popup list.
        netGroupErrorQuestions();
    }

    @Override
    public void clickMyRightTextView() {
        super.clickMyRightTextView();
        // The right-hand text button submits all answers of the group in one request.
        netSaveOrUpdateManyQuestionAnswer();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled, so a cancelled camera, gallery or crop screen
        // changes nothing; camera and gallery images pass through a square crop, and only the crop
        // result is uploaded.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CHOOSE_PHOTO_FROM_CAMERA:
                    beginCrop(Uri.fromFile(mCameraOutFile));
                    break;
                case Crop.REQUEST_PICK://选择相册
                    // A gallery result carries the picked image's Uri in data.
                    beginCrop(data.getData());
                    break;
                case Crop.REQUEST_CROP://裁剪
                    // beginCrop directed the cropped image to mCameraCropUri, so that Uri is
                    // turned back into a file path for the upload.
                    asyncPutObjectWithMD5Verify(new File(UriConvertUtil.getImageAbsolutePath(this, mCameraCropUri)));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Both popup methods check the current visibility first, so the slide animation plays only on
     * a real change and repeated calls do nothing.
     */
    public void popShow() {
        if (mPupopLL.getVisibility()==View.GONE) {
            mPupopLL.startAnimation(AnimationUtils.loadAnimation(this,R.anim.push_bottom_in));
            mPupopLL.setVisibility(View.VISIBLE);
        }

    }

    public void popDismiss() {
        if (mPupopLL.getVisibility()==View.VISIBLE) {
            mPupopLL.startAnimation(AnimationUtils.loadAnimation(this,R.anim.push_bottom_out));
            mPupopLL.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initParam() {
        super.initParam();

        // A missing group id makes the activity finish, since both requests need it.
        mErrorId = getIntent().getStringExtra(QUESTION_ERROR_GROUP_ID);
        if (mErrorId == null) {
            finish();
        }

        mOssHelper = new OSSHelper(getApplicationContext());
        mSaveQuestionAnswerRequests = new ArrayList<>();
        mResourcesQuestionTitle = new ArrayList<>();
        // The adapter keeps mResourcesQuestionTitle itself, so later additions to that list appear
        // after notifyDataSetChanged.
        mHorizontalListViewAdapter = new HorizontalListViewAdapter(mResourcesQuestionTitle,this);
    }

    private void netGroupErrorQuestions() {
        // Fetches the group's resources by group id; the whole screen, pager, tabs and popup, is
        // built in the success callback.
        RequestParams params = new RequestParams(BizInterface.QUERY_GROUP_ERROR_RESOURCES);

        params.addQueryStringParameter(QUESTION_ERROR_GROUP_ID,mErrorId);
        HttpXUtilsManager.postHttpRequest(this, params, new HttpXUtilsManager.XUtils3Callback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                // fastjson maps the reply, and mResources becomes the state every adapter and the
                // submit step read.
                GroupErrorQuestionsResponse groupErrorQuestions = JSON.parseObject(result,GroupErrorQuestionsResponse.class);
                mResources = groupErrorQuestions.getResources();

                // With zero or one resource there is nothing to page to, so both arrows are hidden
                // but keep their space in the layout.
                if(mResources.size() < 2) {
                    iv_left.setVisibility(View.INVISIBLE);
                    iv_right.setVisibility(View.INVISIBLE);
                }

                //页头部 题目部分
                tv_question_title.setText("");

                //右上角 资源总数
                mTotalImgTV.setText(""+mResources.size());

                // One page view is inflated per resource up front, at the same index, so
                // ViewPagerAdapter can pick them by position.
                views = new ArrayList<>();
                for (GroupErrorResources resources : mResources) {
                    //初始化viewpager数据
                    View view = getLayoutInflater().inflate(R.layout.item_practice_wrongbook_viewpager, null);
                    views.add(view);

                    for (GroupErrorResourcesQuestion question : resources.getQuestions()) {
                        // Unanswered questions get an empty solution with result "0", so the
                        // adapters and the submit step can call getMy_answer() on every question
                        // without a null check.
                        if(question.getMy_answer() == null) {
                            GroupErrorResourcesQuestionAnswer answer = new GroupErrorResourcesQuestionAnswer();
                            answer.setSolution("");
                            answer.setResult("0");
                            question.setMy_answer(answer);
                        }

                        // For type "1" choice questions, a saved solution is split into single
                        // characters to restore checked flags. With "AC", option A meets "A" and
                        // breaks as checked, while option B compares against every character, is
                        // set false each time and ends unchecked.
                        if("1".equals(question.getType())){
                            if (!TextUtils.isEmpty(question.getMy_answer().getSolution())) {
                                String[] strings = question.getMy_answer().getSolution().split("");
                                for (QuestionOption questionOption : question.getQuestionOptions()) {
                                    for (int j = 0; j < strings.length; j++) {
                                        if (strings[j].equals(questionOption.getAnswerOption())) {
                                            questionOption.setChecked(true);
                                            break;
                                        } else {
                                            questionOption.setChecked(false);
                                        }
                                    }
                                }
                            }
                        }

                    }
                }
                // The pager adapter is set only after every question has an answer object and
                // restored flags, since pages and popup rows read that state.
                mViewPagerAdapter = new ViewPagerAdapter();
                mViewPager.setAdapter(mViewPagerAdapter);

                //中部 题目列表与选项
                setQuestionTitle();

                // onPageSelected does not fire for the first page when the adapter is set, so the
                // shown page's questions (page 0, or the one a screen made again restores) are
                // loaded here. With no resources, the popup gets no adapter.
                if (mResources.size() > 0) {
                    mResourceQuestions = mResources.get(mCurrentResourcePosition).getQuestions();
                    mResourceQuestionAdapter = new ResourceQuestionAdapter(mResourceQuestions, PracticeWrongBookActivity.this);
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

    private void netSaveOrUpdateManyQuestionAnswer() {
        Gson gson = new Gson();
        // Nothing is sent while mResources is still null, that is, before the load has succeeded.
        if (mResources != null) {
            List<ErrorQuestionAnswer> errorQuestionAnswers = new ArrayList<>();
            for (GroupErrorResources resources : mResources) {
                for (GroupErrorResourcesQuestion resourcesQuestion : resources.getQuestions()) {
                    // One entry per question across all resources; a blank solution leaves
                    // answer_solution unset for non-choice questions.
                    ErrorQuestionAnswer errorQuestionAnswer = new ErrorQuestionAnswer();
                    errorQuestionAnswer.setQuestion_id(resourcesQuestion.getId());
                    if (!TextUtils.isEmpty(resourcesQuestion.getMy_answer().getSolution())) {
                        errorQuestionAnswer.setAnswer_solution(resourcesQuestion.getMy_answer().getSolution());
                    }
                    // For choice questions the solution becomes the checked option letters in
                    // option order, e.g. options A to D with B and D checked give "BD"; with none
                    // checked it is an empty string.
                    if (resourcesQuestion.getQuestionOptions() != null && "1".equals(resourcesQuestion.getType())) {
                        StringBuilder stringBuilder = new StringBuilder();
                        for (int i = 0; i < resourcesQuestion.getQuestionOptions().size(); i++) {
                            if (resourcesQuestion.getQuestionOptions().get(i).isChecked()) {
                                stringBuilder.append(resourcesQuestion.getQuestionOptions().get(i).getAnswerOption());
                            }
                        }
                        errorQuestionAnswer.setAnswer_solution(stringBuilder.toString());
                    }
                    errorQuestionAnswers.add(errorQuestionAnswer);
                }
            }
            // Gson turns the list into a JSON array, sent as the answers_json query parameter
            // alongside the group id.
            String answersJson = gson.toJson(errorQuestionAnswers);
            RequestParams params = new RequestParams(BizInterface.FINISH_ERROR_PRACTICE);
            params.addQueryStringParameter("answers_json",answersJson);
            params.addQueryStringParameter(QUESTION_ERROR_GROUP_ID,mErrorId);
            HttpXUtilsManager.postHttpRequest(this, params, new HttpXUtilsManager.XUtils3Callback() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(String result) {
                    // After a successful submit, the answer screen opens for the same group and
                    // this one finishes, so back does not return to the practice.
                    showToast(getString(R.string.submitted_successfully));
                    Intent intent = new Intent();
                    intent.setClass(PracticeWrongBookActivity.this,WatchAnswerActivity.class);
                    intent.putExtra(QUESTION_ERROR_GROUP_ID,mErrorId);
                    startActivity(intent);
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
    }

    private void setQuestionTitle() {
        // Builds one tab title per resource by joining its question numbers, e.g. questions 3 and
        // 5 give "第3题第5题"; it appends without clearing, so one call per load keeps tabs aligned
        // with pages.
        for (GroupErrorResources resource : mResources) {
            StringBuilder stringBuilder = new StringBuilder();
            for (GroupErrorResourcesQuestion question : resource.getQuestions()) {
                stringBuilder.append("第"+question.getQuestion_no()+"题");
            }
            String questionTitle = stringBuilder.toString();

            ResourcesQuestionTitle resourcesQuestionTitle = new ResourcesQuestionTitle();
            resourcesQuestionTitle.setQuestion_no(questionTitle);
            resourcesQuestionTitle.setResourceid(resource.getId());

            mResourcesQuestionTitle.add(resourcesQuestionTitle);
        }

        mHorizontalListViewAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the tab strip, the 1-based counter and the popup list on the shown resource:
        // selecting index 2 shows "3" and highlights the third tab.
        mCurrentResourcePosition = position;
        mHorizontalListViewAdapter.notifyDataSetChanged();
        mCurrentImgTV.setText(""+(position+1));

        // A new adapter replaces the popup list each time, so the row indexes used by
        // ChoiceOptionAdapter and the completion watcher refer to this resource's questions.
        mResourceQuestions = mResources.get(position).getQuestions();
        mResourceQuestionAdapter = new ResourceQuestionAdapter(mResourceQuestions,PracticeWrongBookActivity.this);
        mPopLayoutLV.setAdapter(mResourceQuestionAdapter);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private void beginCrop(Uri source) {
        // Each crop writes to a fresh cache file ending in .jpg; its Uri is kept for the
        // REQUEST_CROP branch of onActivityResult.
        mCameraCropUri = Uri.fromFile(CommonFileUtils.generateExternalImageCacheFileName(this, "_img_crop_", ".jpg"));
        // asSquare fixes a 1:1 crop, and start launches the crop screen with this activity
        // receiving the result.
        Crop.of(source, mCameraCropUri).asSquare().start(this);
    }

    private void asyncPutObjectWithMD5Verify(File file) {
        // Without an OSS client from OSSHelper the upload is skipped and only the
        // failed_to_initialize toast appears.
        if(mOssHelper.getOss() == null) {
            showToast(getResources().getString(R.string.failed_to_initialize));
        } else {
            // Bucket name and key prefix come from preferences; the object key is the prefix, a
            // slash, then the local file name, e.g. prefix "p" and file x.jpg give "p/x.jpg".
            oss = mOssHelper.getOss();

            // 构造上传请求
            PutObjectRequest put = new PutObjectRequest(PrefUtils.getString(BaseApplication.getInstance(),"oss_bucket_name"), PrefUtils.getString(BaseApplication.getInstance(),"oss_start_with")+"/" + file.getName(),
                    file.getAbsolutePath());
            // 异步上传时可以设置进度回调
            put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                @Override
                public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                    // Progress is shown in kilobytes: 300000 of 1048576 bytes sets progress 292
                    // and max 1024. Once the current size reaches the total, the dialog is
                    // dismissed.
                    if (currentSize >= totalSize) {
                        mProgressDialog.dismiss();
                    } else {
                        mProgressDialog.setProgress((int)(currentSize/1024));
                        mProgressDialog.setMax((int)(totalSize/1024));

                    }
                }
            });

            // The returned task is kept so the dialog's cancel button can stop it; the result
            // callbacks only log the outcome.
            mOSSTask = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    Logger.d("UploadSuccess");

                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                    // 请求异常
                    if (clientExcepion != null) {
                        // 本地异常如网络异常等
                        clientExcepion.printStackTrace();
                    }
                    if (serviceException != null) {
                        // 服务异常
                        Logger.e("ErrorCode" + serviceException.getErrorCode());
                        Logger.e("RequestId" + serviceException.getRequestId());
                        Logger.e("HostId" + serviceException.getHostId());
                        Logger.e("RawMessage" + serviceException.getRawMessage());
                    }
                }
            });
        }
    }

    /**
     * Pages come from views, index-aligned with mResources; getCount reads mResources, so this
     * adapter must only be set after the load fills it.
     */
    private class ViewPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mResources.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity comparison works because instantiateItem returns the page view itself as
            // the key object.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view stays in views, so a later instantiateItem for this position adds the same
            // view back.
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // The stored view is reconfigured each time it is instantiated, so its image, click
            // listener or HTML reflect mResources at that moment.
            View view = views.get(position);

            ImageView imageView = (ImageView) view.findViewById(R.id.iv_start_practice);
            WebView webView = (WebView) view.findViewById(R.id.tv_start_practice);

            WebSettings ws = webView.getSettings();
            ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
            ws.setAppCacheEnabled(true);
            // Catagory "0" shows the resource URL as an image that opens a full preview on tap;
            // every other value shows the questions as HTML in the WebView.
            if("0".equals(mResources.get(position).getCatagory())){
                imageView.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(PracticeWrongBookActivity.this, ImagePreviewActivity.class);
                        intent.putExtra("image_path",mResources.get(position).getUrl());
                        startActivity(intent);
                    }
                });
                ImageLoader.getInstance().displayImage(ImageLoaderUtil.getServerImagePath(mResources.get(position).getUrl()), imageView, ImageLoaderUtil.getDefaultImageOptions());
            } else {
                imageView.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                // Each question adds its trunk name, then a line for each option with non-empty
                // content as letter, colon and text. Html.fromHtml parses that content, and the
                // string concatenation keeps only its plain characters.
                StringBuilder stringBuilder = new StringBuilder();
                for (GroupErrorResourcesQuestion question : mResources.get(position).getQuestions()) {
                    stringBuilder.append(question.getTrunkName()+"<br>");
                    for (QuestionOption option : question.getQuestionOptions()) {
                        if (!TextUtils.isEmpty(option.getContent()))
                        stringBuilder.append(option.getAnswerOption() + ":" + Html.fromHtml(option.getContent())+"<br>");
                    }
                }
                webView.loadDataWithBaseURL(null,stringBuilder.toString(),"text/html", "utf-8",null);
            }

            container.addView(view);
            return views.get(position);
        }
    }

    private class HorizontalListViewAdapter extends AdapterBase<ResourcesQuestionTitle> {

        protected HorizontalListViewAdapter(List<ResourcesQuestionTitle> dataList, Context context) {
            super(dataList, context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if(convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_start_practice_list,parent,false);
            }

            TextView tv_object = obtainViewFromViewHolder(convertView,R.id.tv_object);
            // Only the row at mCurrentResourcePosition is blue; callers change that field and then
            // notify this adapter. Both colours are set because convertView is reused.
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

    private class ResourceQuestionAdapter extends AdapterBase<GroupErrorResourcesQuestion> {

        protected ResourceQuestionAdapter(List<GroupErrorResourcesQuestion> dataList, Context context) {
            super(dataList, context);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Each call inflates a fresh row even when convertView is given, so the watchers and
            // listeners added below never pile up on a reused row.
            int viewType = getItemViewType(position);

            GroupErrorResourcesQuestion now = getItem(position);
            if ( viewType == ITEM_TYPE_CHOICE) {
                convertView = getLayoutInflater().inflate(R.layout.item_choice_question,parent,false);
            } else if (viewType == ITEM_TYPE_COMPLETION){
                convertView = getLayoutInflater().inflate(R.layout.item_completion_question,parent,false);
            } else {
                convertView = getLayoutInflater().inflate(R.layout.item_answers_question,parent,false);
            }

            if ( viewType == ITEM_TYPE_CHOICE) {
                // Letters are collected in option order, so a row index in ChoiceOptionAdapter is
                // also the option's index in getQuestionOptions().
                final List<String> optionStr = new ArrayList<>();
                for (QuestionOption option : now.getQuestionOptions()) {
                    optionStr.add(option.getAnswerOption());
                }

                HorizontalListView hlv_choice = obtainViewFromViewHolder(convertView, R.id.hlv_choice);
                // The adapter remembers this row's index to find its question inside the current
                // resource; the field keeps only the adapter of the latest choice row built.
                mChoiceOptionAdapter = new ChoiceOptionAdapter(position, optionStr, PracticeWrongBookActivity.this);
                hlv_choice.setAdapter(mChoiceOptionAdapter);
                hlv_choice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        mChoiceOptionAdapter.notifyDataSetChanged();
                    }
                });
            } else if (viewType != ITEM_TYPE_ANSWER) {
                EditText et_completion = obtainViewFromViewHolder(convertView, R.id.et_completion);

                et_completion.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Each edit stores the full text as the solution of this row's question in
                        // the current resource, which the submit step then sends.
                        mResources.get(mCurrentResourcePosition).getQuestions().get(position).getMy_answer().setSolution(s.toString());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });

                // The watcher is attached before the saved solution is filled in, so this setText
                // also writes the same text back through onTextChanged.
                if(now.getMy_answer().getSolution() != null) {
                    et_completion.setText(now.getMy_answer().getSolution()==null?"":now.getMy_answer().getSolution());
                }
            }

            TextView questionNum = obtainViewFromViewHolder(convertView, R.id.tv_question_number);
            questionNum.setText("第"+now.getQuestion_no()+"题"+"：");

            return convertView;
        }

        @Override
        public int getItemViewType(int position) {
            GroupErrorResourcesQuestion now = getItem(position);

            // Type "1" is choice and "2" completion; any other value, including null, falls to the
            // answer layout.
            return "1".equals(now.getType())?ITEM_TYPE_CHOICE:("2".equals(now.getType())?ITEM_TYPE_COMPLETION:ITEM_TYPE_ANSWER);
        }

        @Override
        public int getViewTypeCount() {
            return ITEM_TYPE_COUNT;
        }
    }

    private class ChoiceOptionAdapter extends AdapterBase<String> {
        /**
         * Index of the owning question within the current resource's question list.
         */
        int questionPosition;
        protected ChoiceOptionAdapter(int position,List<String> dataList, Context context) {
            super(dataList, context);
            questionPosition = position;

        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if(convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_select_option,parent,false);
            }

            String item = getItem(position);
            CheckBox checkBox = obtainViewFromViewHolder(convertView, R.id.tv_select_option);
            checkBox.setText(item);
            // A recycled box still carries the last row's listener: drop it before setting the state.
            checkBox.setOnCheckedChangeListener(null);

            // The checked state comes from the option's flag, not from the check box, so a reused
            // box is set from the model for this row; checked boxes get white text.
            if (mResources.get(mCurrentResourcePosition).getQuestions().get(questionPosition).getQuestionOptions().get(position).isChecked()) {
                checkBox.setTextColor(Color.WHITE);
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }

            // The listener is attached after setChecked, so restoring the state writes nothing
            // back; later taps update the option flag that the submit step reads.
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                     mResources.get(mCurrentResourcePosition).getQuestions().get(questionPosition).getQuestionOptions().get(position).setChecked(isChecked);
                }
            });

            return convertView;
        }
    }


}

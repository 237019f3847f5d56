/*
 * Lists the wrong questions for one subject, which arrives as the "bean" extra, and filters them
 * with a source spinner and a time spinner. It supports swipe-to-refresh and load-more, and its
 * right toolbar action starts a group practice. The presenter reads the filters back through
 * getFromType, getTimeType and getSubjectListBean, then pushes results through clearRecyclerView,
 * processErrorListData, setRecyclerViewLoadmore and setRefreshing. For practice, the click calls
 * readErrorNum, the count returns in processErrorNumData, a dialog asks how many questions to do,
 * and startPractice checks the input and opens GroupPracticeActivity_ with the same filters.
 */
package com.ixleto.student.ui.activity.errorcollect;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;

import cn.belmeria.android.base.di.component.AppComponent;
import cn.belmeria.android.base.imageloader.ImageLoader;

import com.ixleto.common.mvp.model.bean.SubjectListBean;
import com.ixleto.common.ui.BaseLoadDataActivity;
import com.ixleto.common.utils.ActTo;
import com.ixleto.common.utils.ColorUtils;
import com.ixleto.common.widget.RhRecyclerView;
import com.ixleto.common.widget.dialog.Effectstype;
import com.ixleto.common.widget.dialog.NiftyDialogBuilder;
import com.ixleto.common.widget.nicespinner.NiceSpinnerBlack;
import com.ixleto.student.R;
import com.ixleto.student.di.component.DaggerErrorQuesComponent;
import com.ixleto.student.di.module.ErrorQuesModule;
import com.ixleto.student.mvp.model.bean.ErrorQuesBean;
import com.ixleto.student.mvp.presenter.errorcollect.ErrorQuesPresenter;
import com.ixleto.student.mvp.view.errorcollect.IErrorQuesView;
import com.ixleto.student.ui.adapter.errorcollect.ErrorQuesListAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringArrayRes;

@EActivity(R.layout.activity_error_question_list)
public class ErrorQuesListActivity extends BaseLoadDataActivity<ErrorQuesPresenter> implements IErrorQuesView, SwipeRefreshLayout.OnRefreshListener, RhRecyclerView.OnLoadMoreListener {

    /**
     * These are the source spinner labels; the selected position is stored as fromType.
     */
    @StringArrayRes(R.array.error_filter_source_array)String[] sources;

    @ViewById(R.id.csp_subject)NiceSpinnerBlack csp_subject;

    @ViewById(R.id.srf_refresh)SwipeRefreshLayout srf_refresh;

    @ViewById(R.id.rv_queslist)RhRecyclerView rv_queslist;


    /**
     * These are the time spinner labels; the selected position is turned into timeType.
     */
    @StringArrayRes(R.array.error_filter_time_array)
    String[] times;
    @ViewById(R.id.csp_my_wrong)
    NiceSpinnerBlack csp_my_wrong;

    /**
     * This is the subject that the subject grid passes under the key "bean".
     */
    @Extra("bean")
    SubjectListBean subjectListBean;

    /**
     * Both filter codes start at 0, matching the first spinner item, and are sent to the presenter
     * and to the practice screen.
     */
    int fromType=0;
    int timeType=0;


    ErrorQuesListAdapter adapter;

    /**
     * initRecycleView hands this to the adapter constructor, so it must be assigned before init
     * runs.
     */
    ImageLoader mImageLoader;


    @AfterViews
    void init(){
        initToolbar();
        setTitle("错题集",true,false);
        setTitleRight("组题练习");
        initSpinnerView();
        initRecycleView();
        initStatusLayout();

        // This is the first load, made after the spinners and the list are ready to receive
        // results.
        readData();
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerErrorQuesComponent
                .builder()
                .appComponent(appComponent)
                .errorQuesModule(new ErrorQuesModule(this))
                .build()
                .inject(this);

        mImageLoader=mApplication.getAppComponent().imageLoader();
    }

    private void initRecycleView(){
        srf_refresh.setOnRefreshListener(this);

        rv_queslist.setLayoutManager(new LinearLayoutManager(mContext));
        // Load-more stays off until the presenter enables it through setRecyclerViewLoadmore.
        rv_queslist.setLoadMoreEnable(false);
        rv_queslist.setOnLoadMoreListener(this);
        // The activity passes itself as the adapter's listener; its viewHolderListener callback
        // does nothing.
        adapter=new ErrorQuesListAdapter(mContext,new ArrayList(),mImageLoader,this);
        rv_queslist.setAdapter(adapter);
    }

    private void initSpinnerView(){
        ArrayAdapter<String> wrongAdapter=new ArrayAdapter<>(ErrorQuesListActivity.this,R.layout.spinnper_item,sources);
        csp_subject.setAdapter(wrongAdapter);

        csp_subject.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner position is used as the source code as it stands, e.g. the second
                // item gives 1.
                fromType=position;
                // readDataBySx reloads through the getters, so the field must be updated before
                // this call.
                mPresenter.readDataBySx();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        ArrayAdapter<String> timeAdapter=new ArrayAdapter<>(ErrorQuesListActivity.this,R.layout.spinnper_item,times);
        csp_my_wrong.setAdapter(timeAdapter);

        csp_my_wrong.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 2 is sent as 3, and the other positions are sent unchanged: 0 gives 0,
                // 1 gives 1 and 2 gives 3.
                timeType=position==2?3:position;
                mPresenter.readDataBySx();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }



    @Override
    public void readData() {
        mPresenter.readData();

    }

    @Override
    @Click(R.id.ll_right)
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            case R.id.ll_right:
                MobclickAgent.onEvent(mContext,"student_button_combined_subject");
                // The count comes back asynchronously in processErrorNumData, which opens the
                // dialog.
                mPresenter.readErrorNum();
                break;
        }
    }

    /**
     * This adapter callback is left empty.
     */
    @Override
    public void viewHolderListener(View convertView) {

    }

    @Override
    public int getFromType() {
        return fromType;
    }

    @Override
    public int getTimeType() {
        return timeType;
    }

    @Override
    public SubjectListBean getSubjectListBean() {
        return subjectListBean;
    }

    @Override
    public void clearRecyclerView() {
        adapter.clearList();
    }

    @Override
    public void setRecyclerViewLoadmore(boolean isLoadmore) {
        rv_queslist.setLoadMoreEnable(isLoadmore);
    }

    @Override
    public void setRefreshing() {
        // Despite its name, this only stops the refresh indicator.
        srf_refresh.setRefreshing(false);
    }

    @Override
    public void processErrorListData(List<ErrorQuesBean> objects) {
        adapter.addList(objects);
        // The recycler view is notified after the append so the new rows appear.
        rv_queslist.notifyData();
    }

    @Override
    public void onRefresh() {
        // The presenter is checked for null so a refresh or load-more callback cannot dereference
        // a presenter that was never set.
        if(mPresenter!=null)
            mPresenter.readDataByType(ErrorQuesPresenter.POST_TYPE_READTASKLIST_REFRESH);
    }

    @Override
    public void loadMoreListener() {
        if(mPresenter!=null)
            mPresenter.readDataByType(ErrorQuesPresenter.POST_TYPE_READTASKLIST_LOADMORE);
    }

    /**
     * These fields are shared between showPracticeNumDialog and startPractice; each new dialog
     * overwrites them, and they are set to null on dismissal.
     */
    NiftyDialogBuilder chooseDialogBuilder;
    EditText et_num;
    @Override
    public void processErrorNumData(int errorNum) {
        showPracticeNumDialog(errorNum);
    }

    private void showPracticeNumDialog(int errorNum){
        View view= LayoutInflater.from(mContext).inflate(R.layout.dialog_error_num,null,false);

        TextView tv_error_num=(TextView)view.findViewById(R.id.tv_error_num);
        // The message states the total and the limit of 20 that startPractice enforces.
        tv_error_num.setText("共有"+errorNum+"道相关错题，每次设置练习数量不能超过20题");

        et_num=(EditText)view.findViewById(R.id.et_num);

        chooseDialogBuilder = NiftyDialogBuilder.getInstance(mContext, 1);
        chooseDialogBuilder.withTitle(null)
                .withMessage(null)
                .isCancelableOnTouchOutside(false)
                .withDuration(400)
                .withEffect(Effectstype.RotateBottom)
                .setCustomView(view,mContext)
                .withButton1Text("取消")
                .withButton1TextColor(ColorUtils.getColorFromValueXml(mContext,R.color.dialog_sure_color))
                .withButton2Text("开始练习")
                .withButton2TextColor(ColorUtils.getColorFromValueXml(mContext, R.color.dialog_sure_color))
                .setButton1Click(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        chooseDialogBuilder.dismiss();
                        // The reference is cleared so startPractice is not left with a closed
                        // dialog.
                        chooseDialogBuilder = null;
                    }
                })
                .setButton2Click(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog stays open here; startPractice dismisses it only when the
                        // number is valid.
                        startPractice(errorNum);
                    }
                })
                .show(true,2);


    }

    private void startPractice(int errorNum){
        // The text is read from the EditText of the most recently inflated dialog.
        String numStr=et_num.getText().toString().trim();
        if(TextUtils.isEmpty(numStr))
        {
            showToast("请输入练习题数量");
        }
        else
        {
            // A non-numeric or overflowing entry such as "abc" makes parseInt throw, and the catch
            // shows the same error toast.
            try{
                int practiceNum=Integer.parseInt(numStr);
                // Input must be positive, at most 20 and at most errorNum. With errorNum 12, 15 is
                // rejected; with errorNum 50, 25 is rejected.
                if(practiceNum>0&&practiceNum<=20&&practiceNum<=errorNum)
                {
                    chooseDialogBuilder.dismiss();
                    chooseDialogBuilder = null;

                    Bundle bundle = new Bundle();
                    bundle.putInt("errornum", practiceNum);
                    bundle.putInt("fromType", fromType);
                    bundle.putInt("timeType", timeType);
                    bundle.putSerializable("bean", subjectListBean);
                    // The practice screen gets the same filters and subject, so its questions come
                    // from the set counted in the dialog.
                    ActTo.toAct(mContext, GroupPracticeActivity_.class, bundle);
                }
                else
                {
                    showToast("您输入练习题数量有误");
                }
            }catch (Exception e){
                showToast("您输入练习题数量有误");
            }
        }
    }


}

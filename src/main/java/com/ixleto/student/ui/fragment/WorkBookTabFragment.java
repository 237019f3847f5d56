/*
 * Hosts a tab screen whose child container shows either a subject-filtered WorkbookFragment or a
 * WrongBookFragment, switched by a radio group. A spinner lists the subjects from a POST request
 * keyed on the stored account_id, and its selection sets mSelectObjectId, which each new
 * WorkbookFragment is built with. On the wrong-book tab the spinner is hidden and an exercise text
 * takes its place; tapping it starts MakePracticeActivity with the wrong-book fragment's current
 * subject and wrong type. A local broadcast with action ACTION_CHANGE_WORKBOOK_FRAGMENT checks the
 * wrong-book button, which runs the same switch as a user tap.
 */
package com.ixleto.student.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.zenmevan.BizInterface;
import com.zenmevan.base.BaseApplication;
import com.zenmevan.base.LazyFragment;
import com.zenmevan.entity.TResult;
import com.zenmevan.net.HttpXUtilsManager;
import com.zenmevan.util.PrefUtils;
import com.zenmevan.widgets.nicespinner.NiceSpinnerWhite;
import com.ixleto.student.R;
import com.ixleto.student.ui.workbook.MakePracticeActivity;
import com.ixleto.student.ui.fragment.entity.Subjects;
import com.ixleto.student.ui.fragment.entity.SubjectsResponse;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

public class WorkBookTabFragment extends LazyFragment {

    /**
     * Subject filter passed to each new WorkbookFragment; the empty string matches the leading
     * "all subjects" spinner entry.
     */
    private String mSelectObjectId = "";

    TextView mExericeTV;

    NiceSpinnerWhite mSpinner;

    private List<Subjects> mSubjects;
    /**
     * Spinner labels: index 0 is the "all subjects" entry and label i names mSubjects.get(i - 1).
     */
    private List<String> mSubStrList;
    private ArrayAdapter<String> mSpinnerAdapter;

    private RadioGroup mTabMenu;
    private RadioButton mTabWorkBook;
    private RadioButton mTabWrongBook;
    public static final String TAG_WORKBOOK = "tag_workbook";
    public static final String TAG_WRONG_BOOK = "tag_wrong_book";

    /**
     * Set only by change, not by addDefaultFragment, so clickExercise can act only after a tab
     * switch has put a WrongBookFragment here.
     */
    private Fragment mFragmentNow;

    private String subType;
    private String wrongType;

    /**
     * Stores the index and lazy-load flag in the arguments under the keys "index" and
     * "intent_boolean_lazyLoad".
     */
    public static WorkBookTabFragment newInstance(int index, boolean isLazyLoad) {
        Bundle args = new Bundle();
        args.putInt("index", index);
        args.putBoolean("intent_boolean_lazyLoad", isLazyLoad);
        WorkBookTabFragment fragment = new WorkBookTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // 填充布局
        setContentView(R.layout.fragment_work_book_tab);
        // initView must follow setContentView because it looks up views in the inflated content.
        initView(getContentView());
    }

    @Override
    protected void initFragmentParam() {
        super.initFragmentParam();
        getSubjects();
        mSubjects = new ArrayList<>();

        mSubStrList = new ArrayList<>();
        mSubStrList.add("全部学科");

        Subjects mSubjectAll = new Subjects();
        mSubjectAll.setId("");
        mSubjectAll.setName("全部学科");

        // The adapter wraps mSubStrList itself, so names appended in getSubjects appear once
        // notifyDataSetChanged is called.
        mSpinnerAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinnper_item, mSubStrList);

        // Registered with LocalBroadcastManager, so only broadcasts sent in-process through that
        // manager reach the receiver.
        IntentFilter intentFilter = new IntentFilter("ACTION_CHANGE_WORKBOOK_FRAGMENT");
        workbookBroadcastReceiver = new WorkbookBroadcastReceiver();
        LocalBroadcastManager.getInstance(getActivity())
                .registerReceiver(workbookBroadcastReceiver, intentFilter);
    }

    private void initView(View mRootView) {
        // Shows the list for the current filter, all subjects at first, before any tab is picked.
        addDefaultFragment();

        mExericeTV = (TextView) mRootView.findViewById(R.id.tv_exercise);

        mTabMenu = (RadioGroup) mRootView.findViewById(R.id.rg_tab);
        mTabWorkBook = (RadioButton) mTabMenu.findViewById(R.id.rb_workbook);
        mTabWrongBook = (RadioButton) mTabMenu.findViewById(R.id.rb_wrong_book);
        // Fires for user taps and for the broadcast receiver's check call alike; ids other than
        // the two tab buttons are ignored.
        mTabMenu.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_workbook:
                        change(TAG_WORKBOOK);
                        break;
                    case R.id.rb_wrong_book:
                        change(TAG_WRONG_BOOK);
                        break;
                }
            }
        });

        mRootView.findViewById(R.id.tv_exercise).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickExercise();
            }
        });

        mSpinner = (NiceSpinnerWhite) mRootView.findViewById(R.id.csp_subject);
        mSpinner.setAdapter(mSpinnerAdapter);

        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Example: with subjects A and B loaded the labels are [all, A, B]; position 2
                // gives mSubjects.get(1), B's id, and position 0 clears the filter. Every
                // selection rebuilds the list through addDefaultFragment.
                if(position == 0){
                    mSelectObjectId = "";
                }else{
                    mSelectObjectId = mSubjects.get(position - 1).getId();
                }

                addDefaultFragment();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * 加入默认的fragment
     */
    private void addDefaultFragment() {
        // Runs only when the layout holds the container. The new list replaces the one shown,
        // tagged TAG_WORKBOOK and put on the back stack.
        // commitAllowingStateLoss lets the commit go through even after state has been saved, but
        // then the change is not kept in saved state.
        if (getContentView().findViewById(R.id.fl_tab_content) != null) {
            WorkbookFragment indexFragment = WorkbookFragment.newInstance(mSelectObjectId);
            //开启Fragment事务
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.fl_tab_content, indexFragment, TAG_WORKBOOK)
                    .addToBackStack(null)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * 根据用户id获取用户的所有科目
     */
    private void getSubjects() {
        RequestParams params = new RequestParams(BizInterface.GET_ONE_STUDENT_ALL_SUBJECTS);
        // The account id is read from shared preferences and sent as a query-string parameter on
        // the POST.
        params.addQueryStringParameter("account_id",
                PrefUtils.getString(BaseApplication.getInstance(), "account_id"));

        HttpXUtilsManager.postHttpRequest(getActivity(), params, new HttpXUtilsManager.XUtils3Callback() {
            @Override
            public void onStart() {
            }
            @Override
            public void onSuccess(String result) {
                SubjectsResponse subjectsResponse = JSON.parseObject(result, SubjectsResponse.class);
                // When the response holds no subjects list nothing is added, and the spinner keeps
                // only the "all subjects" entry.
                if(subjectsResponse.getSubjects() != null) {
                    mSubjects.addAll(subjectsResponse.getSubjects());
                    // Names are appended in response order, so spinner position p lines up with
                    // mSubjects index p - 1.
                    for (int j = 0; j < mSubjects.size(); j++) {
                        mSubStrList.add(subjectsResponse.getSubjects().get(j).getName());
                    }

                    mSpinnerAdapter.notifyDataSetChanged();
                }
            }
            @Override
            public void onError(TResult mTResult, String errorMsg) {
            }

            @Override
            public void onFinished() {
            }
        });

    }

    /**
     * TAG_WORKBOOK shows the spinner, hides the exercise text and colours the workbook button with
     * the theme colour and the other white; any other tag does the reverse. Unlike
     * addDefaultFragment, the replace here adds no tag and no back-stack entry.
     */
    private void change(String tag) {
        if (TAG_WORKBOOK.equals(tag)) {
            if(mSpinner.getVisibility() != View.VISIBLE){
                mSpinner.setVisibility(View.VISIBLE);
                mExericeTV.setVisibility(View.GONE);
            }

            mTabWorkBook.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.theme_color));
            mTabWrongBook.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.white));

            mFragmentNow = WorkbookFragment.newInstance(mSelectObjectId);

        } else {
            if(mExericeTV.getVisibility() != View.VISIBLE){
                mExericeTV.setVisibility(View.VISIBLE);
                mSpinner.setVisibility(View.GONE);
            }

            mTabWorkBook.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.white));
            mTabWrongBook.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.theme_color));

            // The tag string itself, TAG_WRONG_BOOK when called from the radio listener, is passed
            // as the new fragment's argument.
            mFragmentNow = WrongBookFragment.newInstance(tag);
        }
        getChildFragmentManager().beginTransaction().replace(R.id.fl_tab_content, mFragmentNow).commitAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Registered in initFragmentParam, which runs with each new view.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(workbookBroadcastReceiver);
    }

    /**
     * 用错题本当前的科目和错题类型开始练习
     */
    void clickExercise() {
        // Does nothing while the workbook list is current. Subject and wrong type are read at
        // click time, so the practice screen gets whatever the wrong-book fragment holds at that
        // moment.
        if(mFragmentNow instanceof WrongBookFragment){
            subType = ((WrongBookFragment)mFragmentNow).getSubject();
            wrongType = ((WrongBookFragment)mFragmentNow).getWrongType();

            Intent intent = new Intent();
            intent.setClass(getActivity(), MakePracticeActivity.class);

            Bundle bundle = new Bundle();
            // Sent under the extra keys "subType" and "wrongType".
            bundle.putString("subType", subType);
            bundle.putString("wrongType", wrongType);
            intent.putExtras(bundle);
            getActivity().startActivity(intent);
        }
    }

    /**
     * 注册广播接收器
     */
    private WorkbookBroadcastReceiver workbookBroadcastReceiver;

    /*
    * 广播接收者
    * */
    class WorkbookBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            //接收到广播后切换到错题本
            if (isAdded()) {
                if (mTabMenu != null) {
                    // Goes through the radio listener to change(TAG_WRONG_BOOK); RadioGroup does
                    // not fire the listener again if that button is already checked.
                    mTabMenu.check(R.id.rb_wrong_book);
                }
            }
        }
    }

}

/*
 * Hosts the student's four main tabs. After views are bound, it registers on EventBus and wires
 * MainTabAdapter to the radio group. It then calls CheckUpdateUtil.checkUpdateInMain and starts
 * EmptyActivity. On a TokenTimeoutEvent it logs out, finishes every activity and launches login.
 * The presenter is set by the Dagger component in setupActivityComponent.
 */
package com.ixleto.student.ui.activity;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.belmeria.android.base.di.component.AppComponent;
import cn.belmeria.android.base.event.TokenTimeoutEvent;
import cn.belmeria.android.base.integration.ActivityStackManager;

import com.ixleto.common.ui.BaseNewActivity;
import com.ixleto.common.ui.activity.EmptyActivity;
import com.ixleto.common.ui.activity.LoginActivity_;
import com.ixleto.common.ui.adapter.MainTabAdapter;
import com.ixleto.common.ui.fragment.main.MessageFragment_;
import com.ixleto.common.update.CheckUpdateUtil;
import com.ixleto.common.utils.AccountInfoUtil;
import com.ixleto.common.utils.ActTo;
import com.ixleto.student.R;
import com.ixleto.student.di.component.DaggerMainComponent;
import com.ixleto.student.di.module.MainModule;
import com.ixleto.student.mvp.presenter.MainPresenter;
import com.ixleto.student.mvp.view.IMainView;
import com.ixleto.student.ui.fragment.MeFragment;
import com.ixleto.student.ui.fragment.QueryGradeFragment;
import com.ixleto.student.ui.fragment.StudentHomeFragment_;
import com.umeng.analytics.MobclickAgent;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 学生主页
 */
@EActivity(R.layout.activity_main_layout)
public class StudentMainActivity extends BaseNewActivity<MainPresenter> implements IMainView {

    @ViewById(R.id.tab_group)
    RadioGroup mTabGroup;
    @ViewById(R.id.title)
    TextView mtitle;


    MainTabAdapter mTabAdapter;

    @AfterViews
    void init() {
        // This registration pairs with the unregister in onDestroy; without it, TokenTimeoutEvent
        // would never reach onMessageEvent.
        EventBus.getDefault().register(this);
        mTabAdapter = new MainTabAdapter(getSupportFragmentManager(), this, mTabGroup);
        initAdapter();
        // Any exception from the update call is printed and swallowed, so the main screen still
        // starts.
        try {
            new CheckUpdateUtil(StudentMainActivity.this,false).checkUpdateInMain();
        }catch (Exception e) {
            e.printStackTrace();
        }
        ActTo.toAct(this, EmptyActivity.class);
    }


    private void initAdapter() {
        mTabAdapter.add(R.id.main_home, StudentHomeFragment_.class);
        mTabAdapter.add(R.id.main_query_grade, QueryGradeFragment.class);
        mTabAdapter.add(R.id.main_message, MessageFragment_.class);
        mTabAdapter.add(R.id.main_me, MeFragment.class);
        mTabGroup.setOnCheckedChangeListener(mTabAdapter);
        // The listener is attached before check(), so selecting the home tab passes through the
        // adapter.
        mTabGroup.check(R.id.main_home);
        setClickListener(R.id.main_home);
        setClickListener(R.id.main_query_grade);
        setClickListener(R.id.main_message);
        setClickListener(R.id.main_me);
    }

    /**
     * A tab click reports an analytics event for the grade and message tabs only, then calls
     * setCheck on the adapter with the captured tab id.
     */
    private void setClickListener(final int id) {
        findViewById(id).setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                if(v.getId() == R.id.main_query_grade) {
                    MobclickAgent.onEvent(mContext, "student_tab_search_grade");
                }else if(v.getId() == R.id.main_message) {
                    MobclickAgent.onEvent(mContext, "student_tab_message");
                }
                mTabAdapter.setCheck(id);
            }
        });
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerMainComponent
                .builder()
                .appComponent(appComponent)
                .mainModule(new MainModule(this))
                .build()
                .inject(this);
    }

    /**
     * The tabName argument is ignored; checking the radio button lets the adapter, as listener,
     * switch to the grade tab.
     */
    @Override
    public void goToQueryGradeFragment(String tabName) {
        mTabGroup.check(R.id.main_query_grade);
    }

    /**
     * Runs on the main thread. It logs out first, then clears the activity stack, then launches
     * login from this activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TokenTimeoutEvent event) {
        AccountInfoUtil.logout(mContext);
        ActivityStackManager.getInstance().finishAllActivity();
        launchActivity(LoginActivity_.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops the bus from keeping a reference to the destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}

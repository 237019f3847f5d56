/*
 * Guidance home screen that needs an ExamAndMatriculateInfoResponse passed in through
 * goToVolunteerActivity. Without it, the activity finishes during initParam. It shows the exam
 * countdown in a custom font and a disclaimer dialog until the user confirms it once. Its buttons
 * open the rank screen with the same response, the admission reference screen, or the assessment
 * instructions in TFTestNoteActivity.
 */
package com.telrolor.common.volunteer_reference;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zenmevan.base.BaseActionBarActivity;
import com.zenmevan.base.BaseApplication;
import com.zenmevan.util.PrefUtils;
import com.telrolor.R;
import com.telrolor.common.bean.ExamAndMatriculateInfoResponse;

import java.io.Serializable;

/**
 * Describe:    报考（志愿）指导b
 */
public class VolunteerActivity extends BaseActionBarActivity {
    Button bt_elite;
    Button bt_rank;
    Button bt_start_test;
    private View mRootView;
    TextView tv_count_down_days;
    /**
     * Extra key written by goToVolunteerActivity and read in initParam.
     */
    public static final String ARG_EXAM_MATRICULATE_INFO = "arg_exam_matriculate_info";
    private ExamAndMatriculateInfoResponse mExamAndMatriculateInfoResponse;

    @Override
    protected View setMyContentView() {
        // With the action bar hidden, the layout's ll_left view acts as the back button.
        hideActionBar();
        mRootView = getLayoutInflater().inflate(R.layout.activity_volunteer_v, null);
        mRootView.findViewById(R.id.ll_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VolunteerActivity.this.onBackPressed();
            }
        });
        //天数专用字体库声明
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/volunteerstyle.ttf");
        tv_count_down_days = (TextView) mRootView.findViewById(R.id.tv_count_down_days);
        tv_count_down_days.setTypeface(typeface);
        //位次排名
        bt_rank = (Button) mRootView.findViewById(R.id.bt_rank);
        bt_rank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickBtRank();
            }
        });
        //院校精英
        bt_elite = (Button) mRootView.findViewById(R.id.bt_elite);
        bt_elite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickBtElite();
            }
        });
        //开始专业测试
        bt_start_test = (Button) mRootView.findViewById(R.id.bt_start_test);
        bt_start_test.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(VolunteerActivity.this, TFTestNoteActivity.class);
                VolunteerActivity.this.startActivity(intent);
            }
        });
        return mRootView;
    }

    /**
     * 位次排名
     */
    void clickBtRank() {
        // Passes on the response received in initParam, so the rank screen sees the same exam
        // data.
        RankActivity.gotoRankActivity(this, mExamAndMatriculateInfoResponse);
    }

    /**
     * 院校精英
     */
    void clickBtElite() {
        Intent intent = new Intent();
        intent.setClass(this, AdmitionReferenceActivity.class);
        startActivity(intent);
    }

    @Override
    protected void initParam() {
        super.initParam();
        // The extra is stored as any Serializable, and this cast needs it to be an
        // ExamAndMatriculateInfoResponse.
        mExamAndMatriculateInfoResponse = (ExamAndMatriculateInfoResponse) getIntent().getSerializableExtra(ARG_EXAM_MATRICULATE_INFO);
        if (mExamAndMatriculateInfoResponse == null) {
            finish();
        }
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        // Both the disclaimer dialog and the countdown text come from the response read in
        // initParam.
        showDialog();
        tv_count_down_days.setText(mExamAndMatriculateInfoResponse.getCountdownDays());
    }

    /**
     * 跳转视图
     *
     * @param context
     * @param args
     */
    public static void goToVolunteerActivity(Context context, Serializable args) {
        // args becomes the extra that initParam casts to ExamAndMatriculateInfoResponse.
        Intent intent = new Intent(context, VolunteerActivity.class);
        intent.putExtra(ARG_EXAM_MATRICULATE_INFO, args);
        context.startActivity(intent);
    }

    Button bt_statement;
    private Dialog mDialog;

    /**
     * Shown while the preference is_show_disclaimer is true, which is also its value when never
     * set. Tapping the statement button stores false, so the dialog does not come back on later
     * visits.
     */
    public void showDialog() {
        if (PrefUtils.getBoolean(BaseApplication.getInstance(), "is_show_disclaimer", true)) {
            View layout = getLayoutInflater().inflate(R.layout.dialog_volunteer, null);
            TextView tv_statement = (TextView) layout.findViewById(R.id.tv_statement);
            tv_statement.setText(mExamAndMatriculateInfoResponse.getDisclaimer());
            // Lets a long disclaimer scroll inside the TextView instead of being cut off.
            tv_statement.setMovementMethod(ScrollingMovementMethod.getInstance());
            bt_statement = (Button) layout.findViewById(R.id.bt_statement);
            bt_statement.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PrefUtils.putBoolean(BaseApplication.getInstance(), "is_show_disclaimer", false);
                    // The dialog cannot be cancelled, so this button is the only way to close it.
                    mDialog.dismiss();
                }
            });
            mDialog = new Dialog(this, com.sxw.common.R.style.loading_dialog);
            mDialog.setCancelable(false);// 不可以用“返回键”取消
            mDialog.setContentView(layout);
            mDialog.show();
        }
    }
}

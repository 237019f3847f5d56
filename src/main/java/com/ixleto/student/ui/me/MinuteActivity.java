/*
 * Shows one test or questionnaire with its name, picture, participant count and HTML introduction,
 * and sets one button from its status, category and taken flag. initParam reads all of these from
 * intent extras, and initContentView depends on them, so initParam must run first. toPersonality
 * follows the same status cases. Status 1 or 2 opens TestStartActivity, while status 3 or 4 either
 * opens TestResultActivty or shows a toast.
 */
package com.ixleto.student.ui.me;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenmevan.base.BaseActionBarActivity;
import com.zenmevan.util.HtmlUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixleto.student.R;

/**
 * 测试详细信息的界面
 */
public class MinuteActivity extends BaseActionBarActivity {

    @Bind(R.id.mt_name)
    TextView mNameTv;
    @Bind(R.id.mt_num)
    TextView mNumTv;
    @Bind(R.id.mt_image)
    ImageView mUrlIv;
    @Bind(R.id.mt_introduce)
    TextView mIntroduceTv;
    @Bind(R.id.mt_bt)
    Button mButton;
    private View mContentView;
    private String mNum;
    private String mName;
    private String mUrl;
    private String mIsTest;
    private String mIntroduce;
    /**
     * Defaults to 0 when the extra is missing; 0 or any value outside 1 to 4 leaves the button as
     * laid out.
     */
    private int mStatus;
    /**
     * Categories 0 and 1 are the ones handled, and a missing extra gives 0.
     */
    private int mCatagroy;
    private int mId;

    @Override
    protected View setMyContentView() {
        mContentView = getLayoutInflater().inflate(R.layout.activity_minute, null);
        ButterKnife.bind(this, mContentView);
        return mContentView;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        setMyActionBarTitle(mName);
        mNameTv.setText(mName);
        // A missing or empty count is shown as 0.
        if (TextUtils.isEmpty(mNum)) {
            mNumTv.setText("0" + getString(R.string.per_test_tested));
        } else {
            mNumTv.setText(mNum + getString(R.string.per_test_tested));
        }
        ImageLoader.getInstance().displayImage(mUrl, mUrlIv);
        // The introduction is HTML and is handed to HtmlUtils.loadHtml for display.
        HtmlUtils.loadHtml(mIntroduceTv, mIntroduce);

        //判断测试各个状态
        if (mStatus == 1) {
            if(mCatagroy==0){
                mButton.setText(getString(R.string.minute_staet_questionnaire));
            }else if(mCatagroy==1) {
                mButton.setText(getString(R.string.minute_staet_evaluating));
            }

        } else if (mStatus == 2) {
            mButton.setText(getString(R.string.per_test_testing));
        } else if (mStatus == 3) {
            // Status 3: category 0 is finished and its button is disabled and greyed, while
            // category 1 offers its result.
            if (mCatagroy == 0) {
                mButton.setText(getString(R.string.per_test_testfinish));
                mButton.setEnabled(false);
                mButton.setBackground(getResources().getDrawable(R.drawable.login_button_gray));
            } else if (mCatagroy == 1) {
                mButton.setText(getString(R.string.minute_look_result));
            }
        } else if (mStatus == 4) {
            // Status 4: is_test "0" means not taken, and "1" means taken, after which the same
            // category split applies as in status 3.
            if (mIsTest.equals("0")) {
                mButton.setText(getString(R.string.per_test_testend));
                mButton.setEnabled(false);
                mButton.setBackground(getResources().getDrawable(R.drawable.login_button_gray));
            } else if (mIsTest.equals("1")) {
                if (mCatagroy == 0) {
                    mButton.setText(getString(R.string.per_test_testfinish));
                    mButton.setEnabled(false);
                    mButton.setBackground(getResources().getDrawable(R.drawable.login_button_gray));
                } else if (mCatagroy == 1) {
                    mButton.setText(getString(R.string.minute_look_result));
                }
            }
        }
    }

    //接受数据
    @Override
    protected void initParam() {
        super.initParam();
        Intent intent = getIntent();
        mName = intent.getStringExtra("name");
        mUrl = intent.getStringExtra("picture_url");
        mStatus = intent.getIntExtra("status", 0);
        mNum = intent.getStringExtra("student_num");
        mIntroduce = intent.getStringExtra("introduce");
        mIsTest = intent.getStringExtra("is_test");
        mCatagroy = intent.getIntExtra("catagroy", 0);
        // The id is passed on to the start screen or to the result screen.
        mId = intent.getIntExtra("id", 0);

    }

    @OnClick(R.id.mt_bt)
    void toPersonality() {
        //判断进入状态进入测试界面或者结果界面
        if (mStatus == 1 | mStatus == 2) {
            Intent intent = new Intent(MinuteActivity.this, TestStartActivity.class);
            intent.putExtra("catagroy", mCatagroy);
            intent.putExtra("id", mId);
            startActivity(intent);
            finish();
        } else if (mStatus == 3) {
            if (mCatagroy == 0) {
                // Category 0 only thanks the user; no result screen is opened for it.
                showToast(getString(R.string.minute_thank_participation));
            } else if (mCatagroy == 1) {
                // The result is looked up by the test's id, passed as questionnaireId, and this
                // screen stays open.
                Intent intent = new Intent(MinuteActivity.this, TestResultActivty.class);
                intent.putExtra("questionnaireId", mId);
                startActivity(intent);
            }
        } else if (mStatus == 4) {
            if (mIsTest.equals("0")) {
                showToast(getString(R.string.minute_not_participation));
            } else if (mIsTest.equals("1")) {
                if (mCatagroy == 1) {
                    Intent intent = new Intent(MinuteActivity.this, TestResultActivty.class);
                    intent.putExtra("questionnaireId", mId);
                    startActivity(intent);
                } else if (mCatagroy == 0) {
                    showToast(getString(R.string.minute_thank_participation));
                }
            }
        }
    }
}

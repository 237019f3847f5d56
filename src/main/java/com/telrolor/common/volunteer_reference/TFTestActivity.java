/*
 * Runs a 228-question test one question at a time. Each question and its saved choices are read
 * from QuestListDb, and the user's answer is written back there whenever the user moves between
 * questions, types or leaves. setItemData shows a question and rebuilds the choice adapter, and
 * preNext saves the current answer and asks the database for the question next to it; the shared
 * quesBean and adapter fields tell every other method which question is on screen. On question 228
 * a personal-info form appears, bound to the five questions from queryLastFiveList, and the submit
 * action checks it, posts all answers as JSON and opens the result screen with the returned report
 * id.
 */
package com.telrolor.common.volunteer_reference;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.belmeria.android.pay.event.SxPayEvent;

import com.alibaba.fastjson.JSON;
import com.zenmevan.CommonConfig;
import com.zenmevan.base.BaseActionBarActivity;
import com.zenmevan.entity.TResult;
import com.zenmevan.net.HttpXUtilsManager;
import com.ixleto.common.utils.HtmlUtils;
import com.zenmevan.util.PrefUtils;
import com.telrolor.R;
import com.telrolor.common.volunteer_reference.adapter.ChoiceListViewAdapter;
import com.telrolor.common.volunteer_reference.db.QuestListDb;
import com.telrolor.common.volunteer_reference.entity.ChoiceBean;
import com.telrolor.common.volunteer_reference.entity.TFQuesBean;
import com.telrolor.common.volunteer_reference.entity.TFSubmitResponse;
import com.ixleto.common.widget.nicespinner.NiceSpinnerBlack;
import com.zenmevan.widgets.WrapContentListView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.RequestParams;

public class TFTestActivity extends BaseActionBarActivity {

    private View mRootView;
    Button bt_pre, bt_next;
    LinearLayout ll_bottom, ll_user_info, ll_man, ll_woman;
    TextView tv_num, tv_intro, tv_ques_contet;
    WrapContentListView rv_choice;

    /**
     * Question on screen. setItemData sets it even when the lookup returned null, so preNext and
     * check can see that nothing was loaded.
     */
    private  TFQuesBean quesBean;
    /**
     * Rebuilt for each question. Its list holds the checked state that QuestListDb.getAnswer turns
     * into the answer string being saved.
     */
    ChoiceListViewAdapter adapter;
    private String orderId;

    EditText et_name, et_email, et_phone;
    ImageView iv_man, iv_woman;
    NiceSpinnerBlack nb_age;

    private int color_333;
    private int color_gray;

    /**
     * The five info questions in a fixed order used by the handlers below: index 0 name, 1 sex, 2
     * age, 3 phone, 4 email.
     */
    List<TFQuesBean> lastlist;

    /**
     * Exit-confirmation dialog. It is cleared to null after dismissal so each button only
     * dismisses a dialog that is actually showing.
     */
    private Dialog mDialog;

    @Override
    protected View setMyContentView() {
        mRootView = getLayoutInflater().inflate(R.layout.activity_start_test_tfcg, null);
        bt_pre = (Button)mRootView.findViewById(R.id.bt_pre);
        tv_num = (TextView)mRootView.findViewById(R.id.tv_num);
        bt_next = (Button)mRootView.findViewById(R.id.bt_next);
        ll_bottom = (LinearLayout)mRootView.findViewById(R.id.ll_bottom);
        tv_intro = (TextView)mRootView.findViewById(R.id.tv_intro);
        tv_ques_contet = (TextView)mRootView.findViewById(R.id.tv_ques_contet);
        rv_choice = (WrapContentListView)mRootView.findViewById(R.id.rv_choice);
        et_name = (EditText)mRootView.findViewById(R.id.et_name);
        iv_man = (ImageView)mRootView.findViewById(R.id.iv_man);
        ll_man = (LinearLayout) mRootView.findViewById(R.id.ll_man);
        iv_woman = (ImageView)mRootView.findViewById(R.id.iv_woman);
        ll_woman = (LinearLayout)mRootView.findViewById(R.id.ll_woman);
        nb_age = (NiceSpinnerBlack)mRootView.findViewById(R.id.nb_age);
        et_phone = (EditText)mRootView.findViewById(R.id.et_phone);
        et_email = (EditText)mRootView.findViewById(R.id.et_email);
        ll_user_info =  (LinearLayout)mRootView.findViewById(R.id.ll_user_info);

        // Both buttons go through preNext, which saves the current answer before loading the
        // neighbouring question.
        bt_pre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                preNext(false);
            }
        });

        bt_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                preNext(true);
            }
        });

        return mRootView;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        // Read before the first question is shown. It is only used later, inside the submit JSON,
        // and is null if the extra was not passed.
        orderId = getIntent().getStringExtra("orderId");
        setMyActionBarTitle(getResources().getString(R.string.tf_test_title));
        initView();
    }

    private void initView(){
        color_gray = getResources().getColor(R.color.gray);
        color_333 = getResources().getColor(R.color.color_333);
        // Starts from whatever question getLastPosQues returns, not from a fixed first question.
        setItemData(QuestListDb.getLastPosQues());
    }

    private void setItemData(final TFQuesBean quesbean) {
        this.quesBean = quesbean;
        if(quesbean == null) {
            showToast("数据出错");
            return;
        }

        // Hides the intro, the info form and the submit action and resets the button colours on
        // every render, so leaving question 228 removes the form again.
        ll_user_info.setVisibility(View.GONE);
        tv_intro.setVisibility(View.GONE);
        bt_pre.setTextColor(color_333);
        bt_next.setTextColor(color_333);
        hideMyRightTextView();
        // Question numbers are compared as strings. On "1" the previous button is greyed because
        // preNext ignores going back from question 1.
        if(quesbean.getQuestionno().equals("1")){
            bt_pre.setTextColor(color_gray);
            tv_intro.setVisibility(View.VISIBLE);
            tv_intro.setText(getResources().getString(R.string.test_1_hint));
        }else{
            if(quesbean.getQuestionno().equals("41")){
                tv_intro.setVisibility(View.VISIBLE);
                tv_intro.setText(getResources().getString(R.string.test_41_hint));
            }
            // last question: also collect the user's personal info
            if(quesbean.getQuestionno().equals("228")){
                // The next button is greyed here because preNext does nothing going forward from
                // 228; finishing happens through the submit action instead.
                bt_next.setTextColor(color_gray);
                showInputUserInfoView();
            }
        }

        HtmlUtils.loadHtml(tv_ques_contet, quesbean.getQuestionno() + ". " + quesbean.getQuestionname());
        // For example, question 41 shows "41/228"; the total is fixed text, not taken from the
        // data.
        tv_num.setText(quesbean.getQuestionno() + "/" + "228");
        adapter = new ChoiceListViewAdapter(TFTestActivity.this, quesbean.getOptionresultList());
        rv_choice.setAdapter(adapter);
    }

    private void preNext(boolean isNext){
        if(quesBean == null){
            showToast("数据出错");
            return;
        }
        // Going forward requires a non-empty answer. Going back saves whatever is selected, even
        // nothing, without any check.
        if(isNext) {
            if(!quesBean.getQuestionno().equals("228")){
                if (TextUtils.isEmpty(QuestListDb.getAnswer(adapter.getList()))) {
                    showToast("此题你还未作答，不能进入下一题");
                    return;
                }
                // The answer is stored before queryPreNext runs, so the stored record is current
                // before the screen moves on.
                QuestListDb.updateQuesAnswer(quesBean.getQuestionno(), QuestListDb.getAnswer(adapter.getList()));
                setItemData(QuestListDb.queryPreNext(quesBean.getQuestionno(), isNext));
            }
        }else{
            if (!quesBean.getQuestionno().equals("1")){
                QuestListDb.updateQuesAnswer(quesBean.getQuestionno(), QuestListDb.getAnswer(adapter.getList()));
                setItemData(QuestListDb.queryPreNext(quesBean.getQuestionno(), isNext));
            }
        }
    }

    // The last five questions hold name, sex, age, phone and email
    private void showInputUserInfoView(){
        lastlist = QuestListDb.queryLastFiveList();
        // Unless exactly five records come back, it returns before the submit action or the form
        // is shown, so the test cannot be submitted from this screen.
        if(lastlist == null || lastlist.size() != 5) {
            return;
        }
        setMyRightTextView("提交评测");
        ll_user_info.setVisibility(View.VISIBLE);
        setSextData(lastlist.get(1));
        setEdittextData(lastlist);
        List<String> ageNames = new ArrayList<>();
        int checkPos = 0;
        // checkPos ends at the last checked option, or 0 if none is checked. For example, with the
        // third age option checked it becomes 2 and the spinner opens on that option.
        for (int i = 0; i < lastlist.get(2).getOptionresultList().size(); i++){
            ChoiceBean bean = lastlist.get(2).getOptionresultList().get(i);
            ageNames.add(bean.getOptionname());
            if(bean.isChecked()){
                checkPos = i;
            }
        }
        ArrayAdapter<String> ageAdapter = new ArrayAdapter<String>(this, R.layout.spinnper_item, ageNames);
        nb_age.setAdapter(ageAdapter);
        nb_age.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                QuestListDb.updateQuesAnswer(lastlist.get(2).getQuestionno(), lastlist.get(2).getOptionresultList().get(position).getOptionkey());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // The shown age is then stored directly, so the age question always has an answer even if
        // the user never touches the spinner.
        nb_age.setSelectedIndex(checkPos);
        QuestListDb.updateQuesAnswer(lastlist.get(2).getQuestionno(), lastlist.get(2).getOptionresultList().get(checkPos).getOptionkey());
    }

    private void setEdittextData(List<TFQuesBean> list){
        // Each field is filled before its watcher is added, so loading the saved text does not
        // trigger that watcher's save.
        et_name.setText(list.get(0).getAnswer());
        et_name.addTextChangedListener(new MyTextWatcher(list.get(0).getQuestionno()));

        et_phone.setText(list.get(3).getAnswer());
        et_phone.addTextChangedListener(new MyTextWatcher(list.get(3).getQuestionno()));

        et_email.setText(list.get(4).getAnswer());
        et_email.addTextChangedListener(new MyTextWatcher(list.get(4).getQuestionno()));
    }

    /**
     * 0 means not chosen, 1 man and 2 woman; check() rejects 0.
     */
    private int sex;
    private void setSextData(final TFQuesBean quesBean){

        // If both options were stored as checked, the second test wins and sex ends as 2.
        if( quesBean.getOptionresultList().get(0).isChecked()){
            sex = 1;
        }
        if( quesBean.getOptionresultList().get(1).isChecked()){
            sex = 2;
        }
        setSexCheck(iv_man, quesBean.getOptionresultList().get(0).isChecked());
        setSexCheck(iv_woman, quesBean.getOptionresultList().get(1).isChecked());
        ll_man.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sex = 1;
                setSexCheck(iv_man, true);
                setSexCheck(iv_woman, false);
                // Stores the option key of the chosen entry (index 0 man, index 1 woman) as the
                // sex question's answer.
                QuestListDb.updateQuesAnswer(quesBean.getQuestionno(), quesBean.getOptionresultList().get(0).getOptionkey());
            }
        });
        ll_woman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sex = 2;
                setSexCheck(iv_man, false);
                setSexCheck(iv_woman, true);
                QuestListDb.updateQuesAnswer(quesBean.getQuestionno(), quesBean.getOptionresultList().get(1).getOptionkey());
            }
        });
    }

    private void setSexCheck(ImageView img, boolean isCheck){
        img.setBackgroundResource(isCheck ? R.drawable.bg_test_choice : R.drawable.bg_test_gray_choice);
    }

    @Override
    public void clickMyRightTextView() {
        super.clickMyRightTextView();
        // check() returns the first failing message, or an empty string when everything passes;
        // only then is the confirmation dialog shown.
        String check = check();
        if(!TextUtils.isEmpty(check)){
            showToast(check);
            return;
        }
        // Only the positive button submits. The negative button just closes the dialog and keeps
        // the user on the form.
        new AlertDialog.Builder(this).setTitle("确认提交吗？").setIcon(android.R.drawable.ic_dialog_info).setPositiveButton(getResources().getString(com.sxw.common.R.string.confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                submit();
            }
        }).setNegativeButton(getResources().getString(com.sxw.common.R.string.back), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).show();
    }

    private String check(){
        // The current choices at this point belong to question 228. That answer is required, then
        // saved so it is included in the submit JSON.
        if(TextUtils.isEmpty(QuestListDb.getAnswer(adapter.getList()))){
            return "作答未完成，不能进行提交";
        }
        QuestListDb.updateQuesAnswer(quesBean.getQuestionno(), QuestListDb.getAnswer(adapter.getList()));
        String name = et_name.getText().toString().trim();
        if(TextUtils.isEmpty(name)){
            return "请填写您的名字";
        }
        // Sex is read from the field instead of the database, so a choice loaded from saved data
        // or made by tapping both count.
        if(sex == 0){
            return "请选择您的性别";
        }

        String phone = et_phone.getText().toString().trim();
        if(TextUtils.isEmpty(phone)){
            return "请填写您的电话号码";
        }
        // isMobileNO only checks the length, so any 11-character string passes.
        if(!isMobileNO(phone)){
            return "您填写的电话号码有误";
        }

        String email = et_email.getText().toString().trim();
        if(TextUtils.isEmpty(email)){
            return "请填写您的邮箱";
        }
        if(!isValidEmail(email)){
            return "您填写的邮箱有误";
        }
        return "";
    }

    private void submit(){
        // The loading indicator is hidden in both onSuccess and onError.
        showLoading("正在生成测评报告，所需时间较长，请耐心等候");
        RequestParams params = new RequestParams(CommonConfig.getServerPayUrlNew() + "api/ability_evaluate_report/submit_answers");
        // The whole request body is the JSON built by QuestListDb from the stored answers plus
        // orderId, sent as JSON content.
        params.setBodyContent(QuestListDb.getSubmitJson(orderId));
        params.setAsJsonContent(true);

        HttpXUtilsManager.postHttpRequest(TFTestActivity.this, params, new HttpXUtilsManager.XUtils3Callback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                hideLoading();
                TFSubmitResponse baseResponse = JSON.parseObject(result, TFSubmitResponse.class);
                // Only code 200 counts as success. Its data field is the report id, which is
                // stored under getReportIdKey(), passed to the result screen and followed by
                // closing this screen. Any other code shows the server's message and keeps the
                // user here.
                if (baseResponse.getCode() == 200) {
                    showToast("提交成功");
                    // Posts an EventBus event with code 2 so that other listeners learn the test
                    // was completed.
                    EventBus.getDefault().post(new SxPayEvent(2, "评测成功"));
                    PrefUtils.putString(TFTestActivity.this, QuestListDb.getReportIdKey(), baseResponse.getData());
                    Intent intent = new Intent(TFTestActivity.this, TFTestResultActivity.class);
                    intent.putExtra("reportId", baseResponse.getData());
                    startActivity(intent);
                    finish();
                } else {
                    showToast(baseResponse.getMessage());
                }
            }

            @Override
            public void onError(TResult mTResult, String message) {
                hideLoading();
                showToast(message);
            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both fields stay null when the first question failed to load, so nothing is saved in
        // that case.
        if(quesBean != null && adapter != null){
            QuestListDb.updateQuesAnswer(quesBean.getQuestionno(), QuestListDb.getAnswer(adapter.getList()));
        }
    }

    public boolean isValidEmail(String email) {
        boolean isValid = false;
        String reg = "\\w+([.-]\\w+)*@(\\w+\\.){1,3}\\w+";
        Pattern pattern = Pattern.compile(reg);
        if (email != null) {
            Matcher matcher = pattern.matcher(email);
            isValid = matcher.matches();
        }
        return isValid;
    }

    public boolean isMobileNO(String phoneNo) {
        // Accepts any string of exactly 11 characters; digits are not checked.
        if (phoneNo.length() != 11)
            return false;
        return true;
    }

    /**
     * Saves the trimmed text of one info field under its question number after every edit. For
     * example, typing " Ann " stores "Ann".
     */
    public class MyTextWatcher implements TextWatcher {

        private String quesNo;
        public MyTextWatcher(String quesNo) {
            this.quesNo = quesNo;
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void afterTextChanged(Editable editable) {
            String str = editable.toString().trim();
            QuestListDb.updateQuesAnswer(quesNo, str);
        }
    }

    @Override
    public void clickMyLeftView() {
        // The action-bar back control and the system back key both open the exit dialog instead of
        // closing directly.
        back();
    }

    @Override
    public void onBackPressed() {
        back();
    }

    private void back(){
        showDialog();
    }

    public void showDialog() {
        View layout = getLayoutInflater().inflate(R.layout.dialog_test_exit_hint, null);
        Button bt_cancle = (Button)layout.findViewById(R.id.bt_cancle);
        Button bt_sure = (Button)layout.findViewById(R.id.bt_sure);

        bt_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                    mDialog = null;
                }
            }
        });

        bt_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                    mDialog = null;
                }
                // Closing the activity leads to onDestroy, which saves the current question's
                // answer.
                finish();
            }
        });

        mDialog = new Dialog(this, com.sxw.common.R.style.loading_dialog);
        // The dialog cannot be cancelled by the back key or an outside touch, so only its two
        // buttons close it.
        mDialog.setCancelable(false);
        mDialog.setContentView(layout);
        mDialog.show();
    }
}

/*
 * Shows the outcome of a payment and reports it to other screens through EventBus when the user
 * leaves. A message in the Intent is shown as a failure straight away. Without one,
 * CheckTradePresenter queries the trade status, and onCheckTradeResult maps the status code to
 * success, failure or error and sets mEventFlag. The button, the back key and the left action-bar
 * view all go through killSelf, which posts an SxPayEvent matching mEventFlag and finishes.
 */
package com.telrolor.common.pay;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.belmeria.android.pay.bean.TradeStatusBean;
import cn.belmeria.android.pay.event.SxPayEvent;

import com.zenmevan.base.BaseActionBarActivity;
import com.telrolor.R;
import com.telrolor.common.pay.presenter.CheckTradePresenter;
import com.telrolor.common.pay.view.ICheckTradeView;

import org.greenrobot.eventbus.EventBus;

/**
 * 支付结果页面，包括：开始测评，重新支付。</br>
 * <ul>
 * <li>1. 带有消息时，直接展现支付失败及消息。</li>
 * <li>2. 否则在加载时查询订单状态判断是否支付成功。</li>
 * </ul>
 */
public class PayResultActivity extends BaseActionBarActivity implements
        View.OnClickListener, ICheckTradeView {

    private static final String TAG = "PayResultActivity";
    private View mRootView;
    private ImageView mResultIcon;
    private TextView mResultText;
    private Button mResultBtn;
    private CheckTradePresenter mCheckTradePresenter;
    /**
     * Values 1, 0 and -1 select the event killSelf posts. It stays 0 on the message path and when
     * the status query fails, so leaving then reports a failure.
     */
    private int mEventFlag = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String msg = getIntent().getStringExtra("EXTRA_KEY_PAY_RESULT_MSG");
        // The message path never creates the presenter, so mCheckTradePresenter stays null and no
        // status query runs.
        if (!TextUtils.isEmpty(msg)) {
            refreshUI(false, msg);
        } else {
            mCheckTradePresenter = new CheckTradePresenter(this);
            showLoading();
            mCheckTradePresenter.checkTradeStatus();
        }
    }

    @Override
    protected View setMyContentView() {
        mRootView = getLayoutInflater().inflate(R.layout.activity_pay_result,
                null);
        mResultIcon = (ImageView) mRootView.findViewById(R.id.id_iv_pay_result);
        mResultText = (TextView) mRootView.findViewById(R.id.id_tv_pay_result);
        mResultBtn = (Button) mRootView.findViewById(R.id.id_btn_pay_result);
        // The click always goes to killSelf, whatever text refreshUI put on the button.
        mResultBtn.setOnClickListener(this);
        return mRootView;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        setMyActionBarTitle("确认订单");
    }

    @Override
    public void onClick(View v) {
        killSelf();
    }

    private void killSelf() {
        // Each case posts an event whose code equals the flag and then finishes. Any other value
        // would neither post nor finish.
        switch (mEventFlag) {
            case 1:
                EventBus.getDefault().post(new SxPayEvent(1, "支付成功"));
                finish();
                break;
            case 0:
                EventBus.getDefault().post(new SxPayEvent(0, "支付失败"));
                finish();
                break;
            case -1:
                EventBus.getDefault().post(new SxPayEvent(-1, "支付异常"));
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void clickMyLeftView() {
        // The left action-bar view is routed through onBackPressed, so it also posts the event.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // super is never called, so back only closes the screen through killSelf, and only after
        // an event has been posted.
        killSelf();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mCheckTradePresenter = null;
    }

    @Override
    public void onCheckTradeResult(boolean success, String result, int statusCode,
                                   TradeStatusBean tradeStatusBean) {
        hideLoading();
        if (success) {
            // Codes 0, 1, 7 and 8 count as failure, 2 to 6 as success (status 3 shows "支付成功"), and
            // 9 as an error. Any other code leaves the UI and the flag unchanged.
            switch (statusCode) {
                case 0: // 创建订单
                case 1: // 等待支付
                case 7: // 支付失败
                case 8: // 订单超时
                    refreshUI(false, "支付失败");
                    mEventFlag = 0;
                    break;
                case 2: // 已支付，发货中
                case 3: // 发货失败
                case 4: // 发货成功，系统确收中
                case 5: // 确收成功
                case 6: // 支付成功
                    refreshUI(true, "支付成功");
                    mEventFlag = 1;
                    break;
                case 9: // 支付异常
                    refreshUI(false, "支付异常");
                    mEventFlag = -1;
                    break;
                default:
                    break;
            }

        } else {
            // A failed query only shows a toast. The flag stays at 0.
            showToast(result);
        }
    }

    @Override
    public void onGetProductInfoResult(boolean success, String result) {
    }

    private void refreshUI(boolean success, String msg) {
        mResultIcon
            .setImageResource(success ? R.drawable.ic_pay_result_success
                : R.drawable.ic_pay_result_failed);
        // On success the message is ignored. On failure an empty message falls back to the default
        // failure text.
        mResultText.setText(success ? "支付成功" : (TextUtils.isEmpty(msg) ? "支付失败" : msg));
        mResultBtn.setText(success ? "开始测评" : "重新支付");
    }

}

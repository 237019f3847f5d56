/*
 * Confirms an order for a single product and pays for it through the Alipay SDK. onCreate reads
 * the order items and an optional earlier trade status as JSON from the Intent. It accepts exactly
 * one item and asks PayPresenter for that item's product details, which come back through
 * onGetProductInfoResult to fill the views. Tapping pay with type 1 selected disables the button
 * and asks the presenter to create the order. onCreateAlipayOrderResult then runs PayTask.payV2 on
 * a new thread and posts the result map to mHandler, which reads it on the main thread and always
 * ends by opening PayResultActivity and finishing.
 */
package com.telrolor.common.pay;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.belmeria.android.pay.bean.AlipayAppResponse;
import cn.belmeria.android.pay.bean.AlipayResult;
import cn.belmeria.android.pay.bean.OrderItemBean;
import cn.belmeria.android.pay.bean.ProductInfoBean;
import cn.belmeria.android.pay.bean.SxTradeInfoBean;
import cn.belmeria.android.pay.bean.TradeResponse;
import cn.belmeria.android.pay.bean.TradeStatusBean;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.zenmevan.base.BaseActionBarActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telrolor.R;
import com.telrolor.common.pay.presenter.PayPresenter;
import com.telrolor.common.pay.view.IPayView;

import java.util.List;
import java.util.Map;

/**
 * Acts as the IPayView for its PayPresenter: presenter results arrive through the on...Result
 * methods.
 */
public class PayActivity extends BaseActionBarActivity implements View.OnClickListener, IPayView {

    private static final String TAG = "PayActivity";
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Starts at 1, so type 1 is selected before the user touches either pay-way row. Only the two
     * row clicks change it.
     */
    private int mPayType = 1;  // 1 -> alipay; 2 -> wxpay.
    private PayPresenter mPresenter;
    private View mRootView;
    private TextView tvPriceTop;
    private TextView tvPriceBottom;
    private TextView tvProductName;
    private TextView tvProductDesc;
    private ImageView product_pic;
    private ImageView cbPayWayWx;
    private ImageView cbPayWayAli;
    private Button mPayBtn;
    /**
     * Parsed from the Intent. onCreate keeps the screen open only when it holds exactly one item.
     * onGetProductInfoResult writes the product name into that item before the list is sent with
     * the order.
     */
    private List<OrderItemBean> mOrderItems;
    /**
     * Optional. When present, its order number is reused for the new order.
     */
    private TradeStatusBean mTradeStatusBean;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Re-enabled on any message, before the message is looked at, so the user can always
            // submit again.
            mPayBtn.setEnabled(true);  // let the user to submit again.
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    @SuppressWarnings("unchecked")
                    AlipayResult payResult = new AlipayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();

                    /* 是否成功创建支付宝订单，如果成功则包含交易流水号和订单号，否则包含错误信息。
                       error_response={"code":"40004","msg":"Business Failed",
                       "sub_code":"isv.reach-limit-error",
                       "sub_msg":"\u8d85\u8fc7\u91d1\u989d\u9650\u5236\uff0c
                       \u5355\u7b14\u98ce\u9669\u8b66\u6212\u7ebf\u4e3a\uff1a~1000.00\u5143"}
                    */
                    TradeResponse tradeResponse = null;
                    // An empty result, or JSON that parses to null, leaves tradeResponse null.
                    // That counts as a failure in the no-memo branch below.
                    if (!TextUtils.isEmpty(resultInfo)) {
                        AlipayAppResponse appResponse = JSON.parseObject(resultInfo,
                                AlipayAppResponse.class);
                        if (appResponse != null) {
                            tradeResponse = appResponse
                                    .getAlipay_trade_app_pay_response();
                        }
                    }

                    // A status other than 9000 with a non-empty memo becomes the message
                    // "[status]memo". For example, status 1234 with memo M shows "[1234]M" on the
                    // result screen.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                        jumpToResultActivity(null);
                    } else {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        String memo = payResult.getMemo();
                        // With no memo, a response that carries both trade_no and out_trade_no is
                        // still treated as success. It passes a null message, so the result screen
                        // queries the trade status. If either number is missing, a plain failure
                        // is reported.
                        if (TextUtils.isEmpty(memo)) {
                            if (tradeResponse == null
                                    || TextUtils.isEmpty(tradeResponse.getTrade_no())
                                    || TextUtils
                                    .isEmpty(tradeResponse.getOut_trade_no())) {
                                jumpToResultActivity("支付失败");
                            } else {
                                jumpToResultActivity(null);
                            }
                        } else {
                            jumpToResultActivity("[" + resultStatus + "]" + memo);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mPresenter = new PayPresenter(this);
        // EXTRA_KEY_TRADE_JSON holds the order item array, and EXTRA_KEY_TRADE_INFO_JSON holds the
        // trade status.
        String tradeInfoJson = getIntent().getStringExtra("EXTRA_KEY_TRADE_JSON");
        String tradeStatusJson = getIntent().getStringExtra("EXTRA_KEY_TRADE_INFO_JSON");
        if (TextUtils.isEmpty(tradeInfoJson)) {
            showToast("加载商品信息失败。");
            finish();
        } else {
            if (!TextUtils.isEmpty(tradeStatusJson)) {
                mTradeStatusBean = JSON.parseObject(tradeStatusJson, TradeStatusBean.class);
            }
            // Any exception while parsing the item array ends the screen with the same toast as a
            // missing extra.
            try {
                mOrderItems = JSON.parseArray(tradeInfoJson, OrderItemBean.class);
                // Zero items or several items are rejected. The rest of the activity reads only
                // index 0.
                if (mOrderItems != null && mOrderItems.size() == 1) {
                    // The answer arrives through onGetProductInfoResult.
                    mPresenter.getGoodsInfo(mOrderItems.get(0));
                } else {
                    showToast("加载商品信息失败。");
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
                showToast("加载商品信息失败。");
                finish();
            }
        }
    }

    @Override
    protected View setMyContentView() {
        // All views used by onClick and the presenter callbacks are bound here, so this must run
        // before any of those callbacks.
        mRootView = getLayoutInflater().inflate(R.layout.activity_pay_v1,
                null);
        tvPriceTop = (TextView) mRootView.findViewById(R.id.id_tv_price_top);
        tvPriceBottom = (TextView) mRootView.findViewById(R.id.id_tv_price_bottom);
        tvProductName = (TextView) mRootView.findViewById(R.id.id_tv_product_name);
        tvProductDesc = (TextView) mRootView.findViewById(R.id.id_tv_product_desc);
        cbPayWayWx = (ImageView) mRootView.findViewById(R.id.id_cb_pay_type_wx);
        cbPayWayAli = (ImageView) mRootView.findViewById(R.id.id_cb_pay_type_ali);
        mPayBtn = (Button) mRootView.findViewById(R.id.id_btn_pay_confirm);
        product_pic = (ImageView) mRootView.findViewById(R.id.id_iv_product_pic);
        // The confirm button and both pay-way rows all go to onClick, which tells them apart by
        // view id.
        mRootView.findViewById(R.id.id_btn_pay_confirm).setOnClickListener(
                this);
        mRootView.findViewById(R.id.id_container_pay_way_wx).setOnClickListener(
                this);
        mRootView.findViewById(R.id.id_container_pay_way_ali).setOnClickListener(
                this);
        return mRootView;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        setMyActionBarTitle("确认订单");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.id_btn_pay_confirm) {
            Toast.makeText(this, "确认支付", Toast.LENGTH_SHORT).show();
            Log.d(TAG, "onClick: mPayType = " + mPayType);
            // Only type 1 goes on to create an order. Type 2 just shows a toast.
            if (mPayType == 2) {
                showToast("微信支付暂不支持。");
            } else if (mPayType == 1) {
                // Disabled before the request so repeated taps cannot create a second order. It is
                // re-enabled by onCreateAlipayOrderResult on failure, or by mHandler once the SDK
                // returns.
                mPayBtn.setEnabled(false);
                SxTradeInfoBean sxTradeInfoBean = new SxTradeInfoBean(mPayType);
                sxTradeInfoBean.setOrderItems(mOrderItems);
                // The order number is copied only when a trade status was passed in and it holds a
                // non-empty number. Otherwise SxTradeInfoBean keeps its own default.
                if (mTradeStatusBean != null) {
                    String orderNo = mTradeStatusBean.getOrderNo();
                    if (!TextUtils.isEmpty(orderNo)) {
                        sxTradeInfoBean.setOrderNo(orderNo);
                    }
                }
                mPresenter.createAlipayOrder(sxTradeInfoBean); // 创建订单并调起支付宝。
            } else {
                Toast.makeText(this, "请选择支付方式", Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.id_container_pay_way_wx) {
            // Swaps the two check images so exactly one row appears selected.
            mPayType = 2;
            cbPayWayWx.setImageResource(R.drawable.ic_checked_pay);
            cbPayWayAli.setImageResource(R.drawable.ic_unchecked_pay);
        } else if (id == R.id.id_container_pay_way_ali) {
            mPayType = 1;
            cbPayWayAli.setImageResource(R.drawable.ic_checked_pay);
            cbPayWayWx.setImageResource(R.drawable.ic_unchecked_pay);
        }
    }

    private void createAlipayOrder() {

    }

    private void createWxpayOrder() {

    }

    @Override
    public void onGetProductInfoResult(boolean success, String result) {
        if (!success) {
            showToast(result);
        } else {
            // The price is a double joined into text, so 9.9 shows as "¥ 9.9 元" and 10 shows as "¥
            // 10.0 元".
            ProductInfoBean productInfoBean = JSON.parseObject(result
                    , ProductInfoBean.class);
            double price = productInfoBean.getPrice();
            // The name is copied into the single order item so the order created later carries it.
            mOrderItems.get(0).setGoodsName(productInfoBean.getName());
            tvPriceTop.setText("¥ " + price + " 元");
            tvPriceBottom.setText("¥ " + price + " 元");
            tvProductName.setText(productInfoBean.getName());
            tvProductDesc.setText(productInfoBean.getDescription());
            // A null picture falls back to a bundled banner. Any non-null value, even an empty
            // one, goes to ImageLoader.
            if (productInfoBean.getPicture() != null) {
                ImageLoader.getInstance().displayImage(productInfoBean.getPicture(), product_pic);
            } else {
                product_pic.setImageResource(R.mipmap.pic_evaluation_banner);
            }
        }
    }

    @Override
    public void onCreateAlipayOrderResult(boolean success, final String orderResult) {
        if (success) {
            hideLoading();
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    // payV2 blocks until the payment flow ends, which is why it runs on its own
                    // thread. The result map is posted to mHandler so it is handled on the main
                    // thread.
                    PayTask alipay = new PayTask(PayActivity.this);
                    Map<String, String> result = alipay.payV2(orderResult, true);
                    Log.i("msp", result.toString());
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } else {
            hideLoading();
            // Order creation failed, so the button is enabled again for another try. orderResult
            // holds the message to show.
            mPayBtn.setEnabled(true);
            showToast(orderResult);
        }
    }

    @Override
    public void onCreateWxpayOrderResult(boolean success, String result) {
        if (success) {
            hideLoading();
        } else {
            // On failure the button is enabled again and the message is shown.
            mPayBtn.setEnabled(true);
            showToast(result);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter = null;
    }

    /**
     * 跳转至支付结果页面。已统一状态和消息展现。
     *
     * @param msg 如果是{@code null}则表示支付成功，否则表示支付失败及消息。
     */
    private void jumpToResultActivity(String msg) {
        // A null or empty msg leaves out the extra. PayResultActivity then treats the payment as
        // possibly successful and checks the trade status. finish removes this screen so the
        // result screen replaces it.
        Intent intent = new Intent(this, PayResultActivity.class);
        if (!TextUtils.isEmpty(msg)) {
            intent.putExtra("EXTRA_KEY_PAY_RESULT_MSG", msg);
        }
        startActivity(intent);
        finish();
    }

}

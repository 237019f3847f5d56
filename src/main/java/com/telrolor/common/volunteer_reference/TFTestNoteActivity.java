/*
 * Shows the assessment instructions page in a WebView and moves one start button through the
 * purchase, test and report stages. On first start it registers for pay events and asks
 * CheckTradePresenter for the trade status. onCheckTradeResult keeps the returned TradeStatusBean,
 * sets the button's text and colours, and writes the status code into the button's content
 * description. The click listener parses that code back to decide whether to open PayActivity,
 * start or continue the test, or open the report, so the description is the state shared by the
 * callbacks and the click handler. Pay events from EventBus rewrite the same code, and a per-user
 * preference flag records that the question list has already been downloaded.
 */
package com.telrolor.common.volunteer_reference;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import cn.belmeria.android.pay.bean.OrderItemBean;
import cn.belmeria.android.pay.bean.ProductInfoBean;
import cn.belmeria.android.pay.bean.TradeStatusBean;
import cn.belmeria.android.pay.event.SxPayEvent;

import com.alibaba.fastjson.JSON;
import com.zenmevan.CommonConfig;
import com.zenmevan.base.BaseActionBarActivity;
import com.zenmevan.base.BaseApplication;
import com.zenmevan.entity.TResult;
import com.zenmevan.net.HttpXUtilsManager;
import com.zenmevan.util.LoginHelper;
import com.zenmevan.util.PrefUtils;
import com.zenmevan.util.socialsdk.ShareManager;
import com.telrolor.R;
import com.telrolor.common.pay.PayActivity;
import com.telrolor.common.pay.presenter.CheckTradePresenter;
import com.telrolor.common.pay.view.ICheckTradeView;
import com.telrolor.common.volunteer_reference.db.QuestListDb;
import com.telrolor.common.volunteer_reference.entity.TFResponseDataBean;
import com.telrolor.common.volunteer_reference.entity.TFSubmitResponse;
import com.telrolor.common.volunteer_reference.util.WebviewHandler;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Describe:    测评说明
 */
public class TFTestNoteActivity extends BaseActionBarActivity implements ICheckTradeView {
    private View mRootView;
    /**
     * Makes onStart register with EventBus and run the first status query once per activity
     * instance, not each time the screen comes back from another activity.
     */
    private boolean isFirst = true;
    /**
     * Confirmation dialog shown before the first test. It is set to null on dismiss, so each
     * showDialog call builds a new one.
     */
    private Dialog mDialog;
    /**
     * Last trade status from a successful onCheckTradeResult, or null before one arrives. Its id
     * is the order id used by toTFtEST and by the report lookup in readReportId.
     */
    TradeStatusBean tradeStatusBean;
    /**
     * 获取商品信息的交易控制器
     */
    private CheckTradePresenter mCheckTradePresenter;
    /**
     * Read in initContentView. color_333 is also read in setMyContentView, so
     * seBottomTvHint(false) there already has its colour.
     */
    private int color_F69E06;
    private int color_333;
    private int color_fa404b;

    @Override
    protected View setMyContentView() {
        mRootView = getLayoutInflater().inflate(R.layout.activity_tftest_note, null);
        wv_note = (WebView) mRootView.findViewById(R.id.wv_note);
        tv_bottom = (TextView) mRootView.findViewById(R.id.tv_bottom);
        tv_bottom.setVisibility(View.VISIBLE);
        bt_start = (Button) mRootView.findViewById(R.id.bt_start);
        mBottomPriceTv = (TextView) mRootView.findViewById(R.id.id_tv_price_bottom);
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/volunteertestnote.otf");
        tv_bottom.setTypeface(typeface);
        bt_start.setOnClickListener(onStartBtnClickListener);
        color_333 = getResources().getColor(R.color.color_333);
        // Starts with the unpaid hint. The paid hint replaces it once a status from 2 to 6 or a
        // pay event 1 or 2 arrives.
        seBottomTvHint(false);
        return mRootView;
    }

    /**
     * Runs on the main thread because it changes views. Result 0 hides the button and queries the
     * status again. Result -1 stores code 9, so a click shows the order-error toast. Result 1
     * switches to start mode with code 2, and result 2 switches to report mode with code 5.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSxPayEvent(SxPayEvent sxPayEvent) {
        switch (sxPayEvent.getPayResult()) {
            case 0:
                bt_start.setVisibility(View.INVISIBLE);
                mCheckTradePresenter.checkTradeStatus();
                break;
            case -1:
                //支付异常
                bt_start.setText("支付异常");
                bt_start.setContentDescription(String.valueOf(9));
                break;
            case 1:
                // The order paid may be a new one: ask again so tradeStatusBean holds its id.
                mCheckTradePresenter.checkTradeStatus();
                seBottomTvHint(true);
                bt_start.setText("开始评测");
                //隐藏价格
                mBottomPriceTv.setVisibility(View.GONE);
                // With code 2, the next click checks the read flag and either continues the test
                // or shows the confirm dialog.
                bt_start.setContentDescription(String.valueOf(2));
                seBtStartHint(false);
                seBottomTvHint(true);
                break;
            case 2:
                seBottomTvHint(true);
                bt_start.setText("查看报告");
                bt_start.setContentDescription(String.valueOf(5));
                //隐藏价格
                mBottomPriceTv.setVisibility(View.GONE);
                seBtStartHint(false);
                seBottomTvHint(true);
                break;
        }
    }

    /**
     * true gives red text on a hollow red outline, false gives white text on solid blue. Every
     * call in this class passes false.
     */
    private void seBtStartHint(boolean isPayNet) {
        if (isPayNet) {
            bt_start.setTextColor(color_fa404b);
            bt_start.setBackgroundResource(R.drawable.rounded_rectangle1dp_red_hollow);
        } else {
            bt_start.setTextColor(Color.WHITE);
            bt_start.setBackgroundResource(R.drawable.rounded_rectangle_blue_solid);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (isFirst) {
            //注册订阅者
            EventBus.getDefault().register(this);
            // Stays hidden until a successful status check sets its text and code, so it is not
            // clicked before a code exists.
            bt_start.setVisibility(View.INVISIBLE);
            isFirst = false;
            mCheckTradePresenter = new CheckTradePresenter(this);
            mCheckTradePresenter.checkTradeStatus();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onCheckTradeResult(boolean success, String result, int payStatus, TradeStatusBean tradeStatusBean) {
        if (success) {
            this.tradeStatusBean = tradeStatusBean;
            bt_start.setVisibility(View.VISIBLE);
            if (payStatus <= 4 && payStatus >= 2) {
                String key = TF_TEST_READ + LoginHelper.getWebUserInfo(BaseApplication.getInstance()).getId();
                if (PrefUtils.getBoolean(BaseApplication.getInstance(), key, false)) {
                    bt_start.setText("继续测评");
                } else {
                    bt_start.setText(result);
                }
            } else {
                bt_start.setText(result);
            }

            //查询方法返回值：订单状态
            switch (payStatus) {
                case 0:
                case 1:
                case 7:
                case 8:
                    //获取商品信息（价格）
                    mCheckTradePresenter.getGoodsInfo(new OrderItemBean("2018032214", 1));
                    seBottomTvHint(false);
                    break;
                case 2:
                case 3:
                case 4:
                case 6:
                    seBottomTvHint(true);
                    seBtStartHint(false);
                    mBottomPriceTv.setVisibility(View.GONE);
                    break;
                case 5://查看报告
                    seBottomTvHint(true);
                    seBtStartHint(false);
                    mBottomPriceTv.setVisibility(View.GONE);
                    break;
                case 9://订单异常
                    showToast("订单异常，请联系客服处理。");
                    break;
            }
            // Stored whatever the code is. The click listener handles each code from 0 to 9 and
            // does nothing for any other.
            bt_start.setContentDescription(String.valueOf(payStatus));//设置描述文本
        } else {
            // On failure the button keeps its previous state. After the first query in onStart,
            // that means it stays invisible.
            showToast(result);
        }
    }

    /**
     * true shows the paid slogan in color_F69E06, false shows the discovery line in color_333.
     */
    private void seBottomTvHint(boolean isShowPayBottomHint) {
        if (isShowPayBottomHint) {
            tv_bottom.setTextColor(color_F69E06);
            tv_bottom.setText("发挥才干优势，激发最佳潜能！");
        } else {
            tv_bottom.setTextColor(color_333);
            tv_bottom.setText("发现我的专业潜力");
        }
    }


    TextView tv_bottom;
    WebView wv_note;
    Button bt_start;
    TextView mBottomPriceTv;
    /**
     * Prefix of a per-user preference flag. With the user id appended, it records that this user's
     * question list was saved, so later starts skip the download.
     */
    private static final String TF_TEST_READ = "TF_TEST_READ";

    private View.OnClickListener onStartBtnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            // Reads back the code written by onCheckTradeResult or onSxPayEvent.
            int type = Integer.parseInt(bt_start.getContentDescription().toString());
            switch (type) {
                case 0:
                case 1:
                case 7:
                case 8:
                    //支付
                    Intent intent = new Intent(TFTestNoteActivity.this, PayActivity.class);
                    // PayActivity receives the current code, the single order item as a JSON list
                    // and, when a status check has succeeded, the trade status as JSON.
                    intent.putExtra("EXTRA_KEY_TRADE_STATUS", type);

                    List<OrderItemBean> orderItemBeans = new ArrayList<>();
                    orderItemBeans.add(new OrderItemBean("2018032214", 1));
                    intent.putExtra("EXTRA_KEY_TRADE_JSON", JSON.toJSONString(orderItemBeans));

                    if (tradeStatusBean != null) {
                        intent.putExtra("EXTRA_KEY_TRADE_INFO_JSON", JSON.toJSONString(tradeStatusBean));
                    }
                    startActivity(intent);
                    break;
                case 2:
                case 3:
                case 4:
                case 6:
                    // If the flag is set, the test opens directly. Otherwise the confirm dialog
                    // leads to startTest, which downloads the questions first.
                    mBottomPriceTv.setVisibility(View.GONE);
                    String key = TF_TEST_READ + LoginHelper.getWebUserInfo(BaseApplication.getInstance()).getId();
                    if (PrefUtils.getBoolean(BaseApplication.getInstance(), key, false)) {
                        toTFtEST();
                    } else{
                        showDialog();
                    }
                    break;
                case 5://查看报告
                    readReportId();
                    break;
                case 9://订单异常
                    showToast("订单异常，请联系客服处理。");
                    break;
            }
        }
    };

    @Override
    protected void initContentView() {
        super.initContentView();
        color_F69E06 = getResources().getColor(R.color.color_F69E06);
        color_333 = getResources().getColor(R.color.color_333);
        color_fa404b = getResources().getColor(R.color.color_fa404b);
        // The share icon's taps are handled in clickMyRightImageView2.
        setMyRightImageView2(R.mipmap.icon_share);
        setMyActionBarTitle(getResources().getString(R.string.tf_test_note_title));
        // Loads the report info page, under the configured H5 prefix, into wv_note.
        WebviewHandler webviewHandler = new WebviewHandler(this, wv_note, CommonConfig.getTFSxtH5Prefix() + "page/ncee/report/info/");
        //显示该网页
        webviewHandler.load();
    }

    /**
     * Uses the report id cached under QuestListDb.getReportIdKey() when there is one. Otherwise it
     * asks the server for the latest report of the current order, caches the returned id under the
     * same key and opens it. A non-200 code or a request error shows a toast and opens nothing.
     */
    private void readReportId() {
        String reportId = PrefUtils.getString(this, QuestListDb.getReportIdKey());
        if (!TextUtils.isEmpty(reportId)) {
            toSeeReport(reportId);
        } else {
            showLoading();
            // Needs tradeStatusBean from a successful status check to build the order part of the
            // path.
            RequestParams requestParams = new RequestParams(CommonConfig.getServerPayUrlNew() + "api/ability_evaluate_report/search_latest_report_id/" + tradeStatusBean.getId());
            HttpXUtilsManager.getHttpRequest(this, requestParams, new HttpXUtilsManager.XUtils3Callback() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(String result) {
                    hideLoading();
                    TFSubmitResponse baseResponse = JSON.parseObject(result, TFSubmitResponse.class);
                    if (baseResponse.getCode() == 200) {
                        PrefUtils.putString(TFTestNoteActivity.this, QuestListDb.getReportIdKey(), baseResponse.getData());
                        toSeeReport(baseResponse.getData());
                    } else {
                        showToast(baseResponse.getMessage());
                    }
                }

                @Override
                public void onError(TResult mTResult, String ex) {
                    hideLoading();
                    showToast(ex);
                }

                @Override
                public void onFinished() {

                }
            });
        }
    }

    /**
     * TFTestResultActivity reads the reportId extra to build its report URL.
     */
    private void toSeeReport(String reportId) {
        Intent intent = new Intent(this, TFTestResultActivity.class);
        intent.putExtra("reportId", reportId);
        startActivity(intent);
    }

    /**
     * Sets the label to 继续测评, then opens TFTestActivity with the order id converted to a string
     * extra.
     */
    private void toTFtEST() {
        bt_start.setText("继续测评");
        Intent intent = new Intent(TFTestNoteActivity.this, TFTestActivity.class);
        intent.putExtra("orderId", tradeStatusBean.getId() + "");
        startActivity(intent);
    }

    /**
     * When this user's flag is already set, the download is skipped. Otherwise the question list
     * is fetched and passed to handleResponseData. The loading indicator stays up until handler
     * runs or the request fails.
     */
    private void startTest() {
        final String key = TF_TEST_READ + LoginHelper.getWebUserInfo(BaseApplication.getInstance()).getId();
        if (PrefUtils.getBoolean(BaseApplication.getInstance(), key, false)) {
            toTFtEST();
        } else {
            showLoading();
            RequestParams requestParams = new RequestParams(CommonConfig.getServerBaseUrlWithnotGateWay() + "/test/tfcg_dxzyql");
            x.http().get(requestParams, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    handleResponseData(result, key);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    hideLoading();
                    showToast("网络错误");
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });
        }
    }

    /**
     * Parsing and saving the questions run on a new thread, and the outcome returns through
     * handler: what 0 on success, or what 1 with the server message. The read flag is written only
     * after saveQuesList returns, so the download is skipped next time only once the questions are
     * stored.
     */
    private void handleResponseData(final String result, final String key) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                TFResponseDataBean baseResponse = JSON.parseObject(result, TFResponseDataBean.class);
                Message msg = handler.obtainMessage();

                if (baseResponse.getCode() == 200) {
                    QuestListDb.saveQuesList(baseResponse.getData());
                    Log.d("=currentTimeMillis==", System.currentTimeMillis() + "");
                    PrefUtils.putBoolean(BaseApplication.getInstance(), key, true);
                    msg.what = 0;
                } else {
                    msg.what = 1;
                    msg.obj = baseResponse.getMessage();
                }
                handler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * 处理题目列表的加载结果
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            hideLoading();
            if (msg.what == 0) {
                hideLoading();
                toTFtEST();
            } else {
                showToast((String) msg.obj);
            }
        }
    };

    /**
     * Cancel only dismisses the dialog. Confirm dismisses it and calls startTest, which may
     * download the questions before opening the test.
     */
    public void showDialog() {
        View layout = getLayoutInflater().inflate(R.layout.dialog_test_note, null);
        Button bt_cancle = (Button) layout.findViewById(R.id.bt_cancle);
        Button bt_sure = (Button) layout.findViewById(R.id.bt_sure);
        bt_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                    mDialog = null;
                }
            }
        });
        bt_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                    mDialog = null;
                }
                startTest();
            }
        });
        mDialog = new Dialog(this, com.sxw.common.R.style.loading_dialog);
        // Lets the back key or an outside tap dismiss the dialog without starting the test.
        mDialog.setCancelable(true);
        mDialog.setContentView(layout);
        mDialog.show();
    }

    @Override
    public void clickMyRightImageView2() {
        super.clickMyRightImageView2();
        String webUrl = CommonConfig.getTFSxtH5Prefix() + "page/ncee/report/info/?share=1";//测评的链接地址
        String shareTitle = "大学专业潜力测评分析";
        String shareContent = "帮你清晰认识自身潜能优势，发现专业潜力";
        ShareManager.shareContentWithDefaultIcon(this, R.mipmap.icon_share_tf, webUrl, shareTitle, shareContent);

        // 简化版设置分享监听回调
        ShareManager.setOnShareExtendListener(new ShareManager.onShareExtendListener() {
            @Override
            public void onResult(SHARE_MEDIA platform) {

            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable throwable) {

            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {

            }

        });

    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onStart, so no pay events reach this instance after it is
        // destroyed.
        super.onDestroy();
        mCheckTradePresenter = null;
        //取消注册订阅者
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onGetProductInfoResult(boolean success, String result) {
        if (!success) {
            showToast(result);
        } else {
            ProductInfoBean productInfoBean = JSON.parseObject(result, ProductInfoBean.class);
            double price = productInfoBean.getPrice();
            mBottomPriceTv.setVisibility(View.VISIBLE);
            mBottomPriceTv.setText("¥ " + price + " 元");
        }
    }
}

/*
 * Queries the server for a trade status and for goods info, and reports both through
 * ICheckTradeView callbacks on the Context passed in. Each request runs asynchronously through
 * xUtils with the TOKEN header read from preferences, defaulting to an empty string, so results
 * arrive only in the callbacks. A status query turns the numeric status into a display label, and
 * any status-query failure is reported with status -1 and no bean.
 */
package com.telrolor.common.pay.presenter;

import android.content.Context;
import android.text.TextUtils;

import cn.belmeria.android.pay.bean.OrderItemBean;
import cn.belmeria.android.pay.bean.PayBaseResponse;
import cn.belmeria.android.pay.bean.TradeStatusBean;
import cn.belmeria.android.pay.conf.PayApiManager;

import com.alibaba.fastjson.JSON;
import com.zenmevan.util.PrefUtils;
import com.telrolor.common.pay.model.bean.CommonCallbackAdapter;
import com.telrolor.common.pay.view.ICheckTradeView;

import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class CheckTradePresenter {
    private Context mContext;

    private ICheckTradeView mRootView;

    private static final String TAG = CheckTradePresenter.class.getSimpleName();

    public CheckTradePresenter(Context context) {
        this.mContext = context;
        // The Context must implement ICheckTradeView, or this cast throws ClassCastException when
        // the presenter is built.
        mRootView = (ICheckTradeView) context;
    }

    public void checkTradeStatus() {
        // The goods code is fixed here instead of coming from an argument.
        RequestParams params = new RequestParams(PayApiManager.getCheckOrderByGoodsCodeApi("2018032214"));
        params.setHeader("TOKEN", PrefUtils.getString(mContext, "TOKEN", ""));
        // 1000 * 15 = 15000 ms, so a connection may take 15 seconds.
        params.setConnectTimeout(1000 * 15);
        x.http().request( HttpMethod.GET,params, new CommonCallbackAdapter<String>() {
            @Override
            public void onSuccess(String result) {
                PayBaseResponse response = JSON.parseObject(result, PayBaseResponse.class);
                // Only code 200 is parsed further; any other code goes through onError(null,
                // true), which has no exception message and so reports the fixed fallback text.
                if (response.getCode() == 200) {
                    String data = response.getData();
                    TradeStatusBean bean = JSON.parseObject(data, TradeStatusBean.class);
                    int status = bean.getStatus();
                    String message;
                    // Statuses are grouped: 0, 1, 7 and 8 share one label, 2, 3, 4 and 6 share
                    // another, and 5 and 9 each get their own. Any other value, for example 10,
                    // gets the unknown-status label. The raw status and bean are passed along with
                    // the label.
                    switch (status) {
                        case 1:
                        case 0:
                        case 7:
                        case 8:
                            message = "购买";
                            break;
                        case 2:
                        case 3:
                        case 4:
                        case 6:
                            message = "开始测评";
                            break;
                        case 5:
                            message = "查看报告";
                            break;
                        case 9:
                            message = "订单异常";
                            break;
                        default:
                            message = "未知状态";
                            break;
                    }
                    mRootView.onCheckTradeResult(true, message, status, bean);
                } else {
                    onError(null, true);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A null or empty exception message falls back to the fixed text, so the view
                // always gets a non-empty message.
                String message = ex == null ? null : ex.getMessage();
                if (!TextUtils.isEmpty(message)) {
                    mRootView.onCheckTradeResult(false, message, -1, null);
                } else {
                    mRootView.onCheckTradeResult(false, "获取购买状态异常，请退出本页面重新进入。", -1, null);
                }
            }
        });
    }

    public void getGoodsInfo(OrderItemBean itemBean) {
        // The code of the given item selects the goods; getRequestParams adds the token and the
        // timeout.
        RequestParams params = getRequestParams(PayApiManager.getGoodsInfoByCodeApi(itemBean.getCode()));
        x.http().get(params, new CommonCallbackAdapter<String>() {
            @Override
            public void onSuccess(String result) {
                PayBaseResponse response = JSON.parseObject(result, PayBaseResponse.class);
                if (response.getCode() == 200) {
                    // On code 200 the raw data string is passed on as the message, unparsed.
                    mRootView.onGetProductInfoResult(true, response.getData());
                } else {
                    mRootView.onGetProductInfoResult(false, response.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                mRootView.onGetProductInfoResult(false, ex.getMessage());
            }
        });
    }

    private RequestParams getRequestParams(String path) {
        RequestParams params = new RequestParams(path);
        params.setAsJsonContent(true);
        params.setConnectTimeout(1000 * 15);
        params.setHeader("TOKEN", PrefUtils.getString(mContext, "TOKEN", ""));
        return params;
    }
}

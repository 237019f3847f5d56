/*
 * Creates Alipay orders and fetches goods info on the server, reporting results to the IPayView
 * that the given Context must implement. An order request requires a stored TOKEN. When one is
 * present it shows loading, posts the trade info as JSON and hands back the server's data string
 * on code 200. Goods info requests go through getRequestParams, which attaches the same token
 * header.
 */
package com.telrolor.common.pay.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import cn.belmeria.android.pay.bean.OrderItemBean;
import cn.belmeria.android.pay.bean.PayBaseResponse;
import cn.belmeria.android.pay.bean.SxTradeInfoBean;
import cn.belmeria.android.pay.conf.PayApiManager;

import com.alibaba.fastjson.JSON;
import com.zenmevan.util.PrefUtils;
import com.telrolor.common.pay.model.bean.CommonCallbackAdapter;
import com.telrolor.common.pay.view.IPayView;

import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class PayPresenter {
    private Context mContext;

    private IPayView mRootView;

    private boolean isMock = false;

    private static final String TAG = PayPresenter.class.getSimpleName();

    public PayPresenter(Context context) {
        mContext = context;
        // Throws ClassCastException here if the Context does not implement IPayView.
        mRootView = (IPayView) context;
        isMock = false;
    }

    /**
     * Skips null or empty messages, so no blank toast appears.
     */
    private void showToast(String message) {
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
        }
    }

    public void createAlipayOrder(SxTradeInfoBean tradeInfo) {
        // The token is read once and reused as the header. An empty value stops the method here:
        // the view gets a failure with the not-logged-in text, no loading is shown and no request
        // is sent.
        final String token = PrefUtils.getString(mContext, "TOKEN", "");
        if (TextUtils.isEmpty(token)) {
            mRootView.onCreateAlipayOrderResult(false, "用户未登录！");
            return;
        }
        mRootView.showLoading();
        RequestParams params = new RequestParams(PayApiManager.getCreateOrderApi());
        params.setHeader("TOKEN", token);
        // fastjson serializes the trade info into the POST body, and setAsJsonContent marks that
        // body as JSON.
        params.setBodyContent(JSON.toJSONString(tradeInfo));
        params.setAsJsonContent(true);
        x.http().request( HttpMethod.POST,params, new CommonCallbackAdapter<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    PayBaseResponse response = JSON.parseObject(result, PayBaseResponse.class);
                    // Only code 200 carries an order string; any other code reports the server's
                    // message.
                    if (response.getCode() == 200) {
                        mRootView.onCreateAlipayOrderResult(true, response.getData());
                    } else {
                        mRootView.onCreateAlipayOrderResult(false, response.getMessage());
                    }
                } catch (Exception e) {
                    // A response that fastjson cannot parse, or an exception thrown by the view
                    // callback, is reported through onError with the exception's message.
                    e.printStackTrace();
                    onError(e, false);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The exception's message is passed straight through and can be null.
                mRootView.onCreateAlipayOrderResult(false, ex.getMessage());
            }
        });
    }

    public void createWxpayOrder() {

    }

    public void getGoodsInfo(OrderItemBean itemBean) {
        RequestParams params = getRequestParams(PayApiManager.getGoodsInfoByCodeApi(itemBean.getCode()));
        x.http().get(params, new CommonCallbackAdapter<String>() {
            @Override
            public void onSuccess(String result) {
                PayBaseResponse response = JSON.parseObject(result, PayBaseResponse.class);
                if (response.getCode() == 200) {
                    // On code 200 the data string itself becomes the message.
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

    /**
     * Builds the goods info request with JSON content, a 15-second connect timeout and the stored
     * TOKEN header.
     */
    private RequestParams getRequestParams(String path) {
        RequestParams params = new RequestParams(path);
        params.setAsJsonContent(true);
        params.setConnectTimeout(1000 * 15);
        params.setHeader("TOKEN", PrefUtils.getString(mContext, "TOKEN", ""));
        return params;
    }
}

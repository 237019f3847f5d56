// Stand-in for the Alipay app-payment SDK (not served by any registry). It takes no money: it reads the
// merchant's order number from the order string and answers "8000" (handed over, outcome unknown), so the
// app must ask its own billing server, which alone says whether the order is paid. An order string
// without an order number answers "4000" (payment failed).
package com.alipay.sdk.app;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class PayTask {

    /**
     * The activity is ignored here, while the Alipay SDK opens its payment screen from it.
     */
    public PayTask(Activity activity) {
    }

    /**
     * The loading flag is ignored, since no loading view is ever shown.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        String outTradeNo = parameter(orderInfo, "out_trade_no");
        if (outTradeNo == null || outTradeNo.isEmpty()) {
            result.put("resultStatus", "4000");
            result.put("memo", "订单支付失败");
            result.put("result", "");
            return result;
        }
        JSONObject trade = new JSONObject();
        trade.put("out_trade_no", outTradeNo);
        trade.put("trade_no", "standin-" + outTradeNo);
        JSONObject response = new JSONObject();
        response.put("alipay_trade_app_pay_response", trade);
        result.put("resultStatus", "8000");
        result.put("memo", "");
        result.put("result", response.toJSONString());
        return result;
    }

    private static String parameter(String orderInfo, String name) {
        if (orderInfo == null) {
            return null;
        }
        for (String pair : orderInfo.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                try {
                    return URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return null;
    }
}

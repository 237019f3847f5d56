/*
 * Mapping target for an app payment's result text; the field name matches the JSON key
 * alipay_trade_app_pay_response, so a parser that maps by name can fill it.
 */
package cn.belmeria.android.pay.bean;

/** The result text of an Alipay app payment. */
public class AlipayAppResponse {

    private TradeResponse alipay_trade_app_pay_response;

    public TradeResponse getAlipay_trade_app_pay_response() {
        return alipay_trade_app_pay_response;
    }

    public void setAlipay_trade_app_pay_response(TradeResponse alipay_trade_app_pay_response) {
        this.alipay_trade_app_pay_response = alipay_trade_app_pay_response;
    }

}

/*
 * Callbacks that PayPresenter invokes on its Context: order and goods info results arrive as a
 * success flag plus a string, and showLoading precedes the Alipay order request.
 */
package com.telrolor.common.pay.view;

public interface IPayView {
    /**
     * 提交订单支付宝下单结果回调
     *
     * @param isAlipaySuccess true 下单成功；false下单失败
     * @param message         message为支付宝下单返回的order字符串时，表示下单成功；为错误原因，表示下单失败
     */
    void onCreateAlipayOrderResult(boolean isAlipaySuccess, String message);

    void onCreateWxpayOrderResult(boolean isWxpaySuccess, String message);

    void showLoading();

    void onGetProductInfoResult(boolean isSuccess, String message);
}

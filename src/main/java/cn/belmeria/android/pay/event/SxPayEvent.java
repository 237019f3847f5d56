/*
 * Carries a payment outcome code, one of the RESULT_ or SUBMIT_ constants, and a message for the
 * user as a bus event; both fields stay mutable through setters.
 */
package cn.belmeria.android.pay.event;

/**
 * 支付结果总线事件，新用订单支付结果
 */

public class SxPayEvent {
    /**
     * 订单成功成功，商家可以正常查单，发货
     */
    public static final int RESULT_PAY_SUCCESS=1;
    /**
     * 订单失败，比如支付取消、账户余额不足等
     */
    public static final int RESULT_PAY_FAILED=0;
    /**
     * 订单支付异常，此时订单状态无法确定，商家需要查单确定最终的交易状态。
     */
    public static final int RESULT_PAY_EXCEPTION=-1;

    /**
     * 支付方式为货到付款，提交订单成功，无论是否退款，订单状态成功
     */
    public static final int SUBMIT_RESULT_SUCCESS=2;

    private int  payResult;//支付结果
    private String tips;//支付结果提示

    /**
     * No check is made that payResult is one of the declared codes, and tips may be null.
     */
    public SxPayEvent(int payResult, String tips) {
        this.payResult = payResult;
        this.tips = tips;
    }

    public int getPayResult() {
        return payResult;
    }

    public void setPayResult(int payResult) {
        this.payResult = payResult;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}

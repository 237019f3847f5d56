/*
 * Holder for the two trade numbers; the snake_case names match the result's JSON keys, and a field
 * stays null when its key is absent.
 */
package cn.belmeria.android.pay.bean;

/** The trade part of an Alipay app-payment result: Alipay's trade number and the merchant's order number. */
public class TradeResponse {

    private String trade_no;
    private String out_trade_no;

    public String getTrade_no() {
        return trade_no;
    }

    public void setTrade_no(String trade_no) {
        this.trade_no = trade_no;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

}

/*
 * Shared keys for passing trade data, trade status and pay-result messages between screens as
 * extras, plus a fixed goods code.
 */
package cn.belmeria.android.pay.conf;

public class SxPayConfig {
    public final static String  EXTRA_KEY_TRADE_JSON="EXTRA_KEY_TRADE_JSON";
    public final static String EXTRA_KEY_TRADE_INFO_JSON="EXTRA_KEY_TRADE_INFO_JSON";
    public final static String EXTRA_KEY_TRADE_STATUS="EXTRA_KEY_TRADE_STATUS";


    public final static String TFCG_ZYCP_CODE="2018032214";  //商品编号



    public final static String EXTRA_KEY_PAY_RESULT_MSG="EXTRA_KEY_PAY_RESULT_MSG";
}

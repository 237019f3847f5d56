/*
 * Integer codes for an order's lifecycle, from not yet ordered through paid, shipping, signed for,
 * refunded, cancelled or payment error; as interface fields they are implicitly public static
 * final compile-time constants.
 */
package cn.belmeria.android.pay.bean;

/**
 * 网站订单状态。
 * <p>
 *     <li>0 未下单 </li>
 *     <li>1 未付款 </li>
 *     <li>2 已付款 </li>
 * *   <li>3 已申请退款</li>
 * *    <li>4 快递配送中</li>
 * *    <li>5 已签收</li>
 * *    <li>6 支付完成，准备收寄件人信息</li>
 *     <li>7 已退款</li>
 *     <li>8 已取消</li>
 *     <li>9 支付异常</li>
 * </p>
 */

public interface CustomTradeStatus {

    int NOT_BUY = 0;// 未下单

    int NOT_PAY = 1;//1 未付款

    int HAS_PAY = 2;//已付款

    int NO_EXPRESS = 3;//已申请退款

    int IN_EXPRESS = 4;//快递配送中

    int END_EXPRESS = 5;//已签收

    int COMPLETE = 6;//支付完成，尚未收寄件人资料。

    int REFUND = 7;//已退款

    int CANCEL = 8;//已取消

    int PAY_EXCEPTION = 9;//支付异常
}

/*
 * Order request body. The constructor sets only payType, so orderItems and orderNo stay null until
 * set. The list is stored by reference, not copied, so later changes to the caller's list show up
 * here.
 */
package cn.belmeria.android.pay.bean;

import java.util.List;

/** The order sent to the billing server: the pay type (1 Alipay, 2 WeChat), the lines, and the number of an order to pay again. */
public class SxTradeInfoBean {

    private int payType;
    private List<OrderItemBean> orderItems;
    private String orderNo;

    public SxTradeInfoBean(int payType) {
        this.payType = payType;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public List<OrderItemBean> getOrderItems() {
        return orderItems;
    }

    public void setOrderItems(List<OrderItemBean> orderItems) {
        this.orderItems = orderItems;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

}

/*
 * One order line for SxTradeInfoBean. The two-argument constructor fills the code and quantity and
 * leaves goodsName null. The empty constructor suits filling the fields through setters.
 */
package cn.belmeria.android.pay.bean;

/** One line of an order: the goods' code, the quantity and the goods' name. */
public class OrderItemBean {

    private String code;
    private int qty;
    private String goodsName;

    public OrderItemBean() {
    }

    public OrderItemBean(String code, int qty) {
        this.code = code;
        this.qty = qty;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

}

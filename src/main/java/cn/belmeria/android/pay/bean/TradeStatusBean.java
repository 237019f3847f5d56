/*
 * Plain holder with getters and setters; until set, status is 0 and id and orderNo are null, so an
 * unfilled bean reads as status 0.
 */
package cn.belmeria.android.pay.bean;

/** The state of the user's order for a goods code (see CustomTradeStatus), its id and number. */
public class TradeStatusBean {

    private int status;
    private String id;
    private String orderNo;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

}

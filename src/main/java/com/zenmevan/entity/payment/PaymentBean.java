/*
 * One class serves as both the page and the record: list holds more PaymentBean objects, so the
 * type nests. All fields start null. totalFee, payTime and payStatus are text, so sums or date
 * ordering need parsing first.
 */
package com.zenmevan.entity.payment;

import java.util.List;

/** A page of payment records (list) and one record of it: the bill's trade number, name, fee, time and state. */
public class PaymentBean {

    /**
     * A self-typed list: its items are read with the record getters below.
     */
    private List<PaymentBean> list;
    private String outTradeNo;
    private String name;
    private String totalFee;
    private String payTime;
    private String payStatus;

    public List<PaymentBean> getList() {
        return list;
    }

    public void setList(List<PaymentBean> list) {
        this.list = list;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(String totalFee) {
        this.totalFee = totalFee;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

}

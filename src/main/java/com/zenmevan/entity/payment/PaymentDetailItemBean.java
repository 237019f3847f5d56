/*
 * A name and a fee, both text: the fee must be parsed before any sum, and either may be null.
 */
package com.zenmevan.entity.payment;

/** One fee item of a payment record. */
public class PaymentDetailItemBean {

    private String name;
    private String fee;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

}

/*
 * A mutable holder for one full record, with every value kept as text, including the fee total,
 * the item count and the pay time. The fee items sit in prepaidDetailDTOList as
 * PaymentDetailItemBean objects. Nothing here ties payerTotalProject or payperTotalFee to that
 * list, so the count and total are taken as given, not recomputed.
 */
package com.zenmevan.entity.payment;

import java.util.List;

/** One payment record in full: the student, the fee items with their count and total, the payment and the invoice. */
public class PaymentDetailBean {

    private String studentName;
    private String studentSchoolName;
    private String studentCardId;
    private String name;
    /**
     * Null until set. Setting or emptying the list leaves the count and total fields as they were.
     */
    private List<PaymentDetailItemBean> prepaidDetailDTOList;
    /**
     * The item count as text; it can differ from the list's size, since neither field updates the
     * other.
     */
    private String payerTotalProject;
    /**
     * The total fee as text; parse it before comparing or adding.
     */
    private String payperTotalFee;
    private String payTime;
    /**
     * payBy and payNumber are free text; nothing checks their format.
     */
    private String payBy;
    private String payNumber;
    /**
     * invoiceStatus and invoiceMail are set independently; setting one leaves the other untouched.
     */
    private String invoiceStatus;
    private String invoiceMail;

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getStudentSchoolName() {
        return studentSchoolName;
    }

    public void setStudentSchoolName(String studentSchoolName) {
        this.studentSchoolName = studentSchoolName;
    }

    public String getStudentCardId() {
        return studentCardId;
    }

    public void setStudentCardId(String studentCardId) {
        this.studentCardId = studentCardId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<PaymentDetailItemBean> getPrepaidDetailDTOList() {
        return prepaidDetailDTOList;
    }

    public void setPrepaidDetailDTOList(List<PaymentDetailItemBean> prepaidDetailDTOList) {
        this.prepaidDetailDTOList = prepaidDetailDTOList;
    }

    public String getPayerTotalProject() {
        return payerTotalProject;
    }

    public void setPayerTotalProject(String payerTotalProject) {
        this.payerTotalProject = payerTotalProject;
    }

    public String getPayperTotalFee() {
        return payperTotalFee;
    }

    public void setPayperTotalFee(String payperTotalFee) {
        this.payperTotalFee = payperTotalFee;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getPayBy() {
        return payBy;
    }

    public void setPayBy(String payBy) {
        this.payBy = payBy;
    }

    public String getPayNumber() {
        return payNumber;
    }

    public void setPayNumber(String payNumber) {
        this.payNumber = payNumber;
    }

    public String getInvoiceStatus() {
        return invoiceStatus;
    }

    public void setInvoiceStatus(String invoiceStatus) {
        this.invoiceStatus = invoiceStatus;
    }

    public String getInvoiceMail() {
        return invoiceMail;
    }

    public void setInvoiceMail(String invoiceMail) {
        this.invoiceMail = invoiceMail;
    }

}

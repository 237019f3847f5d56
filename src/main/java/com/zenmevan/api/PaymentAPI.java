/*
 * Joins three billing paths to the pay base read once from CommonConfig when the class first
 * loads, so later changes to that base are not seen.
 */
package com.zenmevan.api;

import com.zenmevan.CommonConfig;

/**
 * The billing server's calls for the payment records, under the pay base that the app's settings choose
 * (CommonConfig).
 */
public class PaymentAPI {

    private static final String BASE = CommonConfig.getServerPayUrlNew();

    public static final String QUERY_BILLSINFO_BY_USERID = BASE + "api/bill/query_bills_by_user_id";
    public static final String QUERY_FEE_DETAIL = BASE + "api/bill/query_fee_detail";
    public static final String UPDATE_INVOICE_INFO = BASE + "api/bill/update_invoice_info";
}

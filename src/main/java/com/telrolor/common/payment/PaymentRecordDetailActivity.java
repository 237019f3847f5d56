/*
 * Shows the detail of one payment record, identified by the outTradeNo intent extra, and lets the
 * user request an electronic invoice by email. onCreate reads the key and calls getFeeDetail,
 * which posts it to the fee-detail endpoint and, in its callback, either fills the views bound by
 * initView or switches to the no-data layout. The receipt button opens an input dialog seeded with
 * the stored email, and a valid address is passed to updateInvoice. When that request succeeds,
 * the detail is loaded again so the invoice status and mailbox refresh. The outTradeNo and email
 * fields are shared by these paths, and the views must be bound before any fetch result arrives.
 */
package com.telrolor.common.payment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenmevan.api.PaymentAPI;
import com.zenmevan.base.BaseActionBarActivity;
import com.zenmevan.entity.TResult;
import com.zenmevan.entity.payment.PaymentDetailBean;
import com.zenmevan.entity.payment.PaymentDetailItemBean;
import com.zenmevan.net.HttpXUtilsManager;
import com.zenmevan.util.AccountValidatorUtils;
import com.zenmevan.widgets.WrapContentListView;
import com.telrolor.R;
import com.telrolor.common.payment.adapter.PaymentRecordDetailListAdapter;
import com.telrolor.common.payment.dialog.DialogInput;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

public class PaymentRecordDetailActivity extends BaseActionBarActivity {
    TextView textview_name;
    TextView textview_school;
    TextView textview_idcard_num;
    TextView textview_fee_title;
    WrapContentListView listview_payment;
    TextView textview_count_payment;
    TextView textview_count_total;

    ImageView imageview_payment_state;
    ImageView imageview_payment_handling;
    ImageView imageview_payment_transferred;

    LinearLayout linearlayout_pay_time;
    TextView textview_payment_time;

    TextView textview_payment_type;

    LinearLayout linearlayout_pay_no;
    TextView textview_payment_no;

    TextView textview_received_email;
    TextView textview_service_phone;

    LinearLayout linearlayout_already_apply;
    LinearLayout linearlayout_not_apply_yet;

    TextView textview_invoice_status;
    Button button_receipt;

    /*缺省页*/
    LinearLayout no_data_layout;
    ImageView mNoDataView;
    TextView mNoDataText;

    /**
     * Record key taken from the launching intent; reused by the retry tap, the invoice request and
     * the reload that follows it.
     */
    String outTradeNo;

    LinearLayout pay_layout;
    PaymentRecordDetailListAdapter paymentRecordDetailListAdapter;
    /**
     * Starts empty and is replaced, not filled, by the list from each successful load.
     */
    List<PaymentDetailItemBean> paymentDetailBeanList = new ArrayList<>();
    /**
     * Invoice mailbox shared by the loaded detail and the receipt dialog: a load sets it from
     * invoiceMail, and the dialog is pre-filled with it and writes back whatever the user typed.
     */
    String email;

    @Override
    protected View setMyContentView() {
        // Inflated without a parent; initView binds every field from this tree before it is
        // returned.
        View view = getLayoutInflater().inflate(R.layout.activity_payment_record_detail, null);
        initView(view);
        return view;
    }

    private void initView(View view) {
        no_data_layout = (LinearLayout) view.findViewById(R.id.no_data_layout);
        mNoDataView = (ImageView) view.findViewById(R.id.no_img);
        mNoDataText = (TextView) view.findViewById(R.id.no_data);
        // The no-data text doubles as a retry: tapping it repeats the fetch with the same
        // outTradeNo.
        mNoDataText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFeeDetail(outTradeNo);
            }
        });
        // Detail container that is toggled against no_data_layout, so exactly one of the two is
        // visible after each fetch result.
        pay_layout = (LinearLayout) view.findViewById(R.id.pay_datail_layout);
        textview_name = (TextView) view.findViewById(R.id.textview_name);
        textview_school = (TextView) view.findViewById(R.id.textview_school);
        textview_idcard_num = (TextView) view.findViewById(R.id.textview_idcard_num);
        textview_fee_title = (TextView) view.findViewById(R.id.textview_fee_title);
        listview_payment = (WrapContentListView) view.findViewById(R.id.listview_payment);
        textview_count_payment = (TextView) view.findViewById(R.id.textview_count_payment);
        textview_count_total = (TextView) view.findViewById(R.id.textview_count_total);
        imageview_payment_state = (ImageView) view.findViewById(R.id.imageview_payment_state);
        imageview_payment_handling = (ImageView) view.findViewById(R.id.imageview_payment_handling);
        imageview_payment_transferred = (ImageView) view.findViewById(R.id.imageview_payment_transferred);
        linearlayout_pay_time = (LinearLayout) view.findViewById(R.id.linearlayout_pay_time);
        textview_payment_time = (TextView) view.findViewById(R.id.textview_payment_time);
        textview_payment_type = (TextView) view.findViewById(R.id.textview_payment_type);
        textview_payment_no = (TextView) view.findViewById(R.id.textview_payment_no);
        linearlayout_pay_no = (LinearLayout) view.findViewById(R.id.linearlayout_pay_no);
        textview_received_email = (TextView) view.findViewById(R.id.textview_received_email);
        textview_service_phone = (TextView) view.findViewById(R.id.textview_service_phone);
        textview_service_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        linearlayout_already_apply = (LinearLayout) view.findViewById(R.id.linearlayout_already_apply);
        linearlayout_not_apply_yet = (LinearLayout) view.findViewById(R.id.linearlayout_not_apply_yet);
        textview_invoice_status = (TextView) view.findViewById(R.id.textview_invoice_status);
        button_receipt = (Button) view.findViewById(R.id.button_receipt);
        button_receipt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new dialog is built on each tap, so it always opens with the current value of
                // email.
                final DialogInput dialogInput = new DialogInput(PaymentRecordDetailActivity.this);
                dialogInput.setContent(email);
                dialogInput.setOnPositiveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // email is overwritten before validation, so rejected text is still shown
                        // the next time the dialog opens.
                        email = dialogInput.getContent().toString();
                        // Empty input and malformed input get different toasts and keep the dialog
                        // open; only an address that passes isEmail sends the request and closes
                        // the dialog.
                        if (!TextUtils.isEmpty(email)) {
                            if (AccountValidatorUtils.isEmail(email)) {
                                updateInvoice(email, outTradeNo);
                                dialogInput.dismiss();
                            } else {
                                showToast("请输入正确邮箱地址");
                            }
                        } else {
                            showToast("请输入邮箱地址");
                        }
                    }
                });
                dialogInput.show();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyActionBarTitle(getResources().getString(R.string.payment_detail));
        // Stored before the fetch because getFeeDetail, the retry tap and the invoice request all
        // read this field.
        outTradeNo = getIntent().getStringExtra("outTradeNo");
        getFeeDetail(outTradeNo);
    }

    /**
     * 查询付费记录详情
     *
     * @param outTradeNo
     */
    private void getFeeDetail(String outTradeNo) {
        // Posts outTradeNo as a query parameter; the loading indicator is shown in onStart and
        // hidden in onFinished rather than in the success or error branches.
        RequestParams params = new RequestParams(PaymentAPI.QUERY_FEE_DETAIL);
        params.addQueryStringParameter("outTradeNo", outTradeNo);
        HttpXUtilsManager.postHttpRequest(PaymentRecordDetailActivity.this, params, new HttpXUtilsManager.XUtils3Callback() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(String result) {
                // The response wrapper is parsed first, then its data payload is parsed again into
                // the detail bean; a null bean shows the no-data layout instead.
                TResult mTResult = JSONObject.parseObject(result, TResult.class);
                PaymentDetailBean paymentDetailBean = JSON.parseObject(mTResult.getData(), PaymentDetailBean.class);
                if (paymentDetailBean != null) {
                    pay_layout.setVisibility(View.VISIBLE);
                    no_data_layout.setVisibility(View.GONE);
                    textview_name.setText(paymentDetailBean.getStudentName());
                    textview_school.setText(paymentDetailBean.getStudentSchoolName());
                    textview_idcard_num.setText(paymentDetailBean.getStudentCardId());
                    textview_fee_title.setText(paymentDetailBean.getName());
                    // The adapter is rebuilt around the new list on each load rather than
                    // refilled.
                    paymentDetailBeanList = paymentDetailBean.getPrepaidDetailDTOList();
                    paymentRecordDetailListAdapter = new PaymentRecordDetailListAdapter(paymentDetailBeanList, PaymentRecordDetailActivity.this);
                    listview_payment.setAdapter(paymentRecordDetailListAdapter);
                    paymentRecordDetailListAdapter.notifyDataSetChanged();
                    // For example, payerTotalProject 3 and payperTotalFee 150.00 give the labels
                    // 共3个收款项目 and 合计:150.00元.
                    textview_count_payment.setText("共" + paymentDetailBean.getPayerTotalProject() + "个收款项目");
                    textview_count_total.setText("合计:" + paymentDetailBean.getPayperTotalFee() + "元");
                    // The pay time row and the pay number row are hidden when their field is null
                    // or empty, so a value from an earlier load does not stay visible.
                    if (!TextUtils.isEmpty(paymentDetailBean.getPayTime())) {
                        linearlayout_pay_time.setVisibility(View.VISIBLE);
                        textview_payment_time.setText(paymentDetailBean.getPayTime());
                    } else {
                        linearlayout_pay_time.setVisibility(View.GONE);
                    }
                    textview_payment_type.setText(paymentDetailBean.getPayBy());
                    if (!TextUtils.isEmpty(paymentDetailBean.getPayNumber())) {
                        linearlayout_pay_no.setVisibility(View.VISIBLE);
                        textview_payment_no.setText(paymentDetailBean.getPayNumber());
                    } else {
                        linearlayout_pay_no.setVisibility(View.GONE);
                    }
                    // Only status 1 shows the not-yet-applied block; any other value, including
                    // null or an unknown code, shows the already-applied block.
                    if (!TextUtils.isEmpty(paymentDetailBean.getInvoiceStatus()) && paymentDetailBean.getInvoiceStatus().equals("1")) {
                        linearlayout_not_apply_yet.setVisibility(View.VISIBLE);
                        linearlayout_already_apply.setVisibility(View.GONE);
                    } else {
                        linearlayout_not_apply_yet.setVisibility(View.GONE);
                        linearlayout_already_apply.setVisibility(View.VISIBLE);
                    }

                    // Statuses 1 to 4 each set a message; any other value leaves
                    // textview_invoice_status holding whatever text it had before.
                    if ("1".equals(paymentDetailBean.getInvoiceStatus())) {
                        textview_invoice_status.setText("如需要电子发票，请点击下方的开具发票");
                    } else if ("2".equals(paymentDetailBean.getInvoiceStatus())) {
                        textview_invoice_status.setText("电子发票已开具，请到邮箱查收");
                    } else if ("3".equals(paymentDetailBean.getInvoiceStatus())) {
                        textview_invoice_status.setText("电子发票已申请，等待收款方开具发票");
                    } else if ("4".equals(paymentDetailBean.getInvoiceStatus())) {
                        textview_invoice_status.setText("电子发票已开具");
                    }
                    // Keeps the server's mailbox so the receipt dialog opens with it.
                    email = paymentDetailBean.getInvoiceMail();
                    // String concatenation renders a null invoiceMail as the word null.
                    textview_received_email.setText("发票接收邮箱: " + paymentDetailBean.getInvoiceMail());
                } else {
                    pay_layout.setVisibility(View.GONE);
                    no_data_layout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(TResult mTResult, String message) {
                // Failure hides the detail and shows the no-data layout, whose text starts a
                // retry.
                pay_layout.setVisibility(View.GONE);
                no_data_layout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinished() {
                hideLoading();
            }
        });
    }

    /**
     * 申请发票
     *
     * @param outTradeNo
     */
    private void updateInvoice(String invoiceMail, final String outTradeNo) {
        // Sends the chosen mailbox and the record key; onStart and onFinished are empty, so no
        // loading indicator appears for this request.
        RequestParams params = new RequestParams(PaymentAPI.UPDATE_INVOICE_INFO);
        params.addQueryStringParameter("invoiceMail", invoiceMail);
        params.addQueryStringParameter("outTradeNo", outTradeNo);
        HttpXUtilsManager.postHttpRequest(PaymentRecordDetailActivity.this, params, new HttpXUtilsManager.XUtils3Callback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                showToast("发送邮件成功!");
                // Reloading pulls the invoice status, its message and the mailbox from the server
                // after the request.
                getFeeDetail(outTradeNo);
            }

            @Override
            public void onError(TResult mTResult, String message) {
                // The dialog was already dismissed before the request, so the user must reopen it
                // to try again.
                showToast("发送邮件失败, 请重试!");
            }

            @Override
            public void onFinished() {

            }
        });
    }

}

/*
 * Builds the rows of the payment record list from the beans held by AdapterBase. Each row shows a
 * bill's name, its total fee with the yuan sign, its pay time and its pay status. Time and status
 * are shown as the text received, with no formatting.
 */
package com.telrolor.common.payment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrolor.R;
import com.zenmevan.base.AdapterBase;
import com.zenmevan.entity.payment.PaymentBean;

import java.util.List;

/**
 * The rows of the payment records: a bill's name, fee, time and state.
 */
public class PaymentRecordListAdapter extends AdapterBase<PaymentBean> {

    public PaymentRecordListAdapter(List<PaymentBean> list, Context context) {
        super(list, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflated only when there is no row to reuse, with attach set to false so the list adds
        // it.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_payment_record, parent, false);
        }
        // All four texts below are set anew for every position, so a reused row shows nothing from
        // the bill it showed before.
        PaymentBean bean = getItem(position);
        ((TextView) obtainViewFromViewHolder(convertView, R.id.item_payment_name)).setText(bean.getName());
        ((TextView) obtainViewFromViewHolder(convertView, R.id.item_payment_fee)).setText(bean.getTotalFee() + "元");
        ((TextView) obtainViewFromViewHolder(convertView, R.id.item_payment_time)).setText(bean.getPayTime());
        ((TextView) obtainViewFromViewHolder(convertView, R.id.item_payment_status)).setText(bean.getPayStatus());
        // Returned whether reused or new. The list decides where it goes.
        return convertView;
    }
}

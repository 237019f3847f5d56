/*
 * Builds the list rows for a payment's fee items from the list held by AdapterBase. Each row shows
 * the item's name and its fee with the yuan sign appended. Rows are inflated only when no view can
 * be reused.
 */
package com.telrolor.common.payment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrolor.R;
import com.zenmevan.base.AdapterBase;
import com.zenmevan.entity.payment.PaymentDetailItemBean;

import java.util.List;

/**
 * The fee items of one payment record: a name and a fee each.
 */
public class PaymentRecordDetailListAdapter extends AdapterBase<PaymentDetailItemBean> {

    public PaymentRecordDetailListAdapter(List<PaymentDetailItemBean> list, Context context) {
        super(list, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflated only when no old row is handed in. Passing false lets the list attach the row
        // itself while still using parent for layout parameters.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_payment_detail, parent, false);
        }
        // Taken from AdapterBase's list at this position. Both texts below are set on every call,
        // so a reused row never keeps an old value.
        PaymentDetailItemBean bean = getItem(position);
        ((TextView) obtainViewFromViewHolder(convertView, R.id.item_payment_detail_name)).setText(bean.getName());
        ((TextView) obtainViewFromViewHolder(convertView, R.id.item_payment_detail_fee)).setText(bean.getFee() + "元");
        // The same view goes back to the list, reused or newly inflated.
        return convertView;
    }
}

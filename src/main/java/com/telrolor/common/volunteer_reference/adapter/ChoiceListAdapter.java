/*
 * Shows a list of answer options in a RecyclerView and lets the user pick exactly one. Each row
 * shows the option name and a background that reflects the option's checked flag. Tapping a row's
 * image clears the flag on every item, sets it on the tapped one and redraws the whole list, so
 * the selection is kept in the item objects themselves.
 */
package com.telrolor.common.volunteer_reference.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixleto.common.ui.adapter.BaseRecyclerAdapter;
import com.telrolor.R;
import com.telrolor.common.volunteer_reference.entity.ChoiceBean;

import java.util.List;

public class ChoiceListAdapter extends BaseRecyclerAdapter<ChoiceBean> {

    public ChoiceListAdapter(Context mContext, List<ChoiceBean> list) {
            super(mContext, list);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The row is inflated against the parent but not attached to it, so the RecyclerView
            // can add the row itself.
            return new BaseViewHolder(mInflater.inflate(R.layout.item_start_test_choice, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            bindData(((BaseViewHolder) holder), position);
        }

    private void bindData(BaseViewHolder holder, final int position) {
        ChoiceBean bean = mItems.get(position);
        holder.tv_choice.setText(bean.getOptionname());
        // Checked options get bg_test_choice and the rest get bg_test_gray_choice; this is set
        // again on every bind because rows are recycled and may still show an earlier item's
        // state.
        holder.iv_select.setBackgroundResource(bean.isChecked()? R.drawable.bg_test_choice:R.drawable.bg_test_gray_choice);
        holder.iv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // single choice: only the clicked option stays checked
                for (ChoiceBean bean : mItems) {
                    bean.setChecked(false);
                }
                mItems.get(position).setChecked(true);
                // A full refresh is needed because the previously checked row, which can be
                // anywhere in the list, must also switch back to the gray background.
                ChoiceListAdapter.this.notifyDataSetChanged();
            }
            });
        }

    class BaseViewHolder extends RecyclerView.ViewHolder {
        TextView tv_choice;
        ImageView iv_select;

        public BaseViewHolder(View convertView) {
            super(convertView);
            tv_choice = ((TextView) convertView.findViewById(R.id.tv_choice));
            iv_select = ((ImageView) convertView.findViewById(R.id.iv_select));
        }
    }


}

/*
 * Shows the same single-choice option list as the RecyclerView version, but through a
 * ListView-style adapter. getView reuses a passed-in row when there is one and reads its holder
 * from the view tag, then binds the option name and the checked background. Tapping anywhere on
 * the row's LinearLayout makes that option the only checked one in the item list and refreshes the
 * adapter.
 */
package com.telrolor.common.volunteer_reference.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixleto.common.ui.adapter.BaseSxwAdapter;
import com.telrolor.R;
import com.telrolor.common.volunteer_reference.entity.ChoiceBean;

import java.util.List;

public class ChoiceListViewAdapter extends BaseSxwAdapter<ChoiceBean> {
    public ChoiceListViewAdapter(Context mContext, List<ChoiceBean> mItems) {
        super(mContext, mItems);
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // A null view means there is no recycled row, so a new one is inflated and a holder is
        // built for it; the holder also stores itself as the row's tag for later reuse.
        ViewHolder viewHolder = null;
        if (view == null) {
            view = mInflater.inflate(R.layout.item_start_test_choice, null);
            viewHolder = new ViewHolder(view);
        } else {
            viewHolder = ((ViewHolder) view.getTag());
        }
        bindData(viewHolder, position);
        return view;
    }

    private void bindData(ViewHolder holder, final int position) {
        ChoiceBean bean = mItems.get(position);
        holder.tv_choice.setText(bean.getOptionname());
        holder.iv_select.setBackgroundResource(bean.isChecked()? R.drawable.bg_test_choice:R.drawable.bg_test_gray_choice);
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // single choice: only the clicked option stays checked
                for (ChoiceBean bean : mItems) {
                    bean.setChecked(false);
                }
                mItems.get(position).setChecked(true);
                // Refreshing the whole adapter redraws every visible row, so the old selection
                // loses its highlight as well.
                ChoiceListViewAdapter.this.notifyDataSetChanged();
            }
            });
        }

    public class ViewHolder {
        TextView tv_choice;
        ImageView iv_select;
        LinearLayout ll_item;

        public ViewHolder(View view) {
            tv_choice = ((TextView) view.findViewById(R.id.tv_choice));
            iv_select = ((ImageView) view.findViewById(R.id.iv_select));
            ll_item = (LinearLayout) view.findViewById(R.id.ll_item);
            // Storing the holder as the tag is what lets getView skip the findViewById lookups on
            // recycled rows.
            view.setTag(this);
        }
    }
    }

/*
 * Shows each subject as a check box in a grid, where the checked state of each check box comes
 * from its bean. After any tap, only the tapped subject's bean is checked and the grid is redrawn
 * from those flags.
 */
package com.ixleto.student.ui.adapter.superstudent;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.ixleto.common.mvp.model.bean.superstudent.XbSubjectListBean;
import com.ixleto.common.ui.adapter.BaseSxwAdapter;
import com.ixleto.student.R;

import java.util.List;

/**
 * Function :   超级学霸课程选择
 */

public class PublishXbSelectSubjectAdapter extends BaseSxwAdapter<XbSubjectListBean> {

    public PublishXbSelectSubjectAdapter(Context mContext, List<XbSubjectListBean> mItems) {
        super(mContext, mItems);
    }
    /**
     * Holds the row's check box and stores itself as the row view's tag, so a recycled view reuses
     * the already-found check box.
     */
    public class ViewHolder{
        CheckBox cb;
        public ViewHolder(View view){
            cb = (CheckBox) view.findViewById(R.id.cb_check);
            view.setTag(this);
        }
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        if (view == null) {
            view = mInflater.inflate(R.layout.item_xbsubject_grid, null);
            viewHolder = new ViewHolder(view);
        }else{
            viewHolder = (ViewHolder) view.getTag();
        }
        final XbSubjectListBean item = mItems.get(position);
        // The row position goes on the check box because the listener is attached again on every
        // bind and reads the current row from the tag.
        viewHolder.cb.setTag(position);
        viewHolder.cb.setText(item.getName());
        viewHolder.cb.setChecked(item.isChecked());
        viewHolder.cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unchecking every bean and then checking the tapped one leaves exactly one
                // subject selected, even if that subject was already checked; notifyDataSetChanged
                // redraws every check box from the updated flags.
                int positon = (int) view.getTag();
                for (XbSubjectListBean bean : mItems) {
                    bean.setChecked(false);
                }
                mItems.get(positon).setChecked(true);
                notifyDataSetChanged();
            }
        });
        return view;
    }
}

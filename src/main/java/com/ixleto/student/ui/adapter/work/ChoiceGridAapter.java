/*
 * Drives a grid of answer options for one choice question, with each option's check box mirroring
 * its bean's checked flag. A tap changes those flags in either single-select or toggle mode.
 * checkFinish then reports to the listener whether any option is now checked, together with the
 * ansPosition given at construction. The grid is redrawn only after that report. The flags live in
 * the passed list, so the caller sees every change.
 */
package com.ixleto.student.ui.adapter.work;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.ixleto.common.mvp.model.bean.ChoiceAnsBean;
import com.ixleto.common.ui.adapter.BaseSxwAdapter;
import com.ixleto.student.R;

import java.util.List;

/**
 * Function :  选择题适配器
 */

public class ChoiceGridAapter extends BaseSxwAdapter<ChoiceAnsBean> {
    /**
     * Returned unchanged in every onFinish call, so the listener can tell which question this grid
     * belongs to.
     */
    private int ansPosition;
    private OnExerciseFinishListener listener;
    public void setListener(OnExerciseFinishListener listener) {
        this.listener = listener;
    }

    /**
     * isFinish is true when at least one option in the list is checked, and false when none is.
     */
    public interface OnExerciseFinishListener {
        void onFinish(int ansPosition, boolean isFinish);
    }

    /**
     * The constructor always overwrites this default.
     */
    private boolean isSingleSelect = false;

    public ChoiceGridAapter(Context mContext, List<ChoiceAnsBean> mItems, boolean isSingleSelect, int ansPosition) {
        super(mContext, mItems);
        this.isSingleSelect = isSingleSelect;
        this.ansPosition = ansPosition;
    }

    public class ViewHolder {
        CheckBox cb;

        public ViewHolder(View view) {
            cb = view.findViewById(R.id.cb_check);
            view.setTag(this);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_choice_grid_item, null);
            viewHolder = new ViewHolder(convertView);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final ChoiceAnsBean item = mItems.get(position);
        // Storing the position on the check box lets the listener, which is replaced on every
        // bind, find the row the view currently shows.
        viewHolder.cb.setTag(position);
        viewHolder.cb.setText(item.getKey());
        viewHolder.cb.setChecked(item.isChecked());
        viewHolder.cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In single-select mode, tapping the option that is already checked keeps it
                // checked, so a selection can be switched but not cleared. In toggle mode, if A is
                // the only checked option, tapping A unchecks it and checkFinish reports false.
                int positon = (int) view.getTag();
                // With isSingleSelect true, a tap clears all options and checks only the tapped
                // one. With false, the tap toggles that option alone and the others keep their
                // state.
                if (isSingleSelect) {
                    for (ChoiceAnsBean bean : mItems) {
                        bean.setChecked(false);
                    }
                    mItems.get(positon).setChecked(true);
                } else {
                    mItems.get(positon).setChecked(!mItems.get(positon).isChecked()); // 反选
                }
                // checkFinish runs after the flags change, so the listener sees the new state
                // before the grid is redrawn.
                checkFinish();
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    /**
     * 判断当前题目是否完成
     */
    private void checkFinish() {
        // Stops at the first checked option, so the listener hears exactly one result for each
        // call. An empty list reports false, and with no listener set nothing is reported.
        for (ChoiceAnsBean item : mItems) {
            if (item.isChecked()) {
                if (null != listener) listener.onFinish(ansPosition, true);
                return;
            }
        }
        if (null != listener) listener.onFinish(ansPosition, false);
    }
}

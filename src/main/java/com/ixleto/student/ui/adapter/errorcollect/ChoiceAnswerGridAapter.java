/*
 * Grid adapter for a choice question's answer options, backed by a list of ChoiceAnsBean whose
 * checked flags hold the selection. Clicking an option's check box either toggles it (multiple
 * choice) or makes it the only checked option (single choice). The grid is then redrawn, and the
 * listener is told, with this question's ansPosition, whether any option is now checked.
 */
package com.ixleto.student.ui.adapter.errorcollect;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.ixleto.common.mvp.model.bean.ChoiceAnsBean;
import com.ixleto.common.ui.adapter.BaseSxwAdapter;
import com.ixleto.student.R;

import java.util.List;

/**
 * 选择题 答案选择 gridview类
 */

public class ChoiceAnswerGridAapter extends BaseSxwAdapter<ChoiceAnsBean> {

    private Context mContext;
    private boolean isMultiselect = false;//是否多选
    /**
     * Index of the checked option in single-choice mode; -1 means none, so the first click always
     * selects.
     */
    private int checkPosition = -1;
    /**
     * Identifies this question to the listener and is passed back unchanged in every onFinish
     * call.
     */
    private int ansPosition;
    // 完成的回调
    private OnExerciseFinishListener listener;


    public ChoiceAnswerGridAapter(Context mContext, List<ChoiceAnsBean> mItems, boolean isMultiselect, int ansPosition) {
        super(mContext, mItems);
        this.isMultiselect = isMultiselect;
        this.ansPosition = ansPosition;
    }


    public OnExerciseFinishListener getListener() {
        return listener;
    }

    public void setListener(OnExerciseFinishListener listener) {
        this.listener = listener;
    }

    /**
     * Only moves the marker and leaves the beans' checked flags as they are, so a caller restoring
     * a selection must set those too.
     */
    public void setCheckPosition(int position) {
        this.checkPosition = position;
    }

    public int getCheckPosition() {
        return checkPosition;
    }

    public class ViewHolder {
        CheckBox cb;

        public ViewHolder(View view) {
            cb = (CheckBox) view.findViewById(R.id.ca_check);
            view.setTag(this);
        }
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder vh;
        if (view == null) {
            view = mInflater.inflate(R.layout.activity_choice_grid_item, null);
            vh = new ViewHolder(view);
        } else {
            vh = (ViewHolder) view.getTag();
        }
        ChoiceAnsBean item = mItems.get(position);

        // The position is stored on the check box because recycled views take new positions; the
        // click handler reads it back at click time.
        vh.cb.setTag(position);
        vh.cb.setText(item.getKey());
        vh.cb.setChecked(item.isChecked());
        vh.cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int positon = (int) v.getTag();
                if (isMultiselect) {//多选
                    mItems.get(positon).setChecked(!mItems.get(positon).isChecked());
                } else {
                    // With options A, B and C, clicking B clears all and checks B (checkPosition
                    // 1). Clicking B again changes nothing, so a single-choice option cannot be
                    // unchecked. Clicking C then clears B and checks C.
                    if (checkPosition != positon) {
                        for (ChoiceAnsBean item : mItems) {
                            item.setChecked(false);
                        }
                        checkPosition = positon;
                        mItems.get(checkPosition).setChecked(true);
                    }
                }

                notifyDataSetChanged();
                // 检测完成情况
                checkFinish();
            }
        });

        return view;
    }


    /**
     * Reports true as soon as one checked item is found and false when none is; with no listener
     * set, nothing is scanned.
     */
    private void checkFinish() {
        if (listener != null) {
            for (ChoiceAnsBean item : mItems) {
                if (item.isChecked()) {
                    if (listener != null)
                        listener.onFinish(ansPosition, true);
                    return;
                }
            }
            listener.onFinish(ansPosition, false);
        }
    }

    public interface OnExerciseFinishListener {
        void onFinish(int position, boolean isFinish);
    }
}

/*
 * Lists homework items, showing each item's name, subject, formatted publish time, a state badge
 * and an action button. The state, from 1 to 6, picks the badge text from a string array and the
 * colors and backgrounds from cases in a switch. States 3 to 6 share one blue style and the same
 * button text. The button's tag holds the bean itself, and its taps go to the single listener
 * given by the caller.
 */
package com.ixleto.student.ui.adapter.work;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixleto.common.mvp.model.bean.WorkListBean;
import com.ixleto.common.ui.adapter.BaseRecyclerAdapter;
import com.ixleto.common.utils.ColorUtils;
import com.ixleto.common.utils.JDateKit;
import com.ixleto.student.R;

import java.util.List;

/**
 * Function :   作业列表适配器
 */

public class WorkListAdapter extends BaseRecyclerAdapter<WorkListBean> {

    /**
     * Receives action-button taps; the tapped view's tag is the WorkListBean, not a position.
     */
    View.OnClickListener clickListener;
    /**
     * The three colors are resolved once in the constructor rather than on each bind.
     */
    int color_gray;
    int color_orange;
    int color_blue;
    /**
     * Indexed by state minus one, so state 1 reads element 0.
     */
    String[] practiceStates;
    public WorkListAdapter(Context mContext, List<WorkListBean> list, View.OnClickListener clickListener) {
        super(mContext, list);
        this.clickListener = clickListener;
        color_gray = ColorUtils.getColorFromValueXml(mContext, R.color.work_state_gray);
        color_orange = ColorUtils.getColorFromValueXml(mContext, R.color.work_state_orange);
        color_blue = ColorUtils.getColorFromValueXml(mContext, R.color.work_state_blue);
        practiceStates = mContext.getResources().getStringArray(R.array.practice_state_array);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is only one row layout, so the view type is ignored.
        return new MyViewHolder(mInflater.inflate(R.layout.item_stu_work_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindData((MyViewHolder) holder, position);
    }

    /**
     * 数据填充
     */
    private void bindData(MyViewHolder holder, int position) {
        WorkListBean bean = mItems.get(position);
        holder.tv_name.setText(bean.getName());
        holder.tv_subject.setText(bean.getSubjectName());
        holder.tv_time.setText(JDateKit.formationDate(bean.getPublishTime()));
        setStateData(holder, bean);
        // The bean itself goes in the tag, so the listener gets the item directly without looking
        // up a position.
        holder.tv_single_handle.setTag(bean);
        holder.tv_single_handle.setOnClickListener(clickListener);
    }


    private void setStateData(MyViewHolder holder, WorkListBean bean) {
        // Any exception in this block is caught and ignored. For example, state 0 gives index -1,
        // the lookup throws, and none of the state views are set for this bind.
        try{
            holder.tv_state.setText(practiceStates[bean.getState() - 1]);
            // A state with no case below gets only the badge text from the array, with no colors
            // or button changes.
            switch (bean.getState()) {
                case 1:  //未开始
                    holder.tv_state.setBackgroundResource(R.drawable.rectangle_c8gray_hollow);
                    holder.tv_state.setTextColor(color_gray);

                    holder.tv_single_handle.setBackgroundResource(R.drawable.rectangle_gray_fill_hollow);
                    // The button shows the time until the item starts, from
                    // JDateKit.getWorkStartTime, followed by a suffix. The button background is
                    // gray.
                    holder.tv_single_handle.setText(JDateKit.getWorkStartTime(bean.getStartTime())+"后开始");
                    break;
                case 2:  //进行中
                    holder.tv_state.setBackgroundResource(R.drawable.rectangle_yellow_hollow);
                    holder.tv_state.setTextColor(color_orange);

                    holder.tv_single_handle.setBackgroundResource(R.drawable.rectangle_yellow_fill_hollow);
                    // Items in progress get orange badge colors and a button for doing the
                    // homework.
                    holder.tv_single_handle.setText("做作业");

                    break;
                case 3:
                    // From state 3 to state 6, each case sets the same blue badge, blue button and
                    // answer-and-analysis button text.
                    holder.tv_state.setBackgroundResource(R.drawable.rectangle_blue_hollow);
                    holder.tv_state.setTextColor(color_blue);

                    holder.tv_single_handle.setBackgroundResource(R.drawable.rectangle_blue_fill_hollow);
                    holder.tv_single_handle.setText("答案与解析");

                    break;
                case 4:
                    holder.tv_state.setBackgroundResource(R.drawable.rectangle_blue_hollow);
                    holder.tv_state.setTextColor(color_blue);

                    holder.tv_single_handle.setBackgroundResource(R.drawable.rectangle_blue_fill_hollow);
                    holder.tv_single_handle.setText("答案与解析");

                    break;
                case 5:
                    holder.tv_state.setBackgroundResource(R.drawable.rectangle_blue_hollow);
                    holder.tv_state.setTextColor(color_blue);

                    holder.tv_single_handle.setBackgroundResource(R.drawable.rectangle_blue_fill_hollow);
                    holder.tv_single_handle.setText("答案与解析");

                    break;
                case 6:
                    holder.tv_state.setBackgroundResource(R.drawable.rectangle_blue_hollow);
                    holder.tv_state.setTextColor(color_blue);

                    holder.tv_single_handle.setBackgroundResource(R.drawable.rectangle_blue_fill_hollow);
                    holder.tv_single_handle.setText("答案与解析");

                    break;
            }
        }catch (Exception e){}

    }

    /**
     * Finds each row view once when the holder is created, so bindData only sets values.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * 作业名称
         */
        TextView tv_name;
        /**
         * 作业状态
         */
        TextView tv_state;
        /**
         * 科目类型
         */
        TextView tv_subject;
        /**
         * 发布时间
         */
        TextView tv_time;
        /**
         * 操作按钮
         */
        TextView tv_single_handle;


        public MyViewHolder(View convertView) {
            super(convertView);
            tv_name = convertView.findViewById(R.id.tv_name);
            tv_state = convertView.findViewById(R.id.tv_state);
            tv_subject = convertView.findViewById(R.id.tv_subject);
            tv_time = convertView.findViewById(R.id.tv_time);
            tv_single_handle = convertView.findViewById(R.id.tv_single_handle);
        }
    }
}

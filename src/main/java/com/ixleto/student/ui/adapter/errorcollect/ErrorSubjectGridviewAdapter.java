/*
 * Grid adapter that draws each SubjectListBean as one text cell, with the subject name as text and
 * the bean's resource as its background.
 */
package com.ixleto.student.ui.adapter.errorcollect;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixleto.common.mvp.model.bean.SubjectListBean;
import com.ixleto.common.ui.adapter.BaseSxwAdapter;
import com.ixleto.student.R;

import java.util.List;

/**
 * The error book's subjects: each cell shows the subject's name on its picture.
 */
public class ErrorSubjectGridviewAdapter extends BaseSxwAdapter<SubjectListBean> {

    public ErrorSubjectGridviewAdapter(Context context, List<SubjectListBean> items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled cell and inflates only when none is given. Passing false with the
        // parent applies its layout params without attaching the cell twice.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_error_subject_grid, parent, false);
        }
        SubjectListBean bean = mItems.get(position);
        // Looked up on every call because no holder is kept; a layout without tv_subject_name
        // would throw NullPointerException here.
        TextView name = (TextView) convertView.findViewById(R.id.tv_subject_name);
        name.setText(bean.getSubjectName());
        name.setBackgroundResource(bean.getBgResId());
        return convertView;
    }
}

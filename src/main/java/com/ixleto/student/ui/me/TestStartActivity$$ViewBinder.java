/*
 * Connects the views of the activity's layout to TestStartActivity's fields and makes the submit
 * button call toNext. unbind later clears those same fields.
 */
package com.ixleto.student.ui.me;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixleto.student.R;

public class TestStartActivity$$ViewBinder<T extends TestStartActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView looks each id up under source. The string only names the field in the
        // error ButterKnife raises when the id is absent from the layout.
        view = finder.findRequiredView(source, R.id.sta_pb, "field 'mPb'");
        target.mPb = finder.castView(view, R.id.sta_pb, "field 'mPb'");
        // The ids cross over: mt_gr1 fills mlistV2, which the activity uses for multiple choice,
        // and mt_gr2 fills mlistV1, used for single choice.
        view = finder.findRequiredView(source, R.id.mt_gr1, "field 'mlistV2'");
        target.mlistV2 = finder.castView(view, R.id.mt_gr1, "field 'mlistV2'");
        view = finder.findRequiredView(source, R.id.mt_gr2, "field 'mlistV1'");
        target.mlistV1 = finder.castView(view, R.id.mt_gr2, "field 'mlistV1'");
        view = finder.findRequiredView(source, R.id.mt_bt, "field 'mBt' and method 'toNext'");
        target.mBt = finder.castView(view, R.id.mt_bt, "field 'mBt'");
        // DebouncingOnClickListener ignores a quick second tap, so a double tap on the button
        // reaches toNext once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toNext();
            }
        });
        view = finder.findRequiredView(source, R.id.mt_num, "field 'mSubject'");
        target.mSubject = finder.castView(view, R.id.mt_num, "field 'mSubject'");
        view = finder.findRequiredView(source, R.id.mt_prg_min, "field 'mTvMin'");
        target.mTvMin = finder.castView(view, R.id.mt_prg_min, "field 'mTvMin'");
        view = finder.findRequiredView(source, R.id.mt_prg_max, "field 'mTvMax'");
        target.mTvMax = finder.castView(view, R.id.mt_prg_max, "field 'mTvMax'");
    }

    @Override
    public void unbind(T target) {
        // Nulls the same seven fields that bind set, so the activity keeps no view references
        // after unbind.
        target.mPb = null;
        target.mlistV2 = null;
        target.mlistV1 = null;
        target.mBt = null;
        target.mSubject = null;
        target.mTvMin = null;
        target.mTvMax = null;
    }
}

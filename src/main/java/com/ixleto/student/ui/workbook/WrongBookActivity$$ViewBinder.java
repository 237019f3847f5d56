/*
 * Looks up WrongBookActivity's list view and its two spinners by id, and stores them in the
 * activity's fields when binding; unbind clears those fields.
 */
package com.ixleto.student.ui.workbook;

import android.view.View;

import butterknife.ButterKnife;

import com.ixleto.student.R;

public class WrongBookActivity$$ViewBinder<T extends com.ixleto.student.ui.workbook.WrongBookActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view = null;
        // findRequiredView fails with the quoted field description if the id is missing from the
        // view tree. castView then converts the view to the type of the field being assigned.
        view = finder.findRequiredView(source, R.id.lv_work_book_wrong,
                "field 'mListView'");
        target.mListView = finder.castView(view, R.id.lv_work_book_wrong, "field " +
                "'mListView'");
        view = finder.findRequiredView(source, R.id.csp_subject,
                "field 'subSpinner'");
        target.subSpinner = finder.castView(view, R.id.csp_subject, "field " +
                "'subSpinner'");
        view = finder.findRequiredView(source, R.id.csp_my_wrong,
                "field 'wrongSpinner'");
        target.wrongSpinner = finder.castView(view, R.id.csp_my_wrong, "field " +
                "'wrongSpinner'");

    }

    @Override
    public void unbind(T target) {
        // Setting the fields to null drops the activity's references to the bound views.
        target.mListView = null;
        target.subSpinner = null;
        target.wrongSpinner = null;
    }
}

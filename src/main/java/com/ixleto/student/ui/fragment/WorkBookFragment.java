/*
 * Empty support-library fragment whose layout, fragment_work_book, is bound through the
 * AndroidAnnotations EFragment annotation.
 */
package com.ixleto.student.ui.fragment;

import android.support.v4.app.Fragment;

import com.ixleto.student.R;

import org.androidannotations.annotations.EFragment;

@EFragment(R.layout.fragment_work_book)
public class WorkBookFragment extends Fragment {
}

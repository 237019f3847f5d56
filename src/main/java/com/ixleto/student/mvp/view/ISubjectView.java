/*
 * Marker view for subjects, adding nothing to BaseLoadDataView's contract.
 */
package com.ixleto.student.mvp.view;

import com.ixleto.common.mvp.base.BaseLoadDataView;

public interface ISubjectView extends BaseLoadDataView{
}

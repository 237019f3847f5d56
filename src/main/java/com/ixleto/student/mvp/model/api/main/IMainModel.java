/*
 * Marker model contract for the main screen; it adds no members to IModel.
 */
package com.ixleto.student.mvp.model.api.main;

import com.ixleto.common.mvp.base.IModel;

public interface IMainModel extends IModel {


}

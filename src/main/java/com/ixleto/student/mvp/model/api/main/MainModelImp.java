/*
 * Main-screen model that only forwards its injected preferences and API helpers to the BaseModel
 * constructor and adds no behaviour of its own.
 */
package com.ixleto.student.mvp.model.api.main;

import cn.belmeria.android.base.net.ApiHelper;
import cn.belmeria.android.base.prefer.PreferencesHelper;

import com.ixleto.common.mvp.base.BaseModel;

import javax.inject.Inject;

public class MainModelImp extends BaseModel implements IMainModel {

    @Inject
    public MainModelImp(PreferencesHelper preferencesHelper, ApiHelper apiHelper) {
        super(preferencesHelper, apiHelper);
    }

}

/*
 * Base for models: it holds the helpers passed in and a flag set by onDestroy that subclasses
 * check before delivering an answer. The one-argument constructor leaves preferencesHelper null.
 */
package com.ixleto.common.mvp.base;

import cn.belmeria.android.base.net.ApiHelper;
import cn.belmeria.android.base.prefer.PreferencesHelper;

/**
 * A model over the HTTP helper; once its screen is gone (isDestory) late answers are dropped.
 */
public class BaseModel implements IModel {

    protected PreferencesHelper preferencesHelper;
    protected ApiHelper apiHelper;
    protected boolean isDestory;

    public BaseModel(PreferencesHelper preferencesHelper, ApiHelper apiHelper) {
        this.preferencesHelper = preferencesHelper;
        this.apiHelper = apiHelper;
    }

    public BaseModel(ApiHelper apiHelper) {
        this.apiHelper = apiHelper;
    }

    @Override
    public void onDestroy() {
        // Only sets the flag: requests in flight keep running and their callbacks still arrive.
        isDestory = true;
    }
}

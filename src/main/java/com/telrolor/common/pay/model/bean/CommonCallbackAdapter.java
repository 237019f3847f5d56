/*
 * Gives empty onCancelled and onFinished, so a cancelled or finished request does nothing extra.
 * Subclasses must still write onSuccess and onError.
 */
package com.telrolor.common.pay.model.bean;

import org.xutils.common.Callback;

/**
 * An xUtils request callback whose users write only onSuccess and onError.
 */
public abstract class CommonCallbackAdapter<T> implements Callback.CommonCallback<T> {

    @Override
    public void onCancelled(CancelledException cex) {
    }

    @Override
    public void onFinished() {
    }
}

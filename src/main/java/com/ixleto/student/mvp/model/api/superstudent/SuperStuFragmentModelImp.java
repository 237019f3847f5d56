/*
 * Serves the fragment's three requests through the inherited apiHelper, each posting the caller's
 * RequestParams and handing the outcome to the UI callback only while the inherited isDestory flag
 * is unset. The three differ only in how they treat a successful body: readListData parses it into
 * an XbTopicInfoDataBean, praise ignores it, and jubao passes the raw text on. Failure codes and
 * messages are relayed unchanged in all three.
 */
package com.ixleto.student.mvp.model.api.superstudent;

import cn.belmeria.android.base.net.ApiHelper;
import cn.belmeria.android.base.prefer.PreferencesHelper;

import com.alibaba.fastjson.JSON;
import com.ixleto.common.mvp.base.BaseModel;
import com.ixleto.common.mvp.model.bean.superstudent.XbTopicInfoDataBean;

import javax.inject.Inject;

import org.xutils.http.RequestParams;

public class SuperStuFragmentModelImp extends BaseModel implements ISuperStuFragmentModel {

    @Inject
    public SuperStuFragmentModelImp(PreferencesHelper preferencesHelper, ApiHelper apiHelper) {
        super(preferencesHelper, apiHelper);
    }

    @Override
    public void readListData(RequestParams params, final DataCallbackToUi<XbTopicInfoDataBean> callbackToUi) {
        apiHelper.postData(params, false, new ApiHelper.ApiCallback() {
            @Override
            public void onRequestSuccess(String result) {
                if (!isDestory) {
                    // Malformed JSON throws out of this callback rather than calling onFail.
                    XbTopicInfoDataBean bean = JSON.parseObject(result, XbTopicInfoDataBean.class);
                    callbackToUi.onSuccess(bean);
                }
            }

            @Override
            public void onRequestFailed(int code, String message) {
                if (!isDestory) {
                    callbackToUi.onFail(code, message);
                }
            }

            @Override
            public void onRefreshTokenSuccess() {

            }
        });
    }

    @Override
    public void praise(RequestParams params, final DataCallbackToUi<Boolean> callbackToUi) {
        apiHelper.postData(params, false, new ApiHelper.ApiCallback() {
            @Override
            public void onRequestSuccess(String result) {
                if (!isDestory) {
                    // Any successful response, whatever its body, is reported as true; false is
                    // never sent, so failures arrive only through onFail.
                    callbackToUi.onSuccess(true);
                }
            }

            @Override
            public void onRequestFailed(int code, String message) {
                if (!isDestory) {
                    callbackToUi.onFail(code, message);
                }
            }

            @Override
            public void onRefreshTokenSuccess() {

            }
        });
    }

    @Override
    public void jubao(RequestParams params, final DataCallbackToUi<String> callbackToUi) {
        apiHelper.postData(params, false, new ApiHelper.ApiCallback() {
            @Override
            public void onRequestSuccess(String result) {
                if (!isDestory) {
                    // The raw response string is handed over unparsed, so the caller must
                    // interpret its format.
                    callbackToUi.onSuccess(result);
                }
            }

            @Override
            public void onRequestFailed(int code, String message) {
                if (!isDestory) {
                    callbackToUi.onFail(code, message);
                }
            }

            @Override
            public void onRefreshTokenSuccess() {

            }
        });
    }
}

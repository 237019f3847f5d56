/*
 * Serves the activity-level requests: readIsXbStudent and readSubjectList each post the given
 * RequestParams through the inherited apiHelper and turn the response text into beans with
 * fastjson, one as a single IsXbStuBean and the other as a list of XbSubjectListBean. Failures
 * pass the code and message through unchanged, and every result is dropped once the inherited
 * isDestory flag is set.
 */
package com.ixleto.student.mvp.model.api.superstudent;

import cn.belmeria.android.base.net.ApiHelper;
import cn.belmeria.android.base.prefer.PreferencesHelper;

import com.alibaba.fastjson.JSON;
import com.ixleto.common.mvp.base.BaseModel;
import com.ixleto.common.mvp.model.bean.superstudent.IsXbStuBean;
import com.ixleto.common.mvp.model.bean.superstudent.XbSubjectListBean;

import java.util.List;

import javax.inject.Inject;

import org.xutils.http.RequestParams;

public class SuperStuActModelImp extends BaseModel implements ISuperStuActModel {
    @Inject
    public SuperStuActModelImp(PreferencesHelper preferencesHelper, ApiHelper apiHelper) {
        super(preferencesHelper, apiHelper);
    }

    @Override
    public void readIsXbStudent(RequestParams params, final DataCallbackToUi<IsXbStuBean> callbackToUi) {
        apiHelper.postData(params, false, new ApiHelper.ApiCallback() {
            @Override
            public void onRequestSuccess(String result) {
                if(!isDestory){
                    // The body is read as one JSON object; a malformed body throws here instead of
                    // reaching onFail.
                    IsXbStuBean bean = JSON.parseObject(result,IsXbStuBean.class);
                    callbackToUi.onSuccess(bean);
                }
            }

            @Override
            public void onRequestFailed(int code, String message) {
                if(!isDestory){
                    callbackToUi.onFail(code,message);
                }
            }

            @Override
            public void onRefreshTokenSuccess() {

            }
        });
    }

    @Override
    public void readSubjectList(RequestParams params, final DataCallbackToUi<List<XbSubjectListBean>> callbackToUi) {
        apiHelper.postData(params, false, new ApiHelper.ApiCallback() {
            @Override
            public void onRequestSuccess(String result) {
                if(!isDestory){
                    // parseArray expects a top-level JSON array, for example [{...},{...}] gives a
                    // two-element list and [] an empty one; a body that is an object rather than
                    // an array throws here.
                    List<XbSubjectListBean> list = JSON.parseArray(result,XbSubjectListBean.class);
                    callbackToUi.onSuccess(list);
                }
            }

            @Override
            public void onRequestFailed(int code, String message) {
                if(!isDestory){
                    callbackToUi.onFail(code,message);
                }
            }

            @Override
            public void onRefreshTokenSuccess() {

            }
        });
    }
}

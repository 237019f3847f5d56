/*
 * Loads the subject list for the super-student screen. When an exam id is given, it first asks the
 * server for the student's status, hands that result to the view and uses it for the subject-list
 * request. Without an exam id, it reuses the status bean the view already holds. The loading state
 * is shown once at the start. Either request failing ends in showLoadFail, and an empty subject
 * list ends in the no-data state.
 */
package com.ixleto.student.mvp.presenter.superstudent;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.ixleto.common.mvp.base.BaseNewPresenter;
import com.ixleto.common.mvp.base.IModel;
import com.ixleto.common.mvp.model.bean.superstudent.IsXbStuBean;
import com.ixleto.common.mvp.model.bean.superstudent.XbSubjectListBean;
import com.ixleto.common.utils.AccountInfoUtil;
import com.ixleto.common.utils.IHttpUtils;
import com.ixleto.common.utils.JListKit;
import com.ixleto.student.mvp.model.api.superstudent.ISuperStuActModel;
import com.ixleto.student.mvp.view.superstudent.ISuperStuActView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.xutils.http.RequestParams;

public class SuperStuActPresenter extends BaseNewPresenter<ISuperStuActModel, ISuperStuActView> {

    @Inject
    public SuperStuActPresenter(ISuperStuActModel model, ISuperStuActView rootView) {
        super(model, rootView);
    }

    @Override
    public boolean useEventBus() {
        return false;
    }

    /**
     * The examId argument only decides whether the status request runs. The subject-list request
     * reads its exam id from the status bean.
     */
    public void readData(String examId) {
        mRootView.showLoading();
        if (TextUtils.isEmpty(examId)) {
            // A null or empty examId skips the status request and uses the view's stored bean.
            readSubjectListData(mRootView.getIsXbStuBean());
        } else {
            mModel.readIsXbStudent(getIsXbParms(examId), new IModel.DataCallbackToUi<IsXbStuBean>() {
                @Override
                public void onSuccess(IsXbStuBean objects) {
                    // The view processes the status result before the subject-list request starts.
                    mRootView.processIsXbStuData(objects);
                    readSubjectListData(objects);
                }

                @Override
                public void onFail(int code, String message) {
                    mRootView.showLoadFail(message);
                }

                @Override
                public void onRefreshTokenSuccess() {

                }
            });
        }

    }

    private RequestParams getIsXbParms(String examId) {
        // This request sends plain query parameters on RequestParams. The subject-list request
        // instead sends a JSON body through IHttpUtils.
        RequestParams params = new RequestParams(mModel.is_xb_student);
        params.addParameter("scoreExamId", examId);
        // The student id comes from the stored account info, and the class id comes from
        // AccountInfoUtil, both read through the view's context.
        params.addParameter("studentId", AccountInfoUtil.getAccountInfoBean(mRootView.getContext()).getUserSimpleDTO().getId());
        params.addParameter("classId", AccountInfoUtil.getClassId(mRootView.getContext()));
        return params;
    }

    private void readSubjectListData(IsXbStuBean object) {
        mModel.readSubjectList(getSubjectListParms(object), new IModel.DataCallbackToUi<List<XbSubjectListBean>>() {
            @Override
            public void onSuccess(List<XbSubjectListBean> objects) {
                // A null or empty list shows the no-data state and does not call
                // processSubjectData.
                if (JListKit.isEmpty(objects)) {
                    mRootView.showNoData("数据为空");
                } else {
                    mRootView.showLoadSuccess();
                    List<String> strList = new ArrayList<>();
                    for (XbSubjectListBean bean : objects) {
                        // Names are added in the same order as the beans, so strList.get(i) labels
                        // objects.get(i).
                        strList.add(bean.getName());
                    }
                    mRootView.processSubjectData(objects, strList);

                }
            }

            @Override
            public void onFail(int code, String message) {
                mRootView.showLoadFail(message);
            }

            @Override
            public void onRefreshTokenSuccess() {

            }
        });
    }

    private RequestParams getSubjectListParms(IsXbStuBean object) {
        JSONObject json = new JSONObject();
        json.put("artOrScience", AccountInfoUtil.getartOrScience(mRootView.getContext()));
        // scoreExamId is taken from the status bean's examId, so in the no-argument branch it is
        // the exam id of the view's stored bean.
        json.put("scoreExamId", object.getExamId());
        json.put("studentId", AccountInfoUtil.getAccountInfoBean(mRootView.getContext()).getUserSimpleDTO().getId());
        return new IHttpUtils().getParams(mModel.list_xbs_exam_course, json.toJSONString());
    }
}

/*
 * Loads the list of subjects for the student's class and hands it to the view, showing a loading
 * state first and then success, empty data or a failure message. The request URL is the class
 * lookup endpoint with the class id, read from stored account info through the view's context,
 * appended as a path segment.
 */
package com.ixleto.student.mvp.presenter.errorcollect;

import cn.belmeria.android.base.net.CommonApi;

import com.ixleto.common.mvp.base.BaseNewPresenter;
import com.ixleto.common.mvp.base.IModel;
import com.ixleto.common.mvp.model.bean.SubjectListBean;
import com.ixleto.common.utils.AccountInfoUtil;
import com.ixleto.common.utils.JListKit;
import com.ixleto.student.mvp.model.StuDataProvider;
import com.ixleto.student.mvp.model.api.errorcollect.ISubjectModel;
import com.ixleto.student.mvp.view.errorcollect.ISubjectView;

import java.util.List;

import javax.inject.Inject;

import org.xutils.http.RequestParams;

public class ErrorSubjectPresenter extends BaseNewPresenter<ISubjectModel, ISubjectView> {
    @Inject
    public ErrorSubjectPresenter(ISubjectModel model, ISubjectView rootView) {
        super(model, rootView);
    }

    public void readSubjectData() {
        mRootView.showLoading();
        mModel.readSubjectListData(getSubjectParms(), new IModel.DataCallbackToUi<List<SubjectListBean>>() {
            @Override
            public void onSuccess(List<SubjectListBean> objects) {
                if (JListKit.isEmpty(objects)) {
                    mRootView.showNoData("数据为空");
                } else {
                    mRootView.showLoadSuccess();
                    // The raw list is passed through StuDataProvider with the view's context
                    // before being shown; an empty list never reaches it.
                    mRootView.setSubjectData(StuDataProvider.getSubjectListBean(mRootView.getContext(), objects));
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

    private RequestParams getSubjectParms() {
        // No body or query parameters are added; the class id is the only input.
        return new RequestParams(CommonApi.find_by_class_id + "/" + AccountInfoUtil.getClassId(mRootView.getContext()));
    }

    @Override
    public boolean useEventBus() {
        return false;
    }
}

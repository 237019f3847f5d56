package com.ixleto.common.mvp.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import cn.belmeria.android.base.utils.NetworkUtils;

import com.ixleto.common.mvp.base.BaseNewPresenter;
import com.ixleto.common.mvp.base.IModel;
import com.ixleto.common.mvp.model.api.home.contact.IHomeModel;
import com.ixleto.common.mvp.model.bean.home.HomeBannerBean;
import com.ixleto.common.mvp.model.bean.home.ModuleListBean;
import com.ixleto.common.mvp.model.bean.home.NewPublishBean;
import com.ixleto.common.mvp.model.bean.home.RecommendTopicBean;
import com.ixleto.common.mvp.model.bean.superstudent.IsXbStuBean;
import com.ixleto.common.mvp.model.bean.volunteer.VolunteerInfoBean;
import com.ixleto.common.mvp.view.IHomeView;
import com.ixleto.common.utils.AccountInfoUtil;
import com.ixleto.common.utils.RoleUtils;
import com.ixleto.common.widget.customdialog.TFTestDialog;
import com.zenmevan.util.PrefUtils;

import java.util.List;

import javax.inject.Inject;

import org.xutils.http.RequestParams;

/**
 * The home tab: modules, banners, the newest exam and the first page of recommended topics load
 * one after another; a failure stops the chain (the first load then shows the status layout with
 * retry, a refresh a toast). The list grows a page at a time until the server sends a short page.
 */
public class HomePresenter extends BaseNewPresenter<IHomeModel, IHomeView> {

    public static final int PAGE_SIZE = 10;
    /** getRecommentList: the next page. */
    public static final int TYPE_LOAD_MORE = 3;
    /** getRecommentList: the first page again. */
    public static final int TYPE_REFRESH = 4;

    private int pageNumber = 1;

    @Inject
    public HomePresenter(IHomeModel model, IHomeView rootView) {
        super(model, rootView);
    }

    private Context context() {
        return mRootView.getContext();
    }

    private String studentId() {
        return AccountInfoUtil.getAccountInfoBean(context()).getUserSimpleDTO().getId();
    }

    public void readDataFrist() {
        mRootView.showLoading();
        readAll(true);
    }

    public void refreshData() {
        readAll(false);
    }

    private void readAll(final boolean first) {
        mRootView.setNetView(NetworkUtils.isNetworkConnected(context()));
        RequestParams params = new RequestParams(IHomeModel.list_module);
        params.addParameter("classId", AccountInfoUtil.getClassId(context()));
        mModel.readModuleList(params, new Callback<List<ModuleListBean>>(first) {
            @Override
            public void onSuccess(List<ModuleListBean> modules) {
                AccountInfoUtil.saveModuleList(context(), modules);
                mRootView.processModuleListData();
                readBanners(first);
            }
        });
    }

    private void readBanners(final boolean first) {
        RequestParams params = new RequestParams(IHomeModel.list_banner);
        params.addParameter("appType", RoleUtils.getRoleType());
        mModel.readBannerList(params, new Callback<List<HomeBannerBean>>(first) {
            @Override
            public void onSuccess(List<HomeBannerBean> banners) {
                mRootView.setBannerView(banners);
                readNewPublish(first);
            }
        });
    }

    private void readNewPublish(final boolean first) {
        RequestParams params = new RequestParams(IHomeModel.new_publish_exam);
        params.addParameter("studentId", studentId());
        params.addParameter("classId", AccountInfoUtil.getClassId(context()));
        mModel.readNewPublish(params, new Callback<NewPublishBean>(first) {
            @Override
            public void onSuccess(NewPublishBean bean) {
                mRootView.setNewPublishView(bean);
                readRecommend(TYPE_REFRESH, first);
            }
        });
    }

    public void getRecommentList(int type) {
        readRecommend(type, false);
    }

    private void readRecommend(final int type, final boolean first) {
        final int page = type == TYPE_LOAD_MORE ? pageNumber + 1 : 1;
        RequestParams params = new RequestParams(IHomeModel.list_recommend_topic);
        params.addParameter("appType", RoleUtils.getRoleType());
        params.addParameter("pageNumber", page);
        params.addParameter("pageSize", PAGE_SIZE);
        mModel.readRecommendList(params, new Callback<List<RecommendTopicBean>>(first) {
            @Override
            public void onSuccess(List<RecommendTopicBean> list) {
                pageNumber = page;
                if (page == 1) {
                    mRootView.clearRecyclerView();
                }
                mRootView.processRecommendList(list);
                mRootView.setRecyclerViewLoadmore(list.size() >= PAGE_SIZE);
                if (first) {
                    mRootView.showLoadSuccess();
                }
                mRootView.setRefresh();
            }
        });
    }

    public void uploadDeviceInfo() {
        RequestParams params = new RequestParams(IHomeModel.upload_device_info);
        params.addParameter("studentId", studentId());
        params.addParameter("clientId", AccountInfoUtil.getClientId(context()));
        params.addParameter("brand", Build.BRAND);
        params.addParameter("model", Build.MODEL);
        params.addParameter("osVersion", Build.VERSION.RELEASE);
        mModel.send(params, new Quiet());
    }

    /** Records that the banner was opened. */
    public void scan(HomeBannerBean bean) {
        RequestParams params = new RequestParams(IHomeModel.scan_banner);
        params.addParameter("id", bean.getId());
        mModel.send(params, new Quiet());
    }

    public void readIsXb() {
        RequestParams params = new RequestParams(IHomeModel.is_xb_student);
        params.addParameter("studentId", studentId());
        params.addParameter("classId", AccountInfoUtil.getClassId(context()));
        mModel.readIsXb(params, new Callback<IsXbStuBean>(false) {
            @Override
            public void onSuccess(IsXbStuBean bean) {
                mRootView.processIsXb(bean);
            }
        });
    }

    public void readVolunteerInfo() {
        RequestParams params = new RequestParams(IHomeModel.volunteer_info);
        params.addParameter("studentId", studentId());
        mModel.readVolunteerInfo(params, new Callback<VolunteerInfoBean>(false) {
            @Override
            public void onSuccess(VolunteerInfoBean bean) {
                mRootView.processVolunteerInfo(bean);
            }
        });
    }

    /**
     * The college-entrance test is offered once per user: the flag is cleared before the dialog
     * shows, whether or not the test is then started.
     */
    public void showTfDialog() {
        final Context context = context();
        String key = "SHOW_TF_DIALOG" + studentId();
        if (PrefUtils.getBoolean(context, key, true)) {
            PrefUtils.putBoolean(context, key, false);
            new TFTestDialog(context, new TFTestDialog.OnTestListener() {
                @Override
                public void startTest() {
                    Intent intent = new Intent().setClassName(context,
                            "com.telrolor.common.volunteer_reference.TFTestNoteActivity");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }).showDialog();
        }
    }

    /** Failures: the first load shows the status layout with retry, the rest a toast. */
    private abstract class Callback<T> implements IModel.DataCallbackToUi<T> {

        private final boolean first;

        Callback(boolean first) {
            this.first = first;
        }

        @Override
        public void onFail(int code, String message) {
            if (first) {
                mRootView.showLoadFail(message);
            } else {
                mRootView.showToast(message);
                mRootView.setRefresh();
            }
        }

        @Override
        public void onRefreshTokenSuccess() {
        }
    }

    private static class Quiet implements IModel.DataCallbackToUi<String> {

        @Override
        public void onSuccess(String objects) {
        }

        @Override
        public void onFail(int code, String message) {
        }

        @Override
        public void onRefreshTokenSuccess() {
        }
    }
}

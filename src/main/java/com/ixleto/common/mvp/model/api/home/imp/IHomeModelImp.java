/*
 * Implements the home calls over one shared path. Each read method wraps a small parser and hands
 * it to post. post sends the params through apiHelper and, when the answer arrives, parses the
 * body and passes it to the caller's callback. Success and failure are both dropped once the
 * inherited isDestory flag is set, so a screen that has gone gets no callbacks. Token-refresh
 * notices are not passed on.
 */
package com.ixleto.common.mvp.model.api.home.imp;

import cn.belmeria.android.base.net.ApiHelper;
import cn.belmeria.android.base.prefer.PreferencesHelper;

import com.alibaba.fastjson.JSON;
import com.ixleto.common.mvp.base.BaseModel;
import com.ixleto.common.mvp.model.api.home.contact.IHomeModel;
import com.ixleto.common.mvp.model.bean.home.HomeBannerBean;
import com.ixleto.common.mvp.model.bean.home.ModuleListBean;
import com.ixleto.common.mvp.model.bean.home.NewPublishBean;
import com.ixleto.common.mvp.model.bean.home.RecommendTopicBean;
import com.ixleto.common.mvp.model.bean.superstudent.IsXbStuBean;
import com.ixleto.common.mvp.model.bean.volunteer.VolunteerInfoBean;

import java.util.List;

import javax.inject.Inject;

import org.xutils.http.RequestParams;

/**
 * The home tab's calls; answers are parsed here and dropped once the tab is gone.
 */
public class IHomeModelImp extends BaseModel implements IHomeModel {

    /**
     * Dagger builds this through IHomeModelImp_Factory; both helpers go to the base model, and the
     * apiHelper that post uses is inherited from it.
     */
    @Inject
    public IHomeModelImp(PreferencesHelper preferencesHelper, ApiHelper apiHelper) {
        super(preferencesHelper, apiHelper);
    }

    /**
     * Turns the raw success body into the type the callback expects; each read method supplies its
     * own.
     */
    private interface Parser<T> {
        T parse(String result);
    }

    /**
     * Every read goes through here, so the destroy check and the routing of results to the
     * callback live in one place.
     */
    private <T> void post(RequestParams params, final Parser<T> parser, final DataCallbackToUi<T> callbackToUi) {
        apiHelper.postData(params, false, new ApiHelper.ApiCallback() {
            @Override
            public void onRequestSuccess(String result) {
                if (!isDestory) {
                    // Parsing runs inside the destroy check. A body the parser cannot read throws
                    // from here, because onFail is reached only through onRequestFailed.
                    callbackToUi.onSuccess(parser.parse(result));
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
    public void readBannerList(RequestParams params, DataCallbackToUi<List<HomeBannerBean>> callbackToUi) {
        post(params, new Parser<List<HomeBannerBean>>() {
            @Override
            public List<HomeBannerBean> parse(String result) {
                // Expects the body to be a bare JSON array of banners.
                return JSON.parseArray(result, HomeBannerBean.class);
            }
        }, callbackToUi);
    }

    @Override
    public void readModuleList(RequestParams params, DataCallbackToUi<List<ModuleListBean>> callbackToUi) {
        post(params, new Parser<List<ModuleListBean>>() {
            @Override
            public List<ModuleListBean> parse(String result) {
                return JSON.parseArray(result, ModuleListBean.class);
            }
        }, callbackToUi);
    }

    @Override
    public void readNewPublish(RequestParams params, DataCallbackToUi<NewPublishBean> callbackToUi) {
        post(params, new Parser<NewPublishBean>() {
            @Override
            public NewPublishBean parse(String result) {
                return JSON.parseObject(result, NewPublishBean.class);
            }
        }, callbackToUi);
    }

    @Override
    public void readRecommendList(RequestParams params, DataCallbackToUi<List<RecommendTopicBean>> callbackToUi) {
        post(params, new Parser<List<RecommendTopicBean>>() {
            @Override
            public List<RecommendTopicBean> parse(String result) {
                // The topics sit under dataList in a wrapper object; every other wrapper field is
                // dropped.
                return JSON.parseObject(result).getJSONArray("dataList").toJavaList(RecommendTopicBean.class);
            }
        }, callbackToUi);
    }

    @Override
    public void readIsXb(RequestParams params, DataCallbackToUi<IsXbStuBean> callbackToUi) {
        post(params, new Parser<IsXbStuBean>() {
            @Override
            public IsXbStuBean parse(String result) {
                return JSON.parseObject(result, IsXbStuBean.class);
            }
        }, callbackToUi);
    }

    @Override
    public void readVolunteerInfo(RequestParams params, DataCallbackToUi<VolunteerInfoBean> callbackToUi) {
        post(params, new Parser<VolunteerInfoBean>() {
            @Override
            public VolunteerInfoBean parse(String result) {
                return JSON.parseObject(result, VolunteerInfoBean.class);
            }
        }, callbackToUi);
    }

    @Override
    public void send(RequestParams params, DataCallbackToUi<String> callbackToUi) {
        post(params, new Parser<String>() {
            @Override
            public String parse(String result) {
                // The body is passed on unchanged, because these calls only need to report that
                // they succeeded.
                return result;
            }
        }, callbackToUi);
    }
}

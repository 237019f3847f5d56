/*
 * Contract for the home tab's server calls. Each address constant joins a server base from
 * ApiConstants with a path; banner, scan and topic paths use CMS_HDKT and the rest use SXT_HDKT.
 * Each read method takes prepared request params and reports a typed result, or a code and
 * message, through DataCallbackToUi.
 */
package com.ixleto.common.mvp.model.api.home.contact;

import cn.belmeria.android.base.net.ApiConstants;

import com.ixleto.common.mvp.base.IModel;
import com.ixleto.common.mvp.model.bean.home.HomeBannerBean;
import com.ixleto.common.mvp.model.bean.home.ModuleListBean;
import com.ixleto.common.mvp.model.bean.home.NewPublishBean;
import com.ixleto.common.mvp.model.bean.home.RecommendTopicBean;
import com.ixleto.common.mvp.model.bean.superstudent.IsXbStuBean;
import com.ixleto.common.mvp.model.bean.volunteer.VolunteerInfoBean;

import java.util.List;

import org.xutils.http.RequestParams;

public interface IHomeModel extends IModel {

    /**
     * Interface fields are implicitly public static final, so each full address is fixed once,
     * when the interface is first loaded.
     */
    String list_banner = ApiConstants.CMS_HDKT + "api/banner/list_banner";
    String scan_banner = ApiConstants.CMS_HDKT + "api/banner/scan_banner";
    String list_module = ApiConstants.SXT_HDKT + "api/module/list_module";
    String new_publish_exam = ApiConstants.SXT_HDKT + "api/exam/new_publish_exam";
    String list_recommend_topic = ApiConstants.CMS_HDKT + "api/topic/list_recommend_topic";
    String upload_device_info = ApiConstants.SXT_HDKT + "api/device/upload_device_info";
    String is_xb_student = ApiConstants.SXT_HDKT + "api/app_sxt_xbs/is_xb_student";
    String volunteer_info = ApiConstants.SXT_HDKT + "api/volunteer/volunteer_info";

    /**
     * No method chooses an address itself, so params must already point at the matching constant,
     * for example list_banner for this call.
     */
    void readBannerList(RequestParams params, DataCallbackToUi<List<HomeBannerBean>> callbackToUi);

    void readModuleList(RequestParams params, DataCallbackToUi<List<ModuleListBean>> callbackToUi);

    /**
     * Delivers a single object rather than a list.
     */
    void readNewPublish(RequestParams params, DataCallbackToUi<NewPublishBean> callbackToUi);

    /** One page of the recommended topics (the answer's dataList). */
    void readRecommendList(RequestParams params, DataCallbackToUi<List<RecommendTopicBean>> callbackToUi);

    void readIsXb(RequestParams params, DataCallbackToUi<IsXbStuBean> callbackToUi);

    /**
     * A single object, parsed straight from the answer body.
     */
    void readVolunteerInfo(RequestParams params, DataCallbackToUi<VolunteerInfoBean> callbackToUi);

    /** A call whose answer carries nothing to show (device info, banner scan). */
    void send(RequestParams params, DataCallbackToUi<String> callbackToUi);
}

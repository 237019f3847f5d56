/*
 * Callbacks HomePresenter drives on the home tab; the load states come from BaseLoadDataView.
 */
package com.ixleto.common.mvp.view;

import com.ixleto.common.mvp.base.BaseLoadDataView;
import com.ixleto.common.mvp.model.bean.home.HomeBannerBean;
import com.ixleto.common.mvp.model.bean.home.NewPublishBean;
import com.ixleto.common.mvp.model.bean.home.RecommendTopicBean;
import com.ixleto.common.mvp.model.bean.home.TeacherNewPublishBean;
import com.ixleto.common.mvp.model.bean.superstudent.IsXbStuBean;
import com.ixleto.common.mvp.model.bean.volunteer.VolunteerInfoBean;

import java.util.List;

/**
 * The home tab: banners, module tiles, the newest exam and the recommended topics.
 */
public interface IHomeView extends BaseLoadDataView {

    void setNetView(boolean isConnected);

    /**
     * Called only before page 1 of the recommend list is added.
     */
    void clearRecyclerView();

    void processRecommendList(List<RecommendTopicBean> list);

    /**
     * True when the last page came back full, with at least PAGE_SIZE items.
     */
    void setRecyclerViewLoadmore(boolean isLoadmore);

    /**
     * Called after each recommend page and after failures outside the first load, to end
     * refreshing.
     */
    void setRefresh();

    void setBannerView(List<HomeBannerBean> bannerList);

    void setTeacherNewPuhblishView(TeacherNewPublishBean teacherNewPublishBean);

    void setNewPublishView(NewPublishBean newPublishBean);

    void setRecommendListView(List<RecommendTopicBean> recommendList);

    void processIsXb(IsXbStuBean xbStuBean);

    /**
     * Takes no list; the presenter saves the modules through AccountInfoUtil just before calling
     * it.
     */
    void processModuleListData();

    void processVolunteerInfo(VolunteerInfoBean volunteerInfoBean);
}

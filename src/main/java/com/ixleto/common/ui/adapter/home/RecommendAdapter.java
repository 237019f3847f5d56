/*
 * Binds recommended topic beans to rows of a RecyclerView. Each row is filled with the item's
 * title, stamp label, share, comment and praise counts, author avatar and name, tag name and cover
 * image. The base adapter supplies the item list, inflater and context, and the injected
 * ImageLoader draws both images. Tapping a row logs an analytics event chosen by the current role.
 * When the item has an id, the tap then opens the banner activity with a topic detail URL built
 * from that id.
 */
package com.ixleto.common.ui.adapter.home;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.belmeria.android.base.imageloader.ImageLoader;
import cn.belmeria.android.base.net.ApiConstants;
import cn.belmeria.android.base.utils.TokenPreUtil;

import com.ixleto.common.R;
import com.ixleto.common.mvp.model.bean.home.RecommendTopicBean;
import com.ixleto.common.ui.activity.BannerActivity_;
import com.ixleto.common.ui.adapter.BaseRecyclerAdapter;
import com.ixleto.common.utils.ActTo;
import com.ixleto.common.utils.RoleUtils;
import com.ixleto.common.widget.CircleImage;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class RecommendAdapter extends BaseRecyclerAdapter<RecommendTopicBean>{
    /**
     * Used for both the avatar and the cover, so it must be set before any row is bound.
     */
    ImageLoader imageLoader;
    public RecommendAdapter(Context context, List<RecommendTopicBean> datas, View.OnClickListener listener, ImageLoader imageLoader) {
        super(context, datas);
        this.imageLoader = imageLoader;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is not consulted.
        return new RecommendHolder(mInflater.inflate(R.layout.item_home_today_recomment_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates RecommendHolder instances.
        bindData((RecommendHolder) holder,position);
    }

    private void bindData(RecommendHolder holder, final int position) {
        holder.recommend_tv.setText(mItems.get(position).getTitle());
        // An empty or null stamp name hides the label with GONE, so it takes no space in the row.
        if(TextUtils.isEmpty(mItems.get(position).getStampName())){
            holder.stamp_tag.setVisibility(View.GONE);
        }else{
            holder.stamp_tag.setVisibility(View.VISIBLE);
            holder.stamp_tag.setText(mItems.get(position).getStampName());
        }
        // Each nested DTO is checked on its own. When one is absent, its views are left untouched,
        // so a recycled row keeps the values set for its previous item.
        if(mItems.get(position)!=null&&mItems.get(position).getOperationDTO()!=null){
            holder.share_num.setText(mItems.get(position).getOperationDTO().getShareNumber());
            holder.comment_num.setText(mItems.get(position).getOperationDTO().getCommentNumber());
            holder.praise_num.setText(mItems.get(position).getOperationDTO().getPraiseNumber());
        }
        if(mItems.get(position)!=null&&mItems.get(position).getUserInfoDTO()!=null){
            // The stored portrait path is turned into a full URL through TokenPreUtil.getOssUrl,
            // with default_icon as the placeholder image.
            imageLoader.displayImage(TokenPreUtil.getOssUrl(mContext, mItems.get(position).getUserInfoDTO().getHeadPortrait()), R.mipmap.default_icon, holder.user_icon);
            holder.user_name.setText(mItems.get(position).getUserInfoDTO().getUserName());
        }
        if(mItems.get(position)!=null&&mItems.get(position).getModuleSampleDTO()!=null){
            holder.recommend_tag.setText(mItems.get(position).getModuleSampleDTO().getName());
        }
        // The cover is passed as-is, without the URL conversion used for the avatar, with
        // pic_default as the placeholder.
        imageLoader.displayImage(mItems.get(position).getCover(),R.mipmap.pic_default,holder.recommend_icon);
        // A fresh listener is set on every bind and replaces the previous item's listener. It
        // reads mItems at the captured position when the row is clicked.
        holder.new_recomment_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // role type 3: parent, 1: student, otherwise teacher
                if(RoleUtils.getRoleType() == 3){
                    MobclickAgent.onEvent(mContext,"parent_item_recomment");
                }else if(RoleUtils.getRoleType() == 1){
                    MobclickAgent.onEvent(mContext,"student_item_recomment");
                }else{
                    MobclickAgent.onEvent(mContext,"teacher_item_recomment");
                }
                // Without an id no screen opens, but the analytics event above has already been
                // sent.
                if(!TextUtils.isEmpty(mItems.get(position).getId())){
                    Bundle bundle = new Bundle();
                    // For example, an id of "42" gives the extra "banner_url" the value
                    // TOPIC_DETAIL_RUL followed by "42".
                    bundle.putString("banner_url", ApiConstants.TOPIC_DETAIL_RUL+mItems.get(position).getId());
                    ActTo.toAct(mContext, BannerActivity_.class,bundle);
                }
            }
        });
    }


    /**
     * Caches the row's views once at creation, so binding does not repeat findViewById.
     */
    class RecommendHolder extends RecyclerView.ViewHolder{
        TextView recommend_tv;
        ImageView recommend_icon;
        TextView recommend_tag;
        TextView stamp_tag;
        TextView share_num;
        TextView comment_num;
        TextView praise_num;
        CircleImage user_icon;
        TextView user_name;
        RelativeLayout new_recomment_layout;


        public RecommendHolder(View view) {
            super(view);
            // Each id must exist in the row layout with the cast type, or the cast fails here or
            // the later set calls fail.
            new_recomment_layout = (RelativeLayout) view.findViewById(R.id.new_recomment_layout);
            share_num = (TextView) view.findViewById(R.id.recommend_share_num);
            comment_num= (TextView) view.findViewById(R.id.recommend_comment_num);
            recommend_tag = (TextView) view.findViewById(R.id.recomment_tag);
            stamp_tag = (TextView) view.findViewById(R.id.stamp_tag);
            recommend_tv = (TextView) view.findViewById(R.id.today_recomment_tv);
            user_icon = (CircleImage) view.findViewById(R.id.user_icon);
            user_name = (TextView) view.findViewById(R.id.user_name);
            recommend_icon = (ImageView) view.findViewById(R.id.today_recomment_icon);
            praise_num = (TextView) view.findViewById(R.id.praise_num);
        }
    }
}

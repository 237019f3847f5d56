/*
 * Binds the super-student post list and keeps it in step with the screen's actions.
 * onBindViewHolder fills a Holder from the post at its position and wires the media area to play
 * the clip. It hands the like, share and report areas to the shared listener, with the post as
 * each area's tag. The refresh methods find the list's own copy of a post by id and change its
 * fields. Nothing is redrawn here, so the caller redraws to show the new counts.
 */
package com.ixleto.common.ui.adapter.superstudent;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.belmeria.android.base.imageloader.ImageLoader;
import cn.belmeria.android.base.utils.TokenPreUtil;

import com.ixleto.common.mvp.model.bean.superstudent.XbTopicListBean;
import com.ixleto.common.ui.adapter.BaseRecyclerAdapter;
import com.ixleto.common.utils.MediaPlayerManager;
import com.ixleto.common.utils.TimeUtil;
import com.ixleto.common.widget.CircleImage;
import com.ixleto.student.R;

import java.util.List;

import tv.danmaku.ijk.media.player.widget.GiraffePlayerActivity;

/**
 * The super students' posts: who, when, the clip (a tap plays the sound or opens the video), the
 * like and share counts; like, share and report go to the screen's listener with the post as the
 * view's tag. In "my" mode (setMyXb) there is no report.
 */
public class SuperStudentListAdapter extends BaseRecyclerAdapter<XbTopicListBean> {

    private final ImageLoader imageLoader;
    private final View.OnClickListener listener;
    /**
     * When true, the report area is hidden on every row bound afterwards.
     */
    private boolean myXb;

    public SuperStudentListAdapter(Context context, List<XbTopicListBean> items, ImageLoader imageLoader,
                                   View.OnClickListener listener) {
        super(context, items);
        this.imageLoader = imageLoader;
        this.listener = listener;
    }

    public void setMyXb(boolean myXb) {
        this.myXb = myXb;
    }

    /** Likes or unlikes the post (the one in the list with its id). */
    public void refreshPraise(XbTopicListBean bean) {
        // Looks the post up by id because the given bean may be a different object from the one in
        // the list; an id not in the list changes nothing.
        XbTopicListBean item = find(bean.getId());
        if (item != null) {
            // The count moves by the old flag before the flag flips. 5 likes with isPraise false
            // become 6 and true; a second call brings them back to 5 and false.
            item.setPraiseNumber(item.getPraiseNumber() + (item.isIsPraise() ? -1 : 1));
            item.setIsPraise(!item.isIsPraise());
        }
    }

    public void refreshShare(XbTopicListBean bean) {
        XbTopicListBean item = find(bean.getId());
        if (item != null) {
            // Each call adds one share; this code never lowers the count.
            item.setShareNumber(item.getShareNumber() + 1);
        }
    }

    public void refreshReport(String id) {
        XbTopicListBean item = find(id);
        if (item != null) {
            // Only marks the post; its row reads 已举报 after its next bind.
            item.setIsReport(true);
        }
    }

    /**
     * Linear search from the top; the first post with an equal id wins.
     */
    private XbTopicListBean find(String id) {
        for (XbTopicListBean item : mItems) {
            if (item.getId().equals(id)) {
                return item;
            }
        }
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(mInflater.inflate(R.layout.item_super_student_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Holder holder = (Holder) viewHolder;
        final XbTopicListBean item = mItems.get(position);
        // The stored path goes through TokenPreUtil.getOssUrl before loading, and default_icon is
        // the placeholder for the picture.
        imageLoader.displayImage(TokenPreUtil.getOssUrl(mContext, item.getHeadPortrait()), R.mipmap.default_icon, holder.icon);
        holder.name.setText(item.getStudentName());
        holder.time.setText(item.getCreateTime());
        // Scaled by 1000 in long arithmetic before formatting, so a large playTime cannot overflow
        // int.
        holder.length.setText(TimeUtil.getFormatedTime(item.getPlayTime() * 1000L));
        final String url = TokenPreUtil.getOssUrl(mContext, item.getUrl());
        // File type 3 is a video with a cover image; any other type is shown and played as sound.
        if (item.getFileType() == 3) {
            holder.cover.setVisibility(View.VISIBLE);
            imageLoader.displayImage(TokenPreUtil.getOssUrl(mContext, item.getCover()), R.mipmap.pic_default, holder.cover);
            holder.kind.setText("视频");
        } else {
            // Set both ways because a reused holder may still show the previous post's cover.
            holder.cover.setVisibility(View.GONE);
            holder.kind.setText("语音");
        }
        holder.media.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getFileType() == 3) {
                    // Releases the shared sound player before the video screen opens.
                    MediaPlayerManager.getInstance().release();
                    GiraffePlayerActivity.configPlayer(mContext).setTitle("").play(url);
                } else {
                    // Sound plays in place through the shared MediaPlayerManager instead of
                    // opening a screen.
                    MediaPlayerManager.getInstance().play(url);
                }
            }
        });
        holder.agreeNum.setText(String.valueOf(item.getPraiseNumber()));
        holder.agreeNum.setSelected(item.isIsPraise());
        holder.shareNum.setText(String.valueOf(item.getShareNumber()));
        // Tags are set on every bind because a reused holder would otherwise hand the listener the
        // post it showed before.
        holder.agree.setTag(item);
        holder.share.setTag(item);
        holder.report.setTag(item);
        holder.agree.setOnClickListener(listener);
        holder.share.setOnClickListener(listener);
        holder.report.setOnClickListener(listener);
        // Applied on every bind, so changing myXb affects only rows bound after the change.
        holder.report.setVisibility(myXb ? View.GONE : View.VISIBLE);
        holder.reportText.setText(item.isIsReport() ? "已举报" : "举报");
    }

    static class Holder extends RecyclerView.ViewHolder {

        final CircleImage icon;
        final TextView name;
        final TextView time;
        final View media;
        final ImageView cover;
        final TextView kind;
        final TextView length;
        final View agree;
        final TextView agreeNum;
        final View share;
        final TextView shareNum;
        final View report;
        final TextView reportText;

        Holder(View view) {
            super(view);
            icon = (CircleImage) view.findViewById(R.id.iv_user_icon);
            name = (TextView) view.findViewById(R.id.tv_user_name);
            time = (TextView) view.findViewById(R.id.tv_time);
            media = view.findViewById(R.id.rl_media);
            cover = (ImageView) view.findViewById(R.id.iv_cover);
            kind = (TextView) view.findViewById(R.id.tv_kind);
            length = (TextView) view.findViewById(R.id.tv_play_time);
            agree = view.findViewById(R.id.ll_agree);
            agreeNum = (TextView) view.findViewById(R.id.tv_agree_num);
            share = view.findViewById(R.id.ll_share);
            shareNum = (TextView) view.findViewById(R.id.tv_share_num);
            report = view.findViewById(R.id.ll_report);
            reportText = (TextView) view.findViewById(R.id.tv_report);
        }
    }
}

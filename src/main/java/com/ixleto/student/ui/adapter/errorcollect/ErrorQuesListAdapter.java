/*
 * RecyclerView adapter for the student's wrong-question list, with three row layouts chosen from a
 * question's view resources. No resources gives an HTML question stem, a first resource with a
 * picture URL gives an image, and anything else gives a file attachment. Binding fills the shared
 * fields from BaseViewHolder and casts the holder to the matching subclass for the content. It
 * also wires buttons that open the analysis page, the redo screen, an image viewer or a file
 * viewer through ActTo. The redo button's two colors are looked up once in the constructor and
 * reused on every bind.
 */
package com.ixleto.student.ui.adapter.errorcollect;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.belmeria.android.base.imageloader.ImageLoader;
import cn.belmeria.android.base.net.ApiConstants;
import cn.belmeria.android.base.utils.TokenPreUtil;

import com.ixleto.common.ui.activity.BannerActivity_;
import com.ixleto.common.ui.adapter.BaseRecyclerAdapter;
import com.ixleto.common.utils.ActTo;
import com.ixleto.common.utils.ColorUtils;
import com.ixleto.common.utils.FileUtils;
import com.ixleto.common.utils.HtmlUtils;
import com.ixleto.common.utils.JListKit;
import com.ixleto.common.utils.QuestionTypeUtils;
import com.ixleto.common.utils.StringUtils;
import com.ixleto.common.utils.ToastUtils;
import com.ixleto.student.R;
import com.ixleto.student.mvp.model.bean.ErrorQuesBean;
import com.ixleto.student.ui.activity.errorcollect.ErrorRedoActivity_;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class ErrorQuesListAdapter extends BaseRecyclerAdapter<ErrorQuesBean> {
    ImageLoader mImageLoader;
    View.OnClickListener clickListener;

    /**
     * Gray and theme colors for the redo label, looked up once here instead of on each bind.
     */
    int color_a9a9a9, color_blue;

    public ErrorQuesListAdapter(Context ctx, List<ErrorQuesBean> mItems, ImageLoader imageLoader,View.OnClickListener clickListener) {
        super(ctx, mItems);
        this.mImageLoader = imageLoader;
        this.clickListener = clickListener;
        color_a9a9a9 = ColorUtils.getColorFromValueXml(ctx, R.color.color_a9a9a9);
        color_blue = ColorUtils.getColorFromValueXml(ctx, R.color.theme_color);
    }

    @Override
    public int getItemViewType(int position) {
        int type;
        // Type 1 is a text stem (no resources), 2 a picture and 3 a file; only the first
        // resource's URL decides between 2 and 3.
        if (JListKit.isEmpty(mItems.get(position).getViewResources())) {//题干
            type = 1;
        } else {
            if (StringUtils.isPicUrl(mItems.get(position).getViewResources().get(0).getResourceUrl())) {//图片
                type = 2;
            } else {//文件
                type = 3;
            }
        }
        return type;
    }

    class HtmlViewHolder extends BaseViewHolder {
        TextView tv_content;

        public HtmlViewHolder(View convertView) {
            super(convertView);
            tv_content = (TextView) convertView.findViewById(R.id.tv_content);
        }

    }

    class PicViewHolder extends BaseViewHolder {
        ImageView iv_wrong;

        public PicViewHolder(View convertView) {
            super(convertView);
            iv_wrong = (ImageView) convertView.findViewById(R.id.iv_wrong);
        }

    }

    class FileViewHolder extends BaseViewHolder {
        RelativeLayout rl_file;
        TextView tv_file_name, tv_file_size;

        public FileViewHolder(View convertView) {
            super(convertView);
            rl_file = (RelativeLayout) convertView.findViewById(R.id.rl_file);
            tv_file_name = (TextView) convertView.findViewById(R.id.tv_file_name);
            tv_file_size = (TextView) convertView.findViewById(R.id.tv_file_size);
        }

    }

    class BaseViewHolder extends RecyclerView.ViewHolder {
        TextView tv_quesnum,tv_knowledge_point,tv_ratio,tv_refrom,tv_analysis_num;
        ImageView im_refrom;
        LinearLayout linearLayout_check,linearLayout_reform;

        public BaseViewHolder(View convertView) {
            super(convertView);
            tv_quesnum = (TextView) convertView.findViewById(R.id.tv_quesnum);
            tv_knowledge_point = (TextView) convertView.findViewById(R.id.tv_knowledge_point);
            tv_ratio = (TextView) convertView.findViewById(R.id.tv_ratio);
            im_refrom = (ImageView) convertView.findViewById(R.id.im_refrom);
            tv_refrom = (TextView) convertView.findViewById(R.id.tv_refrom);
            linearLayout_reform = (LinearLayout) convertView.findViewById(R.id.linearLayout_reform);
            tv_analysis_num = (TextView) convertView.findViewById(R.id.tv_analysis_num);
            linearLayout_check = (LinearLayout) convertView.findViewById(R.id.linearLayout_check);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Any type other than 1 or 2 gets the file layout, which covers type 3 from
        // getItemViewType.
        if (viewType == 2) {
            viewHolder = new PicViewHolder(mInflater.inflate(R.layout.item_work_book_wrong_list_pic, parent, false));
        } else if (viewType == 1) {
            viewHolder = new HtmlViewHolder(mInflater.inflate(R.layout.item_work_book_wrong_list_html, parent, false));
        } else {
            viewHolder = new FileViewHolder(mInflater.inflate(R.layout.item_work_book_wrong_list_file, parent, false));
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder built in onCreateViewHolder extends BaseViewHolder, so this cast holds for
        // all rows.
        bindData((BaseViewHolder) holder, position);
    }

    private void bindData(BaseViewHolder vh, int position) {
        ErrorQuesBean bean = mItems.get(position);
        bindCustomData(vh, bean);
    }

    private void bindCustomData(BaseViewHolder vh, final ErrorQuesBean bean) {
        vh.tv_quesnum.setVisibility(View.VISIBLE);
        // Repeats the getItemViewType test so that each cast meets the holder built for the same
        // row; changing one test without the other would cast to the wrong holder class.
        if (!JListKit.isEmpty(bean.getViewResources())) {
            if (StringUtils.isPicUrl(bean.getViewResources().get(0).getResourceUrl())) {//图片
                bindPicData((PicViewHolder) vh, bean);
                // The first argument to getShowQuesNo is the same 1, 2 or 3 used as the row type.
                vh.tv_quesnum.setText(QuestionTypeUtils.getShowQuesNo(2, bean.getQuestionNo(), bean.getQuestionType()));
            } else {//文件
                vh.tv_quesnum.setText(QuestionTypeUtils.getShowQuesNo(3, bean.getQuestionNo(), bean.getQuestionType()));
                bindFileData((FileViewHolder) vh, bean);
            }
        } else {//文本
            vh.tv_quesnum.setText(QuestionTypeUtils.getShowQuesNo(1, bean.getQuestionNo(), bean.getQuestionType()));
            HtmlUtils.loadHtml(((HtmlViewHolder)vh).tv_content, bean.getQuestionTrunk());
        }

        vh.tv_knowledge_point.setText(QuestionTypeUtils.getShowPointListName(mContext, bean.getPointNames()));
        vh.tv_ratio.setText(QuestionTypeUtils.getRadioShowStr(bean.getRadio()));

        setHandleData(vh,bean);
    }


    private void setHandleData(BaseViewHolder vh, final ErrorQuesBean bean){
        // Question types 1 and 2 are the only ones that can be redone; they get the blue icon and
        // theme color, and all others get the gray pair. Holders are reused, so both branches must
        // set both values.
        if(bean.getQuestionType() == 1 || bean.getQuestionType() == 2){//可重做
            vh.im_refrom.setBackgroundResource(R.mipmap.ic_work_book_wrong_reform);
            vh.tv_refrom.setTextColor(color_blue);
        }else{
            vh.im_refrom.setBackgroundResource(R.mipmap.ic_work_book_wrong_refrom_gray);
            vh.tv_refrom.setTextColor(color_a9a9a9);
        }

        vh.linearLayout_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(mContext, "student_button_see_analysis");
                Bundle bundle = new Bundle();
                // The analysis page address is the shared analysis URL followed by the question
                // id.
                bundle.putString("banner_url", ApiConstants.ANALYSIS_URL + bean.getQuestionId());
                ActTo.toAct(mContext, BannerActivity_.class, bundle);
            }
        });
        // The bean is read back from the tag at click time and the type 1 or 2 check is repeated
        // there, so tapping a gray redo button does nothing.
        vh.linearLayout_reform.setTag(bean);
        vh.linearLayout_reform.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(mContext, "student_button_rework");
                ErrorQuesBean taggedBean = (ErrorQuesBean) view.getTag();
                if(taggedBean.getQuestionType() == 1 || taggedBean.getQuestionType() == 2) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bean", taggedBean);
                    ActTo.toAct(mContext, ErrorRedoActivity_.class, bundle);
                }
            }
        });
    }


    /**
     * pic
     **/
    private void bindPicData(PicViewHolder vh, ErrorQuesBean bean) {
        // The first resource's URL goes through TokenPreUtil.getOssUrl before loading, with
        // icon_default_photo passed as the default image.
        mImageLoader.displayImage(TokenPreUtil.getOssUrl(mContext,bean.getViewResources().get(0).getResourceUrl()), R.drawable.icon_default_photo, vh.iv_wrong);
        vh.iv_wrong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the multi-image viewer with the string stored under R.id.tag_img on the
                // tapped image view.
                ActTo.toMultiImageActivity(mContext, (String) view.getTag(R.id.tag_img));
            }
        });
    }

    /**
     * file
     **/
    private void bindFileData(FileViewHolder vh, final ErrorQuesBean bean) {
        // An empty resource name falls back to the label 附件. The size line is hidden when the size
        // is 0, but its text is still formatted.
        vh.tv_file_name.setText(TextUtils.isEmpty(bean.getViewResources().get(0).getResourceName()) ? "附件" : bean.getViewResources().get(0).getResourceName());
        vh.tv_file_size.setVisibility(bean.getViewResources().get(0).getResourceSize() == 0 ? View.GONE : View.VISIBLE);
        vh.tv_file_size.setText(FileUtils.formatFileSize(bean.getViewResources().get(0).getResourceSize()));
        vh.rl_file.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checked again at click time: with no resources or an empty URL it shows a
                // data-error toast instead of opening anything. Otherwise BannerActivity_ receives
                // the URL with isFile set to true.
                if (!JListKit.isEmpty(bean.getViewResources()) && !TextUtils.isEmpty(bean.getViewResources().get(0).getResourceUrl())) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isFile", true);
                    bundle.putString("banner_url", bean.getViewResources().get(0).getResourceUrl());
                    ActTo.toAct(mContext, BannerActivity_.class, bundle);
                } else {
                    ToastUtils.showToast(mContext, "数据错误");
                }
            }
        });
    }


}

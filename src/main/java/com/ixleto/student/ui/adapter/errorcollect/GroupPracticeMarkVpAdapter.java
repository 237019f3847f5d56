/*
 * Builds one swipeable page for each marked wrong-question bean. Each page shows the question, the
 * student's chosen answer, the standard answer and a right-or-wrong icon. All page views are
 * inflated and bound once, in the constructor, and kept in mListViews at the same index as the
 * bean list, so the pager methods only attach and detach those ready views. Each page uses one of
 * three layouts, picked from the bean's view resources, and all of them share the header fields
 * filled by bindData. Finish flags reported through onFinish are stored on the beans and counted
 * by getNoFinishNum.
 */
package com.ixleto.student.ui.adapter.errorcollect;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.belmeria.android.base.imageloader.ImageLoader;
import cn.belmeria.android.base.net.ApiConstants;
import cn.belmeria.android.base.utils.TokenPreUtil;

import com.ixleto.common.ui.activity.BannerActivity_;
import com.ixleto.common.utils.ActTo;
import com.ixleto.common.utils.FileUtils;
import com.ixleto.common.utils.HtmlUtils;
import com.ixleto.common.utils.JListKit;
import com.ixleto.common.utils.QuestionTypeUtils;
import com.ixleto.common.utils.StringUtils;
import com.ixleto.common.utils.ToastUtils;
import com.ixleto.student.R;
import com.ixleto.student.mvp.model.bean.ErrorQuesBean;
import com.ixleto.student.mvp.model.bean.ViewResourcesBean;

import java.util.ArrayList;
import java.util.List;

public class GroupPracticeMarkVpAdapter extends PagerAdapter implements
		ChoiceAnswerGridAapter.OnExerciseFinishListener {
	private LayoutInflater inflater;
	/**
	 * Prebuilt page views, where entry i belongs to list.get(i). Its size fixes getCount, so beans
	 * added to list after construction get no page.
	 */
	private List<View> mListViews = new ArrayList<View>();
	Context mContext;
	List<ErrorQuesBean> list;
	ImageLoader mImageLoader;

	public GroupPracticeMarkVpAdapter(Context context,
			List<ErrorQuesBean> list, ImageLoader mImageLoader) {
		mContext = context;
		this.list = list;
		this.mImageLoader = mImageLoader;
		inflater = LayoutInflater.from(context);
		// Must run after inflater is assigned, because it inflates every page right away.
		initView(list);
	}

	private void initView(List<ErrorQuesBean> list) {
		for (int i = 0; i < list.size(); i++) {
			ErrorQuesBean bean = list.get(i);
			View itemView = null;
			// A bean with view resources gets a picture page when its first resource URL passes
			// isPicUrl, and a file page otherwise. A bean without resources gets an HTML page of
			// its question trunk. Only the first resource decides the layout.
			if (!JListKit.isEmpty(bean.getViewResources())) {
				String url = bean.getViewResources().get(0).getResourceUrl();
				if (StringUtils.isPicUrl(url)) {
					// Inflated with no parent; the pager attaches it later in instantiateItem.
					itemView = inflater.inflate(
							R.layout.view_group_practice_mark_pic, null);
					PicViewHolder holder = new PicViewHolder(itemView);
					bindPicData(holder, bean, i);
				} else {
					itemView = inflater.inflate(
							R.layout.view_group_practice_mark_file, null);
					FileViewHolder holder = new FileViewHolder(itemView);
					bindFileData(holder, bean, i);
				}
			} else {
				itemView = inflater.inflate(
						R.layout.view_group_practice_mark_html, null);
				HtmlViewHolder holder = new HtmlViewHolder(itemView);
				bindHtmlData(holder, bean, i);
			}
			
			
			mListViews.add(itemView);
		}
	}

	/**
	 * Counts the beans whose finish flag is false; an empty list gives 0.
	 */
	public int getNoFinishNum() {
		int num = 0;
		for (ErrorQuesBean errorQuesBean : list) {
			if (!errorQuesBean.isFinish()) {
				num++;
			}
		}
		return num;
	}

	/**
	 * Returns the same list the adapter was built with, so finish flags written by onFinish are
	 * visible through it.
	 */
	public List<ErrorQuesBean> getList() {
		return list;
	}

	private void bindPicData(PicViewHolder holder, final ErrorQuesBean bean,
			int position) {
		bindData(holder, bean, position);
		// The first argument to getShowQuesNo depends on the layout: 2 for picture pages, 1 for
		// HTML pages and 3 for file pages.
		holder.tv_quesnum.setText(QuestionTypeUtils.getShowQuesNo(2,
				bean.getQuestionNo(), bean.getQuestionType()));
			// Only the first resource is shown, loaded from the URL that TokenPreUtil.getOssUrl
			// builds, with icon_default_photo passed as the drawable argument.
			mImageLoader.displayImage(
					TokenPreUtil.getOssUrl(mContext, bean.getViewResources()
							.get(0).getResourceUrl()),
					R.drawable.icon_default_photo, holder.iv_wrong);
			holder.iv_wrong.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Opens the image viewer with the string stored under R.id.tag_img on the
					// clicked view, not with the bean's resource URL.
					ActTo.toMultiImageActivity(mContext,
							(String) v.getTag(R.id.tag_img));
				}
			});
	}

	private void bindHtmlData(HtmlViewHolder holder, final ErrorQuesBean bean,
			int position) {
		bindData(holder, bean, position);
		holder.tv_quesnum.setText(QuestionTypeUtils.getShowQuesNo(1,
				bean.getQuestionNo(), bean.getQuestionType()));
		HtmlUtils.loadHtml(holder.tv_content, bean.getQuestionTrunk());

	}

	private void bindFileData(FileViewHolder holder, final ErrorQuesBean bean,
			int position) {
		bindData(holder, bean, position);
		holder.tv_quesnum.setText(QuestionTypeUtils.getShowQuesNo(3,
				bean.getQuestionNo(), bean.getQuestionType()));
		// Shows the label 附件 when the first resource has an empty name.
		holder.tv_file_name.setText(TextUtils.isEmpty(bean.getViewResources()
				.get(0).getResourceName()) ? "附件" : bean.getViewResources()
				.get(0).getResourceName());
		// Hides the size line when the size is 0; the formatted size text is still set either way.
		holder.tv_file_size
				.setVisibility(bean.getViewResources().get(0).getResourceSize() == 0 ? View.GONE
						: View.VISIBLE);
		holder.tv_file_size.setText(FileUtils.formatFileSize(bean
				.getViewResources().get(0).getResourceSize()));
		holder.rl_file.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Checks the resource list and the first URL again at click time. If either is
				// empty, it shows a 数据错误 toast instead of opening BannerActivity_ with isFile set
				// and the URL under banner_url.
				if (!JListKit.isEmpty(bean.getViewResources())
						&& !TextUtils.isEmpty(bean.getViewResources().get(0)
								.getResourceUrl())) {
					Bundle bundle = new Bundle();
					bundle.putBoolean("isFile", true);
					bundle.putString("banner_url", bean.getViewResources()
							.get(0).getResourceUrl());
					ActTo.toAct(mContext, BannerActivity_.class, bundle);
				} else {
					ToastUtils.showToast(mContext, "数据错误");
				}
			}
		});

	}

	/**
	 * Fills the fields that all three layouts share.
	 */
	private void bindData(BaseViewHolder holder, final ErrorQuesBean bean,
			int position) {
		holder.tv_from.setText(bean.getActivityName());
		holder.tv_knowledge_point.setText(QuestionTypeUtils
				.getShowPointListName(mContext, bean.getPointNames()));
		holder.tv_ratio.setText(QuestionTypeUtils.getRadioShowStr(bean
				.getRadio()));
		// The choice string built from the choice list is shown as the student's answer and is
		// also compared with the standard answer below. A mark result of 1 selects the right icon;
		// any other result selects the error icon.
		holder.tv_myanswer
				.setText("我的答案："
						+ QuestionTypeUtils.getChoiceSelectStr(bean
								.getChoiceList()));
		holder.tv_standeredanswer.setText("标准答案：" + bean.getStandardAnswer());

		if (QuestionTypeUtils.getMarkResult(
				QuestionTypeUtils.getChoiceSelectStr(bean.getChoiceList()), bean.getStandardAnswer()) == 1) {
			holder.iv_state.setBackgroundResource(R.mipmap.ic_analysis_right_red);
		} else {
			holder.iv_state.setBackgroundResource(R.mipmap.icon_mark_error);

		}
		holder.bt_check.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				// The analysis page URL is ApiConstants.ANALYSIS_URL with the question id
				// appended.
				bundle.putString("banner_url", ApiConstants.ANALYSIS_URL
						+ bean.getQuestionId());
				ActTo.toAct(mContext, BannerActivity_.class, bundle);
			}
		});
	}

	/**
	 * Extends RecyclerView.ViewHolder only to hold view lookups; no RecyclerView uses it here.
	 * itemView is the view passed to super, so the lookups on view and on itemView search the same
	 * tree.
	 */
	class BaseViewHolder extends RecyclerView.ViewHolder {

		TextView tv_quesnum;
		TextView tv_knowledge_point;
		TextView tv_ratio;
		TextView tv_from;
		TextView tv_myanswer;
		TextView tv_standeredanswer;
		ImageView iv_state;
		Button bt_check;

		public BaseViewHolder(View view) {
			super(view);
			tv_quesnum = (TextView) view.findViewById(R.id.tv_quesnum);
			tv_knowledge_point = (TextView) view
					.findViewById(R.id.tv_knowledge_point);
			tv_ratio = (TextView) view.findViewById(R.id.tv_ratio);
			tv_from = (TextView) itemView.findViewById(R.id.tv_from);
			tv_myanswer = (TextView) view.findViewById(R.id.tv_myanswer);
			iv_state = (ImageView) view.findViewById(R.id.iv_state);
			tv_standeredanswer = (TextView) itemView
					.findViewById(R.id.tv_standeredanswer);
			bt_check = (Button) itemView.findViewById(R.id.bt_check);
		}

	}

	class HtmlViewHolder extends BaseViewHolder {
		TextView tv_content;

		public HtmlViewHolder(View view) {
			super(view);
			tv_content = (TextView) view.findViewById(R.id.tv_content);

		}
	}

	class FileViewHolder extends BaseViewHolder {
		RelativeLayout rl_file;
		TextView tv_file_name;
		TextView tv_file_size;

		public FileViewHolder(View view) {
			super(view);
			rl_file = (RelativeLayout) view.findViewById(R.id.rl_file);
			tv_file_name = (TextView) view.findViewById(R.id.tv_file_name);
			tv_file_size = (TextView) view.findViewById(R.id.tv_file_size);
		}
	}

	class PicViewHolder extends BaseViewHolder {
		ImageView iv_wrong;

		public PicViewHolder(View view) {
			super(view);
			iv_wrong = (ImageView) view.findViewById(R.id.iv_wrong);
		}

	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removes the cached view by position rather than by the object argument. The view stays
		// in mListViews, so it can be attached again later.
		container.removeView(mListViews.get(position));
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Adds the cached view at child index 0 and returns the view itself as the page key, which
		// isViewFromObject compares by identity.
		container.addView(mListViews.get(position), 0);
		return mListViews.get(position);
	}

	@Override
	public int getCount() {
		return mListViews.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void onFinish(int position, boolean isFinish) {
		// Stores the flag on the bean at position, which getNoFinishNum then counts.
		list.get(position).setFinish(isFinish);
	}

}

/*
 * Shows the student's grade comments as a pull-to-refresh list, ten per page, and lets the student
 * thank a teacher or open a comment's detail. initViews sends the first page request, wires the
 * pull handlers and attaches GradeCommentAdapter to messageList. loadMessages posts the paged
 * request, and its callback merges the rows into that same list and closes the pull indicator,
 * with startPage tracking which page was last asked for. In each row, the thank button calls
 * praiseComment and updates the item at once, while the reply area passes the item's fields to
 * GradeCommentDetailActivity.
 */
package com.ixleto.student.ui.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenmevan.base.AppContext;
import com.zenmevan.base.BaseListAdapter;
import com.zenmevan.utils.ImageUtils;
import com.zenmevan.utils.PrefsUtils;
import com.zenmevan.widgets.pull_refresh.PullToRefreshBase;
import com.zenmevan.widgets.pull_refresh.PullToRefreshBase.OnRefreshListener;
import com.zenmevan.widgets.pull_refresh.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixleto.student.R;
import com.ixleto.student.api.ApiUrls;
import com.ixleto.student.base.BaseActivity;
import com.ixleto.student.entity.BaseResponse;
import com.ixleto.student.entity.response.MessageList;
import com.ixleto.student.entity.response.MessageListResponse;
import com.ixleto.student.http.JsonHttpResponseHandler4Activity;
import com.ixleto.student.widgets.image.SYNCCircleImageView;

import org.apache.http.Header;

import java.util.ArrayList;
import java.util.List;

/**@ClassName GradeCommentListActivity
   * 描述：消息列表页面  */
   
public class GradeCommentListActivity extends BaseActivity{
	/**
	 * Filled by ButterKnife.bind in createView through the matching ViewBinder. It is null before
	 * that call and after the binder's unbind.
	 */
	@Bind(R.id.lv_grade_comment)
	PullToRefreshListView mListView;
	GradeCommentAdapter adapter;
	/**
	 * The one list shared by the adapter and the loadMessages callback. The callback clears or
	 * extends it in place and then calls notifyDataSetChanged, so it must stay the same object the
	 * adapter was given.
	 */
	List<MessageList> messageList;
	/**
	 * startPage is the page last asked for and firstPage is 1. onSuccess clears the list only
	 * while they are equal. Example: the first load fills the empty list with page 1. A pull-down
	 * sets startPage to 1 and replaces the rows. A pull-up from 1 asks for page 2.
	 */
	int startPage=1,firstPage=1;
	boolean loading;
	/**
	 * Read in initData from preferences under account_id, with an empty string when the key is
	 * absent. Both loadMessages and praiseComment send it as userid.
	 */
	private String accountId;
	private View rootView;
	
	@Override
	protected View createView() {
		rootView = getLayoutInflater().inflate(
				R.layout.activity_grade_comment_list, null);
        ButterKnife.bind(this,rootView);
        ImageUtils.initDisplaySetting(this);
        return rootView;
	}
	@Override
	protected void initViews() {
		super.initViews();
		setTitleText("成绩点评");
		// Created before the first request is sent, since onSuccess clears and fills this list and
		// the adapter below is built on it.
		messageList = new ArrayList<>();
		// Every page asks for 10 rows.
		loadMessages(firstPage,10);//向服务器请求10条消息
		mListView.getRefreshableView().setDivider( null );
		//设置上下拉刷新可用
		mListView.setPullLoadEnabled(true);
		mListView.setPullRefreshEnabled(true);
		mListView.setHasMoreData(true);
		mListView.setOnRefreshListener(new OnRefreshListener<ListView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// 获取最新数据
				startPage = firstPage;
				//获取刷新数据
				loadMessages(firstPage,10);
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// 获取更多数据
				++startPage;
				//获取更多数据
				loadMessages(startPage,10);
				
			
				
			}
		});
		// The adapter is given messageList, the list that onSuccess later fills before calling
		// notifyDataSetChanged.
		adapter = new GradeCommentAdapter(messageList, this);
		mListView.getRefreshableView().setAdapter(adapter);
	}
	
	@Override
	protected void initData() {
		super.initData();
		accountId = PrefsUtils.getString(AppContext.getAppContext(), "account_id", "");
	}
	
/**
 * @Description（获取消息列表资源）
 * @参数：	@param pageNumber
 * @参数：	@param pageSize
 * @返回值：void
 */
	final void loadMessages(int pageNumber, int pageSize) {
		// Builds a POST to MESSAGE_LIST with the account id, category 1 and the paging fields.
		// pageNumber counts from 1, matching firstPage.
		RequestParams params = new RequestParams();
		params.put("userid", accountId);
		params.put("category", "1");
		params.put("pageNumber", pageNumber);
		params.put("pageSize", pageSize);
		postRequest(ApiUrls.MESSAGE_LIST, params, new JsonHttpResponseHandler4Activity<MessageListResponse>(MessageListResponse.class, this) {

			@Override
			protected void onSuccess(int statusCode, Header[] headers,
					MessageListResponse response) {
				// A page with no rows changes nothing: the list stays, even on a pull-down, and
				// startPage keeps the value the pull handler gave it.
				if (response.getRows().size()>0) {
					//刷新第一页时清空旧数据
					if (startPage==firstPage) {
						messageList.clear();
					}
					messageList.addAll(response.getRows());
					adapter.notifyDataSetChanged();
	
				}
				// Each indicator is closed only while it is running, so one callback serves the
				// first load, a pull-down and a pull-up alike.
				if (mListView.isPullLoading()) {
					mListView.onPullUpRefreshComplete();
				}
				if (mListView.isPullRefreshing()) {
					mListView.onPullDownRefreshComplete();
				}
				
			}

			// Failed loads show nothing. The indicator is closed, and a failed pull-up's page is
			// asked for again by the next one.
			@Override
			protected void onError(int statusCode, Header[] headers,
					BaseResponse response, String msg, Throwable error) {
				if (mListView.isPullLoading()) {
					--startPage;
					mListView.onPullUpRefreshComplete();
				}
				if (mListView.isPullRefreshing()) {
					mListView.onPullDownRefreshComplete();
				}
			}
		});
}
	/**
	 * @Description每条点评的感谢按钮的请求
	 * @参数：	@param commentId
	 * @返回值：void
	 */
	final void praiseComment(String commentId) {
		// Posts the comment id and the account id to THANK_COMMENT. The row has already raised its
		// shown count, and a successful reply does nothing more. On error a toast shows the
		// server's msg when a response body was parsed, or a plain failure text when response is
		// null.
		RequestParams params = new RequestParams();
		params.put("commentid", commentId);
		params.put("userid", accountId);
		postRequest(ApiUrls.THANK_COMMENT, params, new JsonHttpResponseHandler4Activity<BaseResponse>(BaseResponse.class, this) {

			@Override
			protected void onSuccess(int statusCode, Header[] headers,
					BaseResponse response) {
				
				
			}

			@Override
			protected void onError(int statusCode, Header[] headers,
					BaseResponse response, String msg, Throwable error) {
				if (null != response) {
					showToast("操作失败:" + response.getMsg());
				} else {
					showToast("操作失败");
				}

			}


		});
	}
	/**
	 * Row adapter over messageList, with getItem supplied by BaseListAdapter.
	 */
	class GradeCommentAdapter extends BaseListAdapter<MessageList> {

		protected GradeCommentAdapter(List<MessageList> list, Context context) {
			super(list, context);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Final so the click listeners created below keep this row's item.
			final MessageList comment = getItem(position);
			

			// A row is inflated only when no recycled view is passed in. Because of that, every
			// field, image and listener below is set on each call, overwriting what the previous
			// item left in a reused row.
			if (convertView == null) {

				convertView = getLayoutInflater().inflate(
						R.layout.item_grade_comment_list, parent, false);
			}
			SYNCCircleImageView imageViewPortrait = findView(convertView,
					R.id.im_portrait);
			TextView textViewTeacherName = findView(convertView,
					R.id.tv_comment_teacher);
			TextView textViewSubjectName = findView(convertView,
					R.id.tv_comment_course);
			TextView textViewCommentTime = findView(convertView, R.id.tv_comment_time);
			TextView textViesExamTime = findView(convertView, R.id.tv_comment_exam);
			TextView textViewContent = findView(convertView, R.id.tv_content);
			TextView textViewReplyCount= findView(convertView, R.id.tv_replycount);
			// Final because the thank listener rewrites this label in place, and the reply
			// listener reads the count back from it.
			final TextView textViewUpCount= findView(convertView, R.id.tv_goodcount);
			LinearLayout linearLayout_thank = findView(convertView, R.id.linearLayout_thank);
			LinearLayout linearLayout_reply=findView(convertView, R.id.linearLayout_reply);

			// An empty portrait path falls back to the default head image. Setting that image
			// explicitly keeps a recycled row from showing another teacher's picture.
			if (!TextUtils.isEmpty(comment.getPortraitPath())) {
				ImageLoader
						.getInstance()
						.displayImage(
								ImageUtils.getImageUrl(comment
										.getPortraitPath()),
								imageViewPortrait,
								ImageUtils.getDisplayOptions());
			} else {
				imageViewPortrait.setImageResource(R.mipmap.ic_my_head);
			}
			
			textViewTeacherName.setText(comment.getTeachername());
			textViewSubjectName.setText(comment.getSubjectname());
			textViewCommentTime.setText(comment.getCreatedtime());
			textViesExamTime.setText(comment.getExamname());
			textViewContent.setText(comment.getContent());
			textViewReplyCount.setText("回复("+comment.getReplyCount()+")");
			textViewUpCount.setText("感谢("+comment.getGoodcount()+")");
			// Both branches set a listener, so a recycled row never keeps the previous item's
			// handler. An up value of "0" marks a comment that has not been thanked yet.
			if (comment.getUp().equals("0")) {
				//未感谢
				linearLayout_thank.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// The row keeps this listener until it is redrawn, so a second tap finds
						// the item already thanked.
						if (!comment.getUp().equals("0")) {
							showToast("您已经感谢过该老师");
							return;
						}
						//感谢该老师一次
						praiseComment(comment.getCommentid());
						// The count and the up flag change at once, before the server replies. The
						// label is set directly, without redrawing the list.
						int count=comment.getGoodcount();
						comment.setGoodcount(count+1);
						comment.setUp("1");
						//更新感谢数
						textViewUpCount.setText("感谢("+comment.getGoodcount()+")");
					}
				});
			}else {
				//已感谢
				linearLayout_thank.setOnClickListener(new OnClickListener()
				{

					@Override
					public void onClick(View v) {
						showToast("您已经感谢过该老师");
					}
				});
			}
			linearLayout_reply.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Copies the item's fields into the extras for GradeCommentDetailActivity. The
					// counts go as strings, and up carries the thanked flag.
					Intent intent=new Intent(GradeCommentListActivity.this,GradeCommentDetailActivity.class);
					Bundle bundle=new Bundle();
					bundle.putCharSequence("teacherName", comment.getTeachername());
					bundle.putCharSequence("subjectName", comment.getSubjectname());
					bundle.putCharSequence("content", comment.getContent());
					bundle.putCharSequence("commentid", comment.getCommentid());
					// The thank count is read back from the label. For example, "感谢(5)" split on
					// either parenthesis gives "感谢" and "5", because split drops the trailing
					// empty piece, so element 1 parses to 5.
					int count = Integer.parseInt(textViewUpCount.getText().toString().split("[(]|[)]")[1]);
					bundle.putString("goodcount", String.valueOf(count));
					bundle.putString("portrait", comment.getPortraitPath());
					bundle.putString("createdTime", comment.getCreatedtime());
					bundle.putString("examName", comment.getExamname());
					bundle.putString("replycount", String.valueOf(comment.getReplyCount()));
					bundle.putString("up", comment.getUp());
					intent.putExtras(bundle);
					startActivity(intent);
				}
			});
			return convertView;
		}

		
	}
}

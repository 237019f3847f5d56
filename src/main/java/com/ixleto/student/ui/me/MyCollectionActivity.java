/*
 * Shows the student's collected questions ten per page, with pull-down refresh and pull-up paging.
 * Tapping a row opens the question in AssignmentQuestionActivity, and a long-press deletes the
 * collection through a confirm dialog. initViews stops all audio playback, builds the reusable
 * delete dialog, sends the first loadCollections request and wires the listeners. The request's
 * callback merges the results into collectionList and closes the pull indicator, with startPage
 * paging as on the other list screens. CollectionAdapter picks an image or text row from each
 * question's category and writes choice questions out together with their options.
 */
package com.ixleto.student.ui.me;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenmevan.base.BaseListAdapter;
import com.zenmevan.utils.DateUtils;
import com.zenmevan.utils.ImageUtils;
import com.zenmevan.widgets.pull_refresh.PullToRefreshBase;
import com.zenmevan.widgets.pull_refresh.PullToRefreshBase.OnRefreshListener;
import com.zenmevan.widgets.pull_refresh.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixleto.student.R;
import com.ixleto.student.api.ApiUrls;
import com.ixleto.student.base.BaseActivity;
import com.ixleto.student.entity.BaseResponse;
import com.ixleto.student.entity.response.Collection;
import com.ixleto.student.entity.response.CollectionsResponse;
import com.ixleto.student.http.JsonHttpResponseHandler4Activity;

import org.apache.http.Header;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**@ClassName MyCollectionActivity
   * 描述：学生个人中心收藏页面  */
   
public class MyCollectionActivity extends BaseActivity{
	private View rootView;
	/**
	 * Fetched with findViewById in initViews rather than bound by ButterKnife.
	 */
	PullToRefreshListView mListView;
	List<Collection> collectionList;
	CollectionAdapter adapter;
	
	/**
	 * Paging as elsewhere: the list is replaced only while startPage equals firstPage (1), the
	 * first load's page.
	 */
	int startPage=1,firstPage=1;
	private View dialogView;
	/**
	 * A single dialog, reused for every long-press. deleteView is its delete button, and its click
	 * listener is replaced on each long-press.
	 */
	Dialog deleteDialog;
	TextView deleteView;//删除textview
	private static final String CATEGORY_FIRST = "1";
	private static final String CATEGORY_SECOND = "2";
	private static final String CATEGORY_THIRD = "3";

	/**
	 * Matched against the question's parsed category: 0 selects the image row, and any other value
	 * selects the text row.
	 */
	private static final Integer CATEGORY_TYPE_IMAGE = 0;
	private static final Integer CATEGORY_TYPE_TEXT = 1;

	// 列表类型
	public static final int VIEW_TYPE_IMAGE = 0; // 题目为图片
	public static final int VIEW_TYPE_TEXT = 1; // 题目为文本
	public static final int VIEW_TYPE_EMPTY = 2;// 空布局
	@Override
	protected View createView() {
		rootView=getLayoutInflater().inflate(R.layout.activity_my_collection, null);
		ButterKnife.bind(this,rootView);
		return rootView;
	}
	@Override
	protected void initViews() {
		super.initViews();
		//全局关闭音频收藏播放
		com.player.mp3player.Mp3Player.stopAll();
		setTitleText("我的收藏");
		deleteDialog= new Dialog(this, R.style.loading_dialog);
		dialogView = LayoutInflater.from(this).inflate(
				R.layout.dialog_delete, null);
		deleteDialog.setContentView(dialogView);
		deleteView = (TextView)dialogView.findViewById(R.id.collection_delete);
		
		mListView= (PullToRefreshListView)findViewById(R.id.swipelist);
		collectionList= new ArrayList<>();
		loadCollections(firstPage, 10);
		//对收藏的数据按收藏时间进行排序
		Collections.sort(collectionList,new Comparator<Collection>() {

			@Override
			public int compare(Collection lhs, Collection rhs) {
				return rhs.getCollect_time().compareTo(lhs.getCollect_time());
			}
			
		});
		mListView.getRefreshableView().setDivider(null);
		//设置上下拉刷新可用
		mListView.setPullLoadEnabled(true);
		mListView.setPullRefreshEnabled(true);
		mListView.setHasMoreData(true);
		mListView.setOnRefreshListener(new OnRefreshListener<ListView>() {
			
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				++startPage;
				loadCollections(startPage, 10);
				//获取更多数据
			}
			
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				startPage = firstPage;
				loadCollections(firstPage, 10);
			}
		});
		adapter= new CollectionAdapter(collectionList, this);
	    mListView.getRefreshableView().setAdapter(adapter);
	    //实现长按删除功能
	    mListView.getRefreshableView().setOnItemLongClickListener(new OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
				// The listener captures this row's position, so the delete button removes the
				// collection long-pressed last. Returning true stops the long-press from also
				// counting as a tap.
				if (deleteDialog!=null) {
					deleteView.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							deleteCollection(collectionList.get(position).getId());
						}
						
					});
					deleteDialog.show();
				}
				return true;
			}
		});
	    
	    //点击问题列表的item条目跳转到解析界面
	    mListView.getRefreshableView().setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Passes the collected question's id and exam id, and sets isCollection to true.
				Intent intent= new Intent(MyCollectionActivity.this, AssignmentQuestionActivity.class);
				intent.putExtra("question_id", collectionList.get(position).getQuestion().getId());
				intent.putExtra("exam_id", collectionList.get(position).getQuestion().getExam_id());
				intent.putExtra("isCollection", true);
				startActivity(intent);
				
			}
		});
	}
	@Override
	protected void initData() {
		super.initData();
		//收藏列表的题目能否有图片
		ImageUtils.initDisplaySetting(this);
	}
	
/**
 * @Description（请求收藏题目资源）
 * @参数：	@param page
 * @参数：	@param rows
 * @返回值：void
 */
	final void loadCollections(int page, int rows){
		// A GET to COLLECTION_LIST that carries only the paging fields.
		RequestParams params= new RequestParams();
		params.put("pageNumber", page);
		params.put("pageSize", rows);
		getRequest(ApiUrls.COLLECTION_LIST, params, new JsonHttpResponseHandler4Activity<CollectionsResponse>(CollectionsResponse.class, this){

			@Override
			protected void onSuccess(int statusCode, Header[] headers,
					CollectionsResponse response) {
				// This response carries its rows under getResults. An empty page leaves
				// collectionList and startPage unchanged, page 1 replaces the rows, and later
				// pages append to them.
				if (response.getResults().size()>0) {
					//刷新第一页时清空旧数据
					if (startPage==firstPage) {
						collectionList.clear();
					}
					collectionList.addAll(response.getResults());
					adapter.notifyDataSetChanged();
	
				}
				if (mListView.isPullLoading()) {
					mListView.onPullUpRefreshComplete();
				}
				if (mListView.isPullRefreshing()) {
					mListView.onPullDownRefreshComplete();
				}
				
			}

			@Override
			protected void onError(int statusCode, Header[] headers,
					BaseResponse errorResponse, String msg, Throwable error) {
				// The indicator is closed, and a failed pull-up's page is asked for again by the
				// next one.
				showError(null, msg);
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
	 * @Description（删除这一条数据）
	 * @参数：	@param collection_id
	 * @返回值：void
	 */
		final void deleteCollection(String collection_id){
			// Sends collection_id as a GET to DELETE_COLLECTION. On success the dialog closes and
			// the server's msg is shown.
			RequestParams params = new RequestParams();
			params.put("collection_id", collection_id);
			getRequest(ApiUrls.DELETE_COLLECTION, params, new JsonHttpResponseHandler4Activity<BaseResponse>(BaseResponse.class, this) {

				@Override
				protected void onSuccess(int statusCode, Header[] headers, BaseResponse response) {
					deleteDialog.dismiss();
					showMessage(response.getMsg());
				}

				@Override
				protected void onError(int statusCode, Header[] headers, BaseResponse errorResponse, String msg, Throwable error) {
					
				}
			});
		}
	/**
	 * A raw BaseListAdapter that reads collectionList directly, the same list passed to its
	 * constructor. Item ids are positions.
	 */
	class CollectionAdapter extends BaseListAdapter {
		protected CollectionAdapter(List<Collection> list, Context context) {
			super(list, context);
		}
		@Override
		public Object getItem(int position) {
			return getCollectionAt(position);
		}
		@Override
		public int getCount() {
			return collectionList.size();
		}
		public Collection getCollectionAt(int posintion){
			return collectionList.get(posintion);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public int getViewTypeCount() {
			return 2;
		}

		@Override
		public int getItemViewType(int position) {
			// Defaults to the text type, so only category 0 gives the image row. For example, "0"
			// gives the image row, while "1" and "3" give the text row. parseInt throws if the
			// question's category is not a decimal integer.
			int type = VIEW_TYPE_TEXT;
			Collection collection = getCollectionAt(position);
			if (Integer.parseInt(collection.getQuestion().getCatagory()) == CATEGORY_TYPE_IMAGE) {
				type = VIEW_TYPE_IMAGE;
			} else if (Integer.parseInt(collection.getQuestion().getCatagory()) == CATEGORY_TYPE_TEXT) {
				type = VIEW_TYPE_TEXT;
			}
			return type;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			int type = getItemViewType(position);

			Collection item = getCollectionAt(position);

			// A recycled view already has the layout for its type, so only a missing one is
			// inflated.
			if (convertView == null) {
				if (type == VIEW_TYPE_IMAGE) {
					convertView = View
							.inflate(MyCollectionActivity.this
									.getApplicationContext(),
									R.layout.item_my_collection1, null);

				} else if (type == VIEW_TYPE_TEXT) {
					convertView = View
							.inflate(MyCollectionActivity.this
									.getApplicationContext(),
									R.layout.item_my_collection2, null);
				} else {
					convertView = View
							.inflate(MyCollectionActivity.this
									.getApplicationContext(),
									R.layout.item_my_collection2, null);

				}
			}
			if (type == VIEW_TYPE_IMAGE) {
				TextView timeTextView = findView(convertView,
						R.id.tv_my_collection_time);
				ImageView questiontImageView = findView(convertView,
						R.id.im_my_collection);

				// collect_time must be a decimal number string. It is parsed to a long and then
				// formatted by DateUtils.
				timeTextView.setText(DateUtils.formatDate(Long
						.parseLong(item.getCollect_time())));

				//控制是否显示图片
				if(ImageUtils.isShowImage()){
					// The image URL comes from the question's assignment resource, and the image
					// is loaded only when isShowImage is true.
					ImageLoader.getInstance()
					.displayImage(
							ImageUtils.getImageUrl(item
									.getQuestion().getAssignmentResource()
									.getUrl()), questiontImageView,
							ImageUtils.getDisplayOptions());
				}

			} else if (type == VIEW_TYPE_TEXT) {
				TextView timeTextView = findView(convertView,
						R.id.tv_my_collection_time);
				TextView questiontext = findView(convertView, R.id.tv_my_collection);
				timeTextView.setText(DateUtils.formatDate(Long.parseLong(item
						.getCollect_time())));
				// The option list is checked first, so a null or empty list shows 题干为空 whatever
				// the question type. Type "1" is the choice question.
				if (item.getQuestion().getQuestionOptionses() != null) {
					if (item.getQuestion().getQuestionOptionses().size() > 0) {
						if (item.getQuestion().getType().equals("1")) {
							// 选择题
							questiontext.setText(Html.fromHtml(item
									.getQuestion().getTrunkName()));
							int optionsCount = item.getQuestion()
									.getQuestionOptionses().size();
							// Each option is appended as "answerOption: content" followed by a
							// newline. Every pass turns the text back into a plain String, so any
							// styling from Html.fromHtml is lost. For example, trunk "Q" with
							// options (A, x) and (B, y) gives "QA: x\nB: y\n".
							for (int i = 0; i < optionsCount; i++) {

								String questionoption = item
										.getQuestion()
										.getQuestionOptionses().get(i)
										.getAnswerOption()
										+ ": "
										+ item.getQuestion()
												.getQuestionOptionses()
												.get(i).getContent();

								questiontext.setText(questiontext.getText()
										.toString()
										+ Html.fromHtml(questionoption)
										+ "\n");
							}
						} else {
							// 问答题(直接取题干)
							questiontext.setText(Html.fromHtml(item
									.getQuestion().getTrunkName()) + "\n");
						}
					} else {
						questiontext.setText("题干为空");
					}
				} else {
					questiontext.setText("题干为空");
				}
			} else {
				TextView timeTextView = findView(convertView,
						R.id.tv_my_collection_time);
				TextView questiontext = findView(convertView, R.id.tv_my_collection);
				timeTextView.setText(DateUtils.formatDate(Long.parseLong(item
						.getCollect_time())));
				questiontext.setText("题干为空");
			}

			return convertView;
		}
		
	}
}

/*
 * Lists the student's analyses ten per page, with pull-down refresh and pull-up paging. Tapping a
 * row opens the analysis screen that matches its category, and a long-press deletes it through a
 * confirm dialog. initViews builds the reusable delete dialog, sends the first loadAnalysises
 * request and wires the list listeners. The loadAnalysises callback merges rows into analysisList
 * and closes the pull indicator, paging with startPage as the other list screens do.
 * AnalysisAdapter reads analysisList directly and picks one of two row layouts from each item's
 * category string, which must hold a decimal integer.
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
import com.ixleto.student.entity.response.AnalysisInner;
import com.ixleto.student.entity.response.AnalysisesResponse;
import com.ixleto.student.http.JsonHttpResponseHandler4Activity;

import org.apache.http.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * @类描述：学生我的解析页面
 */

public class MyAnalysisActivity extends BaseActivity {
    private View rootView;

    /**
     * Has no ButterKnife annotation. initViews fetches it with findViewById, so it is null until
     * initViews runs.
     */
    PullToRefreshListView mListView;
    List<AnalysisInner> analysisList;
    AnalysisAdapter adapter;

    /**
     * Same paging rule as the list requests: onSuccess clears analysisList only while startPage
     * equals firstPage (1), the first load's page.
     */
    int startPage = 1, firstPage = 1;

    private View dialogView;
    /**
     * A single dialog, built in initViews and reused for every long-press. deleteView is its
     * delete button, and each long-press replaces that button's click listener.
     */
    Dialog deleteDialog;
    TextView deleteView;// 删除textview

    private static final String CATEGORY_FIRST = "1";
    private static final String CATEGORY_SECOND = "2";
    private static final String CATEGORY_THIRD = "3";
    private static final String CATEGORY_FOURTH = "4";
    /**
     * Compared with the parsed category in getItemViewType through unboxing. Only category 0 gets
     * the image row.
     */
    private static final Integer CATEGORY_TYPE_IMAGE = 0;
    private static final Integer CATEGORY_TYPE_TEXT = 1;
    /**
     * These values are returned by getItemViewType. ListView requires them to lie between 0 and
     * getViewTypeCount() - 1, which here means 0 or 1.
     */
    public static final int VIEW_TYPE_IMAGE = 0; // 题目为图片
    public static final int VIEW_TYPE_TEXT = 1; // 题目为文本
    public static final int VIEW_TYPE_EMPTY = 2;// 空布局

    @Override
    protected View createView() {
        rootView = getLayoutInflater().inflate(R.layout.activity_my_analysis,
                null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitleText("我的解析");
        // Built before the long-press listener below, which checks deleteDialog and sets the
        // listener on deleteView.
        deleteDialog = new Dialog(this, R.style.loading_dialog);
        dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_delete,
                null);
        deleteDialog.setContentView(dialogView);
        deleteView = (TextView) dialogView.findViewById(R.id.collection_delete);

        mListView = (PullToRefreshListView) findViewById(R.id.swipelist);
        // analysisList must exist before the first request's reply is handled, and before the
        // adapter and listeners below read it.
        analysisList = new ArrayList<>();

        // 请求第一页的10条解析
        loadAnalysises(firstPage, 10);
        mListView.getRefreshableView().setDivider(null);
        // 设置上下拉刷新可用
        mListView.setPullLoadEnabled(true);
        mListView.setPullRefreshEnabled(true);
        mListView.setHasMoreData(true);
        mListView
                .setOnRefreshListener(new OnRefreshListener<ListView>() {

                    @Override
                    public void onPullDownToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        // Resetting startPage to firstPage makes onSuccess replace the rows rather
                        // than append to them.
                        startPage = firstPage;
                        // 获取刷新数据
                        loadAnalysises(firstPage, 10);
                    }

                    @Override
                    public void onPullUpToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        // 获取更多数据
                        ++startPage;
                        // 获取更多数据
                        loadAnalysises(startPage, 10);

                    }
                });
        adapter = new AnalysisAdapter(analysisList, this);
        mListView.getRefreshableView().setAdapter(adapter);
        // 实现长按删除功能
        mListView.getRefreshableView()
                .setOnItemLongClickListener(new OnItemLongClickListener() {

                    @Override
                    public boolean onItemLongClick(AdapterView<?> parent,
                            View view, final int position, long id) {
                        // The listener captures this row's position, so the dialog's delete button
                        // acts on the item long-pressed last. Returning true consumes the
                        // long-press, so no item click follows it.
                        if (deleteDialog != null) {
                            deleteView
                                    .setOnClickListener(new OnClickListener() {

                                        @Override
                                        public void onClick(View v) {
                                            deleteAnalysis(analysisList
                                                    .get(position)
                                                    .getAnalysisId());
                                        }

                                    });
                            deleteDialog.show();
                        }
                        return true;
                    }
                });

        // 点击问题列表的item条目跳转到解析界面
        mListView.getRefreshableView()
                .setOnItemClickListener(new OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
                    	Intent intent;
                        // Category strings 1 to 4 choose the screen, and any other number falls
                        // back to ExamAnalysisActivity. For example, "3" opens
                        // PointCommentActivity, and "0", which the adapter draws as an image row,
                        // opens ExamAnalysisActivity. A category that is not a decimal integer
                        // makes parseInt throw.
                        switch (Integer.parseInt(analysisList
								.get(position).getCatagory())) {
						case 1:
							intent= new Intent(MyAnalysisActivity.this, ExamAnalysisActivity.class);
							break;
						case 2:
							intent= new Intent(MyAnalysisActivity.this, WordClassAnalysisActivity.class);
							break;
						case 3:
							intent= new Intent(MyAnalysisActivity.this, PointCommentActivity.class);							
							break;
						case 4:
							intent= new Intent(MyAnalysisActivity.this, ClassNotesActivity.class);
							break;

						default:
							intent= new Intent(MyAnalysisActivity.this, ExamAnalysisActivity.class);
							break;
						}
                        // Every target screen receives the same analysis_id extra.
                        intent.putExtra("analysis_id", analysisList
                                .get(position).getAnalysisId());
                        startActivity(intent);

                    }
                });
    }

    @Override
    protected void initData() {
        super.initData();
        // getView later asks ImageUtils.isShowImage before loading any question image.
        ImageUtils.initDisplaySetting(this);
    }

	/**
	 * @描述 请求题目分析资源
	 * @参数 @param page 页码
	 * @参数 @param rows 每页条数
	 * @返回值 void
	 */
	final void loadAnalysises(int page, int rows) {
		// A GET to ANALYSIS_LIST that carries only the paging fields. No user id is sent with this
		// request.
		RequestParams params = new RequestParams();
		params.put("pageNumber", page);
		params.put("pageSize", rows);
		getRequest(ApiUrls.ANALYSIS_LIST, params,
				new JsonHttpResponseHandler4Activity<AnalysisesResponse>(
						AnalysisesResponse.class, this) {

					@Override
					protected void onSuccess(int statusCode, Header[] headers,
							AnalysisesResponse response) {
						// Same merge as the other list screens. An empty page leaves analysisList
						// and startPage as they are, page 1 replaces the rows, and later pages
						// append to them.
						if (response.getRows().size() > 0) {
							// 刷新第一页时清空旧数据
							if (startPage == firstPage) {
								analysisList.clear();
							}
							analysisList.addAll(response.getRows());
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
							BaseResponse response, String msg, Throwable error) {
						// Failures are reported through showError; the indicator is closed, and a
						// failed pull-up's page is asked for again by the next one.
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
     * @描述 删除分析记录
     * @参数 @param id 分析记录id
     * @返回值 void
     */
    final void deleteAnalysis(String id) {
        // Sends analysis_id as a GET to DELETE_ANALYSIS. On success the dialog closes and the
        // server's msg is shown. On error, showError reports msg and the dialog stays open.
        RequestParams params = new RequestParams();
        params.put("analysis_id", id);
        getRequest(ApiUrls.DELETE_ANALYSIS, params,
                new JsonHttpResponseHandler4Activity<BaseResponse>(
                        BaseResponse.class, this) {

                    @Override
                    protected void onSuccess(int statusCode, Header[] headers,
                            BaseResponse response) {
                        deleteDialog.dismiss();
                        showMessage(response.getMsg());
                    }

                    @Override
                    protected void onError(int statusCode, Header[] headers,
                            BaseResponse response, String msg, Throwable error) {
                        showError(null, msg);
                    }
                });
    }

    /**
     * A raw BaseListAdapter whose getItem and getCount read analysisList directly. initViews
     * passes that same list to the constructor. Item ids are simply positions.
     */
    class AnalysisAdapter extends BaseListAdapter {
        protected AnalysisAdapter(List<AnalysisInner> list, Context context) {
            super(list, context);
        }

        @Override
        public Object getItem(int position) {
            return getAnalysisAt(position);
        }

        @Override
        public int getCount() {
            return analysisList.size();
        }

        public AnalysisInner getAnalysisAt(int posintion) {
            return analysisList.get(posintion);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

		@Override
		public int getViewTypeCount() {
			// Two row layouts, one for each value getItemViewType returns. ListView then hands
			// getView only recycled views of the matching type.
			return 2;
		}

		@Override
		public int getItemViewType(int position) {
			// Starts as the text type, so any category other than 0 also gets the text row. For
			// example, "0" gives the image row, while "1" and "4" give the text row.
			int type = VIEW_TYPE_TEXT;
			AnalysisInner analysisInner = getAnalysisAt(position);
			if (Integer.parseInt(analysisInner.getCatagory()) == CATEGORY_TYPE_IMAGE) {
				type = VIEW_TYPE_IMAGE;
			} else if (Integer.parseInt(analysisInner.getCatagory()) == CATEGORY_TYPE_TEXT) {
				type = VIEW_TYPE_TEXT;
			}
			return type;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			int type = getItemViewType(position);
			AnalysisInner item = getAnalysisAt(position);
			// A recycled view already carries the layout for its type, so only a missing one is
			// inflated. The last branch inflates the text layout as well.
			if (convertView == null) {
				if (type == VIEW_TYPE_IMAGE) {
					convertView = View
							.inflate(MyAnalysisActivity.this
									.getApplicationContext(),
									R.layout.item_my_analysis, null);

				} else if (type == VIEW_TYPE_TEXT) {
					convertView = View
							.inflate(MyAnalysisActivity.this
									.getApplicationContext(),
									R.layout.item_my_analysis2, null);
				} else {
					convertView = View
							.inflate(MyAnalysisActivity.this
									.getApplicationContext(),
									R.layout.item_my_analysis2, null);

				}
			}
			if (type == VIEW_TYPE_IMAGE) {
				ImageView iconView = findView(convertView, R.id.iv_icon);
				ImageView questiontImageView = findView(convertView,
						R.id.im_my_analysis);
				TextView timeTextView = findView(convertView,
						R.id.tv_my_analysis_time);
				timeTextView.setText(item.getTime());
				// A resource type of "2" shows the video icon, and any other non-null value shows
				// the default icon. A null type leaves the icon the view already had.
				if (item.getResourceType() != null) {
					if (item.getResourceType().equals("2")) {
						iconView.setImageResource(R.mipmap.ic_video);
					} else {
						iconView.setImageResource(R.mipmap.ic_default_type);
					}
				}
				//控制是否显示图片
				if(ImageUtils.isShowImage()){
					ImageLoader.getInstance()
					.displayImage(ImageUtils.getImageUrl(item.getQuestionUrl()),
							questiontImageView, ImageUtils.getDisplayOptions());
				}
			} else if (type == VIEW_TYPE_TEXT) {
				ImageView iconView = findView(convertView, R.id.iv_icon);
				TextView questiontext = findView(convertView, R.id.tv_my_analysis);
				TextView timeTextView = findView(convertView,
						R.id.tv_my_analysis_time);
				timeTextView.setText(item.getTime());
				if (item.getResourceType() != null) {
					if (item.getResourceType().equals("2")) {
						iconView.setImageResource(R.mipmap.ic_video);
					} else {
						iconView.setImageResource(R.mipmap.ic_default_type);
					}
				}

				// The question name is rendered with Html.fromHtml. A null name shows the
				// placeholder text instead.
				if (item.getQuestionName() != null) {
					questiontext.setText(Html.fromHtml(item.getQuestionName()));
				} else {
					questiontext.setText("  题干为空！");
				}
			} else {
				ImageView iconView = findView(convertView, R.id.iv_icon);
				TextView questiontext = findView(convertView, R.id.tv_my_analysis);
				TextView timeTextView = findView(convertView,
						R.id.tv_my_analysis_time);
				timeTextView.setText(item.getTime());
				questiontext.setText("  题干为空！");

			}

			return convertView;
		}

    }
}

/*
 * Shows a paged list of questions fetched from the QUERY_AT_ME endpoint ten at a time, and lets
 * the user open each one's parsing screen. queryAtme posts the page request. On success it appends
 * the questions to mChallengingQuestion, refreshes ChallengeAdapter and recomputes mRequestTotal,
 * which the pull-up handler reads to decide whether another page exists. Pulling down clears the
 * list and restarts at page 1, while pulling up asks for mCurrentPage + 1. ChallengeAdapter draws
 * category 0 rows as an image with a tap-to-preview, and every other row as HTML in a WebView.
 */
package com.ixleto.student.ui.workbook;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.zenmevan.BizInterface;
import com.zenmevan.activity.IParseActivity;
import com.zenmevan.activity.ImagePreviewActivity;
import com.zenmevan.base.AdapterBase;
import com.zenmevan.base.BaseActionBarActivity;
import com.zenmevan.entity.TResult;
import com.zenmevan.entity.wrongbook.ChallengeResponse;
import com.zenmevan.entity.wrongbook.ChallengingQuestion;
import com.zenmevan.net.HttpXUtilsManager;
import com.zenmevan.util.ImageLoaderUtil;
import com.zenmevan.util.PrefUtils;
import com.zenmevan.widgets.pull_refresh.PullToRefreshBase;
import com.zenmevan.widgets.pull_refresh.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixleto.student.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

public class ChallengeParsingActivity extends BaseActionBarActivity {
	
	/**
	 * Category codes compared with the parsed catagory string: 0 selects the image row, while 1 or
	 * any other number selects the text row.
	 */
	private static final Integer CATAGORY_WORK_TYPE = 0;
	private static final Integer CATAGORY_EXAM_TYPE = 1;

	private List<ChallengingQuestion> mChallengingQuestion;
	private ChallengeAdapter mAdapter;
	private PullToRefreshListView mListView;
	
	 // item 类型
	public static final int ITEM_TYPE_IMAGE = 0;
	/**
	 * getItemViewType returns only these two values, and ListView requires each view type to be
	 * below ITEM_TYPE_COUNT.
	 */
	public static final int ITEM_TYPE_TEXT = 1;
	public static final int ITEM_TYPE_COUNT = 2;

	private View mRootLayout;
	
	
	/**
	 * Count of items from page mCurrentPage onward; onSuccess sets it and the pull-up handler
	 * takes 10 off for each page it requests.
	 */
	private int mRequestTotal = 0; // 服务器端返回
	/**
	 * One-based number of the last page requested; onSuccess uses it to derive mRequestTotal, and
	 * onError rolls it back.
	 */
	private int mCurrentPage = 1;
	
	@Override
	protected View setMyContentView() {
		mRootLayout = getLayoutInflater().inflate(R.layout.activity_challenge_parsing, null);
		ButterKnife.bind(this, mRootLayout);
		return mRootLayout;
	}

	@Override
	protected void initParam() {
		super.initParam();
		
	}

	@Override
	protected void initContentView() {
		super.initContentView();
		setMyActionBarTitle("挑战解析");
		
		mListView = (PullToRefreshListView) findViewById(R.id.lv_challenge_list);
			
		// The adapter gets this same list instance and queryAtme fills it, so it is cleared and
		// appended to but never replaced.
		mChallengingQuestion = new ArrayList<ChallengingQuestion>();
		
		// The first page is requested before mAdapter is assigned, and onSuccess calls
		// mAdapter.notifyDataSetChanged, so the adapter must exist before a response is delivered.
		queryAtme(1, "10"); // 获取@我的列表
		mListView.setPullLoadEnabled(true);
		mListView.setPullRefreshEnabled(true);
		mListView.setHasMoreData(true);
		
		mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				mCurrentPage = 1;
				// Clearing first keeps the new page 1 from being appended after the rows already
				// shown.
				if (mChallengingQuestion != null && mChallengingQuestion.size() > 0) {
					mChallengingQuestion.clear();
					mAdapter.notifyDataSetChanged();
				}
				queryAtme(1, "10");
			
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Example with a stored total of 25: after page 1 the remainder is 25, and 25 / 10
				// = 2, so page 2 is loaded and the remainder drops to 15. Page 2's response
				// recomputes 25 - 10 = 15, which allows page 3. Page 3's response gives 5, and 5 /
				// 10 = 0 ends paging.
				if (mRequestTotal / 10 > 0) { // 还有数据
					mRequestTotal -= 10;
					queryAtme(++mCurrentPage, "10");
					
				} else {
					// With nothing left to load, no request runs, so its onFinished can't close
					// the pull-up indicator and it is closed here.
					mListView.onPullUpRefreshComplete();
				} 
				
			}
		});

		mAdapter = new ChallengeAdapter(mChallengingQuestion, this);
		mListView.getRefreshableView().setAdapter(mAdapter);
		
	}	

	private class ChallengeAdapter extends AdapterBase<ChallengingQuestion> {

		protected ChallengeAdapter(List<ChallengingQuestion> dataList, Context context) {
			super(dataList, context);
		}

		@Override
		public long getItemId(int position) {
			return position;

		}

		@Override
		public int getItemViewType(int position) {
			int type;
			ChallengingQuestion question = getItem(position);
			// Integer.parseInt throws on a null or non-numeric catagory, so every item must carry
			// a decimal code.
			if (Integer.parseInt(question.getCatagory()) == CATAGORY_WORK_TYPE) {
				type = ITEM_TYPE_IMAGE;
			} else if (Integer.parseInt(question.getCatagory()) == CATAGORY_EXAM_TYPE) {
				type = ITEM_TYPE_TEXT;
			} else {
				type = ITEM_TYPE_TEXT;
			}
			return type;
		}

		@Override
		public int getViewTypeCount() {
			return ITEM_TYPE_COUNT;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			int viewType = getItemViewType(position);
			final ChallengingQuestion now = getItem(position);
			// ListView hands back only rows of the same view type, so a non-null convertView
			// already has this type's layout and is just rebound below.
			if (convertView == null) {
				if (viewType == ITEM_TYPE_IMAGE) {
					convertView = getLayoutInflater().inflate(R.layout.item_list_challenge_content, parent, false);
				} else if ((viewType == ITEM_TYPE_TEXT)) {
					convertView = getLayoutInflater().inflate(R.layout.item_list_challenge_content2, parent, false);
				}else{
					convertView = getLayoutInflater().inflate(R.layout.item_list_challenge_content2, parent, false);
				}
			}
			if (viewType == ITEM_TYPE_IMAGE) {
				final ImageView ivChallenge = obtainViewFromViewHolder(convertView, R.id.iv_sub);
				TextView tvFrom = obtainViewFromViewHolder(convertView, R.id.tv_from);
				TextView tvPoint = obtainViewFromViewHolder(convertView, R.id.tv_knowledge_point);
				LinearLayout bt = obtainViewFromViewHolder(convertView, R.id.linearLayout_bt);
				
				// Only this display call maps question_url through getServerImagePath; the preview
				// intent receives the raw value.
				ImageLoader.getInstance().displayImage(ImageLoaderUtil.getServerImagePath(now.getQuestion_url()), ivChallenge, ImageLoaderUtil.getDefaultImageOptions());
				if (now.getSource() != null) {
					tvFrom.setText(now.getSource());
				}else{
					tvFrom.setText("");
				}
				
				
				// getPoints must not return null. The loop prepends each name, so points A then B
				// give "B;A;".
				if (now.getPoints().size() > 0) {
					int pointsTotal = now.getPoints().size();
					tvPoint.setText("");
					for (int i = 0; i < pointsTotal; i++) {
						tvPoint.setText(now.getPoints().get(i).getName()+";"+tvPoint.getText());
					}
					
				}else{
					tvPoint.setText(getResources().getString(R.string.no_linked));
				}
				
				// Listeners are set on every bind so that a recycled row opens the item it now
				// shows, not the one it was built for.
				ivChallenge.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(ChallengeParsingActivity.this, ImagePreviewActivity.class);
						intent.putExtra("image_path", now.getQuestion_url());
						startActivity(intent);
						
					}
				});
				bt.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(ChallengeParsingActivity.this, IParseActivity.class);
						intent.putExtra("arg_question_id", now.getQuestion_id());
						startActivity(intent);
						
					}
				});
				
				
			} else if ((viewType == ITEM_TYPE_TEXT)) {
				WebView mWebView = obtainViewFromViewHolder(convertView, R.id.tv_sub);
				TextView noQuestion = obtainViewFromViewHolder(convertView, R.id.tv_no_question);
				TextView tvFrom = obtainViewFromViewHolder(convertView, R.id.tv_from);
				TextView tvPoint = obtainViewFromViewHolder(convertView, R.id.tv_knowledge_point);
				LinearLayout bt = obtainViewFromViewHolder(convertView, R.id.linearLayout_bt);
				
				// These settings are applied again each time the row is bound.
				WebSettings ws = mWebView.getSettings();
				ws.setCacheMode(WebSettings.LOAD_NO_CACHE); // 关闭webview中缓存
				ws.setAppCacheEnabled(true);
				// 是否支持多窗体
				ws.setSupportMultipleWindows(true);
				// 支持手势缩放
				ws.setBuiltInZoomControls(true);
				ws.setUseWideViewPort(true);
				ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
				ws.setLoadWithOverviewMode(true);
				ws.setSupportZoom(false); // 不支持缩放
				
				// The trunk text must not be null. An empty trunk hides the WebView and shows the
				// placeholder text instead.
				if (!now.getQuestion_trunk_name().isEmpty()) {
					mWebView.setVisibility(View.VISIBLE);
					noQuestion.setVisibility(View.GONE);
					// The trunk is rendered as UTF-8 HTML text, and the null base URL makes it
					// load against about:blank.
					mWebView.loadDataWithBaseURL(null, now.getQuestion_trunk_name(), "text/html", "utf-8", null);
				}else{
					mWebView.setVisibility(View.GONE);
					noQuestion.setVisibility(View.VISIBLE);
					noQuestion.setText("题干为空");
				}
				if (now.getSource() != null) {
					tvFrom.setText(now.getSource());
				}else{
					tvFrom.setText("");
				}
				
				
				if (now.getPoints().size() > 0) {
					int pointsTotal = now.getPoints().size();
					String pointsStr = "";
					for (int i = 0; i < pointsTotal; i++) {
						// Names keep their order here, each followed by "; ", so A then B give "A;
						// B; ".
						pointsStr = pointsStr.concat(now.getPoints().get(i).getName()+"; ");
					}
					tvPoint.setText(pointsStr);
				}else{
					tvPoint.setText(getResources().getString(R.string.no_linked));
				}
				
				
				bt.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(ChallengeParsingActivity.this, IParseActivity.class);
						intent.putExtra("arg_question_id", now.getQuestion_id());
						startActivity(intent);
						
					}
				});
				
			}

			return convertView;
		}
	}

	/**
	 * pageSize is passed as a string, but the page arithmetic in the refresh listener and
	 * onSuccess assumes it is "10".
	 */
	private void queryAtme(int pageNumber, String pageSize) { // 获取@我的列表
		RequestParams params = new RequestParams(BizInterface.QUERY_AT_ME);
		params.addQueryStringParameter("pageNumber", String.valueOf(pageNumber));
		params.addQueryStringParameter("pageSize", pageSize);
		
		HttpXUtilsManager.postHttpRequest(this,  params,  new HttpXUtilsManager.XUtils3Callback() {

			@Override
			public void onStart() {
				
			}

			@Override
			public void onSuccess(String result) {
				ChallengeResponse challenge = JSON.parseObject(result, ChallengeResponse.class);
				// The total is taken from the stored "total" preference, where the call manager
				// keeps this response's total; what remains counts from this page on. It must hold
				// a decimal integer, or parseInt throws.
				mRequestTotal = Integer.parseInt(PrefUtils.getString(getApplicationContext(), "total")) - (mCurrentPage - 1) * 10;
				
				// A missing or empty question list leaves the shown rows unchanged, although
				// mRequestTotal has already been updated.
				if (challenge.getQuestions() != null && challenge.getQuestions().size() > 0) {
					mChallengingQuestion.addAll(challenge.getQuestions());
					mAdapter.notifyDataSetChanged();
				}
				
			}

			@Override
			public void onError(TResult mTResult, String message) {
				Toast.makeText(ChallengeParsingActivity.this, message, Toast.LENGTH_LONG).show();
				// The page that failed is asked for again by the next pull-up.
				if (pageNumber == mCurrentPage && pageNumber > 1) {
					// Example: page 2 fails while mRequestTotal is 15 and mCurrentPage is 2. They
					// go back to 25 and 1, so the next pull-up asks for page 2 again. A failing
					// page 1 changes nothing.
					mCurrentPage--;
					mRequestTotal += 10;
				}
				
			}

			@Override
			public void onFinished() {
				// Both indicators are closed after every outcome, since either pull can have
				// started the request.
				mListView.onPullDownRefreshComplete();
				mListView.onPullUpRefreshComplete();
				
			}
		});
	}
	

}

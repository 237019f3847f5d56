/*
 * Lets the user pick someone to invite to a question's parsing by searching names within a
 * subject. The screen first lists search terms stored through DbHelp. Tapping one, or confirming
 * typed text, calls netSearch. netSearch replaces the list's adapter and item listener with a
 * result list that getInviteesInfo fills. Tapping a result posts that invitee through
 * saveInviteeInfo, and the screen closes once the server accepts it, while the footer row clears
 * the stored history.
 */
package com.ixleto.student.ui.workbook;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.zenmevan.BizInterface;
import com.zenmevan.base.AdapterBase;
import com.zenmevan.base.BaseActionBarActivity;
import com.zenmevan.entity.TResult;
import com.zenmevan.entity.wrongbook.Name;
import com.zenmevan.entity.wrongbook.Person;
import com.zenmevan.entity.wrongbook.PersonsResponse;
import com.zenmevan.net.HttpXUtilsManager;
import com.zenmevan.util.DB.DbHelp;
import com.ixleto.student.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

/**
 * 本类功能：邀请解析功能
 */
public class InviteParsingActivity extends BaseActionBarActivity implements View.OnClickListener {
	/**
	 * Intent extra keys read in initParam; a missing extra leaves the matching field null.
	 */
	public static final String QUESTION_ID = "question_id";
	public static final String SUBJECT_ID = "subject_id";

	private ListView sListView;

	private LinearLayout mHistoryList;

	private TextView cancel, confirm, history;

	private EditText searchEdit;

	private DbHelp db;

	private SearchAdapter mSearchAdapter;

	private HistoryAdapter mHistoryAdapter;

	/**
	 * Result list of the latest netSearch. Each search replaces it rather than clearing it, and
	 * the result item listener indexes it directly.
	 */
	private List<Person> persons;

	/**
	 * Loaded from the database only once, in initContentView, so terms saved during this visit
	 * appear only on a later visit.
	 */
	private List<Name> mHistory;
	
	private String mQuestionId;
	private String mSubjectId;

	private View searchView;

	@Override
	protected void initParam() {
		super.initParam();
		mQuestionId = getIntent().getStringExtra(QUESTION_ID);
		mSubjectId = getIntent().getStringExtra(SUBJECT_ID);
		
	}

	@Override
	protected void initContentView() {
		super.initContentView();
		hideActionBar();
		sListView = (ListView) findViewById(R.id.lv_name_list);
		cancel = (TextView) findViewById(R.id.tv_cancel);
		confirm = (TextView) findViewById(R.id.tv_search);
		searchEdit = (EditText) findViewById(R.id.et_search);
		history = (TextView) findViewById(R.id.tv_history);

		// Footer row of the history list; clicking it deletes all stored terms.
		mHistoryList = (LinearLayout) LinearLayout.inflate(this, R.layout.list_foot, null);
		cancel.setOnClickListener(this);
		confirm.setOnClickListener(this);

		history.setText("历史记录");
		// The footer is added before any adapter is set. It stays in the list after netSearch
		// swaps adapters, but every path into netSearch has already hidden it.
		sListView.addFooterView(mHistoryList);
		db = new DbHelp(InviteParsingActivity.this);
		mHistory = db.query();
		// With no stored terms, the footer and the heading are both hidden.
		if (mHistory.size() == 0) {
			mHistoryList.setVisibility(View.INVISIBLE);
			history.setText("");
		}
		mHistoryAdapter = new HistoryAdapter(mHistory, this);
		sListView.setAdapter(mHistoryAdapter);
		setNotesListener();
		// Stored search terms are shown first. Without any, netSearch swaps in the search adapter
		// and its own item listener, and the first request goes out with the current (initially
		// empty) search text.
		mHistoryAdapter.notifyDataSetChanged();
		if (mHistory.size() == 0) {
			netSearch();
		}
		
	}

	@Override
	protected View setMyContentView() {
		return getLayoutInflater().inflate(R.layout.activity_invite_parsing, null);
	}


	private void setNotesListener() {
		sListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Position indexes mHistoryAdapter, which matches only while the history adapter
				// is attached; netSearch replaces this listener when it swaps adapters.
				Name item = mHistoryAdapter.getItem(position);
				mHistoryList.setVisibility(View.INVISIBLE);
				history.setText("");
				searchEdit.setText(item.getName());
				netSearch();
			}
		});
		mHistoryList.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The database is cleared first, then the in-memory list, so the adapter redraws
				// as empty.
				db.clearSearchContext();
				mHistory.clear();
				mHistoryAdapter.notifyDataSetChanged();
				mHistoryList.setVisibility(View.INVISIBLE);
				history.setText("");
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_cancel:
			finish();
			break;
		case R.id.tv_search:
			// Only an exactly empty string is refused; text made only of spaces is stored and
			// searched.
			if (searchEdit.getText().toString().equals("")) {
				showToast(getResources().getString(R.string.plz_enter_search_content));
			} else {
				mHistoryList.setVisibility(View.INVISIBLE);
				history.setText("");
				// The term is stored before the search runs, whether or not the search finds
				// anyone.
				search();
				netSearch();
			}
			break;
		default:
			break;
		}
	}

	private void netSearch() {
		persons = new ArrayList<Person>();
		// Each search gets a fresh list and adapter, so rows from an earlier search never mix with
		// this one.
		mSearchAdapter = new SearchAdapter(persons, this);
		sListView.setAdapter(mSearchAdapter);

		sListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent,View view, int position, long id) {
				// Position indexes persons, the list this adapter shows, so the tapped row's id,
				// name and type are the ones sent.
				saveInviteeInfo(mQuestionId, persons.get(position).getId(), persons.get(position).getName(), persons.get(position).getType());
			}
		});

		// Only page 1, holding up to 10 matches, is requested; no later page is fetched here.
		getInviteesInfo(mSubjectId, searchEdit.getText().toString(), 1, "10");
	}

	/**
	 * Saves the current search text through DbHelp as a history term.
	 */
	private void search() {
		Name name = new Name();
		name.setName(searchEdit.getText().toString());
		db.insert(name.getName());
	}

	private class SearchAdapter extends AdapterBase<Person> {

		protected SearchAdapter(List<Person> dataList, Context context) {
			super(dataList, context);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.item_listview_content, parent, false);
			}
			TextView name = obtainViewFromViewHolder(convertView, R.id.tv_show);

			Person item = getItem(position);
			// Each row reads as the name followed by the type in parentheses.
			name.setText(item.getName()+"("+item.getType()+")");

			return convertView;

		}

	}

	private class HistoryAdapter extends AdapterBase<Name> {

		protected HistoryAdapter(List<Name> dataList, Context context) {
			super(dataList, context);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.item_listview_content, parent, false);
			}
			TextView name = obtainViewFromViewHolder(convertView, R.id.tv_show);
			Name item = getItem(position);
			name.setText(item.getName());

			return convertView;

		}
	}
	
	
	/**
	 * Posts a name search scoped to the subject. Matches are appended to the list that was current
	 * when the request started.
	 */
	private void getInviteesInfo(String subject_id, String name, int pageNumber, String pageSize) { 
		RequestParams params = new RequestParams(BizInterface.GET_INVITEES_INFO);
		params.addQueryStringParameter("subject_id", subject_id);
		params.addQueryStringParameter("name", name);
		params.addQueryStringParameter("pageNumber", String.valueOf(pageNumber));
		params.addQueryStringParameter("pageSize", pageSize);
		
		// The answer belongs to this search's list, not to one a later search has put in its place.
		final List<Person> searched = persons;
		HttpXUtilsManager.postHttpRequest(this,  params,  new HttpXUtilsManager.XUtils3Callback() {

			@Override
			public void onStart() {
				
			}

			@Override
			public void onSuccess(String result) {
				PersonsResponse personsResponse = JSON.parseObject(result, PersonsResponse.class);
				if (personsResponse != null) {
					// getPersons must not return null here, or addAll throws.
					searched.addAll(personsResponse.getPersons());
					mSearchAdapter.notifyDataSetChanged();
				}
				
			}

			@Override
			public void onError(TResult mTResult, String message) {
				
			}

			@Override
			public void onFinished() {
				
			}
		});
	}
	
	
	/**
	 * Posts the chosen invitee for the question; the screen closes only on success, and a failure
	 * leaves it open with no message.
	 */
	private void saveInviteeInfo(String question_id, String invitee_id, String invitee_name, String type) { 
		RequestParams params = new RequestParams(BizInterface.SAVE_INVITEE_INFO);
		params.addQueryStringParameter("question_id", question_id);
		params.addQueryStringParameter("invitee_id", invitee_id);
		params.addQueryStringParameter("invitee_name", invitee_name);
		params.addQueryStringParameter("type", type);
		
		HttpXUtilsManager.postHttpRequest(this,  params,  new HttpXUtilsManager.XUtils3Callback() {

			@Override
			public void onStart() {
				
			}

			@Override
			public void onSuccess(String result) {
				// The toast is queued before finish, so it stays on screen after the activity
				// closes.
				showToast(getString(R.string.invited_successfully));
				finish();
				
			}

			@Override
			public void onError(TResult mTResult, String message) {
				
			}

			@Override
			public void onFinished() {
				
			}
		});
	}

}

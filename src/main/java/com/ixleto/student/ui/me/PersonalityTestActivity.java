/*
 * Lists personality tests for the current student in a pull-to-refresh list, page by page, and
 * opens a detail screen for a tapped test. Each resume and each pull-down empties the shared list,
 * resets the page counter to 1 and requests page 1, while each pull-up increments the counter and
 * requests the next page. loadTests posts the request with tenant, school and student ids taken
 * from preferences and the application, appends the parsed rows to mTests, notifies the adapter,
 * and ends both refresh indicators when the call finishes. A tap on a row, or a touch on a row's
 * introduction text, passes that row's fields as intent extras to MinuteActivity.
 */
package com.ixleto.student.ui.me;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.zenmevan.BizInterface;
import com.zenmevan.base.AdapterBase;
import com.zenmevan.base.BaseActionBarActivity;
import com.zenmevan.base.BaseApplication;
import com.zenmevan.entity.TResult;
import com.zenmevan.entity.wrongbook.PersonnalityName;
import com.zenmevan.entity.wrongbook.PersonnalityResponse;
import com.zenmevan.net.HttpXUtilsManager;
import com.zenmevan.util.HtmlUtils;
import com.zenmevan.util.PrefUtils;
import com.zenmevan.widgets.pull_refresh.PullToRefreshBase;
import com.zenmevan.widgets.pull_refresh.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixleto.student.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

public class PersonalityTestActivity extends BaseActionBarActivity {

    private PullToRefreshListView mListView;
    private View mContentView;
    private List<PersonnalityName> mTests;
    private MyPersonaAdapter mAdapter;
    /**
     * 1-based index of the last page requested; a pull-up raises it before the request, and a
     * failed request above page 1 lowers it again.
     */
    private int mPageNumber = 1;


    @Override
    protected View setMyContentView() {
        // Inflated without a parent and kept in mContentView, which initContentView searches for
        // the list, so this has to run before initContentView.
        mContentView = getLayoutInflater().inflate(
                R.layout.activity_personality_list, null);
        return mContentView;
    }

    @Override
    protected void initParam() {
        super.initParam();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the screen reloads from page 1; rows are cleared first because loadTests
        // only appends, so keeping them would duplicate every row.
        if (mTests != null && mTests.size() > 0) {
            mTests.clear();
            mAdapter.notifyDataSetChanged();
            mPageNumber = 1;
        }
        // If the list is empty the counter is not reset, so the current mPageNumber is requested
        // as is; on the first resume that is 1.
        loadTests(mPageNumber);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        setMyActionBarTitle(getString(R.string.per_test_title));
        mListView = (PullToRefreshListView) mContentView
                .findViewById(R.id.lv_grade_comment);
        mListView.getRefreshableView().setDivider(null);
        mListView.setPullLoadEnabled(true);
        mListView.setPullRefreshEnabled(true);
        // Pull-up loading stays enabled with more data assumed; a page that comes back without
        // rows simply adds nothing.
        mListView.setHasMoreData(true);
        mListView
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

                    @Override
                    public void onPullDownToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        // Same reset as in onResume: clear the rows, redraw the empty list,
                        // restart at page 1.
                        if (mTests != null && mTests.size() > 0) {
                            mTests.clear();
                            mAdapter.notifyDataSetChanged();
                            mPageNumber = 1;
                        }
                        loadTests(mPageNumber);
                    }

                    @Override
                    public void onPullUpToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        // Pre-increment: from page 2 the counter becomes 3 and page 3 is
                        // requested, so mPageNumber always equals the page in flight.
                        loadTests(++mPageNumber);

                    }

                });
        // The adapter is built over this same list instance, which loadTests appends to before
        // calling notifyDataSetChanged.
        mTests = new ArrayList<PersonnalityName>();
        mAdapter = new MyPersonaAdapter(mTests, this);

        mListView.getRefreshableView().setAdapter(mAdapter);
        mListView.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Works only because the adapter shows mTests in order, so position maps
                // straight to the list.
                enterToMinute(mTests.get(position));
            }
        });


    }

    /**
     * Records an analytics event, then starts MinuteActivity with the row's fields copied into
     * extras under their own field names.
     */
    private void enterToMinute(PersonnalityName personnalityName) {
        MobclickAgent.onEvent(PersonalityTestActivity.this, "student_button_see_my_test_result");
        Intent intent = new Intent(this, MinuteActivity.class);
        intent.putExtra("name", personnalityName.name);
        intent.putExtra("picture_url", personnalityName.picture_url);
        intent.putExtra("status", personnalityName.status);
        intent.putExtra("student_num", personnalityName.student_num);
        intent.putExtra("introduce", personnalityName.introduce);
        intent.putExtra("is_test", personnalityName.is_test);
        // catagroy arrives as a string and is sent as an int; empty or null becomes 0, and a
        // non-empty value must be a decimal integer such as "3", or Integer.valueOf throws.
        if (!TextUtils.isEmpty(personnalityName.catagroy)) {
            intent.putExtra("catagroy", Integer.valueOf(personnalityName.catagroy));
        } else {
            intent.putExtra("catagroy", 0);
        }
        intent.putExtra("id", personnalityName.id);
        startActivity(intent);
    }

    class MyPersonaAdapter extends AdapterBase<PersonnalityName> {


        protected MyPersonaAdapter(List<PersonnalityName> mData, Context context) {
            super(mData, context);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view;
            // Rows are recycled: a non-null convertView is reused, and every child, including the
            // touch listener, is set again below, so nothing from an earlier position remains.
            if (convertView == null) {
                view = View.inflate(getApplicationContext(), R.layout.item_personality_list, null);
            } else {
                view = convertView;
            }
            ImageView urlIv = (ImageView) view.findViewById(R.id.per_list_imag);
            TextView nameTv = (TextView) view.findViewById(R.id.per_list_name);
            TextView duceTv = (TextView) view.findViewById(R.id.per_list_introduce);
            TextView numTv = (TextView) view.findViewById(R.id.per_list_num);
            TextView statusTv = (TextView) view.findViewById(R.id.per_list_status);
            ImageLoader.getInstance().displayImage(getItem(position).getPicture_url(), urlIv);
            nameTv.setText(getItem(position).getName());
            // The introduction text returns true for every touch, so this listener rather than the
            // list's item click handles it; ACTION_UP opens the detail screen for this position,
            // and its fall-through into default only reaches break.
            duceTv.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()){
                        case MotionEvent.ACTION_UP:
                            enterToMinute(getItem(position));
                        default:
                            break;
                    }
                    return true;
                }
            });
            HtmlUtils.loadHtml(duceTv, getItem(position).getIntroduce());
            // Number of students who took the test followed by a localized suffix; an empty or
            // null count shows as 0 plus the suffix.
            if(!TextUtils.isEmpty(getItem(position).getStudent_num())){
                numTv.setText(getItem(position).getStudent_num()+getString(R.string.per_test_tested));
            }else{
                numTv.setText( 0+getString(R.string.per_test_tested));
            }
            // Status codes 1 to 4 map to four labels; any other value, 0 included, falls back to
            // the same label as 1.
            if(getItem(position).getStatus() == 1){
                statusTv.setText(getString(R.string.per_test_notest));
            }else if(getItem(position).getStatus() == 2){
                statusTv.setText(getString(R.string.per_test_testing));
            }else if(getItem(position).getStatus() == 3){
                statusTv.setText(getString(R.string.per_test_testfinish));
            }else if(getItem(position).getStatus() == 4){
                statusTv.setText(getString(R.string.per_test_testend));
            }else{
                statusTv.setText(getString(R.string.per_test_notest));
            }
            return view;
        }
    }

    /**
     * Appends the rows of the page to mTests; callers clear the list first when starting
     * again from page 1.
     */
    public void loadTests(final int page) {
        // Query parameters are tenantId and school_id from preferences, the logged-in user's
        // account id, and the page argument as text.
        RequestParams params = new RequestParams(
                BizInterface.PERSONALITY_LIST_URL);
        params.addQueryStringParameter("tenantid", PrefUtils.getString(this,
                "tenantId"));
        params.addQueryStringParameter("schoolid", PrefUtils.getString(this,
                "school_id"));
        params.addQueryStringParameter("studentid", BaseApplication
                .getInstance().getUserInfoToWeb().getAccountid());
        params.addQueryStringParameter("pageNumber", String.valueOf(page));
        HttpXUtilsManager.postHttpRequest(this, params,
                new HttpXUtilsManager.XUtils3Callback() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onError(TResult tResult, String error) {
                        // The error text is shown as given and rows already loaded stay; the
                        // counter rolls back only above page 1, so it never drops below 1.
                        Toast.makeText(PersonalityTestActivity.this, error,
                                Toast.LENGTH_LONG).show();
                        // The next pull-up asks for the failed page again.
                        if (page > 1) {
                            mPageNumber = page - 1;
                        }
                    }

                    @Override
                    public void onFinished() {
                        // Runs after success and after error alike, ending whichever indicator was
                        // active; the null check guards against the list view not being set.
                        if (mListView != null) {
                            mListView.onPullDownRefreshComplete();
                            mListView.onPullUpRefreshComplete();
                        }
                    }

                    @Override
                    public void onSuccess(String result) {
                        PersonnalityResponse personnality = JSON.parseObject(
                                result, PersonnalityResponse.class);
                        // A response without rows changes nothing, so a pull-up past the last page
                        // leaves the list as it was.
                        if (personnality.getRows() != null) {
                            mTests.addAll(personnality.getRows());
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                });

    }

}

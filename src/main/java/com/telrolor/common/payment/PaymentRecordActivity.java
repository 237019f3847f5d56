/*
 * Shows the user's payment records as a paged pull-to-refresh list and opens a record's detail
 * screen on tap. getData posts the current page number, a page size of 10 and the stored child_id,
 * then appends each non-empty page to mData. Pull-down clears the list and restarts at page 1, and
 * pull-up asks for the next page. No-data views replace the list when nothing is loaded or a
 * request fails, and tapping the no-data text retries.
 */
package com.telrolor.common.payment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenmevan.api.PaymentAPI;
import com.zenmevan.base.BaseActionBarActivity;
import com.zenmevan.entity.TResult;
import com.zenmevan.entity.payment.PaymentBean;
import com.zenmevan.net.HttpXUtilsManager;
import com.zenmevan.util.PrefUtils;
import com.zenmevan.widgets.pull_refresh.PullToRefreshBase;
import com.zenmevan.widgets.pull_refresh.PullToRefreshListView;
import com.telrolor.R;
import com.telrolor.common.payment.adapter.PaymentRecordListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

public class PaymentRecordActivity extends BaseActionBarActivity {
    PullToRefreshListView mListView;
    ImageView mNoDataView;
    TextView mNoDataText;
    /**
     * Next page to request, starting at 1. It grows only as pages with records arrive and returns
     * to 1 whenever the list is cleared.
     */
    int pageNumber = 1;
    String outTradeNo = "";
    /**
     * Records loaded so far, in page order. It is passed to the adapter and read by position on
     * item click.
     */
    private List<PaymentBean> mData = new ArrayList<>();
    private PaymentRecordListAdapter mAdapter;

    /**
     * Wires the views and listeners, then starts the first load before returning the root view, so
     * page 1 is requested as soon as the content view is built.
     */
    @Override
    protected View setMyContentView() {
        View view = getLayoutInflater().inflate(R.layout.activity_list, null);
        mListView = (PullToRefreshListView) view.findViewById(R.id.listview);
        setMyActionBarTitle(getResources().getString(R.string.payment_record));
        mNoDataView=(ImageView)view.findViewById(R.id.no_img);
        mNoDataText=(TextView) view.findViewById(R.id.no_pay);
        mNoDataText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries the load with the current pageNumber.
                getData();
            }
        });
        mAdapter = new PaymentRecordListAdapter(mData, this);
        mListView.setPullLoadEnabled(true);
        mListView.setPullRefreshEnabled(true);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // An empty list skips the reset because pageNumber is then still 1: it advances
                // only after records are appended and is reset together with clearing them.
                if (mData != null && mData.size() > 0) {
                    mData.clear();
                    pageNumber = 1;
                }
                getData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Requests pageNumber as it stands; getData advances it on success.
                getData();
            }
        });
        mListView.getRefreshableView().setAdapter(mAdapter);
        mListView.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(PaymentRecordActivity.this, PaymentRecordDetailActivity.class);
                // The click position indexes mData directly to pick the record whose outTradeNo
                // the detail screen receives.
                intent.putExtra("outTradeNo",mData.get(position).getOutTradeNo());
                startActivity(intent);
            }
        });
        getData();
        return view;
    }

    private void getData() {
        RequestParams params = new RequestParams(PaymentAPI.QUERY_BILLSINFO_BY_USERID);
        // Paging values go as query string parameters although the request is sent through
        // postHttpRequest.
        params.addQueryStringParameter("pageNumber", pageNumber + "");
        params.addQueryStringParameter("pageSize", "10");
        // child_id from preferences selects whose records are listed.
        params.addQueryStringParameter("studentID", PrefUtils.getString(this, "child_id"));

        HttpXUtilsManager.postHttpRequest(this, params, new HttpXUtilsManager.XUtils3Callback() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(String result) {
                // The response is parsed twice: first the TResult envelope, then its data string
                // as a PaymentBean page.
                TResult mTResult = JSONObject.parseObject(result, TResult.class);
                PaymentBean paymentPage = JSON.parseObject(mTResult.getData(), PaymentBean.class);
                // pageNumber advances only when a page returns records, so an empty page is asked
                // for again on the next pull-up. An empty page shows the no-data views only when
                // no records are loaded.
                if(paymentPage.getList()!=null && paymentPage.getList().size()>0){
                    mNoDataView.setVisibility(View.GONE);
                    mNoDataText.setVisibility(View.GONE);
                    mListView.setVisibility(View.VISIBLE);
                    mData.addAll(paymentPage.getList());
                    mAdapter.notifyDataSetChanged();
                    pageNumber++;
                }else if (mData.isEmpty()) {
                    mNoDataView.setVisibility(View.VISIBLE);
                    mNoDataText.setVisibility(View.VISIBLE);
                    mListView.setVisibility(View.GONE);
                }

            }

            @Override
            public void onError(TResult mTResult, String message) {
                // Shows the message and swaps the list for the no-data views, whose text can be
                // tapped to retry.
                showToast(message);
                mNoDataView.setVisibility(View.VISIBLE);
                mNoDataText.setVisibility(View.VISIBLE);
                mListView.setVisibility(View.GONE);
            }

            @Override
            public void onFinished() {
                // Both pull indicators are completed whichever gesture, or the initial load,
                // started the request.
                hideLoading();
                mListView.onPullDownRefreshComplete();
                mListView.onPullUpRefreshComplete();
            }
        });
    }
}

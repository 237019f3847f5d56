/*
 * Shows the message tab's list and loads it once when the view is created. onCreateView inflates
 * the layout, builds an ArrayAdapter over the messages field and calls loadMessages, which is also
 * the status layout's retry action. loadMessages posts a request for page 1 with PAGE_SIZE rows
 * for the stored account id. The response replaces messages and notifies the adapter, then shows
 * either the list or the no-data state. An error leaves the list hidden and shows the failure
 * message.
 */
package com.ixleto.common.ui.fragment.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixleto.common.widget.statuslayout.StatusLayout;
import com.ixleto.student.R;
import com.ixleto.student.api.ApiUrls;
import com.ixleto.student.entity.BaseResponse;
import com.ixleto.student.entity.response.MessageList;
import com.ixleto.student.entity.response.MessageListResponse;
import com.ixleto.student.http.JsonHttpResponseHandler4Activity;
import com.loopj.android.http.RequestParams;
import com.zenmevan.base.AppContext;
import com.zenmevan.base.BaseFragment;
import com.zenmevan.util.PrefsUtils;

import org.apache.http.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen's message tab: the teachers' comments on the student's exams, the first page of
 * the message list the comment screen loads (MESSAGE_LIST), newest first.
 */
public class MessageFragment_ extends BaseFragment {

    /**
     * Number of rows asked for on the one page that is loaded; later pages are never requested.
     */
    private static final int PAGE_SIZE = 10;

    private StatusLayout statusLayout;
    private ListView listView;
    private ArrayAdapter<MessageList> adapter;
    /**
     * The adapter shows this list directly, so loadMessages changes it in place and then notifies
     * the adapter.
     */
    private final List<MessageList> messages = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_message, container, false);
        statusLayout = (StatusLayout) root.findViewById(R.id.status_layout);
        listView = (ListView) root.findViewById(R.id.lv_message);
        // The row layout and tv_message_title satisfy ArrayAdapter's own binding; getView then
        // overwrites every text field.
        adapter = new ArrayAdapter<MessageList>(getHostActivity(), R.layout.item_message, R.id.tv_message_title, messages) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The base call reuses or inflates the row and puts the item's toString into the
                // title, which is replaced just below.
                View row = super.getView(position, convertView, parent);
                MessageList message = getItem(position);
                ((TextView) row.findViewById(R.id.tv_message_title)).setText(
                        message.getTeachername() + " · " + message.getSubjectname());
                ((TextView) row.findViewById(R.id.tv_message_content)).setText(message.getContent());
                ((TextView) row.findViewById(R.id.tv_message_time)).setText(
                        message.getExamname() + "  " + message.getCreatedtime());
                return row;
            }
        };
        listView.setAdapter(adapter);
        statusLayout.setOnRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMessages();
            }
        });
        loadMessages();
        return root;
    }

    private void loadMessages() {
        statusLayout.showLoading();
        // Hidden while loading, and it stays hidden if the request fails.
        listView.setVisibility(View.GONE);
        RequestParams params = new RequestParams();
        // An empty id is sent when no account id is stored.
        params.put("userid", PrefsUtils.getString(AppContext.getContext(), "account_id", ""));
        params.put("category", "1");
        // Always the first page, so a retry reloads the same rows.
        params.put("pageNumber", 1);
        params.put("pageSize", PAGE_SIZE);
        postRequest(ApiUrls.MESSAGE_LIST, params,
                new JsonHttpResponseHandler4Activity<MessageListResponse>(MessageListResponse.class, getHostActivity()) {
                    @Override
                    protected void onSuccess(int statusCode, Header[] headers, MessageListResponse response) {
                        // Replacing instead of appending keeps a retry from doubling the list;
                        // null rows count as none.
                        messages.clear();
                        if (response.getRows() != null) {
                            messages.addAll(response.getRows());
                        }
                        adapter.notifyDataSetChanged();
                        if (messages.isEmpty()) {
                            statusLayout.showNoData("暂无消息");
                        } else {
                            statusLayout.hide();
                            listView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    protected void onError(int statusCode, Header[] headers, BaseResponse errorResponse,
                                           String msg, Throwable error) {
                        // The list stays hidden, and the status layout's retry calls loadMessages
                        // again.
                        statusLayout.showLoadFail(msg);
                    }
                });
    }
}

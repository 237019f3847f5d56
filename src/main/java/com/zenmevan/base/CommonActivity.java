package com.zenmevan.base;

import android.app.Activity;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

/**
 * Base of the older screens that talk to the mobile server with form posts.
 */
public class CommonActivity extends Activity {

    protected static final AsyncHttpClient HTTP_CLIENT = new AsyncHttpClient();

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void postRequest(String url, RequestParams params, ResponseHandlerInterface handler) {
        HTTP_CLIENT.post(this, url, params, handler);
    }

    public void getRequest(String url, RequestParams params, ResponseHandlerInterface handler) {
        HTTP_CLIENT.get(this, url, params, handler);
    }
}

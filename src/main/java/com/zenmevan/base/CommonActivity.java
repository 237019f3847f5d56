/*
 * Gives plain activities a short toast and GET/POST helpers. All requests go through one static
 * client and carry a TOKEN header, read from preferences at call time.
 */
package com.zenmevan.base;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.zenmevan.util.PrefUtils;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

/**
 * Base of the older screens that talk to the mobile server with form posts. Each request carries the
 * login's token (header TOKEN), by which the server knows whose data is asked for.
 */
public class CommonActivity extends Activity {

    /**
     * One static client shared by every CommonActivity and BaseFragment, so its settings apply to
     * all of their requests.
     */
    protected static final AsyncHttpClient HTTP_CLIENT = new AsyncHttpClient();

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void postRequest(String url, RequestParams params, ResponseHandlerInterface handler) {
        // The null content type leaves the body's encoding to the client, based on params.
        HTTP_CLIENT.post(this, url, tokenHeaders(this), params, null, handler);
    }

    public void getRequest(String url, RequestParams params, ResponseHandlerInterface handler) {
        HTTP_CLIENT.get(this, url, tokenHeaders(this), params, handler);
    }

    /**
     * Package-private so BaseFragment can build the same header. The token is read on each call,
     * so a new login applies from the next request; with no stored token the header is sent with
     * an empty value.
     */
    static Header[] tokenHeaders(Context context) {
        return new Header[]{new BasicHeader("TOKEN", PrefUtils.getString(context, "TOKEN", ""))};
    }
}

/*
 * Gives fragments CommonActivity's toast and HTTP helpers, run against the host activity. Requests
 * reuse CommonActivity's shared client and the same TOKEN header.
 */
package com.zenmevan.base;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

/**
 * Base of the older tabs: they make their own view and talk to the mobile server with form
 * requests, like the older screens (CommonActivity).
 */
public class BaseFragment extends Fragment {

    /**
     * Null while the fragment is detached, and the helpers below pass it on unchanged.
     */
    public Activity getHostActivity() {
        return getActivity();
    }

    public void showToast(String message) {
        Toast.makeText(getHostActivity(), message, Toast.LENGTH_SHORT).show();
    }

    public void postRequest(String url, RequestParams params, ResponseHandlerInterface handler) {
        // The null argument is the content type, which is left to the client to choose from
        // params.
        CommonActivity.HTTP_CLIENT.post(getHostActivity(), url, CommonActivity.tokenHeaders(getHostActivity()), params,
                null, handler);
    }

    public void getRequest(String url, RequestParams params, ResponseHandlerInterface handler) {
        CommonActivity.HTTP_CLIENT.get(getHostActivity(), url, CommonActivity.tokenHeaders(getHostActivity()), params,
                handler);
    }
}

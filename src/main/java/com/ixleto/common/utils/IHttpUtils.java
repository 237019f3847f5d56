package com.ixleto.common.utils;

import org.xutils.http.RequestParams;

/**
 * A request to the newer servers with a JSON body.
 */
public class IHttpUtils {

    public RequestParams getParams(String url, String json) {
        RequestParams params = new RequestParams(url);
        params.setAsJsonContent(true);
        params.setBodyContent(json);
        return params;
    }
}

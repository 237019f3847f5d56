/*
 * Builds an xUtils request whose body is a prepared JSON string; setAsJsonContent makes it go out
 * as JSON rather than as form fields.
 */
package com.ixleto.common.utils;

import org.xutils.http.RequestParams;

/**
 * Builds the newer servers' requests.
 */
public class IHttpUtils {

    /** A request to url whose body is the given JSON. */
    public RequestParams getParams(String url, String json) {
        RequestParams params = new RequestParams(url);
        params.setAsJsonContent(true);
        params.setBodyContent(json);
        return params;
    }
}

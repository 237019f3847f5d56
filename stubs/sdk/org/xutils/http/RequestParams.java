// Stand-in for xUtils 3 (not served by any registry): a request's address, headers and parameters.
// Query-string parameters go on the address; body parameters go in a form body, or in a JSON object when
// the request is sent as JSON; a body set whole is sent as it is.
package org.xutils.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

import com.alibaba.fastjson.JSONObject;

public class RequestParams {

    private final String uri;
    private final Map<String, String> query = new LinkedHashMap<>();
    private final Map<String, Object> body = new LinkedHashMap<>();
    private final Map<String, String> headers = new LinkedHashMap<>();
    private boolean asJsonContent;
    private String bodyContent;
    private int connectTimeout = 15000;

    public RequestParams(String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }

    public void addQueryStringParameter(String name, String value) {
        query.put(name, value);
    }

    public void addParameter(String name, Object value) {
        body.put(name, value);
    }

    public void setHeader(String name, String value) {
        headers.put(name, value);
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void setAsJsonContent(boolean asJsonContent) {
        this.asJsonContent = asJsonContent;
    }

    public boolean isAsJsonContent() {
        return asJsonContent;
    }

    public void setBodyContent(String bodyContent) {
        this.bodyContent = bodyContent;
    }

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    /** The address with the query-string parameters (and, for a GET, the body parameters). */
    public String url(boolean withBodyParameters) {
        Map<String, Object> all = new LinkedHashMap<String, Object>(query);
        if (withBodyParameters) {
            all.putAll(body);
        }
        String encoded = encode(all);
        return encoded.isEmpty() ? uri : uri + (uri.contains("?") ? "&" : "?") + encoded;
    }

    /** The body of a POST, or null for none. */
    public String body() {
        if (bodyContent != null) {
            return bodyContent;
        }
        if (asJsonContent) {
            return new JSONObject(body).toJSONString();
        }
        return body.isEmpty() ? null : encode(body);
    }

    private static String encode(Map<String, ?> values) {
        StringBuilder out = new StringBuilder();
        try {
            for (Map.Entry<String, ?> e : values.entrySet()) {
                if (out.length() > 0) {
                    out.append('&');
                }
                out.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return out.toString();
    }
}

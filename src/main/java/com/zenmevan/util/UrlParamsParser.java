/*
 * Turns a link's query into a map from each parameter name to its first value, so a repeated name
 * keeps only its first value; a link without a query gives an empty map.
 */
package com.zenmevan.util;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads the query parameters of a page's link.
 */
public class UrlParamsParser {

    public static Map<String, String> ParamsParser(String url) {
        Map<String, String> params = new HashMap<>();
        Uri uri = Uri.parse(url);
        for (String name : uri.getQueryParameterNames()) {
            params.put(name, uri.getQueryParameter(name));
        }
        return params;
    }
}

/*
 * Builds the small JSON parts that list requests share; each call returns a new object, so a
 * caller can add fields to it.
 */
package com.ixleto.common.mvp.model;

import com.alibaba.fastjson.JSONObject;

/**
 * Request parts shared by the newer servers.
 */
public class JsonUtils {

    /** The paging part of a list request ("pageableDto"): {"page": 1-based page, "size": rows per page}. */
    public static JSONObject getPageJsonObject(int page, int size) {
        JSONObject obj = new JSONObject();
        obj.put("page", page);
        obj.put("size", size);
        return obj;
    }
}

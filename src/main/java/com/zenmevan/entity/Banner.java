/*
 * A mutable pair of strings with no checks: both start null and accept any value, so readers must
 * handle a missing picture or address.
 */
package com.zenmevan.entity;

/**
 * A banner of the older home: its picture's path under the banners' base, and the address a tap opens
 * (a web page, or "VolunteerActivity" for the college reference).
 */
public class Banner {

    private String path;
    private String url;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

/*
 * Immutable: all four fields are final and are set only by the constructor.
 */
package com.zenmevan.entity;

/**
 * The logged-in user as the older screens and the web pages name it.
 */
public class UserInfo {

    private final String id;
    private final String orgid;
    private final String tenantid;
    /**
     * roletype is 0 for the empty user that BaseApplication builds when nobody is logged in.
     */
    private final int roletype;

    public UserInfo(String id, String orgid, String tenantid, int roletype) {
        this.id = id;
        this.orgid = orgid;
        this.tenantid = tenantid;
        this.roletype = roletype;
    }

    /**
     * getId, getStudentid and getAccountid all return this same id.
     */
    public String getId() {
        return id;
    }

    /** A student's own id. */
    public String getStudentid() {
        return id;
    }

    public String getAccountid() {
        return id;
    }

    public String getOrgid() {
        return orgid;
    }

    public String getTenantid() {
        return tenantid;
    }

    public int getRoletype() {
        return roletype;
    }
}

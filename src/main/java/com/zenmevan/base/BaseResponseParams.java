/*
 * A plain holder for the status code and message; code is 0 and msg is null until they are set.
 */
package com.zenmevan.base;

/**
 * What every answer of the older (xUtils) calls carries: code (200 done) and msg.
 */
public class BaseResponseParams {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}

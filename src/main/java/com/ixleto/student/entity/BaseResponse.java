/*
 * Plain holder that Gson fills. When a key is absent, success stays false and msg stays null, so
 * such an answer goes to onError.
 */
package com.ixleto.student.entity;

/**
 * What every answer of the mobile server carries.
 */
public class BaseResponse {

    private boolean success;
    private String msg;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}

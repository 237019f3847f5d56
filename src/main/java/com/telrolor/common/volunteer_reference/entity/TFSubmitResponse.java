/*
 * Parsed from the server's envelope of code, message and data, where data is one text value
 * instead of a list; each field keeps its default when the JSON lacks it.
 */
package com.telrolor.common.volunteer_reference.entity;

/**
 * The answer to submitted TF answers or to a report lookup: data is the report's id.
 */
public class TFSubmitResponse {

    private int code;
    private String message;
    private String data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}

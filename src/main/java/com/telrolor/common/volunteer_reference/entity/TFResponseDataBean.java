/*
 * Fastjson fills it through the setters from the envelope of code, message and the list of
 * questions; data stays null when the JSON has no data field, and code then stays 0.
 */
package com.telrolor.common.volunteer_reference.entity;

import java.util.List;

/**
 * The TF test's questions as the server answers them.
 */
public class TFResponseDataBean {

    private int code;
    private String message;
    private List<TFQuesBean> data;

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

    public List<TFQuesBean> getData() {
        return data;
    }

    public void setData(List<TFQuesBean> data) {
        this.data = data;
    }
}

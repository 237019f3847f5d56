/*
 * data stays raw JSON text here and must be parsed into the wanted type separately. code starts at
 * 0, so an unset envelope never reads as done.
 */
package com.zenmevan.entity;

/**
 * The envelope of the newer servers' answers: a code (200 = done), a message and the data as JSON text.
 */
public class TResult {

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

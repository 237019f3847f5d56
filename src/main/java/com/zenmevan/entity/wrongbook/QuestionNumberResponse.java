/*
 * The count arrives as the string error_no; a caller parses it before doing any arithmetic.
 */
package com.zenmevan.entity.wrongbook;

/**
 * How many wrong questions a range holds.
 */
public class QuestionNumberResponse {

    private String error_no;

    public String getError_no() {
        return error_no;
    }

    public void setError_no(String error_no) {
        this.error_no = error_no;
    }
}

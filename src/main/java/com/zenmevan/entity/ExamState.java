/*
 * A single mutable int; an unset state reads as 0, not 7.
 */
package com.zenmevan.entity;

/**
 * An exam's state (7: its grades are published).
 */
public class ExamState {

    private int state;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}

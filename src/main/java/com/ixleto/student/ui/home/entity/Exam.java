/*
 * Mutable exam bean named after the JSON keys. Every value is text, exam_type and exam_time
 * included, and nothing here checks or parses them.
 */
package com.ixleto.student.ui.home.entity;

import java.util.List;

/**
 * An exam of the real questions: type "1" city, "2" county.
 */
public class Exam {

    private String exam_id;

    private String exam_name;

    /**
     * Held as a string, so callers compare it as text, not as a number.
     */
    private String exam_type;

    private String exam_time;

    /**
     * Null when the key is absent. The setter keeps the caller's list without copying it.
     */
    private List<Course> courses;

    public String getExam_id() {
        return exam_id;
    }

    public void setExam_id(String exam_id) {
        this.exam_id = exam_id;
    }

    public String getExam_name() {
        return exam_name;
    }

    public void setExam_name(String exam_name) {
        this.exam_name = exam_name;
    }

    public String getExam_type() {
        return exam_type;
    }

    public void setExam_type(String exam_type) {
        this.exam_type = exam_type;
    }

    public String getExam_time() {
        return exam_time;
    }

    public void setExam_time(String exam_time) {
        this.exam_time = exam_time;
    }

    public List<Course> getCourses() {
        return courses;
    }

    public void setCourses(List<Course> courses) {
        this.courses = courses;
    }
}

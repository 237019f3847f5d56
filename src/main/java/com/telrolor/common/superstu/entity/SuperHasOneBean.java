/*
 * Holds a yes/no flag and one nested Exam with an id and a name, filled by setters and read by
 * getters. Nothing here ties the flag to whether an exam is set.
 */
package com.telrolor.common.superstu.entity;

/**
 * Whether an exam has its super students out (hasOne), and the newest such exam.
 */
public class SuperHasOneBean {
    private boolean hasOne;
    /**
     * Stays null until set. It is not cleared when hasOne is false.
     */
    private Exam exam;

    public boolean isHasOne() {
        return hasOne;
    }

    public void setHasOne(boolean hasOne) {
        this.hasOne = hasOne;
    }

    public Exam getExam() {
        return exam;
    }

    public void setExam(Exam exam) {
        this.exam = exam;
    }

    /**
     * Static, so it can be created without a SuperHasOneBean instance, for example by a JSON
     * parser.
     */
    public static class Exam {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}

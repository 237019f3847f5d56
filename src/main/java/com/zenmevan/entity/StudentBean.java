/*
 * Wraps the class in a data field, so the class id is read as getData().getId(); data is null
 * until it is set.
 */
package com.zenmevan.entity;

/**
 * A student's class on the platform.
 */
public class StudentBean {
    private ClassInfo data;

    public ClassInfo getData() {
        return data;
    }

    public void setData(ClassInfo data) {
        this.data = data;
    }

    public static class ClassInfo {
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}

/*
 * Read-only account data: it has only getters, with no constructor or setters. The strings are
 * null and roleType is 0 unless values were given when the object was built.
 */
package com.zenmevan.entity;

public class Account {

    /**
     * id, schoolId and classId are text, so compare them with equals, not ==.
     */
    private String id;
    private String name;
    private String schoolName;
    private String phone;
    private String portraitPath;
    private String schoolId;
    private String classId;
    private String className;
    private int roleType;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getPhone() {
        return phone;
    }

    public String getPortraitPath() {
        return portraitPath;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public String getClassId() {
        return classId;
    }

    public String getClassName() {
        return className;
    }

    public int getRoleType() {
        return roleType;
    }
}

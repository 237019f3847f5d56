/*
 * Profile fields as read from JSON, all strings with getters only. MyInfoCallback writes name, id,
 * school and class, and does not read idNumber or portraitPath.
 */
package com.ixleto.student.entity.response;

/**
 * The student's profile as the mobile server gives it.
 */
public class MyInfo {

    private String id;
    private String name;
    private String idNumber;
    private String schoolName;
    private String className;
    private String portraitPath;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getClassName() {
        return className;
    }

    public String getPortraitPath() {
        return portraitPath;
    }
}

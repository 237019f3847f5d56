/*
 * Serializable account snapshot: the user's id and name in a nested part, plus the class, school
 * and role. It stores values only and checks none of them.
 */
package com.ixleto.common.mvp.model.bean.login;

import java.io.Serializable;

/**
 * The logged-in account as the newer screens read it.
 */
public class AccountInfoBean implements Serializable {

    /**
     * Nested user part; it may be null, so reading the user's name needs a null check first.
     */
    private UserSimpleDTO userSimpleDTO;
    private String classId;
    private String className;
    private String schoolId;
    private String schoolName;
    /**
     * An int role code that is 0 when unset; its meanings are not defined in this class.
     */
    private int roleType;

    public UserSimpleDTO getUserSimpleDTO() {
        return userSimpleDTO;
    }

    public void setUserSimpleDTO(UserSimpleDTO userSimpleDTO) {
        this.userSimpleDTO = userSimpleDTO;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public int getRoleType() {
        return roleType;
    }

    public void setRoleType(int roleType) {
        this.roleType = roleType;
    }

    /**
     * Static and Serializable, so the whole account serializes together with it.
     */
    public static class UserSimpleDTO implements Serializable {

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

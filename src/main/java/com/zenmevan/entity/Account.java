package com.zenmevan.entity;

public class Account {

    private String id;
    private String name;
    private String schoolName;
    private String phone;
    private String portraitPath;
    private String token;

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

    public String getToken() {
        return token;
    }
}

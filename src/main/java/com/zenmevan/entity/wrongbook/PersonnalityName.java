/*
 * Unlike the other beans here, its fields are public and have no setters, so a parser or caller
 * writes them directly; only five of them have getters.
 */
package com.zenmevan.entity.wrongbook;

/**
 * A personality test (questionnaire, catagroy 0, or evaluation, 1) and the student's state in it:
 * status 1 not tested, 2 testing, 3 finished, 4 ended; is_test "1" when the student took part.
 */
public class PersonnalityName {

    public String name;
    public String picture_url;
    public String student_num;
    public String introduce;
    public String is_test;
    public String catagroy;
    /**
     * Status and id are ints, so a missing value reads as 0, which is none of the listed states.
     */
    public int status;
    public int id;

    public String getName() {
        return name;
    }

    public String getPicture_url() {
        return picture_url;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getStudent_num() {
        return student_num;
    }

    public int getStatus() {
        return status;
    }
}

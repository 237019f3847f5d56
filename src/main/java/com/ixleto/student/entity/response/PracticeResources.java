package com.ixleto.student.entity.response;

import java.util.List;

public class PracticeResources {

    /**
     * The questions belonging to this one exercise set, identified by resource_id.
     */
    private List<PracticeQuestion> practiceQuestions;//题目集合

    private String resource_id; //巩固练习习题集id
    private String resource_url; //巩固练习习题资源url
    private String resource_type;//巩固练习习题资源type
    private String sort;
}

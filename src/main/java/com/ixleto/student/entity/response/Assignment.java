/*
 * One homework or test entry in a list: its name, course name, start and end times, and two
 * separate states, one for the student's progress and one for the review of the work.
 */
package com.ixleto.student.entity.response;

public class Assignment {
    private String name; //作业名称or测试名称
    /**
     * Times are text, so comparing start and end needs parsing; string order matches time order
     * only when both use the same fixed-width format.
     */
    private String startTime;//开始时间
    private String endTime; //结束时间
    /**
     * studentstate and workstate are independent strings; this class defines no values for them
     * and does not tie one to the other.
     */
    private String studentstate; //学生作业状态
    private String base_coursename; //课程名称
    private String id;
    private String workstate; // 作业审阅状态

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getStudentstate() {
        return studentstate;
    }

    public void setStudentstate(String studentstate) {
        this.studentstate = studentstate;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getBase_coursename() {
        return base_coursename;
    }

    public void setBase_coursename(String base_coursename) {
        this.base_coursename = base_coursename;
    }

    public String getWorkstate() {
        return workstate;
    }

    public void setWorkstate(String workstate) {
        this.workstate = workstate;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}

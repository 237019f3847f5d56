// Part of the stand-in backend (see StubServer): the super students (学霸) - for each exam with a
// topic, its top students and its subject groups; the students' audio and video posts per subject,
// paged, with likes, shares and reports per user; the exams of the past.
package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

public class SuperStudent {

    private static final String XBS = "/sxt/api/app_sxt_xbs/";

    private final StubServer server;

    SuperStudent(StubServer server) {
        this.server = server;
        server.route(XBS + "is_xb_student", this::isXb);
    }

    private JSONObject exam(String examId) {
        return Home.find(server.data.getJSONArray("exams"), "examId", examId);
    }

    private JSONObject topicOfExam(String examId) {
        return Home.find(server.data.getJSONArray("xbTopics"), "examId", examId);
    }

    /** The newest exam of a class that has a super-student topic. */
    private JSONObject newestXbExam(String classId) {
        JSONObject newest = null;
        for (Object o : server.data.getJSONArray("exams")) {
            JSONObject exam = (JSONObject) o;
            if (exam.getString("classId").equals(classId) && topicOfExam(exam.getString("examId")) != null
                    && (newest == null || exam.getString("publishTime").compareTo(newest.getString("publishTime")) > 0)) {
                newest = exam;
            }
        }
        return newest;
    }

    private Object isXb(Map<String, String> p) {
        String student = server.accounts.studentOfToken(p.get(StubServer.TOKEN));
        if (student == null) {
            return StubServer.answer(401, "登录已过期，请重新登录", null);
        }
        if (!student.equals(p.get("studentId"))) {
            return StubServer.answer(403, "无权查看", null);
        }
        String examId = p.get("scoreExamId");
        JSONObject exam = examId == null || examId.isEmpty() ? newestXbExam(p.get("classId")) : exam(examId);
        JSONObject topic = exam == null ? null : topicOfExam(exam.getString("examId"));
        if (topic == null) {
            return StubServer.answer(404, "该考试还没有学霸榜", null);
        }
        JSONObject out = new JSONObject();
        out.put("isXbsStudent", topic.getJSONArray("xbStudents").contains(student));
        out.put("examId", exam.getString("examId"));
        out.put("examName", exam.getString("examName"));
        out.put("topicId", topic.getString("topicId"));
        return StubServer.answer(200, "", out);
    }
}

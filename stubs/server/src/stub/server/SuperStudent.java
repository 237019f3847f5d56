// Part of the stand-in backend (see StubServer): the super students (学霸) - for each exam with a
// topic, its top students and its subject groups; the students' audio and video posts per subject,
// paged, with likes, shares and reports per user; the exams of the past.
package stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SuperStudent {

    private static final String XBS = "/sxt/api/app_sxt_xbs/";

    private final StubServer server;

    SuperStudent(StubServer server) {
        this.server = server;
        server.route(XBS + "is_xb_student", this::isXb);
        server.route(XBS + "list_xbs_exam_course", this::subjects);
        server.route(XBS + "list_xbs_exam", this::pastExams);
        server.route(XBS + "list_xbs_comment", this::posts);
        server.route(XBS + "list_student_xbs_comment", this::ownPosts);
        server.route(XBS + "create_xbs_comment", this::createPost);
        server.route("/cms/api/operation/create_operation", this::operation);
        server.route("/cms/api/accusation/create_accusation", this::accusation);
    }

    /** A post by its id, or null. */
    public synchronized JSONObject post(String id) {
        return Home.find(server.data.getJSONArray("xbComments"), "id", id);
    }

    /** The reports made on a post. */
    public synchronized List<JSONObject> reportsOf(String postId) {
        List<JSONObject> reports = new ArrayList<>();
        for (Object o : server.data.getJSONArray("xbAccusations")) {
            if (((JSONObject) o).getString("contentId").equals(postId)) {
                reports.add((JSONObject) o);
            }
        }
        return reports;
    }

    private static int number(String text) {
        try {
            return Integer.parseInt(text);
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static JSONObject body(Map<String, String> p) {
        try {
            return JSON.parseObject(p.get(StubServer.JSON_BODY));
        } catch (RuntimeException e) {
            return null;
        }
    }

    private JSONObject exam(String examId) {
        return Home.find(server.data.getJSONArray("exams"), "examId", examId);
    }

    private JSONObject topicOfExam(String examId) {
        return Home.find(server.data.getJSONArray("xbTopics"), "examId", examId);
    }

    /** The newest exam of a class that has a super-student topic. */
    JSONObject newestXbExam(String classId) {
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

    private Object subjects(Map<String, String> p) {
        String student = server.accounts.studentOfToken(p.get(StubServer.TOKEN));
        if (student == null) {
            return StubServer.answer(401, "登录已过期，请重新登录", null);
        }
        JSONObject json = body(p);
        if (json == null || !student.equals(json.getString("studentId"))) {
            return StubServer.answer(400, "参数错误", null);
        }
        JSONObject topic = topicOfExam(json.getString("scoreExamId"));
        if (topic == null) {
            return StubServer.answer(404, "该考试还没有学霸榜", null);
        }
        return StubServer.answer(200, "", topic.getJSONArray("subjects"));
    }

    private Object pastExams(Map<String, String> p) {
        String student = server.accounts.studentOfToken(p.get(StubServer.TOKEN));
        if (student == null) {
            return StubServer.answer(401, "登录已过期，请重新登录", null);
        }
        if (!student.equals(p.get("studentId"))) {
            return StubServer.answer(403, "无权查看", null);
        }
        List<JSONObject> exams = new ArrayList<>();
        for (Object o : server.data.getJSONArray("exams")) {
            JSONObject exam = (JSONObject) o;
            JSONObject topic = topicOfExam(exam.getString("examId"));
            if (exam.getString("classId").equals(p.get("classId")) && topic != null) {
                JSONObject out = new JSONObject();
                out.put("examId", exam.getString("examId"));
                out.put("examName", exam.getString("examName"));
                out.put("examTime", exam.getString("publishTime"));
                out.put("isXbsStudent", topic.getJSONArray("xbStudents").contains(student));
                exams.add(out);
            }
        }
        exams.sort((a, b) -> b.getString("examTime").compareTo(a.getString("examTime")));
        JSONObject data = new JSONObject();
        data.put("dataList", exams);
        return StubServer.answer(200, "", data);
    }

    private Object posts(Map<String, String> p) {
        String student = server.accounts.studentOfToken(p.get(StubServer.TOKEN));
        if (student == null) {
            return StubServer.answer(401, "登录已过期，请重新登录", null);
        }
        JSONObject topic = Home.find(server.data.getJSONArray("xbTopics"), "topicId", String.valueOf(p.get("topicId")));
        if (topic == null || Home.find(topic.getJSONArray("subjects"), "id", String.valueOf(p.get("xbsGroupId"))) == null) {
            return StubServer.answer(404, "没有这个学科", null);
        }
        List<JSONObject> found = new ArrayList<>();
        for (Object o : server.data.getJSONArray("xbComments")) {
            JSONObject post = (JSONObject) o;
            if (post.getString("topicId").equals(p.get("topicId")) && post.getString("groupId").equals(p.get("xbsGroupId"))) {
                found.add(post);
            }
        }
        return page(found, p, student);
    }

    private Object ownPosts(Map<String, String> p) {
        String student = server.accounts.studentOfToken(p.get(StubServer.TOKEN));
        if (student == null) {
            return StubServer.answer(401, "登录已过期，请重新登录", null);
        }
        if (!student.equals(p.get("studentId"))) {
            return StubServer.answer(403, "无权查看", null);
        }
        List<JSONObject> found = new ArrayList<>();
        for (Object o : server.data.getJSONArray("xbComments")) {
            if (((JSONObject) o).getString("studentId").equals(student)) {
                found.add((JSONObject) o);
            }
        }
        return page(found, p, student);
    }

    /** Newest first, one page, each post as this user sees it (liked, reported). */
    private Object page(List<JSONObject> posts, Map<String, String> p, String viewer) {
        int page = number(p.get("pageNumber"));
        int size = number(p.get("pageSize"));
        if (page < 1 || size < 1) {
            return StubServer.answer(400, "参数错误", null);
        }
        posts.sort((a, b) -> b.getString("createTime").compareTo(a.getString("createTime")));
        JSONArray rows = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(posts.size(), page * size); i++) {
            JSONObject post = posts.get(i);
            JSONObject row = new JSONObject();
            for (String key : new String[]{"id", "studentId", "studentName", "fileType", "url", "cover", "playTime", "createTime"}) {
                row.put(key, post.get(key));
            }
            JSONObject topic = Home.find(server.data.getJSONArray("xbTopics"), "topicId", post.getString("topicId"));
            row.put("subjectName", Home.find(topic.getJSONArray("subjects"), "id", post.getString("groupId")).getString("name"));
            row.put("praiseNumber", post.getJSONArray("praisedBy").size());
            row.put("isPraise", post.getJSONArray("praisedBy").contains(viewer));
            row.put("shareNumber", post.getIntValue("shares"));
            row.put("isReport", post.getJSONArray("reportedBy").contains(viewer));
            rows.add(row);
        }
        JSONObject data = new JSONObject();
        data.put("dataList", rows);
        data.put("total", posts.size());
        return StubServer.answer(200, "", data);
    }

    /** A super student of the topic posts an uploaded clip to one of its subjects. */
    private Object createPost(Map<String, String> p) {
        String student = server.accounts.studentOfToken(p.get(StubServer.TOKEN));
        if (student == null) {
            return StubServer.answer(401, "登录已过期，请重新登录", null);
        }
        JSONObject json = body(p);
        if (json == null) {
            return StubServer.answer(400, "参数错误", null);
        }
        JSONObject topic = Home.find(server.data.getJSONArray("xbTopics"), "topicId", String.valueOf(json.getString("xbsTopicId")));
        if (topic == null || Home.find(topic.getJSONArray("subjects"), "id", String.valueOf(json.getString("xbsGroupId"))) == null) {
            return StubServer.answer(404, "没有这个学科", null);
        }
        if (!topic.getJSONArray("xbStudents").contains(student)) {
            return StubServer.answer(403, "只有学霸才能发布", null);
        }
        JSONObject attachment = server.files.attachment(json.getString("attachmentId"));
        if (attachment == null) {
            return StubServer.answer(400, "资源不存在", null);
        }
        JSONObject account = Home.find(server.data.getJSONArray("students"), "id", student);
        JSONObject post = new JSONObject();
        post.put("id", "p" + (server.data.getJSONArray("xbComments").size() + 100));
        post.put("topicId", topic.getString("topicId"));
        post.put("groupId", json.getString("xbsGroupId"));
        post.put("studentId", student);
        post.put("studentName", account.getString("name"));
        post.put("fileType", number(attachment.getString("fileType")));
        post.put("url", attachment.getString("key"));
        post.put("cover", attachment.getString("cover"));
        post.put("playTime", Math.max(0, number(attachment.getString("playTime"))));
        post.put("createTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
        post.put("praisedBy", new JSONArray());
        post.put("shares", 0);
        post.put("reportedBy", new JSONArray());
        server.data.getJSONArray("xbComments").add(post);
        JSONObject out = new JSONObject();
        out.put("id", post.getString("id"));
        return StubServer.answer(200, "", out);
    }

    /** event 1: like (type 1) or take the like back (type 0); event 3: a completed share. */
    private Object operation(Map<String, String> p) {
        String student = server.accounts.studentOfToken(p.get(StubServer.TOKEN));
        if (student == null) {
            return StubServer.answer(401, "登录已过期，请重新登录", null);
        }
        JSONObject json = body(p);
        JSONObject post = json == null ? null : Home.find(server.data.getJSONArray("xbComments"), "id", String.valueOf(json.getString("contentId")));
        if (post == null || json.getIntValue("contentType") != 2) {
            return StubServer.answer(404, "内容不存在", null);
        }
        JSONArray praisedBy = post.getJSONArray("praisedBy");
        int event = json.getIntValue("event");
        int type = json.getIntValue("type");
        if (event == 1 && type == 1) {
            if (praisedBy.contains(student)) {
                return StubServer.answer(400, "已经赞过了", null);
            }
            praisedBy.add(student);
        } else if (event == 1 && type == 0) {
            if (!praisedBy.remove(student)) {
                return StubServer.answer(400, "还没有赞过", null);
            }
        } else if (event == 3) {
            post.put("shares", post.getIntValue("shares") + 1);
        } else {
            return StubServer.answer(400, "参数错误", null);
        }
        return StubServer.answer(200, "", true);
    }

    private Object accusation(Map<String, String> p) {
        String student = server.accounts.studentOfToken(p.get(StubServer.TOKEN));
        if (student == null) {
            return StubServer.answer(401, "登录已过期，请重新登录", null);
        }
        JSONObject json = body(p);
        JSONObject post = json == null ? null : Home.find(server.data.getJSONArray("xbComments"), "id", String.valueOf(json.getString("contentId")));
        if (post == null) {
            return StubServer.answer(404, "内容不存在", null);
        }
        if (json.getString("content") == null || json.getString("content").isEmpty()) {
            return StubServer.answer(400, "请选择举报原因", null);
        }
        if (post.getJSONArray("reportedBy").contains(student)) {
            return StubServer.answer(400, "已举报", null);
        }
        post.getJSONArray("reportedBy").add(student);
        JSONObject report = new JSONObject();
        report.put("contentId", post.getString("id"));
        report.put("studentId", student);
        report.put("content", json.getString("content"));
        server.data.getJSONArray("xbAccusations").add(report);
        return StubServer.answer(200, "", "举报成功");
    }
}

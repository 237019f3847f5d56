// Part of the stand-in backend (see StubServer): the older home's calls over the areas that hold their
// data - whether the school shows the exams' comments, the class's newest homework and exams (or its
// exams alone), a student's class, an exam's state, the student app's banners, the modules opened to
// the account and the newest exam with super students. They answer {code: 200, ...fields} or
// {code, message}.
package stub.server;

import static stub.server.StubServer.fail;
import static stub.server.StubServer.ok;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OlderHome {

    private static final String HOME = "/sxtnew/home/";

    private final StubServer server;

    OlderHome(StubServer server) {
        this.server = server;
        server.route(HOME + "showComment", this::showComment);
        server.route(HOME + "newPublish", this::newPublish);
        server.route(HOME + "classInfo/", this::classInfo);
        server.route(HOME + "examInfo", this::examInfo);
        server.route(HOME + "examState/", this::examState);
        server.route(HOME + "banners", this::banners);
        server.route(HOME + "modules", this::modules);
        server.route(HOME + "superLatestExam", this::superLatestExam);
    }

    /** Whether the school shows the exams' comments and their counts (a school's setting). */
    public synchronized void showComments(boolean comments, boolean counts) {
        server.data.getJSONObject("school").put("showComment", comments);
        server.data.getJSONObject("school").put("showCommentNumber", counts);
    }

    private String student(Map<String, String> p) {
        return server.accounts.studentOfToken(p.get(StubServer.TOKEN));
    }

    private static JSONObject refused() {
        return fail(401, "登录已过期，请重新登录");
    }

    private String classId() {
        return server.data.getJSONObject("class").getString("id");
    }

    private Object showComment(Map<String, String> p) {
        if (student(p) == null) {
            return refused();
        }
        JSONObject school = server.data.getJSONObject("school");
        JSONObject answer = ok();
        answer.put("showComment", String.valueOf(school.getBooleanValue("showComment")));
        answer.put("showCommentNumber", String.valueOf(school.getBooleanValue("showCommentNumber")));
        return answer;
    }

    /** The class's rows of a list, newest first (by publishTime), at most limit of them. */
    private List<JSONObject> newest(String list, int limit) {
        List<JSONObject> rows = new ArrayList<>();
        for (Object o : server.data.getJSONArray(list)) {
            if (((JSONObject) o).getString("classId").equals(classId())) {
                rows.add((JSONObject) o);
            }
        }
        rows.sort((a, b) -> b.getString("publishTime").compareTo(a.getString("publishTime")));
        return rows.subList(0, Math.min(limit, rows.size()));
    }

    private JSONArray exams(int limit, boolean justPublished) {
        JSONArray rows = new JSONArray();
        for (JSONObject exam : newest("exams", Integer.MAX_VALUE)) {
            if (rows.size() < limit && (!justPublished || exam.getIntValue("examStatus") == 7)) {
                JSONObject topic = Home.find(server.data.getJSONArray("homeTopics"), "id", exam.getString("topicId"));
                JSONObject row = new JSONObject();
                row.put("id", exam.getString("examId"));
                row.put("name", exam.getString("examName"));
                row.put("type", "2");
                row.put("releaseTime", exam.getString("publishTime"));
                row.put("state", exam.getString("examStatus"));
                row.put("commentNumber", topic == null ? "0" : topic.getString("comments"));
                row.put("tenantId", server.data.getJSONObject("school").getString("id"));
                row.put("topicId", exam.getString("topicId"));
                rows.add(row);
            }
        }
        return rows;
    }

    private Object newPublish(Map<String, String> p) {
        if (student(p) == null) {
            return refused();
        }
        JSONArray assignments = new JSONArray();
        for (JSONObject task : newest("homeworkTasks", 5)) {
            JSONObject subject = Home.find(server.data.getJSONArray("subjects"), "id", task.getString("subjectId"));
            JSONObject row = new JSONObject();
            row.put("id", task.getString("id"));
            row.put("name", task.getString("name"));
            row.put("type", "1");
            row.put("time", task.getString("publishTime"));
            row.put("baseCourseName", subject == null ? "" : subject.getString("name"));
            assignments.add(row);
        }
        JSONObject answer = ok();
        answer.put("assignments", assignments);
        answer.put("exams", exams(5, false));
        return answer;
    }

    private Object classInfo(Map<String, String> p) {
        String student = student(p);
        if (student == null) {
            return refused();
        }
        if (!student.equals(p.get(StubServer.PATH_TAIL))) {
            return fail(403, "无权查看");
        }
        JSONObject data = new JSONObject();
        data.put("id", classId());
        JSONObject answer = ok();
        answer.put("data", data);
        return answer;
    }

    private Object examInfo(Map<String, String> p) {
        String student = student(p);
        if (student == null) {
            return refused();
        }
        if (!student.equals(p.get("studentAccountId")) || !classId().equals(p.get("platformClassId"))) {
            return fail(403, "无权查看");
        }
        int limit;
        try {
            limit = Integer.parseInt(p.get("limit"));
        } catch (RuntimeException e) {
            return fail(400, "参数错误");
        }
        JSONObject answer = ok();
        answer.put("assignments", new JSONArray());
        answer.put("data", exams(limit, "true".equals(p.get("isJustPublish"))));
        return answer;
    }

    /** An exam's state, its data given as JSON text. */
    private Object examState(Map<String, String> p) {
        if (student(p) == null) {
            return refused();
        }
        JSONObject exam = Home.find(server.data.getJSONArray("exams"), "examId", p.get(StubServer.PATH_TAIL));
        if (exam == null) {
            return fail(404, "考试不存在");
        }
        JSONObject state = new JSONObject();
        state.put("state", exam.getIntValue("examStatus"));
        JSONObject answer = ok();
        answer.put("data", state.toJSONString());
        return answer;
    }

    /** The banners of the student app (app_type 2 in the older servers; role 1 in the seed's appTypes). */
    private Object banners(Map<String, String> p) {
        if (student(p) == null) {
            return refused();
        }
        if (!"2".equals(p.get("app_type"))) {
            return fail(400, "参数错误");
        }
        JSONArray banners = new JSONArray();
        for (Object o : server.data.getJSONArray("homeBanners")) {
            JSONObject banner = (JSONObject) o;
            if (banner.getJSONArray("appTypes").contains(1)) {
                JSONObject row = new JSONObject();
                row.put("path", banner.getString("picture"));
                row.put("url", banner.getString("linkPath"));
                banners.add(row);
            }
        }
        JSONObject answer = ok();
        answer.put("bathUrl", server.filesAddress());
        answer.put("banners", banners);
        return answer;
    }

    /** The school's college-entrance ("高考") modules. */
    private Object modules(Map<String, String> p) {
        if (student(p) == null) {
            return refused();
        }
        JSONArray icons = new JSONArray();
        for (Object o : server.data.getJSONArray("homeModules")) {
            if (((JSONObject) o).getString("name").contains("高考")) {
                JSONObject icon = new JSONObject();
                icon.put("iconName", ((JSONObject) o).getString("name"));
                icons.add(icon);
            }
        }
        JSONObject modules = new JSONObject();
        modules.put("icons", icons);
        JSONObject answer = ok();
        answer.put("modules", modules);
        return answer;
    }

    private Object superLatestExam(Map<String, String> p) {
        if (student(p) == null) {
            return refused();
        }
        JSONObject exam = server.superStudent.newestXbExam(classId());
        JSONObject answer = ok();
        answer.put("hasOne", exam != null);
        if (exam != null) {
            JSONObject out = new JSONObject();
            out.put("id", exam.getString("examId"));
            out.put("name", exam.getString("examName"));
            answer.put("exam", out);
        }
        return answer;
    }
}

// Part of the stand-in backend (see StubServer): the class's subjects and its homework - the task
// list of a student (by subject, pinned or not, source and type, cut into pages), a task's questions
// in groups with the student's saved answers, and a submission, which is checked, stored and makes
// the task submitted for that student. A task's state is computed: 1 not started, 2 in progress,
// 3 submitted, 5 closed.
package stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class Homework {

    private static final int NOT_STARTED = 1;
    private static final int IN_PROGRESS = 2;
    private static final int SUBMITTED = 3;
    private static final int CLOSED = 5;

    private final StubServer server;
    /** student id -> task id -> question id -> the stored answer {answerId, solution, attachmentId}. */
    private final Map<String, Map<String, Map<String, JSONObject>>> submissions = new HashMap<>();

    Homework(StubServer server) {
        this.server = server;
        server.route("/platform/api/subject/find_by_class_id/", this::subjects);
        server.route("/teaching/api/teaching_activity/query_user_activity_page", this::page);
        server.route("/teaching/api/teacher_practice_activity/get_practice_subjectives", this::questions);
        server.route("/teaching/api/student_practice_activity/save_student_practice_answer", this::submit);
    }

    static long time(String text) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        format.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        try {
            return format.parse(text).getTime();
        } catch (ParseException e) {
            throw new IllegalStateException("bad time in seed: " + text);
        }
    }

    String subjectName(String subjectId) {
        for (Object o : server.data.getJSONArray("subjects")) {
            if (((JSONObject) o).getString("id").equals(subjectId)) {
                return ((JSONObject) o).getString("name");
            }
        }
        return null;
    }

    private JSONObject task(String id) {
        for (Object o : server.data.getJSONArray("homeworkTasks")) {
            if (((JSONObject) o).getString("id").equals(id)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private Map<String, JSONObject> answersOf(String student, String taskId) {
        Map<String, Map<String, JSONObject>> mine = submissions.get(student);
        return mine == null ? null : mine.get(taskId);
    }

    private int state(String student, JSONObject task) {
        long now = System.currentTimeMillis();
        if (answersOf(student, task.getString("id")) != null) {
            return SUBMITTED;
        }
        if (now < time(task.getString("startTime"))) {
            return NOT_STARTED;
        }
        return now > time(task.getString("endTime")) ? CLOSED : IN_PROGRESS;
    }

    private String classOf(String student) {
        return student == null ? null : server.data.getJSONObject("class").getString("id");
    }

    private Object subjects(Map<String, String> p) {
        String student = server.accounts.studentOfToken(p.get(StubServer.TOKEN));
        if (student == null) {
            return StubServer.answer(401, "登录已过期，请重新登录", null);
        }
        if (!classOf(student).equals(p.get(StubServer.PATH_TAIL))) {
            return StubServer.answer(404, "班级不存在", null);
        }
        JSONArray list = new JSONArray();
        for (Object o : server.data.getJSONArray("subjects")) {
            JSONObject subject = new JSONObject();
            subject.put("subjectId", ((JSONObject) o).getString("id"));
            subject.put("subjectName", ((JSONObject) o).getString("name"));
            list.add(subject);
        }
        return StubServer.answer(200, "", list);
    }

    private Object page(Map<String, String> p) {
        String student = server.accounts.studentOfToken(p.get(StubServer.TOKEN));
        if (student == null) {
            return StubServer.answer(401, "登录已过期，请重新登录", null);
        }
        JSONObject body = JSON.parseObject(p.get(StubServer.JSON_BODY));
        JSONObject pageable = body == null ? null : body.getJSONObject("pageableDto");
        if (pageable == null || pageable.getIntValue("page") < 1 || pageable.getIntValue("size") < 1) {
            return StubServer.answer(400, "分页参数错误", null);
        }
        String subjectId = body.getString("subjectId");
        JSONArray sources = body.getJSONArray("sourceList");
        JSONArray types = body.getJSONArray("typeList");
        List<JSONObject> found = new ArrayList<>();
        for (Object o : server.data.getJSONArray("homeworkTasks")) {
            JSONObject task = (JSONObject) o;
            boolean top = task.getBooleanValue("top");
            if (task.getString("classId").equals(classOf(student))
                    && (subjectId == null || subjectId.isEmpty() || subjectId.equals(task.getString("subjectId")))
                    && (top ? body.getBooleanValue("isContainTop") : body.getBooleanValue("isContainNotTop"))
                    && (sources == null || sources.contains(task.getIntValue("source")))
                    && (types == null || types.contains(task.getIntValue("type")))) {
                found.add(task);
            }
        }
        found.sort((a, b) -> a.getBooleanValue("top") != b.getBooleanValue("top")
                ? (a.getBooleanValue("top") ? -1 : 1)
                : Long.compare(time(b.getString("publishTime")), time(a.getString("publishTime"))));
        int page = pageable.getIntValue("page");
        int size = pageable.getIntValue("size");
        JSONArray rows = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
            JSONObject task = found.get(i);
            JSONObject row = new JSONObject();
            row.put("id", task.getString("id"));
            row.put("name", task.getString("name"));
            row.put("subjectId", task.getString("subjectId"));
            row.put("subjectName", subjectName(task.getString("subjectId")));
            row.put("publishTime", time(task.getString("publishTime")));
            row.put("startTime", time(task.getString("startTime")));
            row.put("state", state(student, task));
            rows.add(row);
        }
        JSONObject data = new JSONObject();
        data.put("dataList", rows);
        data.put("total", found.size());
        return StubServer.answer(200, "", data);
    }

    /** Why the request may not see the task (an answer refusing it), or null when it may. */
    private JSONObject refusal(String student, String studentId, JSONObject task) {
        if (student == null) {
            return StubServer.answer(401, "登录已过期，请重新登录", null);
        }
        if (!student.equals(studentId)) {
            return StubServer.answer(403, "不能查看他人的作业", null);
        }
        if (task == null || !task.getString("classId").equals(classOf(student))) {
            return StubServer.answer(404, "作业不存在", null);
        }
        return null;
    }

    private Object questions(Map<String, String> p) {
        String student = server.accounts.studentOfToken(p.get(StubServer.TOKEN));
        JSONObject task = task(p.get("activityId"));
        JSONObject refused = refusal(student, p.get("studentId"), task);
        if (refused != null) {
            return refused;
        }
        boolean onlySubjective = "true".equals(p.get("onlySubjective"));
        Map<String, JSONObject> answers = answersOf(student, task.getString("id"));
        boolean showAnswers = state(student, task) != IN_PROGRESS;
        JSONArray groups = new JSONArray();
        for (Object g : task.getJSONArray("groups")) {
            JSONObject group = (JSONObject) g;
            JSONArray questions = new JSONArray();
            for (Object q : group.getJSONArray("questions")) {
                JSONObject question = (JSONObject) q;
                int type = question.getIntValue("questionType");
                if (onlySubjective && (type == 1 || type == 2)) {
                    continue;
                }
                JSONObject row = new JSONObject();
                row.put("id", question.getString("id"));
                row.put("questionType", type);
                row.put("questionNo", question.getString("questionNo"));
                row.put("title", question.getString("title"));
                row.put("optionCount", question.getIntValue("optionCount"));
                row.put("useTime", 0);
                // A fill-in is told by its standard answer; other answers show once the task is over.
                if (question.getBooleanValue("fillIn") || showAnswers) {
                    row.put("standardAnswer", question.getString("answer"));
                }
                JSONObject answer = answers == null ? null : answers.get(question.getString("id"));
                if (answer != null) {
                    row.put("answerId", answer.getString("answerId"));
                    row.put("studentAnswer", answer.getString("solution"));
                    row.put("attachmentId", answer.getString("attachmentId"));
                    row.put("answerResourceUrl", server.files.keyOf(answer.getString("attachmentId")));
                }
                questions.add(row);
            }
            JSONArray resources = new JSONArray();
            for (Object url : group.getJSONArray("resources")) {
                JSONObject resource = new JSONObject();
                resource.put("url", server.fileUrl((String) url));
                resources.add(resource);
            }
            JSONObject out = new JSONObject();
            out.put("resources", resources);
            out.put("questions", questions);
            groups.add(out);
        }
        JSONObject data = new JSONObject();
        data.put("questions", groups);
        return StubServer.answer(200, "", data);
    }

    private Object submit(Map<String, String> p) {
        String student = server.accounts.studentOfToken(p.get(StubServer.TOKEN));
        JSONObject body = JSON.parseObject(p.get(StubServer.JSON_BODY));
        if (body == null) {
            return StubServer.answer(400, "参数错误", null);
        }
        JSONObject task = task(body.getString("activityId"));
        JSONObject refused = refusal(student, body.getString("studentId"), task);
        if (refused != null) {
            return refused;
        }
        switch (state(student, task)) {
            case NOT_STARTED:
                return StubServer.answer(400, "作业还未开始", null);
            case SUBMITTED:
                return StubServer.answer(400, "作业已提交，不能重复提交", null);
            case CLOSED:
                return StubServer.answer(400, "作业已截止", null);
            default:
                break;
        }
        Map<String, JSONObject> questions = new HashMap<>();
        for (Object g : task.getJSONArray("groups")) {
            for (Object q : ((JSONObject) g).getJSONArray("questions")) {
                questions.put(((JSONObject) q).getString("id"), (JSONObject) q);
            }
        }
        Map<String, JSONObject> stored = new HashMap<>();
        JSONArray dtos = body.getJSONArray("answerDTOs");
        for (Object o : dtos == null ? new JSONArray() : dtos) {
            JSONObject dto = (JSONObject) o;
            String questionId = dto.getString("questionId");
            if (!questions.containsKey(questionId)) {
                return StubServer.answer(400, "题目不属于该作业", null);
            }
            String attachmentId = null;
            JSONArray resources = dto.getJSONArray("answerResources");
            if (resources != null && !resources.isEmpty()) {
                attachmentId = resources.getJSONObject(0).getString("attachmentId");
                if (server.files.keyOf(attachmentId) == null) {
                    return StubServer.answer(400, "附件无效", null);
                }
            }
            JSONObject answer = new JSONObject();
            answer.put("answerId", task.getString("id") + "-" + questionId + "-" + student);
            answer.put("solution", dto.getString("solution") == null ? "" : dto.getString("solution"));
            answer.put("attachmentId", attachmentId);
            stored.put(questionId, answer);
        }
        submissions.computeIfAbsent(student, k -> new HashMap<>()).put(task.getString("id"), stored);
        return StubServer.answer(200, "提交成功", null);
    }

    /** The answers a student submitted for a task (question id -> answer), or null if none. */
    public Map<String, JSONObject> submitted(String student, String taskId) {
        synchronized (server) {
            return answersOf(student, taskId);
        }
    }
}

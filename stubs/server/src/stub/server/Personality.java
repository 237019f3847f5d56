// Part of the stand-in backend (see StubServer): the personality tests (questionnaires and
// evaluations), a student's answers one question at a time, and finishing a test.
package stub.server;

import static stub.server.StubServer.fail;
import static stub.server.StubServer.ok;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Personality {

    private static final String SXT = "/sxtnew/personality/";
    private static final int PAGE_SIZE = 10;

    private final StubServer server;
    /** Per student and test: the answers by question id, in the order given. */
    private final Map<String, Map<String, String>> answers = new HashMap<>();
    /** "student/test" of the tests a student finished. */
    private final Set<String> finished = new HashSet<>();

    Personality(StubServer server) {
        this.server = server;
        server.route(SXT + "list", this::list);
        server.route(SXT + "querySubject", this::querySubject);
        server.route(SXT + "submitAnswer", this::submitAnswer);
        server.route(SXT + "finishEvaluating", this::finish);
    }

    /** The answers a student gave in a test, by question id. */
    public synchronized Map<String, String> answers(String student, int test) {
        return new LinkedHashMap<>(answers.getOrDefault(student + "/" + test, new LinkedHashMap<>()));
    }

    public synchronized boolean finished(String student, int test) {
        return finished.contains(student + "/" + test);
    }

    /** The logged-in student, when the student id the call names is theirs; else null. */
    private String caller(Map<String, String> p) {
        JSONObject student = server.accounts.studentByToken(p.get(StubServer.TOKEN));
        if (student == null || !student.getString("id").equals(p.get("studentid"))) {
            return null;
        }
        return student.getString("id");
    }

    private JSONObject test(Map<String, String> p) {
        for (Object o : server.data.getJSONArray("personalityTests")) {
            JSONObject test = (JSONObject) o;
            if (String.valueOf(test.getIntValue("id")).equals(p.get("questionnaireId"))) {
                return test;
            }
        }
        return null;
    }

    private synchronized Object list(Map<String, String> p) {
        String student = caller(p);
        if (student == null) {
            return fail(401, "请先登录");
        }
        int number;
        try {
            number = Integer.parseInt(p.get("pageNumber"));
        } catch (RuntimeException e) {
            return fail(400, "分页参数有误");
        }
        if (number < 1) {
            return fail(400, "分页参数有误");
        }
        JSONArray all = server.data.getJSONArray("personalityTests");
        List<JSONObject> rows = new ArrayList<>();
        for (int i = (number - 1) * PAGE_SIZE; i < Math.min(all.size(), number * PAGE_SIZE); i++) {
            JSONObject test = all.getJSONObject(i);
            int id = test.getIntValue("id");
            boolean done = finished.contains(student + "/" + id);
            boolean started = answers.containsKey(student + "/" + id);
            int takers = 0;
            for (String key : finished) {
                if (key.endsWith("/" + id)) {
                    takers++;
                }
            }
            JSONObject row = new JSONObject();
            row.put("id", id);
            row.put("name", test.getString("name"));
            row.put("picture_url", test.getString("picture_url"));
            row.put("introduce", test.getString("introduce"));
            row.put("catagroy", test.getString("catagroy"));
            row.put("student_num", String.valueOf(takers));
            row.put("status", test.getBooleanValue("ended") ? 4 : done ? 3 : started ? 2 : 1);
            row.put("is_test", done ? "1" : "0");
            rows.add(row);
        }
        JSONObject answer = ok();
        answer.put("rows", rows);
        answer.put("total", String.valueOf(all.size()));
        return answer;
    }

    /** The first question the student has not answered yet (no rows when all are answered). */
    private synchronized Object querySubject(Map<String, String> p) {
        String student = caller(p);
        if (student == null) {
            return fail(401, "请先登录");
        }
        JSONObject test = test(p);
        if (test == null) {
            return fail(400, "问卷不存在");
        }
        Map<String, String> given = answers.getOrDefault(student + "/" + test.getIntValue("id"), new HashMap<>());
        JSONArray questions = test.getJSONArray("questions");
        List<JSONObject> rows = new ArrayList<>();
        for (int i = 0; i < questions.size(); i++) {
            JSONObject question = questions.getJSONObject(i);
            if (!given.containsKey(question.getString("id"))) {
                JSONObject row = question.clone();
                row.put("questionNo", i + 1);
                row.put("questinSum", questions.size());
                rows.add(row);
                break;
            }
        }
        JSONObject answer = ok();
        answer.put("rows", rows);
        return answer;
    }

    /** Stores an answer: one option of a single choice, or one or more options of a multiple choice. */
    private synchronized Object submitAnswer(Map<String, String> p) {
        String student = caller(p);
        if (student == null) {
            return fail(401, "请先登录");
        }
        JSONObject test = test(p);
        if (test == null || test.getBooleanValue("ended")) {
            return fail(400, "问卷不存在或已结束");
        }
        JSONObject question = null;
        for (Object o : test.getJSONArray("questions")) {
            if (((JSONObject) o).getString("id").equals(p.get("questionid"))) {
                question = (JSONObject) o;
            }
        }
        if (question == null) {
            return fail(400, "题目不存在");
        }
        String given = p.get("answer");
        Set<String> names = new HashSet<>();
        for (Object o : question.getJSONArray("options")) {
            names.add(((JSONObject) o).getString("name"));
        }
        if (given == null || given.isEmpty() || (question.getIntValue("isMult") == 0 && given.length() != 1)) {
            return fail(400, "答案有误");
        }
        for (char c : given.toCharArray()) {
            if (!names.contains(String.valueOf(c))) {
                return fail(400, "答案有误");
            }
        }
        answers.computeIfAbsent(student + "/" + test.getIntValue("id"), k -> new LinkedHashMap<>())
                .put(question.getString("id"), given);
        return ok();
    }

    /** Finishes a test whose every question is answered. */
    private synchronized Object finish(Map<String, String> p) {
        String student = caller(p);
        if (student == null) {
            return fail(401, "请先登录");
        }
        JSONObject test = test(p);
        if (test == null) {
            return fail(400, "问卷不存在");
        }
        String key = student + "/" + test.getIntValue("id");
        if (answers.getOrDefault(key, new HashMap<>()).size() < test.getJSONArray("questions").size()) {
            return fail(400, "还有题目未作答");
        }
        finished.add(key);
        return ok();
    }
}

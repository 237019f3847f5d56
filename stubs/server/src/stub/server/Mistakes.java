// Part of the stand-in backend (see StubServer): the error book - each student's wrong questions by
// subject, filtered by source (fromType 1 homework, 2 exam, 3 practice) and age (timeType 1 the last
// week, 2 two weeks, 3 the last month), listed in pages or counted; a group of n of them to practise;
// and the results of a redo or a group, stored so that a question answered right leaves the book.
// questionTypeRule 2 keeps the choice questions (the ones that can be redone), 0 keeps all.
package stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Mistakes {

    private static final String BASE = "/archive/api/error_library/";
    private static final long DAY = 24L * 60 * 60 * 1000;

    private final StubServer server;
    private final long seededAt = System.currentTimeMillis();
    /** error id -> the results given to it, latest last (1 right, 0 wrong). */
    private final Map<String, List<Integer>> results = new HashMap<>();

    Mistakes(StubServer server) {
        this.server = server;
        server.route(BASE + "get_error_question_list", this::list);
        server.route(BASE + "get_error_question_num", this::count);
        server.route(BASE + "get_group_practice", this::group);
        server.route(BASE + "save_single_error_question_result", this::saveOne);
        server.route(BASE + "save_group_practice_result", this::saveGroup);
    }

    /** The results stored for an error question, latest last. */
    public List<Integer> resultsOf(String errorId) {
        synchronized (server) {
            return results.containsKey(errorId) ? new ArrayList<>(results.get(errorId)) : new ArrayList<Integer>();
        }
    }

    private boolean mastered(String errorId) {
        List<Integer> given = results.get(errorId);
        return given != null && given.get(given.size() - 1) == 1;
    }

    private JSONObject error(String student, String errorId) {
        for (Object o : server.data.getJSONArray("errorQuestions")) {
            JSONObject error = (JSONObject) o;
            if (error.getString("id").equals(errorId) && error.getString("studentId").equals(student)) {
                return error;
            }
        }
        return null;
    }

    /**
     * The student's errors that the request's filters keep, newest first; null when a filter has a
     * value the server does not know.
     */
    private List<JSONObject> filtered(String student, JSONObject body) {
        int fromType = body.getIntValue("fromType");
        int timeType = body.getIntValue("timeType");
        int rule = body.getIntValue("questionTypeRule");
        if (fromType < 0 || fromType > 3 || timeType < 0 || timeType > 3 || (rule != 0 && rule != 2)) {
            return null;
        }
        long[] ages = {Long.MAX_VALUE, 7 * DAY, 14 * DAY, 30 * DAY};
        List<JSONObject> found = new ArrayList<>();
        for (Object o : server.data.getJSONArray("errorQuestions")) {
            JSONObject error = (JSONObject) o;
            int type = error.getIntValue("questionType");
            if (error.getString("studentId").equals(student)
                    && error.getString("subjectId").equals(body.getString("subjectId"))
                    && !mastered(error.getString("id"))
                    && (fromType == 0 || error.getIntValue("fromType") == fromType)
                    && error.getIntValue("daysAgo") * DAY <= ages[timeType]
                    && (rule == 0 || type == 1 || type == 2)) {
                found.add(error);
            }
        }
        found.sort((a, b) -> Integer.compare(a.getIntValue("daysAgo"), b.getIntValue("daysAgo")));
        return found;
    }

    private JSONObject row(JSONObject error) {
        JSONObject row = new JSONObject();
        row.put("errorLibraryId", error.getString("id"));
        for (String key : Arrays.asList("questionId", "questionNo", "questionTrunk", "questionType", "optionCount",
                "radio", "standardAnswer", "referAnswer", "myTextAnswer", "pointNames", "viewResources",
                "activityId", "activityName", "fromType")) {
            row.put(key, error.get(key));
        }
        row.put("addTime", seededAt - error.getIntValue("daysAgo") * DAY);
        return row;
    }

    /** Why a list, count or group request is refused (an answer), or null when it is taken. */
    private JSONObject refusal(String student, JSONObject body) {
        if (student == null) {
            return StubServer.answer(401, "登录已过期，请重新登录", null);
        }
        if (body == null || body.getString("subjectId") == null) {
            return StubServer.answer(400, "参数错误", null);
        }
        return null;
    }

    private Object list(Map<String, String> p) {
        String student = server.accounts.studentOfToken(p.get(StubServer.TOKEN));
        JSONObject body = JSON.parseObject(p.get(StubServer.JSON_BODY));
        JSONObject refused = refusal(student, body);
        if (refused != null) {
            return refused;
        }
        JSONObject pageable = body.getJSONObject("pageableDto");
        List<JSONObject> found = filtered(student, body);
        if (found == null || pageable == null || pageable.getIntValue("page") < 1 || pageable.getIntValue("size") < 1) {
            return StubServer.answer(400, "参数错误", null);
        }
        int page = pageable.getIntValue("page");
        int size = pageable.getIntValue("size");
        JSONArray rows = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
            rows.add(row(found.get(i)));
        }
        return StubServer.answer(200, "", rows);
    }

    private Object count(Map<String, String> p) {
        String student = server.accounts.studentOfToken(p.get(StubServer.TOKEN));
        JSONObject body = JSON.parseObject(p.get(StubServer.JSON_BODY));
        JSONObject refused = refusal(student, body);
        if (refused != null) {
            return refused;
        }
        List<JSONObject> found = filtered(student, body);
        if (found == null) {
            return StubServer.answer(400, "参数错误", null);
        }
        JSONObject data = new JSONObject();
        data.put("errorNumber", found.size());
        return StubServer.answer(200, "", data);
    }

    private Object group(Map<String, String> p) {
        String student = server.accounts.studentOfToken(p.get(StubServer.TOKEN));
        JSONObject body = JSON.parseObject(p.get(StubServer.JSON_BODY));
        JSONObject refused = refusal(student, body);
        if (refused != null) {
            return refused;
        }
        int n = body.getIntValue("errorNum");
        List<JSONObject> found = filtered(student, body);
        if (found == null || n < 1 || n > 20) {
            return StubServer.answer(400, "练习题数量有误", null);
        }
        JSONArray rows = new JSONArray();
        for (JSONObject error : found.subList(0, Math.min(n, found.size()))) {
            rows.add(row(error));
        }
        JSONObject data = new JSONObject();
        data.put("errorQuestionInfoDTOS", rows);
        return StubServer.answer(200, "", data);
    }

    private Object saveOne(Map<String, String> p) {
        String student = server.accounts.studentOfToken(p.get(StubServer.TOKEN));
        if (student == null) {
            return StubServer.answer(401, "登录已过期，请重新登录", null);
        }
        JSONObject body = JSON.parseObject(p.get(StubServer.JSON_BODY));
        JSONObject error = body == null ? null : error(student, body.getString("errorLibraryId"));
        if (error == null) {
            return StubServer.answer(404, "错题不存在", null);
        }
        Integer result = body.getInteger("result");
        if (result == null || (result != 0 && result != 1)) {
            return StubServer.answer(400, "结果有误", null);
        }
        results.computeIfAbsent(error.getString("id"), k -> new ArrayList<>()).add(result);
        return StubServer.answer(200, "提交成功", null);
    }

    /** A group's answers, marked here against the standard answers; unanswered questions are skipped. */
    private Object saveGroup(Map<String, String> p) {
        String student = server.accounts.studentOfToken(p.get(StubServer.TOKEN));
        if (student == null) {
            return StubServer.answer(401, "登录已过期，请重新登录", null);
        }
        JSONObject body = JSON.parseObject(p.get(StubServer.JSON_BODY));
        JSONArray answers = body == null ? null : body.getJSONArray("errorGroupQuestionAndAnswers");
        if (answers == null || answers.isEmpty()) {
            return StubServer.answer(400, "没有可提交的题", null);
        }
        Map<String, Integer> marks = new HashMap<>();
        for (Object o : answers) {
            JSONObject answer = (JSONObject) o;
            JSONObject error = error(student, answer.getString("errorLibraryId"));
            if (error == null || !error.getString("subjectId").equals(body.getString("subjectId"))
                    || !error.getString("questionId").equals(answer.getString("questionId"))) {
                return StubServer.answer(400, "错题不属于该学科", null);
            }
            String mine = answer.getString("myAnswer");
            if (mine != null && !mine.isEmpty()) {
                marks.put(error.getString("id"), letters(mine).equals(letters(error.getString("standardAnswer"))) ? 1 : 0);
            }
        }
        for (Map.Entry<String, Integer> mark : marks.entrySet()) {
            results.computeIfAbsent(mark.getKey(), k -> new ArrayList<>()).add(mark.getValue());
        }
        return StubServer.answer(200, "提交成功", null);
    }

    private static String letters(String answer) {
        char[] chars = answer.toUpperCase().replaceAll("[^A-Z]", "").toCharArray();
        Arrays.sort(chars);
        return new String(chars);
    }
}

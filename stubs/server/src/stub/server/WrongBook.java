// Part of the stand-in backend (see StubServer): the older screens' wrong book (a student's wrong
// questions by exam or homework, their count in a time range, practice groups and their results),
// the assignments to do (answers saved, marked finished, analysed), the analyses (asked of the
// student, invitations, the student's own) and the real questions (exams, their questions, answers
// and feedback). The xUtils calls answer {code: 200, ...fields, total} or {code, message}; the mobile
// server's calls {success, msg, ...}. Dates in the seed are days from the day the server starts.
package stub.server;

import static stub.server.StubServer.fail;
import static stub.server.StubServer.ok;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class WrongBook {

    private static final String SXT = "/sxtnew/";
    private static final String MOBILE = "/sxtnew/mobile/";

    private final StubServer server;
    private final Map<String, JSONObject> groups = new HashMap<>();
    private final Map<String, String> assignmentAnswers = new HashMap<>();
    private final List<JSONObject> invitations = new ArrayList<>();
    private final List<JSONObject> analyses = new ArrayList<>();
    private final List<JSONObject> reforms = new ArrayList<>();
    private final Date today = day(new Date());

    WrongBook(StubServer server) {
        this.server = server;
        server.route(SXT + "wrongbook/subjects", this::subjects);
        server.route(SXT + "wrongbook/errorQuestions", this::errorQuestions);
        server.route(SXT + "wrongbook/groupByIds", this::groupByIds);
        server.route(SXT + "wrongbook/errorNumber", this::errorNumber);
        server.route(SXT + "wrongbook/thisTerm", this::thisTerm);
        server.route(SXT + "wrongbook/groupByRange", this::groupByRange);
        server.route(SXT + "wrongbook/groupResources", this::groupResources);
        server.route(SXT + "wrongbook/finishPractice", this::finishPractice);
        server.route(SXT + "wrongbook/practiceResult", this::practiceResult);
        server.route(SXT + "workbook/assignments", this::assignments);
        server.route(SXT + "workbook/assignmentQuestions", this::assignmentQuestions);
        server.route(SXT + "workbook/saveAnswers", this::saveAnswers);
        server.route(SXT + "workbook/finishAssignment", this::finishAssignment);
        server.route(SXT + "workbook/assignmentAnalysis", this::assignmentAnalysis);
        server.route(SXT + "analysis/atMe", this::atMe);
        server.route(SXT + "analysis/invitees", this::invitees);
        server.route(SXT + "analysis/invite", this::invite);
        server.route(SXT + "analysis/save", this::saveAnalysis);
        server.route(SXT + "realQuestion/exams", this::realExams);
        server.route(MOBILE + "examQuestions", this::examQuestions);
        server.route(MOBILE + "questionAnswer", this::questionAnswer);
        server.route(MOBILE + "questionReform", this::questionReform);
    }

    /** The practice groups made so far (for tests: what a finished practice stored). */
    public synchronized JSONObject group(String id) {
        return groups.get(id);
    }

    /** The answer saved for an assignment's question, or null. */
    public synchronized String assignmentAnswer(String questionId) {
        return assignmentAnswers.get(questionId);
    }

    /** Whether an assignment is marked finished. */
    public synchronized boolean assignmentFinished(String id) {
        JSONObject assignment = find("assignments", "id", id);
        return assignment != null && assignment.getBooleanValue("finished");
    }

    /** The invitations sent, each {question_id, invitee_id, invitee_name, type, from}. */
    public synchronized List<JSONObject> invitations() {
        return new ArrayList<>(invitations);
    }

    /** The analyses students wrote, each {question_id, content, from}. */
    public synchronized List<JSONObject> analyses() {
        return new ArrayList<>(analyses);
    }

    /** The feedback on real questions, each {trunkId, content}. */
    public synchronized List<JSONObject> reforms() {
        return new ArrayList<>(reforms);
    }

    // ---- answers

    /** A page cut from a list: {code, key: [...], total}; a bad page number or size is refused. */
    private static JSONObject page(Map<String, String> p, String key, List<JSONObject> all) {
        int number;
        int size;
        try {
            number = Integer.parseInt(p.get("pageNumber"));
            size = Integer.parseInt(p.get("pageSize"));
        } catch (RuntimeException e) {
            return fail(400, "分页参数有误");
        }
        if (number < 1 || size < 1) {
            return fail(400, "分页参数有误");
        }
        int from = Math.min(all.size(), (number - 1) * size);
        int to = Math.min(all.size(), from + size);
        JSONObject answer = ok();
        answer.put(key, new ArrayList<>(all.subList(from, to)));
        answer.put("total", String.valueOf(all.size()));
        return answer;
    }

    private JSONObject student(Map<String, String> p) {
        return server.accounts.studentByToken(p.get(StubServer.TOKEN));
    }

    /** The logged-in student, when the id the call names (if any) is theirs; else null. */
    private JSONObject caller(Map<String, String> p, String idKey) {
        JSONObject student = student(p);
        if (student == null) {
            return null;
        }
        String named = p.get(idKey);
        if (named != null && !named.isEmpty() && !named.equals(student.getString("id"))) {
            return null;
        }
        return student;
    }

    private JSONObject find(String list, String key, String value) {
        for (Object o : server.data.getJSONArray(list)) {
            JSONObject item = (JSONObject) o;
            if (value != null && value.equals(item.getString(key))) {
                return item;
            }
        }
        return null;
    }

    // ---- dates

    private static Date day(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    private Date daysFromToday(int days) {
        Calendar c = Calendar.getInstance();
        c.setTime(today);
        c.add(Calendar.DAY_OF_MONTH, days);
        return c.getTime();
    }

    private static String format(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
    }

    /** "2024-03-05" or "2024-3-5"; null for anything else. */
    private static Date parse(String text) {
        if (text == null || !text.matches("\\d{4}-\\d{1,2}-\\d{1,2}")) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-M-d", Locale.US);
        format.setLenient(false);
        try {
            return format.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    // ---- the wrong book

    private Object subjects(Map<String, String> p) {
        if (caller(p, "account_id") == null) {
            return fail(401, "用户未登录");
        }
        JSONObject answer = ok();
        answer.put("subjects", server.data.getJSONArray("subjects"));
        return answer;
    }

    private int analysisCount(String questionId) {
        int n = 0;
        for (JSONObject analysis : analyses) {
            if (analysis.getString("question_id").equals(questionId)) {
                n++;
            }
        }
        return n;
    }

    /** A wrong question as the list shows it. */
    private JSONObject shown(JSONObject q) {
        JSONObject shown = new JSONObject();
        for (String key : new String[]{"id", "catagory", "type", "trunkName", "resource_url", "ratio",
                "questionPoints", "questionOptions"}) {
            shown.put(key, q.get(key));
        }
        shown.put("analysisTotalNum", String.valueOf(analysisCount(q.getString("id"))));
        shown.put("time", format(daysFromToday(-q.getIntValue("daysAgo"))));
        return shown;
    }

    /** The student's wrong questions of a source ("1" exams, "0" homework) and course ("" all), newest first. */
    private List<JSONObject> wrongQuestions(String studentId, String source, String course) {
        List<JSONObject> found = new ArrayList<>();
        for (Object o : server.data.getJSONArray("wrongQuestions")) {
            JSONObject q = (JSONObject) o;
            if (q.getString("studentId").equals(studentId) && q.getString("source").equals(source)
                    && (course == null || course.isEmpty() || q.getString("courseId").equals(course))) {
                found.add(q);
            }
        }
        found.sort((a, b) -> Integer.compare(a.getIntValue("daysAgo"), b.getIntValue("daysAgo")));
        return found;
    }

    private static boolean badSource(String type) {
        return !"0".equals(type) && !"1".equals(type);
    }

    private Object errorQuestions(Map<String, String> p) {
        JSONObject student = caller(p, "base_student_id");
        if (student == null) {
            return fail(401, "用户未登录");
        }
        if (badSource(p.get("type"))) {
            return fail(400, "错题类型有误");
        }
        List<JSONObject> shown = new ArrayList<>();
        for (JSONObject q : wrongQuestions(student.getString("id"), p.get("type"), p.get("base_course_id"))) {
            shown.add(shown(q));
        }
        return page(p, "questions", shown);
    }

    /** The questions of a range, or null when a date can't be read or the range is backwards. */
    private List<JSONObject> inRange(JSONObject student, Map<String, String> p) {
        Date start = parse(p.get("start_time"));
        Date end = parse(p.get("end_time"));
        if (start == null || end == null || end.before(start)) {
            return null;
        }
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject q : wrongQuestions(student.getString("id"), p.get("type"), p.get("base_course_id"))) {
            Date at = daysFromToday(-q.getIntValue("daysAgo"));
            if (!at.before(start) && !at.after(end)) {
                found.add(q);
            }
        }
        return found;
    }

    private Object errorNumber(Map<String, String> p) {
        JSONObject student = caller(p, "base_student_id");
        if (student == null) {
            return fail(401, "用户未登录");
        }
        if (badSource(p.get("type"))) {
            return fail(400, "错题类型有误");
        }
        List<JSONObject> found = inRange(student, p);
        if (found == null) {
            return fail(400, "时间范围有误");
        }
        JSONObject answer = ok();
        answer.put("error_no", String.valueOf(found.size()));
        return answer;
    }

    private Object thisTerm(Map<String, String> p) {
        if (student(p) == null) {
            return fail(401, "用户未登录");
        }
        JSONObject seed = server.data.getJSONObject("wrongBookTerm");
        JSONObject term = new JSONObject();
        term.put("startDate", format(daysFromToday(-seed.getIntValue("startDaysAgo"))));
        term.put("endDate", format(daysFromToday(seed.getIntValue("endDaysAfter"))));
        JSONObject answer = ok();
        answer.put("term", term);
        return answer;
    }

    private JSONObject newGroup(JSONObject student, List<JSONObject> questions) {
        String id = "g" + (groups.size() + 1);
        JSONObject group = new JSONObject();
        group.put("id", id);
        group.put("studentId", student.getString("id"));
        List<String> ids = new ArrayList<>();
        for (JSONObject q : questions) {
            ids.add(q.getString("id"));
        }
        group.put("questionIds", ids);
        group.put("answers", new JSONObject());
        group.put("finished", false);
        groups.put(id, group);
        JSONObject answer = ok();
        answer.put("question_error_group_id", id);
        return answer;
    }

    private Object groupByIds(Map<String, String> p) {
        JSONObject student = caller(p, "base_student_id");
        if (student == null) {
            return fail(401, "用户未登录");
        }
        JSONArray ids;
        try {
            ids = JSON.parseArray(p.get("question_ids"));
        } catch (RuntimeException e) {
            ids = null;
        }
        if (ids == null || ids.isEmpty()) {
            return fail(400, "请选择题目");
        }
        List<JSONObject> questions = new ArrayList<>();
        for (Object id : ids) {
            JSONObject q = find("wrongQuestions", "id", String.valueOf(id));
            if (q == null || !q.getString("studentId").equals(student.getString("id"))) {
                return fail(400, "题目不存在");
            }
            questions.add(q);
        }
        return newGroup(student, questions);
    }

    private Object groupByRange(Map<String, String> p) {
        JSONObject student = caller(p, "base_student_id");
        if (student == null) {
            return fail(401, "用户未登录");
        }
        if (badSource(p.get("type"))) {
            return fail(400, "错题类型有误");
        }
        List<JSONObject> found = inRange(student, p);
        if (found == null) {
            return fail(400, "时间范围有误");
        }
        int number;
        try {
            number = Integer.parseInt(p.get("number"));
        } catch (RuntimeException e) {
            return fail(400, "请输入练习数量");
        }
        if (number < 1) {
            return fail(400, "题目数不能为0");
        }
        if (number > found.size()) {
            return fail(400, "没有那么多错题");
        }
        return newGroup(student, found.subList(0, number));
    }

    /** The student's own group, or null. */
    private JSONObject ownGroup(Map<String, String> p) {
        JSONObject student = student(p);
        JSONObject group = groups.get(p.get("question_error_group_id"));
        if (student == null || group == null || !group.getString("studentId").equals(student.getString("id"))) {
            return null;
        }
        return group;
    }

    private static JSONArray options(JSONObject q) {
        JSONArray options = new JSONArray();
        for (Object o : q.getJSONArray("questionOptions")) {
            JSONObject option = ((JSONObject) o).clone();
            option.put("checked", false);
            options.add(option);
        }
        return options;
    }

    private Object groupResources(Map<String, String> p) {
        if (student(p) == null) {
            return fail(401, "用户未登录");
        }
        JSONObject group = ownGroup(p);
        if (group == null) {
            return fail(404, "练习不存在");
        }
        JSONArray resources = new JSONArray();
        int no = 0;
        for (Object id : group.getJSONArray("questionIds")) {
            JSONObject q = find("wrongQuestions", "id", (String) id);
            JSONObject question = new JSONObject();
            question.put("id", q.getString("id"));
            question.put("question_no", String.valueOf(++no));
            question.put("type", q.getString("type"));
            question.put("trunkName", q.getString("trunkName"));
            question.put("questionOptions", options(q));
            question.put("my_answer", group.getJSONObject("answers").get(q.getString("id")));
            JSONObject resource = new JSONObject();
            resource.put("id", "r" + q.getString("id"));
            resource.put("catagory", q.getString("catagory"));
            resource.put("url", q.getString("resource_url"));
            JSONArray questions = new JSONArray();
            questions.add(question);
            resource.put("questions", questions);
            resources.add(resource);
        }
        JSONObject answer = ok();
        answer.put("question_error_group_id", group.getString("id"));
        answer.put("resources", resources);
        return answer;
    }

    private static String result(String solution, String right) {
        return right != null && !right.isEmpty() && right.equals(solution) ? "1" : "2";
    }

    private Object finishPractice(Map<String, String> p) {
        if (student(p) == null) {
            return fail(401, "用户未登录");
        }
        JSONObject group = ownGroup(p);
        if (group == null) {
            return fail(404, "练习不存在");
        }
        JSONArray answers;
        try {
            answers = JSON.parseArray(p.get("answers_json"));
        } catch (RuntimeException e) {
            answers = null;
        }
        if (answers == null) {
            return fail(400, "答案有误");
        }
        JSONObject stored = new JSONObject();
        for (Object o : answers) {
            JSONObject answer = (JSONObject) o;
            String id = answer.getString("question_id");
            if (!group.getJSONArray("questionIds").contains(id)) {
                return fail(400, "题目不在本次练习中");
            }
            String solution = answer.getString("answer_solution") == null ? "" : answer.getString("answer_solution");
            JSONObject mine = new JSONObject();
            mine.put("id", "a" + id);
            mine.put("solution", solution);
            mine.put("result", result(solution, find("wrongQuestions", "id", id).getString("answer")));
            mine.put("point", "1".equals(mine.getString("result")) ? "1" : "0");
            stored.put(id, mine);
        }
        group.put("answers", stored);
        group.put("finished", true);
        return ok();
    }

    /** A question with the student's answer, as the analysis lists show it. */
    private JSONObject analysed(JSONObject q, String no, String resourceType, String url, Object mine) {
        JSONObject shown = new JSONObject();
        shown.put("id", q.getString("id"));
        shown.put("question_no", no);
        shown.put("type", q.getString("type"));
        shown.put("resource_type", resourceType);
        shown.put("resource_url", url);
        shown.put("trunkName", q.getString("trunkName"));
        shown.put("ratio", q.getString("ratio"));
        shown.put("analysisTotalNum", String.valueOf(analysisCount(q.getString("id"))));
        shown.put("questionOptions", q.getJSONArray("questionOptions"));
        shown.put("my_answer", mine);
        return shown;
    }

    private Object practiceResult(Map<String, String> p) {
        if (student(p) == null) {
            return fail(401, "用户未登录");
        }
        JSONObject group = ownGroup(p);
        if (group == null) {
            return fail(404, "练习不存在");
        }
        List<JSONObject> shown = new ArrayList<>();
        int no = 0;
        for (Object id : group.getJSONArray("questionIds")) {
            JSONObject q = find("wrongQuestions", "id", (String) id);
            shown.add(analysed(q, String.valueOf(++no), "0".equals(q.getString("catagory")) ? "1" : "2",
                    q.getString("resource_url"), group.getJSONObject("answers").get(q.getString("id"))));
        }
        return page(p, "questions", shown);
    }

    // ---- assignments

    /** The student's own assignment, or null. */
    private JSONObject ownAssignment(JSONObject student, String id) {
        JSONObject assignment = find("assignments", "id", id);
        if (student == null || assignment == null || !assignment.getString("studentId").equals(student.getString("id"))) {
            return null;
        }
        return assignment;
    }

    private Object assignments(Map<String, String> p) {
        JSONObject student = caller(p, "account_id");
        if (student == null) {
            return fail(401, "用户未登录");
        }
        String course = p.get("base_course_id");
        List<JSONObject> found = new ArrayList<>();
        for (Object o : server.data.getJSONArray("assignments")) {
            JSONObject assignment = (JSONObject) o;
            if (assignment.getString("studentId").equals(student.getString("id"))
                    && (course == null || course.isEmpty() || assignment.getString("courseId").equals(course))) {
                JSONObject shown = new JSONObject();
                shown.put("id", assignment.getString("id"));
                shown.put("name", assignment.getString("name"));
                shown.put("startTime", assignment.getString("startTime"));
                shown.put("endTime", assignment.getString("endTime"));
                shown.put("base_coursename", find("subjects", "id", assignment.getString("courseId")).getString("name"));
                shown.put("studentstate", assignment.getBooleanValue("finished") ? "1" : "0");
                found.add(shown);
            }
        }
        return page(p, "assignments", found);
    }

    private JSONObject myAssignmentAnswer(String questionId) {
        String stored = assignmentAnswers.get(questionId);
        return stored == null ? null : JSON.parseObject(stored);
    }

    private Object assignmentQuestions(Map<String, String> p) {
        JSONObject assignment = ownAssignment(caller(p, "account_id"), p.get("assignment_id"));
        if (student(p) == null) {
            return fail(401, "用户未登录");
        }
        if (assignment == null) {
            return fail(404, "作业不存在");
        }
        JSONArray resources = new JSONArray();
        for (Object o : assignment.getJSONArray("resources")) {
            JSONObject r = (JSONObject) o;
            JSONArray questions = new JSONArray();
            for (Object qo : r.getJSONArray("questions")) {
                JSONObject q = (JSONObject) qo;
                JSONObject question = new JSONObject();
                question.put("id", q.getString("id"));
                question.put("question_no", q.getString("question_no"));
                question.put("type", q.getString("type"));
                question.put("questionOptions", options(q));
                question.put("my_answer", myAssignmentAnswer(q.getString("id")));
                questions.add(question);
            }
            JSONObject resource = new JSONObject();
            resource.put("id", r.getString("id"));
            resource.put("url", r.getString("url"));
            resource.put("questions", questions);
            resources.add(resource);
        }
        JSONObject answer = ok();
        answer.put("name", assignment.getString("name"));
        answer.put("resources", resources);
        return answer;
    }

    /** The assignment question of an id with the assignment holding it, or null. */
    private JSONObject[] assignmentQuestion(JSONObject student, String id) {
        for (Object o : server.data.getJSONArray("assignments")) {
            JSONObject assignment = (JSONObject) o;
            for (Object ro : assignment.getJSONArray("resources")) {
                for (Object qo : ((JSONObject) ro).getJSONArray("questions")) {
                    JSONObject q = (JSONObject) qo;
                    if (q.getString("id").equals(id) && assignment.getString("studentId").equals(student.getString("id"))) {
                        return new JSONObject[]{assignment, q};
                    }
                }
            }
        }
        return null;
    }

    private Object saveAnswers(Map<String, String> p) {
        JSONObject student = student(p);
        if (student == null) {
            return fail(401, "用户未登录");
        }
        JSONArray answers;
        try {
            answers = JSON.parseArray(p.get("answers_json"));
        } catch (RuntimeException e) {
            answers = null;
        }
        if (answers == null || answers.isEmpty()) {
            return fail(400, "答案有误");
        }
        Map<String, String> saved = new HashMap<>();
        for (Object o : answers) {
            JSONObject answer = (JSONObject) o;
            JSONObject[] found = assignmentQuestion(student, answer.getString("question_id"));
            if (found == null) {
                return fail(400, "题目不存在");
            }
            if (found[0].getBooleanValue("finished")) {
                return fail(400, "作业已提交");
            }
            String solution = answer.getString("answer_solution") == null ? "" : answer.getString("answer_solution");
            JSONObject mine = new JSONObject();
            mine.put("id", "a" + found[1].getString("id"));
            mine.put("solution", solution);
            JSONArray resources = new JSONArray();
            String url = answer.getString("answer_resource_url");
            if (url != null && !url.isEmpty()) {
                if (server.files.get(url) == null) {
                    return fail(400, "图片未上传");
                }
                JSONObject resource = new JSONObject();
                resource.put("url", url);
                resource.put("type", answer.getString("answer_resource_type"));
                resources.add(resource);
            }
            mine.put("answerResources", resources);
            mine.put("result", "3".equals(found[1].getString("type")) ? "" : result(solution, found[1].getString("answer")));
            saved.put(found[1].getString("id"), mine.toJSONString());
        }
        assignmentAnswers.putAll(saved);
        return ok();
    }

    private Object finishAssignment(Map<String, String> p) {
        JSONObject assignment = ownAssignment(student(p), p.get("assignment_id"));
        if (student(p) == null) {
            return fail(401, "用户未登录");
        }
        if (assignment == null) {
            return fail(404, "作业不存在");
        }
        assignment.put("finished", true);
        return ok();
    }

    private Object assignmentAnalysis(Map<String, String> p) {
        JSONObject assignment = ownAssignment(student(p), p.get("assignment_id"));
        if (student(p) == null) {
            return fail(401, "用户未登录");
        }
        if (assignment == null) {
            return fail(404, "作业不存在");
        }
        List<JSONObject> shown = new ArrayList<>();
        for (Object ro : assignment.getJSONArray("resources")) {
            JSONObject r = (JSONObject) ro;
            for (Object qo : r.getJSONArray("questions")) {
                JSONObject q = (JSONObject) qo;
                shown.add(analysed(q, q.getString("question_no"), "1", r.getString("url"),
                        myAssignmentAnswer(q.getString("id"))));
            }
        }
        return page(p, "workAnalysisQuestions", shown);
    }

    // ---- analyses

    private Object atMe(Map<String, String> p) {
        JSONObject student = student(p);
        if (student == null) {
            return fail(401, "用户未登录");
        }
        List<JSONObject> found = new ArrayList<>();
        for (Object o : server.data.getJSONArray("analysisAtMe")) {
            JSONObject q = (JSONObject) o;
            if (q.getString("inviteeId").equals(student.getString("id"))) {
                found.add(q);
            }
        }
        return page(p, "questions", found);
    }

    private Object invitees(Map<String, String> p) {
        JSONObject student = student(p);
        if (student == null) {
            return fail(401, "用户未登录");
        }
        String name = p.get("name") == null ? "" : p.get("name").trim();
        String subject = p.get("subject_id");
        List<JSONObject> found = new ArrayList<>();
        for (Object o : server.data.getJSONArray("invitees")) {
            JSONObject person = (JSONObject) o;
            if (!person.getString("id").equals(student.getString("id")) && person.getString("name").contains(name)
                    && (subject == null || subject.isEmpty() || person.getString("subjectId").equals(subject))) {
                found.add(person);
            }
        }
        return page(p, "persons", found);
    }

    private Object invite(Map<String, String> p) {
        JSONObject student = student(p);
        if (student == null) {
            return fail(401, "用户未登录");
        }
        JSONObject person = find("invitees", "id", p.get("invitee_id"));
        String question = p.get("question_id");
        if (person == null || !person.getString("name").equals(p.get("invitee_name"))) {
            return fail(400, "被邀请人不存在");
        }
        if (question == null || question.isEmpty()) {
            return fail(400, "题目不存在");
        }
        for (JSONObject sent : invitations) {
            if (sent.getString("question_id").equals(question) && sent.getString("invitee_id").equals(person.getString("id"))) {
                return fail(400, "已邀请过TA");
            }
        }
        JSONObject invitation = new JSONObject();
        invitation.put("question_id", question);
        invitation.put("invitee_id", person.getString("id"));
        invitation.put("invitee_name", person.getString("name"));
        invitation.put("type", p.get("type"));
        invitation.put("from", student.getString("id"));
        invitations.add(invitation);
        return ok();
    }

    private Object saveAnalysis(Map<String, String> p) {
        JSONObject student = caller(p, "account_id");
        if (student == null) {
            return fail(401, "用户未登录");
        }
        String question = p.get("question_id");
        String content = p.get("content") == null ? "" : p.get("content").trim();
        if (question == null || question.isEmpty()) {
            return fail(400, "题目不存在");
        }
        if (content.isEmpty()) {
            return fail(400, "请输入解析内容");
        }
        JSONObject analysis = new JSONObject();
        analysis.put("question_id", question);
        analysis.put("content", content);
        analysis.put("from", student.getString("id"));
        analyses.add(analysis);
        return ok();
    }

    // ---- real questions

    private Object realExams(Map<String, String> p) {
        String type = p.get("exam_type");
        String wanted;
        if ("-1".equals(type)) {
            wanted = null;
        } else if ("0".equals(type)) {
            wanted = "1";
        } else if ("1".equals(type)) {
            wanted = "2";
        } else {
            return fail(400, "考试类型有误");
        }
        List<JSONObject> found = new ArrayList<>();
        for (Object o : server.data.getJSONArray("realExams")) {
            JSONObject exam = (JSONObject) o;
            if (wanted == null || wanted.equals(exam.getString("exam_type"))) {
                found.add(exam);
            }
        }
        return page(p, "exams", found);
    }

    private static JSONObject reply(boolean success, String msg) {
        JSONObject reply = new JSONObject();
        reply.put("success", success);
        reply.put("msg", msg);
        return reply;
    }

    private Object examQuestions(Map<String, String> p) {
        int number;
        int size;
        try {
            number = Integer.parseInt(p.get("pageNumber"));
            size = Integer.parseInt(p.get("pageSize"));
        } catch (RuntimeException e) {
            return reply(false, "分页参数有误");
        }
        if (number < 1 || size < 1) {
            return reply(false, "分页参数有误");
        }
        List<JSONObject> found = new ArrayList<>();
        for (Object o : server.data.getJSONArray("examQuestions")) {
            JSONObject q = (JSONObject) o;
            if (q.getString("exam_id").equals(p.get("exam_id")) && q.getString("courseid").equals(p.get("courseid"))) {
                JSONObject shown = q.clone();
                shown.remove("solution");
                shown.remove("analysis");
                found.add(shown);
            }
        }
        if (found.isEmpty()) {
            return reply(false, "无真题数据");
        }
        int from = Math.min(found.size(), (number - 1) * size);
        JSONObject reply = reply(true, "");
        reply.put("items", new ArrayList<>(found.subList(from, Math.min(found.size(), from + size))));
        reply.put("totalcount", found.size());
        return reply;
    }

    private Object questionAnswer(Map<String, String> p) {
        JSONObject q = find("examQuestions", "trunkId", p.get("trunkId"));
        if (q == null) {
            return reply(false, "题目不存在");
        }
        JSONObject reply = reply(true, "");
        reply.put("solution", q.getString("solution"));
        reply.put("analysis", q.getString("analysis"));
        return reply;
    }

    private Object questionReform(Map<String, String> p) {
        String content = p.get("content") == null ? "" : p.get("content").trim();
        if (find("examQuestions", "trunkId", p.get("trunkId")) == null) {
            return reply(false, "题目不存在");
        }
        if (content.isEmpty()) {
            return reply(false, "请输入反馈内容");
        }
        JSONObject reform = new JSONObject();
        reform.put("trunkId", p.get("trunkId"));
        reform.put("content", content);
        reforms.add(reform);
        return reply(true, "提交成功");
    }
}

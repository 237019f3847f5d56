// Part of the stand-in backend (see StubServer): the college reference - each student's exam and
// matriculation info, the admission ratio range a student sets for an exam, the schools admitting within
// that range, a matriculation's elite universities and their majors - and the TF career test: its
// questions, the answers submitted for a paid order and the reports made from them.
package stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class Volunteer {

    private static final String SXT = "/sxtnew/";
    private static final String REPORT = "/gateway/pay/api/ability_evaluate_report/";
    /** Order state (as the app reads it) once the order's report is made. */
    private static final int REPORTED = 5;

    private final StubServer server;

    Volunteer(StubServer server) {
        this.server = server;
        server.route(SXT + "volunteer/saveScale", this::saveScale);
        server.route(SXT + "volunteer/getExamAndMatriculateInfo", this::examAndMatriculateInfo);
        server.route(SXT + "volunteer/getMatriculateWithinRank", this::withinRank);
        server.route(SXT + "volunteer/getUniversityMatriculateInfo", this::universities);
        server.route(SXT + "volunteer/getMajorMatriculateInfo", this::majors);
        server.route("/test/tfcg_dxzyql", this::tfQuestions);
        server.route(REPORT + "submit_answers", this::submitAnswers);
        server.route(REPORT + "search_latest_report_id/", this::latestReport);
    }

    private JSONObject infoOf(String studentId) {
        for (Object o : server.data.getJSONArray("matriculateInfo")) {
            if (((JSONObject) o).getString("studentId").equals(studentId)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private JSONObject matriculate(String id) {
        for (Object o : server.data.getJSONArray("matriculates")) {
            if (((JSONObject) o).getString("id").equals(id)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private Object saveScale(Map<String, String> p) {
        JSONObject student = server.accounts.studentByToken(p.get(StubServer.TOKEN));
        if (student == null) {
            return Billing.answer(401, "用户未登录", null);
        }
        JSONObject info = infoOf(student.getString("id"));
        if (info == null || !info.getString("examId").equals(p.get("examId"))) {
            return Billing.answer(404, "考试不存在", null);
        }
        double floor;
        double top;
        try {
            floor = Double.parseDouble(p.get("floorRatio"));
            top = Double.parseDouble(p.get("topRatio"));
        } catch (RuntimeException e) {
            return Billing.answer(400, "比例有误", null);
        }
        if (floor < 0 || top > 1 || floor >= top) {
            return Billing.answer(400, "起始比例应该小于结束比例", null);
        }
        info.put("floorRatio", p.get("floorRatio"));
        info.put("topRatio", p.get("topRatio"));
        return Billing.answer(200, "", null);
    }

    /** The student's exam, place and saved range, and the matriculation compared with (all as text). */
    private Object examAndMatriculateInfo(Map<String, String> p) {
        JSONObject student = server.accounts.studentByToken(p.get(StubServer.TOKEN));
        if (student == null) {
            return Billing.answer(401, "用户未登录", null);
        }
        JSONObject info = infoOf(student.getString("id"));
        if (info == null) {
            return Billing.answer(404, "暂无考试信息", null);
        }
        JSONObject matriculate = matriculate(info.getString("compareMatriculateId"));
        int enrolled = 0;
        for (Object o : matriculate.getJSONArray("universities")) {
            enrolled += ((JSONObject) o).getIntValue("studentNum");
        }
        JSONObject answer = Billing.answer(200, "", null);
        answer.remove("data");
        answer.put("studentName", student.getString("name"));
        for (String key : new String[]{"examId", "examName", "artsOrScience", "cityRatio", "floorRatio", "topRatio",
                "studentTotalNum"}) {
            answer.put(key, info.getString(key));
        }
        answer.put("compareMatriculateId", matriculate.getString("id"));
        answer.put("compareMatriculateName", matriculate.getString("name"));
        answer.put("compareMatriculateYear", matriculate.getString("year"));
        answer.put("compareMatriculateRegion", matriculate.getString("region"));
        answer.put("matriculateStudentTotalNum", String.valueOf(enrolled));
        answer.put("disclaimer", server.data.getString("volunteerDisclaimer"));
        long days = ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(info.getString("examDate")));
        answer.put("countdownDays", String.valueOf(Math.max(days, 0)));
        return answer;
    }

    /** The compared matriculation's schools whose ratio range (percents) meets the student's saved range. */
    private Object withinRank(Map<String, String> p) {
        JSONObject student = server.accounts.studentByToken(p.get(StubServer.TOKEN));
        if (student == null) {
            return Billing.answer(401, "用户未登录", null);
        }
        JSONObject info = infoOf(student.getString("id"));
        if (info == null || !info.getString("examId").equals(p.get("examId"))) {
            return Billing.answer(404, "考试不存在", null);
        }
        BigDecimal floor = info.getBigDecimal("floorRatio").movePointRight(2);
        BigDecimal top = info.getBigDecimal("topRatio").movePointRight(2);
        JSONArray details = new JSONArray();
        for (Object o : matriculate(info.getString("compareMatriculateId")).getJSONArray("universities")) {
            JSONObject university = (JSONObject) o;
            if (university.getBigDecimal("minRatio").compareTo(top) <= 0
                    && university.getBigDecimal("maxRatio").compareTo(floor) >= 0) {
                JSONObject detail = new JSONObject();
                for (String key : new String[]{"schoolName", "minRatio", "maxRatio", "studentNum"}) {
                    detail.put(key, university.getString(key));
                }
                details.add(detail);
            }
        }
        JSONObject answer = Billing.answer(200, "", null);
        answer.put("matriculateDetails", details);
        return answer;
    }

    private Object universities(Map<String, String> p) {
        if (server.accounts.studentByToken(p.get(StubServer.TOKEN)) == null) {
            return Billing.answer(401, "用户未登录", null);
        }
        JSONObject matriculate = p.get("matriculateId") == null ? null : matriculate(p.get("matriculateId"));
        if (matriculate == null) {
            return Billing.answer(404, "录取信息不存在", null);
        }
        JSONArray universities = new JSONArray();
        for (Object o : matriculate.getJSONArray("universities")) {
            JSONObject university = ((JSONObject) o).clone();
            university.remove("majors");
            universities.add(university);
        }
        JSONObject answer = Billing.answer(200, "", null);
        answer.put("famousUniversities", universities);
        return answer;
    }

    private Object majors(Map<String, String> p) {
        if (server.accounts.studentByToken(p.get(StubServer.TOKEN)) == null) {
            return Billing.answer(401, "用户未登录", null);
        }
        JSONObject matriculate = p.get("matriculateId") == null ? null : matriculate(p.get("matriculateId"));
        if (matriculate != null) {
            for (Object o : matriculate.getJSONArray("universities")) {
                if (((JSONObject) o).getString("schoolCode").equals(p.get("schoolCode"))) {
                    return Billing.answer(200, "", ((JSONObject) o).getJSONArray("majors"));
                }
            }
        }
        return Billing.answer(404, "院校不存在", null);
    }

    /** The test's questions in order: each part's numbers with its options, then the five info rows. */
    private JSONArray questions() {
        JSONObject test = server.data.getJSONObject("tfTest");
        JSONArray rows = new JSONArray();
        for (Object o : test.getJSONArray("parts")) {
            JSONObject part = (JSONObject) o;
            JSONArray statements = part.getJSONArray("statements");
            for (int n = part.getIntValue("from"); n <= part.getIntValue("to"); n++) {
                JSONObject row = new JSONObject();
                row.put("questionno", String.valueOf(n));
                row.put("questionkey", "q" + n);
                row.put("questionname", statements.getString((n - part.getIntValue("from")) % statements.size()));
                row.put("questiontype", part.getString("type"));
                // A copy per row: an answer repeating one object would be sent as a reference to it.
                row.put("optionresult", JSON.parseArray(part.getJSONArray("options").toJSONString()));
                rows.add(row);
            }
        }
        for (Object o : test.getJSONArray("infoRows")) {
            JSONObject row = ((JSONObject) o).clone();
            row.put("questionno", String.valueOf(rows.size() + 1));
            rows.add(row);
        }
        return rows;
    }

    private Object tfQuestions(Map<String, String> p) {
        return Billing.answer(200, "", questions());
    }

    private JSONArray reports() {
        JSONArray reports = server.data.getJSONArray("tfReports");
        if (reports == null) {
            reports = new JSONArray();
            server.data.put("tfReports", reports);
        }
        return reports;
    }

    /**
     * Answers for the student's paid order: every question needs one of its option keys, every info row
     * an answer (an option key where it has options). The report made is the order's latest.
     */
    private Object submitAnswers(Map<String, String> p) {
        JSONObject student = server.accounts.studentByToken(p.get(StubServer.TOKEN));
        if (student == null) {
            return Billing.answer(401, "用户未登录", null);
        }
        JSONObject body;
        try {
            body = JSON.parseObject(p.get(StubServer.JSON_BODY));
        } catch (RuntimeException e) {
            body = null;
        }
        if (body == null) {
            return Billing.answer(400, "提交内容有误", null);
        }
        JSONObject order = body.getString("orderId") == null ? null
                : server.billing.orderOf(student.getString("id"), body.getString("orderId"));
        if (order == null || !"2018032214".equals(order.getString("goodsCode"))) {
            return Billing.answer(404, "订单不存在", null);
        }
        if (!Billing.paid(order)) {
            return Billing.answer(402, "订单未支付", null);
        }
        if (body.containsKey("userId") && !student.getString("id").equals(body.getString("userId"))) {
            return Billing.answer(403, "用户不符", null);
        }
        Map<String, String> given = new HashMap<>();
        JSONArray answers = body.getJSONArray("questionAnswers");
        if (answers != null) {
            for (Object o : answers) {
                JSONObject a = (JSONObject) o;
                given.put(a.getString("questionkey"), a.getString("questionanswer"));
            }
        }
        for (Object o : questions()) {
            JSONObject q = (JSONObject) o;
            String answer = given.get(q.getString("questionkey"));
            boolean valid = answer != null && !answer.trim().isEmpty();
            JSONArray options = q.getJSONArray("optionresult");
            if (valid && options != null && !options.isEmpty()) {
                valid = false;
                for (Object option : options) {
                    valid |= answer.equals(((JSONObject) option).getString("optionkey"));
                }
            }
            if (!valid) {
                return Billing.answer(400, q.getString("questionname") + "：未作答", null);
            }
        }
        JSONObject report = new JSONObject();
        report.put("id", "R" + (reports().size() + 1));
        report.put("studentId", student.getString("id"));
        report.put("orderId", order.getString("id"));
        report.put("answers", given);
        report.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        reports().add(report);
        order.put("status", REPORTED);
        return Billing.answer(200, "", report.getString("id"));
    }

    private Object latestReport(Map<String, String> p) {
        JSONObject student = server.accounts.studentByToken(p.get(StubServer.TOKEN));
        if (student == null) {
            return Billing.answer(401, "用户未登录", null);
        }
        String latest = null;
        for (Object o : reports()) {
            JSONObject report = (JSONObject) o;
            if (report.getString("studentId").equals(student.getString("id"))
                    && report.getString("orderId").equals(p.get(StubServer.PATH_TAIL))) {
                latest = report.getString("id");
            }
        }
        return latest == null ? Billing.answer(404, "暂无测评报告", null) : Billing.answer(200, "", latest);
    }

    /** For tests: the answers of a report, by question key. */
    public Map<String, String> reportAnswers(String reportId) {
        synchronized (server) {
        for (Object o : reports()) {
            if (((JSONObject) o).getString("id").equals(reportId)) {
                Map<String, String> answers = new HashMap<>();
                for (Map.Entry<String, Object> e : ((JSONObject) o).getJSONObject("answers").entrySet()) {
                    answers.put(e.getKey(), String.valueOf(e.getValue()));
                }
                return answers;
            }
        }
        return null;
        }
    }
}

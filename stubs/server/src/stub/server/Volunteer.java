// Part of the stand-in backend (see StubServer): the college reference - each student's exam and
// matriculation info, and the admission ratio range a student sets for an exam.
package stub.server;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

public class Volunteer {

    private static final String SXT = "/sxtnew/";

    private final StubServer server;

    Volunteer(StubServer server) {
        this.server = server;
        server.route(SXT + "volunteer/saveScale", this::saveScale);
    }

    private JSONObject infoOf(String studentId) {
        for (Object o : server.data.getJSONArray("matriculateInfo")) {
            if (((JSONObject) o).getString("studentId").equals(studentId)) {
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
}

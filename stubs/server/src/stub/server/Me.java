// Part of the stand-in backend (see StubServer): the student's own centre on the mobile server. The
// profile and its counts, changing the bound name and ID number, the phone and the portrait, feedback,
// thanking a teacher for a comment and the replies to a comment (paged; a reply adds to them), and the
// student's collected questions and analyses (paged, deletable; one of each read by its id).
// The student is the one whose login token the request carries (header TOKEN).
package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Me {

    private static final String MOBILE = "/sxtnew/mobile/";
    private static final String COMMENT = "/sxtnew/comment/";

    private final StubServer server;

    Me(StubServer server) {
        this.server = server;
        server.route(MOBILE + "myInfo", this::myInfo);
        server.route(MOBILE + "countInfo", this::countInfo);
        server.route(MOBILE + "changeBindInfo", this::changeBindInfo);
        server.route(MOBILE + "changePhone", this::changePhone);
        server.route(MOBILE + "updatePortrait", this::updatePortrait);
        server.route(MOBILE + "submitFeedback", this::submitFeedback);
        server.route(MOBILE + "thankComment", this::thankComment);
        server.route(COMMENT + "replyList", this::replyList);
        server.route(COMMENT + "saveReply", this::saveReply);
        server.route(COMMENT + "goodCount", this::goodCount);
        server.route(MOBILE + "collectionList", p -> list(p, "collections"));
        server.route(MOBILE + "deleteCollection", p -> delete(p, "collections", "collection_id", "id"));
        server.route(MOBILE + "analysisList", p -> list(p, "analyses"));
        server.route(MOBILE + "deleteAnalysis", p -> delete(p, "analyses", "analysis_id", "analysisId"));
        server.route(MOBILE + "analysisDetail", this::analysisDetail);
        server.route(MOBILE + "collectedQuestion", this::collectedQuestion);
    }

    /** The feedback sent so far, oldest first. */
    public synchronized JSONArray feedback() {
        return array("feedback");
    }

    /** The teachers' comments (with their thank state), as seeded and changed. */
    public synchronized JSONArray messages() {
        return array("messages");
    }

    /** The rows kept under a key of the data (e.g. "collections", "analyses"). */
    public synchronized JSONArray rows(String key) {
        return array(key);
    }

    /** A student's record by id (name, idNumber, phone, password, portraitPath), or null. */
    public synchronized JSONObject student(String id) {
        return server.accounts.studentById(id);
    }

    private JSONArray array(String key) {
        JSONArray array = server.data.getJSONArray(key);
        if (array == null) {
            array = new JSONArray();
            server.data.put(key, array);
        }
        return array;
    }

    private JSONObject me(Map<String, String> p) {
        return server.accounts.studentByToken(p.get(StubServer.TOKEN));
    }

    private static JSONObject notLoggedIn() {
        return StubServer.reply(false, "请先登录", null);
    }

    private List<JSONObject> mine(String key, JSONObject student) {
        List<JSONObject> mine = new ArrayList<>();
        for (Object o : array(key)) {
            JSONObject row = (JSONObject) o;
            if (student.getString("id").equals(row.getString("studentId"))) {
                mine.add(row);
            }
        }
        return mine;
    }

    private Object myInfo(Map<String, String> p) {
        JSONObject student = me(p);
        if (student == null) {
            return notLoggedIn();
        }
        JSONObject info = new JSONObject();
        info.put("id", student.getString("id"));
        info.put("name", student.getString("name"));
        info.put("idNumber", student.getString("idNumber"));
        info.put("schoolName", server.data.getJSONObject("school").getString("name"));
        info.put("className", server.data.getJSONObject("class").getString("name"));
        info.put("portraitPath", student.getString("portraitPath"));
        JSONObject attributes = new JSONObject();
        attributes.put("myInfo", info);
        return StubServer.reply(true, "", attributes);
    }

    private Object countInfo(Map<String, String> p) {
        JSONObject student = server.accounts.studentById(p.get("userid"));
        if (student == null) {
            return StubServer.reply(false, "用户不存在", null);
        }
        int agrees = 0;
        List<JSONObject> analyses = mine("analyses", student);
        for (JSONObject analysis : analyses) {
            agrees += analysis.getIntValue("agreeCount");
        }
        int unread = 0;
        for (Object o : server.data.getJSONArray("messages")) {
            JSONObject message = (JSONObject) o;
            if (student.getString("id").equals(message.getString("studentId")) && !message.getBooleanValue("read")) {
                unread++;
            }
        }
        JSONObject attributes = new JSONObject();
        attributes.put("analysisCount", analyses.size());
        attributes.put("agreeCount", agrees);
        attributes.put("messageCount", unread);
        return StubServer.reply(true, "", attributes);
    }

    private Object changeBindInfo(Map<String, String> p) {
        JSONObject student = me(p);
        if (student == null) {
            return notLoggedIn();
        }
        String name = p.get("newName");
        String idNumber = p.get("newIdnumber");
        if (name == null || name.trim().isEmpty() || idNumber == null || idNumber.trim().isEmpty()) {
            return StubServer.reply(false, "姓名和身份证号不能为空", null);
        }
        if (!student.getString("password").equals(p.get("password"))) {
            return StubServer.reply(false, "原始密码错误", null);
        }
        if (!idNumber.matches("\\d{15}|\\d{17}[\\dXx]")) {
            return StubServer.reply(false, "身份证号格式错误", null);
        }
        student.put("name", name.trim());
        student.put("idNumber", idNumber.toUpperCase());
        return StubServer.reply(true, "修改成功", null);
    }

    private Object changePhone(Map<String, String> p) {
        JSONObject student = me(p);
        if (student == null) {
            return notLoggedIn();
        }
        String phone = p.get("changePhoneNumber");
        JSONObject owner = server.accounts.studentByPhone(phone);
        if (owner != null && owner != student) {
            return StubServer.reply(false, "该手机号已被绑定", null);
        }
        if (!server.accounts.useCode(phone, p.get("validcode"))) {
            return StubServer.reply(false, "验证码错误", null);
        }
        student.put("phone", phone);
        return StubServer.reply(true, "修改成功", null);
    }

    private Object updatePortrait(Map<String, String> p) {
        JSONObject student = me(p);
        if (student == null) {
            return notLoggedIn();
        }
        String path = p.get("portraitPath");
        if (path == null || path.isEmpty()) {
            return StubServer.reply(false, "头像地址不能为空", null);
        }
        student.put("portraitPath", path);
        return StubServer.reply(true, "修改成功", null);
    }

    private Object submitFeedback(Map<String, String> p) {
        if (server.accounts.studentById(p.get("userid")) == null) {
            return StubServer.reply(false, "用户不存在", null);
        }
        String content = p.get("content");
        if (content == null || content.trim().isEmpty()) {
            return StubServer.reply(false, "内容不能为空", null);
        }
        JSONObject feedback = new JSONObject();
        feedback.put("studentId", p.get("userid"));
        feedback.put("appid", p.get("appid"));
        feedback.put("content", content);
        array("feedback").add(feedback);
        return StubServer.reply(true, "反馈成功", null);
    }

    private JSONObject comment(String id) {
        for (Object o : server.data.getJSONArray("messages")) {
            JSONObject message = (JSONObject) o;
            if (message.getString("commentid").equals(id)) {
                return message;
            }
        }
        return null;
    }

    /** A thank from the student the comment is on, once: null when taken, else why not. */
    private String thank(Map<String, String> p) {
        JSONObject message = comment(p.get("commentid"));
        if (message == null) {
            return "点评不存在";
        }
        if (!message.getString("studentId").equals(p.get("userid"))) {
            return "不能感谢别人的点评";
        }
        if (!"0".equals(message.getString("up"))) {
            return "您已经感谢过该老师";
        }
        message.put("up", "1");
        message.put("goodcount", message.getIntValue("goodcount") + 1);
        return null;
    }

    private Object thankComment(Map<String, String> p) {
        String refused = thank(p);
        return StubServer.reply(refused == null, refused == null ? "" : refused, null);
    }

    private Object goodCount(Map<String, String> p) {
        String refused = thank(p);
        return StubServer.answer(refused == null ? 200 : 400, refused == null ? "" : refused, null);
    }

    private Object replyList(Map<String, String> p) {
        if (comment(p.get("commentid")) == null) {
            return StubServer.answer(400, "点评不存在", null);
        }
        int page;
        int size;
        try {
            page = Integer.parseInt(p.get("pageNumber"));
            size = Integer.parseInt(p.get("pageSize"));
        } catch (NumberFormatException e) {
            return StubServer.answer(400, "参数错误", null);
        }
        if (page < 1 || size < 1) {
            return StubServer.answer(400, "参数错误", null);
        }
        List<JSONObject> replies = new ArrayList<>();
        for (Object o : array("replies")) {
            JSONObject reply = (JSONObject) o;
            if (reply.getString("commentid").equals(p.get("commentid"))) {
                replies.add(reply);
            }
        }
        JSONArray rows = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(replies.size(), page * size); i++) {
            rows.add(replies.get(i));
        }
        JSONObject answer = StubServer.answer(200, "", null);
        answer.put("rows", rows);
        answer.put("total", replies.size());
        return answer;
    }

    private Object saveReply(Map<String, String> p) {
        JSONObject message = comment(p.get("commentid"));
        JSONObject student = server.accounts.studentById(p.get("userid"));
        if (message == null || student == null) {
            return StubServer.answer(400, "点评不存在", null);
        }
        String content = p.get("content");
        if (content == null || content.trim().isEmpty()) {
            return StubServer.answer(400, "回复内容不能为空", null);
        }
        JSONObject reply = new JSONObject();
        reply.put("commentid", message.getString("commentid"));
        reply.put("name", student.getString("name"));
        reply.put("category", "1");
        reply.put("className", server.data.getJSONObject("class").getString("name"));
        reply.put("portraitPath", p.get("portraitPath") == null ? "" : p.get("portraitPath"));
        reply.put("createdtime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
        reply.put("content", content);
        array("replies").add(reply);
        message.put("replyCount", message.getIntValue("replyCount") + 1);
        return StubServer.answer(200, "回复成功", null);
    }

    private Object list(Map<String, String> p, String key) {
        JSONObject student = me(p);
        if (student == null) {
            return notLoggedIn();
        }
        int page;
        int size;
        try {
            page = Integer.parseInt(p.get("pageNumber"));
            size = Integer.parseInt(p.get("pageSize"));
        } catch (NumberFormatException e) {
            return StubServer.reply(false, "参数错误", null);
        }
        if (page < 1 || size < 1) {
            return StubServer.reply(false, "参数错误", null);
        }
        List<JSONObject> mine = mine(key, student);
        JSONArray rows = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(mine.size(), page * size); i++) {
            rows.add(mine.get(i));
        }
        JSONObject reply = StubServer.reply(true, "", null);
        reply.put("rows", rows);
        reply.put("total", mine.size());
        return reply;
    }

    private Object delete(Map<String, String> p, String key, String idParam, String idKey) {
        JSONObject student = me(p);
        if (student == null) {
            return notLoggedIn();
        }
        for (JSONObject row : mine(key, student)) {
            if (row.getString(idKey).equals(p.get(idParam))) {
                array(key).remove(row);
                return StubServer.reply(true, "删除成功", null);
            }
        }
        return StubServer.reply(false, "记录不存在", null);
    }

    private Object analysisDetail(Map<String, String> p) {
        JSONObject student = me(p);
        if (student == null) {
            return notLoggedIn();
        }
        for (JSONObject row : mine("analyses", student)) {
            if (row.getString("analysisId").equals(p.get("analysis_id"))) {
                JSONObject attributes = new JSONObject();
                attributes.put("analysis", row);
                return StubServer.reply(true, "", attributes);
            }
        }
        return StubServer.reply(false, "解析不存在", null);
    }

    private Object collectedQuestion(Map<String, String> p) {
        JSONObject student = me(p);
        if (student == null) {
            return notLoggedIn();
        }
        for (JSONObject row : mine("collections", student)) {
            JSONObject question = row.getJSONObject("question");
            if (question.getString("id").equals(p.get("question_id"))) {
                JSONObject attributes = new JSONObject();
                attributes.put("question", question);
                return StubServer.reply(true, "", attributes);
            }
        }
        return StubServer.reply(false, "收藏不存在", null);
    }
}

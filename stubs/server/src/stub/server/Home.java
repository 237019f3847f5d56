// Part of the stand-in backend (see StubServer): the newer home tab - the banners of an app, the
// modules a school has opened, the newest exam published to a class, the recommended topics (paged),
// the banner views, the devices the app runs on and the college-reference info of a student.
package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Map;

public class Home {

    private final StubServer server;

    Home(StubServer server) {
        this.server = server;
        server.route("/cms/api/banner/list_banner", this::banners);
        server.route("/cms/api/banner/scan_banner", this::scan);
        server.route("/sxt/api/module/list_module", this::modules);
        server.route("/sxt/api/exam/new_publish_exam", this::newestExam);
        server.route("/cms/api/topic/list_recommend_topic", this::topics);
        server.route("/sxt/api/device/upload_device_info", this::device);
        server.route("/sxt/api/volunteer/volunteer_info", this::volunteerInfo);
    }

    /** The device a student's app last reported, or null. */
    public synchronized JSONObject deviceOf(String studentId) {
        return server.data.getJSONObject("homeDevices").getJSONObject(studentId);
    }

    /** How often a banner has been opened. */
    public synchronized int scansOf(String bannerId) {
        JSONObject banner = find(server.data.getJSONArray("homeBanners"), "id", bannerId);
        return banner == null ? 0 : banner.getIntValue("scanCount");
    }

    /** Publishes an exam to its class (what a teacher would do). */
    public synchronized void publish(JSONObject exam) {
        server.data.getJSONArray("exams").add(exam);
    }

    static JSONObject find(JSONArray list, String key, String value) {
        for (Object o : list) {
            if (((JSONObject) o).getString(key).equals(value)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private static int number(String text) {
        try {
            return Integer.parseInt(text);
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private Object banners(Map<String, String> p) {
        if (server.accounts.studentOfToken(p.get(StubServer.TOKEN)) == null) {
            return StubServer.answer(401, "登录已过期，请重新登录", null);
        }
        String appType = p.get("appType");
        JSONArray mine = new JSONArray();
        for (Object o : server.data.getJSONArray("homeBanners")) {
            JSONObject banner = (JSONObject) o;
            if (banner.getJSONArray("appTypes").contains(number(appType))) {
                JSONObject out = new JSONObject();
                out.put("id", banner.getString("id"));
                out.put("title", banner.getString("title"));
                out.put("linkType", banner.getIntValue("linkType"));
                out.put("linkPath", banner.getString("linkPath"));
                JSONObject attachment = new JSONObject();
                attachment.put("mediaUrl", banner.getString("picture"));
                out.put("attachmentOutDTO", attachment);
                mine.add(out);
            }
        }
        return StubServer.answer(200, "", mine);
    }

    private Object scan(Map<String, String> p) {
        if (server.accounts.studentOfToken(p.get(StubServer.TOKEN)) == null) {
            return StubServer.answer(401, "登录已过期，请重新登录", null);
        }
        JSONObject banner = find(server.data.getJSONArray("homeBanners"), "id", String.valueOf(p.get("id")));
        if (banner == null) {
            return StubServer.answer(404, "没有这个广告", null);
        }
        banner.put("scanCount", banner.getIntValue("scanCount") + 1);
        return StubServer.answer(200, "", null);
    }

    private Object modules(Map<String, String> p) {
        if (server.accounts.studentOfToken(p.get(StubServer.TOKEN)) == null) {
            return StubServer.answer(401, "登录已过期，请重新登录", null);
        }
        if (!server.data.getJSONObject("class").getString("id").equals(p.get("classId"))) {
            return StubServer.answer(400, "班级不存在", null);
        }
        return StubServer.answer(200, "", server.data.getJSONArray("homeModules"));
    }

    private Object newestExam(Map<String, String> p) {
        String student = server.accounts.studentOfToken(p.get(StubServer.TOKEN));
        if (student == null) {
            return StubServer.answer(401, "登录已过期，请重新登录", null);
        }
        if (!student.equals(p.get("studentId"))) {
            return StubServer.answer(403, "无权查看", null);
        }
        JSONObject newest = null;
        for (Object o : server.data.getJSONArray("exams")) {
            JSONObject exam = (JSONObject) o;
            if (exam.getString("classId").equals(p.get("classId"))
                    && (newest == null || exam.getString("publishTime").compareTo(newest.getString("publishTime")) > 0)) {
                newest = exam;
            }
        }
        if (newest == null) {
            return StubServer.answer(200, "", null);
        }
        JSONObject out = new JSONObject();
        for (String key : new String[]{"examId", "examName", "examType", "level", "examStatus", "topicId", "cover"}) {
            out.put(key, newest.get(key));
        }
        JSONObject topic = find(server.data.getJSONArray("homeTopics"), "id", newest.getString("topicId"));
        out.put("operationDTO", topic == null ? null : operation(topic));
        return StubServer.answer(200, "", out);
    }

    private static JSONObject operation(JSONObject topic) {
        JSONObject operation = new JSONObject();
        operation.put("shareNumber", String.valueOf(topic.getIntValue("shares")));
        operation.put("commentNumber", String.valueOf(topic.getIntValue("comments")));
        operation.put("praiseNumber", String.valueOf(topic.getIntValue("praises")));
        return operation;
    }

    private Object topics(Map<String, String> p) {
        if (server.accounts.studentOfToken(p.get(StubServer.TOKEN)) == null) {
            return StubServer.answer(401, "登录已过期，请重新登录", null);
        }
        int page = number(p.get("pageNumber"));
        int size = number(p.get("pageSize"));
        if (page < 1 || size < 1) {
            return StubServer.answer(400, "参数错误", null);
        }
        JSONArray recommended = new JSONArray();
        for (Object o : server.data.getJSONArray("homeTopics")) {
            if (((JSONObject) o).getBooleanValue("recommended")) {
                recommended.add(o);
            }
        }
        JSONArray rows = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(recommended.size(), page * size); i++) {
            JSONObject topic = recommended.getJSONObject(i);
            JSONObject row = new JSONObject();
            row.put("id", topic.getString("id"));
            row.put("title", topic.getString("title"));
            row.put("cover", server.fileUrl(topic.getString("cover")));
            row.put("stampName", topic.getString("stampName"));
            row.put("operationDTO", operation(topic));
            JSONObject user = new JSONObject();
            user.put("userName", topic.getString("author"));
            user.put("headPortrait", topic.getString("authorPortrait"));
            row.put("userInfoDTO", user);
            JSONObject module = new JSONObject();
            module.put("name", topic.getString("module"));
            row.put("moduleSampleDTO", module);
            rows.add(row);
        }
        JSONObject data = new JSONObject();
        data.put("dataList", rows);
        data.put("total", recommended.size());
        return StubServer.answer(200, "", data);
    }

    private Object device(Map<String, String> p) {
        String student = server.accounts.studentOfToken(p.get(StubServer.TOKEN));
        if (student == null) {
            return StubServer.answer(401, "登录已过期，请重新登录", null);
        }
        if (!student.equals(p.get("studentId")) || p.get("brand") == null || p.get("model") == null) {
            return StubServer.answer(400, "参数错误", null);
        }
        JSONObject device = new JSONObject();
        for (String key : new String[]{"clientId", "brand", "model", "osVersion"}) {
            device.put(key, p.get(key));
        }
        server.data.getJSONObject("homeDevices").put(student, device);
        return StubServer.answer(200, "", null);
    }

    /** The student's exam and matriculation info with the days left to the college entrance exam. */
    private Object volunteerInfo(Map<String, String> p) {
        String student = server.accounts.studentOfToken(p.get(StubServer.TOKEN));
        if (student == null) {
            return StubServer.answer(401, "登录已过期，请重新登录", null);
        }
        if (!student.equals(p.get("studentId"))) {
            return StubServer.answer(403, "无权查看", null);
        }
        JSONObject info = find(server.data.getJSONArray("matriculateInfo"), "studentId", student);
        if (info == null) {
            return StubServer.answer(404, "暂无志愿参考数据", null);
        }
        LocalDate today = LocalDate.now();
        LocalDate exam = LocalDate.parse(info.getString("examDate"));
        JSONObject out = info.clone();
        out.put("countdownDays", String.valueOf(Math.max(0, ChronoUnit.DAYS.between(today, exam))));
        out.put("disclaimer", server.data.getString("volunteerDisclaimer"));
        return StubServer.answer(200, "", out);
    }
}

// Part of the stand-in backend (see StubServer): the teachers' comments on a student's exams, listed
// newest first and cut into pages.
package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Messages {

    private static final String MOBILE = "/sxtnew/mobile/";

    private final StubServer server;

    Messages(StubServer server) {
        this.server = server;
        server.route(MOBILE + "messageList", this::list);
    }

    private Object list(Map<String, String> p) {
        String student = p.get("userid");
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
        if (!server.accounts.exists(student)) {
            return StubServer.reply(false, "用户不存在", null);
        }
        List<JSONObject> mine = new ArrayList<>();
        for (Object o : server.data.getJSONArray("messages")) {
            JSONObject message = (JSONObject) o;
            if (message.getString("studentId").equals(student)) {
                mine.add(message);
            }
        }
        mine.sort((a, b) -> b.getString("createdtime").compareTo(a.getString("createdtime")));
        JSONArray rows = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(mine.size(), page * size); i++) {
            rows.add(mine.get(i));
        }
        JSONObject reply = StubServer.reply(true, "", null);
        reply.put("rows", rows);
        reply.put("total", mine.size());
        return reply;
    }
}

// Part of the stand-in backend (see StubServer): the app's current version, for the update check.
// Like every call of the newer servers it needs the login token.
package stub.server;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

public class Updates {

    private final StubServer server;

    Updates(StubServer server) {
        this.server = server;
        server.route("/update/update/check", this::check);
    }

    /** Publishes a version of the app (what a release would do). */
    public synchronized void publish(int versionCode, String versionName, String description) {
        JSONObject version = server.data.getJSONObject("appVersion");
        version.put("versionCode", versionCode);
        version.put("versionName", versionName);
        version.put("description", description);
    }

    private Object check(Map<String, String> p) {
        if (server.accounts.studentOfToken(p.get(StubServer.TOKEN)) == null) {
            return StubServer.answer(401, "登录已过期，请重新登录", null);
        }
        JSONObject version = server.data.getJSONObject("appVersion");
        if (!version.getString("packageName").equals(p.get("packageName"))) {
            return StubServer.answer(404, "没有这个应用", null);
        }
        return StubServer.answer(200, "", version);
    }
}

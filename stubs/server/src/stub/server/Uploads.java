// Part of the stand-in backend (see StubServer): the file storage (OSS: a PUT stores a file under its
// key at /oss/<key>, a GET reads it back) and the archive server's record of an uploaded file, which
// gives it an attachment id owned by the student who recorded it.
package stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

public class Uploads {

    static final String OSS = "/oss/";

    private final StubServer server;
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, JSONObject> attachments = new HashMap<>();

    Uploads(StubServer server) {
        this.server = server;
        server.route("/archive/api/resource/operation/save_or_update", this::save);
    }

    /** The storage's own handler (files are bytes, not JSON). */
    void handle(HttpExchange exchange) throws IOException {
        String key = exchange.getRequestURI().getPath().substring(OSS.length());
        byte[] body = new byte[0];
        int status = 200;
        synchronized (server) {
            if ("PUT".equals(exchange.getRequestMethod()) && !key.isEmpty()) {
                files.put(key, readAll(exchange.getRequestBody()));
            } else if ("GET".equals(exchange.getRequestMethod()) && files.containsKey(key)) {
                body = files.get(key);
            } else {
                status = 404;
            }
        }
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The owner of an attachment id, or null for an id this server did not give. */
    synchronized String ownerOf(String attachmentId) {
        JSONObject attachment = attachments.get(attachmentId);
        return attachment == null ? null : attachment.getString("studentId");
    }

    synchronized String urlOf(String attachmentId) {
        JSONObject attachment = attachments.get(attachmentId);
        return attachment == null ? null : attachment.getString("resourceUrl");
    }

    private Object save(Map<String, String> p) {
        String student = server.accounts.studentOfToken(p.get(StubServer.TOKEN));
        if (student == null) {
            return StubServer.answer(401, "登录已过期，请重新登录", null);
        }
        JSONObject body = JSON.parseObject(p.get(StubServer.JSON_BODY));
        String url = body == null ? null : body.getString("resourceUrl");
        if (url == null || !files.containsKey(url)) {
            return StubServer.answer(400, "文件未上传", null);
        }
        String id = "att" + (attachments.size() + 1);
        JSONObject attachment = new JSONObject();
        attachment.put("attachmentId", id);
        attachment.put("resourceUrl", url);
        attachment.put("resourceName", body.getString("resourceName"));
        attachment.put("studentId", student);
        attachments.put(id, attachment);
        return StubServer.answer(200, "", attachment);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}

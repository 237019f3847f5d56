// Part of the stand-in backend (see StubServer): the file store that the newer screens upload
// pictures and videos to (in place of the cloud store), under a key prefix the app names, and from
// which it loads them (GET /oss/KEY), seeded with the pictures that the seed data names.
package stub.server;

import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Stream;

public class FileStore {

    private final StubServer server;
    private final Map<String, byte[]> stored = new HashMap<>();
    private final Map<String, JSONObject> attachments = new HashMap<>();

    FileStore(StubServer server) throws IOException {
        this.server = server;
        // The seeded pictures, each under its path below stubs/server/files.
        Path seed = Paths.get("stubs/server/files");
        try (Stream<Path> paths = Files.walk(seed)) {
            for (Path file : (Iterable<Path>) paths.filter(Files::isRegularFile)::iterator) {
                stored.put(seed.relativize(file).toString().replace('\\', '/'), Files.readAllBytes(file));
            }
        }
        server.rawRoute("/oss/upload", this::upload);
        server.rawRoute("/oss/put", this::put);
    }

    /** The bytes stored under a key, or null. */
    public synchronized byte[] get(String key) {
        return stored.get(key);
    }

    /** What was stored under an attachment id (key, fileType, playTime, cover), or null. */
    public synchronized JSONObject attachment(String id) {
        return id == null ? null : attachments.get(id);
    }

    /** The key of the file stored under an attachment id, or null. */
    public synchronized String keyOf(String attachmentId) {
        for (String key : stored.keySet()) {
            if (attachmentId != null && key.matches(".*/" + java.util.regex.Pattern.quote(attachmentId) + "(\\..*)?")) {
                return key;
            }
        }
        return null;
    }

    private Object upload(Map<String, String> p, byte[] body) {
        if (server.accounts.studentOfToken(p.get(StubServer.TOKEN)) == null) {
            return StubServer.answer(401, "登录已过期，请重新登录", null);
        }
        String prefix = p.get("startWith");
        String name = p.get("name");
        if (prefix == null || prefix.isEmpty() || name == null || name.isEmpty() || body.length == 0) {
            return StubServer.answer(400, "文件不能为空", null);
        }
        String id = UUID.randomUUID().toString().replace("-", "");
        int dot = name.lastIndexOf('.');
        String key = prefix + "/" + id + (dot >= 0 ? name.substring(dot) : "");
        stored.put(key, body);
        JSONObject attachment = new JSONObject();
        attachment.put("key", key);
        attachment.put("fileType", p.get("fileType"));
        attachment.put("playTime", p.get("playTime"));
        attachment.put("cover", "null".equals(p.get("cover")) ? "" : p.get("cover"));
        attachments.put(id, attachment);
        JSONObject data = new JSONObject();
        data.put("key", key);
        data.put("attachmentId", id);
        return StubServer.answer(200, "", data);
    }

    /** The cloud store's form of an upload (the OSS client's put): the app names the key itself (one bucket). */
    private Object put(Map<String, String> p, byte[] body) {
        if (server.accounts.studentOfToken(p.get(StubServer.TOKEN)) == null) {
            return StubServer.answer(401, "登录已过期，请重新登录", null);
        }
        String key = p.get("key");
        if (key == null || key.isEmpty() || body.length == 0) {
            return StubServer.answer(400, "文件不能为空", null);
        }
        stored.put(key, body);
        return StubServer.answer(200, "", null);
    }
}

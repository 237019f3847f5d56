// Stand-in for the app's backend, which can't be had here: a small HTTP server on this machine that
// answers the calls the app makes, from its own state in memory, seeded from stubs/server/seed.json.
// Run it alone with the README's command; tests start it in-process on a free loopback port.
package stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class StubServer {

    /** One route: the request's parameters (query and form body) in, the JSON answer out. */
    interface Route {
        Object answer(Map<String, String> params);
    }

    /** Where the file store serves what it holds, by key. */
    static final String FILES = "/oss/";

    /** Keys under which a route finds the raw JSON body, the TOKEN header and an address's last segment. */
    static final String JSON_BODY = "@body";
    static final String TOKEN = "@token";
    static final String PATH_TAIL = "@tail";

    /** A route whose body is data (a file), not parameters: the query's parameters and the body in. */
    interface RawRoute {
        Object answer(Map<String, String> params, byte[] body);
    }

    private final HttpServer http;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, RawRoute> rawRoutes = new HashMap<>();
    JSONObject data;
    Accounts accounts;
    Updates updates;
    Messages messages;
    Billing billing;
    Volunteer volunteer;
    FileStore files;
    Home home;
    SuperStudent superStudent;
    Homework homework;
    Mistakes mistakes;
    WrongBook wrongBook;
    Me me;
    Personality personality;
    OlderHome olderHome;

    public StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        reset();
    }

    /** Back to the seeded state. */
    public synchronized void reset() throws IOException {
        data = JSON.parseObject(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")),
                StandardCharsets.UTF_8));
        accounts = new Accounts(this);
        updates = new Updates(this);
        messages = new Messages(this);
        billing = new Billing(this);
        volunteer = new Volunteer(this);
        files = new FileStore(this);
        home = new Home(this);
        superStudent = new SuperStudent(this);
        homework = new Homework(this);
        mistakes = new Mistakes(this);
        wrongBook = new WrongBook(this);
        me = new Me(this);
        personality = new Personality(this);
        olderHome = new OlderHome(this);
    }

    void route(String path, Route route) {
        routes.put(path, route);
    }

    void rawRoute(String path, RawRoute route) {
        rawRoutes.put(path, route);
    }

    public StubServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The address under which the file store serves its files. */
    String filesAddress() {
        return "http://127.0.0.1:" + port() + FILES.substring(0, FILES.length() - 1);
    }

    /** The full address of a file in the store, for answers that the app shows as they are. */
    String fileUrl(String key) {
        return key == null || key.isEmpty() ? key : filesAddress() + "/" + key;
    }

    public Accounts accounts() {
        return accounts;
    }

    public Mistakes mistakes() {
        return mistakes;
    }

    public Homework homework() {
        return homework;
    }

    public FileStore files() {
        return files;
    }

    public Home home() {
        return home;
    }

    public SuperStudent superStudent() {
        return superStudent;
    }

    public Personality personality() {
        return personality;
    }

    public OlderHome olderHome() {
        return olderHome;
    }

    public Me me() {
        return me;
    }

    public Updates updates() {
        return updates;
    }

    public Billing billing() {
        return billing;
    }

    public Volunteer volunteer() {
        return volunteer;
    }

    public WrongBook wrongBook() {
        return wrongBook;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Route route = routes.get(path);
        RawRoute rawRoute = rawRoutes.get(path);
        String tail = null;
        if (route == null && rawRoute == null) {
            // A route ending in "/" takes the address's last segment as a parameter.
            int slash = path.lastIndexOf('/');
            route = routes.get(path.substring(0, slash + 1));
            tail = path.substring(slash + 1);
        }
        byte[] body;
        int status = 200;
        byte[] file = route == null && rawRoute == null && path.startsWith(FILES) ? files.get(path.substring(FILES.length())) : null;
        if (file != null) {
            exchange.sendResponseHeaders(200, file.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(file);
            }
            return;
        }
        if (rawRoute != null) {
            Map<String, String> params = new HashMap<>();
            parse(exchange.getRequestURI().getRawQuery(), params);
            String token = exchange.getRequestHeaders().getFirst("TOKEN");
            if (token != null) {
                params.put(TOKEN, token);
            }
            byte[] data = readAll(exchange.getRequestBody());
            synchronized (this) {
                body = JSON.toJSONString(rawRoute.answer(params, data)).getBytes(StandardCharsets.UTF_8);
            }
        } else if (route == null) {
            status = 404;
            body = "{}".getBytes(StandardCharsets.UTF_8);
        } else {
            Map<String, String> params = new HashMap<>();
            parse(exchange.getRequestURI().getRawQuery(), params);
            String content = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.contains("json")) {
                params.put(JSON_BODY, content);
            } else {
                parse(content, params);
            }
            String token = exchange.getRequestHeaders().getFirst("TOKEN");
            if (token != null) {
                params.put(TOKEN, token);
            }
            if (tail != null) {
                params.put(PATH_TAIL, tail);
            }
            synchronized (this) {
                body = JSON.toJSONString(route.answer(params)).getBytes(StandardCharsets.UTF_8);
            }
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void parse(String encoded, Map<String, String> into) throws IOException {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** The newer servers' envelope: code (200 done, 401 token refused, else refused), msg and data. */
    static JSONObject answer(int code, String msg, Object data) {
        JSONObject answer = new JSONObject();
        answer.put("code", code);
        answer.put("msg", msg);
        answer.put("data", data);
        return answer;
    }

    /** The older study servers' answers: code 200, or a code and its message. */
    static JSONObject ok() {
        JSONObject answer = new JSONObject();
        answer.put("code", 200);
        return answer;
    }

    static JSONObject fail(int code, String message) {
        JSONObject answer = new JSONObject();
        answer.put("code", code);
        answer.put("message", message);
        return answer;
    }

    /** The mobile server's envelope: success, msg and the attributes. */
    static JSONObject reply(boolean success, String msg, JSONObject attributes) {
        JSONObject reply = new JSONObject();
        reply.put("success", success);
        reply.put("msg", msg);
        reply.put("attributes", attributes);
        return reply;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer server = new StubServer(port).start();
        System.out.println("Stand-in server on 127.0.0.1:" + server.port()
                + "; point the app at it with the preference ali_dns_ip=127.0.0.1:" + server.port());
    }
}

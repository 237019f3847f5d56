// Part of the stand-in backend (see StubServer): the student accounts, verification codes, login,
// binding a phone and resetting a password.
package stub.server;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class Accounts {

    private static final String MOBILE = "/sxtnew/mobile/";

    private final StubServer server;
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Random random = new Random();

    Accounts(StubServer server) {
        this.server = server;
        server.route(MOBILE + "login", this::login);
        server.route(MOBILE + "verifyStudent", this::verifyStudent);
        server.route(MOBILE + "sendValidateCode", this::sendCode);
        server.route(MOBILE + "checkValidateCode", this::checkCode);
        server.route(MOBILE + "bindRegister", this::bind);
        server.route(MOBILE + "resetPassword", this::resetPassword);
    }

    /** The last code "sent" to a phone: what a test or a person reads in place of the text message. */
    public synchronized String codeFor(String phone) {
        return codes.get(phone);
    }

    /** The student a login's token was given to, or null. */
    JSONObject studentByToken(String token) {
        return student("id", tokens.get(token));
    }

    JSONObject studentById(String id) {
        return student("id", id);
    }

    private JSONObject student(String key, String value) {
        for (Object o : server.data.getJSONArray("students")) {
            JSONObject student = (JSONObject) o;
            if (value != null && !value.isEmpty() && value.equalsIgnoreCase(student.getString(key))) {
                return student;
            }
        }
        return null;
    }

    /** Whether a student of this id exists. */
    public synchronized boolean exists(String id) {
        return student("id", id) != null;
    }

    /** The student a login token belongs to, or null for a token this server did not give. */
    public synchronized String studentOfToken(String token) {
        return token == null ? null : tokens.get(token);
    }

    private JSONObject account(JSONObject student) {
        JSONObject account = new JSONObject();
        account.put("id", student.getString("id"));
        account.put("name", student.getString("name"));
        account.put("schoolName", server.data.getJSONObject("school").getString("name"));
        account.put("schoolId", server.data.getJSONObject("school").getString("id"));
        account.put("classId", server.data.getJSONObject("class").getString("id"));
        account.put("className", server.data.getJSONObject("class").getString("name"));
        account.put("roleType", 1);
        account.put("phone", student.getString("phone"));
        account.put("portraitPath", student.getString("portraitPath"));
        JSONObject attributes = new JSONObject();
        attributes.put("account", account);
        return attributes;
    }

    private Object login(Map<String, String> p) {
        JSONObject student = student("phone", p.get("username"));
        if (student == null) {
            return StubServer.reply(false, "用户不存在", null);
        }
        if (!student.getString("password").equals(p.get("password"))) {
            return StubServer.reply(false, "密码错误", null);
        }
        JSONObject attributes = account(student);
        String token = UUID.randomUUID().toString();
        tokens.put(token, student.getString("id"));
        attributes.put("token", token);
        return StubServer.reply(true, "登录成功", attributes);
    }

    private Object verifyStudent(Map<String, String> p) {
        JSONObject student = student("idNumber", p.get("idnumber"));
        if (student == null || !student.getString("name").equals(p.get("name"))) {
            return StubServer.reply(false, "查询不到您的信息", null);
        }
        return StubServer.reply(true, "", account(student));
    }

    private Object sendCode(Map<String, String> p) {
        String phone = p.get("phonenumber");
        if ("2".equals(p.get("type")) && student("phone", phone) == null) {
            return StubServer.reply(false, "该手机号未注册", null);
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("verification code for " + phone + ": " + code);
        return StubServer.reply(true, "验证码已发送", null);
    }

    private boolean codeMatches(Map<String, String> p, String phoneKey) {
        String code = codes.get(p.get(phoneKey));
        return code != null && code.equals(p.get("validecode"));
    }

    /** Whether code is the last one sent to phone; a matching code is used up. */
    synchronized boolean useCode(String phone, String code) {
        String sent = codes.get(phone);
        if (sent == null || !sent.equals(code)) {
            return false;
        }
        codes.remove(phone);
        return true;
    }

    /** The student a phone number is bound to, or null. */
    JSONObject studentByPhone(String phone) {
        return student("phone", phone);
    }

    private Object checkCode(Map<String, String> p) {
        return codeMatches(p, "phonenumber") ? StubServer.reply(true, "", null)
                : StubServer.reply(false, "验证码错误", null);
    }

    private Object bind(Map<String, String> p) {
        JSONObject student = student("id", p.get("account_id"));
        if (student == null) {
            return StubServer.reply(false, "账号不存在", null);
        }
        if (!codeMatches(p, "phonenumber")) {
            return StubServer.reply(false, "验证码错误", null);
        }
        JSONObject owner = student("phone", p.get("phonenumber"));
        if (owner != null && owner != student) {
            return StubServer.reply(false, "该手机号已被绑定", null);
        }
        student.put("phone", p.get("phonenumber"));
        student.put("password", p.get("password"));
        codes.remove(p.get("phonenumber"));
        return StubServer.reply(true, "绑定成功", null);
    }

    private Object resetPassword(Map<String, String> p) {
        JSONObject student = student("phone", p.get("username"));
        if (student == null) {
            return StubServer.reply(false, "该手机号未注册", null);
        }
        if (!codeMatches(p, "username")) {
            return StubServer.reply(false, "验证码错误", null);
        }
        student.put("password", p.get("password"));
        codes.remove(p.get("username"));
        return StubServer.reply(true, "修改成功", null);
    }
}

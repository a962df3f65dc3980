package backend;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.UUID;

/**
 * Login and session: sso/login (SMS code, password, third-party), SMS codes (4 digits, as the
 * app's code boxes take), third-party binding, logout, user info, password and phone changes,
 * account cancellation; the legacy session cookie. Users are the table "users"; "_password" and
 * "_third" ({thirdType: uniqueId}) stay on the server.
 */
final class LoginEndpoints {
    static final int WRONG_PASSWORD = 7001, WRONG_SMS_CODE = 7002, BAD_PHONE = 7003, UNSUPPORTED_LOGIN = 7004,
            THIRD_NOT_BOUND = 7007, PHONE_BOUND_OTHER = 7010, SMS_TOO_OFTEN = 110021;
    static final long SMS_INTERVAL_MS = 60_000, SMS_VALID_MS = 5 * 60_000;
    private static final SecureRandom RANDOM = new SecureRandom();

    private LoginEndpoints() {}

    static void register(Backend b) {
        State s = b.state();
        b.ark("POST", "sso/login", r -> login(s, r));
        b.ark("POST", "third-party/binding", r -> bindThird(s, r));
        b.ark("POST", "app/v1/common/sms-code/send", r -> sendSms(s, r.q("type"), r.q("phone")));
        b.ark("POST", "app/v1/user/safety/send-code", r -> {
            r.user();
            return sendSms(s, r.q("type"), r.q("phone"));
        });
        // the code stays valid: the screen after it (modify-password-v2) sends it again
        b.ark("POST", "app/v1/user/safety/verify-code", r -> {
            r.user();
            verifySms(s, r.q("type"), r.q("phone"), r.q("code"));
            return null;
        });
        b.ark("PUT", "sso/password/forget/restart", r -> {
            JsonObject body = r.obj();
            String phone = Json.str(body, "phone");
            checkSms(s, "forgetPassword", phone, Json.str(body, "smsCode"));
            JsonObject user = userByPhone(s, phone);
            if (user == null) throw new Backend.Fail(BAD_PHONE, "该手机号未注册");
            setPassword(user, Json.str(body, "password"));
            return null;
        });
        b.ark("PUT", "app/v1/user/safety/modify-password-v2", r -> {
            JsonObject user = r.user(), body = r.obj();
            checkSms(s, "modifyPasswordCode", Json.str(user, "phone"), Json.str(body, "code"));
            setPassword(user, Json.str(body, "password"));
            return null;
        });
        b.ark("PUT", "app/v1/user/safety/modify-password", r -> {
            JsonObject user = r.user();
            checkSms(s, "modifyPasswordCode", Json.str(user, "phone"), r.q("code"));
            setPassword(user, r.q("password"));
            return null;
        });
        b.ark("PUT", "app/v1/user/safety/modify-password/old", r -> {
            JsonObject user = r.user(), body = r.obj();
            String pw = Json.str(user, "_password");
            if (pw == null || pw.isEmpty() || !pw.equals(Json.str(body, "oldPassword"))) throw new Backend.Fail(WRONG_PASSWORD, "旧密码错误");
            setPassword(user, Json.str(body, "newPassword"));
            return null;
        });
        b.ark("PUT", "app/v1/user/safety/modify-phone", r -> {
            JsonObject user = r.user();
            String phone = r.q("phone");
            checkSms(s, "modifyPhoneCode", phone, r.q("code"));
            JsonObject other = userByPhone(s, phone);
            if (other != null && other != user) throw new Backend.Fail(PHONE_BOUND_OTHER, "该手机号已被其他账号绑定");
            user.addProperty("phone", phone);
            user.addProperty("userName", phone);
            return null;
        });
        b.ark("PUT", "app/v1/user/info/unsubscribe", r -> {
            JsonObject user = r.user();
            int id = Json.i(user, "id", 0);
            s.list("users").remove(user);
            s.tokens.values().removeIf(v -> v == id);
            s.sessions.values().removeIf(v -> v == id);
            return null;
        });
        // the third-party avatar is taken over as it is: the stored URL is the one given
        b.ark("POST", "ref/v1/oss/url", r -> Json.str(r.obj(), "url"));
        b.ark("POST", "sso/logout", r -> {
            if (r.token() != null) s.tokens.remove(r.token());
            if (r.session() != null) s.sessions.remove(r.session());
            return null;
        });
        b.ark("GET", "app/v1/user/info", Req::user);
        // legacy stack: a session cookie, bound to the user at login
        b.legacy("GET", "/api/v2/user/generate-session", r -> {
            String id = UUID.randomUUID().toString();
            JsonObject u = r.userOrNull();
            s.sessions.put(id, u == null ? 0 : Json.i(u, "id", 0));
            r.respondHeader("Set-Cookie", "SESSION=" + id + "; Path=/; HttpOnly");
            return null;
        });
        b.legacy("GET", "/api/party/user/v2/user/session", r -> {
            JsonObject u = r.userOrNull();
            if (u == null) throw new Backend.Fail(888, "请先登录");
            return u;
        });
    }

    private static Object login(State s, Req r) {
        JsonObject body = r.obj();
        int loginType = Json.i(body, "loginType", 0);
        JsonObject user;
        if (loginType == 1) {
            String phone = Json.str(body, "phone");
            checkSms(s, "login", phone, Json.str(body, "smsCode"));
            user = userByPhone(s, phone);
            if (user == null) user = newUser(s, phone, null, null);
        } else if (loginType == 2) {
            user = userByPhone(s, Json.str(body, "account"));
            String pw = user == null ? null : Json.str(user, "_password");
            if (pw == null || pw.isEmpty() || !pw.equals(Json.str(body, "password"))) throw new Backend.Fail(WRONG_PASSWORD, "账号或密码错误");
        } else if (loginType == 3) {
            user = userByThird(s, Json.str(body, "type"), Json.str(body, "uniqueId"));
            if (user == null) throw new Backend.Fail(THIRD_NOT_BOUND, "该账号未绑定手机号");
        } else {
            throw new Backend.Fail(UNSUPPORTED_LOGIN, "不支持的登录方式");
        }
        return issueToken(s, r, user);
    }

    private static Object bindThird(State s, Req r) {
        JsonObject body = r.obj();
        String phone = Json.str(body, "phone"), type = Json.str(body, "type"), uid = Json.str(body, "uniqueId");
        checkSms(s, "binding", phone, Json.str(body, "smsCode"));
        JsonObject user = userByPhone(s, phone);
        if (user == null) user = newUser(s, phone, Json.str(body, "nickName"), Json.str(body, "avatar"));
        if (!user.has("_third")) user.add("_third", new JsonObject());
        String bound = Json.str(user.getAsJsonObject("_third"), type);
        if (bound != null && !bound.equals(uid)) throw new Backend.Fail(PHONE_BOUND_OTHER, "手机号已经绑定了其他三方账号");
        user.getAsJsonObject("_third").addProperty(type, uid);
        return issueToken(s, r, user);
    }

    /** A new token for the user (and the request's legacy session bound to the user); LoginResultInfo {token, isNewUser}. */
    private static Object issueToken(State s, Req r, JsonObject user) {
        int id = Json.i(user, "id", 0);
        String token = s.tokenFor(id);
        String session = r.session() != null ? r.session() : UUID.randomUUID().toString();
        s.sessions.put(session, id);
        r.respondHeader("Set-Cookie", "SESSION=" + session + "; Path=/; HttpOnly");
        boolean isNew = user.has("isNewUser") && user.get("isNewUser").getAsBoolean();
        user.addProperty("isNewUser", false);
        return Json.obj("token", token, "isNewUser", isNew);
    }

    private static Object sendSms(State s, String type, String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) throw new Backend.Fail(BAD_PHONE, "请输入正确的手机号");
        String key = type + ":" + phone;
        String[] last = s.sms.get(key);
        long now = System.currentTimeMillis();
        if (last != null && now - Long.parseLong(last[1]) < SMS_INTERVAL_MS) throw new Backend.Fail(SMS_TOO_OFTEN, "验证码发送过于频繁，请稍后再试");
        String code = String.format("%04d", RANDOM.nextInt(10_000));
        s.sms.put(key, new String[]{code, String.valueOf(now)});
        System.out.println("[backend] SMS " + type + " " + phone + ": " + code);
        return null;
    }

    /** Checks and uses up the code issued for type and phone. */
    static void checkSms(State s, String type, String phone, String code) {
        verifySms(s, type, phone, code);
        s.sms.remove(type + ":" + phone);
    }

    /** Checks the code issued for type and phone, leaving it valid. */
    static void verifySms(State s, String type, String phone, String code) {
        String[] sent = s.sms.get(type + ":" + phone);
        if (sent == null || code == null || !sent[0].equals(code.trim())
                || System.currentTimeMillis() - Long.parseLong(sent[1]) > SMS_VALID_MS) {
            throw new Backend.Fail(WRONG_SMS_CODE, "验证码错误或已失效");
        }
    }

    private static void setPassword(JsonObject user, String password) {
        if (password == null || password.length() < 6) throw new Backend.Fail(WRONG_PASSWORD, "密码格式不正确");
        user.addProperty("_password", password);
    }

    static JsonObject userByPhone(State s, String phone) {
        if (phone == null) return null;
        for (JsonObject u : s.rows("users")) if (phone.equals(Json.str(u, "phone"))) return u;
        return null;
    }

    private static JsonObject userByThird(State s, String type, String uid) {
        for (JsonObject u : s.rows("users")) {
            if (uid != null && u.has("_third") && uid.equals(Json.str(u.getAsJsonObject("_third"), type))) return u;
        }
        return null;
    }

    private static JsonObject newUser(State s, String phone, String nickName, String avatar) {
        int id = s.nextId("users");
        String now = Json.now();
        JsonObject u = Json.obj("id", id, "userCode", "U" + (100000 + id), "avatar", avatar == null ? "" : avatar,
                "birthday", "", "createTime", now, "email", "", "gender", null, "idNumber", "", "isDelete", 0,
                "isNewUser", true, "nickName", nickName == null || nickName.isEmpty() ? "学员" + phone.substring(7) : nickName,
                "phone", phone, "qq", "", "realName", "", "registerFrom", 17, "school", "", "status", "1", "type", 1,
                "level", 0, "levelName", "", "deadlineStartTime", "", "deadlineEndTime", "", "updateTime", now,
                "userName", phone, "wechat", "", "weibo", "", "targetUniversityList", new Object[0],
                "noticePhone", phone, "noticePhoneStatus", 0, "_password", "");
        s.list("users").add(u);
        return u;
    }
}

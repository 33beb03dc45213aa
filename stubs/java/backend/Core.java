// Stand-in for the office backend that JibuApp is a client of (no such server can be had here).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import static backend.BackendServer.Fail;
import static backend.BackendServer.method;
import static backend.Store.obj;
import static backend.Store.str;

/**
 * Stand-in for the office backend, area "core" (seed/core.json): the system list, logins (account + password,
 * phone + check code), feature settings, workbench menu, user info, password change, account closing, push token.
 */
public class Core {
    private static final Map<String, String> CODES = new HashMap<>();
    private static volatile String lastCode = "";
    /** Where the latest check code is also written ("<phone> <code>"), for runs outside the JVM. */
    public static final File CODE_FILE = new File(System.getProperty("java.io.tmpdir"), "jibu-backend-checkcode.txt");

    /** The latest check code made by AppUserLoginVerificationCode. */
    public static String lastCheckCode() { return lastCode; }

    public static void register() {
        method("getAppShowSystem", "/other/getAppShowSystem", false, Core::systems);
        method("AppUserLoginByID", "/login/doLoginSystem", false, c -> {
            JsonObject u = c.st.user(c.p("userid"));
            if (u == null || !Store.pwdMatches(c.p("userpwd"), str(u, "PwdMd5"))) throw new Fail("用户名或密码错误");
            return session(c, u);
        });
        method("AppUserLoginVerificationCode", "/login/phoneCheckCode", false, c -> {
            String phone = phone(c);
            if (c.st.user(phone) == null) throw new Fail("该手机号未注册");
            String code = String.valueOf(100000 + new java.util.Random().nextInt(900000));
            CODES.put(phone, code);
            lastCode = code;
            Files.write(CODE_FILE.toPath(), (phone + " " + code).getBytes(StandardCharsets.UTF_8));
            return obj("PhoneNumber", phone, "Message", "验证码已发送");
        });
        method("AppUserLoginByPhoneNum", "/login/userLoginByPhoneNum", false, c -> {
            String phone = phone(c), code = pick(c, "checkcode", "code", "verif", "yzm");
            JsonObject u = c.st.user(phone);
            if (u == null) throw new Fail("该手机号未注册");
            if (code.isEmpty() || !code.equals(CODES.get(phone))) throw new Fail("验证码错误");
            CODES.remove(phone);
            return session(c, u);
        });
        method("GetAppFuncSet", "/other/getAppFuncSet", true, c -> c.st.area("core").get("funcset"));
        method("GetWorkbench", "/other/getWorkbench", true, c -> c.st.area("core").get("workbench"));
        method("getUserInfo", "/user/appGetUserInfo", true, c -> {
            JsonObject o = org(c.st, c.user);
            return obj("UserName", str(c.user, "UserName"), "PhoneNumber", str(c.user, "PhoneNumber"),
                    "CompanyName", str(o, "CompanyName"), "OrgName", str(o, "OrgName"));
        });
        method("updatePwd", "/user/updateUserPwd", true, c -> {
            if (!Store.pwdMatches(c.p("mdoldpwd"), str(c.user, "PwdMd5"))) throw new Fail("原密码错误");
            if (c.p("mdnewpwd").isEmpty()) throw new Fail("新密码不能为空");
            c.user.addProperty("PwdMd5", c.p("mdnewpwd"));
            c.st.dropTokens(c.uc());
            return obj("UserCode", c.uc());
        });
        method("doLogOffAccount", "/user/doLogOffAccount", true, c -> {
            c.user.addProperty("Closed", "1");
            c.st.dropTokens(c.uc());
            return obj("UserCode", c.uc());
        });
        method("AppPushTokenBind", "/other/appPushTokenBind", true, c -> {
            JsonObject row = c.st.find("pushtokens", "UserCode", c.uc());
            if (row == null) c.st.table("pushtokens").add(row = obj("UserCode", c.uc()));
            for (String k : new String[]{"DeviceToken", "PhoneFacturer", "PhoneSystem"}) row.addProperty(k, c.s(k));
            return row;
        });
    }

    /** The systems, each pointing at this server; system_icon is an annex image URL. */
    static JsonArray systems(Call c) {
        JsonArray a = new JsonArray();
        for (JsonObject s : c.st.table("systems")) {
            JsonObject r = s.deepCopy();
            r.addProperty("server_host_ip", c.st.base);
            r.addProperty("api_host", c.st.base + "/server");
            r.addProperty("system_icon", c.st.base + "/Service/JiAnnexReadAction.ashx?annexcode=" + str(s, "system_icon"));
            a.add(r);
        }
        return a;
    }

    /** The login record (user_data) plus a new session token. */
    static JsonObject session(Call c, JsonObject u) {
        JsonObject o = org(c.st, u);
        return obj("UserID", str(u, "UserID"), "UserCode", str(u, "UserCode"), "UserName", str(u, "UserName"),
                "UserSex", str(u, "UserSex"), "OrgID", str(u, "OrgID"), "OrgName", str(o, "OrgName"),
                "PhoneNumber", str(u, "PhoneNumber"), "AppType", str(u, "AppType").isEmpty() ? "oa" : str(u, "AppType"), "Token", c.login(u));
    }

    static JsonObject org(Store st, JsonObject u) {
        JsonObject o = st.find("orgs", "OrgID", str(u, "OrgID"));
        return o == null ? new JsonObject() : o;
    }

    private static String phone(Call c) { return pick(c, "phonenum", "phone", "mobile", "tel"); }

    /** The first parameter (or spara key) whose name contains one of the hints. */
    private static String pick(Call c, String... hints) {
        for (String h : hints) {
            for (Map.Entry<String, String> e : c.params.entrySet())
                if (e.getKey().toLowerCase().contains(h) && !e.getValue().isEmpty()) return e.getValue().trim();
            for (Map.Entry<String, JsonElement> e : c.spara().entrySet())
                if (e.getKey().toLowerCase().contains(h)) return Store.text(e.getValue()).trim();
        }
        return "";
    }
}

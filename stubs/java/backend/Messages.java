// Stand-in for the office backend that JibuApp is a client of (no such server can be had here).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

import static backend.BackendServer.method;
import static backend.Store.obj;
import static backend.Store.str;

/**
 * Stand-in for the office backend, area "messages" (seed/messages.json): per-user messages (table messages)
 * of the message apps (table msgapps). getSystemMes returns only messages newer than the client's MesId.
 */
public class Messages {
    public static void register() {
        method("getSystemMes", "/other/getSystemMes", true, c -> {
            int after = Biz.parse(c.p("MesId"));
            JsonArray mes = new JsonArray();
            Map<String, JsonObject> apps = new LinkedHashMap<>();
            for (JsonObject m : c.st.table("messages")) {
                if (!str(m, "UserCode").equalsIgnoreCase(c.uc()) || Biz.parse(str(m, "MesID")) <= after) continue;
                JsonObject app = c.st.find("msgapps", "ASIID", str(m, "ASIID"));
                String name = app == null ? "" : str(app, "appname");
                mes.add(obj("MesID", str(m, "MesID"), "ASIID", str(m, "ASIID"), "FromName", str(m, "FromName"), "appname", name,
                        "title", str(m, "title"), "description", str(m, "description"), "createtime", str(m, "createtime"), "url", str(m, "url")));
                JsonObject a = apps.computeIfAbsent(str(m, "ASIID"), k -> obj("ASIID", k, "appname", name,
                        "AppIconUrl", app == null ? "" : str(app, "AppIconUrl")));
                a.addProperty("Count", (a.has("Count") ? a.get("Count").getAsInt() : 0) + 1);
            }
            return obj("SysApp", Store.arr(apps.values()), "SysMes", mes);
        });
    }

    /** Sends a message to a user (used by other areas, e.g. workflow results). */
    public static void add(Store st, String userCode, String asiid, String from, String title, String desc, String url) {
        st.table("messages").add(obj("MesID", st.nextId("messages", "MesID"), "UserCode", userCode, "ASIID", asiid, "FromName", from,
                "title", title, "description", desc, "createtime", Store.now(), "url", url));
    }
}

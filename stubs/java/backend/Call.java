// Stand-in for the office backend that JibuApp is a client of (no such server can be had here).
package backend;

import com.google.gson.JsonObject;

import java.util.Map;

/** Stand-in for the office backend: one call into the engine (method, parameters, spara, the user). */
public class Call {
    public final BackendServer server;
    public final Store st;
    public final String method;
    /** Parameters, looked up case-insensitively (deviceid / deviceID ...). */
    public final Map<String, String> params;
    /** The calling user (by token on the java door, by userid on the SOAP door), or null. */
    public JsonObject user;
    String newToken;
    private JsonObject spara;

    Call(BackendServer server, String method, Map<String, String> params) {
        this.server = server; this.st = server.store; this.method = method; this.params = params;
    }

    /** A parameter, "" if absent. */
    public String p(String k) { String v = params.get(k); return v == null ? "" : v; }

    /** The spara (or para/paras) parameter, leniently parsed; keys are case-insensitive through s(). */
    public JsonObject spara() {
        if (spara == null) spara = Store.lenient(p("spara"));
        return spara;
    }

    /** A spara value, case-insensitive key, "" if absent. */
    public String s(String k) { return Store.str(spara(), k); }

    public boolean has(String k) { return Store.key(spara(), k) != null; }

    /** The calling user's UserCode ("" if none). */
    public String uc() { return user == null ? "" : Store.str(user, "UserCode"); }

    /** Gives the user a new session token (sent as the java door's "token" header). */
    public String login(JsonObject u) { user = u; newToken = st.issueToken(u); return newToken; }
}

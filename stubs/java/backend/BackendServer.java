// Stand-in for the office backend that JibuApp is a client of (no such server can be had here).
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the office backend that JibuApp is a client of; not part of the app.
 * One engine (method name + parameter map in, a result out) behind two doors:
 * the SOAP 1.2 service {@code <base>/Service/JiServiceForApp.asmx} (net type "csharp") and the JSON
 * paths of ApiMappingManager under {@code <base>/server} (net type "java"). File endpoints live in {@link Annex}, a record's print view in {@link Biz}.
 * Areas (Core, Biz, Workflow, ...) register their methods in {@link #AREAS}; seed data: stubs/backend/seed/*.json.
 * Run: {@code java -cp <classes>:<gson.jar> backend.BackendServer <port> [seedDir]}.
 */
public class BackendServer {
    /** A method or datatype handler: returns the Data (JsonElement, or any object Gson can write). */
    public interface Handler { Object handle(Call c) throws Exception; }

    /** A failed call: Status "1" (csharp) / code "500" (java) with this message. */
    public static class Fail extends RuntimeException { public Fail(String m) { super(m); } }

    /** Areas: static register() adds methods, optional static init(Store) runs once the seed is loaded; add one name per area. */
    static final String[] AREAS = {"Core", "Biz", "Workflow", "Attendance", "Messages", "Annex", "TH"};
    static final Map<String, Handler> METHODS = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    static final Map<String, Handler> DATATYPES = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    static final Map<String, String> PATHS = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    /** Methods callable without a user. */
    static final java.util.Set<String> OPEN = new java.util.TreeSet<>(String.CASE_INSENSITIVE_ORDER);

    /** Registers a named method; javaPath (may be null) is its path under {@code <base>/server}. */
    public static void method(String name, String javaPath, boolean needsUser, Handler h) {
        METHODS.put(name, h);
        if (javaPath != null) PATHS.put(javaPath, name);
        if (!needsUser) OPEN.add(name);
    }

    /** Registers a datatype of getSystemDataWithParams / doOperationBizData. */
    public static void datatype(String name, Handler h) { DATATYPES.put(name, h); }

    static {
        for (String a : AREAS) {
            try { Class.forName("backend." + a).getMethod("register").invoke(null); }
            catch (ReflectiveOperationException e) { throw new IllegalStateException("area " + a, e); }
        }
        Handler generic = c -> {
            Handler h = DATATYPES.get(c.p("datatype"));
            if (h == null) throw new Fail("未知的datatype: " + c.p("datatype"));
            return h.handle(c);
        };
        method("getSystemDataWithParams", "/model/getModuleData", true, generic);
        method("doOperationBizData", "/model/doOperationBizData", true, generic);
    }

    private HttpServer http;
    public final Store store;
    public final String base;

    private BackendServer(int port, java.io.File seedDir) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        store = new Store(seedDir, base);
        for (String a : AREAS) {
            try { Class.forName("backend." + a).getMethod("init", Store.class).invoke(null, store); }
            catch (NoSuchMethodException ignored) { /* the area has no start-up work */ }
            catch (ReflectiveOperationException e) { throw new IllegalStateException("init of " + a, e); }
        }
        context("/Service/JiServiceForApp.asmx", this::soap);
        context("/server/", this::json);
        Annex.contexts(this);
        context("/othermodule/formprintview.aspx", ex -> Biz.print(this, ex));
        http.setExecutor(java.util.concurrent.Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend"); t.setDaemon(true); return t; }));
        http.start();
    }

    /** Starts a server on 127.0.0.1:port (0 = a free port); the seed comes from stubs/backend/seed. */
    public static synchronized BackendServer start(int port) throws IOException { return start(port, null); }

    public static synchronized BackendServer start(int port, java.io.File seedDir) throws IOException {
        return new BackendServer(port, seedDir);
    }

    public String getBaseUrl() { return base; }

    /** The java-side base ({@code <base>/server}) that WebServiceUtils' ip stands for. */
    public String getJavaBase() { return base + "/server"; }

    private final java.util.concurrent.atomic.AtomicInteger busy = new java.util.concurrent.atomic.AtomicInteger();
    private volatile long lastDone = System.currentTimeMillis();

    /** Serves a path; counts calls in progress (see quietFor) and answers 500 if the handler throws. */
    void context(String path, com.sun.net.httpserver.HttpHandler h) {
        http.createContext(path, ex -> {
            busy.incrementAndGet();
            try { h.handle(ex); }
            catch (Exception e) {
                e.printStackTrace();
                try { send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8)); } catch (IOException ignored) { }
            }
            finally { lastDone = System.currentTimeMillis(); busy.decrementAndGet(); ex.close(); }
        });
    }

    /** Milliseconds since the last request finished; 0 while one is in progress. */
    public long quietFor() { return busy.get() > 0 ? 0 : System.currentTimeMillis() - lastDone; }

    public void stop() { http.stop(0); }

    public static void main(String[] a) throws IOException {
        BackendServer s = start(a.length > 0 ? Integer.parseInt(a[0]) : 8080, a.length > 1 ? new java.io.File(a[1]) : null);
        System.out.println("JibuApp stand-in backend at " + s.base + " (java base " + s.getJavaBase() + ")");
    }

    // ---------------------------------------------------------------- the engine

    /** Runs one call; returns {ok, msg, data}. Never throws. */
    public Out call(String method, Map<String, String> params, String token) { return call(method, METHODS.get(method), params, token); }

    /** Runs a handler as the named method (a method needing no user must be registered as such). */
    public Out call(String method, Handler h, Map<String, String> params, String token) {
        Map<String, String> ci = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        ci.putAll(params);
        Call c = new Call(this, method, ci);
        try {
            synchronized (store) {
                if (h == null) return new Out(false, "未知的方法: " + method, null);
                c.user = token != null && !token.isEmpty() ? store.userByToken(token) : null;
                if (c.user == null) c.user = store.user(c.p("userid"));
                if (c.user == null && !OPEN.contains(method)) return new Out(false, "登录状态已过期", null).expired();
                Object r = h.handle(c);
                Out o = r instanceof Out ? (Out) r : new Out(true, "ok", Store.tree(r));
                o.token = c.newToken;
                return o;
            }
        } catch (Fail f) {
            return new Out(false, f.getMessage(), null);
        } catch (Exception e) {
            e.printStackTrace();
            return new Out(false, "服务器错误: " + e, null);
        }
    }

    /** A result: ok (Status 0 / code 200), message and data. */
    public static class Out {
        public final boolean ok; public final String msg; public final JsonElement data;
        boolean expired; String token;
        public Out(boolean ok, String msg, JsonElement data) { this.ok = ok; this.msg = msg; this.data = data; }
        Out expired() { expired = true; return this; }
    }

    // ---------------------------------------------------------------- SOAP 1.2 door

    private static final Pattern BODY = Pattern.compile("<(?:\\w+:)?Body[^>]*>\\s*<(?:\\w+:)?(\\w+)[^>]*?(/?)>(.*)", Pattern.DOTALL);
    private static final Pattern PARAM = Pattern.compile("<(?:\\w+:)?(\\w+)([^>]*?)(?:/>|>(.*?)</(?:\\w+:)?\\1>)", Pattern.DOTALL);

    private void soap(HttpExchange ex) throws IOException {
        String xml = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
        Matcher m = BODY.matcher(xml);
        String method = m.find() ? m.group(1) : "";
        Map<String, String> params = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        if (!method.isEmpty() && m.group(2).isEmpty()) {
            String inner = m.group(3);
            int end = inner.lastIndexOf(method + ">");
            if (end > 0) inner = inner.substring(0, inner.lastIndexOf("</", end));
            Matcher p = PARAM.matcher(inner);
            while (p.find()) if (!p.group(2).matches("(?s).*(null|nil)=\"true\".*")) params.put(p.group(1), unxml(p.group(3) == null ? "" : p.group(3)));
        }
        Out o = call(method, params, null);
        String json;
        if ("getAppShowSystem".equalsIgnoreCase(method)) {
            JsonObject r = new JsonObject();
            r.addProperty("code", o.ok ? "0" : "1"); r.addProperty("message", o.msg); r.add("data", o.data);
            json = r.toString();
        } else json = csharp(o).toString();
        String out = "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://www.w3.org/2003/05/soap-envelope\""
                + " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"><soap:Body>"
                + "<" + method + "Response xmlns=\"http://tempuri.org/\"><" + method + "Result>" + xmlEsc(json) + "</" + method
                + "Result></" + method + "Response></soap:Body></soap:Envelope>";
        send(ex, 200, "application/soap+xml; charset=utf-8", out.getBytes(StandardCharsets.UTF_8));
    }

    /** The C# shape: {"Status":0,"Message":..,"Data":..} (numeric 0 reads as "0" through getString). */
    static JsonObject csharp(Out o) {
        JsonObject r = new JsonObject();
        if (o.ok) r.addProperty("Status", 0); else r.addProperty("Status", "1");
        r.addProperty("Message", o.msg);
        r.add("Data", o.data == null ? new JsonObject() : o.data);
        return r;
    }

    static String xmlEsc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\r", "&#xD;");
    }

    static String unxml(String s) {
        Matcher m = Pattern.compile("&#(x?)([0-9a-fA-F]+);").matcher(s);
        StringBuffer b = new StringBuffer();
        while (m.find()) m.appendReplacement(b, Matcher.quoteReplacement(
                String.valueOf((char) Integer.parseInt(m.group(2), m.group(1).isEmpty() ? 10 : 16))));
        m.appendTail(b);
        return b.toString().replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'").replace("&amp;", "&");
    }

    // ---------------------------------------------------------------- JSON (java) door

    /** Names the java mappings give parameters, back to the C# names the handlers read. */
    private static final String[][] ALIASES = {{"para", "spara"}, {"paras", "spara"}, {"browserID", "deviceid"},
            {"userPwd", "userpwd"}, {"oldpassword", "mdoldpwd"}, {"newpassword", "mdnewpwd"}, {"bizid", "bid"}};

    private void json(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/server".length());
        Map<String, String> params = query(ex.getRequestURI().getRawQuery());
        byte[] body = readAll(ex.getRequestBody());
        if (body.length > 0 && "POST".equalsIgnoreCase(ex.getRequestMethod())) {
            try {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject().entrySet())
                    params.put(e.getKey(), Store.text(e.getValue()));
            } catch (RuntimeException ignored) { /* not a JSON object: no body parameters */ }
        }
        for (String[] a : ALIASES) if (params.containsKey(a[0]) && !params.containsKey(a[1])) params.put(a[1], params.get(a[0]));
        String method = PATHS.get(path);
        if ("AppUserLoginByID".equals(method) && params.containsKey("userName")) params.put("userid", params.get("userName"));
        Out o = method == null ? new Out(false, "no such path: " + path, null) : call(method, params, ex.getRequestHeaders().getFirst("token"));
        JsonObject r = new JsonObject();
        r.addProperty("code", o.expired ? "402" : o.ok ? "200" : "500");
        r.addProperty("msg", o.msg);
        r.add("data", o.data == null ? new JsonObject() : o.data);
        if (path.startsWith("/annex/")) for (Map.Entry<String, JsonElement> e : csharp(o).entrySet()) r.add(e.getKey(), e.getValue());
        if (o.token != null) ex.getResponseHeaders().add("token", o.token);
        send(ex, 200, "application/json; charset=utf-8", r.toString().getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- http helpers

    static Map<String, String> query(String raw) {
        Map<String, String> m = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        if (raw == null) return m;
        for (String kv : raw.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            m.put(dec(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : dec(kv.substring(i + 1)));
        }
        return m;
    }

    private static String dec(String s) {
        try { return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8"); } catch (Exception e) { return s; }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
        return b.toByteArray();
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream o = ex.getResponseBody()) { o.write(body); }
    }
}

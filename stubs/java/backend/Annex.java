// Stand-in for the office backend that JibuApp is a client of (no such server can be had here).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;

import static backend.BackendServer.Fail;
import static backend.BackendServer.method;
import static backend.Store.obj;
import static backend.Store.str;

/**
 * Stand-in for the office backend, area "annex" (seed/annex.json + seed/files/): attachments of business records
 * (table annexes: AnnexCode, BizID, RecordCode, OriginalName, HumanCode, UserName, AddDate, File = seed file).
 * Files: {@code /Service/JiAnnexReadAction.ashx} (raw bytes, Range), {@code /Service/JiAnnexForApp.ashx?method=}
 * GetFile|GetList|Upload|Delete|Rename, their java twins under {@code /server/annex/}, and {@code /wopi/viewfile/<code>}.
 * GetFile answers Base64 text to OkHttp clients (User-Agent okhttp/*) or with {@code encoding=base64}, raw bytes otherwise.
 * Only the uploader (HumanCode) may rename or delete.
 */
public class Annex {
    private static final Map<Store, Map<String, byte[]>> BLOBS = new java.util.WeakHashMap<>();

    public static void register() {
        method("GetList", null, true, c -> list(c.st, bizOf(c), recOf(c)));
        method("Delete", "/annex/doDeleteFile", true, c -> {
            JsonObject a = own(c);
            c.st.table("annexes").remove(a);
            return view(c.st, a);
        });
        method("Rename", "/annex/changeFileName", true, c -> {
            JsonObject a = own(c);
            if (first(c, "fileName").trim().isEmpty()) throw new Fail("文件名不能为空");
            a.addProperty("OriginalName", first(c, "fileName").trim());
            return view(c.st, a);
        });
        method("getAnnexList", "/annex/appAnnexList", true, c -> list(c.st, bizOf(c), recOf(c)));
        method("getlist", "/annex/doGetFileList", true, c -> list(c.st, bizOf(c), recOf(c)));
    }

    static String bizOf(Call c) { for (String k : new String[]{"modulecode", "bizid", "bid"}) if (!first(c, k).isEmpty()) return first(c, k); return ""; }

    static String recOf(Call c) { for (String k : new String[]{"recordCode", "pkvalue", "recordid"}) if (!first(c, k).isEmpty()) return first(c, k); return ""; }

    static String first(Call c, String k) { return c.p(k).isEmpty() ? c.s(k) : c.p(k); }

    static JsonObject own(Call c) {
        JsonObject a = c.st.find("annexes", "AnnexCode", first(c, "annexcode"));
        if (a == null) throw new Fail("附件不存在");
        if (!str(a, "HumanCode").equalsIgnoreCase(c.uc())) throw new Fail("只有上传人可以修改或删除附件");
        return a;
    }

    /** The attachments of a record, as AnnexShowPage reads them (AnnexCode, HumanCode, OriginalName, UserName, ImgUrl, AddDate). */
    public static JsonArray list(Store st, String bid, String pk) {
        return Store.arr(st.table("annexes").stream().filter(a -> str(a, "BizID").equals(bid) && str(a, "RecordCode").equalsIgnoreCase(pk))
                .map(a -> view(st, a)).collect(Collectors.toList()));
    }

    static JsonObject view(Store st, JsonObject a) {
        byte[] b = bytes(st, a);
        return obj("AnnexCode", str(a, "AnnexCode"), "HumanCode", str(a, "HumanCode"), "OriginalName", str(a, "OriginalName"),
                "UserName", str(a, "UserName"), "AddDate", str(a, "AddDate"), "FileSize", b == null ? 0 : b.length,
                "ImgUrl", st.base + "/Service/JiAnnexReadAction.ashx?annexcode=" + str(a, "AnnexCode"));
    }

    static byte[] bytes(Store st, JsonObject a) {
        Map<String, byte[]> m = BLOBS.computeIfAbsent(st, k -> new HashMap<>());
        return m.computeIfAbsent(str(a, "AnnexCode"), k -> st.file(str(a, "File")));
    }

    /** Stores an uploaded file as a new attachment of (bid, pk) by the calling user. */
    static JsonObject upload(Call c, String name, byte[] data) {
        if (data == null || data.length == 0) throw new Fail("文件内容为空");
        if (name.isEmpty()) throw new Fail("缺少文件名");
        JsonObject a = obj("AnnexCode", "A" + java.util.UUID.randomUUID().toString().replace("-", "").substring(0, 12), "BizID", bizOf(c),
                "RecordCode", recOf(c), "OriginalName", name, "HumanCode", c.uc(), "UserName", str(c.user, "UserName"), "AddDate", Store.now(), "File", "");
        BLOBS.computeIfAbsent(c.st, k -> new HashMap<>()).put(str(a, "AnnexCode"), data);
        c.st.table("annexes").add(a);
        return view(c.st, a);
    }

    // ---------------------------------------------------------------- HTTP

    static void contexts(BackendServer s) {
        s.context("/Service/JiAnnexReadAction.ashx", ex -> read(s, ex, false));
        s.context("/Service/JiAnnexForApp.ashx", ex -> forApp(s, ex, BackendServer.query(ex.getRequestURI().getRawQuery()).getOrDefault("method", ""), false));
        s.context("/server/annex/getFileContent", ex -> read(s, ex, true));
        s.context("/server/annex/appUserUploadFiles", ex -> forApp(s, ex, "Upload", true));
        s.context("/wopi/viewfile/", ex -> wopi(s, ex));
        s.context("/server/wopi/viewfile/", ex -> wopi(s, ex));
    }

    static JsonObject file(BackendServer s, HttpExchange ex) {
        String code = BackendServer.query(ex.getRequestURI().getRawQuery()).getOrDefault("annexcode", "");
        synchronized (s.store) {
            JsonObject a = s.store.find("annexes", "AnnexCode", code);
            return a == null || bytes(s.store, a) == null ? null : a;
        }
    }

    /** Raw bytes (Range honoured), or Base64 text for OkHttp / encoding=base64 when GetFile semantics apply. */
    static void read(BackendServer s, HttpExchange ex, boolean getFile) throws IOException {
        JsonObject a = file(s, ex);
        if (a == null) { BackendServer.send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8)); return; }
        byte[] b = bytes(s.store, a);
        String ua = String.valueOf(ex.getRequestHeaders().getFirst("User-Agent")).toLowerCase();
        if (getFile && (ua.startsWith("okhttp") || "base64".equals(BackendServer.query(ex.getRequestURI().getRawQuery()).get("encoding")))) {
            BackendServer.send(ex, 200, "text/plain; charset=utf-8", Base64.getEncoder().encode(b));
            return;
        }
        String range = ex.getRequestHeaders().getFirst("Range");
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        ex.getResponseHeaders().set("Content-Disposition", "inline; filename=\"" + java.net.URLEncoder.encode(str(a, "OriginalName"), "UTF-8") + "\"");
        if (range != null && range.startsWith("bytes=")) {
            String[] p = range.substring(6).split(",")[0].split("-", -1);
            long start = p[0].isEmpty() ? Math.max(0, b.length - Long.parseLong(p[1])) : Long.parseLong(p[0]);
            long end = p[0].isEmpty() || p[1].isEmpty() ? b.length - 1 : Math.min(b.length - 1, Long.parseLong(p[1]));
            if (start >= b.length || start > end) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + b.length);
                BackendServer.send(ex, 416, mime(str(a, "OriginalName")), new byte[0]);
                return;
            }
            ex.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + b.length);
            BackendServer.send(ex, 206, mime(str(a, "OriginalName")), java.util.Arrays.copyOfRange(b, (int) start, (int) end + 1));
        } else BackendServer.send(ex, 200, mime(str(a, "OriginalName")), b);
    }

    static String mime(String name) {
        String n = name.toLowerCase();
        String[][] t = {{".png", "image/png"}, {".jpg", "image/jpeg"}, {".jpeg", "image/jpeg"}, {".gif", "image/gif"}, {".pdf", "application/pdf"},
                {".txt", "text/plain; charset=utf-8"}, {".wav", "audio/wav"}, {".mp3", "audio/mpeg"}, {".mp4", "video/mp4"},
                {".docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document"}};
        for (String[] x : t) if (n.endsWith(x[0])) return x[1];
        return "application/octet-stream";
    }

    /** JiAnnexForApp.ashx (csharp) and /server/annex/appUserUploadFiles (java): C#-shaped JSON (java: plus code/msg/data). */
    static void forApp(BackendServer s, HttpExchange ex, String m, boolean java) throws IOException {
        if ("GetFile".equalsIgnoreCase(m)) { read(s, ex, true); return; }
        Map<String, String> params = BackendServer.query(ex.getRequestURI().getRawQuery());
        byte[] body = BackendServer.readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        byte[][] file = {null};
        String[] name = {params.getOrDefault("fileName", "")};
        if (type.startsWith("multipart/")) multipart(body, type, params, file, name);
        else if (type.contains("json")) {
            try {
                JsonObject o = com.google.gson.JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
                for (String k : o.keySet()) params.put(k, Store.text(o.get(k)));
                for (String k : new String[]{"file", "fileContent", "content", "data"})
                    if (params.containsKey(k)) file[0] = Base64.getMimeDecoder().decode(params.remove(k));
                name[0] = name[0].isEmpty() ? params.getOrDefault("fileName", "") : name[0];
            } catch (RuntimeException e) { /* not a JSON object */ }
        } else if (body.length > 0) file[0] = body;
        String token = java ? ex.getRequestHeaders().getFirst("token") : null;
        BackendServer.Out o;
        if ("Upload".equalsIgnoreCase(m)) o = s.call("Upload", c -> upload(c, name[0].isEmpty() ? first(c, "fileName") : name[0], file[0]), params, token);
        else o = s.call(m, params, token);
        JsonObject r = BackendServer.csharp(o);
        r.addProperty("Status", o.ok ? "0" : "1");
        if (java) { r.addProperty("code", o.expired ? "402" : o.ok ? "200" : "500"); r.addProperty("msg", o.msg); r.add("data", r.get("Data")); }
        BackendServer.send(ex, 200, "application/json; charset=utf-8", r.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Reads form fields into params and the first file part into file/name. */
    static void multipart(byte[] body, String type, Map<String, String> params, byte[][] file, String[] name) {
        String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = part.substring(0, h), val = part.substring(h + 4);
            if (val.endsWith("\r\n")) val = val.substring(0, val.length() - 2);
            String field = head.replaceAll("(?s).*name=\"([^\"]*)\".*", "$1");
            if (head.contains("filename=\"")) {
                if (file[0] == null) {
                    file[0] = val.getBytes(StandardCharsets.ISO_8859_1);
                    if (name[0].isEmpty()) name[0] = new String(head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1").getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                }
            } else params.put(field, new String(val.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
    }

    /** A small HTML viewer page for an attachment (office documents are shown by name, size and a download link). */
    static void wopi(BackendServer s, HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath(), code = path.substring(path.lastIndexOf('/') + 1);
        JsonObject a;
        synchronized (s.store) { a = s.store.find("annexes", "AnnexCode", code); }
        if (a == null) { BackendServer.send(ex, 404, "text/html; charset=utf-8", "<html><body>文件不存在</body></html>".getBytes(StandardCharsets.UTF_8)); return; }
        byte[] b = bytes(s.store, a);
        String url = s.base + "/Service/JiAnnexReadAction.ashx?annexcode=" + code;
        String html = "<html><head><meta charset=\"utf-8\"><title>" + esc(str(a, "OriginalName")) + "</title></head><body><h3>" + esc(str(a, "OriginalName"))
                + "</h3><p>" + esc(str(a, "UserName")) + " " + esc(str(a, "AddDate")) + " · " + (b == null ? 0 : b.length) + " 字节</p>"
                + (mime(str(a, "OriginalName")).startsWith("text/") && b != null ? "<pre>" + esc(new String(b, StandardCharsets.UTF_8)) + "</pre>" : "")
                + "<a href=\"" + url + "\">下载</a></body></html>";
        BackendServer.send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    static String esc(String s) { return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"); }
}

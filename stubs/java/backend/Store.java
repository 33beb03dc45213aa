// Stand-in for the office backend that JibuApp is a client of (no such server can be had here).
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 * Stand-in for the office backend: the in-memory store, loaded at start from stubs/backend/seed/*.json
 * (one file per area). Every file may hold "tables" (name -> rows) and "modules" (bid -> business object
 * metadata), merged over all files; anything else stays in the file's area object ({@link #area}).
 * What the app saves changes these rows; nothing is written back to the seed.
 */
public class Store {
    private static final Gson GSON = new Gson();
    public final File dir;
    public final String base;
    private final Map<String, JsonObject> areas = new TreeMap<>();
    private final Map<String, List<JsonObject>> tables = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    /** bid -> module metadata (see seed/biz.json). */
    public final Map<String, JsonObject> modules = new TreeMap<>();
    /** oiid -> option source (see seed/biz.json). */
    public final Map<String, JsonObject> options = new TreeMap<>();
    private final Map<String, String> tokens = new HashMap<>();

    Store(File seedDir, String base) throws IOException {
        this.base = base;
        dir = seedDir != null ? seedDir : findSeed();
        File[] fs = dir.listFiles((d, n) -> n.endsWith(".json"));
        if (fs == null || fs.length == 0) throw new IOException("no seed in " + dir);
        java.util.Arrays.sort(fs);
        for (File f : fs) {
            JsonObject o = JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
            areas.put(f.getName().replace(".json", ""), o);
            if (o.has("tables")) for (Map.Entry<String, JsonElement> t : o.getAsJsonObject("tables").entrySet())
                for (JsonElement r : t.getValue().getAsJsonArray()) table(t.getKey()).add(strings(r.getAsJsonObject()));
            for (String k : new String[]{"modules", "options"})
                if (o.has(k)) for (Map.Entry<String, JsonElement> m : o.getAsJsonObject(k).entrySet())
                    (k.equals("modules") ? modules : options).put(m.getKey(), m.getValue().getAsJsonObject());
        }
    }

    private static File findSeed() throws IOException {
        String prop = System.getProperty("backend.seed");
        if (prop != null) return new File(prop);
        List<File> starts = new ArrayList<>();
        starts.add(new File("").getAbsoluteFile());
        try { starts.add(new File(Store.class.getProtectionDomain().getCodeSource().getLocation().toURI())); } catch (Exception ignored) { }
        for (File s : starts)
            for (File d = s; d != null; d = d.getParentFile())
                for (String rel : new String[]{"stubs/backend/seed", "main/stubs/backend/seed"})
                    if (new File(d, rel).isDirectory()) return new File(d, rel);
        throw new IOException("seed dir stubs/backend/seed not found (set -Dbackend.seed)");
    }

    /** The raw object of seed file <name>.json. */
    public JsonObject area(String name) { return areas.get(name); }

    /** Rows of a table (created empty when unknown). */
    public List<JsonObject> table(String name) { return tables.computeIfAbsent(name, k -> new ArrayList<>()); }

    /** The first row of a table whose column equals value (case-insensitive), or null. */
    public JsonObject find(String table, String col, String value) {
        for (JsonObject r : table(table)) if (str(r, col).equalsIgnoreCase(value)) return r;
        return null;
    }

    /** A seed file's bytes from seed/files/, or null. */
    public byte[] file(String name) {
        try { return Files.readAllBytes(new File(dir, "files/" + name).toPath()); } catch (IOException e) { return null; }
    }

    // ---------------------------------------------------------------- users and sessions

    /** A user by UserID, UserCode, Account or PhoneNumber; null if none or closed. */
    public JsonObject user(String id) {
        if (id == null || id.isEmpty()) return null;
        for (JsonObject u : table("users"))
            if (!"1".equals(str(u, "Closed")) && (id.equalsIgnoreCase(str(u, "UserID")) || id.equalsIgnoreCase(str(u, "UserCode"))
                    || id.equalsIgnoreCase(str(u, "Account")) || id.equals(str(u, "PhoneNumber")))) return u;
        return null;
    }

    String issueToken(JsonObject u) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, str(u, "UserCode"));
        return t;
    }

    /** A valid session token for a user (tests: MyApplication.setJwtToken for the java net type). */
    public synchronized String tokenFor(String userCode) { return issueToken(user(userCode)); }

    JsonObject userByToken(String t) { String c = tokens.get(t); return c == null ? null : user(c); }

    void dropTokens(String userCode) { tokens.values().removeIf(userCode::equalsIgnoreCase); }

    // ---------------------------------------------------------------- JSON helpers

    /** Parses relaxed JSON (unquoted keys/values, {bid:,...}); {} when unparsable. */
    public static JsonObject lenient(String s) {
        if (s == null || s.trim().isEmpty()) return new JsonObject();
        for (String t : new String[]{s, s.replaceAll(":\\s*(?=[,}])", ":\"\"")}) {
            try {
                JsonReader r = new JsonReader(new StringReader(t));
                r.setLenient(true);
                JsonElement e = JsonParser.parseReader(r);
                if (e.isJsonObject()) return e.getAsJsonObject();
                if (e.isJsonPrimitive()) return lenient(e.getAsString());
            } catch (RuntimeException ignored) { /* try the next form */ }
        }
        return new JsonObject();
    }

    /** The actual key in o matching k case-insensitively, or null. */
    public static String key(JsonObject o, String k) {
        if (o.has(k)) return k;
        for (String x : o.keySet()) if (x.equalsIgnoreCase(k)) return x;
        return null;
    }

    /** A value as text, case-insensitive key; "" if absent or null. */
    public static String str(JsonObject o, String k) {
        String x = key(o, k);
        return x == null ? "" : text(o.get(x));
    }

    /** Primitive as its string, null as "", arrays/objects as JSON text. */
    public static String text(JsonElement e) {
        if (e == null || e.isJsonNull()) return "";
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A copy with every primitive value as a string (callers read values with getString). */
    public static JsonObject strings(JsonObject o) {
        JsonObject r = new JsonObject();
        for (Map.Entry<String, JsonElement> e : o.entrySet())
            r.add(e.getKey(), e.getValue().isJsonPrimitive() || e.getValue().isJsonNull()
                    ? new com.google.gson.JsonPrimitive(text(e.getValue())) : e.getValue());
        return r;
    }

    public static JsonElement tree(Object o) {
        return o == null ? JsonNull.INSTANCE : o instanceof JsonElement ? (JsonElement) o : GSON.toJsonTree(o);
    }

    /** An object from key, value pairs (values as strings unless JsonElement). */
    public static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2)
            if (kv[i + 1] instanceof JsonElement) o.add((String) kv[i], (JsonElement) kv[i + 1]);
            else o.addProperty((String) kv[i], kv[i + 1] == null ? "" : String.valueOf(kv[i + 1]));
        return o;
    }

    public static JsonArray arr(Iterable<? extends JsonElement> xs) {
        JsonArray a = new JsonArray();
        for (JsonElement x : xs) a.add(x.deepCopy());
        return a;
    }

    public static JsonArray arr(JsonElement... xs) { return arr(java.util.Arrays.asList(xs)); }

    public static String now() { return fmt("yyyy-MM-dd HH:mm:ss", new Date()); }

    public static String fmt(String pattern, Date d) { return new SimpleDateFormat(pattern).format(d); }

    /** Standard lower-case md5 hex. */
    public static String md5(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) { throw new IllegalStateException(e); }
    }

    /** md5 hex without zero padding per byte (what CommonUtil.md5 yields). */
    static String unpad(String hex) {
        if (!hex.matches("[0-9a-fA-F]{32}")) return hex;
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < 32; i += 2) b.append(Integer.toHexString(Integer.parseInt(hex.substring(i, i + 2), 16)));
        return b.toString();
    }

    /** Whether a sent password (plain, md5 hex, or unpadded md5 hex) matches the stored md5. */
    public static boolean pwdMatches(String sent, String stored) {
        if (sent == null || sent.isEmpty()) return false;
        for (String a : new String[]{sent, md5(sent), unpad(md5(sent))})
            for (String b : new String[]{stored, unpad(stored)}) if (a.equalsIgnoreCase(b)) return true;
        return false;
    }

    /** The next free integer id of a column. */
    public int nextId(String table, String col) {
        int m = 0;
        for (JsonObject r : table(table)) try { m = Math.max(m, Integer.parseInt(str(r, col))); } catch (NumberFormatException ignored) { }
        return m + 1;
    }
}

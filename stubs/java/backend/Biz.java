// Stand-in for the office backend that JibuApp is a client of (no such server can be had here).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import static backend.BackendServer.Fail;
import static backend.BackendServer.datatype;
import static backend.Store.arr;
import static backend.Store.obj;
import static backend.Store.str;

/**
 * Stand-in for the office backend, area "biz" (seed/biz.json): the generic metadata-driven business objects.
 * A module (seed "modules": bid -> {...}) names its table, key column, title, list template, detail view items,
 * form items, functions, paras, nests and references; option sources live in seed "options" (oiid -> {...}).
 * Other areas can compute a module's rows ({@link #source}), react to saves ({@link #onSave}) and add to a
 * record view ({@link #onView}).
 */
public class Biz {
    public interface Rows { List<JsonObject> rows(Call c, JsonObject module); }
    public interface Saved { void saved(Call c, JsonObject row, boolean isNew); }
    public interface View { void view(Call c, JsonObject row, JsonObject data); }

    private static final Map<String, Rows> SOURCES = new HashMap<>();
    private static final Map<String, Saved> SAVED = new HashMap<>();
    private static final Map<String, View> VIEWS = new HashMap<>();
    /** spara keys that never filter rows. */
    private static final Set<String> RESERVED = new HashSet<>(Arrays.asList("bid", "pagecount", "pageindex", "pagesize",
            "searchindex", "searchtext", "pkvalue", "oiid", "alterid", "altervalue", "functionid", "quoteitemid", "bizdatavalue"));
    private static final String[] ITEM_KEYS = {"AlterItemTitle", "AlterItemSource", "ItemInputType", "ItemReadOnly", "ItemIsRequired",
            "ItemPosition", "ItemDataType", "ItemDefaultValue", "ItemDefaultType", "ItemDefault_Mandatory", "ItemNecessity",
            "ItemApplicability", "ItemComputeString", "ItemValidationString", "ItemDescription"};

    /** Rows of module bid are computed by r instead of read from its table. */
    public static void source(String bid, Rows r) { SOURCES.put(bid, r); }

    public static void onSave(String bid, Saved s) { SAVED.put(bid, s); }

    /** Adds to the record view of module bid ("*" = every module). */
    public static void onView(String bid, View v) { VIEWS.put(bid, v); }

    public static void register() {
        datatype("BizModuleSetting", Biz::moduleSetting);
        datatype("BizListDataSource", Biz::list);
        datatype("BizSingleView", Biz::singleView);
        datatype("BizAlterItems", Biz::alterItems);
        datatype("BizAlterDataSource", Biz::optionSource);
        datatype("BizAlterDataValue", Biz::optionValue);
        datatype("BizAlterDefaultValue", c -> obj("DefaultValue", arr(obj("Value", defaultValue(c, item(c, module(c), c.s("alterid")))))));
        datatype("GetBissQuoteDataByQuoteItemID", c -> {
            for (JsonElement q : list(module(c), "quotes"))
                if (str(q.getAsJsonObject(), "QuoteItemID").equals(c.s("QuoteItemID")))
                    return obj("quotedata", arr(c.st.table(str(q.getAsJsonObject(), "table"))));
            return obj("quotedata", new JsonArray());
        });
        datatype("SaveBizData", Biz::save);
        datatype("CanncelCache", c -> obj("bizdatavalue", c.s("bizdatavalue")));
        datatype("ActionServerFunction", Biz::action);
    }

    // ---------------------------------------------------------------- module access

    public static JsonObject module(Call c) { return module(c, c.s("bid").isEmpty() ? c.p("bid") : c.s("bid")); }

    public static JsonObject module(Call c, String bid) {
        JsonObject m = c.st.modules.get(bid.trim());
        if (m == null) throw new Fail("业务对象不存在: " + bid);
        m.addProperty("bid", bid.trim());
        return m;
    }

    static JsonArray list(JsonObject m, String k) { return m.has(k) ? m.getAsJsonArray(k) : new JsonArray(); }

    /** All rows of a module (computed by its source, or its table). */
    public static List<JsonObject> rows(Call c, JsonObject m) {
        Rows src = SOURCES.get(str(m, "bid"));
        return src != null ? src.rows(c, m) : c.st.table(str(m, "table"));
    }

    /** The record the spara points at: the key column's own name first, then pkvalue; null for a new record. */
    static JsonObject record(Call c, JsonObject m) {
        String key = str(m, "key"), pk = c.has(key) ? c.s(key) : c.s("pkvalue");
        if (pk.isEmpty() || "0".equals(pk)) return null;
        for (JsonObject r : rows(c, m)) if (str(r, key).equalsIgnoreCase(pk)) return r;
        return null;
    }

    /** Filters rows by the spara keys that name columns (all, or any with "match":"any"), then searchindex/searchText. */
    static List<JsonObject> filter(Call c, List<JsonObject> rows, JsonObject m, List<String> searchCols) {
        Map<String, String> f = new HashMap<>();
        for (String k : c.spara().keySet())
            if (!RESERVED.contains(k.toLowerCase()) && !c.s(k).isEmpty() && !rows.isEmpty() && Store.key(rows.get(0), k) != null) f.put(k, c.s(k));
        boolean any = "any".equals(str(m, "match"));
        String q = (c.s("searchindex") + c.s("searchText")).trim().toLowerCase();
        return rows.stream().filter(r -> {
            if (!f.isEmpty()) {
                long hits = f.entrySet().stream().filter(e -> str(r, e.getKey()).equalsIgnoreCase(e.getValue())).count();
                if (any ? hits == 0 : hits < f.size()) return false;
            }
            if (q.isEmpty()) return true;
            for (String col : searchCols.isEmpty() ? r.keySet() : searchCols) if (str(r, col).toLowerCase().contains(q)) return true;
            return false;
        }).collect(Collectors.toList());
    }

    /** One page of rows (PageSize 0 or absent = all) into data.datasource / data.PageCount. */
    static JsonObject page(Call c, List<JsonObject> rows, String rowsKey) {
        int size = parse(c.s("PageSize")), index = Math.max(1, parse(c.s("PageIndex")));
        int pages = size <= 0 ? 1 : Math.max(1, (rows.size() + size - 1) / size);
        List<JsonObject> p = size <= 0 ? rows : rows.subList(Math.min(rows.size(), (index - 1) * size), Math.min(rows.size(), index * size));
        return obj(rowsKey, arr(p), "PageCount", arr(obj("PageCount", pages)));
    }

    static int parse(String s) { try { return Integer.parseInt(s.trim()); } catch (NumberFormatException e) { return 0; } }

    static List<String> strings(JsonObject m, String k) {
        List<String> r = new ArrayList<>();
        for (JsonElement e : list(m, k)) r.add(e.getAsString());
        return r;
    }

    static List<JsonObject> sorted(List<JsonObject> rows, JsonObject m) {
        String o = str(m, "order");
        if (o.isEmpty()) return rows;
        String col = o.replace("-", "");
        Comparator<JsonObject> cmp = Comparator.comparing(r -> {
            String v = str(r, col);
            return v.matches("\\d{1,9}") ? String.format("%09d", Integer.parseInt(v)) : v;
        });
        List<JsonObject> r = new ArrayList<>(rows);
        r.sort(o.startsWith("-") ? cmp.reversed() : cmp);
        return r;
    }

    // ---------------------------------------------------------------- getSystemDataWithParams datatypes

    static JsonObject moduleSetting(Call c) {
        JsonObject m = module(c);
        JsonArray show = new JsonArray();
        for (JsonElement v : list(m, "view"))
            show.add(obj("BssDataTitle", v.getAsJsonArray().get(0).getAsString(), "BssDataKey", v.getAsJsonArray().get(1).getAsString()));
        return obj("MainData", arr(mainData(m)), "ShowItems", show, "Quotes", list(m, "quotes"), "Functions", list(m, "functions"),
                "FControls", list(m, "fcontrols"), "Paras", list(m, "paras"),
                "MobileListTempate", arr(obj("MobileTempString", m.get("template").toString())), "ListItems", new JsonArray());
    }

    static JsonObject mainData(JsonObject m) {
        return obj("ebtTitle", str(m, "title"), "ebtDataKeyA", str(m, "key"), "pagerSetting", "", "ebtid", str(m, "bid"),
                "BissAnnexTypeID", m.has("annex") ? str(m, "annex") : "0");
    }

    static JsonObject list(Call c) {
        JsonObject m = module(c);
        String mine = str(m, "mine");
        List<JsonObject> rs = rows(c, m);
        if (!mine.isEmpty()) rs = rs.stream().filter(r -> str(r, mine).equalsIgnoreCase(c.uc())).collect(Collectors.toList());
        return page(c, sorted(filter(c, rs, m, strings(m, "search")), m), "datasource");
    }

    static JsonObject singleView(Call c) {
        JsonObject m = module(c);
        JsonObject row = record(c, m);
        String key = str(m, "key"), pk = row == null ? "" : str(row, key);
        JsonArray items = new JsonArray(), refs = new JsonArray();
        int n = 1;
        for (JsonElement v : list(m, "view")) {
            JsonArray a = v.getAsJsonArray();
            items.add(obj("BssItemType", "DETAIL", "BssDataTitle", a.get(0).getAsString(), "BssDataKey", a.get(1).getAsString(),
                    "BssDataFormat", a.size() > 2 ? a.get(2).getAsString() : "", "BssPosition", (n++) + ":1"));
        }
        JsonObject d = obj("svitems", items, "svdata", row == null ? new JsonArray() : arr(row), "svreference", refs,
                "svfunction", list(m, "svfunctions"), "svparas", list(m, "svparas"), "svfcontrol", new JsonArray(),
                "svsetting", arr(obj("ebtTitle", str(m, "title"), "BissAnnexTypeID", mainData(m).get("BissAnnexTypeID"), "ebtDataKeyA", key)),
                "svannex", row == null ? new JsonArray() : Annex.list(c.st, str(m, "bid"), pk));
        for (String child : strings(m, "refs")) {
            refs.add(obj("ChildBissID", child));
            if (!c.st.modules.containsKey(child.trim())) {   // a child object no longer set up: no main info and no rows
                d.add("refMaininfo" + child, new JsonArray());
                d.add("refData" + child, new JsonArray());
                continue;
            }
            JsonObject cm = module(c, child);
            List<JsonObject> crs = row == null ? new ArrayList<>()
                    : rows(c, cm).stream().filter(r -> str(r, str(cm, "parent")).equalsIgnoreCase(pk)).collect(Collectors.toList());
            d.add("refMaininfo" + child, arr(obj("ebtTitle", str(cm, "title"))));
            d.add("refData" + child, arr(crs));
            d.add("refMobileSetting" + child, arr(obj("MobileTempString", cm.get("template").toString())));
            d.add("refSetting" + child, new JsonArray());
            d.add("refParas" + child, new JsonArray());
        }
        d.addProperty("_bid", str(m, "bid"));
        for (String k : new String[]{str(m, "bid"), "*"}) if (VIEWS.containsKey(k) && row != null) VIEWS.get(k).view(c, row, d);
        d.remove("_bid");
        return d;
    }

    static JsonObject alterItems(Call c) {
        JsonObject m = module(c);
        JsonObject row = record(c, m);
        JsonArray items = new JsonArray(), options = new JsonArray();
        for (JsonElement e : list(m, "items")) {
            JsonObject it = e.getAsJsonObject(), full = obj("AlterItemID", str(it, "AlterItemID"));
            for (String k : ITEM_KEYS) full.addProperty(k, str(it, k));
            items.add(full);
            if (!str(it, "OIID").isEmpty())
                options.add(obj("AlterItemID", str(it, "AlterItemID"), "OIID", str(it, "OIID"), "OiListView", str(it, "OiListView").isEmpty() ? "listview" : str(it, "OiListView")));
        }
        return obj("items", items, "options", options, "nests", list(m, "nests"), "paras", list(m, "paras"),
                "datasource", row == null ? new JsonArray() : arr(row), "maindata", arr(mainData(m)));
    }

    /** A form item by AlterItemID. */
    static JsonObject item(Call c, JsonObject m, String id) {
        for (JsonElement e : list(m, "items")) if (str(e.getAsJsonObject(), "AlterItemID").equals(id.trim())) return e.getAsJsonObject();
        throw new Fail("字段不存在: " + id);
    }

    static JsonObject option(Call c, String oiid) {
        JsonObject o = c.st.options.get(oiid.trim());
        if (o == null) throw new Fail("选项不存在: " + oiid);
        return o;
    }

    static List<JsonObject> optionRows(Call c, JsonObject o) {
        return str(o, "module").isEmpty() ? c.st.table(str(o, "table")) : rows(c, module(c, str(o, "module")));
    }

    static JsonObject optionSource(Call c) {
        JsonObject o = option(c, c.s("oiid"));
        String itemId = "";
        if (!c.s("bid").isEmpty() && c.st.modules.containsKey(c.s("bid").trim()))
            for (JsonElement e : list(module(c), "items")) if (str(e.getAsJsonObject(), "OIID").equals(c.s("oiid").trim())) itemId = str(e.getAsJsonObject(), "AlterItemID");
        JsonObject d = page(c, sorted(filter(c, optionRows(c, o), o, Arrays.asList(str(o, "titleKey"))), o), "optionData");
        d.add("optsetting", arr(obj("AlterItemID", itemId, "OITitleKey", str(o, "titleKey"), "OIValueKey", str(o, "valueKey"),
                "OIAllowCount", str(o, "count").isEmpty() ? "1" : str(o, "count"), "OITitle", str(o, "title"), "OIOrderKey", str(o, "order"))));
        return d;
    }

    static JsonObject optionValue(Call c) {
        JsonObject o = option(c, str(item(c, module(c), c.s("alterid")), "OIID"));
        Set<String> wanted = Arrays.stream(c.s("altervalue").split(",")).map(String::trim).map(String::toLowerCase).collect(Collectors.toSet());
        String vk = str(o, "valueKey");
        return obj("optset", arr(obj("OITitleKey", str(o, "titleKey"), "OIValueKey", vk)),
                "optdata", arr(optionRows(c, o).stream().filter(r -> wanted.contains(str(r, vk).toLowerCase())).collect(Collectors.toList())));
    }

    /** A server-side default ("now", "today", "user.<col>", "org.<col>", or the text itself). */
    static String defaultValue(Call c, JsonObject item) {
        String v = str(item, "ItemDefaultValue");
        if (v.equals("now")) return Store.now();
        if (v.equals("today")) return Store.fmt("yyyy-MM-dd", new java.util.Date());
        if (v.startsWith("user.")) return c.user == null ? "" : str(c.user, v.substring(5));
        if (v.startsWith("org.")) return c.user == null ? "" : str(Core.org(c.st, c.user), v.substring(4));
        return v;
    }

    /** A record's print view (/print/formprintView.aspx?bid=&pkvalue= or &<key>=, which the app asks for under /othermodule/): its view items as a page. */
    static void print(BackendServer s, HttpExchange ex) throws IOException {
        Map<String, String> q = BackendServer.query(ex.getRequestURI().getRawQuery());
        String html = null;
        synchronized (s.store) {
            JsonObject m = s.store.modules.get(q.getOrDefault("bid", "")), row = m == null ? null
                    : s.store.find(str(m, "table"), str(m, "key"), q.getOrDefault(str(m, "key"), q.getOrDefault("pkvalue", "")));
            if (row != null) {
                StringBuilder b = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body><h3>" + Annex.esc(str(m, "title")) + "</h3><table border=\"1\">");
                for (JsonElement v : list(m, "view"))
                    b.append("<tr><th>" + Annex.esc(v.getAsJsonArray().get(0).getAsString()) + "</th><td>" + Annex.esc(str(row, v.getAsJsonArray().get(1).getAsString())) + "</td></tr>");
                html = b + "</table></body></html>";
            }
        }
        BackendServer.send(ex, html == null ? 404 : 200, "text/html; charset=utf-8", (html == null ? "<html><body>单据不存在</body></html>" : html).getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- doOperationBizData datatypes

    /** postdata MAINDATA[0] with the JIDATA_ prefix removed; null values are left out. */
    static JsonObject posted(Call c) {
        JsonObject p = Store.lenient(c.p("postdata")), r = new JsonObject();
        if (!p.has("MAINDATA") || !p.get("MAINDATA").isJsonArray() || p.getAsJsonArray("MAINDATA").size() == 0) return r;
        for (Map.Entry<String, JsonElement> e : p.getAsJsonArray("MAINDATA").get(0).getAsJsonObject().entrySet())
            if (!e.getValue().isJsonNull()) r.addProperty(e.getKey().replaceFirst("^JIDATA_", ""), Store.text(e.getValue()));
        return r;
    }

    static JsonObject save(Call c) {
        JsonObject m = module(c), in = posted(c);
        String key = str(m, "key"), pk = str(in, key);
        if (pk.isEmpty()) pk = c.s(key);
        if ("0".equals(pk)) pk = "";
        JsonObject row = null;
        for (JsonObject r : rows(c, m)) if (!pk.isEmpty() && str(r, key).equalsIgnoreCase(pk)) row = r;
        boolean isNew = row == null;
        JsonObject target = row;
        if (isNew) {
            row = new JsonObject();
            for (JsonElement e : list(m, "items")) row.addProperty(str(e.getAsJsonObject(), "AlterItemSource"), "");
            if (!str(m, "parent").isEmpty()) row.addProperty(str(m, "parent"), c.s(str(m, "parent")));
            if (m.has("defaults")) for (Map.Entry<String, JsonElement> e : m.getAsJsonObject("defaults").entrySet())
                row.addProperty(e.getKey(), defaultValue(c, obj("ItemDefaultValue", e.getValue().getAsString())));
            if (!str(m, "mine").isEmpty()) row.addProperty(str(m, "mine"), c.uc());
        } else row = row.deepCopy();
        for (Map.Entry<String, JsonElement> e : in.entrySet()) if (!e.getKey().equalsIgnoreCase(key)) row.add(Store.key(row, e.getKey()) == null ? e.getKey() : Store.key(row, e.getKey()), e.getValue());
        for (JsonElement e : list(m, "items")) {
            JsonObject it = e.getAsJsonObject();
            if ("true".equalsIgnoreCase(str(it, "ItemIsRequired")) && str(row, str(it, "AlterItemSource")).isEmpty())
                return obj("SaveReturn", arr(obj("error", "1", "message", str(it, "AlterItemTitle") + "不能为空")));
        }
        row.addProperty(key, pk.isEmpty() ? UUID.randomUUID().toString() : pk);
        if (m.has("lookups")) for (Map.Entry<String, JsonElement> e : m.getAsJsonObject("lookups").entrySet()) {
            JsonObject o = option(c, e.getValue().getAsJsonArray().get(0).getAsString());
            Set<String> ids = new HashSet<>(Arrays.asList(str(row, e.getValue().getAsJsonArray().get(1).getAsString()).toLowerCase().split(",")));
            row.addProperty(e.getKey(), optionRows(c, o).stream().filter(r -> ids.contains(str(r, str(o, "valueKey")).toLowerCase()))
                    .map(r -> str(r, str(o, "titleKey"))).collect(Collectors.joining(",")));
        }
        if (isNew) c.st.table(str(m, "table")).add(target = row);
        else for (Map.Entry<String, JsonElement> e : row.entrySet()) target.add(e.getKey(), e.getValue());
        row = target;
        Saved hook = SAVED.get(str(m, "bid"));
        if (hook != null) hook.saved(c, row, isNew);
        return obj("SaveReturn", arr(obj("error", "0", "pkvalue", str(row, key))));
    }

    /** Runs a module function (seed "functions" entry with "action": "delete" or {"set": {col: value}}) on a record. */
    static JsonObject action(Call c) {
        JsonObject m = module(c), fn = null;
        for (JsonElement e : list(m, "functions")) if (str(e.getAsJsonObject(), "FunctionID").equals(c.s("functionid"))) fn = e.getAsJsonObject();
        if (fn == null) throw new Fail("功能不存在: " + c.s("functionid"));
        String key = str(m, "key"), pk = c.has(key) ? c.s(key) : str(rawRow(c), key);
        List<JsonObject> table = c.st.table(str(m, "table"));
        JsonObject row = table.stream().filter(r -> str(r, key).equalsIgnoreCase(pk)).findFirst().orElse(null);
        if (row == null) throw new Fail("记录不存在");
        if ("delete".equals(str(fn, "action"))) table.remove(row);
        else if (fn.has("set")) for (Map.Entry<String, JsonElement> e : fn.getAsJsonObject("set").entrySet()) row.add(e.getKey(), e.getValue());
        return obj("ExcuteResult", arr(obj("ExcuteResult", "0")));
    }

    static JsonObject rawRow(Call c) {
        JsonElement a = Store.lenient(c.p("postdata")).get("MAINDATA");
        return a == null || !a.isJsonArray() || a.getAsJsonArray().size() == 0 ? new JsonObject() : a.getAsJsonArray().get(0).getAsJsonObject();
    }
}

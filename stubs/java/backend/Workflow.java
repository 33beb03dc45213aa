// Stand-in for the office backend that JibuApp is a client of (no such server can be had here).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import static backend.BackendServer.Fail;
import static backend.BackendServer.datatype;
import static backend.Store.arr;
import static backend.Store.obj;
import static backend.Store.str;

/**
 * Stand-in for the office backend, area "workflow" (seed/workflow.json): template classes and templates
 * (wf_classes, wf_templates), template nodes (wf_nodes, in order; the first is the start), works (wf_works:
 * one per business record) and node instances (wf_instances: WFI_State "1" done, "0" current, "" not reached).
 * Approving advances the work and sets the record's AuditState (0 审核中, 1 通过, -2 已退回); the applicant gets a message.
 */
public class Workflow {
    static final String AUDIT = "1", NOTIFY = "4";

    public static void register() {
        datatype("SummaryWaittingWorks", Workflow::summary);
        datatype("UsergetSingleTemplateWorkSummary", c -> obj("Table1", arr(counts(c, c.s("wftid"), c.s("sIndex")))));
        datatype("UserSingleTemplateWorks", Workflow::works);
        datatype("WorkFlowTraceInfo", Workflow::trace);
        datatype("ActionWorkFlow", Workflow::action);
        datatype("SubmitWorkFlow", Workflow::submit);
        datatype("AuditFlowExample", Workflow::example);
        datatype("ChoostnodeandUserset", Workflow::choose);
        Biz.source("20030", (c, m) -> c.st.table("wf_works").stream().filter(w -> str(w, "Applicant").equalsIgnoreCase(c.uc()))
                .map(w -> listRow(c, w, str(w, "NoteDateTime"))).collect(Collectors.toList()));
        Biz.Rows reviewed = (c, m) -> {
            List<JsonObject> r = new ArrayList<>();
            for (JsonObject w : c.st.table("wf_works"))
                instances(c, w).stream().skip(1).filter(i -> "1".equals(str(i, "WFI_State")) && str(i, "FactAuditorCode").equalsIgnoreCase(c.uc()))
                        .reduce((a, b) -> b).ifPresent(i -> r.add(listRow(c, w, str(i, "WFI_ActionTime"))));
            return r;
        };
        Biz.source("20031", reviewed);
        Biz.source("10308", reviewed); // the reviewed list WorkFlowApply falls back to without a type
        // 30848: the auditors that WFAuditingFragment's picker offers (option 25868)
        Biz.source("30848", (c, m) -> c.st.table("users").stream().filter(u -> !"1".equals(str(u, "Closed")))
                .map(u -> obj("UserCode", str(u, "UserCode"), "UserName", str(u, "UserName"), "OrgID", str(u, "OrgID"))).collect(Collectors.toList()));
        // the workflow part of a record view (svworktemplate, nodes, connections) for modules that have a template
        Biz.onView("*", (c, row, d) -> {
            JsonObject t = c.st.find("wf_templates", "bid", Store.str(d, "_bid"));
            if (t == null) return;
            JsonObject w = workOf(c, str(t, "WFT_ID"), str(row, str(Biz.module(c, str(t, "bid")), "key")));
            d.add("svworktemplate", arr(obj("WFT_ID", str(t, "WFT_ID"), "WFT_Title", str(t, "WFT_Title"),
                    "WorkID", w == null ? "" : str(w, "WorkID"), "WorkState", w == null ? "" : str(w, "State"))));
            d.add("nodes", w == null ? new JsonArray() : nodes(c, w));
            d.add("connections", w == null ? new JsonArray() : connections(c, w));
        });
    }

    // ---------------------------------------------------------------- store access

    static JsonObject template(Call c, String wftId) {
        JsonObject t = c.st.find("wf_templates", "WFT_ID", wftId.trim());
        if (t == null) throw new Fail("流程模板不存在: " + wftId);
        return t;
    }

    static JsonObject work(Call c, String workId) {
        JsonObject w = c.st.find("wf_works", "WorkID", workId.trim());
        if (w == null) throw new Fail("流程不存在: " + workId);
        return w;
    }

    /** The work of a template for a business record (by WorkID or form key), or null. */
    static JsonObject workOf(Call c, String wftId, String id) {
        for (JsonObject w : c.st.table("wf_works"))
            if (str(w, "WFT_ID").equals(wftId) && (str(w, "WorkID").equalsIgnoreCase(id) || str(w, "FormID").equalsIgnoreCase(id))) return w;
        return null;
    }

    static List<JsonObject> instances(Call c, JsonObject w) {
        return c.st.table("wf_instances").stream().filter(i -> str(i, "WorkID").equals(str(w, "WorkID")))
                .sorted((a, b) -> Integer.parseInt(str(a, "WFI_ID")) - Integer.parseInt(str(b, "WFI_ID"))).collect(Collectors.toList());
    }

    static JsonObject node(Call c, JsonObject w, String nodeId) {
        return c.st.table("wf_nodes").stream().filter(n -> str(n, "WFT_ID").equals(str(w, "WFT_ID")) && str(n, "NodeID").equals(nodeId))
                .findFirst().orElseThrow(() -> new Fail("节点不存在: " + nodeId));
    }

    static JsonObject form(Call c, JsonObject w) {
        JsonObject m = Biz.module(c, str(template(c, str(w, "WFT_ID")), "bid"));
        return c.st.find(str(m, "table"), str(m, "key"), str(w, "FormID"));
    }

    static String userName(Call c, String code) { JsonObject u = c.st.user(code); return u == null ? code : str(u, "UserName"); }

    /** 1 = may audit now, 3 = may audit ahead (over-step), 0 = neither. */
    static String canAudit(Call c, JsonObject w, JsonObject i) {
        if (!str(i, "WFI_EstimateAuditor").equalsIgnoreCase(c.uc())) return "0";
        boolean running = "0".equals(str(w, "State")), audit = AUDIT.equals(str(node(c, w, str(i, "NodeID")), "WFN_AuditType"));
        if ("0".equals(str(i, "WFI_State"))) return running || !audit ? "1" : "0";
        return running && audit && str(i, "WFI_State").isEmpty() ? "3" : "0";
    }

    static boolean matches(Call c, JsonObject w, String q) {
        return q.isEmpty() || str(w, "WorkFormContent").contains(q) || str(w, "ApplicantName").contains(q);
    }

    /** Works of a template waiting for the user: type 1 (audit now), 4 (notify), 6 (over-step). */
    static List<JsonObject> waiting(Call c, String wftId, String type, String q) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject w : c.st.table("wf_works")) {
            if (!str(w, "WFT_ID").equals(wftId.trim()) || !matches(c, w, q)) continue;
            for (JsonObject i : instances(c, w)) {
                String can = canAudit(c, w, i), t = str(node(c, w, str(i, "NodeID")), "WFN_AuditType");
                if (("1".equals(type) && "1".equals(can) && AUDIT.equals(t)) || ("4".equals(type) && "1".equals(can) && NOTIFY.equals(t))
                        || ("6".equals(type) && "3".equals(can))) { r.add(w); break; }
            }
        }
        return r;
    }

    static JsonObject counts(Call c, String wftId, String q) {
        return obj("WaitAudit", waiting(c, wftId, "1", q).size(), "NoticeAudit", waiting(c, wftId, "4", q).size(),
                "SuperAudit", waiting(c, wftId, "6", q).size());
    }

    static JsonObject listRow(Call c, JsonObject w, String time) {
        return obj("WorkID", str(w, "WorkID"), "wft_id", str(w, "WFT_ID"), "WFT_Title", str(template(c, str(w, "WFT_ID")), "WFT_Title"),
                "WorkFormContent", str(w, "WorkFormContent"), "NoteDateTime", str(w, "NoteDateTime"), "WFI_ActionTime", time,
                "ApplicantName", str(w, "ApplicantName"), "AuditState", stateOf(w));
    }

    static String stateOf(JsonObject w) { String s = str(w, "State"); return "-1".equals(s) ? "-2" : "1".equals(s) ? "1" : "0"; }

    // ---------------------------------------------------------------- datatypes

    static JsonObject summary(Call c) {
        JsonArray classes = new JsonArray(), temps = new JsonArray();
        for (JsonObject k : c.st.table("wf_classes")) {
            List<JsonObject> ts = c.st.table("wf_templates").stream().filter(t -> str(t, "WFTCID").equals(str(k, "WFTCID"))).collect(Collectors.toList());
            if (ts.isEmpty()) continue;
            classes.add(obj("WFTCTITLE", str(k, "WFTCTITLE"), "WFTCID", str(k, "WFTCID")));
            for (JsonObject t : ts) {
                JsonObject n = counts(c, str(t, "WFT_ID"), c.s("sIndex"));
                temps.add(obj("WFT_ID", str(t, "WFT_ID"), "WFT_Title", str(t, "WFT_Title"), "WFTCID", str(t, "WFTCID"),
                        "WaitNum", str(n, "WaitAudit"), "NoticeNum", str(n, "NoticeAudit"), "SuperNum", str(n, "SuperAudit"), "menuIcon", ""));
            }
        }
        return obj("ClassSummary", classes, "TemptSummary", temps);
    }

    static JsonObject works(Call c) {
        String wftId = c.s("wftId"), type = c.s("workType").isEmpty() ? "1" : c.s("workType");
        List<JsonObject> ws = waiting(c, wftId, type, c.s("sIndex"));
        int size = Math.max(1, Biz.parse(c.s("pageSize")) <= 0 ? 20 : Biz.parse(c.s("pageSize"))), index = Math.max(1, Biz.parse(c.s("currPageIndex")));
        JsonArray rows = new JsonArray();
        int n = 1;
        for (JsonObject w : ws.subList(Math.min(ws.size(), (index - 1) * size), Math.min(ws.size(), index * size)))
            rows.add(obj("WORKID", str(w, "WorkID"), "i_identy", n++, "申请人", str(w, "ApplicantName"), "标题", str(w, "WorkFormContent"),
                    "提交时间", str(w, "NoteDateTime")));
        return obj("flowsdata", rows, "flowssetting", arr(obj("AVF_FieldTitle", "标题", "AVF_Index", "1"),
                obj("AVF_FieldTitle", "申请人", "AVF_Index", "2"), obj("AVF_FieldTitle", "提交时间", "AVF_Index", "3")),
                "flowspagecount", arr(obj("PageCount", Math.max(1, (ws.size() + size - 1) / size))));
    }

    static JsonArray nodes(Call c, JsonObject w) {
        JsonArray a = new JsonArray();
        List<JsonObject> is = instances(c, w);
        for (JsonObject i : is) {
            JsonObject n = node(c, w, str(i, "NodeID"));
            JsonObject r = i.deepCopy();
            r.remove("FactAuditorCode");
            r.addProperty("WFN_ID", i == is.get(0) ? "0" : str(n, "NodeID"));
            r.addProperty("NodeTitle", str(n, "NodeTitle"));
            r.addProperty("WFN_AuditType", str(n, "WFN_AuditType"));
            r.addProperty("WFN_AuditTypeTitle", NOTIFY.equals(str(n, "WFN_AuditType")) ? "知会" : i == is.get(0) ? "发起" : "审批");
            r.addProperty("CanAudit", canAudit(c, w, i));
            a.add(r);
        }
        return a;
    }

    /** The chain start -> ... -> end (TargetID "0"). */
    static JsonArray connections(Call c, JsonObject w) {
        JsonArray a = new JsonArray();
        List<JsonObject> is = instances(c, w);
        for (int k = 0; k < is.size(); k++) {
            JsonObject i = is.get(k), next = k + 1 < is.size() ? is.get(k + 1) : null;
            a.add(obj("SourceID", str(i, "NodeID"), "SourceInstanceID", str(i, "WFI_ID"),
                    "TargetID", next == null ? "0" : str(next, "NodeID"), "TargetInstanceID", next == null ? "0" : str(next, "WFI_ID")));
        }
        return a;
    }

    static JsonObject trace(Call c) {
        JsonObject w = work(c, c.s("workid")), t = template(c, str(w, "WFT_ID")), f = form(c, w);
        JsonArray correct = new JsonArray(); // the template's 处理 entries, their {column}s filled from the record
        for (JsonElement e : t.has("correct") && f != null ? t.getAsJsonArray("correct") : new JsonArray()) {
            JsonObject k = e.getAsJsonObject().deepCopy();
            for (String col : f.keySet()) k.addProperty("CorrectUrl", str(k, "CorrectUrl").replace("{" + col + "}", str(f, col)));
            correct.add(k);
        }
        return obj("workinfourl", t.has("workinfourl") ? t.getAsJsonArray("workinfourl") : arr(obj("InferceDataURL", "/SystemPlat/SinglePageView.aspx?bid={0}&pkvalue={1}")),
                "workinfopara", f == null ? new JsonArray() : arr(obj("bid", str(t, "bid"), "pk", str(w, "FormID"))),
                "nodes", nodes(c, w), "connections", connections(c, w), "workdata", f == null ? new JsonArray() : arr(f),
                "WorkFlowAboutdata", t.has("about") ? t.getAsJsonArray("about") : new JsonArray(), "correct", correct,
                "template", arr(obj("WFT_Title", str(t, "WFT_Title"), "WFT_FlowType", str(t, "WFT_FlowType"))));
    }

    static JsonObject done() { return obj("ExcuteResult", arr(obj("ExcuteResult", "0"))); }

    /** Records the user's decision on a node instance and advances the work. */
    static JsonObject action(Call c) {
        JsonObject i = c.st.find("wf_instances", "WFI_ID", c.s("wfiid"));
        if (i == null) throw new Fail("节点不存在: " + c.s("wfiid"));
        JsonObject w = work(c, str(i, "WorkID"));
        String can = canAudit(c, w, i), result = "-1".equals(c.s("result")) ? "-1" : "1";
        if ("0".equals(can)) throw new Fail("当前用户不能审核此节点");
        List<JsonObject> is = instances(c, w);
        for (JsonObject p : is) {
            if (p == i) break;
            if (!"1".equals(str(p, "WFI_State"))) close(p, "1", "越级审批", "", "");
        }
        close(i, result, c.s("view"), str(c.user, "UserName"), c.uc());
        JsonObject f = form(c, w);
        String applicantMsg;
        if ("-1".equals(result)) {
            w.addProperty("State", "-1");
            for (JsonObject p : is) if (!"1".equals(str(p, "WFI_State"))) p.addProperty("WFI_State", "");
            applicantMsg = "已退回";
        } else {
            is.stream().filter(p -> str(p, "WFI_State").isEmpty()).findFirst().ifPresent(p -> { p.addProperty("WFI_State", "0"); notify(c, w, p); });
            boolean auditLeft = is.stream().anyMatch(p -> !"1".equals(str(p, "WFI_State")) && AUDIT.equals(str(node(c, w, str(p, "NodeID")), "WFN_AuditType")));
            applicantMsg = auditLeft || !"0".equals(str(w, "State")) ? null : "已通过";
            if (applicantMsg != null) w.addProperty("State", "1");
        }
        if (f != null) f.addProperty("AuditState", stateOf(w));
        if (applicantMsg != null) message(c, w, str(w, "Applicant"), "您的" + str(template(c, str(w, "WFT_ID")), "WFT_Title") + applicantMsg);
        return done();
    }

    static void message(Call c, JsonObject w, String to, String title) {
        Messages.add(c.st, to, "1", str(c.user, "UserName"), title, str(w, "WorkFormContent"),
                "/SystemPlat/WorkFlowInfo.aspx?wftId=" + str(w, "WFT_ID") + "&workId=" + str(w, "WorkID"));
    }

    /** Tells the auditor of a newly current node. */
    static void notify(Call c, JsonObject w, JsonObject i) {
        boolean n = NOTIFY.equals(str(node(c, w, str(i, "NodeID")), "WFN_AuditType"));
        message(c, w, str(i, "WFI_EstimateAuditor"), (n ? "请知悉: " : "待您审批: ") + str(w, "ApplicantName") + "的" + str(template(c, str(w, "WFT_ID")), "WFT_Title"));
    }

    static void close(JsonObject i, String result, String view, String who, String code) {
        i.addProperty("WFI_State", "1");
        i.addProperty("WFI_Result", result);
        i.addProperty("WFI_ActionView", view);
        i.addProperty("WFI_ActionTime", Store.now());
        i.addProperty("FactAuditor", who);
        i.addProperty("FactAuditorCode", code);
    }

    /** Starts (or restarts a returned) work for a business record; workid is the WorkID or the record key. */
    static JsonObject submit(Call c) {
        String wftId = c.s("wftid");
        JsonObject w = c.st.find("wf_works", "WorkID", c.s("workid"));
        if (w == null) w = workOf(c, wftId, c.s("workid"));
        if (w != null && !"-1".equals(str(w, "State"))) throw new Fail("该单据已在审批中");
        JsonObject t = template(c, w != null ? str(w, "WFT_ID") : wftId);
        if (w == null) {
            JsonObject m = Biz.module(c, str(t, "bid"));
            JsonObject f = c.st.find(str(m, "table"), str(m, "key"), c.s("workid"));
            if (f == null) throw new Fail("单据不存在: " + c.s("workid"));
            w = obj("WorkID", "W" + (1000 + c.st.nextId("wf_works", "Seq")), "Seq", c.st.nextId("wf_works", "Seq"), "WFT_ID", str(t, "WFT_ID"),
                    "FormID", str(f, str(m, "key")), "WorkFormContent", str(f, str(t, "TitleColumn")));
            c.st.table("wf_works").add(w);
        }
        w.addProperty("Applicant", c.uc());
        w.addProperty("ApplicantName", str(c.user, "UserName"));
        w.addProperty("NoteDateTime", Store.now());
        w.addProperty("State", "0");
        String workId = str(w, "WorkID");
        c.st.table("wf_instances").removeIf(i -> str(i, "WorkID").equals(workId));
        boolean first = true, current = false;
        for (JsonObject n : c.st.table("wf_nodes")) {
            if (!str(n, "WFT_ID").equals(str(t, "WFT_ID"))) continue;
            String auditor = first ? c.uc() : chosen(c, w, str(n, "NodeID"), str(n, "Auditor"));
            JsonObject i = obj("WFI_ID", c.st.nextId("wf_instances", "WFI_ID"), "WorkID", workId, "NodeID", str(n, "NodeID"),
                    "WFI_EstimateAuditor", auditor, "EstimateAuditor", userName(c, auditor), "FactAuditor", "", "FactAuditorCode", "",
                    "WFI_ActionTime", "", "WFI_ActionView", "", "WFI_Result", "0", "WFI_State", current ? "" : "0");
            if (first) close(i, "1", "提交申请", str(c.user, "UserName"), c.uc());
            else if (!current) { current = true; notify(c, w, i); }
            c.st.table("wf_instances").add(i);
            first = false;
        }
        JsonObject f = form(c, w);
        if (f != null) f.addProperty("AuditState", "0");
        return obj("ExcuteResult", arr(obj("ExcuteResult", "0")), "WorkID", workId);
    }

    static String chosen(Call c, JsonObject w, String nodeId, String dflt) {
        JsonObject ch = c.st.table("wf_choices").stream().filter(x -> str(x, "NodeID").equals(nodeId)
                && (str(x, "WorkID").equalsIgnoreCase(str(w, "WorkID")) || str(x, "WorkID").equalsIgnoreCase(str(w, "FormID")))).reduce((a, b) -> b).orElse(null);
        return ch == null ? dflt : str(ch, "AuditorCode");
    }

    /** The template's path after the submitter's start node (SourceID 0 leads to the next nodes): nodes, connections, conditions, the record. */
    static JsonObject example(Call c) {
        JsonObject t = template(c, c.s("wftid"));
        JsonArray nodes = new JsonArray(), cons = new JsonArray();
        String prev = null;
        boolean start = true;
        for (JsonObject n : c.st.table("wf_nodes")) {
            if (!str(n, "WFT_ID").equals(str(t, "WFT_ID"))) continue;
            if (start) { start = false; continue; }
            nodes.add(obj("ActionTeamType", str(n, "ActionTeamType").isEmpty() ? "1" : str(n, "ActionTeamType"), "NodeID", str(n, "NodeID"),
                    "NodeName", str(n, "NodeTitle"), "AuditTitle", userName(c, str(n, "Auditor"))));
            JsonObject con = obj("FDID", "F" + str(n, "NodeID"), "TargetID", str(n, "NodeID"));
            if (prev == null) con.addProperty("SourceID", 0); else con.addProperty("SourceID", prev);
            cons.add(con);
            prev = str(n, "NodeID");
        }
        cons.add(obj("FDID", "F0", "SourceID", prev, "TargetID", "0"));
        JsonObject m = Biz.module(c, str(t, "bid"));
        JsonObject f = c.st.find(str(m, "table"), str(m, "key"), c.s("workid"));
        JsonObject w = f == null ? workOf(c, str(t, "WFT_ID"), c.s("workid")) : null;
        if (w != null) f = form(c, w);
        return obj("nodes", nodes, "condition", new JsonArray(), "compare", new JsonArray(), "connections", cons,
                "workdata", f == null ? new JsonArray() : arr(f));
    }

    /** Picks the auditor of a node for a work (or a record not yet submitted). */
    static JsonObject choose(Call c) {
        JsonElement range = c.spara().get(Store.key(c.spara(), "Auditorrange"));
        if (range == null || !range.isJsonArray()) throw new Fail("缺少Auditorrange");
        for (JsonElement e : range.getAsJsonArray()) {
            JsonObject r = e.getAsJsonObject();
            if (c.st.user(str(r, "AuditorCode")) == null) throw new Fail("审核人不存在: " + str(r, "AuditorCode"));
            c.st.table("wf_choices").add(obj("WorkID", c.s("workid"), "NodeID", str(r, "NodeID"), "AuditorCode", str(r, "AuditorCode")));
            JsonObject w = c.st.find("wf_works", "WorkID", c.s("workid"));
            if (w != null) for (JsonObject i : instances(c, w))
                if (str(i, "NodeID").equals(str(r, "NodeID")) && !"1".equals(str(i, "WFI_State"))) {
                    i.addProperty("WFI_EstimateAuditor", str(r, "AuditorCode"));
                    i.addProperty("EstimateAuditor", userName(c, str(r, "AuditorCode")));
                }
        }
        return done();
    }
}

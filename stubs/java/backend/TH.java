// Stand-in for the office backend that JibuApp is a client of (no such server can be had here).
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import static backend.Store.obj;
import static backend.Store.str;

/**
 * Stand-in for the office backend, area "th" (seed/th.json): the learning courses. Categories 29506 and the saves
 * 29527 (view records) / 29536 (watch progress) are plain modules; courses 29526, course record 29505 (with 29515,
 * who studied it) and course items 29542 are computed from the courses, items and what users watched.
 */
public class TH {
    public static void register() {
        Biz.source("29526", (c, m) -> courses(c, true));
        Biz.source("29505", (c, m) -> courses(c, false));
        Biz.source("29542", (c, m) -> c.st.table("th_items").stream().map(i -> {
            JsonObject r = i.deepCopy(), w = watch(c, c.uc(), str(i, "CDIID"));
            r.addProperty("L_status", w == null ? "未观看" : "1".equals(str(w, "FinishStatus")) ? "已完成" : "学习中");
            r.addProperty("VideoRecordID", w == null ? "VR-" + c.uc() + "-" + str(i, "CDIID") : str(w, "VideoRecordID"));
            r.addProperty("CurrentTime", w == null ? "" : str(w, "CurrentTime"));
            return r;
        }).collect(Collectors.toList()));
        Biz.source("29515", (c, m) -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject course : c.st.table("th_courses"))
                for (JsonObject u : c.st.table("users")) {
                    List<JsonObject> its = items(c, str(course, "CourseID"));
                    List<JsonObject> ws = its.stream().map(i -> watch(c, str(u, "UserCode"), str(i, "CDIID"))).filter(w -> w != null).collect(Collectors.toList());
                    if (ws.isEmpty()) continue;
                    long fin = ws.stream().filter(w -> "1".equals(str(w, "FinishStatus"))).count();
                    out.add(obj("ID", str(course, "CourseID") + "-" + str(u, "UserCode"), "CourseID", str(course, "CourseID"), "uname", str(u, "UserName"),
                            "finishNum", fin, "Sex", str(u, "UserSex"), "L_read", fin == its.size() ? "已学完" : "学习中"));
                }
            return out;
        });
        // the records' date columns are datetime on the office server: text it can't convert is refused
        for (String[] m : new String[][]{{"29527", "ViewTime", "th_views"}, {"29536", "ViewDate", "th_watch"}})
            Biz.onSave(m[0], (c, row, isNew) -> {
                if (str(row, m[1]).matches("\\d{4}[-/]\\d{1,2}[-/]\\d{1,2}( \\d{1,2}:\\d{2}(:\\d{2})?)?")) return;
                if (isNew) c.st.table(m[2]).remove(row);
                throw new BackendServer.Fail(m[1] + " 不是有效的日期时间: " + str(row, m[1]));
            });
    }

    static List<JsonObject> items(Call c, String courseId) {
        return c.st.table("th_items").stream().filter(i -> str(i, "CourseID").equals(courseId))
                .sorted(Comparator.comparingInt(i -> Biz.parse(str(i, "InNumber")))).collect(Collectors.toList());
    }

    static JsonObject watch(Call c, String user, String cdiid) {
        return c.st.table("th_watch").stream().filter(w -> str(w, "UserCode").equalsIgnoreCase(user) && str(w, "CDIID").equals(cdiid))
                .reduce((a, b) -> b).orElse(null);
    }

    /** Courses with their view count and, for the list, the user's progress and the item to continue with. */
    static List<JsonObject> courses(Call c, boolean list) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject course : c.st.table("th_courses")) {
            List<JsonObject> its = items(c, str(course, "CourseID"));
            long views = c.st.table("th_views").stream().filter(v -> its.stream().anyMatch(i -> str(i, "CDIID").equals(str(v, "CDIID")))).count();
            JsonObject r = course.deepCopy();
            if (!list) { r.addProperty("rnum", String.valueOf(views)); out.add(r); continue; }
            long started = its.stream().filter(i -> watch(c, c.uc(), str(i, "CDIID")) != null).count();
            List<JsonObject> open = its.stream().filter(i -> {
                JsonObject w = watch(c, c.uc(), str(i, "CDIID"));
                return w == null || !"1".equals(str(w, "FinishStatus"));
            }).collect(Collectors.toList());
            r.addProperty("frequency", String.valueOf(views));
            r.addProperty("Fin_CID", open.isEmpty() ? (its.isEmpty() ? "" : str(its.get(0), "CDIID")) : str(open.get(0), "CDIID"));
            r.addProperty("pmgressbar", started == 0 ? "未观看" : open.isEmpty() ? "已完成" : "学习中");
            out.add(r);
        }
        return out;
    }
}

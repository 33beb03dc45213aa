// Stand-in for the office backend that JibuApp is a client of (no such server can be had here).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import static backend.BackendServer.Fail;
import static backend.BackendServer.method;
import static backend.Store.arr;
import static backend.Store.obj;
import static backend.Store.str;

/**
 * Stand-in for the office backend, area "attendance" (seed/attendance.json): the office setting, punches
 * (table att_records: one row per user, day and AM/PM), overtime (module 20041) and card reissues (20042).
 * At start the punch history of the last months is generated from the seed's "history" pattern, relative to today.
 * Days are computed: a past workday without a punch is a missed punch (5), an approved leave makes it leave (4),
 * weekends are rest (2). State codes: 0 normal, 1 late/early, 2 rest, 3 trip, 4 leave, 5 missed, -2 reissue pending.
 */
public class Attendance {
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd"), TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final String[] TITLES = {"正常", "迟到/早退", "休息", "出差", "请假", "漏签"};

    public static void register() {
        method("AppOfficeAttendanceSetting", "/attendance/appOfficeAttendanceSetting", true, c -> c.st.area("attendance").get("setting"));
        method("AppUserAttendanceDayRecord", "/attendance/appUserAttendanceDayRecord", true,
                c -> arr(day(c, c.uc(), c.s("day").isEmpty() ? LocalDate.now() : LocalDate.parse(c.s("day")))));
        method("AppUserAttendanceRecord", "/attendance/doUserAttendanceRecord", true, Attendance::punch);
        method("AppUserAttendanceMonthRecord", "/attendance/appUserAttendanceMonthRecord", true, c -> arr(month(c, c.uc(), ym(c.s("month")))));
        method("AppUserAttendanceSummary", "/attendance/appUserAttendanceSummary", true, Attendance::summary);
        // 20040 考勤明细: the user's days, filtered by AttTime ("yyyy-M"), AttState and UserCode
        Biz.source("20040", (c, m) -> {
            String user = c.s("UserCode").isEmpty() ? c.uc() : c.s("UserCode");
            YearMonth ym = c.s("AttTime").isEmpty() ? YearMonth.now() : ym(c.s("AttTime"));
            return month(c, user, ym).stream().filter(r -> !"2".equals(str(r, "AttStateCase"))).map(r -> obj("RegID", str(r, "RegID"),
                    "AttDate", str(r, "AttTime"), "TimeType", "AM".equals(str(r, "AttTimeType")) ? "上午" : "下午", "PunchTime", str(r, "AttendanceTime"),
                    "AttState", str(r, "AttStateCase").replace("-1", "0"), "StateTitle", str(r, "AttStateTitle"), "UserCode", user)).collect(Collectors.toList());
        });
        Biz.onSave("20041", (c, row, isNew) -> row.addProperty("small_time", ymShort(LocalDate.parse(str(row, "StartTime").substring(0, 10)))));
        // a card reissue marks the punch it replaces as "under review" (-2), pointing at the reissue record
        Biz.onSave("20042", (c, row, isNew) -> {
            String type = str(row, "AttState").contains("退") ? "PM" : "AM";
            JsonObject r = record(c.st, c.uc(), str(row, "AttTime").substring(0, 10), type, true);
            r.addProperty("AttState", "-2");
            r.addProperty("ReissueID", str(row, "RegID"));
        });
    }

    /** Generates the punch history (relative to today) from the seed pattern. */
    public static void init(Store st) {
        JsonObject h = st.area("attendance").getAsJsonObject("history");
        LocalDate from = YearMonth.now().minusMonths(h.get("months").getAsInt()).atDay(1);
        st.area("attendance").addProperty("since", from.format(DAY));
        for (JsonElement u : h.getAsJsonArray("users"))
            for (LocalDate d = from; d.isBefore(LocalDate.now()); d = d.plusDays(1)) {
                if (!workday(d)) continue;
                int dom = d.getDayOfMonth();
                boolean late = has(h, "late", dom), trip = has(h, "trip", dom), noPM = has(h, "missPM", dom), absent = has(h, "absent", dom);
                if (absent) continue;
                punchRow(st, u.getAsString(), d, "AM", trip ? "3" : late ? "1" : "0", d.atTime(late ? 9 : 8, late ? 12 : 50 + dom % 9));
                if (!noPM) punchRow(st, u.getAsString(), d, "PM", trip ? "3" : "0", d.atTime(18, dom % 30));
            }
        for (JsonElement o : h.getAsJsonArray("overtime")) {
            JsonObject t = o.getAsJsonObject();
            LocalDate d = YearMonth.now().minusMonths(t.get("monthsAgo").getAsInt()).atDay(t.get("day").getAsInt());
            st.table("overtimes").add(obj("OTID", "OT" + st.nextId("overtimes", "Seq"), "Seq", st.nextId("overtimes", "Seq"), "user_code", str(t, "user"),
                    "UserName", str(st.user(str(t, "user")), "UserName"), "StartTime", d.atTime(18, 30).format(TIME),
                    "EndTime", d.atTime(18 + t.get("hours").getAsInt(), 30).format(TIME), "Hours", str(t, "hours"), "Reason", str(t, "reason"),
                    "AuditState", "1", "small_time", ymShort(d)));
        }
    }

    static boolean has(JsonObject h, String k, int dom) {
        for (JsonElement e : h.getAsJsonArray(k)) if (e.getAsInt() == dom) return true;
        return false;
    }

    static boolean workday(LocalDate d) { return d.getDayOfWeek() != DayOfWeek.SATURDAY && d.getDayOfWeek() != DayOfWeek.SUNDAY; }

    static String ymShort(LocalDate d) { return d.getYear() + "-" + d.getMonthValue(); }

    /** "yyyy-M" or "yyyy-MM". */
    static YearMonth ym(String s) {
        String[] p = s.trim().split("-");
        return YearMonth.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]));
    }

    static JsonObject punchRow(Store st, String user, LocalDate d, String type, String state, LocalDateTime at) {
        JsonObject r = obj("RegID", st.nextId("att_records", "RegID"), "UserCode", user, "AttTime", d.format(DAY), "AttTimeType", type,
                "AttendanceTime", at == null ? "" : at.format(TIME), "AttState", state, "Address", "", "ReissueID", "");
        st.table("att_records").add(r);
        return r;
    }

    /** The stored punch of a user, day and AM/PM (created empty as a missed punch when create is set). */
    static JsonObject record(Store st, String user, String day, String type, boolean create) {
        for (JsonObject r : st.table("att_records"))
            if (str(r, "UserCode").equalsIgnoreCase(user) && str(r, "AttTime").equals(day) && str(r, "AttTimeType").equals(type)) return r;
        return create ? punchRow(st, user, LocalDate.parse(day), type, "5", null) : null;
    }

    static boolean onLeave(Call c, String user, LocalDate d) {
        String s = d.format(DAY);
        return c.st.table("leaves").stream().anyMatch(l -> str(l, "UserCode").equalsIgnoreCase(user) && "1".equals(str(l, "AuditState"))
                && str(l, "StartDate").compareTo(s) <= 0 && str(l, "EndDate").compareTo(s) >= 0);
    }

    /** The AM and PM rows of a day as the client reads them. */
    static List<JsonObject> day(Call c, String user, LocalDate d) {
        List<JsonObject> out = new ArrayList<>();
        for (String type : new String[]{"AM", "PM"}) {
            JsonObject r = record(c.st, user, d.format(DAY), type, false);
            String state;
            if (!workday(d)) state = "2";
            else if (r != null) state = str(r, "AttState");
            else if (onLeave(c, user, d)) state = "4";
            else if (d.isBefore(LocalDate.now())) state = "5";
            else state = "-1";
            String title = "-2".equals(state) ? "补卡审核中" : "-1".equals(state) ? "未打卡" : TITLES[Integer.parseInt(state)];
            out.add(obj("AttTime", d.format(DAY), "AttTimeType", type, "IsWorkDay", workday(d) ? "1" : "0",
                    "AttendanceTime", r == null ? "" : str(r, "AttendanceTime"), "AttStateCase", state, "AttStateTitle", title,
                    "RegID", r == null ? "" : "-2".equals(state) ? str(r, "ReissueID") : str(r, "RegID")));
        }
        return out;
    }

    /** Every day of a month up to today (from the start of the records on). */
    static List<JsonObject> month(Call c, String user, YearMonth ym) {
        List<JsonObject> out = new ArrayList<>();
        LocalDate since = LocalDate.parse(str(c.st.area("attendance"), "since"));
        for (LocalDate d = ym.atDay(1).isBefore(since) ? since : ym.atDay(1); !d.isAfter(ym.atEndOfMonth()) && !d.isAfter(LocalDate.now()); d = d.plusDays(1)) out.addAll(day(c, user, d));
        return out;
    }

    /** Clocks in (AM; the first punch counts) or out (PM; the last punch counts). */
    static JsonObject punch(Call c) {
        JsonObject set = c.st.area("attendance").getAsJsonObject("setting");
        String lon = first(c, "Longitude"), lat = first(c, "Latitude");
        if (!lon.isEmpty() && !lat.isEmpty() && distance(Double.parseDouble(lat), Double.parseDouble(lon),
                Double.parseDouble(str(set, "Latitude")), Double.parseDouble(str(set, "Longitude"))) > Double.parseDouble(str(set, "Radius")))
            throw new Fail("不在考勤范围内");
        LocalDateTime now = LocalDateTime.now();
        String type = first(c, "AttTimeType").isEmpty() ? (now.getHour() < 12 ? "AM" : "PM") : first(c, "AttTimeType").toUpperCase();
        JsonObject r = record(c.st, c.uc(), now.toLocalDate().format(DAY), type, false);
        if (r != null && "AM".equals(type) && !str(r, "AttendanceTime").isEmpty()) throw new Fail("今日已签到");
        boolean off = "AM".equals(type) ? now.toLocalTime().isAfter(LocalTime.parse(str(set, "AMStart")))
                : now.toLocalTime().isBefore(LocalTime.parse(str(set, "PMEnd")));
        if (r == null) r = punchRow(c.st, c.uc(), now.toLocalDate(), type, "0", now);
        r.addProperty("AttendanceTime", now.format(TIME));
        r.addProperty("AttState", off ? "1" : "0");
        r.addProperty("Address", first(c, "Address"));
        return day(c, c.uc(), now.toLocalDate()).stream().filter(x -> str(x, "AttTimeType").equals(type)).findFirst().get();
    }

    static String first(Call c, String k) { return c.s(k).isEmpty() ? c.p(k) : c.s(k); }

    static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** {Attendance, Leave, Travel, Late, MissCard, WorkTime} of a month, as numbers. */
    static double[] sums(Call c, YearMonth ym) {
        double[] s = new double[6];
        List<JsonObject> rows = month(c, c.uc(), ym);
        for (int i = 0; i < rows.size(); i += 2) {
            String am = str(rows.get(i), "AttStateCase"), pm = str(rows.get(i + 1), "AttStateCase");
            if (am.matches("0|1") || pm.matches("0|1")) s[0]++;
            if ("4".equals(am) || "4".equals(pm)) s[1]++;
            if ("3".equals(am) || "3".equals(pm)) s[2]++;
            s[3] += ("1".equals(am) ? 1 : 0) + ("1".equals(pm) ? 1 : 0);
            s[4] += ("5".equals(am) ? 1 : 0) + ("5".equals(pm) ? 1 : 0);
        }
        String key = ym.getYear() + "-" + ym.getMonthValue();
        for (JsonObject o : c.st.table("overtimes"))
            if (str(o, "user_code").equalsIgnoreCase(c.uc()) && "1".equals(str(o, "AuditState")) && key.equals(str(o, "small_time")))
                s[5] += Double.parseDouble(str(o, "Hours"));
        return s;
    }

    static String n(double d) { return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d); }

    static JsonObject summary(Call c) {
        String range = c.s("sumRange");
        if (!"year".equalsIgnoreCase(c.s("sumType"))) {
            double[] s = sums(c, ym(range));
            return obj("sum", arr(obj("Attendance", n(s[0]), "Leave", n(s[1]), "Travel", n(s[2]), "Late", n(s[3]), "MissCard", n(s[4]), "WorkTime", n(s[5]))));
        }
        int year = Integer.parseInt(range.trim());
        double[] t = new double[6];
        JsonArray detail = new JsonArray();
        for (int m = 1; m <= 12 && !YearMonth.of(year, m).isAfter(YearMonth.now()); m++) {
            double[] s = sums(c, YearMonth.of(year, m));
            for (int i = 0; i < 6; i++) t[i] += s[i];
            detail.add(obj("AttTime", String.format("%d-%02d", year, m), "Attendance", n(s[0]), "Leave", n(s[1]), "Late", n(s[3]), "MissCard", n(s[4])));
        }
        return obj("sum", arr(obj("AttendDays", n(t[0]), "LeaveDays", n(t[1]), "TravelDays", n(t[2]), "LateDays", n(t[3]),
                "MissCardDays", n(t[4]), "OverWorkDays", n(t[5]))), "detail", detail);
    }
}

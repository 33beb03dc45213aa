package com.Fenralin.JibuApp.ui.model;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

import backend.BackendServer;
import backend.Store;

/** Shared steps of the module-page tests: a paged test module, records made through the engine, finding shown text. */
final class Fixture {
    static final String EXPENSES = "20090";

    private Fixture() { }

    /** Module 20090: 25 rows E01..E25 (titles 报销1..报销25, ordered by id), an add function, and a print function on its record. */
    static void expenses(BackendServer server) {
        // Returns early when module 20090 is already in the store, so a second call never adds
        // another 25 rows and the paging counts stay at 10, 20 and 25.
        if (server.store.modules.containsKey(EXPENSES)) return;
        server.store.modules.put(EXPENSES, Store.lenient("{title:'报销单',table:'expenses',key:'ExpID',order:'ExpID',search:['Title'],"
                + "template:{title:'[Title]',desc:'[Note]',amount:'[Amount]',audit:'[AuditState]'},view:[['标题','Title'],['金额','Amount']],"
                + "functions:[{FunctionName:'add',FunctionID:'1',FunctionTitle:'新增',FunctionClientContent:'/SystemPlat/WebCommonItem.aspx?bid=20090&ExpID=0'}],"
                + "svfunctions:[{FunctionName:'print',FunctionID:'3',FunctionTitle:'打印',FunctionClientContent:'/print/formprintview.aspx?bid=20090'}],"
                + "svparas:[{ParameterType:'2',ParameterName:'ExpID',ParameterSource:'ExpID',BPSTID:'1',ParameterObjectID:'3'}]}"));
        // The id is padded to two digits so text order matches number order: E09 sorts before E10,
        // which keeps the order by ExpID the same as 报销1..报销25.
        for (int i = 1; i <= 25; i++)
            server.store.table("expenses").add(Store.obj("ExpID", String.format("E%02d", i), "Title", "报销" + i, "Note", "差旅", "Amount", i + "00", "AuditState", "1"));
    }

    /** Saves a new leave of zhangsan through the engine (as the form would) and returns its LeaveID. */
    static String newLeave(BackendServer server, String title) {
        Map<String, String> p = new HashMap<>();
        p.put("datatype", "SaveBizData");
        p.put("bid", "20010");
        p.put("spara", "{\"bid\":\"20010\"}");
        p.put("postdata", "{\"MAINDATA\":[{\"JIDATA_Title\":\"" + title + "\",\"JIDATA_LeaveType\":\"1\",\"JIDATA_StartDate\":\"2025-03-03\","
                + "\"JIDATA_EndDate\":\"2025-03-04\",\"JIDATA_Days\":\"2\",\"JIDATA_DayPart\":\"1\",\"JIDATA_Urgent\":\"1\",\"JIDATA_Notify\":\"1,2\"}]}");
        // Runs as zhangsan through his token, so the saved leave is his, like one made from the
        // form.
        BackendServer.Out o = server.call("doOperationBizData", p, server.store.tokenFor("zhangsan"));
        assertTrue(o.msg, o.ok);
        // The new key is the pkvalue of the first SaveReturn entry; a failed save has already
        // stopped at the assertion above.
        return Store.str(o.data.getAsJsonObject().getAsJsonArray("SaveReturn").get(0).getAsJsonObject(), "pkvalue");
    }

    /** Adds a leave_items row (nested detail) to a leave. */
    static void newDetail(BackendServer server, String leaveId, String detailId, String day) {
        server.store.table("leave_items").add(Store.obj("DetailID", detailId, "LeaveID", leaveId, "Day", day, "Hours", "8", "Note", "测试"));
    }

    /** Whether a shown TextView under root has exactly text. */
    static boolean shows(View root, String text) {
        // isShown also needs every ancestor to be visible, so text in a hidden part of the tree
        // does not count.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) return true;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
                if (shows(((ViewGroup) root).getChildAt(i), text)) return true;
        return false;
    }

    /** Lays a RecyclerView out at phone size so its rows exist as child views. */
    static RecyclerView laidOut(RecyclerView rv) {
        // Width is exactly 1080 and height at most 1920, so only the rows that fit a phone screen
        // are bound as child views.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv;
    }

    /** Clicks a view wired through ClickUtil, which drops a tap within 500 ms of the previous one. */
    static void tap(View v) {
        // 520 ms is just over the 500 ms window, so a tap that follows another tap is not dropped.
        try { Thread.sleep(520); } catch (InterruptedException e) { throw new IllegalStateException(e); }
        v.performClick();
    }
}

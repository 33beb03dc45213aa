package com.Fenralin.JibuApp.ui.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.Fenralin.JibuApp.Common.Util.DigitalToChineseUtil;
import com.Fenralin.JibuApp.R;
import com.Fenralin.JibuApp.TestBackend;
import com.Fenralin.JibuApp.plug_In_unit.SharePreHelper;
import com.Fenralin.JibuApp.ui.model.ModelListPage;
import com.Fenralin.JibuApp.ui.model.ModelSinglePage;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import backend.BackendServer;
import backend.Store;

/** Workflows against the stand-in: submitting a record, the pending lists, the trace, returning and approving. */
@RunWith(RobolectricTestRunner.class)
public class WorkFlowTest {
    static final String VIEW = "/SystemPlat/SinglePageView.aspx?bid=20010&pkvalue=";
    Context ctx = RuntimeEnvironment.getApplication();
    BackendServer server;

    @Before
    public void setUp() {
        server = TestBackend.use("java");
    }

    /** Drops what these tests added (leaves LWF*, their works, node instances, auditor choices, messages). */
    @After
    public void tearDown() {
        Set<String> works = server.store.table("wf_works").stream().filter(w -> Store.str(w, "FormID").startsWith("LWF"))
                .map(w -> Store.str(w, "WorkID")).collect(Collectors.toSet());
        server.store.table("leaves").removeIf(r -> Store.str(r, "LeaveID").startsWith("LWF"));
        server.store.table("leave_items").removeIf(r -> Store.str(r, "LeaveID").startsWith("LWF"));
        server.store.table("wf_works").removeIf(w -> works.contains(Store.str(w, "WorkID")));
        server.store.table("wf_instances").removeIf(i -> works.contains(Store.str(i, "WorkID")));
        server.store.table("wf_choices").removeIf(c -> Store.str(c, "WorkID").startsWith("LWF") || works.contains(Store.str(c, "WorkID")));
        server.store.table("messages").removeIf(m -> works.stream().anyMatch(w -> Store.str(m, "url").endsWith("workId=" + w)));
    }

    /** The session and the function settings (ApplyWF, ApproveWF) as LoginPage stores them. */
    private void as(String user) {
        TestBackend.login(user, "123456");
        JsonObject f = server.call("GetAppFuncSet", new HashMap<>(), server.store.tokenFor(user)).data.getAsJsonObject();
        Map<String, String> set = new HashMap<>();
        f.keySet().forEach(k -> set.put(k, f.get(k).getAsString()));
        SharePreHelper.setFuncSet(ctx, set);
    }

    /** A leave of zhangsan's that is not in a workflow yet. */
    private void leave(String id, String title) {
        server.store.table("leaves").add(Store.obj("LeaveID", id, "Title", title, "LeaveType", "1", "LeaveTypeName", "事假",
                "StartDate", "2025-03-03", "EndDate", "2025-03-03", "Days", "1", "Reason", "外出办事", "UserName", "张三",
                "UserCode", "zhangsan", "DeptID", "11", "DeptName", "综合办公室", "ApplyTime", "2025-03-01 09:00:00", "AuditState", "-1"));
    }

    /** Submits a new leave straight through the engine as zhangsan; returns its WorkID. */
    private String submitted(String id, String title) {
        leave(id, title);
        Map<String, String> p = new HashMap<>();
        p.put("datatype", "SubmitWorkFlow");
        p.put("spara", "{wftid:\"501\",workid:\"" + id + "\"}");
        return server.call("doOperationBizData", p, server.store.tokenFor("zhangsan")).data.getAsJsonObject().get("WorkID").getAsString();
    }

    private JsonObject row(String table, String key, String value) {
        return server.store.find(table, key, value);
    }

    /** Lets the calls just started finish: waits (at most 1 s) for one to reach the server, then until it is quiet. */
    private void settle() {
        long t0 = System.currentTimeMillis();
        while (System.currentTimeMillis() - t0 < 1000 && server.quietFor() > System.currentTimeMillis() - t0) ShadowLooper.idleMainLooper();
        TestBackend.settle(200);
    }

    private <T extends Activity> T open(Class<T> c, Intent intent) {
        T a = Robolectric.buildActivity(c, intent).setup().get();
        settle();
        return a;
    }

    private <T extends Activity> T open(Class<T> c, String key, String value) {
        return open(c, new Intent(ctx, c).putExtra(key, value));
    }

    /** Lays root out (tall, so every list row exists) and returns the TextView showing text, or null. */
    private static TextView find(View root, String text) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 20000);
        List<View> all = new ArrayList<>();
        collect(root, all);
        for (View v : all)
            if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) return (TextView) v;
        return null;
    }

    private static void collect(View v, List<View> out) {
        out.add(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    private static TextView find(Activity a, String text) {
        return find(a.getWindow().getDecorView(), text);
    }

    /** Taps the view showing text (or the row holding it) and lets the calls it makes finish. */
    private void tap(View root, String text) {
        View v = find(root, text);
        assertNotNull("no " + text, v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        settle();
    }

    private void tap(Activity a, String text) {
        tap(a.getWindow().getDecorView(), text);
    }

    /** Lays the list out with every row shown and nudges it, so its scroll listener asks for the next page. */
    private void nextPage(Activity a, RecyclerView rv) {
        find(a, "");
        rv.smoothScrollBy(0, 10);
        settle();
    }

    /** Opens the record view, submits it into 请假审批 (picking the next node's auditor if given) and checks the result. */
    private void submit(String id, String auditor) {
        ModelSinglePage record = open(ModelSinglePage.class, "url", VIEW + id);
        assertEquals("请假申请", ((TextView) record.findViewById(R.id.title_tv)).getText().toString());
        tap(record, "提交流程");
        assertNotNull(find(record.findViewById(R.id.nextNodell), "部门经理审批 李四"));
        if (auditor != null) {
            record.findViewById(R.id.worksubmit_ll).findViewWithTag("部门经理审批").performClick();
            settle();
            Dialog picker = ShadowDialog.getLatestDialog();
            tap(picker.getWindow().getDecorView(), auditor);
            picker.findViewById(R.id.sure_ll).performClick();
            settle();
        }
        tap(record, "提交");
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals("0", Store.str(row("leaves", "LeaveID", id), "AuditState"));
    }

    WorkFlowApproveHome home;
    WorkFlowApproveList list;
    Intent toList, toDetail;

    /** From the pending home through the template's list to the work's detail page. */
    private WorkFlowDetailPage pending(String content) {
        tap(home, "请假审批");
        toList = shadowOf(home).getNextStartedActivityForResult().intent;
        list = open(WorkFlowApproveList.class, toList);
        assertEquals("请假审批待审流程", ((TextView) list.findViewById(R.id.title_tv)).getText().toString());
        tap(list, content);
        toDetail = shadowOf(list).getNextStartedActivityForResult().intent;
        return open(WorkFlowDetailPage.class, toDetail);
    }

    /** The detail page closed with RESULT_OK: the list and the home reload. */
    private void backToLists() {
        shadowOf(list).receiveResult(toDetail, Activity.RESULT_OK, null);
        settle();
        shadowOf(home).receiveResult(toList, Activity.RESULT_OK, null);
        settle();
    }

    private void decide(WorkFlowDetailPage page, String view, String button) {
        ((EditText) page.findViewById(R.id.review_comments)).setText(view);
        tap(page, button);
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    }

    @Test
    public void submitReturnResubmitAndApprove() {
        as("zhangsan");
        leave("LWF1", "外出半天");
        server.store.table("leave_items").add(Store.obj("DetailID", "DWF1", "LeaveID", "LWF1", "Day", "2025-03-03", "Hours", "4", "Note", "上午外出"));
        submit("LWF1", "王五");
        String work = Store.str(server.store.table("wf_works").stream().filter(w -> "LWF1".equals(Store.str(w, "FormID"))).findFirst().get(), "WorkID");
        WorkFlowApply mine = open(WorkFlowApply.class, "type", "workflow_apply");
        tap(mine, "外出半天");
        Intent next = shadowOf(mine).getNextStartedActivity();
        assertEquals(WorkFlowDetailPage.class.getName(), next.getComponent().getClassName());
        assertEquals("{\"wftId\":\"501\",\"workId\":\"" + work + "\"}", next.getStringExtra("para"));

        // the chosen auditor sees it pending and opens it: the form, the trace in node order, the related form
        as("wangwu");
        home = open(WorkFlowApproveHome.class, new Intent());
        assertNotNull(find(home, "人事流程"));
        assertNotNull(find(home, " 1 "));
        WorkFlowDetailPage page = pending("外出半天");
        assertEquals("请假审批", ((TextView) page.findViewById(R.id.title_tv)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.audit_ll).getVisibility());
        assertEquals("王五", ((TextView) page.findViewById(R.id.reviewer_name)).getText().toString());
        assertNotNull(find(page, "外出办事"));
        page.findViewById(R.id.workflow).performClick();
        settle();
        List<View> all = new ArrayList<>();
        find(page, ""); // lays the trace out
        collect(page.findViewById(R.id.page_ll), all);
        List<String> titles = all.stream().filter(v -> v.getId() == R.id.workflow_insingle_title_tv)
                .map(v -> ((TextView) v).getText().toString()).collect(Collectors.toList());
        assertEquals(List.of("提交申请", "部门经理审批", "人事知会"), titles);
        page.findViewById(R.id.schedule).performClick();
        PopupMenu related = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(related).getOnMenuItemClickListener().onMenuItemClick(related.getMenu().getItem(0));
        settle();
        assertNotNull(find(page, "上午外出"));

        // returning needs a view; with one, the work goes back to the applicant and leaves the pending lists
        tap(page, "退回");
        assertEquals("退回必填退回理由。", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
        decide(page, "请补充外出事由", "退回");
        assertEquals("-1", Store.str(row("wf_works", "WorkID", work), "State"));
        assertEquals("-2", Store.str(row("leaves", "LeaveID", "LWF1"), "AuditState"));
        backToLists();
        assertNull(find(list, "外出半天"));
        assertNull(find(home, " 1 "));
        assertNotNull(find(open(WorkFlowApply.class, "type", "workflow_Reviewed"), "外出半天"));

        // the applicant sees it returned, resubmits it, and the auditor approves it
        as("zhangsan");
        ModelListPage leaves = open(ModelListPage.class, "url", "/SystemPlat/WebCommonList.aspx?bid=20010");
        assertNotNull(find(leaves, "已退回"));
        submit("LWF1", null); // the auditor chosen at the first submit stays
        as("wangwu");
        home = open(WorkFlowApproveHome.class, new Intent());
        page = pending("外出半天");
        decide(page, "同意", "通过");
        assertEquals("1", Store.str(row("wf_works", "WorkID", work), "State"));
        backToLists();
        assertNull(find(list, "外出半天"));
        tap(list, "知会流程"); // the next node only notifies wangwu
        assertNotNull(find(list, "知会一"));
        assertNotNull(find(list, "外出半天"));
        tap(list, "外出半天"); // 知晓 ends the notify step and the work leaves 知会
        toDetail = shadowOf(list).getNextStartedActivityForResult().intent;
        decide(open(WorkFlowDetailPage.class, toDetail), "", "知晓");
        assertTrue(server.store.table("wf_instances").stream().filter(i -> work.equals(Store.str(i, "WorkID"))).allMatch(i -> "1".equals(Store.str(i, "WFI_State"))));
        backToLists();
        assertNull(find(list, "外出半天"));
        as("zhangsan");
        leaves = open(ModelListPage.class, "url", "/SystemPlat/WebCommonList.aspx?bid=20010");
        assertNull(find(leaves, "已退回"));
    }

    /** Only the node's auditor gets the audit panel; an action the server refuses shows its message. */
    @Test
    public void whoMayAuditAndARefusedAction() {
        server = TestBackend.use("csharp");
        String work = submitted("LWF2", "补休一天");
        Intent detail = new Intent(ctx, WorkFlowDetailPage.class).putExtra("para", "{\"wftId\":\"501\",\"workId\":\"" + work + "\"}");
        as("zhangsan");
        WorkFlowDetailPage page = open(WorkFlowDetailPage.class, detail);
        assertEquals(View.GONE, page.findViewById(R.id.audit_ll).getVisibility());
        page.findViewById(R.id.pass_workflow).performClick();
        assertEquals("当前不满足审核条件。", ShadowToast.getTextOfLatestToast());

        as("lisi");
        page = open(WorkFlowDetailPage.class, detail);
        assertEquals(View.VISIBLE, page.findViewById(R.id.audit_ll).getVisibility());
        Map<String, String> p = new HashMap<>();
        p.put("datatype", "ActionWorkFlow");
        p.put("spara", "{wfiid:\"" + Store.str(server.store.table("wf_instances").stream().filter(i -> work.equals(Store.str(i, "WorkID"))
                && "0".equals(Store.str(i, "WFI_State"))).findFirst().get(), "WFI_ID") + "\",result:\"1\",view:\"\"}");
        assertTrue(server.call("doOperationBizData", p, server.store.tokenFor("lisi")).ok);
        tap(page, "通过");
        assertEquals("发生错误\n当前用户不能审核此节点", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
    }

    /** A rotation, on the form or on the related list, rebuilds the detail page on the work's form. */
    @Test
    public void theDetailPageShowsTheWorkAgainAfterARotation() {
        String work = submitted("LWF4", "补休重建");
        as("lisi");
        ActivityController<WorkFlowDetailPage> page = Robolectric.buildActivity(WorkFlowDetailPage.class,
                new Intent(ctx, WorkFlowDetailPage.class).putExtra("para", "{\"wftId\":\"501\",\"workId\":\"" + work + "\"}")).setup();
        settle();
        page.recreate();                                                  // rotation
        settle();
        assertNotNull(find(page.get(), "补休重建"));
        page.get().findViewById(R.id.schedule).performClick();
        PopupMenu related = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(related).getOnMenuItemClickListener().onMenuItemClick(related.getMenu().getItem(0));
        settle();
        page.recreate();                                                  // rotation on the related list
        settle();
        assertNotNull(find(page.get(), "补休重建"));
        assertEquals(R.id.page, ((RadioGroup) page.get().findViewById(R.id.workflow_rg)).getCheckedRadioButtonId());
    }

    /** Actions the server refuses give the buttons back: a submit of a record that went into its workflow meanwhile, an audit done meanwhile. */
    @Test
    public void refusedActionsGiveTheButtonsBack() {
        as("zhangsan");
        leave("LWF3", "年假一天");
        ModelSinglePage record = open(ModelSinglePage.class, "url", VIEW + "LWF3");
        tap(record, "提交流程");
        Map<String, String> p = new HashMap<>();
        p.put("datatype", "SubmitWorkFlow");
        p.put("spara", "{wftid:\"501\",workid:\"LWF3\"}");
        String work = server.call("doOperationBizData", p, server.store.tokenFor("zhangsan")).data.getAsJsonObject().get("WorkID").getAsString();
        tap(record, "提交");
        assertEquals(View.VISIBLE, record.findViewById(R.id.submitWFLL).findViewById(R.id.func_ll).getVisibility());

        as("lisi");
        WorkFlowDetailPage page = open(WorkFlowDetailPage.class, new Intent(ctx, WorkFlowDetailPage.class).putExtra("para", "{\"wftId\":\"501\",\"workId\":\"" + work + "\"}"));
        p.put("datatype", "ActionWorkFlow");
        p.put("spara", "{wfiid:\"" + Store.str(server.store.table("wf_instances").stream().filter(i -> work.equals(Store.str(i, "WorkID"))
                && "0".equals(Store.str(i, "WFI_State"))).findFirst().get(), "WFI_ID") + "\",result:\"1\",view:\"\"}");
        assertTrue(server.call("doOperationBizData", p, server.store.tokenFor("lisi")).ok);
        tap(page, "通过");
        assertEquals(View.VISIBLE, page.findViewById(R.id.func_ll).getVisibility());
    }

    /** A later node's auditor finds the work in 越级审核, opens it (its print view) and approves it over the pending node: the work is done. */
    @Test
    public void aLaterAuditorApprovesOverTheStep() {
        as("wangwu");
        list = open(WorkFlowApproveList.class, new Intent(ctx, WorkFlowApproveList.class).putExtra("WFT_ID", "502"));
        tap(list.findViewById(R.id.wf_bottom_type_rc), "越级审核");
        tap(list, "上海客户拜访");
        toDetail = shadowOf(list).getNextStartedActivityForResult().intent;
        assertTrue(toDetail.getBooleanExtra("overstep", false));
        WorkFlowDetailPage page = open(WorkFlowDetailPage.class, toDetail);
        assertTrue(shadowOf((WebView) page.findViewById(R.id.print_web)).getLastLoadedUrl().endsWith("/othermodule/formprintview.aspx?bid=20020&pkvalue=T001"));
        ((EditText) page.findViewById(R.id.review_comments)).setText("同意");
        tap(page, "通过");
        ShadowDialog.getLatestDialog().findViewById(R.id.sure_bt).performClick(); // 越级审核 is confirmed first
        settle();
        assertTrue(page.isFinishing());
        assertEquals("越级审批", Store.str(row("wf_instances", "WFI_ID", "8"), "WFI_ActionView"));
        assertEquals("1", Store.str(row("wf_works", "WorkID", "W1003"), "State"));
        assertEquals("1", Store.str(row("trips", "TripID", "T001"), "AuditState"));
        TestBackend.reset(); // the seeded work is done: later tests start from the seed again
    }

    /** 我的申请 and a template's pending works load page by page, each row reported as inserted; without a type the reviewed list is shown. */
    @Test
    public void pagingAndTheFallbackList() {
        for (int i = 10; i < 31; i++) submitted("LWF" + i, "调休" + i);
        as("zhangsan");
        WorkFlowApply mine = open(WorkFlowApply.class, "type", "workflow_apply");
        RecyclerView rv = mine.findViewById(R.id.model_listpage_rc);
        assertEquals(10, rv.getAdapter().getItemCount());
        int[] told = TestBackend.told(rv.getAdapter());                // the footer and the rows reach the list as inserted and removed rows
        nextPage(mine, rv);
        assertEquals(20, rv.getAdapter().getItemCount());
        assertEquals(20, told[0]);

        as("lisi");
        Map<String, String> p = new HashMap<>();
        p.put("datatype", "UsergetSingleTemplateWorkSummary");
        p.put("spara", "{wftid:\"501\"}");
        int waiting = server.call("getSystemDataWithParams", p, server.store.tokenFor("lisi")).data.getAsJsonObject()
                .getAsJsonArray("Table1").get(0).getAsJsonObject().get("WaitAudit").getAsInt(); // 21 and any others' works
        list = open(WorkFlowApproveList.class, new Intent(ctx, WorkFlowApproveList.class).putExtra("WFT_ID", "501"));
        rv = list.findViewById(R.id.table_rc);
        assertEquals(20, rv.getAdapter().getItemCount());
        told = TestBackend.told(rv.getAdapter());
        nextPage(list, rv);
        assertEquals(waiting, rv.getAdapter().getItemCount());
        assertEquals(waiting, told[0]);
        assertNotNull(find(list, "待审" + DigitalToChineseUtil.int2chineseNum(waiting)));
        View root = list.getWindow().getDecorView();                  // a phone-high list scrolled down binds its rows again
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        rv.scrollBy(0, 100000);
        for (int i = 0; i < rv.getChildCount(); i++)
            assertEquals(1, ((ViewGroup) rv.getChildAt(i).findViewById(R.id.table_ll)).getChildCount());
        tap(list, "知会流程");
        assertEquals(View.VISIBLE, list.findViewById(R.id.no_info).getVisibility());
        nextPage(list, rv);                                           // dragging the empty list loads nothing and blocks no later paging
        tap(list.findViewById(R.id.wf_bottom_type_rc), "待审流程");
        assertEquals(20, rv.getAdapter().getItemCount());
        nextPage(list, rv);
        assertEquals(waiting, rv.getAdapter().getItemCount());

        WorkFlowApply reviewed = open(WorkFlowApply.class, new Intent());
        assertEquals("已审核流程", ((TextView) reviewed.findViewById(R.id.title_tv)).getText().toString());
        assertNotNull(find(reviewed, "事假一天"));
    }
}

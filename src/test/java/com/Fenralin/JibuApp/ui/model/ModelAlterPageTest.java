/*
 * Robolectric tests of ModelAlterPage, the add and edit form that is built from a module's field
 * settings served by BackendServer. Each field's view id equals its AlterItemID, as the module
 * 20092 test shows by finding 301 to 307. A test fills fields, taps 确认 through save, and then
 * reads the stored row from server.store. A refused save leaves the activity open and marks the
 * field's background, while an accepted one finishes it. Option pickers open as dialogs found
 * through ShadowDialog.getLatestDialog. Some tests add their own modules, option lists and rows to
 * the store, and only when those are absent.
 */
package com.Fenralin.JibuApp.ui.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Fenralin.JibuApp.R;
import com.Fenralin.JibuApp.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import backend.BackendServer;
import backend.Store;

/** The add/edit form: its input types, option pickers and dates, defaults, formulas and rules, saving, nested rows. */
@RunWith(RobolectricTestRunner.class)
public class ModelAlterPageTest {
    /**
     * Application context, used to build the intents that open the form.
     */
    Context ctx = RuntimeEnvironment.getApplication();
    /**
     * The server chosen in setUp; tests read and seed its store directly.
     */
    BackendServer server;

    @Before
    public void setUp() {
        // Before each test the csharp backend is selected and zhangsan is logged in, so forms load
        // as that user.
        server = TestBackend.use("csharp");
        TestBackend.login("zhangsan", "123456");
    }

    /**
     * setup() runs the activity through create, start and resume. The url is either a path or a
     * JSON-like string holding bid and the record key, where key 0 means a new record.
     */
    private ModelAlterPage form(String url) {
        return Robolectric.buildActivity(ModelAlterPage.class, new Intent(ctx, ModelAlterPage.class).putExtra("url", url)).setup().get();
    }

    /**
     * Throws NullPointerException if the field has not been built yet, which is why the tests
     * await the view first.
     */
    private static String text(ModelAlterPage form, int id) {
        return ((TextView) form.findViewById(id)).getText().toString();
    }

    /** Clicks the row of a list (picker, checkboxes, nested rows) that shows text. */
    private static View row(RecyclerView rv, String text) {
        // Lays the list out first, because only laid-out rows are children that can be searched.
        Fixture.laidOut(rv);
        for (int i = 0; i < rv.getChildCount(); i++) if (Fixture.shows(rv.getChildAt(i), text)) return rv.getChildAt(i);
        throw new AssertionError("no row " + text);
    }

    /** Taps 确认 (the form's save button). */
    private static void save(ModelAlterPage form) {
        ViewGroup bar = form.findViewById(R.id.setting_page_funciton_ll);
        // Clicks every child of the bar that shows 确认, not just the first one.
        for (int i = 0; i < bar.getChildCount(); i++) if (Fixture.shows(bar.getChildAt(i), "确认")) bar.getChildAt(i).performClick();
    }

    /** Lets the 3-second typing debounce of the edit boxes pass. */
    private static void typingSettles() {
        // 3100 ms is just past the 3000 ms debounce, so the delayed check runs once; settle then
        // lets any server reply arrive.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        TestBackend.settle(200);
    }

    private static boolean markedEmpty(View field) {
        // A field counts as marked empty when its background was created from the
        // bg_alter_online_et_nodata drawable.
        return shadowOf(field.getBackground()).getCreatedFromResId() == R.drawable.bg_alter_online_et_nodata;
    }

    @Test
    public void addingALeaveIsRefusedUntilFilledThenSavedAndListed() {
        // The list is opened first so that its reload after the save can be checked against its
        // starting count.
        ModelListPage list = Robolectric.buildActivity(ModelListPage.class,
                new Intent(ctx, ModelListPage.class).putExtra("url", "/SystemPlat/WebCommonList.aspx?bid=20010")).setup().get();
        RecyclerView rows = list.findViewById(R.id.model_listpage_rc);
        TestBackend.await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0, 10000);
        int before = rows.getAdapter().getItemCount();
        list.findViewById(R.id.mainFunll).performClick();
        // mainFunll starts the add form, which is built here from the intent the list produced.
        ModelAlterPage form = Robolectric.buildActivity(ModelAlterPage.class, shadowOf(list).getNextStartedActivity()).setup().get();
        TestBackend.await(() -> form.findViewById(107) != null, 10000);   // the form is built once its settings arrive
        RadioGroup dayPart = form.findViewById(107);
        RecyclerView notify = form.findViewById(109);
        // Three radio buttons, the notify adapter and a filled date field show that both the
        // settings and the defaults have arrived.
        TestBackend.await(() -> dayPart != null && dayPart.getChildCount() == 3 && notify.getAdapter() != null && !text(form, 103).isEmpty(), 10000);
        TestBackend.settle(200);
        assertEquals("请假申请", text(form, R.id.title_tv));
        assertEquals("张三", text(form, 111));                            // read-only default from the user
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals(today, text(form, 103));                             // server default

        // The count taken before the refused save proves that nothing was written.
        int leaves = server.store.table("leaves").size();
        save(form);                                                       // required fields empty: refused
        TestBackend.settle(200);
        assertFalse(form.isFinishing());
        assertEquals(leaves, server.store.table("leaves").size());
        assertTrue(markedEmpty(form.findViewById(101)));

        ((EditText) form.findViewById(101)).setText("调休测试");
        // A picker dialog opens and loads its options in the background, so its adapter is
        // awaited.
        Fixture.tap(form.findViewById(102));                             // pick list
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.eject_dialog_show_lv) != null
                && ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.eject_dialog_show_lv)).getAdapter() != null, 10000);
        Dialog picker = ShadowDialog.getLatestDialog();
        row(picker.findViewById(R.id.eject_dialog_show_lv), "调休").performClick();
        picker.findViewById(R.id.sure_ll).performClick();
        assertEquals("调休", text(form, 102));
        // Confirming without changing the date keeps today. The field then shows month and day
        // without leading zeros, unlike the server default read at the start of this test.
        Fixture.tap(form.findViewById(104));                             // date picker: today
        ShadowDialog.getLatestDialog().findViewById(R.id.sure_ll).performClick();
        String todayShort = new SimpleDateFormat("yyyy-M-d").format(new Date());
        assertEquals(todayShort, text(form, 104));
        ((EditText) form.findViewById(105)).setText("1");
        for (int i = 0; i < dayPart.getChildCount(); i++)                 // radio
            if ("上午".equals(((RadioButton) dayPart.getChildAt(i)).getText().toString())) dayPart.getChildAt(i).performClick();
        ((Switch) form.findViewById(108)).setChecked(true);               // switch
        row(notify, "邮件").performClick();                              // checkboxes
        assertTrue(((CheckBox) row(notify, "邮件").findViewById(R.id.eject_item_cb)).isChecked());

        save(form);
        TestBackend.await(form::isFinishing, 10000);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The saved row is found by the title typed above.
        JsonRow saved = new JsonRow(server.store.find("leaves", "Title", "调休测试"));
        assertEquals("4", saved.get("LeaveType"));
        // The picker keeps the chosen option's value in LeaveType and its title in LeaveTypeName.
        assertEquals("调休", saved.get("LeaveTypeName"));
        assertEquals(todayShort, saved.get("EndDate"));
        assertEquals("1", saved.get("Days"));
        assertEquals("2", saved.get("DayPart"));
        assertEquals("1", saved.get("Urgent"));
        assertEquals("2", saved.get("Notify"));
        assertEquals("-1", saved.get("AuditState"));                      // hidden field's default
        assertEquals("zhangsan", saved.get("UserCode"));

        // The list reloads after the form finishes, which adds exactly one row.
        TestBackend.await(() -> rows.getAdapter().getItemCount() == before + 1, 10000);   // the list reloads
    }

    @Test
    public void anEditedLeaveShowsAgainOnceAfterARotation() {
        // newLeave stores a leave with this title and returns its LeaveID.
        String id = Fixture.newLeave(server, "旋转测试");
        ActivityController<ModelAlterPage> form = Robolectric.buildActivity(ModelAlterPage.class,
                new Intent(ctx, ModelAlterPage.class).putExtra("url", "{\"bid\":\"20010\",\"LeaveID\":\"" + id + "\"}")).setup();
        TestBackend.await(() -> form.get().findViewById(R.id.nest_list_rc) != null, 10000);
        TestBackend.settle(200);
        // recreate destroys the activity and builds it again as a configuration change would, and
        // it must load the record again.
        form.recreate();                                                  // rotation
        TestBackend.await(() -> form.get().findViewById(R.id.nest_list_rc) != null, 10000);
        TestBackend.settle(200);
        assertEquals("旋转测试", text(form.get(), 101));
        // Adding the fragments again on recreate would raise this count above 2.
        assertEquals(2, form.get().getSupportFragmentManager().getFragments().size());   // its attachments and nested list, once
    }

    @Test
    public void editingALeaveShowsItsValuesRefusesAClearedRequiredFieldAndSaves() {
        String id = Fixture.newLeave(server, "编辑测试");
        ModelAlterPage form = form("{\"bid\":\"20010\",\"LeaveID\":\"" + id + "\"}");
        TestBackend.await(() -> form.findViewById(107) != null, 10000);   // the form is built once its settings arrive
        RadioGroup dayPart = form.findViewById(107);
        // The checked radio and the picker title are filled only after the saved row loads, so the
        // wait is for them and not for the view alone.
        TestBackend.await(() -> dayPart != null && dayPart.getCheckedRadioButtonId() != -1 && "事假".equals(text(form, 102)), 10000);
        TestBackend.settle(200);
        assertEquals("编辑测试", text(form, 101));
        assertEquals("2025-03-03", text(form, 103));                     // the saved date, not the late default (today)
        assertEquals("全天", ((RadioButton) form.findViewById(dayPart.getCheckedRadioButtonId())).getText().toString());
        assertTrue(((Switch) form.findViewById(108)).isChecked());
        RecyclerView notify = form.findViewById(109);
        assertTrue(((CheckBox) row(notify, "短信").findViewById(R.id.eject_item_cb)).isChecked());
        assertTrue(((CheckBox) row(notify, "邮件").findViewById(R.id.eject_item_cb)).isChecked());
        assertFalse(((CheckBox) row(notify, "电话").findViewById(R.id.eject_item_cb)).isChecked());

        ((EditText) form.findViewById(101)).setText("");                 // a required field cleared: refused
        save(form);
        TestBackend.settle(200);
        assertFalse(form.isFinishing());
        assertTrue(markedEmpty(form.findViewById(101)));
        // The refused save leaves the stored title as it was.
        assertEquals("编辑测试", Store.str(server.store.find("leaves", "LeaveID", id), "Title"));

        ((EditText) form.findViewById(101)).setText("编辑以后");
        ((EditText) form.findViewById(105)).setText("2.5");
        save(form);
        TestBackend.await(form::isFinishing, 10000);
        JsonRow saved = new JsonRow(server.store.find("leaves", "LeaveID", id));
        assertEquals("编辑以后", saved.get("Title"));
        assertEquals("2.5", saved.get("Days"));
        // StartDate was not edited, so it is saved back unchanged.
        assertEquals("2025-03-03", saved.get("StartDate"));
        assertEquals("1", saved.get("LeaveType"));
        assertEquals("1,2", saved.get("Notify"));
    }

    @Test
    public void formulasFormatsAndConditionalRules() {
        // Module 20092: 金额 is computed as [Qty]*[Price], 说明 is required only when [Amount]>100, 编号
        // has the default BX-001, and 来源 gets no view but takes its value from the url key src. 电话
        // must match /^1\d{10}$/, which means 11 digits starting with 1.
        if (!server.store.modules.containsKey("20092"))
            server.store.modules.put("20092", Store.lenient("{title:'费用',table:'claims',key:'ClaimID',items:["
                    + "{AlterItemID:'301',AlterItemTitle:'数量',AlterItemSource:'Qty',ItemInputType:'1',ItemIsRequired:'true',ItemPosition:'1',ItemDataType:'int',ItemDescription:'请输入整数'},"
                    + "{AlterItemID:'302',AlterItemTitle:'单价',AlterItemSource:'Price',ItemInputType:'1',ItemIsRequired:'true',ItemPosition:'2',ItemDataType:'decimal(18,2)'},"
                    + "{AlterItemID:'303',AlterItemTitle:'金额',AlterItemSource:'Amount',ItemInputType:'1',ItemPosition:'3',ItemDataType:'decimal(18,2)',ItemComputeString:'[Qty]*[Price]'},"
                    + "{AlterItemID:'304',AlterItemTitle:'说明',AlterItemSource:'Remark',ItemInputType:'1',ItemIsRequired:'false',ItemPosition:'4',ItemDataType:'nvarchar(100)',ItemNecessity:'[Amount]>100'},"
                    + "{AlterItemID:'305',AlterItemTitle:'编号',AlterItemSource:'Code',ItemInputType:'10',ItemPosition:'5',ItemDataType:'nvarchar(20)',ItemDefaultValue:'BX-001',ItemDefaultType:'1'},"
                    + "{AlterItemID:'306',AlterItemTitle:'来源',AlterItemSource:'Source',ItemInputType:'5',ItemPosition:'6',ItemDataType:'nvarchar(20)',ItemDefaultValue:'src',ItemDefaultType:'3'},"
                    + "{AlterItemID:'307',AlterItemTitle:'电话',AlterItemSource:'Phone',ItemInputType:'1',ItemPosition:'7',ItemDataType:'nvarchar(20)',ItemValidationString:'/^1\\\\d{10}$/',ItemDescription:'请输入11位手机号'}]}"));
        // ClaimID:0 opens a new claim, and src:"app" supplies the value for the 来源 field.
        ModelAlterPage form = form("{bid:20092,ClaimID:0,src:\"app\"}");
        TestBackend.await(() -> form.findViewById(307) != null, 10000);
        assertEquals("BX-001", text(form, 305));                         // auto number default
        assertNull(form.findViewById(306));                              // hidden

        ((EditText) form.findViewById(301)).setText("abc");              // not an integer
        typingSettles();
        // The toast joins the field title, a fixed message and the field's ItemDescription.
        assertEquals("数量输入格式不正确。\n请输入整数", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(301)).setText("3");
        ((EditText) form.findViewById(302)).setText("2.5");
        typingSettles();
        // 3 × 2.5 = 7.5, which is shown with the two decimals of decimal(18,2).
        assertEquals("7.50", text(form, 303));                           // [Qty]*[Price]
        ((EditText) form.findViewById(301)).setText("0");
        typingSettles();
        assertEquals("0.00", text(form, 303));                           // a zero result replaces 7.50
        ((EditText) form.findViewById(301)).setText("3");
        ((EditText) form.findViewById(302)).setText("50");
        typingSettles();
        // 3 × 50 = 150.00, which is above 100, so 说明 becomes required for the next save.
        assertEquals("150.00", text(form, 303));

        ((EditText) form.findViewById(307)).setText("123");
        save(form);                                                       // 说明 now required (金额>100), 电话 malformed
        TestBackend.settle(200);
        assertFalse(form.isFinishing());
        // Both 说明 and 电话 are wrong here, but this save reports only the empty 说明; the bad phone
        // number is reported on the next save.
        assertTrue(markedEmpty(form.findViewById(304)));
        ((EditText) form.findViewById(304)).setText("出差");
        save(form);
        TestBackend.settle(200);
        assertEquals("电话输入格式不正确。\n请输入11位手机号", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());

        ((EditText) form.findViewById(307)).setText("13800000009");
        save(form);
        TestBackend.await(form::isFinishing, 10000);
        JsonRow saved = new JsonRow(server.store.find("claims", "Phone", "13800000009"));
        // The amount is stored as the formatted text the form showed.
        assertEquals("150.00", saved.get("Amount"));
        assertEquals("app", saved.get("Source"));
        assertEquals("BX-001", saved.get("Code"));
    }

    @Test
    public void deletingANestedDetailRemovesIt() {
        String id = Fixture.newLeave(server, "明细测试");
        // Two details are stored under the same leave, with DetailIDs DA- and DB- plus the id and
        // different dates.
        Fixture.newDetail(server, id, "DA-" + id, "2025-03-10");
        Fixture.newDetail(server, id, "DB-" + id, "2025-03-11");
        ModelAlterPage form = form("{\"bid\":\"20010\",\"LeaveID\":\"" + id + "\"}");
        TestBackend.await(() -> form.findViewById(R.id.nest_list_rc) != null && ((RecyclerView) form.findViewById(R.id.nest_list_rc)).getAdapter() != null
                && ((RecyclerView) form.findViewById(R.id.nest_list_rc)).getAdapter().getItemCount() == 2, 10000);
        RecyclerView nest = form.findViewById(R.id.nest_list_rc);
        // The delete button inside the 2025-03-11 row removes DB-, both from the list and from the
        // store.
        row(nest, "2025-03-11").findViewById(R.id.item_nest_delete_imbt).performClick();
        TestBackend.await(() -> nest.getAdapter().getItemCount() == 1, 10000);
        assertNull(server.store.find("leave_items", "DetailID", "DB-" + id));
        // The remaining detail is still linked to the leave.
        assertEquals(id, Store.str(server.store.find("leave_items", "DetailID", "DA-" + id), "LeaveID"));

        row(nest, "2025-03-10").performClick();                          // a row opens its edit form
        Intent edit = shadowOf(form).getNextStartedActivity();
        assertEquals(ModelAlterPage.class.getName(), edit.getComponent().getClassName());
        // The edit form for a detail gets that detail's id inside its url.
        assertTrue(edit.getStringExtra("url").contains("DA-" + id));
    }

    @Test
    public void editingKeepsTheLetterCaseOfSavedValues() {
        // The title mixes upper and lower case, so any change of case on load or save would show
        // in the stored value.
        String id = Fixture.newLeave(server, "Trip ABC");
        ModelAlterPage form = form("{\"bid\":\"20010\",\"LeaveID\":\"" + id + "\"}");
        TestBackend.await(() -> form.findViewById(102) != null && "事假".equals(text(form, 102)), 10000);
        TestBackend.settle(200);
        assertEquals("Trip ABC", text(form, 101));
        save(form);
        TestBackend.await(form::isFinishing, 10000);
        assertEquals("Trip ABC", Store.str(server.store.find("leaves", "LeaveID", id), "Title"));
    }

    /** Opens roster R1 (its 班次 S25 is on the second page of 20 of a 25-option picker) and taps the picker open. */
    private ModelAlterPage rosterWithPickerOpen() {
        // Without an argument, the picker opened is the one with no limit.
        return rosterWithPickerOpen("20097");
    }

    /** As above; bid 20094 is the same roster with a picker allowing 3 choices. */
    private ModelAlterPage rosterWithPickerOpen(String bid) {
        // The guard tests only 20097, but both modules and both option lists are added together,
        // so either bid works afterwards.
        if (!server.store.modules.containsKey("20097")) {
            // Both option lists share this prefix, and 30008 adds count '3'.
            String shifts = "{title:'班次',table:'shifts',titleKey:'ShiftName',valueKey:'ShiftID',order:'ShiftID'";
            server.store.options.put("30007", Store.lenient(shifts + "}"));
            server.store.options.put("30008", Store.lenient(shifts + ",count:'3'}"));
            // %02d pads the ids to S01 … S25, so ordering by ShiftID matches the numbers: S02
            // sorts before S10, where unpadded S2 would sort after it.
            for (int i = 1; i <= 25; i++) server.store.table("shifts").add(Store.obj("ShiftID", String.format("S%02d", i), "ShiftName", "班次" + i));
            String roster = "{title:'排班',table:'rosters',key:'RosterID',items:[{AlterItemID:'501',AlterItemTitle:'班次',"
                    + "AlterItemSource:'Shift',ItemInputType:'2',ItemPosition:'1',ItemDataType:'nvarchar(20)',OiListView:'listview',OIID:'";
            server.store.modules.put("20097", Store.lenient(roster + "30007'}]}"));
            server.store.modules.put("20094", Store.lenient(roster + "30008'}]}"));
            // S25 is the 25th option in ShiftID order, beyond the first 20 the picker loads.
            server.store.table("rosters").add(Store.obj("RosterID", "R1", "Shift", "S25"));   // on the second page of 20
        }
        ModelAlterPage form = form("{\"bid\":\"" + bid + "\",\"RosterID\":\"R1\"}");
        // The saved value has to show as 班次25 even though it is not on the first page.
        TestBackend.await(() -> form.findViewById(501) != null && "班次25".equals(text(form, 501)), 10000);
        Fixture.tap(form.findViewById(501));
        // eject_dialog_selected_lv is the header that lists the current choices.
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.eject_dialog_selected_lv) != null, 10000);
        return form;
    }

    @Test
    public void removingASavedChoiceOffTheFirstPageClearsIt() {
        ModelAlterPage form = rosterWithPickerOpen();
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView header = picker.findViewById(R.id.eject_dialog_selected_lv);
        // getView builds the header row for the one saved choice, S25, outside the ListView, and
        // its button is clicked directly.
        header.getAdapter().getView(0, null, header).findViewById(R.id.selected_item_bt).performClick();   // its x in the header
        picker.findViewById(R.id.sure_ll).performClick();
        // With its only choice removed and confirmed, the field is cleared.
        assertEquals("", text(form, 501));
    }

    @Test
    public void checkingRowsKeepsASavedChoiceOffTheFirstPageWithinTheLimit() {
        ModelAlterPage form = rosterWithPickerOpen("20094");
        Dialog picker = ShadowDialog.getLatestDialog();
        row(picker.findViewById(R.id.eject_dialog_show_lv), "班次1").performClick();
        row(picker.findViewById(R.id.eject_dialog_show_lv), "班次2").performClick();
        row(picker.findViewById(R.id.eject_dialog_show_lv), "班次3").performClick();   // a fourth choice: the limit of 3 counts 班次25
        assertEquals("最多选择3项", ShadowToast.getTextOfLatestToast());
        picker.findViewById(R.id.sure_ll).performClick();
        // The saved choice comes first, followed by the accepted taps in the order they were made.
        assertEquals("班次25,班次1,班次2", text(form, 501));
    }

    /** The picker's loading footer and next page of options reach its RecyclerView as inserted and removed rows. */
    @Test
    public void thePickersNextPageIsReportedAsInserted() {
        rosterWithPickerOpen();
        RecyclerView rv = ShadowDialog.getLatestDialog().findViewById(R.id.eject_dialog_show_lv);
        RecyclerView.Adapter<?> a = rv.getAdapter();
        // told watches what the adapter reports, and its first cell must equal the 25 rows the
        // adapter ends with.
        int[] told = TestBackend.told(a);
        nudge(rv);                                                          // all 20 shown, so a nudge asks for the next page
        TestBackend.await(() -> a.getItemCount() == 25, 10000);
        TestBackend.settle(200);
        assertEquals(25, told[0]);
    }

    @Test
    public void aSearchAfterTheLastPageStillPages() {
        rosterWithPickerOpen();
        Dialog picker = ShadowDialog.getLatestDialog();
        RecyclerView rv = picker.findViewById(R.id.eject_dialog_show_lv);
        nudge(rv);
        TestBackend.await(() -> rv.getAdapter().getItemCount() == 25, 10000);
        TestBackend.settle(200);
        // All 25 are loaded, so this nudge finds no further page.
        nudge(rv);                                                          // past the last page
        ((EditText) picker.findViewById(R.id.eject_dialog_search_info_et)).setText("班次");
        picker.findViewById(R.id.eject_dialog_search_bt).performClick();
        // The search starts paging again from the first page of 20 matches, and the nudge after it
        // must still fetch the remaining 5.
        TestBackend.await(() -> rv.getAdapter().getItemCount() == 20, 10000);
        nudge(rv);
        TestBackend.await(() -> rv.getAdapter().getItemCount() == 25, 10000);
    }

    /** Lays the list out whole, so a small scroll reaches its last row. */
    private static void nudge(RecyclerView rv) {
        // A height of 20000 px lets every row be laid out at once, so a 10 px scroll reaches the
        // last row. idle then runs the scroll callbacks and any work they post.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        rv.smoothScrollBy(0, 10);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A store row read as strings. */
    private static final class JsonRow {
        /**
         * The wrapped row, which is never null because the constructor asserts it.
         */
        final com.google.gson.JsonObject o;

        JsonRow(com.google.gson.JsonObject o) {
            // A missing row fails here with "row not found" instead of a NullPointerException at a
            // later get.
            assertTrue("row not found", o != null);
            this.o = o;
        }

        String get(String k) { return Store.str(o, k); }
    }

    @Test
    public void aTreeChoiceAddsToTheSavedChoices() {
        if (!server.store.modules.containsKey("20096")) {
            // Option list 30006 is a tree over orgtree that allows up to 2 choices. Record S1 has
            // Depts "11" saved, which the form shows as 综合办公室.
            server.store.options.put("30006", Store.lenient("{title:'部门',table:'orgtree',titleKey:'OrgName',valueKey:'OID',order:'vindex',count:'2'}"));
            server.store.modules.put("20096", Store.lenient("{title:'协办部门',table:'deptsel',key:'SelID',items:[{AlterItemID:'401',AlterItemTitle:'部门',"
                    + "AlterItemSource:'Depts',ItemInputType:'3',ItemPosition:'1',ItemDataType:'nvarchar(50)',OIID:'30006',OiListView:'treeview'}]}"));
            server.store.table("deptsel").add(Store.obj("SelID", "S1", "Depts", "11"));
        }
        ModelAlterPage form = form("{\"bid\":\"20096\",\"SelID\":\"S1\"}");
        TestBackend.await(() -> form.findViewById(401) != null && "综合办公室".equals(text(form, 401)), 10000);
        Fixture.tap(form.findViewById(401));
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.child_rv) != null, 10000);
        Dialog tree = ShadowDialog.getLatestDialog();
        // Tapping the company row opens its departments in the same list instead of choosing the
        // company.
        row(tree.findViewById(R.id.child_rv), "吉布科技有限公司").performClick();   // opens its departments
        row(tree.findViewById(R.id.child_rv), "人力资源部").performClick();
        tree.findViewById(R.id.sure_ll).performClick();
        // The tree choice is added after the saved one, which fills the limit of 2.
        assertEquals("综合办公室,人力资源部", text(form, 401));
    }
}

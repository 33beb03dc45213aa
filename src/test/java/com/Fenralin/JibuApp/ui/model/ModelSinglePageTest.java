/*
 * Exercises the record screen, ModelSinglePage, and in two tests the edit form, ModelAlterPage,
 * under Robolectric against the backend named "csharp". It covers details, child rows,
 * attachments, function buttons, workflow submission, printing, recreation and leaving early.
 * Tests find function buttons by the text they show and fragments by class, then wait for backend
 * answers with TestBackend.await. Records come from Fixture helpers or seeded rows in
 * server.store. The url extra appears both as a page address with a query and as a JSON-like
 * object string, and tests check that both open a record.
 */
package com.Fenralin.JibuApp.ui.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Fenralin.JibuApp.R;
import com.Fenralin.JibuApp.TestBackend;
import com.Fenralin.JibuApp.ui.model.fragment.fragment_nest_list;
import com.Fenralin.JibuApp.ui.model.fragment.fragment_print_page;
import com.Fenralin.JibuApp.ui.model.fragment.fragment_single_annex;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import backend.BackendServer;
import backend.Store;

/** A record: its details, child list and attachments, its function buttons (edit, print), submitting it into its workflow. */
@RunWith(RobolectricTestRunner.class)
public class ModelSinglePageTest {
    Context ctx = RuntimeEnvironment.getApplication();
    BackendServer server;

    @Before
    public void setUp() {
        server = TestBackend.use("csharp");
        TestBackend.login("zhangsan", "123456");
    }

    /**
     * Builds the record screen with the given url extra and runs it through resume; the record
     * itself arrives asynchronously.
     */
    private ModelSinglePage open(String url) {
        return Robolectric.buildActivity(ModelSinglePage.class, new Intent(ctx, ModelSinglePage.class).putExtra("url", url)).setup().get();
    }

    /** The function button titled text, or null. */
    private static View button(ModelSinglePage page, String text) {
        // Only direct children of the function bar are checked, and the first one whose view shows
        // the text is returned.
        ViewGroup bar = page.findViewById(R.id.singlepage_func_ll);
        for (int i = 0; i < bar.getChildCount(); i++)
            if (Fixture.shows(bar.getChildAt(i), text)) return bar.getChildAt(i);
        return null;
    }

    private static <T extends Fragment> T fragment(ModelSinglePage page, Class<T> type) {
        // getFragments lists only this manager's own fragments, not children of nested fragments;
        // the first instance of the class is returned.
        for (Fragment f : page.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    @Test
    public void aRecordOpensFromEitherUrlStyleWithItsDetailsChildrenAttachmentsAndEdit() throws Exception {
        // newLeave returns the key of a new leave titled with the given text, and the detail row
        // is tied to that key.
        String id = Fixture.newLeave(server, "查看测试");
        Fixture.newDetail(server, id, "V1-" + id, "2025-03-05");
        // BizID 20010 and RecordCode id attach the file to this record, so the attachment section
        // lists its OriginalName.
        server.store.table("annexes").add(Store.obj("AnnexCode", "AV-" + id, "BizID", "20010", "RecordCode", id, "OriginalName", "说明.txt",
                "HumanCode", "zhangsan", "UserName", "张三", "AddDate", "2025-03-01 08:00:00", "File", "notes.txt"));
        ModelSinglePage page = open("/SystemPlat/SinglePageView.aspx?bid=20010&pkvalue=" + id);
        View root = page.findViewById(android.R.id.content);
        // The wait covers every section at once: title, detail row, attachment name and the edit
        // button.
        TestBackend.await(() -> Fixture.shows(root, "查看测试") && Fixture.shows(root, "2025-03-05") && Fixture.shows(root, "说明.txt")
                && button(page, "修改") != null, 10000);
        // The store records the leave type name, and the next check shows that the page displays
        // it.
        assertEquals("事假", Store.str(server.store.find("leaves", "LeaveID", id), "LeaveTypeName"));
        assertTrue(Fixture.shows(root, "事假"));
        assertNotNull(button(page, "提交流程"));                            // not yet in its workflow
        fragment_single_annex annex = fragment(page, fragment_single_annex.class);
        assertNotNull(annex);                                               // its attachments, read-only here
        // annex_up_ll, the upload row, is hidden on this screen.
        assertEquals(View.GONE, annex.getView().findViewById(R.id.annex_up_ll).getVisibility());

        button(page, "修改").performClick();
        Intent edit = shadowOf(page).getNextStartedActivity();
        assertEquals(ModelAlterPage.class.getName(), edit.getComponent().getClassName());
        // The edit form gets the key under the module's key field, LeaveID, not under pkvalue.
        JSONObject para = new JSONObject(edit.getStringExtra("url"));
        assertEquals("20010", para.getString("bid"));
        assertEquals(id, para.getString("LeaveID"));

        ModelSinglePage seeded = open("{bid:20010,pkvalue:\"L001\"}");   // already approved: no submit
        View root2 = seeded.findViewById(android.R.id.content);
        TestBackend.await(() -> Fixture.shows(root2, "事假一天") && button(seeded, "修改") != null, 10000);
        // The seeded L001 shows its edit button but no submit button.
        assertEquals(null, button(seeded, "提交流程"));
    }

    @Test
    public void aRecordTheServerCannotGiveSaysThereIsNoData() {
        ModelSinglePage page = open("{bid:29999,pkvalue:\"X1\"}");       // no such business object: an answer without its sections
        TestBackend.await(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()), 10000);
        // The load bar is hidden once the no-data toast has been shown.
        assertEquals(View.GONE, page.findViewById(R.id.load_bar).getVisibility());
    }

    @Test
    public void aChildListWhoseObjectIsNoLongerSetUpSaysThereIsNoData() {
        Fixture.expenses(server);
        // refs names child object 20087, which no module in the store defines.
        server.store.modules.putIfAbsent("20088", Store.lenient("{title:'报销单',table:'expenses',key:'ExpID',view:[['标题','Title']],refs:['20087']}"));
        ModelSinglePage page = open("{bid:20088,pkvalue:\"E03\"}");     // its child object 20087 is not set up: no main info
        View root = page.findViewById(android.R.id.content);
        // The main record still shows, and the child section shows the no-data text.
        TestBackend.await(() -> Fixture.shows(root, "报销3") && Fixture.shows(root, "暂无数据"), 10000);
    }

    @Test
    public void submittingARecordStartsItsWorkflow() {
        String id = Fixture.newLeave(server, "提交测试");
        // This url uses quoted keys and a quoted bid, a third form that parses to the same
        // request.
        ModelSinglePage page = open("{\"bid\":\"20010\",pkvalue:\"" + id + "\"}");
        TestBackend.await(() -> button(page, "提交流程") != null, 10000);
        button(page, "提交流程").performClick();                          // opens the submit panel; cancel closes it
        View panel = page.findViewById(R.id.submitWFLL);
        // Settling lets the panel open before its visibility is checked.
        TestBackend.settle(200);
        assertEquals(View.VISIBLE, panel.getVisibility());
        panel.findViewById(R.id.return_workflow).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        // Cancelling brings the function bar back.
        assertEquals(View.VISIBLE, page.findViewById(R.id.singlepage_func_ll).getVisibility());

        button(page, "提交流程").performClick();
        TestBackend.settle(200);
        panel.findViewById(R.id.pass_workflow).performClick();
        TestBackend.await(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()), 10000);
        // Submitting sets AuditState to "0" and adds a wf_works row whose FormID is the record
        // key.
        assertEquals("0", Store.str(server.store.find("leaves", "LeaveID", id), "AuditState"));
        assertNotNull(server.store.find("wf_works", "FormID", id));
        TestBackend.await(() -> button(page, "修改") != null, 10000);      // reloaded: now in its workflow
        assertEquals(null, button(page, "提交流程"));
    }

    @Test
    public void printShowsThePrintPageAndBackReturnsToTheRecord() throws Exception {
        Fixture.expenses(server);
        // E03 is the third seeded expense, titled 报销3.
        ModelSinglePage page = open("{\"bid\":\"20090\",pkvalue:\"E03\"}");
        View root = page.findViewById(android.R.id.content);
        TestBackend.await(() -> Fixture.shows(root, "报销3") && button(page, "打印") != null, 10000);
        button(page, "打印").performClick();
        TestBackend.settle(100);
        fragment_print_page print = fragment(page, fragment_print_page.class);
        String shown = shadowOf((WebView) print.getView().findViewById(R.id.print_web)).getLastLoadedUrl();
        // The WebView loads the pdf.html asset with the print address as its query; the key field
        // and value appear in lower case, as expid=e03.
        assertEquals("file:///android_asset/pdf.html?" + server.getBaseUrl() + "/othermodule/formprintview.aspx?bid=20090&expid=e03", shown);
        try (InputStream in = ctx.getAssets().open("pdf.html")) {       // the page shows and links the file after "?"
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("location.search"));
        }
        // While the print page is shown, the record's details are not.
        assertFalse(Fixture.shows(root, "报销3"));

        page.findViewById(R.id.back_ll).performClick();                  // back: the record again, then leave
        TestBackend.await(() -> Fixture.shows(root, "报销3"), 10000);
        // The first back pops the print page without finishing; the second finishes the activity.
        assertFalse(page.isFinishing());
        page.findViewById(R.id.back_ll).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void aRecordStillShowsAfterTheScreenIsRecreated() {
        String id = Fixture.newLeave(server, "重建测试");
        Fixture.newDetail(server, id, "R1-" + id, "2025-03-06");
        server.store.table("annexes").add(Store.obj("AnnexCode", "AR-" + id, "BizID", "20010", "RecordCode", id, "OriginalName", "重建.txt",
                "HumanCode", "zhangsan", "UserName", "张三", "AddDate", "2025-03-01 08:00:00", "File", "notes.txt"));
        ActivityController<ModelSinglePage> screen = Robolectric.buildActivity(ModelSinglePage.class,
                new Intent(ctx, ModelSinglePage.class).putExtra("url", "{bid:20010,pkvalue:\"" + id + "\"}")).setup();
        // The submit panel is opened once the attachment and the submit button are in, so the
        // recreation happens with it showing.
        TestBackend.await(() -> Fixture.shows(screen.get().findViewById(android.R.id.content), "重建.txt")
                && button(screen.get(), "提交流程") != null, 10000);
        button(screen.get(), "提交流程").performClick();                   // with the submit panel open
        TestBackend.settle(200);
        screen.recreate();                                               // rotation
        // After recreation the title, the detail row and the attachment must all come back.
        TestBackend.await(() -> Fixture.shows(screen.get().findViewById(android.R.id.content), "重建测试")
                && Fixture.shows(screen.get().findViewById(android.R.id.content), "2025-03-06")
                && Fixture.shows(screen.get().findViewById(android.R.id.content), "重建.txt"), 10000);

        ActivityController<ModelSinglePage> seeded = Robolectric.buildActivity(ModelSinglePage.class,
                new Intent(ctx, ModelSinglePage.class).putExtra("url", "{bid:20010,pkvalue:\"L001\"}")).setup();
        // L001 shows a workflow node named 人事知会 once loaded, and after recreation both that node
        // and its own title must be shown again.
        TestBackend.await(() -> Fixture.shows(seeded.get().findViewById(android.R.id.content), "人事知会"), 10000);
        seeded.recreate();                                               // with its workflow nodes
        TestBackend.await(() -> Fixture.shows(seeded.get().findViewById(android.R.id.content), "事假一天")
                && Fixture.shows(seeded.get().findViewById(android.R.id.content), "人事知会"), 10000);
    }

    @Test
    public void leavingBeforeTheRecordArrivesIsQuiet() {
        // Only create and start run, not resume; the test has no assertion and passes if nothing
        // throws once the activity is destroyed.
        ActivityController<ModelSinglePage> screen = Robolectric.buildActivity(ModelSinglePage.class,
                new Intent(ctx, ModelSinglePage.class).putExtra("url", "{bid:20010,pkvalue:\"L001\"}")).create().start();
        screen.stop().destroy();                                         // back before the record arrives
        // Waits until the function bar of the destroyed activity has children before letting the
        // remaining answers settle.
        TestBackend.await(() -> ((ViewGroup) screen.get().findViewById(R.id.singlepage_func_ll)).getChildCount() > 0, 10000);
        TestBackend.settle(200);                                         // the record's answer finds no screen
    }

    @Test
    public void thePrintPageLoadsTheSameAddressWhenItsViewIsRebuilt() {
        Fixture.expenses(server);
        ModelSinglePage page = open("{\"bid\":\"20090\",pkvalue:\"E03\"}");
        TestBackend.await(() -> button(page, "打印") != null, 10000);
        button(page, "打印").performClick();
        TestBackend.settle(100);
        fragment_print_page print = fragment(page, fragment_print_page.class);
        String shown = shadowOf((WebView) print.getView().findViewById(R.id.print_web)).getLastLoadedUrl();
        // Detaching and attaching destroys and rebuilds the fragment's view, so the rebuilt
        // WebView must load the same address again.
        page.getSupportFragmentManager().beginTransaction().detach(print).commitNow();      // as on return from the back stack
        page.getSupportFragmentManager().beginTransaction().attach(print).commitNow();
        assertEquals(shown, shadowOf((WebView) print.getView().findViewById(R.id.print_web)).getLastLoadedUrl());
    }

    @Test
    public void addingANestedRowBeforeItsSettingsArriveWaitsForThem() {
        String id = "L001";                                               // a seeded leave: the list of leaves stays within its first page
        // The controller is built without setup so the lifecycle callback is registered before any
        // fragment is created.
        ActivityController<ModelAlterPage> screen = Robolectric.buildActivity(ModelAlterPage.class,
                new Intent(ctx, ModelAlterPage.class).putExtra("url", "{\"bid\":\"20010\",\"LeaveID\":\"" + id + "\"}"));
        View[] add = new View[1];
        // With recursive false, only fragments in the activity's own manager trigger the callback.
        screen.get().getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle state) {
                if (!(f instanceof fragment_nest_list)) return;
                add[0] = v.findViewById(R.id.nest_addnew_tv);
                add[0].performClick();                                   // at once, before the nested list's settings arrive
            }
        }, false);
        ModelAlterPage form = screen.setup().get();
        TestBackend.await(() -> add[0] != null, 10000);
        // The early click started no activity.
        assertNull(shadowOf(form).getNextStartedActivity());
        TestBackend.settle(200);
        // Once settled, the same button opens a new form.
        add[0].performClick();
        assertEquals(ModelAlterPage.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deletingANestedRowThatIsAlreadyGoneOnlyTellsSo() {
        String id = Fixture.newLeave(server, "删除测试");
        Fixture.newDetail(server, id, "DX-" + id, "2025-03-12");
        ModelAlterPage form = Robolectric.buildActivity(ModelAlterPage.class,
                new Intent(ctx, ModelAlterPage.class).putExtra("url", "{\"bid\":\"20010\",\"LeaveID\":\"" + id + "\"}")).setup().get();
        // Waits until the nested list exists, has an adapter and holds exactly the one detail row.
        TestBackend.await(() -> form.findViewById(R.id.nest_list_rc) != null && ((RecyclerView) form.findViewById(R.id.nest_list_rc)).getAdapter() != null
                && ((RecyclerView) form.findViewById(R.id.nest_list_rc)).getAdapter().getItemCount() == 1, 10000);
        server.store.table("leave_items").remove(server.store.find("leave_items", "DetailID", "DX-" + id));   // deleted elsewhere meanwhile
        // Fixture.laidOut returns the list, whose first child is the row for the deleted detail;
        // its delete button is clicked.
        Fixture.laidOut(form.findViewById(R.id.nest_list_rc)).getChildAt(0).findViewById(R.id.item_nest_delete_imbt).performClick();
        // The only effect expected is the 没有功能 toast.
        TestBackend.await(() -> "没有功能".equals(ShadowToast.getTextOfLatestToast()), 10000);
    }
}

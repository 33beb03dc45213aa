/*
 * Exercises the module list screen, ModelListPage, and its embedded form, fragment_model_list,
 * under Robolectric against a test backend, covering paging, search, opening a row, adding, status
 * rows, quote filtering, recreation and leaving early. Each test opens a list address whose bid
 * names a module, then polls the adapter with TestBackend.await until the backend's answers are
 * shown. Scrolling for more is simulated by the drag helpers below, which feed touch events
 * straight into the RecyclerView. setUp picks the backend, logs in and seeds the expenses before
 * each test, and several tests add their own modules and tables to the same server.store.
 */
package com.Fenralin.JibuApp.ui.model;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.Fenralin.JibuApp.R;
import com.Fenralin.JibuApp.Common.DB.SelectionNode;
import com.Fenralin.JibuApp.TestBackend;
import com.Fenralin.JibuApp.plug_In_unit.SharePreHelper;
import com.Fenralin.JibuApp.ui.model.fragment.fragment_model_list;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.BackendServer;
import backend.Store;

/** A module list: settings, the paged list, search, a row opening its record, the add function opening the form. */
@RunWith(RobolectricTestRunner.class)
public class ModelListPageTest {
    Context ctx = RuntimeEnvironment.getApplication();
    /**
     * Backend handle from TestBackend.use, kept so tests can add module definitions and rows
     * through its store.
     */
    BackendServer server;

    @Before
    public void setUp() {
        // The expenses are seeded into the server selected here, which is also the store the tests
        // later change.
        server = TestBackend.use("java");
        TestBackend.login("zhangsan", "123456");
        Fixture.expenses(server);
    }

    /**
     * Counts every adapter item, including a loading row while a page is fetched, and gives 0
     * before an adapter is attached so await conditions can poll it from the start.
     */
    private static int rows(RecyclerView rv) {
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** Brings the last row into view and drags the list up there, as a user pulls for more, letting it settle. */
    private static void scrollToEnd(RecyclerView rv) {
        pullAtEnd(rv);
        // Idling the main looper for three seconds of simulated time lets the gesture's effects
        // and any posted main-thread work run before the caller checks the list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /** Brings the last row into view and drags the list up there; the next page is asked for during the drag. */
    private static void pullAtEnd(RecyclerView rv) {
        // Jumps to the last adapter item, for example item 9 with ten rows, and idles 100 ms so
        // the layout places it before the drag begins.
        rv.scrollToPosition(rows(rv) - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // All events share this down time and take their event times from
        // SystemClock.uptimeMillis, so the gesture is on Robolectric's controlled clock.
        long t = SystemClock.uptimeMillis();
        // The finger starts centred horizontally, 10 px above the list's bottom edge.
        float x = rv.getWidth() / 2f, y = rv.getHeight() - 10f;
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves, 20 ms apart and each 30 px higher, reach y - 300 at t + 200; moving the
        // finger up pulls the content toward its end.
        for (int i = 1; i <= 10; i++) rv.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, y - i * 30, 0));
        // Lifting at t + 220 at the last move's position closes the gesture.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x, y - 300, 0));
    }

    private static String title(RecyclerView rv, int row) {
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so the row
        // is scrolled into view and the looper idled before the lookup.
        rv.scrollToPosition(row);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return ((TextView) rv.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.model_list_card_title)).getText().toString();
    }

    @Test
    public void aUserPagesSearchesOpensARowAndAdds() throws Exception {
        // setup() runs the activity through create, start and resume, so the first page is
        // requested before the test waits.
        ModelListPage page = Robolectric.buildActivity(ModelListPage.class,
                new Intent(ctx, ModelListPage.class).putExtra("url", "/SystemPlat/WebCommonList.aspx?bid=20090")).setup().get();
        RecyclerView rv = page.findViewById(R.id.model_listpage_rc);
        // Pages hold ten rows, so the first answer alone gives exactly ten.
        TestBackend.await(() -> rows(rv) == 10, 10000);
        assertEquals("报销单", ((TextView) page.findViewById(R.id.title_tv)).getText().toString());
        assertEquals("报销1", title(rv, 0));

        int[] told = TestBackend.told(rv.getAdapter());                  // the loading row and the rows reach the list as inserted and removed rows
        scrollToEnd(rv);                                                  // pages 2 and 3, then the end
        TestBackend.await(() -> rows(rv) == 20, 10000);
        // The count reported through the observer from TestBackend.told must equal the 20 rows now
        // shown.
        assertEquals(20, told[0]);
        // Index 10 is the first row of the second page, the eleventh record.
        assertEquals("报销11", title(rv, 10));
        scrollToEnd(rv);
        // The third page holds the last five records, 25 in all.
        TestBackend.await(() -> rows(rv) == 25, 10000);
        // One more pull past the last page gives only the end toast, and the count stays at 25, so
        // no loading row is left behind.
        scrollToEnd(rv);
        assertEquals("已无历史记录可加载", ShadowToast.getTextOfLatestToast());
        assertEquals(25, rows(rv));

        ((EditText) page.findViewById(R.id.search_info_et)).setText("报销1");   // 报销1, 报销10..19: 11 rows, two pages
        page.findViewById(R.id.search_bt).performClick();
        // The tenth match in key order is 报销18, which shows the search replaced the full list
        // instead of being appended to it.
        TestBackend.await(() -> rows(rv) == 10 && "报销18".equals(title(rv, 9)), 10000);
        scrollToEnd(rv);
        TestBackend.await(() -> rows(rv) == 11 && rv.getAdapter().getItemViewType(10) == rv.getAdapter().getItemViewType(0), 10000);   // the second page keeps the search (row 11 no longer the loading footer)
        // The eleventh match arrives alone on the second search page.
        assertEquals("报销19", title(rv, 10));

        // Called for its scrolling only, so row 0 has a bound holder to click.
        title(rv, 0);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        // getNextStartedActivity returns the intent the page started and removes it from the
        // shadow's queue, so the later call sees only the add intent.
        Intent single = shadowOf(page).getNextStartedActivity();
        assertEquals(ModelSinglePage.class.getName(), single.getComponent().getClassName());
        // The record screen gets a JSON string as its url extra, not the list address; pkvalue E01
        // is the key of 报销1, the first search row.
        JSONObject para = new JSONObject(single.getStringExtra("url"));
        assertEquals("20090", para.getString("bid"));
        assertEquals("E01", para.getString("pkvalue"));

        // mainFunTvs holds the main function's label, while mainFunll is the clickable container.
        assertEquals("新增", ((TextView) page.findViewById(R.id.mainFunTvs)).getText().toString());
        page.findViewById(R.id.mainFunll).performClick();
        Intent add = shadowOf(page).getNextStartedActivity();
        assertEquals(ModelAlterPage.class.getName(), add.getComponent().getClassName());
        para = new JSONObject(add.getStringExtra("url"));
        assertEquals("20090", para.getString("bid"));
        // The add request carries the module's key field, ExpID, set to "0", where the record
        // screen's edit button passes the record's own key.
        assertEquals("0", para.getString("ExpID"));
    }

    @Test
    public void scrollingToTheEndAfterASearchThatGotNoAnswerOnlyTellsTheEnd() {
        ModelListPage page = Robolectric.buildActivity(ModelListPage.class,
                new Intent(ctx, ModelListPage.class).putExtra("url", "/SystemPlat/WebCommonList.aspx?bid=20090")).setup().get();
        RecyclerView rv = page.findViewById(R.id.model_listpage_rc);
        TestBackend.await(() -> rows(rv) == 10, 10000);
        SharePreHelper.setHost("api_host", "http://127.0.0.1:1");          // the server can no longer be reached
        // The search runs with an empty search box against the unreachable host.
        page.findViewById(R.id.search_bt).performClick();
        scrollToEnd(rv);                                                  // the list of the first query is still shown
        assertEquals("已无历史记录可加载", ShadowToast.getTextOfLatestToast());
        // Still the first query's ten rows: the failed search neither cleared the list nor let the
        // drag add a page.
        assertEquals(10, rows(rv));
    }

    @Test
    public void aNextPageThatComesBackEmptyTakesTheLoadingRowAway() {
        // putIfAbsent leaves an existing definition under the same bid in place.
        server.store.modules.putIfAbsent("20098", Store.lenient("{title:'备忘',table:'memos',key:'MemoID',order:'MemoID',template:{title:'[Title]'},view:[['标题','Title']]}"));
        // The table is cleared and refilled under the store's monitor, as the later removal also
        // is.
        synchronized (server.store) {
            server.store.table("memos").clear();
            // Eleven memos, M01 to M11, give a full first page and a second page of exactly one
            // row.
            for (int i = 1; i <= 11; i++) server.store.table("memos").add(Store.obj("MemoID", String.format("M%02d", i), "Title", "备忘" + i));
        }
        ModelListPage page = Robolectric.buildActivity(ModelListPage.class,
                new Intent(ctx, ModelListPage.class).putExtra("url", "/SystemPlat/WebCommonList.aspx?bid=20098")).setup().get();
        RecyclerView rv = page.findViewById(R.id.model_listpage_rc);
        TestBackend.await(() -> rows(rv) == 10, 10000);
        // Index 10 is the eleventh memo, so ten remain and the second page comes back empty.
        synchronized (server.store) { server.store.table("memos").remove(10); }   // page 2 is gone when it is asked for
        scrollToEnd(rv);
        TestBackend.await(() -> "已无历史记录可加载".equals(ShadowToast.getTextOfLatestToast()), 10000);
        Fixture.laidOut(rv);
        // Ten rows, the last being the tenth memo, show that the loading row added during the drag
        // was removed, not left as an eleventh row.
        assertEquals(10, rows(rv));
        assertEquals("备忘10", title(rv, 9));
    }

    @Test
    public void theListEmbeddedInAFlowPageLoadsAndOpensRows() throws Exception {
        // A plain FragmentActivity hosts the list fragment in its content area.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new fragment_model_list("/SystemPlat/WebCommonList.aspx?bid=20090")).commitNow();
        RecyclerView rv = host.findViewById(R.id.model_listpage_rc);
        TestBackend.await(() -> rows(rv) == 10, 10000);
        assertEquals("报销1", title(rv, 0));
        // A row in the fragment starts the record screen through its host activity.
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent single = shadowOf(host).getNextStartedActivity();
        assertEquals(ModelSinglePage.class.getName(), single.getComponent().getClassName());
        assertEquals("E01", new JSONObject(single.getStringExtra("url")).getString("pkvalue"));
        int[] told = TestBackend.told(rv.getAdapter());
        scrollToEnd(rv);                                                  // its next page, reported as inserted rows
        TestBackend.await(() -> rows(rv) == 20, 10000);
        assertEquals(20, told[0]);

        ((EditText) host.findViewById(R.id.search_info_et)).setText("报销1");   // 11 rows, two pages
        host.findViewById(R.id.search_bt).performClick();
        TestBackend.await(() -> rows(rv) == 10 && "报销18".equals(title(rv, 9)), 10000);
        scrollToEnd(rv);
        TestBackend.await(() -> rows(rv) == 11 && rv.getAdapter().getItemViewType(10) == rv.getAdapter().getItemViewType(0), 10000);   // the second page keeps the search
        assertEquals("报销19", title(rv, 10));
    }

    @Test
    public void leavingTheEmbeddedListBeforeItsAnswersArriveIsQuiet() {
        // The test has no assertions: it passes if nothing throws while answers arrive for
        // fragments that have already been removed.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment_model_list list = new fragment_model_list("/SystemPlat/WebCommonList.aspx?bid=20090");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        host.getSupportFragmentManager().beginTransaction().remove(list).commitNow();     // back before the settings arrive
        // Leaves time for the pending settings answer to arrive after the first fragment has gone.
        TestBackend.settle(200);
        // A second fragment on the same host covers the next-page case once its first page is
        // shown.
        fragment_model_list paged = new fragment_model_list("/SystemPlat/WebCommonList.aspx?bid=20090");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, paged).commitNow();
        RecyclerView rv = host.findViewById(R.id.model_listpage_rc);
        TestBackend.await(() -> rows(rv) == 10, 10000);
        // pullAtEnd, unlike scrollToEnd, does not idle afterwards, so the next-page request is
        // still pending when the fragment is removed.
        pullAtEnd(rv);
        host.getSupportFragmentManager().beginTransaction().remove(paged).commitNow();    // back before the next page arrives
        TestBackend.settle(200);
    }

    @Test
    public void aRowWithAStatusShowsItWhereAnEarlierRowHadNone() {
        // The template maps audit to AuditState, which decides whether a row shows its status.
        server.store.modules.putIfAbsent("20091", Store.lenient("{title:'待办',table:'chores',key:'ChoreID',order:'ChoreID',template:{title:'[Title]',audit:'[AuditState]'},view:[['标题','Title']]}"));
        synchronized (server.store) {
            server.store.table("chores").clear();
            // Chores 1 to 5 get an empty AuditState and 6 to 10 get "1".
            for (int i = 1; i <= 10; i++) server.store.table("chores").add(Store.obj("ChoreID", String.format("C%02d", i), "Title", "待办" + i, "AuditState", i <= 5 ? "" : "1"));
        }
        ModelListPage page = Robolectric.buildActivity(ModelListPage.class,
                new Intent(ctx, ModelListPage.class).putExtra("url", "/SystemPlat/WebCommonList.aspx?bid=20091")).setup().get();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new fragment_model_list("/SystemPlat/WebCommonList.aspx?bid=20091")).commitNow();
        // Both the activity's list and the fragment's list are checked, each with the same ten
        // rows.
        for (RecyclerView rv : new RecyclerView[]{page.findViewById(R.id.model_listpage_rc), host.findViewById(R.id.model_listpage_rc)}) {
            TestBackend.await(() -> rows(rv) == 10, 10000);
            for (int i = 0; i < 10; i++) {                                // rows 6..10 reuse the holders of rows 1..5, which had no status
                title(rv, i);
                // The row's title is the failure message: rows 1 to 5 must hide status_ll, and
                // rows 6 to 10 must show it even in a reused holder.
                assertEquals("待办" + (i + 1), i < 5 ? View.GONE : View.VISIBLE,
                        rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.status_ll).getVisibility());
            }
        }
    }

    @Test
    public void listsLoadWithAnInheritedParameterFromListData() {
        // The single parameter has type '11' and takes Note from Note.
        server.store.modules.putIfAbsent("20099", Store.lenient("{title:'报销单',table:'expenses',key:'ExpID',order:'ExpID',template:{title:'[Title]'},view:[['标题','Title']],"
                + "paras:[{ParameterType:'11',ParameterName:'Note',ParameterSource:'Note',BPSTID:'1'}]}"));
        // The activity's list is opened and loaded first; the fragment list follows in its own
        // host.
        ModelListPage page = Robolectric.buildActivity(ModelListPage.class,
                new Intent(ctx, ModelListPage.class).putExtra("url", "/SystemPlat/WebCommonList.aspx?bid=20099")).setup().get();
        RecyclerView list = page.findViewById(R.id.model_listpage_rc);
        TestBackend.await(() -> rows(list) == 10, 10000);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new fragment_model_list("/SystemPlat/WebCommonList.aspx?bid=20099")).commitNow();
        RecyclerView rv = host.findViewById(R.id.model_listpage_rc);
        TestBackend.await(() -> rows(rv) == 10, 10000);                   // no list yet to take it from: the list is not narrowed
        // The first row is still 报销1, so the unresolved parameter did not filter the expenses.
        assertEquals("报销1", title(rv, 0));
    }

    @Test
    public void aQuoteChoiceFiltersTheList() {
        // The guard covers both the module and its three rows, so the rows are not added again
        // when the store already has the module.
        if (!server.store.modules.containsKey("20093")) {
            // Quote Q1 lists orgtree nodes by OrgName, and parameter DeptID takes the chosen
            // node's OID.
            server.store.modules.put("20093", Store.lenient("{title:'部门费用',table:'deptcosts',key:'CostID',order:'CostID',"
                    + "template:{title:'[Title]',desc:'[DeptID]'},view:[['标题','Title']],"
                    + "quotes:[{QuoteTitle:'部门',QuoteNodeText:'OrgName',DataSort:'asc',QuoteItemID:'Q1',table:'orgtree'}],"
                    + "paras:[{ParameterType:'1',ParameterName:'DeptID',ParameterSource:'OID',BPSTID:'1',ParameterObjectID:'Q1'}]}"));
            // C1 belongs to department 11, and C2 and C3 to department 12.
            for (String[] r : new String[][]{{"C1", "办公用品", "11"}, {"C2", "招聘费", "12"}, {"C3", "培训费", "12"}})
                server.store.table("deptcosts").add(Store.obj("CostID", r[0], "Title", r[1], "DeptID", r[2]));
        }
        ModelListPage page = Robolectric.buildActivity(ModelListPage.class,
                new Intent(ctx, ModelListPage.class).putExtra("url", "/SystemPlat/WebCommonList.aspx?bid=20093")).setup().get();
        ListView tree = page.findViewById(R.id.quoteRc);                 // the selector comes first
        // The count of three is the tree's expected number of department nodes.
        TestBackend.await(() -> tree.getAdapter() != null && tree.getAdapter().getCount() == 3, 10000);
        RecyclerView rv = page.findViewById(R.id.model_listpage_rc);
        // No rows are loaded until a department is chosen.
        assertEquals(0, rows(rv));
        // The node is found by name and clicked through the ListView with a null view, as a tap
        // would be.
        for (int i = 0; i < tree.getAdapter().getCount(); i++)
            if ("人力资源部".equals(((SelectionNode) tree.getAdapter().getItem(i)).getName())) tree.performItemClick(null, i, i);
        // Choosing hides the selection panel and puts the choice's name in quote_tv.
        assertEquals(View.GONE, page.findViewById(R.id.selection_ll).getVisibility());
        assertEquals("人力资源部", ((TextView) page.findViewById(R.id.quote_tv)).getText().toString());
        // Two rows means the chosen node's OID matched DeptID 12, the department of C2 and C3; 招聘费
        // (C2) comes first in CostID order.
        TestBackend.await(() -> rows(rv) == 2, 10000);
        assertEquals("招聘费", title(rv, 0));
    }

    @Test
    public void theQuoteSelectorStillShowsItsChoicesAfterTheScreenIsRecreated() {
        // Module 20095 lists orgtree itself and also has the department quote.
        server.store.modules.putIfAbsent("20095", Store.lenient("{title:'部门',table:'orgtree',key:'OID',order:'OID',template:{title:'[OrgName]'},view:[['部门','OrgName']],"
                + "quotes:[{QuoteTitle:'部门',QuoteNodeText:'OrgName',DataSort:'asc',QuoteItemID:'Q1',table:'orgtree'}]}"));
        // The controller is kept so the same activity can be recreated.
        ActivityController<ModelListPage> screen = Robolectric.buildActivity(ModelListPage.class,
                new Intent(ctx, ModelListPage.class).putExtra("url", "/SystemPlat/WebCommonList.aspx?bid=20095")).setup();
        // The selector must be filled once before recreation, so the later check is about the
        // rebuilt screen.
        TestBackend.await(() -> ((ListView) screen.get().findViewById(R.id.quoteRc)).getAdapter() != null, 10000);
        screen.recreate();                                               // rotation
        TestBackend.await(() -> {                                        // the selector on top lists the departments
            ListView tree = screen.get().findViewById(R.id.quoteRc);
            return tree.getAdapter() != null && tree.getAdapter().getCount() == 3;
        }, 10000);
    }
}

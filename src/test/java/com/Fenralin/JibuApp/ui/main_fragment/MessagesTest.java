/*
 * Drives the Messages tab and the per-app detail screen against a local test backend. Messages are
 * seeded straight into the backend's store, and results are read from the SQLite tables, the
 * unread badges, toasts, dialogs and started intents. Each test adds its own user, so one test's
 * rows and counts never reach another's. messages re-enters the tab by way of the home tab so it
 * reloads, then waits for the loading view to go. The first test follows one list through fetch,
 * count, read, delete and mark-all-read; the others cover a refused fetch, an unreachable server
 * and a rebuilt view.
 */
package com.Fenralin.JibuApp.ui.main_fragment;

import static com.Fenralin.JibuApp.ui.main_fragment.Tabs.rows;
import static com.Fenralin.JibuApp.ui.main_fragment.Tabs.started;
import static com.Fenralin.JibuApp.ui.main_fragment.Tabs.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Fenralin.JibuApp.Common.DB.MessageEvent;
import com.Fenralin.JibuApp.Common.Util.DBUtil;
import com.Fenralin.JibuApp.R;
import com.Fenralin.JibuApp.TestBackend;
import com.Fenralin.JibuApp.main;
import com.Fenralin.JibuApp.plug_In_unit.SharePreHelper;
import com.Fenralin.JibuApp.ui.clock.ClockActivity;
import com.Fenralin.JibuApp.ui.model.ModelSinglePage;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

/** The Messages tab: fetching newer messages into SQLite, unread counts per app, the detail list and its links. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    /**
     * The Robolectric application, used here for the notification manager whose shadow switches
     * notifications off.
     */
    Context ctx = RuntimeEnvironment.getApplication();

    /** A message of the test's own on the stand-in (ids rise with time, as the client assumes). */
    private static void message(String user, String asiid, String title, String time, String url) {
        // The row is added while holding the store's monitor, the same lock Tabs.addUser takes.
        // MesID comes from nextId for the messages table. ASIID picks the app row the message
        // counts under: in these tests 1, 2 and 3 land under the approval, notice and attendance
        // rows.
        Store st = TestBackend.server().store;
        synchronized (st) {
            st.table("messages").add(Store.obj("MesID", st.nextId("messages", "MesID"), "UserCode", user, "ASIID", asiid,
                    "FromName", "系统", "title", title, "description", title + "详情", "createtime", time, "url", url));
        }
    }

    /** The unread badge of an app's row ("" when hidden). */
    private static String badge(RecyclerView rv, String app) {
        // Rows are matched by their title text. A hidden notice view yields the empty string, so a
        // cleared count compares as "" rather than "0".
        for (View row : rows(rv)) {
            if (!app.equals(((TextView) row.findViewById(R.id.message_list_item_tx_title)).getText().toString())) continue;
            TextView n = row.findViewById(R.id.notice_tv);
            return n.getVisibility() == View.VISIBLE ? n.getText().toString() : "";
        }
        // The failure carries the whole list's texts, so a missing row shows what was listed
        // instead.
        throw new AssertionError("no app " + app + " in " + texts(rv));
    }

    /**
     * Confirms whichever dialog was shown last, so callers use it straight after the action that
     * opens a confirm dialog.
     */
    private static void sure() {
        ShadowDialog.getLatestDialog().findViewById(R.id.sure_bt).performClick();
    }

    /** The dialog shown whose text starts with prefix. */
    private static Dialog shown(String prefix) {
        // The isShowing check skips dialogs that were shown earlier and have since closed.
        // Matching by text prefix tells apart two dialogs that are open at the same time.
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d.isShowing() && ((TextView) d.findViewById(R.id.notice_tv)).getText().toString().startsWith(prefix)) return d;
        throw new AssertionError("no dialog " + prefix);
    }

    private static MessageFragment messages(main m) {
        // Selecting home first and then messages makes the tab load again even when it is already
        // current. The wait ends once load_ll is gone, for up to 10 seconds.
        Tabs.select(m, R.id.navigation_home);
        Tabs.select(m, R.id.navigation_message);
        MessageFragment f = Tabs.tab(m);
        TestBackend.await(() -> f.load_ll.getVisibility() == View.GONE, 10000);
        return f;
    }

    @Test
    public void newerMessagesAreKeptCountedReadDeletedAndOpened() {
        Tabs.addUser("msg_a", "孙八", "11");
        // Two notices under ASIID 2 and one approval under ASIID 1 give badges of 2 and 1 on the
        // first fetch.
        message("msg_a", "1", "待您审批", "2025-01-01 08:00:00", "/SystemPlat/WebCommonList.aspx?bid=20010");
        message("msg_a", "2", "公告一", "2025-01-02 09:00:00", "/SystemPlat/SinglePageView.aspx?bid=20001&pkvalue=1");
        message("msg_a", "2", "公告二", "2025-01-03 09:00:00", "/SystemPlat/SinglePageView.aspx?bid=20001&pkvalue=2");
        // Logs in through the login page on the csharp backend and opens the main screen on the
        // home tab.
        main m = Tabs.open("csharp", "msg_a", R.id.navigation_home);
        MessageFragment f = messages(m);
        assertEquals("2", badge(f.messageList_rv, "通知公告"));
        assertEquals("1", badge(f.messageList_rv, "流程审批"));
        // texts brackets each row and joins its TextViews with |, so the notice row shows the app
        // name first and the newer notice's title among its texts.
        assertTrue(texts(f.messageList_rv), texts(f.messageList_rv).contains("通知公告|") && texts(f.messageList_rv).contains("|公告二|"));

        message("msg_a", "3", "请及时打卡", "2025-01-04 09:00:00", "/SystemPlat/Mobile_Sign.aspx");
        f = messages(m);                                                  // asks only for messages after the newest kept
        // Four rows: the three from the first fetch plus the new one, so the second fetch
        // duplicated nothing it already kept.
        assertEquals("4", DBUtil.SqlQuery("select count(*) n from Eis_App_MesDetail where UserCode='msg_a'").get(0).get("n"));
        assertEquals("1", badge(f.messageList_rv, "考勤提醒"));
        // The notice badge stays at 2 because none of those messages changed.
        assertEquals("2", badge(f.messageList_rv, "通知公告"));

        Tabs.click(f.messageList_rv, "通知公告");
        // Clicking an app row starts MessageDetailActivity with that app's ASIID. The test builds
        // the detail screen from that same intent.
        Intent toDetail = started(m, MessageDetailActivity.class);
        assertEquals("2", toDetail.getStringExtra("ASIID"));
        MessageDetailActivity detail = Robolectric.buildActivity(MessageDetailActivity.class, toDetail).setup().get();
        RecyclerView list = detail.findViewById(R.id.message_detail_rc);
        assertEquals("通知公告", ((TextView) detail.findViewById(R.id.title_tv)).getText().toString());
        // Only this app's two notices are listed, not the attendance or approval messages.
        assertEquals(2, rows(list).length);
        Tabs.click(list, "2025-01-03 09:00:00|系统|公告二");                 // newest first; opens its link, marks it read
        // Only the query part of the message's url reaches ModelSinglePage.
        assertEquals("bid=20001&pkvalue=2", started(detail, ModelSinglePage.class).getStringExtra("url"));
        // Row 0 is the one just clicked, since the list is newest first, so its unread icon is
        // gone.
        assertEquals(View.GONE, rows(list)[0].findViewById(R.id.noReadIcon).getVisibility());
        assertEquals("1", badge(f.messageList_rv, "通知公告"));            // refreshed through the MesUpdate event

        // Long-pressing the older, still unread notice and confirming deletes it. The remaining
        // notice is already read, so the badge is hidden rather than showing 0.
        rows(list)[1].performLongClick();
        sure();
        assertEquals("消息已删除", ShadowToast.getTextOfLatestToast());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("", badge(f.messageList_rv, "通知公告"));

        // The tab's clear button marks every message read, which empties the attendance badge as
        // well.
        f.getView().findViewById(R.id.clean_imbt).performClick();
        sure();
        assertEquals("全部消息已标记已读", ShadowToast.getTextOfLatestToast());
        assertEquals("", badge(f.messageList_rv, "考勤提醒"));

        // A detail screen can also be opened directly from AppName and ASIID extras, here for the
        // attendance app.
        detail = Robolectric.buildActivity(MessageDetailActivity.class, new Intent().putExtra("AppName", "考勤提醒").putExtra("ASIID", "3")).setup().get();
        // Rows match by prefix, so the time alone picks the attendance message. Its link opens the
        // clock screen rather than a web page.
        Tabs.click(detail.findViewById(R.id.message_detail_rc), "2025-01-04");
        started(detail, ClockActivity.class);
        // Delete-all, once confirmed, leaves the list with no items.
        detail.findViewById(R.id.deleteAllMesTv).performClick();
        sure();
        assertEquals(0, ((RecyclerView) detail.findViewById(R.id.message_detail_rc)).getAdapter().getItemCount());
    }

    @Test
    public void aFailedFetchShowsTheKeptMessagesAndNotificationsOffAsksToTurnThemOn() {
        Tabs.addUser("msg_b", "周九", "12");
        message("msg_b", "2", "年会通知", "2025-02-01 09:00:00", "/SystemPlat/SinglePageView.aspx?bid=20001&pkvalue=3");
        main m = Tabs.open("csharp", "msg_b", R.id.navigation_home);
        MessageFragment f = messages(m);
        assertEquals("1", badge(f.messageList_rv, "通知公告"));

        JsonObject user = TestBackend.server().store.user("msg_b");
        user.addProperty("Closed", "1");                                  // the server now refuses this user
        // With notifications reported off, the tab also asks for the notification permission after
        // the reload.
        shadowOf((NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        try {
            // The same home-then-messages reload as messages. The loading view still goes away
            // even though the server refuses the fetch.
            Tabs.select(m, R.id.navigation_home);
            Tabs.select(m, R.id.navigation_message);
            MessageFragment again = Tabs.tab(m);
            TestBackend.await(() -> again.load_ll.getVisibility() == View.GONE, 10000);
            // Both dialogs are open at once, so each is found by its text prefix. Confirming the
            // permission dialog opens the app's notification settings.
            shown("当前未能成功返回数据信息");
            shown("您需要打开允许消息推送的通知权限").findViewById(R.id.sure_bt).performClick();
            assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(m).getNextStartedActivity().getAction());
            assertEquals("1", badge(again.messageList_rv, "通知公告"));     // the kept list
        } finally {
            // Reopening the account in finally restores the user's row even when an assertion
            // above fails.
            user.remove("Closed");
        }
    }

    @Test
    public void aFetchThatCannotReachTheServerShowsTheKeptMessages() {
        Tabs.addUser("msg_c", "吴十", "12");
        message("msg_c", "2", "停电通知", "2025-02-02 09:00:00", "/SystemPlat/SinglePageView.aspx?bid=20001&pkvalue=4");
        // This test uses the java backend type. The first fetch fills the local tables that the
        // failed reload later falls back to.
        main m = Tabs.open("java", "msg_c", R.id.navigation_home);
        assertEquals("1", badge(messages(m).messageList_rv, "通知公告"));
        SharePreHelper.setHost("api_host", "http://127.0.0.1:1");          // nothing listens there
        assertEquals("1", badge(messages(m).messageList_rv, "通知公告"));   // the kept list, not the endless loading view
    }

    @Test
    public void theTabsViewMadeAgainStillRefreshesOnAMessageUpdate() {
        Tabs.addUser("msg_d", "郑一", "12");
        message("msg_d", "2", "放假通知", "2025-02-03 09:00:00", "/SystemPlat/SinglePageView.aspx?bid=20001&pkvalue=5");
        MessageFragment f = messages(Tabs.open("csharp", "msg_d", R.id.navigation_home));
        f.getParentFragmentManager().beginTransaction().detach(f).commitNow();   // the view goes, the fragment stays
        f.getParentFragmentManager().beginTransaction().attach(f).commitNow();
        // Re-attaching builds a new view, which loads again, so the test waits for its loading
        // view to go.
        TestBackend.await(() -> f.load_ll.getVisibility() == View.GONE, 10000);
        // Count is zeroed directly in SQLite with no server change. Only a reread of the local
        // tables on the event can empty the badge, and that badge is read from the list of the
        // view made again.
        DBUtil.nonQuery("update Eis_App_MesAppInfo set Count=0 where UserCode='msg_d'");
        EventBus.getDefault().post(new MessageEvent("MesUpdate"));
        assertEquals("", badge(f.messageList_rv, "通知公告"));
    }
}

/*
 * Robolectric tests that log a user in through TestBackend and open the main activity on one
 * bottom tab, then drive the Home, Work and Mine fragments by clicking their views. Each check on
 * the screen follows a TestBackend.await on the condition it needs, so background loading has
 * finished first. Most clicks are checked through the Intent that `started` returns for the
 * expected activity class and its "url" or "type" extra. The Home tests also check the server's
 * pushtokens table for the token kept in the "PushToken" preferences. One Work test leaves the tab
 * mid-load while catching uncaught exceptions on every thread.
 */
package com.Fenralin.JibuApp.ui.main_fragment;

import static com.Fenralin.JibuApp.ui.main_fragment.Tabs.click;
import static com.Fenralin.JibuApp.ui.main_fragment.Tabs.started;
import static com.Fenralin.JibuApp.ui.main_fragment.Tabs.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Fenralin.JibuApp.R;
import com.Fenralin.JibuApp.TestBackend;
import com.Fenralin.JibuApp.main;
import com.Fenralin.JibuApp.sqliteHelper;
import com.Fenralin.JibuApp.plug_In_unit.SharePreHelper;
import com.Fenralin.JibuApp.plug_In_unit.scanning;
import com.Fenralin.JibuApp.ui.clock.ClockActivity;
import com.Fenralin.JibuApp.ui.flow.WorkFlowApply;
import com.Fenralin.JibuApp.ui.flow.WorkFlowApproveHome;
import com.Fenralin.JibuApp.ui.model.ModelAlterPage;
import com.Fenralin.JibuApp.ui.model.ModelListPage;
import com.Fenralin.JibuApp.ui.model.ModelSinglePage;
import com.Fenralin.JibuApp.ui.setting.search;
import com.Fenralin.JibuApp.ui.setting.system_setting;
import com.Fenralin.JibuApp.ui.setting.userinfo;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/** The Home, Work and Mine tabs of the main screen, logged in against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {
    /**
     * Application context, used to write preferences, func settings and the local SQLite menu
     * table before the activity reads them.
     */
    Context ctx = RuntimeEnvironment.getApplication();

    /**
     * Text of the child that vrtv currently shows, which is the bulletin on display; the cast
     * assumes that child is a TextView.
     */
    private static String shown(HomeFragment home) {
        return ((TextView) home.vrtv.getCurrentView()).getText().toString();
    }

    @Test
    public void homeShowsBulletinsTrendsBannerAndGridAndBindsThePushToken() {
        // The token has to be stored before main opens, and commit writes it synchronously, so the
        // push binding checked at the end can find it.
        ctx.getSharedPreferences("PushToken", Context.MODE_PRIVATE).edit().putString("token", "tok-home-1").commit();
        main m = Tabs.open("csharp", "zhangsan", R.id.navigation_home);
        HomeFragment home = Tabs.tab(m);
        // The first bulletin and the news adapter arrive separately, so both are awaited; settle
        // then lets the callbacks still queued run.
        TestBackend.await(() -> !shown(home).isEmpty() && home.dynamic_rc.getAdapter() != null, 10000);
        TestBackend.settle(200);

        assertEquals("关于元旦放假的通知", shown(home));                      // newest bulletin first
        home.vrtv.performClick();
        // Clicking the bulletin passes its bid and record key as a JSON-like string in the "url"
        // extra.
        assertEquals("{bid:20001,pkvalue:\"1\"}", started(m, ModelSinglePage.class).getStringExtra("url"));

        String cards = texts(home.dynamic_rc);                            // own and own organisation's news
        assertTrue(cards, cards.contains("[完成了年度预算初稿]") && cards.contains("[办公用品已采购入库]"));
        // This card is listed for home_empty in the next test, so its absence here shows the news
        // is filtered by user.
        assertFalse(cards, cards.contains("招聘会准备就绪"));
        click(home.dynamic_rc, "办公用品已采购入库");
        assertEquals("{bid:20002,pkvalue:\"3\"}", started(m, ModelSinglePage.class).getStringExtra("url"));

        assertEquals(3, home.banner.getRealCount());
        assertEquals("[我要签到][请假申请][公告][新增请假][加班记录]", texts(home.collection_rc));
        click(home.collection_rc, "我要签到");
        started(m, ClockActivity.class);
        click(home.collection_rc, "新增请假");
        assertEquals("/SystemPlat/WebCommonItem.aspx?bid=20010&ID=0", started(m, ModelAlterPage.class).getStringExtra("url"));
        click(home.collection_rc, "公告");
        assertEquals("/SystemPlat/WebCommonList.aspx?bid=20001", started(m, ModelListPage.class).getStringExtra("url"));

        // The popup exists only after menu_ll is clicked, and getLatestPopupMenu returns the one
        // just shown, so each menu action needs its own click first.
        m.findViewById(R.id.menu_ll).performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.home_add, 0);
        assertEquals("{bid:20002,DRID:0}", started(m, ModelAlterPage.class).getStringExtra("url"));
        m.findViewById(R.id.menu_ll).performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.home_scan, 0);
        started(m, scanning.class);
        m.findViewById(R.id.search_ll).performClick();
        started(m, search.class);

        // The binding is read last, after all the UI steps, which leaves the upload time to reach
        // the server.
        JsonObject bound = TestBackend.server().store.find("pushtokens", "UserCode", "zhangsan");
        assertEquals("tok-home-1", bound.get("DeviceToken").getAsString());
        assertEquals("Android", bound.get("PhoneSystem").getAsString());
    }

    @Test
    public void homeWithoutSettingsOrTokenStaysEmptyAndATileWithoutPageOnlyWarns() {
        // Creates a separate user so this test's settings and news cannot mix with zhangsan's.
        Tabs.addUser("home_empty", "钱七", "12");
        TestBackend.use("java");
        TestBackend.loginByPage("home_empty", "123456");
        // These func settings replace the ones stored at login: an empty Bulletin gives no
        // bulletin, and the single HomeFuncList entry has no bid.
        Map<String, String> set = new HashMap<>();
        set.put("Bulletin", "");                                          // no bulletin module configured
        set.put("Clock", "0");
        set.put("HomeFuncList", "[{menuTitle:\"外部链接\",menuContent:\"http://x.example/page\"}]");
        SharePreHelper.setFuncSet(ctx, set);
        // Unlike Tabs.open, main is started without the login intent and relies on the stored
        // login and settings.
        main m = Robolectric.buildActivity(main.class).setup().get();
        HomeFragment home = Tabs.tab(m);
        TestBackend.await(() -> home.dynamic_rc.getAdapter() != null, 10000);
        TestBackend.settle(200);

        assertEquals("", shown(home));
        assertEquals("[外部链接]", texts(home.collection_rc));
        click(home.collection_rc, "外部链接");
        assertEquals("当前功能无bid，请联系工作人员处理", ShadowToast.getTextOfLatestToast());
        String cards = texts(home.dynamic_rc);                            // the organisation's news only
        assertTrue(cards, cards.contains("[招聘会准备就绪]") && !cards.contains("完成了年度预算初稿"));
        // No PushToken preference was written in this test, so nothing is bound for this user.
        assertNull(TestBackend.server().store.find("pushtokens", "UserCode", "home_empty"));
    }

    @Test
    public void workTabShowsTheMenuInCardsAndOpensModules() {
        main m = Tabs.open("csharp", "zhangsan", R.id.navigation_work);
        WorkFragment work = Tabs.tab(m);
        // main_ll turns visible only once the menu is built; load_ll is the loading view it
        // replaces.
        TestBackend.await(() -> work.main_ll.getVisibility() == View.VISIBLE, 10000);
        assertEquals(View.GONE, work.load_ll.getVisibility());

        // Each card is a ViewGroup whose child 0 is the title TextView and child 1 the
        // RecyclerView grid.
        assertEquals(2, work.main_ll.getChildCount());
        ViewGroup daily = (ViewGroup) work.main_ll.getChildAt(0), hr = (ViewGroup) work.main_ll.getChildAt(1);
        assertEquals("日常办公", ((TextView) daily.getChildAt(0)).getText().toString());
        assertEquals("人事考勤", ((TextView) hr.getChildAt(0)).getText().toString());
        RecyclerView dailyGrid = (RecyclerView) daily.getChildAt(1);
        assertEquals("[公告][工作动态][请假申请][修改密码]", texts(dailyGrid));  // by menuOrder
        assertEquals("[考勤打卡][考勤明细][加班记录][补卡申请]", texts((RecyclerView) hr.getChildAt(1)));

        click(dailyGrid, "请假申请");
        assertEquals("/SystemPlat/WebCommonList.aspx?bid=20010", started(m, ModelListPage.class).getStringExtra("url"));
        click(dailyGrid, "修改密码");                                      // no bid: only a hint
        assertEquals("当前功能无bid，请联系工作人员处理", ShadowToast.getTextOfLatestToast());
        // `started` has already consumed the 请假申请 intent, so a null here shows the 修改密码 click
        // started nothing.
        assertNull(org.robolectric.Shadows.shadowOf(m).getNextStartedActivity());
        m.findViewById(R.id.search_imbt).performClick();
        started(m, search.class);
    }

    @Test
    public void workTabShowsAMenuWithoutEntriesAsAnEmptyCard() {
        TestBackend.use("csharp");
        Intent toMain = TestBackend.loginByPage("zhangsan", "123456");
        // A level1 menu row with no entries is written to the local menu table after login and
        // before main opens, which makes a third card.
        new sqliteHelper(ctx).getWritableDatabase().execSQL("INSERT INTO menu_intial_info(menuCode, menuTitle, menuOrder, levelType) VALUES ('3', '空菜单', '3', 'level1')");
        main m = Robolectric.buildActivity(main.class, toMain).setup().get();
        Tabs.select(m, R.id.navigation_work);
        WorkFragment work = Tabs.tab(m);
        TestBackend.await(() -> work.main_ll.getVisibility() == View.VISIBLE, 10000);

        assertEquals(3, work.main_ll.getChildCount());
        ViewGroup empty = (ViewGroup) work.main_ll.getChildAt(2);
        assertEquals("空菜单", ((TextView) empty.getChildAt(0)).getText().toString());
        // An empty grid gives the empty string from texts.
        assertEquals("", texts((RecyclerView) empty.getChildAt(1)));
    }

    @Test
    public void leavingTheWorkTabBeforeItsMenuIsReadDoesNotCrash() {
        main m = Tabs.open("csharp", "zhangsan", R.id.navigation_mine);
        // Any uncaught exception on any thread is caught here. The previous handler is put back in
        // the finally block so later tests keep it.
        Throwable[] crash = {null};
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> crash[0] = e);
        final WorkFragment work;
        // Both tab switches happen while the monitor is held, so the Work fragment is already left
        // when the menu thread continues.
        synchronized (m.getAssets()) {                                   // the menu thread waits for its icon ids till the tab is left
            Tabs.select(m, R.id.navigation_work);
            work = Tabs.tab(m);
            Tabs.select(m, R.id.navigation_mine);
        }
        try {
            // The wait ends on a crash or on baseManageMap filling; either way the menu thread has
            // finished its read.
            TestBackend.await(() -> crash[0] != null || !work.baseManageMap.isEmpty(), 10000);
            TestBackend.settle(200);                                      // its cards would be added now
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        assertNull(crash[0]);
    }

    @Test
    public void mineTabShowsTheUserAndOpensWorkflowsSettingsAndProfile() {
        // The java backend is used here, so the Mine tab is also tested against the second server
        // flavour.
        main m = Tabs.open("java", "zhangsan", R.id.navigation_mine);
        MineFragment mine = Tabs.tab(m);
        assertEquals("张三", mine.personname_tv.getText().toString());
        assertEquals("综合办公室", mine.department_tv.getText().toString());

        click(mine.mineSetting_rv2, "申请流程");
        assertEquals("workflow_apply", started(m, WorkFlowApply.class).getStringExtra("type"));
        click(mine.mineSetting_rv2, "待审流程");
        started(m, WorkFlowApproveHome.class);
        click(mine.mineSetting_rv2, "已审流程");
        assertEquals("workflow_Reviewed", started(m, WorkFlowApply.class).getStringExtra("type"));
        click(mine.mineSetting_rv4, "设置");
        started(m, system_setting.class);

        // Robolectric does not launch the userinfo activity itself, so it is built from the intent
        // the click produced.
        mine.see_userinfo_ll.performClick();
        userinfo info = Robolectric.buildActivity(userinfo.class, started(m, userinfo.class)).setup().get();
        TextView name = info.findViewById(R.id.userinfo_name);
        // The profile fields come from the server, so the name is awaited before any field is
        // checked.
        TestBackend.await(() -> name.getText().length() > 0, 10000);
        assertEquals("张三", name.getText().toString());
        assertEquals("13800000001", ((TextView) info.findViewById(R.id.userinfo_phone)).getText().toString());
        assertEquals("吉布科技有限公司", ((TextView) info.findViewById(R.id.userinfo_company)).getText().toString());
        assertEquals("综合办公室", ((TextView) info.findViewById(R.id.userinfo_depts)).getText().toString());
    }
}

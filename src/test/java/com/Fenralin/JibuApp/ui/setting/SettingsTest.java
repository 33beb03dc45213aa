/*
 * Tests the search screen and the settings screens against the csharp and java test backends,
 * reading outcomes from view bindings, toasts, dialogs and the intents each screen starts. Tests
 * that change an account add their own user and log in through the login page. loginWorks asks the
 * server directly whether a password still logs in. toLogin checks that leaving goes to LoginPage
 * as a new, cleared task. Logout, password change and account deletion each end with the app's
 * stored user data emptied.
 */
package com.Fenralin.JibuApp.ui.setting;

import static com.Fenralin.JibuApp.ui.main_fragment.Tabs.click;
import static com.Fenralin.JibuApp.ui.main_fragment.Tabs.started;
import static com.Fenralin.JibuApp.ui.main_fragment.Tabs.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Fenralin.JibuApp.Common.Util.LogsUtil;
import com.Fenralin.JibuApp.R;
import com.Fenralin.JibuApp.TestBackend;
import com.Fenralin.JibuApp.statement.MyApplication;
import com.Fenralin.JibuApp.ui.Login.LoginPage;
import com.Fenralin.JibuApp.ui.main_fragment.Tabs;
import com.Fenralin.JibuApp.ui.model.ModelListPage;
import com.Fenralin.JibuApp.ui.other.testActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/** Search, the settings screen and what it opens: links, notification and system settings, password, logs, logout, account deletion. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Cast to MyApplication so the tests can read and set the stored user fields.
     */
    MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();

    private static String dialogText() {
        // The message text of the latest dialog, taken from its notice_tv.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.notice_tv)).getText().toString();
    }

    private static boolean loginWorks(String account, String password) {
        Map<String, String> p = new HashMap<>();
        p.put("userid", account);
        p.put("userpwd", password);
        // Calls the login operation with no token, so the result depends only on the account and
        // password.
        return TestBackend.server().call("AppUserLoginByID", p, null).ok;
    }

    private static Intent toLogin(android.app.Activity a) {
        Intent i = started(a, LoginPage.class);
        // Exactly these two flags and no others, so the login screen starts in a fresh task with
        // the earlier screens cleared.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, i.getFlags());
        return i;
    }

    @Test
    public void searchFindsWorkbenchEntriesKeepsHistoryAndOpensTheModule() {
        TestBackend.use("csharp");
        TestBackend.loginByPage("zhangsan", "123456");                    // fills the workbench menu
        search s = Robolectric.buildActivity(search.class).setup().get();
        s.binding.searchClick.performClick();                             // nothing typed: stays on the history
        assertEquals(View.VISIBLE, s.binding.historyLl.getVisibility());
        // Empty texts means there are no history rows yet.
        assertEquals("", texts(s.binding.historyList));

        s.binding.searchEt.setText("请假");
        s.binding.searchClick.performClick();
        assertEquals(View.VISIBLE, s.binding.modelLl.getVisibility());
        // Of the workbench entries, only the leave module matches this word.
        assertEquals("[请假申请]", texts(s.binding.modelRv));
        s.binding.searchEt.setText("报销");
        s.binding.searchClick.performClick();
        // A word with no match gives a toast but is still added to history, as the next check
        // shows.
        assertEquals("暂无相关数据", ShadowToast.getTextOfLatestToast());
        s.binding.clearIm.performClick();
        assertEquals(View.VISIBLE, s.binding.historyLl.getVisibility());
        // History lists the newest search first: the later word comes before the earlier one.
        assertEquals("[报销][请假]", texts(s.binding.historyList));

        // Clicking a history entry searches for it again, so the module list fills and its row can
        // be clicked.
        click(s.binding.historyList, "请假");
        click(s.binding.modelRv, "请假申请");
        assertEquals("/SystemPlat/WebCommonList.aspx?bid=20010", started(s, ModelListPage.class).getStringExtra("url"));
        // Opening a module also closes the search screen.
        assertTrue(s.isFinishing());
        s.binding.clearHistoryImbt.performClick();
        assertEquals("", texts(s.binding.historyList));
    }

    @Test
    public void settingsOpenTheLinksNotificationAndSystemSettingsProfileAndLogs() {
        TestBackend.use("csharp");
        TestBackend.login("zhangsan", "123456");
        system_setting s = Robolectric.buildActivity(system_setting.class).setup().get();
        // Each pair is a row title and the page name that its view link ends with.
        String[][] links = {{"隐私政策", "PrivacyPolicy"}, {"服务条款", "TermOfService"}, {"第三方共享清单", "Sharing"}};
        for (String[] l : links) {
            click(s.binding.settingRv2, l[0]);
            Intent view = shadowOf(s).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            // The view intent's data is a fixed base, then the page name, then .html.
            assertEquals("http://www.company.example/ServiceDescription/" + l[1] + ".html", view.getDataString());
        }
        click(s.binding.settingRv1, "新消息通知");
        // The notification row shows a toast, then opens the notification settings for this app's
        // package.
        assertEquals("您需要打开消息通知权限才能获取到重要的消息推送", ShadowToast.getTextOfLatestToast());
        Intent notify = shadowOf(s).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, notify.getAction());
        assertEquals(s.getPackageName(), notify.getStringExtra(Settings.EXTRA_APP_PACKAGE));
        click(s.binding.settingRv1, "个人信息查询");
        started(s, userinfo.class);
        click(s.binding.settingRv1, "系统权限管理");
        // system_auth is built from the intent the settings screen started, so it is reached as
        // the real navigation would reach it.
        system_auth auth = Robolectric.buildActivity(system_auth.class, started(s, system_auth.class)).setup().get();
        auth.binding.toSystemTv.performClick();
        Intent details = shadowOf(auth).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        // The system button opens the app-details settings through a package: URI for this app.
        assertEquals("package:" + s.getPackageName(), details.getDataString());
        click(s.binding.settingRv3, "修改密码");
        started(s, ChangePwd.class);
        click(s.binding.settingRv3, "日志管理");
        started(s, testActivity.class);
        // The back row closes the settings screen.
        s.binding.backLl.performClick();
        assertTrue(s.isFinishing());
    }

    @Test
    public void theLogViewerShowsTheNewestPageAndDeletesTheLog() {
        // Writes 25 entries, more than one page of 20.
        for (int i = 1; i <= 25; i++) LogsUtil.dolog("日志" + i);
        testActivity logs = Robolectric.buildActivity(testActivity.class).setup().get();
        RecyclerView rc = logs.findViewById(R.id.logrc);
        assertEquals(20, rc.getAdapter().getItemCount());                 // the first page, newest first
        // An empty prefix matches any row, so this clicks the first row, which is the newest
        // entry.
        click(rc, "");
        assertEquals("日志25", dialogText());
        logs.findViewById(R.id.deleteLog).performClick();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Deleting the log drops the adapter itself rather than emptying it.
        assertNull(rc.getAdapter());
        // Reading page 1 with size 20 afterwards returns nothing, so the entries are gone from
        // storage too.
        assertTrue(LogsUtil.getLog(1, 20).isEmpty());
    }

    @Test
    public void changePwdChecksTheFormThenChangesThePasswordAndLogsOut() {
        // A user made for this test, so changing its password leaves the accounts used by other
        // tests alone.
        Tabs.addUser("pwd_a", "吴十", "11");
        TestBackend.use("java");
        TestBackend.loginByPage("pwd_a", "123456");
        ChangePwd c = Robolectric.buildActivity(ChangePwd.class).setup().get();
        c.binding.newPwd.setText("abc12345");
        // Strength grades: letters with digits rate medium, and adding symbols rates strong.
        assertEquals("中", c.binding.pwdNotiTv.getText().toString());
        c.binding.newPwd.setText("abc123!@");
        assertEquals("强", c.binding.pwdNotiTv.getText().toString());

        c.binding.oldPwd.setText("123456");
        c.binding.newPwdAgain.setText("abc123!#");                        // the confirmation differs
        c.binding.savePwdBt.performClick();
        assertEquals("两次输入的新密码不相同，请重新输入", ShadowToast.getTextOfLatestToast());
        // Matching but all-digit passwords are refused with their own toast.
        c.binding.newPwd.setText("12345678");
        c.binding.newPwdAgain.setText("12345678");
        c.binding.savePwdBt.performClick();
        assertEquals("输入的密码不能全为数字类型", ShadowToast.getTextOfLatestToast());

        c.binding.oldPwd.setText("654321");                                // wrong old password: the server says why
        c.binding.newPwd.setText("abc123!@");
        c.binding.newPwdAgain.setText("abc123!@");
        c.binding.savePwdBt.performClick();
        // Waits until the failure toast appears; the exact text then checks that the server's
        // reason follows on a new line.
        TestBackend.await(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("修改密码失败"), 10000);
        assertEquals("修改密码失败\n原密码错误", ShadowToast.getTextOfLatestToast());

        c.binding.oldPwd.setText("123456");
        c.binding.savePwdBt.performClick();
        // Success shows a dialog; its sure_ll confirms and leads to the login screen.
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null && dialogText().startsWith("您已成功修改密码"), 10000);
        ShadowDialog.getLatestDialog().findViewById(R.id.sure_ll).performClick();
        toLogin(c);
        assertEquals("", app.getUser_data());
        // Only the new password logs in now, and the old one no longer does.
        assertTrue(loginWorks("pwd_a", "abc123!@"));
        assertFalse(loginWorks("pwd_a", "123456"));
    }

    @Test
    public void logoutAndAccountDeletionGoBackToLogin() {
        Tabs.addUser("off_a", "郑十一", "12");
        TestBackend.use("java");
        TestBackend.loginByPage("off_a", "123456");
        system_setting s = Robolectric.buildActivity(system_setting.class).setup().get();
        // Logout empties both the user data and the user id and opens login.
        s.binding.logout.performClick();
        toLogin(s);
        assertEquals("", app.getUser_data());
        assertEquals("", app.getUserid());

        TestBackend.loginByPage("off_a", "123456");
        s = Robolectric.buildActivity(system_setting.class).setup().get();
        click(s.binding.settingRv3, "注销账号");
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_bt).performClick();   // cancelled: nothing sent
        // A short settle gives any request time to arrive, so the login check after it would
        // notice one.
        TestBackend.settle(100);
        assertTrue(loginWorks("off_a", "123456"));
        click(s.binding.settingRv3, "注销账号");
        ShadowDialog.getLatestDialog().findViewById(R.id.sure_bt).performClick();
        system_setting page = s;
        // Waits for the start of the login screen, which comes after the success toast.
        TestBackend.await(() -> shadowOf(page).peekNextStartedActivity() != null, 10000);
        assertEquals("账号注销成功，现为您跳转登录界面！", ShadowToast.getTextOfLatestToast());
        toLogin(s);
        assertEquals("", app.getUser_data());
        assertFalse(loginWorks("off_a", "123456"));

        TestBackend.use("csharp");                                         // the closed account again: the server's message
        // Only the user id is set back, with no new login, so the deletion request goes out for an
        // account that is already closed.
        app.setUserid("off_a");
        s = Robolectric.buildActivity(system_setting.class).setup().get();
        click(s.binding.settingRv3, "注销账号");
        ShadowDialog.getLatestDialog().findViewById(R.id.sure_bt).performClick();
        // The reply for the closed account is shown as a toast with that exact text.
        TestBackend.await(() -> "登录状态已过期".equals(ShadowToast.getTextOfLatestToast()), 10000);
    }
}

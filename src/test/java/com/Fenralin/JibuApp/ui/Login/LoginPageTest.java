/*
 * Robolectric tests for the start of the app: the privacy dialog, choosing a system in
 * InitialSystem from a server list or a scanned code, password and phone-code login on LoginPage,
 * and main's session check. setUp points the app at the server with net type "java" and marks the
 * network as validated, and tests of the SOAP path switch to "csharp". Within a test, state
 * carries over between screens through the "user_intital_info" preferences, SharePreHelper and
 * MyApplication, so the order of steps matters: consent, then system choice, then login. Helpers
 * press dialog buttons, click RecyclerView rows after forcing a layout, and read the class of the
 * next started activity.
 */
package com.Fenralin.JibuApp.ui.Login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.Fenralin.JibuApp.Common.DB.System_db;
import com.Fenralin.JibuApp.Common.Util.BaseUtil;
import com.Fenralin.JibuApp.R;
import com.Fenralin.JibuApp.TestBackend;
import com.Fenralin.JibuApp.main;
import com.Fenralin.JibuApp.plug_In_unit.SharePreHelper;
import com.Fenralin.JibuApp.plug_In_unit.scanning;
import com.Fenralin.JibuApp.sqliteHelper;
import com.Fenralin.JibuApp.statement.MyApplication;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import backend.BackendServer;
import backend.Core;

/** The start: privacy consent, choosing a system (list or scanned code), logging in, landing on the main screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginPageTest {
    /**
     * JUnit makes a new instance for each test, so these fields are bound to that test's
     * application.
     */
    Context ctx = RuntimeEnvironment.getApplication();
    SharedPreferences sp = ctx.getSharedPreferences("user_intital_info", Context.MODE_PRIVATE);
    BackendServer server;

    @Before
    public void setUp() {
        // Also sets the hosts to this server.
        server = TestBackend.use("java");
        // Marks the network as validated so that LoginPage's network check passes.
        TestBackend.netOk();
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
    }

    /** Clicks the row of the RecyclerView whose system_name shows name. */
    private static void clickRow(RecyclerView rv, String name) {
        // A RecyclerView that is not attached has no child rows until it is measured and laid out,
        // so a 1080x1920 pass is forced; only rows that fit are searched.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.system_name)).getText().toString())) {
                row.performClick();
                return;
            }
        }
        // Reached when no laid-out row shows that name.
        throw new AssertionError("no row " + name);
    }

    private static Class<?> next(Activity a) {
        // Returns null when the activity started nothing.
        Intent intent = shadowOf(a).getNextStartedActivity();
        return intent == null ? null : classOf(intent);
    }

    private static Class<?> classOf(Intent intent) {
        // Any lookup failure is rethrown as an AssertionError so it fails the test.
        try { return Class.forName(intent.getComponent().getClassName()); } catch (Exception e) { throw new AssertionError(e); }
    }

    /** Clicks login and waits for the answer (the progress bar shows while waiting). */
    private static void loginAndWait(LoginPage page) {
        page.binding.loginLoginBt.performClick();
        // A visible progress bar right after the click shows that a request started.
        assertEquals(View.VISIBLE, page.binding.loginWaitPb.getVisibility());
        // Ends on failure, when the bar hides again, or on success, when the page finishes.
        TestBackend.await(() -> page.binding.loginWaitPb.getVisibility() == View.GONE || page.isFinishing(), 10000);
    }

    @Test
    public void disagreeingWithThePrivacyPolicyLeaves() {
        LoginPage page = Robolectric.buildActivity(LoginPage.class).setup().get();
        click(ShadowDialog.getLatestDialog(), R.id.privacy_disargee);
        assertTrue(page.isFinishing());
        // Declining leaves the flag unset.
        assertFalse(sp.getBoolean("privacy_agree", false));
    }

    @Test
    public void firstStartAgreeChooseFromListLogInWithPasswordLandOnMain() throws Exception {
        LoginPage page = Robolectric.buildActivity(LoginPage.class).setup().get();
        // The consent dialog appears on a first start.
        click(ShadowDialog.getLatestDialog(), R.id.privacy_argee);
        assertTrue(sp.getBoolean("privacy_agree", false));
        assertEquals(InitialSystem.class, next(page));                 // no system stored yet

        InitialSystem choose = Robolectric.buildActivity(InitialSystem.class).setup().get();
        click(ShadowDialog.getLatestDialog(), R.id.initial_show);      // first use: "从列表选择"
        // The server lists two systems.
        TestBackend.await(() -> choose.adapter.getItemCount() == 2, 10000);
        clickRow(choose.binding.initialSystemRc, "吉布协同办公(Java版)");
        assertTrue(choose.isFinishing());
        // Choosing the "java" row stores its show id, net type and URL.
        assertEquals("2", SharePreHelper.getSystemShowId(ctx));
        assertEquals("java", SharePreHelper.getNetType(ctx));
        assertEquals(server.getBaseUrl(), SharePreHelper.getHttpUrl());

        page = Robolectric.buildActivity(LoginPage.class).setup().get(); // consent remembered: no dialog, no redirect
        assertNull(next(page));
        assertEquals("吉布协同办公(Java版)", page.binding.loginSystemNameTv.getText().toString());
        page.binding.agreeLoginCheck.setChecked(true);
        page.binding.loginAccountLoginUserNameEt.setText("zhangsan");
        page.binding.loginAccountloginPasswordEt.setText("wrong");
        loginAndWait(page);
        // Wrong credentials give a toast and leave the session empty.
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((MyApplication) ctx).getUser_data());

        page.binding.loginAccountloginPasswordEt.setText("");
        page.binding.loginLoginBt.performClick();
        // An empty password is rejected before any request, so the progress bar never shows.
        assertEquals("请输入账号和密码", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, page.binding.loginWaitPb.getVisibility());   // no call

        page.binding.loginAccountloginPasswordEt.setText("123456");
        // Ticks remember-password, so the password is saved and the next page can reuse it.
        page.binding.loginAccountLoginRememberpsdCb.setChecked(true);
        loginAndWait(page);
        assertTrue(page.isFinishing());
        assertEquals(main.class, next(page));
        MyApplication app = (MyApplication) ctx;
        // user_data holds the server's JSON for the user, including the organisation name.
        assertEquals("综合办公室", new JSONObject(app.getUser_data()).getString("OrgName"));
        assertEquals("zhangsan", app.getUserCode());
        assertEquals("张三", app.getUserName());
        assertEquals("男", app.getUserSex());
        assertFalse(app.getJwtToken().isEmpty());
        // Login also stores bulletin and clock settings from the server.
        assertEquals("20001", SharePreHelper.getBulletin(ctx));
        assertTrue(SharePreHelper.getClock(ctx));
        // The stored value is the MD5 of the password.
        assertEquals(BaseUtil.md5("123456"), sp.getString("login_password", ""));   // not the password itself
        // Login saves the level1 menu rows into the local SQLite table, and try-with-resources
        // closes the cursor.
        try (Cursor c = new sqliteHelper(ctx).getReadableDatabase().rawQuery("select * from menu_intial_info where levelType='level1'", null)) {
            assertTrue(c.getCount() > 0);
        }
        LoginPage remembered = Robolectric.buildActivity(LoginPage.class).setup().get();   // the remembered password logs in
        remembered.binding.agreeLoginCheck.setChecked(true);
        loginAndWait(remembered);
        assertEquals(main.class, next(remembered));

        main home = Robolectric.buildActivity(main.class).setup().get();
        assertFalse(home.isFinishing());
        // With a session, main shows four tabs.
        assertEquals(4, ((BottomNavigationView) home.findViewById(R.id.nav_view)).getMenu().size());
        app.setUser_data("");                                            // no session: back to login
        main again = Robolectric.buildActivity(main.class).setup().get();
        assertTrue(again.isFinishing());
        assertEquals(LoginPage.class, next(again));
    }

    @Test
    public void aScannedSystemCodeAddsAndSelectsTheSystem() {
        // Consent is stored in advance, so no privacy dialog appears.
        sp.edit().putBoolean("privacy_agree", true).commit();
        InitialSystem choose = Robolectric.buildActivity(InitialSystem.class).setup().get();
        click(ShadowDialog.getLatestDialog(), R.id.initial_scan);
        // The scanner is opened for a result.
        Intent scan = shadowOf(choose).getNextStartedActivityForResult().intent;
        assertEquals(scanning.class, classOf(scan));

        // The camera permission is granted so the scan button goes ahead.
        shadowOf(choose.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // cameraText stands in for the camera's reading: JSON whose systemconfig value is itself a
        // JSON string, escaped twice, with show id 9, a name, this server's URL and net type
        // "csharp".
        scanning.cameraText = "{\"systemconfig\":\"{\\\"showAppID\\\":\\\"9\\\",\\\"system_name\\\":\\\"扫码系统\\\","
                + "\\\"server_host_ip\\\":\\\"" + server.getBaseUrl() + "\\\",\\\"system_icon\\\":\\\"\\\",\\\"net_type\\\":\\\"csharp\\\"}\"}";
        // Built from the scan Intent so that the result goes back to InitialSystem.
        scanning scanner = Robolectric.buildActivity(scanning.class, scan).setup().get();
        scanner.findViewById(R.id.scanning_camera_bt).performClick();
        assertTrue(scanner.isFinishing());
        // A system code sets RESULT_OK and stores the system as the current one.
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        assertEquals("9", SharePreHelper.getSystemShowId(ctx));
        assertEquals("扫码系统", sp.getString("system_name", ""));
        assertEquals("csharp", SharePreHelper.getNetType(ctx));

        // the login page's switch-system dialog now lists it; a URL code opens in the scan screen's WebView
        LoginPage page = Robolectric.buildActivity(LoginPage.class).setup().get();
        page.binding.loginSystemNameTv.performClick();
        // The switch-system dialog's list now includes the scanned system.
        clickRow(ShadowDialog.getLatestDialog().findViewById(R.id.login_alertDialog_system_rv), "扫码系统");
        assertEquals("扫码系统", page.binding.loginSystemNameTv.getText().toString());
        // Clearing cameraText makes the scanner use the scan_text extra.
        scanning.cameraText = null;
        String url = server.getBaseUrl() + "/news";
        scanner = Robolectric.buildActivity(scanning.class, new Intent(ctx, scanning.class).putExtra("scan_text", url)).setup().get();
        scanner.findViewById(R.id.scanning_camera_bt).performClick();
        // A URL is opened in the WebView panel.
        assertEquals(View.VISIBLE, scanner.findViewById(R.id.scanning_web_linear).getVisibility());
        assertEquals(url, shadowOf((WebView) scanner.findViewById(R.id.scanning_web)).getLastLoadedUrl());
    }

    @Test
    public void theSystemListComesOverTheSoapDoorToo() {
        TestBackend.use("csharp");                                      // getAppShowSystem through oa_host, SOAP
        InitialSystem choose = Robolectric.buildActivity(InitialSystem.class).setup().get();
        click(ShadowDialog.getLatestDialog(), R.id.initial_show);
        // The same two systems arrive through the SOAP path.
        TestBackend.await(() -> choose.adapter.getItemCount() == 2, 10000);
        clickRow(choose.binding.initialSystemRc, "吉布协同办公");
        assertEquals("csharp", SharePreHelper.getNetType(ctx));
    }

    @Test
    public void phoneCodeLoginChecksNumberAndAgreementFirst() {
        TestBackend.use("csharp");
        sp.edit().putBoolean("privacy_agree", true).commit();
        // Selects the system directly, skipping InitialSystem.
        InitialSystem.select(ctx, new System_db("1", "吉布协同办公", server.getBaseUrl(), ""));
        LoginPage page = Robolectric.buildActivity(LoginPage.class).setup().get();
        // Switches the form to phone-number login.
        page.binding.loginAccountToPhoneTv.performClick();
        assertEquals(View.GONE, page.binding.loginAccountLogin.getVisibility());
        assertEquals(View.VISIBLE, page.binding.loginPhoneNumberLogin.getVisibility());

        page.binding.loginPhoneLoginPhoneNumberEt.setText("1380000000");   // 10 digits
        // A 10-digit number is refused before any request.
        page.binding.loginPhoneLoginGetcheckcodeTv.performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, page.binding.loginWaitPb.getVisibility());

        page.binding.loginPhoneLoginPhoneNumberEt.setText("13800000002");
        page.binding.loginPhoneLoginGetcheckcodeTv.performClick();
        // An 11-digit number is sent, and one second later the button shows a countdown.
        TestBackend.await(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()), 10000);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(page.binding.loginPhoneLoginGetcheckcodeTv.getText().toString().endsWith("秒后可重新发送"));

        // Core.lastCheckCode() gives the code the server issued last.
        page.binding.loginPhoneLoginCheckcodeEt.setText(Core.lastCheckCode());
        page.binding.loginLoginBt.performClick();
        // Without the agreement ticked, login stops with a toast and sends nothing.
        assertEquals("请先阅读并同意《隐私政策》和《服务协议》", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, page.binding.loginWaitPb.getVisibility());

        page.binding.agreeLoginCheck.setChecked(true);
        loginAndWait(page);
        assertEquals(main.class, next(page));
        // The number maps to a seeded account, whose approval setting is stored as well.
        assertEquals("lisi", ((MyApplication) ctx).getUserCode());
        assertEquals("20031", SharePreHelper.getApproveWF(ctx));
    }
}

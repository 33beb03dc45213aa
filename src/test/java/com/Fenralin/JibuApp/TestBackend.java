package com.Fenralin.JibuApp;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.Fenralin.JibuApp.Common.DB.System_db;
import com.Fenralin.JibuApp.plug_In_unit.SharePreHelper;
import com.Fenralin.JibuApp.statement.MyApplication;
import com.Fenralin.JibuApp.ui.Login.InitialSystem;
import com.Fenralin.JibuApp.ui.Login.LoginPage;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import backend.Store;

/** Shared test support: the stand-in backend (stubs/java/backend) on a free port, and waiting for the app's calls. */
public final class TestBackend {
    private static BackendServer server;

    private TestBackend() { }

    /** The server, started once (per test class loader) on a free 127.0.0.1 port. */
    public static synchronized BackendServer server() {
        try {
            if (server == null) server = BackendServer.start(0);
            return server;
        } catch (Exception e) { throw new IllegalStateException(e); }
    }

    /** Drops the server, so the next server()/use() starts one fresh from the seed (state of earlier tests gone). */
    public static synchronized void reset() {
        if (server != null) server.stop();
        server = null;
    }

    /** Points the app at the server (hosts and net type "csharp" or "java"). */
    public static BackendServer use(String netType) {
        BackendServer s = server();
        Context ctx = RuntimeEnvironment.getApplication();
        SharePreHelper.setHttpUrl(s.getBaseUrl());
        SharePreHelper.setHost("oa_host", s.getBaseUrl());
        SharePreHelper.setHost("api_host", s.getJavaBase());
        SharePreHelper.setNetType(ctx, netType);
        return s;
    }

    /** Logs a seeded user in through the engine and fills MyApplication's session; returns user_data. */
    public static JsonObject login(String account, String password) {
        Map<String, String> p = new HashMap<>();
        p.put("userid", account);
        p.put("userpwd", password);
        BackendServer.Out o = server().call("AppUserLoginByID", p, null);
        if (!o.ok) fail("login failed: " + o.msg);
        JsonObject u = o.data.getAsJsonObject();
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setUser_data(u.toString());
        app.setUserid(Store.str(u, "UserID"));
        app.setUserCode(Store.str(u, "UserCode"));
        app.setUserName(Store.str(u, "UserName"));
        app.setUserSex(Store.str(u, "UserSex"));
        app.setJwtToken(Store.str(u, "Token"));
        return u;
    }

    /** Runs the main looper until cond holds (the app's callbacks arrive from background threads); fails after timeoutMs. */
    public static void await(BooleanSupplier cond, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (cond.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("condition not met within " + timeoutMs + " ms");
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new IllegalStateException(e); }
        }
    }

    /** Runs the main looper until the server has been quiet for quietMs (no call in progress), at most 10 s. */
    /** Counts the rows the adapter reports to its observers (as the RecyclerView learns of them), from its count now. */
    public static int[] told(RecyclerView.Adapter<?> a) {
        int[] n = {a.getItemCount()};
        a.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override public void onChanged() { n[0] = a.getItemCount(); }
            @Override public void onItemRangeInserted(int start, int count) { n[0] += count; }
            @Override public void onItemRangeRemoved(int start, int count) { n[0] -= count; }
        });
        return n;
    }

    public static void settle(long quietMs) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (server().quietFor() >= quietMs) { ShadowLooper.idleMainLooper(); return; }
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new IllegalStateException(e); }
        }
    }

    /** Makes Robolectric's active network count as validated, so CommonUtil.isNetOk (checked by LoginPage) passes. */
    public static void netOk() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    /**
     * Logs in by driving LoginPage as a user does (privacy consent given, a system on this server chosen,
     * account + password, agreement ticked) and returns the main-screen Intent it started. Call use(netType) first.
     */
    public static Intent loginByPage(String account, String password) {
        Context ctx = RuntimeEnvironment.getApplication();
        ctx.getSharedPreferences("user_intital_info", Context.MODE_PRIVATE).edit().putBoolean("privacy_agree", true).commit();
        InitialSystem.select(ctx, new System_db("1", "吉布协同办公", server().getBaseUrl(), ""));
        netOk();
        LoginPage page = Robolectric.buildActivity(LoginPage.class).setup().get();
        ((EditText) page.findViewById(R.id.login_accountLogin_userName_et)).setText(account);
        ((EditText) page.findViewById(R.id.login_accountlogin_password_et)).setText(password);
        ((CheckBox) page.findViewById(R.id.agree_login_check)).setChecked(true);
        page.findViewById(R.id.login_login_bt).performClick();
        await(page::isFinishing, 10000);
        return shadowOf(page).getNextStartedActivity();
    }
}

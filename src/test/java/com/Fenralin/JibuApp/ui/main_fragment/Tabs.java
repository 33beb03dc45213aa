package com.Fenralin.JibuApp.ui.main_fragment;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.Fenralin.JibuApp.R;
import com.Fenralin.JibuApp.TestBackend;
import com.Fenralin.JibuApp.main;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import backend.Store;

/** Test support for the main screen's tabs: a logged-in main screen, its current tab, rows of lists, started screens. */
public final class Tabs {
    private Tabs() { }

    /** A user of this test's own (password 123456) in the stand-in's store. */
    public static void addUser(String code, String name, String orgId) {
        Store st = TestBackend.server().store;
        synchronized (st) {
            // Adds a user only when the code is absent, so a repeated call keeps the first name
            // and organisation.
            if (st.user(code) == null)
                st.table("users").add(Store.obj("UserID", st.nextId("users", "UserID"), "UserCode", code,
                        "Account", code, "UserName", name, "UserSex", "女", "OrgID", orgId, "PhoneNumber", "", "PwdMd5", Store.md5("123456")));
        }
    }

    /** Logs in through LoginPage and opens the main screen it starts, on the given tab (R.id.navigation_*). */
    public static main open(String netType, String account, int tab) {
        TestBackend.use(netType);
        // loginByPage returns the intent LoginPage started, so main is built with the same extras
        // a real login gives it.
        Intent toMain = TestBackend.loginByPage(account, "123456");
        main m = Robolectric.buildActivity(main.class, toMain).setup().get();
        select(m, tab);
        return m;
    }

    public static void select(main m, int tab) {
        ((BottomNavigationView) m.findViewById(R.id.nav_view)).setSelectedItemId(tab);
        // Idling the main looper runs the pending navigation, so the new tab is in place before
        // the caller reads it.
        ShadowLooper.idleMainLooper();
    }

    /** The fragment of the tab shown. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T tab(main m) {
        // The nav host's primary navigation fragment is the current destination. The cast is
        // unchecked, so a wrong T fails only where the result is assigned.
        Fragment host = m.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_main);
        return (T) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Lays the list out (tall enough for every row) and returns its rows. */
    public static View[] rows(RecyclerView rv) {
        // An exact 1080×8000 layout makes RecyclerView bind every row; a list taller than 8000 px
        // would leave rows out.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 8000);
        View[] rows = new View[rv.getChildCount()];
        for (int i = 0; i < rows.length; i++) rows[i] = rv.getChildAt(i);
        return rows;
    }

    /** The texts of a view's TextViews, joined by "|". */
    public static String text(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        StringBuilder b = new StringBuilder();
        // Depth first and empty texts are skipped, so a row with "A", an empty view and "B" gives
        // "A|B".
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            String t = text(((ViewGroup) v).getChildAt(i));
            if (!t.isEmpty()) b.append(b.length() > 0 ? "|" : "").append(t);
        }
        return b.toString();
    }

    /** Clicks the row whose texts start with text. */
    public static void click(RecyclerView rv, String text) {
        // Only the first row in layout order whose text starts with text is clicked.
        for (View row : rows(rv)) if (text(row).startsWith(text)) { row.performClick(); return; }
        throw new AssertionError("no row " + text + " in " + texts(rv));
    }

    public static String texts(RecyclerView rv) {
        StringBuilder b = new StringBuilder();
        for (View row : rows(rv)) b.append('[').append(text(row)).append(']');
        return b.toString();
    }

    /** The next screen an activity started (its class name and extras), or fails. */
    public static Intent started(Activity a, Class<?> expected) {
        // Each call takes the next started intent off the queue, so checks must follow the order
        // the screens were started.
        Intent i = shadowOf(a).getNextStartedActivity();
        if (i == null || !expected.getName().equals(i.getComponent().getClassName()))
            throw new AssertionError("expected " + expected.getSimpleName() + " but started " + (i == null ? "nothing" : i.getComponent()));
        return i;
    }
}

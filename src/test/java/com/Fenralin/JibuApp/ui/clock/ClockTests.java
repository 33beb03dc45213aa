/*
 * Shared helpers for the clock tests, run against an in-process backend. start must run first: it
 * logs the seeded user in, clears that user's punches for today, sets the work times and the
 * function set, and grants location permission. setSlot and setTimes then edit the store, moveTo
 * feeds GPS fixes to the app, and punches reads today's records back. Every store access holds the
 * store's monitor, so it cannot interleave with other code that locks the same object.
 */
package com.Fenralin.JibuApp.ui.clock;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.Fenralin.JibuApp.TestBackend;
import com.Fenralin.JibuApp.plug_In_unit.SharePreHelper;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.BackendServer;
import backend.Store;

/** Shared steps of the clock tests: zhangsan logged in, the seeded office (radius 500 m) and the device location. */
final class ClockTests {
    /**
     * DEG_PER_M turns metres along a meridian into degrees of latitude, using a mean Earth radius
     * of 6371 km: 180 / (π · 6371000) ≈ 8.9932e-6, so 1000 m is about 0.0089932°.
     */
    static final double LAT = 22.5400, LNG = 113.9430, DEG_PER_M = 180 / (Math.PI * 6371000);

    private ClockTests() { }

    /** Logs zhangsan in with no punch today, default work times, the location permission and the reissue bid. */
    static BackendServer start(String netType) {
        BackendServer server = TestBackend.use(netType);
        TestBackend.login("zhangsan", "123456");
        setTimes(server, "09:00", "18:00");
        // LocalDate.toString gives ISO "yyyy-MM-dd", which must match the AttTime strings for the
        // removal to hit today's rows.
        String today = LocalDate.now().toString();
        synchronized (server.store) {
            server.store.table("att_records").removeIf(r -> Store.str(r, "UserCode").equals("zhangsan") && Store.str(r, "AttTime").equals(today));
        }
        Map<String, String> funcs = new HashMap<>();
        funcs.put("CardReplacement", "20042");
        // Replaces the stored function settings with this single entry.
        SharePreHelper.setFuncSet(RuntimeEnvironment.getApplication(), funcs);
        // Granted here so the page's location requests are not refused.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        return server;
    }

    /** Sets the office's work start and end ("HH:mm"). */
    static void setTimes(BackendServer server, String amStart, String pmEnd) {
        synchronized (server.store) {
            JsonObject s = server.store.area("attendance").getAsJsonObject("setting");
            s.addProperty("AMStart", amStart);
            s.addProperty("PMEnd", pmEnd);
        }
    }

    /** Replaces zhangsan's stored punch of a day's AM/PM by one in the given state (null: no punch at all). */
    static void setSlot(BackendServer server, LocalDate day, String type, String state, String reissueId) {
        synchronized (server.store) {
            List<JsonObject> t = server.store.table("att_records");
            // Deletes every matching row, duplicates included, so at most one row per day and type
            // remains afterwards.
            t.removeIf(r -> Store.str(r, "UserCode").equals("zhangsan") && Store.str(r, "AttTime").equals(day.toString())
                    && Store.str(r, "AttTimeType").equals(type));
            // AttendanceTime is filled only when the state wholly matches "0" or "1". For example,
            // state "1" gives "<day> 09:30:00", while any other state gives "".
            if (state != null) t.add(Store.obj("RegID", server.store.nextId("att_records", "RegID"), "UserCode", "zhangsan",
                    "AttTime", day.toString(), "AttTimeType", type, "AttendanceTime", state.matches("0|1") ? day + " 09:30:00" : "",
                    "AttState", state, "Address", "", "ReissueID", reissueId));
        }
    }

    /** Moves the device (GPS) to the given metres north of the office. */
    static void moveTo(double metresNorth) {
        // Each call moves the clock on by 5 s, so successive fixes carry distinct, increasing
        // times.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        Location l = new Location(LocationManager.GPS_PROVIDER);
        // For example, 1000 m north gives 22.5400 + 0.0089932 ≈ 22.5489932.
        l.setLatitude(LAT + metresNorth * DEG_PER_M);
        l.setLongitude(LNG);
        l.setAccuracy(5);
        l.setTime(System.currentTimeMillis());
        // Taken from the shadowed clock, so it agrees with the time advanced above.
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).simulateLocation(l);
        // Runs the main-thread work queued by the simulated fix before returning, so callers can
        // assert at once.
        ShadowLooper.idleMainLooper();
    }

    /** zhangsan's punches of today as AM/PM + state, e.g. "AM1". */
    static List<String> punches(BackendServer server) {
        List<String> r = new ArrayList<>();
        synchronized (server.store) {
            for (JsonObject o : server.store.table("att_records"))
                if (Store.str(o, "UserCode").equals("zhangsan") && Store.str(o, "AttTime").equals(LocalDate.now().toString()))
                    r.add(Store.str(o, "AttTimeType") + Store.str(o, "AttState"));
        }
        return r;
    }

    /**
     * Throws if the id is missing or the view is not a TextView.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }
}

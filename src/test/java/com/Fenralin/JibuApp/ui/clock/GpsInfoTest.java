/*
 * Tests the GPS page in GPS_info. Its field starts empty, and after start is pressed it holds
 * three lines, with the latitude on the second and the longitude on the third. It follows each new
 * fix until stop is pressed, then keeps the last position it showed.
 */
package com.Fenralin.JibuApp.ui.clock;

import static com.Fenralin.JibuApp.ui.clock.ClockTests.DEG_PER_M;
import static com.Fenralin.JibuApp.ui.clock.ClockTests.LAT;
import static com.Fenralin.JibuApp.ui.clock.ClockTests.LNG;
import static com.Fenralin.JibuApp.ui.clock.ClockTests.moveTo;
import static com.Fenralin.JibuApp.ui.clock.ClockTests.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.Fenralin.JibuApp.R;
import com.Fenralin.JibuApp.testAll.GPS_info;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/** The GPS test page shows the device location through the Tencent location stand-in until stopped. */
@RunWith(RobolectricTestRunner.class)
public class GpsInfoTest {

    /** The shown address, latitude and longitude; checks the position in metres north of the office. */
    private static void assertShows(GPS_info a, double metresNorth) {
        // A limit of -1 keeps trailing empty strings, so a blank last line still counts toward the
        // three.
        String[] lines = text(a, R.id.GPS_location_et).split("\n", -1);
        assertEquals(3, lines.length);
        // A tolerance of 1e-9 degrees is about 0.11 mm of latitude.
        assertEquals(LAT + metresNorth * DEG_PER_M, Double.parseDouble(lines[1]), 1e-9);
        assertEquals(LNG, Double.parseDouble(lines[2]), 1e-9);
    }

    @Test
    public void showsTheDeviceLocationUntilStopped() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Puts a fix at the office in place before the page is built.
        moveTo(0);
        GPS_info a = Robolectric.buildActivity(GPS_info.class).setup().get();
        assertEquals("", text(a, R.id.GPS_location_et));
        a.findViewById(R.id.GPS_location_start_bt).performClick();
        assertShows(a, 0);
        // With moveTo's own 5 s added, the two fixes are 15 s apart.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10));
        moveTo(1000);
        assertShows(a, 1000);

        a.findViewById(R.id.GPS_location_stop_bt).performClick();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10));
        moveTo(2000);
        // The 2000 m fix arrives after stop, so the text must still show the 1000 m position.
        assertShows(a, 1000);
    }
}

/*
 * Drives ClockActivity end to end against the shared test server. ClockTests.start prepares the
 * server for a net type. setTimes sets the work start and end times that punches are judged by.
 * moveTo(n) puts the device n metres from the office, as the distance text confirms. punches reads
 * back what the server recorded. Each test opens the activity, waits with TestBackend.await until
 * the screen shows the located state, and then punches and checks texts, toasts and the server's
 * record. Separate tests cover denied permission and disabled location.
 */
package com.Fenralin.JibuApp.ui.clock;

import static com.Fenralin.JibuApp.ui.clock.ClockTests.moveTo;
import static com.Fenralin.JibuApp.ui.clock.ClockTests.punches;
import static com.Fenralin.JibuApp.ui.clock.ClockTests.setTimes;
import static com.Fenralin.JibuApp.ui.clock.ClockTests.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.provider.Settings;

import com.Fenralin.JibuApp.R;
import com.Fenralin.JibuApp.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import backend.BackendServer;

/** Clock-in: punching in and out only within the office's range. */
@RunWith(RobolectricTestRunner.class)
public class ClockActivityTest {

    private static ClockActivity open() {
        return Robolectric.buildActivity(ClockActivity.class).setup().get();
    }

    private static void punch(ClockActivity a) {
        a.findViewById(R.id.clock_in_bt).performClick();
    }

    @Test
    public void punchesInAndOutOnlyWithinRange() {
        BackendServer server = ClockTests.start("java");
        setTimes(server, "00:00", "23:59");   // every sign-in is late, every sign-out early
        moveTo(100);
        ClockActivity a = open();
        // Waits for both the range text and the empty day record before checking the profile
        // texts.
        TestBackend.await(() -> text(a, R.id.clock_range_notice_tv).equals("已进入考勤范围：吉布科技大厦")
                && text(a, R.id.work_ok_notice_tv).equals("未打卡"), 10000);
        assertEquals("张三", text(a, R.id.user_name_tv));
        assertEquals("综合办公室", text(a, R.id.user_department_tv));
        assertEquals("上班时间 00:00", text(a, R.id.work_time_tv));
        assertEquals("上班打卡", text(a, R.id.notice_info_tv));

        punch(a);
        // With work starting at 00:00 the sign-in is late, and the button then switches to
        // sign-out.
        TestBackend.await(() -> text(a, R.id.work_ok_notice_tv).endsWith(" 迟到/早退"), 10000);
        assertEquals("下班打卡", text(a, R.id.notice_info_tv));

        moveTo(1000);
        // No wait is needed: the range and distance texts already reflect the 1000 m position.
        assertEquals("不在考勤范围内", text(a, R.id.clock_range_notice_tv));
        assertEquals("当前位置距吉布科技大厦1000米", text(a, R.id.record_location_tv));
        punch(a);
        // The punch is refused in the app with a toast. settle lets any outstanding call finish,
        // so the server list proves nothing beyond AM1 was recorded.
        assertEquals("不在考勤范围内，无法打卡", ShadowToast.getTextOfLatestToast());
        TestBackend.settle(100);
        assertEquals(Arrays.asList("AM1"), punches(server));

        // A 250 m offset the other way is within range, so this punch is accepted and recorded as
        // PM1.
        moveTo(-250);
        punch(a);
        TestBackend.await(() -> text(a, R.id.workoff_ok_notice_tv).endsWith(" 迟到/早退"), 10000);
        assertEquals(Arrays.asList("AM1", "PM1"), punches(server));

        a.findViewById(R.id.punch_in_record_tv).performClick();
        assertEquals(ClockRecord.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theRangeIncludesItsEdge() {
        ClockTests.start("csharp");
        // The boundary lies between 500 and 510 m: at exactly 500 m the device still counts as
        // inside.
        moveTo(490);
        ClockActivity a = open();
        TestBackend.await(() -> text(a, R.id.clock_range_notice_tv).equals("已进入考勤范围：吉布科技大厦"), 10000);
        moveTo(500);
        assertEquals("当前位置距吉布科技大厦500米", text(a, R.id.record_location_tv));
        assertEquals("已进入考勤范围：吉布科技大厦", text(a, R.id.clock_range_notice_tv));
        moveTo(510);
        assertEquals("不在考勤范围内", text(a, R.id.clock_range_notice_tv));
    }

    @Test
    public void signInComesFirstAndALaterSignOutReplacesTheEarlier() {
        BackendServer server = ClockTests.start("csharp");
        setTimes(server, "23:59", "00:00");   // every punch is on time
        moveTo(0);
        ClockActivity a = open();
        TestBackend.await(() -> text(a, R.id.clock_range_notice_tv).startsWith("已进入"), 10000);
        punch(a);
        TestBackend.await(() -> text(a, R.id.work_ok_notice_tv).endsWith(" 正常"), 10000);
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
        // The second punch signs out on time.
        punch(a);
        TestBackend.await(() -> text(a, R.id.workoff_ok_notice_tv).endsWith(" 正常"), 10000);
        punch(a);
        // The third punch is a second sign-out. Waiting for the third toast ensures it was
        // answered, and the server still holds just one sign-in and one sign-out.
        TestBackend.await(() -> ShadowToast.shownToastCount() == 3, 10000);
        assertEquals("签退成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("AM0", "PM0"), punches(server));
    }

    @Test
    public void withoutPermissionItAsksAndLocatesOnceGranted() {
        ClockTests.start("csharp");
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        moveTo(0);
        ClockActivity a = open();
        // Confirming the explanation dialog makes the activity request location permission with
        // code 101.
        ShadowDialog.getLatestDialog().findViewById(R.id.sure_ll).performClick();
        assertEquals(101, shadowOf(a).getLastRequestedPermission().requestCode);
        punch(a);
        // Without a position a punch is turned away with the locating toast instead of reaching
        // the server.
        assertEquals("正在定位，请稍候", ShadowToast.getTextOfLatestToast());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The result is delivered by hand, as the system would after a user grants both location
        // permissions. The activity then locates and enters the range.
        a.onRequestPermissionsResult(101, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        TestBackend.await(() -> text(a, R.id.clock_range_notice_tv).startsWith("已进入"), 10000);
    }

    @Test
    public void withLocationOffItOpensTheSettingsAndLocatesOnReturn() {
        ClockTests.start("csharp");
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLocationEnabled(false);
        ClockActivity a = open();
        // With location off, opening the activity starts the system location settings for a
        // result.
        Intent settings = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());
        shadowOf(a).receiveResult(settings, Activity.RESULT_CANCELED, null);   // back with location still off
        assertEquals("未开启定位服务，无法打卡", text(a, R.id.clock_range_notice_tv));

        shadowOf(lm).setLocationEnabled(true);
        moveTo(0);
        // Returning again with location now on makes the activity locate, even though the result
        // is still RESULT_CANCELED.
        shadowOf(a).receiveResult(settings, Activity.RESULT_CANCELED, null);
        TestBackend.await(() -> text(a, R.id.clock_range_notice_tv).startsWith("已进入"), 10000);
    }
}

/*
 * Robolectric tests of the attendance record screen (ClockRecord) run against a BackendServer from
 * ClockTests.start, some seeded with ClockTests.setSlot and setTimes. The helpers build the
 * activity, switch tabs or months, and then wait in loaded until the newest fragment shows its
 * data. Rows are read by binding the list adapter directly, and calendar marks are read by
 * reflection. The tests cover a punch made in ClockActivity raising every count by one, the day
 * marks and reissue rules, empty periods, a Turkish locale, the year chart's axis, and recreation
 * after a rotation.
 */
package com.Fenralin.JibuApp.ui.clock;

import static com.Fenralin.JibuApp.ui.clock.ClockTests.setSlot;
import static com.Fenralin.JibuApp.ui.clock.ClockTests.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.Fenralin.JibuApp.R;
import com.Fenralin.JibuApp.TestBackend;
import com.Fenralin.JibuApp.ui.clock.fragment.clockRecordDayFragment;
import com.Fenralin.JibuApp.ui.model.ModelAlterPage;
import com.Fenralin.JibuApp.ui.model.ModelSinglePage;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieEntry;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import backend.BackendServer;
import backend.Store;

/** Attendance records: the day (calendar marks, AM/PM), the month (summary, pie) and the year (list, bars). */
@RunWith(RobolectricTestRunner.class)
public class ClockRecordTest {

    /**
     * setup runs create, start and resume. The tests pass null to get the default screen, or pass
     * the intent that ClockActivity started.
     */
    private static ClockRecord open(Intent intent) {
        ClockRecord r = Robolectric.buildActivity(ClockRecord.class, intent).setup().get();
        loaded(r);
        return r;
    }

    /** Waits until the fragment shown last has its answer: calendar marks, pie or year list. */
    private static void loaded(ClockRecord r) {
        // The checks run in order: a pie chart means the month view, a year list means the year
        // view, and anything else is the day view, which counts as loaded once its calendar holds
        // at least one mark. The limit 10000 goes to TestBackend.await.
        TestBackend.await(() -> {
            View v = shown(r).getView();
            if (v.findViewById(R.id.piechart_bing) != null) return ((PieChart) v.findViewById(R.id.piechart_bing)).getData() != null;
            if (v.findViewById(R.id.year_list_rv) != null) return ((RecyclerView) v.findViewById(R.id.year_list_rv)).getAdapter() != null;
            return !schemes(shown(r)).isEmpty();
        }, 10000);
    }

    /** The fragment shown last (each tab or month change adds one). */
    private static Fragment shown(ClockRecord r) {
        List<Fragment> f = r.getSupportFragmentManager().getFragments();
        // Precondition: the activity has added at least one fragment, or get throws
        // IndexOutOfBoundsException.
        return f.get(f.size() - 1);
    }

    private static void tab(ClockRecord r, int id) {
        r.findViewById(id).performClick();
        // Idling runs the fragment change that the click posted, so shown(r) already returns the
        // new fragment when loaded polls it.
        ShadowLooper.idleMainLooper();
        loaded(r);
    }

    /** Picks year and month in the list_calender dialog and confirms. */
    private static void pickMonth(ClockRecord r, YearMonth ym) {
        r.findViewById(R.id.range_ll).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // Year rows count from 2010 and month rows from 0, so March 2025 picks year row 15 and
        // month row 2.
        item(d.findViewById(R.id.year_list), ym.getYear() - 2010).performClick();
        item(d.findViewById(R.id.month_list), ym.getMonthValue() - 1).performClick();
        d.findViewById(R.id.sure_ll).performClick();
        // Confirming posts the reload; idling runs it before the wait.
        ShadowLooper.idleMainLooper();
        loaded(r);
    }

    /** A bound row of a list, as the list would show it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static View item(RecyclerView rv, int position) {
        RecyclerView.Adapter a = rv.getAdapter();
        // A fresh holder is created and bound, so rows can be read without laying the list out;
        // each call returns a new detached view.
        RecyclerView.ViewHolder h = a.createViewHolder(rv, a.getItemViewType(position));
        a.bindViewHolder(h, position);
        return h.itemView;
    }

    /** The days the day fragment handed to its calendar (CalendarView.setSchemeDate). */
    @SuppressWarnings("unchecked")
    private static Map<String, Calendar> schemes(Fragment day) {
        try {
            // mSchemes is a private field of the calendar library and has to keep that exact name;
            // any reflection failure becomes an IllegalStateException, so the test fails at once.
            Field f = CalendarView.class.getDeclaredField("mSchemes");
            f.setAccessible(true);
            return (Map<String, Calendar>) f.get(day.getView().findViewById(R.id.clock_record_in_day_calendar));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The calendar mark of a day ("late", "miss", "latemiss"), null when unmarked. */
    private static String mark(Fragment day, LocalDate d) {
        // The lookup only matches if the fragment keys its marks with the same Calendar.toString
        // format that cal produces; an empty scheme counts as unmarked.
        Calendar c = schemes(day).get(cal(d).toString());
        return c == null || c.getScheme().isEmpty() ? null : c.getScheme();
    }

    private static Calendar cal(LocalDate d) {
        // Only year, month and day are set, which is all the key and onCalendarSelect need here.
        Calendar c = new Calendar();
        c.setYear(d.getYear());
        c.setMonth(d.getMonthValue());
        c.setDay(d.getDayOfMonth());
        return c;
    }

    /**
     * This calls the select listener directly, with true as the click flag, instead of tapping a
     * calendar cell.
     */
    private static View select(Fragment day, LocalDate d) {
        ((clockRecordDayFragment) day).onCalendarSelect(cal(d), true);
        return day.getView();
    }

    private static int days(View v, int id) {
        // "12天" becomes 12; any other character throws NumberFormatException.
        return Integer.parseInt(text(v, id).replace("天", ""));
    }

    /** This month's attendance and late days (text and pie), this year's (list) and this month's bar. */
    private static float[] counts(ClockRecord r) {
        // The result holds pairs of attendance and late counts: month text [0,1], pie slices 0 and
        // 2 [2,3], year rows 0 and 1 [4,5], and bar segments 0 and 2 for the current month [6,7].
        // In March the bar is entry 2.
        tab(r, R.id.rg_month);
        View m = shown(r).getView();
        List<PieEntry> pie = ((PieChart) m.findViewById(R.id.piechart_bing)).getData().getDataSet().getValues();
        tab(r, R.id.rg_year);
        View y = shown(r).getView();
        RecyclerView list = y.findViewById(R.id.year_list_rv);
        BarEntry bar = ((BarChart) y.findViewById(R.id.year_barchart)).getData().getDataSetByIndex(0).getValues()
                .get(LocalDate.now().getMonthValue() - 1);
        return new float[]{days(m, R.id.view1_Attendance), days(m, R.id.view1_late), pie.get(0).getValue(), pie.get(2).getValue(),
                Float.parseFloat(text(item(list, 0), R.id.value)), Float.parseFloat(text(item(list, 1), R.id.value)),
                bar.getYVals()[0], bar.getYVals()[2]};
    }

    @Test
    public void dayMonthAndYearFollowTodaysPunch() {
        BackendServer server = ClockTests.start("csharp");
        ClockTests.setTimes(server, "00:00", "23:59");   // the sign-in is late
        ClockRecord before = open(null);
        LocalDate today = LocalDate.now();
        assertNull(mark(shown(before), today));
        float[] was = counts(before);

        ClockTests.moveTo(0);
        ClockActivity a = Robolectric.buildActivity(ClockActivity.class).setup().get();
        // The sign-in button is pressed only after the range notice starts with 已进入, and the
        // record link only after the punch notice starts with 已打卡.
        TestBackend.await(() -> text(a, R.id.clock_range_notice_tv).startsWith("已进入"), 10000);
        a.findViewById(R.id.clock_in_bt).performClick();
        TestBackend.await(() -> text(a, R.id.work_ok_notice_tv).startsWith("已打卡"), 10000);
        a.findViewById(R.id.punch_in_record_tv).performClick();

        ClockRecord after = open(shadowOf(a).getNextStartedActivity());
        assertEquals("late", mark(shown(after), today));
        assertEquals("迟到", text(shown(after).getView(), R.id.clock_info_1_tv));
        float[] now = counts(after);
        // Each of the eight values must rise by exactly one, within 0.001.
        for (int i = 0; i < was.length; i++) assertEquals("count " + i, was[i] + 1, now[i], 0.001);
    }

    @Test
    public void missedAndPendingPunchesOfferReplacementWithinThreeDays() {
        BackendServer server = ClockTests.start("csharp");
        YearMonth last = YearMonth.now().minusMonths(1);
        // If the 4th of last month is a Saturday, p1 is Monday the 6th and p2 is Tuesday the 7th;
        // weekend is last month's first Sunday.
        LocalDate p1 = weekday(last.atDay(4)), p2 = weekday(p1.plusDays(1)), weekend = last.atDay(1);
        while (weekend.getDayOfWeek() != DayOfWeek.SUNDAY) weekend = weekend.plusDays(1);
        // The asserts below show what these slots produce: AM "1" with a null PM marks latemiss;
        // AM "-2" with key "7" plus PM "0" marks miss and shows 审核中, and that key becomes pkvalue.
        setSlot(server, p1, "AM", "1", "");
        setSlot(server, p1, "PM", null, "");
        setSlot(server, p2, "AM", "-2", "7");
        setSlot(server, p2, "PM", "0", "");
        // This is yesterday, or the Friday before it when yesterday falls on a weekend, so it
        // stays within the three-day reissue window.
        LocalDate recent = weekday(LocalDate.now().minusDays(1), -1);
        setSlot(server, recent, "PM", null, "");

        ClockRecord r = open(null);
        pickMonth(r, last);
        Fragment day = shown(r);
        assertEquals("latemiss", mark(day, p1));
        assertEquals("miss", mark(day, p2));
        assertNull(mark(day, weekend));
        assertEquals("公休", text(select(day, weekend), R.id.clock_info_1_tv));

        View v = select(day, p1);
        assertEquals("迟到", text(v, R.id.clock_info_1_tv));
        assertEquals(View.VISIBLE, v.findViewById(R.id.view2_miss_ll).getVisibility());
        v.findViewById(R.id.card_replacement_2).performClick();
        // p1 is in last month, so it is always more than three days back.
        assertEquals("该日期距离今天已超过三天，无法补卡", ShadowToast.getTextOfLatestToast());

        v = select(day, p2);
        assertEquals("审核中", text(v, R.id.card_replacement_1));
        v.findViewById(R.id.card_replacement_1).performClick();
        Intent single = shadowOf(r).getNextStartedActivity();
        assertEquals(ModelSinglePage.class.getName(), single.getComponent().getClassName());
        assertEquals("{\"bid\":\"20042\",\"pkvalue\":\"7\"}", single.getStringExtra("url"));

        // Early in a month, recent can still fall in last month, which is already shown.
        if (!YearMonth.from(recent).equals(last)) pickMonth(r, YearMonth.from(recent));
        v = select(shown(r), recent);
        v.findViewById(R.id.card_replacement_2).performClick();
        Intent form = shadowOf(r).getNextStartedActivity();
        assertEquals(ModelAlterPage.class.getName(), form.getComponent().getClassName());
        // The URL carries the PM state 签退 and recent in ISO form, for example 2025-03-06.
        assertEquals("/SystemPlat/WebCommonItem.aspx?bid=20042&RegID=0&AttState=签退&AttTime=" + recent, form.getStringExtra("url"));
    }

    @Test
    public void aDayWithoutRecordsHidesTheReissueOfTheDayShownBefore() {
        BackendServer server = ClockTests.start("csharp");
        YearMonth last = YearMonth.now().minusMonths(1);
        LocalDate missed = weekday(last.atDay(10));
        setSlot(server, missed, "AM", null, "");
        setSlot(server, missed, "PM", null, "");
        // The original since value is kept so it can be put back once the month has loaded.
        String since = Store.str(server.store.area("attendance"), "since");
        server.store.area("attendance").addProperty("since", last.atDay(8).toString());   // no records before the 8th
        ClockRecord r = open(null);
        pickMonth(r, last);
        // The fragment has already fetched with the earlier since, so restoring it here leaves
        // later tests unaffected.
        server.store.area("attendance").addProperty("since", since);
        assertEquals(View.VISIBLE, select(shown(r), missed).findViewById(R.id.view1_miss_ll).getVisibility());
        // The order matters: the missed day shows its panel first, and the 1st, which is before
        // since and has no records, must then hide both panels.
        View v = select(shown(r), last.atDay(1));
        assertEquals(View.GONE, v.findViewById(R.id.view1_miss_ll).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.view2_miss_ll).getVisibility());
    }

    @Test
    public void aPeriodWithoutRecordsShowsZerosAndThePlaceholderRing() {
        ClockTests.start("csharp");
        ClockRecord r = open(null);
        tab(r, R.id.rg_month);
        // January of next year has no records yet.
        pickMonth(r, YearMonth.of(LocalDate.now().getYear() + 1, 1));
        View m = shown(r).getView();
        assertEquals("0天", text(m, R.id.view1_Attendance));
        float[] ring = new float[5];
        List<PieEntry> pie = ((PieChart) m.findViewById(R.id.piechart_bing)).getData().getDataSet().getValues();
        for (int i = 0; i < 5; i++) ring[i] = pie.get(i).getValue();
        // Four zero slices and a fifth of 100 make the placeholder ring.
        assertArrayEquals(new float[]{0, 0, 0, 0, 100}, ring, 0);

        tab(r, R.id.rg_year);
        View y = shown(r).getView();
        RecyclerView list = y.findViewById(R.id.year_list_rv);
        // Even when empty, the year list keeps its six rows, each showing 0.0 with no progress.
        assertEquals(6, list.getAdapter().getItemCount());
        for (int i = 0; i < 6; i++) {
            assertEquals("0.0", text(item(list, i), R.id.value));
            assertEquals(0, ((ProgressBar) item(list, i).findViewById(R.id.value_pb)).getProgress());
        }
    }

    @Test
    public void theYearListShowsItsSharesWhereThePercentSignComesFirst() {
        ClockTests.start("csharp");
        Locale was = Locale.getDefault();
        Locale.setDefault(new Locale("tr"));   // 80 % is written "%80" there
        try {
            ClockRecord r = open(null);
            tab(r, R.id.rg_year);
            RecyclerView list = shown(r).getView().findViewById(R.id.year_list_rv);
            float sum = 0;
            for (int i = 0; i < 6; i++) sum += Float.parseFloat(text(item(list, i), R.id.value));
            float attended = Float.parseFloat(text(item(list, 0), R.id.value));
            // Row 0's progress is its share of the six values, rounded; 16 of 20 gives 80. Each
            // value must parse as a plain number.
            assertEquals(Math.round(attended / sum * 100), ((ProgressBar) item(list, 0).findViewById(R.id.value_pb)).getProgress());
        } finally {
            Locale.setDefault(was);
        }
    }

    @Test
    public void theYearChartFitsJanuaryToDecemberInsideItsXAxis() {
        ClockTests.start("csharp");
        ClockRecord r = open(null);
        tab(r, R.id.rg_year);
        BarChart chart = shown(r).getView().findViewById(R.id.year_barchart);
        List<BarEntry> bars = chart.getData().getDataSetByIndex(0).getValues();
        // For example, with a bar width of 0.6 and bars at 0 to 11, the edges are -0.3 and 11.3; a
        // maximum of 11.5 passes, but 12.5 would leave an empty month.
        float half = chart.getData().getBarWidth() / 2, min = chart.getXAxis().getAxisMinimum(Float.NaN), max = chart.getXAxis().getAxisMaximum(Float.NaN);
        assertTrue("January starts after " + min, bars.get(0).getX() - half >= min);
        assertTrue("no empty month after December", max - (bars.get(11).getX() + half) < 1 && bars.get(11).getX() + half <= max);
    }

    @Test
    public void aRecreatedScreenShowsTheChosenViewOnce() {
        ClockTests.start("csharp");
        // The controller is kept so recreate acts on this same activity.
        ActivityController<ClockRecord> screen = Robolectric.buildActivity(ClockRecord.class).setup();
        loaded(screen.get());
        tab(screen.get(), R.id.rg_month);
        tab(screen.get(), R.id.rg_year);
        screen.recreate();                                          // rotation
        ShadowLooper.idleMainLooper();
        loaded(screen.get());
        List<Fragment> shown = new ArrayList<>();
        // Fragments restored after recreation may remain hidden; only visible ones are counted,
        // and exactly one, the year view, may be showing.
        for (Fragment f : screen.get().getSupportFragmentManager().getFragments()) if (!f.isHidden()) shown.add(f);
        assertEquals(1, shown.size());
        assertTrue(shown.get(0).getView().findViewById(R.id.year_barchart) != null);
    }

    /** The first weekday from d on (step 1) or back (step -1). */
    private static LocalDate weekday(LocalDate d, int... step) {
        while (d.getDayOfWeek() == DayOfWeek.SATURDAY || d.getDayOfWeek() == DayOfWeek.SUNDAY) d = d.plusDays(step.length > 0 ? step[0] : 1);
        // With step 1, a Saturday moves to Monday; with -1, it moves to Friday.
        return d;
    }
}

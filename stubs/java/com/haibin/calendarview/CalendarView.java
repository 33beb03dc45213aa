// Stand-in for haibin CalendarView's CalendarView (not served by any registry): own minimal code written
// from clockRecordDayFragment's use. A week bar over a month grid (MonthView, or the subclass named by the
// layout attribute app:month_view) for one month at a time, kept inside the range set; it holds the selected
// day and the scheme marks and reports taps to the OnCalendarSelectListener.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalendarView extends LinearLayout {
    static final int WEEK_START_SUNDAY = 1;
    private static final String[] WEEK_NAMES = {"日", "一", "二", "三", "四", "五", "六"};

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    /**
     * Week start stays Sunday; the layout's week-start attribute is ignored, unlike haibin
     * CalendarView.
     */
    int mWeekStart = WEEK_START_SUNDAY;
    boolean mOnlyCurrentMode, mMonthViewScrollable = true;
    Calendar mSelected;
    private int mMinKey = 19000101, mMaxKey = 20991231, mYear, mMonth;
    private Map<String, Calendar> mSchemes = new HashMap<>();
    private OnCalendarSelectListener mSelectListener;
    private final MonthView mMonthView;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        String monthViewClass = null;
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++)
            if ("month_view".equals(attrs.getAttributeName(i))) monthViewClass = attrs.getAttributeValue(i);
        try {
            mMonthView = monthViewClass == null ? new MonthView(context)
                    : (MonthView) Class.forName(monthViewClass).getConstructor(Context.class).newInstance(context);
        } catch (ReflectiveOperationException | ClassCastException e) {
            throw new IllegalArgumentException("Bad month_view " + monthViewClass, e);
        }
        LinearLayout weekBar = new LinearLayout(context);
        for (int i = 0; i < 7; i++) {
            TextView tv = new TextView(context);
            tv.setText(WEEK_NAMES[(i + mWeekStart - 1) % 7]);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(0, 8, 0, 8);
            weekBar.addView(tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(weekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(mMonthView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1));
        LocalDate today = LocalDate.now();
        mSelected = calendar(today);
        showMonth(today.getYear(), today.getMonthValue());
    }

    private static Calendar calendar(LocalDate date) {
        Calendar c = new Calendar();
        c.setYear(date.getYear());
        c.setMonth(date.getMonthValue());
        c.setDay(date.getDayOfMonth());
        return c;
    }

    /** Keeps the shown month and the selection inside [min, max]; today stays selected when it is in range. */
    public void setRange(int minYear, int minMonth, int minDay, int maxYear, int maxMonth, int maxDay) {
        mMinKey = minYear * 10000 + minMonth * 100 + minDay;
        mMaxKey = maxYear * 10000 + maxMonth * 100 + maxDay;
        if (!isInRange(mSelected)) mSelected = calendar(LocalDate.of(minYear, minMonth, minDay));
        showMonth(mSelected.getYear(), mSelected.getMonth());
    }

    private boolean isInRange(Calendar c) {
        return c.key() >= mMinKey && c.key() <= mMaxKey;
    }

    /** Shows only the days of the current month; the leading/trailing days of the grid are left blank. */
    public void setOnlyCurrentMode() {
        mOnlyCurrentMode = true;
        mMonthView.invalidate();
    }

    public void setMonthViewScrollable(boolean scrollable) {
        mMonthViewScrollable = scrollable;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mSelectListener = listener;
    }

    /** Marks the days whose Calendar.toString() is a key of the map with that entry's scheme and colour. */
    public void setSchemeDate(Map<String, Calendar> schemes) {
        mSchemes = schemes != null ? schemes : new HashMap<>();
        showMonth(mYear, mMonth);
    }

    void scrollMonth(int delta) {
        LocalDate first = LocalDate.of(mYear, mMonth, 1).plusMonths(delta);
        int firstKey = first.getYear() * 10000 + first.getMonthValue() * 100;
        if (firstKey + first.lengthOfMonth() >= mMinKey && firstKey + 1 <= mMaxKey) showMonth(first.getYear(), first.getMonthValue());
    }

    void onDayClick(Calendar c) {
        if (mOnlyCurrentMode && !c.isCurrentMonth()) return;
        if (!isInRange(c)) {
            if (mSelectListener != null) mSelectListener.onCalendarOutOfRange(c);
            return;
        }
        mSelected = c;
        mMonthView.invalidate();
        if (mSelectListener != null) mSelectListener.onCalendarSelect(c, true);
    }

    /** Builds the grid of the month: leading days of the previous month to the week start, then whole weeks. */
    private void showMonth(int year, int month) {
        mYear = year;
        mMonth = month;
        LocalDate first = LocalDate.of(year, month, 1), today = LocalDate.now();
        int lead = CalendarUtil.getWeekOffset(first, mWeekStart);
        int cells = (lead + first.lengthOfMonth() + 6) / 7 * 7;
        List<Calendar> items = new ArrayList<>(cells);
        for (int i = 0; i < cells; i++) {
            LocalDate d = first.plusDays(i - lead);
            Calendar c = calendar(d);
            c.currentMonth = d.getMonthValue() == month;
            c.currentDay = d.equals(today);
            c.weekend = d.getDayOfWeek().getValue() >= 6;
            Calendar scheme = mSchemes.get(c.toString());
            if (scheme != null) {
                c.setScheme(scheme.getScheme());
                c.setSchemeColor(scheme.getSchemeColor());
            }
            items.add(c);
        }
        mMonthView.setup(this, year, month, items);
    }
}

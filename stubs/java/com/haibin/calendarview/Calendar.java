// Stand-in for haibin CalendarView's Calendar (not served by any registry): own minimal code; one day of the month
// grid with its scheme mark. toString() is the key that CalendarView.setSchemeDate maps are looked up by.
package com.haibin.calendarview;

import java.io.Serializable;
import java.util.Locale;

public class Calendar implements Serializable {
    private int year, month, day, schemeColor;
    private String scheme;
    boolean currentMonth, currentDay, weekend;

    public int getYear() { return year; }

    public void setYear(int year) { this.year = year; }

    public int getMonth() { return month; }

    public void setMonth(int month) { this.month = month; }

    public int getDay() { return day; }

    public void setDay(int day) { this.day = day; }

    public String getScheme() { return scheme; }

    public void setScheme(String scheme) { this.scheme = scheme; }

    public int getSchemeColor() { return schemeColor; }

    public void setSchemeColor(int schemeColor) { this.schemeColor = schemeColor; }

    public boolean hasScheme() { return scheme != null && !scheme.isEmpty(); }

    /** Whether the day belongs to the month the grid shows (not a leading/trailing day). */
    public boolean isCurrentMonth() { return currentMonth; }

    /** Whether the day is today. */
    public boolean isCurrentDay() { return currentDay; }

    /** Whether the day is a Saturday or Sunday. */
    public boolean isWeekend() { return weekend; }

    int key() { return year * 10000 + month * 100 + day; }

    @Override
    public boolean equals(Object o) {
        return o instanceof Calendar && ((Calendar) o).key() == key();
    }

    @Override
    public int hashCode() { return key(); }

    @Override
    public String toString() { return String.format(Locale.ROOT, "%04d%02d%02d", year, month, day); }
}

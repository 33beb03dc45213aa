// Stand-in for haibin CalendarView's CalendarUtil (not served by any registry): own minimal code; the month length
// and week counting that MixMonthView uses. weekStart is 1 (Sunday), 2 (Monday) or 7 (Saturday).
package com.haibin.calendarview;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

public final class CalendarUtil {
    private CalendarUtil() { }

    public static int getMonthDaysCount(int year, int month) {
        return LocalDate.of(year, month, 1).lengthOfMonth();
    }

    /** Days from the week start to the date: 0..6 (java.util.Calendar numbering, Sunday = 1). */
    static int getWeekOffset(LocalDate date, int weekStart) {
        int dow = date.getDayOfWeek().getValue() % 7 + 1;
        return (dow - weekStart + 7) % 7;
    }

    /** The 1-based number of the week holding the second date, counting the first date's week as 1. */
    public static int getWeekCountBetweenBothCalendar(int minYear, int minMonth, int minDay,
                                                      int maxYear, int maxMonth, int maxDay, int weekStart) {
        LocalDate from = LocalDate.of(minYear, minMonth, minDay), to = LocalDate.of(maxYear, maxMonth, maxDay);
        LocalDate weekStartDay = from.minusDays(getWeekOffset(from, weekStart));
        return (int) Math.floorDiv(ChronoUnit.DAYS.between(weekStartDay, to), 7) + 1;
    }
}

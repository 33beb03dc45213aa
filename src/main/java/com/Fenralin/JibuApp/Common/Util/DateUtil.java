package com.Fenralin.JibuApp.Common.Util;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers. Text dates are read in the forms the server and the pickers use
 * (yyyy-MM-dd[ HH:mm[:ss]], with "/" or "T" also accepted); months are 1-based throughout.
 */
public class DateUtil {
    /**
     * PATTERNS[0] is also the output form of dateFormatToString and PATTERNS[2] that of dateToStr,
     * so reordering changes their output.
     */
    private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    public static Date getNow() {
        return new Date();
    }

    /** The current time as "yyyy-MM-dd HH:mm:ss", the form the server stores. */
    public static String getNowDate() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
    }

    /** Parses a date text; null when it is empty or in no known form. */
    public static Date dateFormat(String text) {
        if (EmptyUtils.isEmpty(text)) return null;
        // Turns "2023/05/01T08:30" into "2023-05-01 08:30" so the dash patterns can read it.
        String s = text.trim().replace('/', '-').replace('T', ' ');
        for (String pattern : PATTERNS) {
            ParsePosition pos = new ParsePosition(0);
            // Locale.CHINA keeps parsing independent of the device locale; a new formatter each
            // time because SimpleDateFormat is not thread-safe.
            Date d = new SimpleDateFormat(pattern, Locale.CHINA).parse(s, pos);
            // the whole text must be read, apart from fractions of a second
            if (d != null && (pos.getIndex() == s.length() || s.charAt(pos.getIndex()) == '.')) return d;
        }
        return null;
    }

    /** Normalises a date text to yyyy-MM-dd HH:mm:ss; the text itself when it can't be read. */
    public static String dateFormatToString(String text) {
        Date d = dateFormat(text);
        return d == null ? text : new SimpleDateFormat(PATTERNS[0], Locale.CHINA).format(d);
    }

    public static String dateToStr(Date date) {
        return new SimpleDateFormat(PATTERNS[2], Locale.CHINA).format(date);
    }

    /** Calendar days from date to the day in text (later text gives a positive count). */
    public static String getTwoDay(Date date, String text) {
        Date other = dateFormat(text);
        // A null date or unreadable text gives "0", not an error.
        if (date == null || other == null) return "0";
        long diff = startOfDay(other) - startOfDay(date);
        // Rounding absorbs daylight-saving days of 23 or 25 hours; 2023-05-01 to "2023-05-03
        // 10:00" gives "2".
        return String.valueOf(Math.round(diff / 86400000.0));
    }

    private static long startOfDay(Date date) {
        Calendar c = calendar(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** 星期一 … 星期日 of a date text; "" when it can't be read. */
    public static String getWeekStr(String text) {
        Date d = dateFormat(text);
        if (d == null) return "";
        // DAY_OF_WEEK is 1 for Sunday, so index 0 gives 日 and Saturday (7) gives 六.
        return "星期" + "日一二三四五六".charAt(calendar(d).get(Calendar.DAY_OF_WEEK) - 1);
    }

    private static Calendar calendar(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return c;
    }

    public static int get_int_year_in_date(Date date) {
        return calendar(date).get(Calendar.YEAR);
    }

    public static int get_int_month_in_date(Date date) {
        // Calendar months are 0-based; +1 turns May into 5.
        return calendar(date).get(Calendar.MONTH) + 1;
    }

    public static int get_int_day_in_date(Date date) {
        return calendar(date).get(Calendar.DAY_OF_MONTH);
    }

    public static int get_int_hour_in_date(Date date) {
        return calendar(date).get(Calendar.HOUR_OF_DAY);
    }

    public static int get_int_minute_in_date(Date date) {
        return calendar(date).get(Calendar.MINUTE);
    }

    /** Two-digit hour, e.g. "08". */
    public static String get_hour_in_date(Date date) {
        return String.format(Locale.CHINA, "%02d", get_int_hour_in_date(date));
    }

    public static String get_minute_in_date(Date date) {
        return String.format(Locale.CHINA, "%02d", get_int_minute_in_date(date));
    }

    /** "20235" or "202305" (year then month digits) → the first day of that month. */
    public static Date monthYearToDate(String digits) {
        // digits needs at least four characters, else substring throws; everything after the first
        // four is the month, so "20235" and "202305" both give May.
        int year = Integer.parseInt(digits.substring(0, 4));
        int month = digits.length() > 4 ? Integer.parseInt(digits.substring(4)) : 1;
        return YMDgetTime(String.valueOf(year), String.valueOf(month), "1");
    }

    /** Number of days in the month. */
    public static int getEndDateOfMonth(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        // clear() above leaves no time fields, and month is 1-based here; (2024, 2) gives 29.
        c.set(year, month - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** Midnight of the given year, month and day. */
    public static Date YMDgetTime(String year, String month, String day) {
        Calendar c = Calendar.getInstance();
        // clear() zeroes the time so the result is midnight; the month text is 1-based.
        c.clear();
        c.set(Integer.parseInt(year.trim()), Integer.parseInt(month.trim()) - 1, Integer.parseInt(day.trim()));
        return c.getTime();
    }
}

/*
 * Month grid painter for the com.haibin.calendarview library that adds a week-number column and
 * colours days by their scheme string. The constructor sets up the extra paints and dp-based
 * sizes, and onPreviewHook fixes the circle radius from the cell size. The library's calls to
 * onDraw, onDrawSelected, onDrawScheme and onDrawText then paint each cell. The scheme strings
 * "late", "miss" and "latemiss" drive the styling: late days get a dot, missed days get red text,
 * and "latemiss" gets both. Several overrides recolour the library's shared paints, so a cell's
 * colours depend on the settings made while drawing it.
 */
package com.Fenralin.JibuApp.ui.clock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarUtil;
import com.haibin.calendarview.MonthView;

public class MixMonthView extends MonthView {

    private Paint mSchemeBasicPaint = new Paint();
    private Paint mCurrentDayPaint = new Paint();
    private Paint mPointPaint = new Paint();


    // 通用颜色
    int primary_blue = 0xFF3A75C5;
    int primary_blue_light = 0xFFD0DEF1;
    int weekend_gray = 0xFF999999;
    int notice_yellow = 0xFFFFAD28;
    int use_black = 0xFF333333;
    int use_red = 0xFFFF2929;


    private int    mPadding;
    private int    mRadius;
    private float  mCircleRadius;
    private float  mPointRadius;
    private float  mSchemeBaseLine;

    private Paint mCurDayTextPaint = new Paint();

    public MixMonthView(Context context) {
        super(context);
        mCurDayTextPaint.setTextSize(dipToPx(context, 16));
        mCurDayTextPaint.setColor(use_black);
        mCurDayTextPaint.setAntiAlias(true);
        mCurDayTextPaint.setFakeBoldText(true); //设置是否为粗体字体
        mCurDayTextPaint.setStyle(Paint.Style.FILL);
        mCurDayTextPaint.setTextAlign(Paint.Align.CENTER);

        mSchemeBasicPaint.setAntiAlias(true);
        mSchemeBasicPaint.setStyle(Paint.Style.FILL);
        mSchemeBasicPaint.setTextAlign(Paint.Align.CENTER);
        mSchemeBasicPaint.setFakeBoldText(true);
        mSchemeBasicPaint.setColor(0xFFFFFFFF);

        mCurrentDayPaint.setAntiAlias(true);
        mCurrentDayPaint.setStyle(Paint.Style.FILL);
        mCurrentDayPaint.setColor(primary_blue_light);


        // 点的paint
        mPointPaint.setAntiAlias(true);
        mPointPaint.setStyle(Paint.Style.FILL);
        mPointPaint.setTextAlign(Paint.Align.CENTER);
        mPointPaint.setColor(notice_yellow);




        // Sizes are converted from dp once here; mPointRadius, 3dp, is the radius of the late-day
        // dot.
        mCircleRadius = dipToPx(getContext(), 7);
        mPadding = dipToPx(getContext(), 3);
        mPointRadius = dipToPx(context, 3);


        Paint.FontMetrics metrics = mSchemeBasicPaint.getFontMetrics();
        // Text baseline inside a circle of mCircleRadius: the radius, less the descent, plus half
        // the full font height, plus 1dp.
        mSchemeBaseLine = mCircleRadius - metrics.descent + (metrics.bottom - metrics.top) / 2 + dipToPx(getContext(), 1);
    }

    @Override
    protected void onPreviewHook() {
        // Integer division runs before the multiply, giving about five elevenths of the smaller
        // side: a 100px minimum gives 100/11 = 9, then 45px.
        mRadius = Math.min(mItemWidth, mItemHeight) / 11 * 5;
    }

    @Override
    protected Object getClickCalendarPaddingObject(float x, float y, Calendar calendar) {
        // A click resolves to the week index counted from 1 January of mYear to the clicked month
        // and day, the same count onDraw prints per row.
        return CalendarUtil.getWeekCountBetweenBothCalendar(mYear, 1, 1, mYear, calendar.getMonth(), calendar.getDay(), getWeekStartWith());

    }


    @Override
    protected void onDraw(Canvas canvas) {
        //绘制日历周
        int startWeek = CalendarUtil.getWeekCountBetweenBothCalendar(mYear, 1, 1, mYear, mMonth, 1, getWeekStartWith());
        // startWeek and endWeek are the week indexes of the month's first and last days, so the
        // loop prints one number per grid row, stepping down by mItemHeight.
        int endWeek = CalendarUtil.getWeekCountBetweenBothCalendar(mYear, 1, 1, mYear, mMonth, CalendarUtil.getMonthDaysCount(mYear, mMonth), getWeekStartWith());
        // The negative x puts the numbers left of the cell area. At density 2, dipToPx(-52) is
        // (int)(-103.5) = -103, which halves to -51px.
        int left = dipToPx(getContext(), -52) / 2;
        int top = 0;
        for (int i = startWeek; i <= endWeek; i++) {
            float x = left;
            float y = top + mTextBaseLine;
            canvas.drawText(String.valueOf(i), x, y, mOtherMonthTextPaint);
            top += mItemHeight;
        }
        // The week numbers are drawn first, and the library paints the day cells afterwards.
        super.onDraw(canvas);
    }


    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;
        // A selected day gets a solid primary-blue circle of mRadius behind white day text.
        mSelectedPaint.setColor(primary_blue);

        mSelectTextPaint.setColor(0xffffffff);
        mPointPaint.setColor(0xffffffff);
        canvas.drawCircle(cx, cy, mRadius, mSelectedPaint);
        return true;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {

        int cx = x + mItemWidth / 2;
        // The dot sits four fifths of the way down the cell, below the day number.
        int cy = y + mItemHeight * 4 / 5;
        // Only late schemes get a dot. It is white on a selected day so it shows against the blue
        // circle, and yellow elsewhere.
        if (calendar.getScheme().equals("late") || calendar.getScheme().equals("latemiss")){
            if (isSelected(calendar)){
                // 选中状态颜色
                mPointPaint.setColor(0xffffffff);
                canvas.drawCircle(cx,cy,mPointRadius,mPointPaint);
            }else {
                mPointPaint.setColor(notice_yellow);
                canvas.drawCircle(cx,cy,mPointRadius,mPointPaint);
            }
        }

    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {

        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;
        // Today, when not selected, gets a light-blue circle of the same radius as the selection.
        if (calendar.isCurrentDay() && !isSelected) {
            mCurrentDayPaint.setColor(primary_blue_light);
            mCurDayTextPaint.setColor(use_black);
            canvas.drawCircle(cx, cy, mRadius, mCurrentDayPaint);


        }


        // Scheme text is red for "miss" and "latemiss" and blue for any other scheme.
        if (hasScheme) {
            if (calendar.getScheme().equals("miss") || calendar.getScheme().equals("latemiss")){
                mSchemeTextPaint.setColor(use_red);
            }else {
                mSchemeTextPaint.setColor(primary_blue);
            }
        }

        // For current-month weekends the scheme paint is reset to blue after the step above, so a
        // missed weekend day prints blue. The other-month paint is also recoloured here.
        if (calendar.isWeekend() && calendar.isCurrentMonth()) {
            mCurMonthTextPaint.setColor(weekend_gray);
            mSchemeTextPaint.setColor(primary_blue);
            mOtherMonthTextPaint.setColor(0xff489DFF);
        } else {
            mCurMonthTextPaint.setColor(use_black);
            mOtherMonthTextPaint.setColor(0xffE1E1E1);
        }

        // Paint priority: selected text first, then scheme text (current month only), then today,
        // then current month, then other month.
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + y, mSelectTextPaint);
        } else if (hasScheme) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + y, calendar.isCurrentMonth() ? mSchemeTextPaint : mOtherMonthTextPaint);

        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + y, calendar.isCurrentDay() ? mCurDayTextPaint :
                    calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }
    }

    /**
     * Rounds by adding 0.5 and truncating, e.g. 3dp at density 2.75 gives 8.25 + 0.5 = 8.75, so
     * 8px. Negative inputs truncate toward zero instead.
     */
    private static int dipToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}

// Stand-in for haibin CalendarView's MonthView (not served by any registry): own minimal code written from
// MixMonthView's use. Draws the month grid that CalendarView hands it: for every day the selection
// (onDrawSelected), the scheme mark (onDrawScheme) and the number (onDrawText), which subclasses override;
// the defaults here draw them plainly. A tap selects a day, a horizontal swipe scrolls the month.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the day grid that CalendarView builds, calling onDrawSelected, onDrawScheme and onDrawText
 * for each day. In the library, MonthView is abstract and subclasses must supply those three
 * drawing methods. In this stub the class is concrete, and its defaults draw a filled circle for
 * the selection, a small dot near the cell bottom for a scheme, and the day number. A horizontal
 * move wider than one cell scrolls the month from inside onTouchEvent, whereas the library pages
 * months with a separate pager.
 */
public class MonthView extends View {
    protected int mItemWidth, mItemHeight, mYear, mMonth;
    protected float mTextBaseLine;
    protected final Paint mCurMonthTextPaint = textPaint(0xFF333333), mOtherMonthTextPaint = textPaint(0xFFE1E1E1),
            mSchemeTextPaint = textPaint(0xFF333333), mSelectTextPaint = textPaint(0xFFFFFFFF),
            mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG), mSchemePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    CalendarView mParent;
    List<Calendar> mItems = new ArrayList<>();
    int mRows = 6;
    private float mDownX;

    public MonthView(Context context) {
        super(context);
        mSelectedPaint.setColor(0xFF3A75C5);
        mSchemePaint.setColor(0xFFFFAD28);
    }

    private Paint textPaint(int color) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(color);
        p.setTextAlign(Paint.Align.CENTER);
        p.setTextSize(14 * getContext().getResources().getDisplayMetrics().scaledDensity);
        return p;
    }

    void setup(CalendarView parent, int year, int month, List<Calendar> items) {
        mParent = parent;
        mYear = year;
        mMonth = month;
        mItems = items;
        mRows = items.size() / 7;
        measureItems();
        requestLayout();
        invalidate();
    }

    private void measureItems() {
        if (getWidth() == 0 || mRows == 0) return;
        mItemWidth = getWidth() / 7;
        mItemHeight = getHeight() / mRows;
        Paint.FontMetrics fm = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - (fm.ascent + fm.descent) / 2;
        onPreviewHook();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int rowHeight = (int) (48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(mRows * rowHeight, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        measureItems();
    }

    /** Called once the item sizes are known, before drawing; subclasses size their marks here. */
    protected void onPreviewHook() {
    }

    protected int getWeekStartWith() {
        return mParent == null ? CalendarView.WEEK_START_SUNDAY : mParent.mWeekStart;
    }

    protected boolean isSelected(Calendar calendar) {
        return mParent != null && calendar.equals(mParent.mSelected);
    }

    /** The object reported for a click in the padding beside a day; this grid has no padding. */
    protected Object getClickCalendarPaddingObject(float x, float y, Calendar calendar) {
        return null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < mItems.size(); i++) {
            Calendar c = mItems.get(i);
            if (!c.isCurrentMonth() && mParent.mOnlyCurrentMode) continue;
            int x = i % 7 * mItemWidth, y = i / 7 * mItemHeight;
            boolean selected = isSelected(c), scheme = c.hasScheme();
            if (scheme) {
                // onDrawSelected returns whether the scheme mark is still to be drawn over the selection.
                if (!selected || onDrawSelected(canvas, c, x, y, true)) {
                    if (c.getSchemeColor() != 0) mSchemePaint.setColor(c.getSchemeColor());
                    onDrawScheme(canvas, c, x, y);
                }
            } else if (selected) {
                onDrawSelected(canvas, c, x, y, false);
            }
            onDrawText(canvas, c, x, y, scheme, selected);
        }
    }

    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight / 2f, Math.min(mItemWidth, mItemHeight) * 0.45f, mSelectedPaint);
        return true;
    }

    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight * 0.85f, Math.min(mItemWidth, mItemHeight) * 0.06f, mSchemePaint);
    }

    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        Paint p = isSelected ? mSelectTextPaint : !calendar.isCurrentMonth() ? mOtherMonthTextPaint
                : hasScheme ? mSchemeTextPaint : mCurMonthTextPaint;
        canvas.drawText(String.valueOf(calendar.getDay()), x + mItemWidth / 2f, y + mTextBaseLine, p);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mParent == null || mItemWidth == 0) return super.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mDownX = event.getX();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            float dx = event.getX() - mDownX;
            int col = (int) (event.getX() / mItemWidth), index = (int) (event.getY() / mItemHeight) * 7 + col;
            if (Math.abs(dx) > mItemWidth) {
                if (mParent.mMonthViewScrollable) mParent.scrollMonth(dx < 0 ? 1 : -1);
            } else if (col < 7 && index >= 0 && index < mItems.size()) {
                performClick();
                mParent.onDayClick(mItems.get(index));
            }
        }
        return true;
    }
}

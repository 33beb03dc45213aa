// Stand-in for MPAndroidChart's PieChart (not served by any registry): own minimal code written from
// clockRecordMonthFragment's use; draws each entry as a slice in its data set colour, starting at the
// rotation angle, with the centre hole painted over.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

public class PieChart extends Chart<PieData> {
    private boolean mUsePercentValues, mDrawHole = true, mDrawCenterText = true, mRotationEnabled = true, mHighlightPerTap = true;
    private int mHoleColor = Color.WHITE, mTransparentCircleColor = Color.WHITE, mTransparentCircleAlpha = 100;
    private float mHoleRadius = 50f, mTransparentCircleRadius = 55f, mRotationAngle = 270f, mDragDecelerationFrictionCoef = 0.9f;

    public PieChart(Context context) { super(context); }

    public PieChart(Context context, AttributeSet attrs) { super(context, attrs); }

    /**
     * These setters only store their values in this stub: onDraw draws no percentages, value
     * labels, centre text or transparent circle, and touch neither rotates nor highlights, unlike
     * MPAndroidChart's PieChart, which does all of these.
     */
    public void setUsePercentValues(boolean enabled) { mUsePercentValues = enabled; }

    public void setDragDecelerationFrictionCoef(float coef) { mDragDecelerationFrictionCoef = coef; }

    public void setDrawHoleEnabled(boolean enabled) { mDrawHole = enabled; }

    public void setHoleColor(int color) { mHoleColor = color; }

    public void setHoleRadius(float percent) { mHoleRadius = percent; }

    public void setTransparentCircleColor(int color) { mTransparentCircleColor = color; }

    public void setTransparentCircleAlpha(int alpha) { mTransparentCircleAlpha = alpha; }

    public void setTransparentCircleRadius(float percent) { mTransparentCircleRadius = percent; }

    public void setDrawCenterText(boolean enabled) { mDrawCenterText = enabled; }

    public void setRotationAngle(float angle) { mRotationAngle = angle; }

    public void setRotationEnabled(boolean enabled) { mRotationEnabled = enabled; }

    public void setHighlightPerTapEnabled(boolean enabled) { mHighlightPerTap = enabled; }

    /** Slices are never drawn highlighted, so clearing (null) or setting highlights only redraws. */
    public void highlightValues(Object[] highs) { invalidate(); }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getDataSetCount() == 0) return;
        PieDataSet set = mData.getDataSet();
        float sum = 0;
        for (PieEntry e : set.getValues()) sum += Math.max(0, e.getValue());
        if (sum <= 0) return;
        float r = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        RectF oval = new RectF(cx - r, cy - r, cx + r, cy + r);
        float angle = mRotationAngle;
        for (int i = 0; i < set.getValues().size(); i++) {
            float sweep = Math.max(0, set.getValues().get(i).getValue()) / sum * 360f;
            mPaint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle + set.getSliceSpace() / 2, Math.max(0, sweep - set.getSliceSpace()), true, mPaint);
            angle += sweep;
        }
        if (mDrawHole) {
            mPaint.setColor(mHoleColor);
            canvas.drawCircle(cx, cy, r * mHoleRadius / 100f, mPaint);
        }
    }
}

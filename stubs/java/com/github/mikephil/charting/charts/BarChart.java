// Stand-in for MPAndroidChart's BarChart (not served by any registry): own minimal code written from
// clockRecordYearFragment's use; draws every entry as a stacked bar, each segment in its data set colour,
// over the x range of the x axis and the y range from the left axis minimum to the highest stack.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarChart extends Chart<BarData> {
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis(), mAxisRight = new YAxis();
    private boolean mDrawValueAboveBar = true, mFitBars, mScaleEnabled = true;

    public BarChart(Context context) { super(context); }

    public BarChart(Context context, AttributeSet attrs) { super(context, attrs); }

    public XAxis getXAxis() { return mXAxis; }

    public YAxis getAxisLeft() { return mAxisLeft; }

    public YAxis getAxisRight() { return mAxisRight; }

    /**
     * These flags are only stored in this stub: onDraw draws no value labels, axes, grid lines,
     * legend or description, and nothing zooms, unlike MPAndroidChart's BarChart, which draws and
     * handles all of these.
     */
    public void setDrawValueAboveBar(boolean enabled) { mDrawValueAboveBar = enabled; }

    public void setFitBars(boolean enabled) { mFitBars = enabled; }

    public void setScaleEnabled(boolean enabled) { mScaleEnabled = enabled; }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getDataSetCount() == 0) return;
        float half = mData.getBarWidth() / 2, minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = 0;
        for (IBarDataSet set : mData.getDataSets())
            for (BarEntry e : set.getValues()) {
                minX = Math.min(minX, e.getX());
                maxX = Math.max(maxX, e.getX());
                maxY = Math.max(maxY, e.getY());
            }
        if (minX > maxX) return;
        float x0 = mXAxis.getAxisMinimum(minX - half), x1 = mXAxis.getAxisMaximum(maxX + half);
        float y0 = mAxisLeft.getAxisMinimum(0), y1 = mAxisLeft.getAxisMaximum(maxY);
        if (x1 <= x0 || y1 <= y0) return;
        float w = getWidth() - getPaddingLeft() - getPaddingRight(), h = getHeight() - getPaddingTop() - getPaddingBottom();
        float bottom = getPaddingTop() + h;
        for (IBarDataSet set : mData.getDataSets())
            for (BarEntry e : set.getValues()) {
                float left = getPaddingLeft() + (e.getX() - half - x0) / (x1 - x0) * w;
                float right = getPaddingLeft() + (e.getX() + half - x0) / (x1 - x0) * w;
                float base = y0;
                float[] vals = e.getYVals();
                for (int j = 0; j < vals.length; j++) {
                    // Negative stack values are clamped to zero height in this stub, while
                    // MPAndroidChart draws them below the zero line.
                    float top = base + Math.max(0, vals[j]);
                    mPaint.setColor(set.getColor(j));
                    canvas.drawRect(left, bottom - (top - y0) / (y1 - y0) * h, right, bottom - (base - y0) / (y1 - y0) * h, mPaint);
                    base = top;
                }
            }
    }
}

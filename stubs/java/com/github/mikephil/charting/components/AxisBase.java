// Stand-in for MPAndroidChart's AxisBase (not served by any registry): own minimal code; the range and line
// settings of a bar chart axis. A set minimum/maximum fixes the drawn range.
package com.github.mikephil.charting.components;

public abstract class AxisBase extends ComponentBase {
    protected Float mAxisMinimum, mAxisMaximum;
    protected boolean mDrawGridLines = true, mDrawAxisLine = true;

    public void setAxisMinimum(float min) { mAxisMinimum = min; }

    public void setAxisMaximum(float max) { mAxisMaximum = max; }

    /** The set minimum, or the given fallback when none was set. */
    public float getAxisMinimum(float fallback) { return mAxisMinimum != null ? mAxisMinimum : fallback; }

    public float getAxisMaximum(float fallback) { return mAxisMaximum != null ? mAxisMaximum : fallback; }

    public void setDrawGridLines(boolean enabled) { mDrawGridLines = enabled; }

    public void setDrawAxisLine(boolean enabled) { mDrawAxisLine = enabled; }
}

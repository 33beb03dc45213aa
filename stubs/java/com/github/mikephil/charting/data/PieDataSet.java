// Stand-in for MPAndroidChart's PieDataSet (not served by any registry): own minimal code; the slices of a
// PieChart, with the slice gap and the (unused here) selection shift.
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> {
    private float mSliceSpace, mSelectionShift = 18f;

    public PieDataSet(List<PieEntry> values, String label) { super(values, label); }

    /**
     * No 0–20 dp clamp, unlike MPAndroidChart.
     */
    public void setSliceSpace(float degrees) { mSliceSpace = degrees; }

    public float getSliceSpace() { return mSliceSpace; }

    public void setSelectionShift(float shift) { mSelectionShift = shift; }
}

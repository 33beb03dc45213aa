// Stand-in for MPAndroidChart's IBarDataSet (not served by any registry): own minimal code; what BarData and
// BarChart read from a bar data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

public interface IBarDataSet {
    List<BarEntry> getValues();

    int getColor(int index);
}

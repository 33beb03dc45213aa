// Stand-in for MPAndroidChart's ChartData (not served by any registry): own minimal code; the data sets a chart
// shows and the colour of their value texts.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public abstract class ChartData<T> {
    protected final List<T> mDataSets;
    protected int mValueTextColor;

    protected ChartData(List<T> dataSets) { mDataSets = new ArrayList<>(dataSets); }

    public int getDataSetCount() { return mDataSets.size(); }

    public T getDataSetByIndex(int index) { return mDataSets.get(index); }

    public List<T> getDataSets() { return mDataSets; }

    /** Charts read the values when drawing, so there is nothing cached to recompute. */
    public void notifyDataChanged() { }

    public void setValueTextColor(int color) { mValueTextColor = color; }
}

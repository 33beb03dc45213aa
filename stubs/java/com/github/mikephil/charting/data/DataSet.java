// Stand-in for MPAndroidChart's DataSet (not served by any registry): own minimal code; a labelled list of
// entries with the colours to draw them in (colour i for slice/segment i, repeating).
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T> {
    protected List<T> mValues;
    protected String mLabel;
    protected List<Integer> mColors = new ArrayList<>();

    public DataSet(List<T> values, String label) {
        mValues = values != null ? values : new ArrayList<>();
        mLabel = label;
        mColors.add(Color.rgb(140, 234, 255));
    }

    public void setValues(List<T> values) { mValues = values != null ? values : new ArrayList<>(); }

    public List<T> getValues() { return mValues; }

    public void setColors(List<Integer> colors) { mColors = new ArrayList<>(colors); }

    public int getColor(int index) { return mColors.get(index % mColors.size()); }
}

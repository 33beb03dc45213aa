// Stand-in for MPAndroidChart's XAxis (not served by any registry): own minimal code; the horizontal axis of
// clockRecordYearFragment's bar chart.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    public enum XAxisPosition { TOP, BOTTOM }

    private XAxisPosition mPosition = XAxisPosition.TOP;

    public void setPosition(XAxisPosition pos) { mPosition = pos; }

}

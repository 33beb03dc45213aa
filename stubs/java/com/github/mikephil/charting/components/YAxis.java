// Stand-in for MPAndroidChart's YAxis (not served by any registry): own minimal code; a vertical axis of
// clockRecordYearFragment's bar chart (the left one sets the value range).
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}

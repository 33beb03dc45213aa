// Stand-in for MPAndroidChart's ComponentBase (not served by any registry): own minimal code, the enabled flag and
// text colour shared by the chart components that clockRecordMonthFragment/clockRecordYearFragment style.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public abstract class ComponentBase {
    protected boolean mEnabled = true;
    protected int mTextColor = Color.BLACK;

    public void setEnabled(boolean enabled) { mEnabled = enabled; }


    public void setTextColor(int color) { mTextColor = color; }
}

// Stand-in for MPAndroidChart's Chart (not served by any registry): own minimal code; a View that keeps the data
// it is given (getData() returns it) and the description/legend components, and redraws on change.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;

public abstract class Chart<T extends ChartData<?>> extends View {
    protected T mData;
    /**
     * Never drawn here, unlike MPAndroidChart, which draws the description and legend.
     */
    protected final Description mDescription = new Description();
    protected final Legend mLegend = new Legend();
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) { super(context); }

    public Chart(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setData(T data) {
        mData = data;
        invalidate();
    }

    public T getData() { return mData; }

    public Description getDescription() { return mDescription; }

    public Legend getLegend() { return mLegend; }

    public void notifyDataSetChanged() { invalidate(); }
}

// Stand-in for MPAndroidChart's BarEntry (not served by any registry): own minimal code; one stacked bar at
// position x whose segments are the given values, bottom up.
package com.github.mikephil.charting.data;

public class BarEntry {
    private final float x;
    private final float[] yVals;

    public BarEntry(float x, float[] yVals) {
        this.x = x;
        this.yVals = yVals;
    }

    public float getX() { return x; }

    public float[] getYVals() { return yVals; }

    /** The height of the whole stack. */
    public float getY() {
        float sum = 0;
        for (float v : yVals) sum += v;
        return sum;
    }
}

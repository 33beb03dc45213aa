// Stand-in for MPAndroidChart's Legend (not served by any registry): own minimal code keeping the layout settings
// the clock record fragments give (they switch the legend off, so it is not drawn).
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
    public enum LegendHorizontalAlignment { LEFT, CENTER, RIGHT }
    public enum LegendVerticalAlignment { TOP, CENTER, BOTTOM }
    public enum LegendOrientation { HORIZONTAL, VERTICAL }

    private LegendHorizontalAlignment mHorizontalAlignment = LegendHorizontalAlignment.LEFT;
    private LegendVerticalAlignment mVerticalAlignment = LegendVerticalAlignment.BOTTOM;
    private LegendOrientation mOrientation = LegendOrientation.HORIZONTAL;
    private boolean mDrawInside;
    private float mFormSize = 8f, mXEntrySpace = 6f, mYEntrySpace, mYOffset;

    public void setHorizontalAlignment(LegendHorizontalAlignment value) { mHorizontalAlignment = value; }

    public void setVerticalAlignment(LegendVerticalAlignment value) { mVerticalAlignment = value; }

    public void setOrientation(LegendOrientation value) { mOrientation = value; }

    public void setDrawInside(boolean value) { mDrawInside = value; }

    public void setFormSize(float value) { mFormSize = value; }

    public void setXEntrySpace(float value) { mXEntrySpace = value; }

    public void setYEntrySpace(float value) { mYEntrySpace = value; }

    public void setYOffset(float value) { mYOffset = value; }
}

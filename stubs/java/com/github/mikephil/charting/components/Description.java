// Stand-in for MPAndroidChart's Description (not served by any registry): own minimal code; the charts' description
// label, which the callers only switch off.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}

// Stand-in for MPAndroidChart's PercentFormatter (not served): writes a value as a percentage with one
// decimal, e.g. 42.5 -> "42.5 %".
package com.github.mikephil.charting.formatter;

import java.util.Locale;

public class PercentFormatter {

    public String getFormattedValue(float value) {
        return String.format(Locale.getDefault(), "%.1f %%", value);
    }
}

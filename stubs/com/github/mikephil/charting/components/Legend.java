// Stand-in for MPAndroidChart's Legend (not served): the key a chart draws under itself (a colour square per
// slice and the data set's label), shown only while enabled.
package com.github.mikephil.charting.components;

public class Legend {

    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}

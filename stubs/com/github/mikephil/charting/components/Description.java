// Stand-in for MPAndroidChart's Description (not served): a line of text a chart writes in its lower right
// corner; empty text draws nothing.
package com.github.mikephil.charting.components;

public class Description {

    private String text = "";

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}

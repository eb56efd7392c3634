// Stand-in for MPAndroidChart's PieDataSet (not served): the slices of a pie with their colours, the gap
// between slices and how far a highlighted slice moves out.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class PieDataSet {

    private final List<PieEntry> entries;
    private final String label;
    private final List<Integer> colors = new ArrayList<Integer>();
    private float sliceSpace;
    private float selectionShift = 10f;

    public PieDataSet(List<PieEntry> entries, String label) {
        this.entries = entries == null ? new ArrayList<PieEntry>() : entries;
        this.label = label;
        colors.add(Color.GRAY);
    }

    /** Gap between neighbouring slices, in pixels along the outer edge. */
    public void setSliceSpace(float sliceSpace) {
        this.sliceSpace = Math.max(0f, sliceSpace);
    }

    /** How far a highlighted slice moves away from the centre, in pixels. */
    public void setSelectionShift(float selectionShift) {
        this.selectionShift = Math.max(0f, selectionShift);
    }

    /** Slice i takes colour i, repeating from the first when there are more slices than colours. */
    public void setColors(List<Integer> colors) {
        this.colors.clear();
        this.colors.addAll(colors);
    }

    public List<PieEntry> getEntries() {
        return entries;
    }

    public String getLabel() {
        return label;
    }

    public int getColor(int index) {
        return colors.isEmpty() ? Color.GRAY : colors.get(index % colors.size());
    }

    public float getSliceSpace() {
        return sliceSpace;
    }

    public float getSelectionShift() {
        return selectionShift;
    }

    /** Sum of the slices' values. */
    public float getTotal() {
        float total = 0f;
        for (PieEntry e : entries) {
            total += Math.abs(e.getValue());
        }
        return total;
    }
}

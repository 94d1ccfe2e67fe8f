package com.fenvibex.shanrensport.widget.PieView;

/**
 * One block of a {@link PieHeartView}: its colour, size and label.
 */
public class PieEntry {

    final int color;
    final float value;
    final String label;

    public PieEntry(int color, float value, String label) {
        this.color = color;
        this.value = value;
        this.label = label;
    }
}

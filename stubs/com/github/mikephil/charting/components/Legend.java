/*
 * Stand-in for MPAndroidChart's Legend (3.1.0 API): a row under the chart naming each data set,
 * with a square of its colour unless the form is NONE.
 */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {

    public enum LegendForm { NONE, SQUARE }

    private LegendForm mForm = LegendForm.SQUARE;

    public void setForm(LegendForm form) {
        mForm = form;
    }

    public LegendForm getForm() {
        return mForm;
    }
}

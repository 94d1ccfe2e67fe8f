/*
 * Feeds 300 groups of four consecutive values into EcgView2019 and reads window() to check that
 * only the last WINDOW values are kept, oldest first, and that clealData empties the window.
 */
package com.fenvibex.shanrensport.widget.ecg;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The trace keeps the newest samples, four per frame, within its window, oldest first. */
@RunWith(RobolectricTestRunner.class)
public class EcgView2019Test {

    @Test
    public void keepsTheLastWindowOfSamples() {
        EcgView2019 view = new EcgView2019(RuntimeEnvironment.getApplication(), null);
        // Values 0 to 1199 arrive in order, so each value equals its position in the stream.
        for (int i = 0; i < 300; i++) {
            view.addPointData(4 * i, 4 * i + 1, 4 * i + 2, 4 * i + 3);
        }
        int[] window = view.window();
        assertEquals(EcgView2019.WINDOW, window.length);
        // The oldest kept value is 1200 − WINDOW, which holds only while WINDOW is at most 1200.
        assertEquals(1200 - EcgView2019.WINDOW, window[0]);
        assertEquals(1199, window[window.length - 1]);
        view.clealData();
        // After clearing, the window is empty rather than filled with zeros.
        assertEquals(0, view.window().length);
    }
}

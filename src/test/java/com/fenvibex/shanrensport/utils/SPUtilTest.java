package com.fenvibex.shanrensport.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Settings keep their type; a null value leaves the stored one; other types come back as text. */
@RunWith(RobolectricTestRunner.class)
public class SPUtilTest {

    @Test
    public void typedValuesAndNull() {
        Context context = RuntimeEnvironment.getApplication();
        SPUtil.put(context, "weight", 70);
        SPUtil.put(context, "weight", null);
        assertEquals(70, SPUtil.get(context, "weight", 0));
        SPUtil.put(context, "ratio", 1.5d);
        assertEquals("1.5", SPUtil.get(context, "ratio", ""));
        SPUtil.put(context, "HeartRange", "max", 180);
        assertEquals(180, SPUtil.get(context, "HeartRange", "max", 0));
    }
}

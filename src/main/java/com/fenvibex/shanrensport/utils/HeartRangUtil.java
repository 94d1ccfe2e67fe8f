package com.fenvibex.shanrensport.utils;

import android.content.Context;

/**
 * The five heart-rate zones, 50-60-70-80-90-100 % of the maximum heart rate, which is 220 minus the
 * age (flag 1) or the maximum the user knows (flag 2), as HeartRangeActivity saves them.
 */
public class HeartRangUtil {

    private static int getMax(Context context) {
        int flag = (int) SPUtil.get(context, "HeartRange", "flag", 1);
        if (flag == 1) {
            return 220 - (int) SPUtil.get(context, "HeartRange", "age", 20);
        }
        return (int) SPUtil.get(context, "HeartRange", "max", SPUtil.DEFAULT_MAX_HEAT);
    }

    /** the upper bounds of zones 1 to 4 */
    public static int[] initHeartArray(Context context) {
        int max = getMax(context);
        return new int[]{(int) (max * 0.6), (int) (max * 0.7), (int) (max * 0.8), (int) (max * 0.9)};
    }

    /** "low-high" of zones 1 to 5 */
    public static String[] initHeartStringRang(Context context) {
        int max = getMax(context);
        double[] bounds = {0.5, 0.6, 0.7, 0.8, 0.9, 1.0};
        String[] zones = new String[5];
        for (int i = 0; i < 5; i++) {
            zones[i] = (int) (max * bounds[i]) + "-" + (int) (max * bounds[i + 1]);
        }
        return zones;
    }
}

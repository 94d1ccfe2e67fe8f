/*
 * Formats metric distances, speeds and heights for display. When isChineseUnit is true the value
 * stays metric; otherwise it is multiplied by one of the conversion constants. Each public method
 * only chooses between a metric and an imperial private helper. The helpers convert, round through
 * getTwo, getOne or StringFormatUtils.getDoubleInt, and append a unit suffix only when type is
 * nonzero. Nothing is cached, and no state is shared between calls.
 */
package com.fenvibex.shanrensport.utils.parse;

import java.text.DecimalFormat;

public class UnitUtil {
    public static final double ChangeWHightUnitFT_TO_M = 0.3048;//英尺转换成米
    public static final double ChangeWHightUnitMI_TO_KM = 1.609344;//英里转换成千米
    public static final double ChangeHeightUnitM_TO_FT = 3.2808399;//米转换成英尺
    public static final double ChangeHeightUnitCM_TO_IN = 0.3937008;//厘米转换成英寸
    public static final double ChangeHeightUnitKM_TO_MI = 0.6213712;//千米转换成英里
    public static final double ChangeWeightUnitKG_TO_LB = 2.204622621848776D;//千克转换成磅
    public static final double ChangeWeightUnitLB_TO_KG = 0.4535924;//磅转换成千克
    /**
     * @param distance 单位是m
     * @return m 或者ft
     */
    public static String getUnitJuliM(float distance, boolean isChineseUnit) {
        // The metres value is truncated toward zero, so 100 m gives "100m" or, since 100 ×
        // 3.2808399 = 328.08, "328ft".
        if (isChineseUnit) {
            return getChLujiM(distance);
        } else {
            return getEnLujiFt(distance);
        }
    }


    /**
     * 速度单位的转换
     *
     * @return km/h转换成mph
     */
    public static String getUnitSpeed(float km, boolean isChineseUnit) {
        if (isChineseUnit) {
            // KCAL is passed only as a nonzero type so that a "km/h" or "mph" suffix is appended;
            // passing KM would return a bare number.
            return getChSpeed(km, StringFormatUtils.KCAL, false);
        } else {
            return getEnSpeed(km, StringFormatUtils.KCAL, false);//1千米=0.6213712英里
        }
    }

    /**
     * 速度单位的转换，不带单位
     */
    public static String getUnitSpeedTwo(float km, boolean isChineseUnit) {
        if (isChineseUnit) {
            return getChSpeedTwo(km);
        } else {
            return getEnSpeedTwo(km);//1千米=0.6213712英里
        }
    }

    /**
     * @return km/h转换成mph
     */
    private static String getEnSpeedTwo(float km) {
        // The result has two decimals, or "0" when it rounds to zero, and carries no unit suffix.
        return "" + getTwo(km * ChangeHeightUnitKM_TO_MI);
    }

    private static String getChSpeedTwo(float km) {
        return "" + getTwo(km * 1);
    }

    /**
     * 距离单位的转换，保留一位小数
     *
     * @param km 单位是KM
     * @return km 或者mile
     */
    public static String getUnitJuliKmOne(float km, boolean isChineseUnit) {
        if (isChineseUnit) {
            return getOne(km);
        } else {
            // 10 km becomes 6.213712 miles, shown as "6.2"; a value rounding to "0.0" is shown as
            // "0".
            return getOne(km * ChangeHeightUnitKM_TO_MI);//1千米=0.6213712英里
        }
    }

    /**
     * 距离单位的转换
     *
     * @param km 单位是KM
     * @return km 或者mile
     */
    public static String getUnitJuliKm(float km, boolean isChineseUnit, int type) {
        if (isChineseUnit) {
            return getChJuli(km, type, false);
        } else {
            return getENJuli(km, type, false);//1千米=0.6213712英里
        }
    }

    /**
     * 距离单位的转换，取整
     *
     * @param km 单位是KM
     * @return km 或者mile
     */
    public static String getUnitJuliKmToInt(float km, boolean isChineseUnit, int type) {
        // The int variant still rounds to two decimals first and then rounds that text to a whole
        // number.
        if (isChineseUnit) {
            return getChJuli(km, type, true);
        } else {
            return getENJuli(km, type, true);//1千米=0.6213712英里
        }
    }

    /**
     * 速度单位的转换，取整
     *
     * @param km 单位是km/h
     * @return km/h 或者mph
     */
    public static String getTransitionSpeedToInt(float km, boolean isChineseUnit, int type) {
        if (isChineseUnit) {
            return getChSpeed(km, type, true);
        } else {
            return getEnSpeed(km, type, true);//1千米=0.6213712英里
        }
    }

    /**
     * 速度单位的转换
     *
     * @param km 单位是km/h
     * @return km/h 或者mph
     */
    public static String getTransitionSpeed(float km, boolean isChineseUnit, int type) {
        if (isChineseUnit) {
            return getChSpeed(km, type, false);
        } else {
            return getEnSpeed(km, type, false);//1千米=0.6213712英里
        }
    }

    /**
     * @return km/h转换成mph
     */
    private static String getEnSpeed(float km, int type, boolean isInt) {
        if (isInt) {
            if (type == 0) {
                // 20 km/h × 0.6213712 = 12.427 mph, which getDoubleInt rounds to "12".
                return "" + StringFormatUtils.getDoubleInt(km * ChangeHeightUnitKM_TO_MI);
            } else {
                return StringFormatUtils.getDoubleInt(km * ChangeHeightUnitKM_TO_MI) + "mph";
            }
        }
        if (type == 0) {
            return "" + getTwo(km * ChangeHeightUnitKM_TO_MI);
        } else {
            return getTwo(km * ChangeHeightUnitKM_TO_MI) + "mph";
        }
    }

    /**
     * @return km/h
     */
    private static String getChSpeed(float km, int type, boolean isInt) {
        if (isInt) {
            if (type == 0) {
                return "" + StringFormatUtils.getDoubleInt(km * 1.0);
            } else {
                return StringFormatUtils.getDoubleInt(km * 1.0) + "km/h";
            }
        }

        if (type == 0) {
            return "" + getTwo(km * 1);
        } else {
            return getTwo(km * 1) + "km/h";
        }
    }

    /**
     * @return 英里
     */
    private static String getENJuli(float km, int type, boolean isInt) {
        // DecimalFormat follows the default locale and may emit a comma. It is replaced so that
        // the "0.00" check and Double.valueOf see a dot; for example "0,00" becomes "0.00" and
        // then "0".
        String mi = getTwo(km * ChangeHeightUnitKM_TO_MI);
        if (mi.contains(",")) {              //将逗号改成点
            mi = mi.replace(",", ".");
        }

        if (mi.equals("0.00")) {           //没有数据都改成0
            mi = "0";
        }
        if (isInt) {
            if (type == 0) {
                return StringFormatUtils.getDoubleInt(Double.valueOf(mi));
            } else {
                return StringFormatUtils.getDoubleInt(Double.valueOf(mi)) + "mile";
            }
        }

        if (type == 0) {
            return mi;
        } else {
            return mi + "mile";
        }
    }

    /**
     * @return 公里
     */
    private static String getChJuli(float km, int type, boolean isInt) {
        // This is the same separator normalisation as the mile path, so the int branch can parse
        // the text with Double.valueOf.
        String km_s = getTwo(km * 1);
        if (km_s.contains(",")) {              //将逗号改成点
            km_s = km_s.replace(",", ".");
        }
        if (km_s.equals("0.00")) {           //没有数据都改成0
            km_s = "0";
        }

        if (isInt) {
            if (type == 0) {
                return StringFormatUtils.getDoubleInt(Double.valueOf(km_s));
            } else {
                return StringFormatUtils.getDoubleInt(Double.valueOf(km_s)) + "km";
            }
        }

        if (type == 0) {
            return km_s;
        } else {
            return km_s + "km";
        }
    }

    /**
     * @return 默认ft
     */
    private static String getEnLujiFt(float m) {
        // 1000 m × 3.2808399 = 3280.84, which is truncated to "3280ft".
        return (int) (m * ChangeHeightUnitM_TO_FT) + "ft";
    }

    private static String getChLujiM(float m) {
        return (int) m + "m";
    }

    /**
     * @return 默认lbs
     */
    private static String getEnWeight(int kg) {
        // The product is truncated, so 70 kg × 2.2046 = 154.32 gives "154lbs".
        return (int) (kg * ChangeWeightUnitKG_TO_LB) + "lbs";
    }

    private static String getChWeight(float kg) {
        return (float) kg + "lbs";
    }


    private static String getTwo(double value) {
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        String s = decimalFormat.format(value);
        // Only an exact "0.00" match is replaced, so a comma-locale "0,00" or a tiny negative such
        // as "-0.00" passes through unchanged.
        if (s.equals("0.00")) {
            s = 0 + "";
        }
        return s;
    }

    private static String getOne(double value) {
        DecimalFormat decimalFormat = new DecimalFormat("0.0");
        String s = decimalFormat.format(value);
        if (s.equals("0.0")) {
            s = 0 + "";
        }
        return s;
    }

    private static String getInt(double value) {
        DecimalFormat decimalFormat = new DecimalFormat("0");
        String s = decimalFormat.format(value);
        return s;
    }

}

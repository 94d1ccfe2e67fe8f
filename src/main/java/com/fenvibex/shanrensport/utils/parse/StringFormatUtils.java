/*
 * Turns numbers and epoch-second timestamps into display strings. It rounds to fixed decimals with
 * DecimalFormat, String.format or BigDecimal half-up rounding. It formats a date that drops its
 * day part when the day matches an earlier entry. It also formats a value that is divided by 1000
 * and given a larger unit once it reaches 1000. All methods are static and share no state, and
 * convertThousand delegates its rounding to formatDecimal.
 */
package com.fenvibex.shanrensport.utils.parse;

import com.fenvibex.shanrensport.utils.LogUtil;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;

public class StringFormatUtils {

    /**
     * KM and KCAL choose the suffix family in convertThousand, where any type other than KCAL gets
     * metres or kilometres.
     */
    public static final int KM = 0;
    public static final int KCAL = 1;

    public static String getDoubleInt(double d) {
        // The "####0" pattern rounds with DecimalFormat's default HALF_EVEN mode, so 2.5 gives "2"
        // and 3.5 gives "4".
        DecimalFormat decimalFormat = new DecimalFormat("####0");
        String s = decimalFormat.format(d);
        return s;
    }

    public static String getDoubleOne(Double d) {
        DecimalFormat decimalFormat = new DecimalFormat("0.0");
        String s = decimalFormat.format(d);
        return s;
    }
    public static String getDoubleTwo(Double d) {
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        String s = decimalFormat.format(d);
        return s;
    }


    public static double getBigDecimalTwo(double d){
        // new BigDecimal(double) keeps the exact binary value, so 1.005, stored slightly below
        // itself, rounds to 1.0 and not 1.01.
        BigDecimal bigDecimal = new BigDecimal(d);

        double g = bigDecimal.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
        return g;
    }

    public static float getBigDecimalFloatOne(double d){
        BigDecimal bigDecimal = new BigDecimal(d);
        float g = bigDecimal.setScale(1,BigDecimal.ROUND_HALF_UP).floatValue();
        return g;
    }

    /**
     * 保留小数位格式化
     * @param value
     * @param i 2 保留两位，其他保留一位
     * @return
     */
    public static String formatDecimal(double value, int i) {
        String finalStr = "";
        if(i==2){
            // String.format uses the default locale, so the decimal separator may be a comma.
            finalStr = String.format("%.2f", value);
        }else{
            finalStr = String.format("%.1f", value);
        }
        return finalStr;
    }

    /**
     * 时间戳转时间
     * @param times 时间戳
     * @param dateOld 前一条数据的时间 例如 2018.04.02 12:13
     */
    public static String getStratEndTiemData(long times, String dateOld) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd HH:mm");

        String d;
        // The input is in seconds and the formatter expects milliseconds, so 1,000 seconds become
        // 1,000,000 ms.
        long time = times * 1000;
        try {
            d = format.format(time);
            LogUtil.e("d = " + d);
            LogUtil.e("lasedate 0-11 = " + d.substring(0, 11));
            // The first 11 characters are "yyyy.MM.dd " including the trailing space. When the day
            // matches dateOld, only "HH:mm" is kept. If dateOld is null or shorter than 11
            // characters, the full date and time are kept.
            if (dateOld != null && dateOld.length() >= 11 && d.startsWith(dateOld.substring(0, 11))) {
                d = d.substring(11, d.length());
                LogUtil.e("截取后 d = " + d);
            }
            return d;
        } catch (Exception e) {
            LogUtil.e("时间转换错误 error = " + e.toString());
        }
        // This value is returned only when formatting or substring throws.
        return "2017.01.01";
    }

    /**
     * 超过1千的数据添加上格式 例如：
     * 超过1千就显示成 2.07Km或KCal 小于1千就显示 m或Cal
     *
     * @param data
     * @return
     */
    public static String convertThousand(double data,int point,int type) {
        String km = "0.00";
        // With point 2, 2070 of type KM gives "2.07 Km" and 850 of type KCAL gives "850.00 Cal";
        // 1000 itself already takes the divided branch.
        if (data < 1000) {
            switch (type) {
                case KCAL:
                    km = formatDecimal(data,point) + " Cal";
                    break;
                default:
                    km = formatDecimal(data,point) + " m";
                    break;
            }
        } else {
            switch (type) {
                case KCAL:
                    km = formatDecimal(data / 1000, point) + " KCal";
                    break;
                default:
                    km = formatDecimal(data / 1000, point) + " Km";
                    break;
            }
        }
        return km;
    }



}

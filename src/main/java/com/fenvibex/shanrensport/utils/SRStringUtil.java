/*
 * Small string helpers: a digit-only check, extraction of text between two markers, digit
 * extraction into an int, and joining bytes as unsigned decimal values.
 */
package com.fenvibex.shanrensport.utils;

import java.util.regex.Pattern;

public class SRStringUtil {

    /**
     * 判断字符串是否是整数
     * @param value
     * @return
     */
    public boolean isDigit(String value) {
        // True only for one or more ASCII digits, so "" and "-5" give false; a null value throws
        // NullPointerException.
        return value.matches("[0-9]{1,}");
    }

    public static String subString(String str , String start , String end){
        //indexOf(str) ：如果有返回索引，没有则返回-1；
        int s = str.indexOf(start);
        int e = str.indexOf(end);
        if(0 > s){
            LogUtil.e("字符串 :---->" + str + "<---- 中不存在 " + start + ", 无法截取目标字符串");
            s = 0;
        }else{
            s += start.length();
        }

        if(0 > e){
            LogUtil.e("字符串 :---->" + str + "<---- 中不存在 " + end + ", 无法截取目标字符串");
            e = str.length();
        }

        str = str.substring(s , e);
        return str;
    }

    /**
     * 从字符串中提取出整型数据
     * @param str
     * @return
     */
    public static int getStringInt(String str){
        int number = 0;
        try {
            // All non-digits are removed first, so "-12a3" gives 123; no digits, or a number above
            // Integer.MAX_VALUE, makes parsing fail and 0 is returned.
            number = Integer.parseInt(Pattern.compile("[^0-9]").matcher(str).replaceAll("").trim());
        }catch (Exception e){
            LogUtil.e("getStringInt error = "+e);
        }
        return number;
    }
    public static String join(byte[] byte_data, String separator) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < byte_data.length; i++) {
            // Masking with 0xff prints each byte as 0 to 255, e.g. {-1, 16} with "," gives
            // "255,16".
            sb.append(byte_data[i] & 0xff);
            if (i != byte_data.length - 1) {
                sb.append(separator);
            }
        }
        return sb.toString();
    }
}

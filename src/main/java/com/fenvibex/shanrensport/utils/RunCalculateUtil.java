package com.fenvibex.shanrensport.utils;

/**
 * @Description : 运动的时候计算数据的工具函数
 */
public class RunCalculateUtil {


    /**
     * 将秒转换  时：分：秒
     *
     * @param duration
     * @return
     */
    public static String formatTime(int duration) {
        // 3725 gives "01:02:05". Hours are not capped, so 100 hours gives "100:00:00".
        int hour = duration / 3600;
        String h;
        if (hour > 9) {
            h = hour + "";
        } else {
            h = "0" + hour;
        }
        duration = duration % 3600;
        int min = duration / 60;
        String m;
        if (min > 9) {
            m = min + "";
        } else {
            m = "0" + min;
        }
        int second = duration % 60;
        String s;
        if (second > 9) {
            s = second + "";
        } else {
            s = "0" + second;
        }
        return h + ":" + m + ":" + s;
    }


    /**
     * 将秒转换  分：秒
     *
     * @param duration
     * @return
     */
    public static String formatPeisu(int duration) {
        //做一个校验
        duration = duration % 3600;
        // Anything of an hour or more wraps; 3725 gives 2'05".
        int min = duration / 60;
        String m;
        if (min > 9) {
            m = min + "";
        } else {
            m = "0" + min;
        }
        int second = duration % 60;
        String s;
        if (second > 9) {
            s = second + "";
        } else {
            s = "0" + second;
        }
        return m + "'" + s + "\"";
    }

    /**
     * 距离和时间计算配速
     *
     * @param distangce
     * @param time
     * @return
     */
    public static String calPeisu(double distangce, int time) {
        //distangce 默认单位是 米，最后生成两位小数点
        double realDistance = Math.round(distangce / 1000 * 100) / 100d;
        // Distance is rounded to 0.01 km first, so under 5 m rounds to 0 and returns "0'0\"".
        if (realDistance > 0) {
            // 1800 s over 5.00 km gives 360 s/km, shown as 6'00".
            double peisu = time / realDistance; // s/km
            return formatPeisu((int) peisu);
        }
        return "0'0\"";
    }


    /**
     * 计算卡路里
     * MET（单位 ：可以称为“梅脱”，1MET = 3.5ml / kg . min, 即每分钟每公斤体重耗氧量3. 5毫升。实际测算时可将耗氧量转为耗能量，1升O2/ min=5 千卡/ min) 公式：
     * <p>
     * KCAL =体重（kg）× 运动时间（分钟）× [代谢当量（MET） ×3.5（ml / kg . min ） ×5 （ kcal / L O2 ）]/200
     * <p>
     * 耗时 0.1*60*60* 数据库存0.1注意
     *
     * @return
     */
    public static int calKcal(double distangce, double weight, int sourceType) {
        //取两位小数，四舍五入
        double realDistance = Math.round(distangce * 100) / 100d;
        // Distance is in km and weight in kg. Cycling returns early using the unrounded distance.
        // Running and walking use the rounded km; running 10 km at 60 kg gives (int)(10 * 0.8214 *
        // 60) = 492.
        if (realDistance > 0) {
            // km , kg
            double met;
            if (sourceType == 3) {//跑步
                met = 0.8214; //跑步消耗MET
            } else if (sourceType == 1) {//骑行
                met = 1.176;//骑行消耗MET
                // 骑行使用未取整的距离
                return (int) (weight * met * distangce * 0.2388458966274959);//千卡
            } else {
                //健走
                met = 1.036; //健走消耗gai MET
            }
            return (int) (realDistance * met * weight);//千卡
        }
        return 0;
    }

    /**
     * 通过心率计算卡路里
     * kcal=(心跳率×年龄×0.2017 + 体重×0.1988 + 最大摄氧量×0.6309 -55.0969)×运动时间(小时)÷4.184×60
     * <p>
     * 实际
     * kcal=(心跳率×0.5)×运动时间(分钟)
     *
     * @param heartrate
     * @return
     */
    public static int calKcalHeart(int heartrate, int timeSec) {
        if (heartrate > 0) {
            // Integer math throughout: 600 s at 140 bpm gives 600 * 140 / 2 = 42000.
            return (int) (timeSec * heartrate / 2);//千卡
        }
        return 0;
    }


}

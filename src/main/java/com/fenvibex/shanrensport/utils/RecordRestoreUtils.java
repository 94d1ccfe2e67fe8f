/*
 * Rebuilds a track's summary from its stored points and saves it. setTracksData loads the points
 * for loveid and the track id through LoveDao. With more than two points, one pass collects
 * distance, peak speed, heart rate, cadence, altitude range and per-segment slope as uphill,
 * downhill or flat. The totals are then written into tracksBean, which is marked ended, dated from
 * its start time and updated. With two points or fewer the track is deleted and a toast is shown.
 */
package com.fenvibex.shanrensport.utils;

import com.hjq.toast.Toaster;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.bean.PointBean;
import com.fenvibex.shanrensport.bean.TracksBean;
import com.fenvibex.shanrensport.common.MyApplication;
import com.fenvibex.shanrensport.helper.db.LoveDao;

import java.util.List;

/**
 * @Description : 异常记录恢复工具函数
 */
public class RecordRestoreUtils {

    /**
     * 对于单条异常记录数据恢复操作
     *
     * @param loveid
     * @param tracksBean
     */
    public static void setTracksData(String loveid, TracksBean tracksBean) {
        final List<PointBean> pointBeanList = LoveDao.quermmPoint(loveid, tracksBean.getSingleTrackid());
        int size = pointBeanList.size();
        LogUtil.e("pointBeanList.size = " + size);
        //记录点数大于2个点
        if (size > 2) {
            PointBean pointBean;
            float speed = 0;
            float totalJuli = 0;
            int heartRate;
            int maxHeartRate = 0, avgHeartRate = 0, heartTime = 0;
            int hang_maxcadence = 0, hang_avgcadence = 0, hang_cadence_num = 0;
            float downDistance = 0, upDistance = 0, equallDistance = 0;
            float maxspeed = 0;
            float Haiba, maxHaiba = 0, leasthaiba = 0, jiaodu;
            int up_time = 0, down_time = 0, equall_time = 0;//上坡，下坡，平路耗时
            float total_down_height = 0, total_up_height = 0;//上坡，下坡落差
            int cadence;//双踏频
            int allcount = 0;
            // The start time is in seconds, as the * 1000 step before date formatting shows.
            int start = tracksBean.getStarttime();
            for (int i = 0; i < size; i++) {
                pointBean = pointBeanList.get(i);
                speed = pointBean.getSpeed();
                LogUtil.e("speed = " + speed);
                // Speeds above 10000 are scaled down by 100; for example, 150000 becomes 1500.
                if (speed > 10000) {
                    speed = speed / 100;
                }
                // The empty branch keeps the current maximum; otherwise the larger speed replaces
                // it.
                if (maxspeed > speed) {
                } else {
                    maxspeed = speed; //单位 speed 是*100m/s
                }
                //心率
                heartRate = pointBean.getHeartrete();
                if (heartRate > maxHeartRate) {
                    maxHeartRate = heartRate;
                }
                // A zero heart rate counts as no sample. allcount and hang_cadence_num count only
                // real samples; a zero count gives an average of 0.
                if (heartRate > 0) {
                    heartTime += heartRate;
                    allcount += 1;
                }

                //踏频
                cadence = pointBean.getCadence();
                if (cadence > 0) {
                    if (cadence > hang_maxcadence) {
                        hang_maxcadence = cadence;
                    }
                    hang_avgcadence += cadence;
                    hang_cadence_num++;
                }
                Haiba = pointBean.getHaiba();
                // The first point sets both the maximum and minimum altitude and has no slope,
                // because it has no predecessor; its delta distance is still added to the total.
                if (i == 0) {
                    maxHaiba = Haiba;
                    leasthaiba = maxHaiba;
                } else {
                    if (Haiba > maxHaiba) {
                        maxHaiba = Haiba;
                    }
                    if (Haiba < leasthaiba) {
                        leasthaiba = Haiba;
                    }
                    // Slope in percent is rise over segment distance, times 100. A rise of 2 over
                    // 100 gives 2, which counts as uphill; values from -1 to 1 inclusive count as
                    // flat.
                    jiaodu = ((pointBean.getHaiba() - pointBeanList.get(i - 1).getHaiba()) / pointBean.getDelta_distance()) * 100;
                    pointBean.setSlope(jiaodu);
                    if (jiaodu > 1.0f) {//上坡
                        upDistance += pointBean.getDelta_distance();
                        total_up_height += (pointBean.getHaiba() - pointBeanList.get(i - 1).getHaiba());
                        up_time += pointBean.getDeltatime();
                    } else if (jiaodu < -1.0f) {//下坡
                        downDistance += pointBean.getDelta_distance();
                        // Downhill rises are negative, so total_down_height builds up as a
                        // negative sum.
                        total_down_height += (pointBean.getHaiba() - pointBeanList.get(i - 1).getHaiba());
                        down_time += pointBean.getDeltatime();
                    } else {
                        equallDistance += pointBean.getDelta_distance();
                        equall_time += pointBean.getDeltatime();
                    }
                }
                totalJuli += pointBean.getDelta_distance();
            }

            LogUtil.e("maxspeed = " + maxspeed);
            int endtime = pointBeanList.get(size - 1).getCurrenttime();
            tracksBean.setEndtime(endtime);//结束时间
            tracksBean.setHangAllJuLi(totalJuli);//总距离
            // Calories are not derived from the points; they are set to zero.
            tracksBean.setHangAllKcal(0);//计算卡路里消耗
            // Duration is the last point's currenttime minus the track's start time, both in
            // seconds.
            int alltime = endtime - start;
            tracksBean.setAllTime(alltime);//耗时
            tracksBean.setRunTime(alltime);
            // Average speed is 3.6 times distance per second: 5000 over 1000 gives 18.
            tracksBean.setSpeed(3.6f * (totalJuli / alltime));
            // Undoes the per-point scale: a peak of 1500 is stored as 15.
            tracksBean.setMaxSpeed(maxspeed / 100.0f);
            tracksBean.setMaxHaiba(maxHaiba);
            tracksBean.setLeasthaiba(leasthaiba);
            // Integer division truncates: a cadence sum of 250 over 3 samples gives 83. With no
            // samples the value is 0.
            tracksBean.setCadence(hang_cadence_num > 0 ? hang_avgcadence / hang_cadence_num : 0);
            tracksBean.setMaxCadence(hang_maxcadence);
            tracksBean.setHeartrete(allcount > 0 ? heartTime / allcount : 0);//平均心率
            tracksBean.setMaxHeartrete(maxHeartRate);
            tracksBean.setTotal_up_height(total_up_height);
            tracksBean.setTotal_down_height(total_down_height);
            tracksBean.setIsend(0);//是否结束，0结束，1未结束
            // The lowercase l makes the product a long, so seconds times 1000 does not overflow
            // int.
            String nian = DateUtils.getTimeFormatYear(start * 1000l, 1);
            String yue = DateUtils.getTimeFormatYear(start * 1000l, 2);
            String ri = DateUtils.getTimeFormatYear(start * 1000l, 3);
            LogUtil.e("添加航迹 nian =" + nian + ",yue= " + yue + ",ri = " + ri);
            tracksBean.setNian(nian);
            tracksBean.setYue(yue);
            tracksBean.setRi(ri);

            tracksBean.setDownDistance(downDistance);//下坡 长度
            tracksBean.setUpDistance(upDistance);//上坡 长度

            tracksBean.setEquallDistance(equallDistance);//平路 长度
            tracksBean.setDownDistancealltime(down_time);
            tracksBean.setUpDistancealltime(up_time);
            tracksBean.setEquallDistancetime(equall_time);
            //TODO sensor_version
            PointBean pointBean0 = pointBeanList.get(0);
            // Source and the cycling fields below are written as fixed values, not derived from
            // the points.
            tracksBean.setSource("0");
            //骑行赋值
            //TODO  总圈数
            tracksBean.setTotalCycles(0);
            //平均功率
            tracksBean.setAvg_power(0);
            //最大功率
            tracksBean.setMax_power(0);
            //最大体温
            tracksBean.setMax_temperature(0);
            //体温均值
            tracksBean.setAvg_temperature(0);
            //保存到数据库
            LoveDao.updateLoveTrackBean(tracksBean);
        } else {
            // The track row is deleted before the user is told the distance is too short.
            LoveDao.deleteTrack(tracksBean);
            //记录点数少，提示
            Toaster.show(MyApplication.getInstance().getString(R.string.txt_dist_min));
        }

    }
}

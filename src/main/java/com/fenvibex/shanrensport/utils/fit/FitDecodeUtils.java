/*
 * Decodes one FIT activity file with the Garmin FIT SDK and stores what it finds through LoveDao:
 * one point per record message, one lap row per lap message, and one track summary per session
 * message, all linked by the file name. setDecode resets the shared static state, then runs the
 * decoder. The decoder calls the handlers synchronously, so every insert finishes before the
 * refresh event is posted. The summary handlers read the slope totals, maximum speed and point
 * counts that the record handlers built up, so records must be decoded before the session message.
 * Because these values are static, two decodes running at once would mix their totals.
 */
package com.fenvibex.shanrensport.utils.fit;

import com.baidu.mapapi.model.LatLng;
import com.hjq.toast.Toaster;
import com.garmin.fit.ActivityMesg;
import com.garmin.fit.ActivityMesgListener;
import com.garmin.fit.Decode;
import com.garmin.fit.DeveloperField;
import com.garmin.fit.DeveloperFieldDescription;
import com.garmin.fit.DeveloperFieldDescriptionListener;
import com.garmin.fit.DeviceInfoMesg;
import com.garmin.fit.DeviceInfoMesgListener;
import com.garmin.fit.Factory;
import com.garmin.fit.Field;
import com.garmin.fit.FieldBase;
import com.garmin.fit.FileIdMesg;
import com.garmin.fit.FileIdMesgListener;
import com.garmin.fit.FitRuntimeException;
import com.garmin.fit.Gender;
import com.garmin.fit.LapMesg;
import com.garmin.fit.LapMesgListener;
import com.garmin.fit.Mesg;
import com.garmin.fit.MesgBroadcaster;
import com.garmin.fit.MonitoringMesg;
import com.garmin.fit.MonitoringMesgListener;
import com.garmin.fit.RecordMesg;
import com.garmin.fit.RecordMesgListener;
import com.garmin.fit.SessionMesg;
import com.garmin.fit.SessionMesgListener;
import com.garmin.fit.SubSport;
import com.garmin.fit.UserProfileMesg;
import com.garmin.fit.UserProfileMesgListener;
import com.fenvibex.shanrensport.bean.LapBean;
import com.fenvibex.shanrensport.bean.PointBean;
import com.fenvibex.shanrensport.bean.TracksBean;
import com.fenvibex.shanrensport.common.MyApplication;
import com.fenvibex.shanrensport.event.MyTrackRefresh;
import com.fenvibex.shanrensport.helper.db.LoveDao;
import com.fenvibex.shanrensport.utils.CoordinateUtil;
import com.fenvibex.shanrensport.utils.DateUtils;
import com.fenvibex.shanrensport.utils.LogUtil;
import com.fenvibex.shanrensport.utils.SPUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

/**
 * Stateless helpers around per-file static state. The mode value passed to setDecode picks which
 * storage path every later message takes.
 */
public class FitDecodeUtils {

    /**
     * Distance and seconds split into climbing, descending and level buckets by
     * printValuesPointBean. Both non-ECG summary methods copy them into the track.
     */
    static float total_up_distance = 0.0f;
    static float total_down_distance = 0.0f;
    static float total_eqiall_distance = 0.0f;
    static int total_up_time = 0;
    static int total_down_time = 0;
    static int total_equall_time = 0;
    /**
     * The previous stored point of each kind, used to compute per-point deltas. When it is null at
     * the start of a file, the first point gets zero deltas.
     */
    static PointBean lastPointBean;
    static PointBean lastEcgPointBean;

    /**
     * Number of points actually inserted. A point that failed and was skipped does not count.
     */
    static int pointConunt = 0;
    static int pointEcgConunt = 0;
    /**
     * Added to every decoder timestamp before it is stored, for points and tracks alike but not
     * for laps.
     */
    final static int time2010 = 631065600;
    /**
     * The file name is used as singleTrackid on every point, lap and track from this file. The ECG
     * summary also checks it for "24h".
     */
    static String fitName = "";
    /**
     * Read from shared preferences under "Userid". It falls back to an empty string when no value
     * is saved.
     */
    static String usetID = "";
    /**
     * The highest point speed seen so far, kept in the same ×360 units the points are stored in.
     * It is the fallback when a session reports a maximum speed of zero.
     */
    static float myMaxSpeed = 0.0f;

    /**
     * The mode chosen for the current decode. 0, 5 and 8 are handled, and any other value makes
     * every handler store nothing.
     */
    static int mFenvibexSport = 0;

    /**
     * Decodes the file and stores its contents, then posts a refresh. The early return for a
     * missing file and the return for an unrecoverable decode error both skip the refresh event. A
     * failure in the retry read is not caught here, so it leaves the method after the finally
     * block closes the stream.
     */
    public static void setDecode(File inFiilePath, int shanrensport) {
        FileInputStream in;

        // The reset runs before the existence check, so even a missing file clears the totals from
        // the previous decode.
        initTotalValue(inFiilePath, shanrensport);

        /**
         * fenvibexSport 0 为默认单车runing 5为心电摘要
         */
        Decode decode = new Decode();
        // The broadcaster turns raw decoded messages into typed messages and hands each one to the
        // listeners registered for that type.
        MesgBroadcaster mesgBroadcaster = new MesgBroadcaster(decode);

        // A single instance receives every message type, so all handlers share the same static
        // state.
        Listener printer = new Listener();

        if (!inFiilePath.exists()) {
            LogUtil.e("Usage: java -jar DecodeExample.jar <filename>");
            return;
        }

        try {
            in = new FileInputStream(inFiilePath);
        } catch (IOException e) {
            // An open failure is rethrown unchecked, so the caller sees an exception instead of a
            // silent return.
            throw new RuntimeException("Error opening file " + inFiilePath.getAbsolutePath() + " [2]");
        }

        // Each cast selects the addListener overload for one message type, so the same object is
        // registered once per type.
        mesgBroadcaster.addListener((FileIdMesgListener) printer);
        mesgBroadcaster.addListener((UserProfileMesgListener) printer);
        mesgBroadcaster.addListener((DeviceInfoMesgListener) printer);
        mesgBroadcaster.addListener((MonitoringMesgListener) printer);// 监测
        mesgBroadcaster.addListener((RecordMesgListener) printer);
        mesgBroadcaster.addListener((SessionMesgListener) printer);
        mesgBroadcaster.addListener((LapMesgListener) printer);
        mesgBroadcaster.addListener((ActivityMesgListener) printer);
        // Registered on the decoder itself for developer field descriptions; onDescription ignores
        // them.
        decode.addListener(printer);

        /*******************************************************
         * Decode the FIT file
         *******************************************************/
        try {
            // The broadcaster serves as both the message and definition listener. Every handler,
            // and so every database insert, runs inside this call.
            decode.read(in, mesgBroadcaster, mesgBroadcaster);
        } catch (FitRuntimeException e) {
            // When the decoder reports an invalid file data size, it skips to the next file in the
            // stream and reads again from the current stream position.
            if (decode.getInvalidFileDataSize()) {
                decode.nextFile();
                decode.read(in, mesgBroadcaster, mesgBroadcaster);
            } else {
                LogUtil.e("Exception decoding file: " + "error = " + e.getMessage());
                // Any other decode error shows a toast, closes the stream and returns without the
                // refresh event. Rows already inserted before the error stay stored.
                Toaster.show("Synchronization error");
                try {
                    in.close();
                } catch (IOException f) {
                    throw new RuntimeException(f);
                }
                return;
            }
        } finally {
            // Runs on every path, including the returns and the rethrow above, so the stream is
            // closed even if decoding fails.
            try {
                in.close();
            } catch (IOException f) {
                LogUtil.e("" + f.toString());
            }
        }

        try {
            // By the Closeable contract, closing an already closed FileInputStream has no effect,
            // so this second close does not throw on a normal run.
            in.close();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

        // Type 1 tells subscribers that stored tracks changed. It is posted only after a decode
        // that reached this point.
        MyTrackRefresh mrefresh = new MyTrackRefresh();
        mrefresh.type = 1;
        EventBus.getDefault().post(mrefresh);
    }

    /**
     * Must run before any message is handled. Otherwise totals, last points and counts would carry
     * over from the previous file.
     */
    static void initTotalValue(File inFiilePath, int fenvibexSport) {
        usetID = (String) SPUtil.get(MyApplication.getInstance(), "Userid", "");
        fitName = inFiilePath.getName();
        lastPointBean = null;
        lastEcgPointBean = null;

        total_up_time = 0;
        total_down_time = 0;
        total_equall_time = 0;

        total_up_distance = 0.0f;
        total_down_distance  = 0.0f;
        total_eqiall_distance  = 0.0f;

        pointConunt = 0;
        pointEcgConunt = 0;

        myMaxSpeed = 0.0f;
        mFenvibexSport = fenvibexSport;
    }

    /**
     * WGS84 经纬度转换为 GCJ02
     */
    public static LatLng getLatLngGPSToGCJ02(double lLatitude, double lLongitue) {

        // The converter returns latitude at index 0 and longitude at index 1, which is the order
        // LatLng expects.
        double gpsGCJLatLon[] = null;

        gpsGCJLatLon = CoordinateUtil.transformFromWGSToGCJ(lLatitude, lLongitue);

        LatLng point = new LatLng(gpsGCJLatLon[0], gpsGCJLatLon[1]);
        return point;
    }

    /**
     * 保存心电记录点
     *
     * @param mesg
     */
    private static void printValuesEcgBean(RecordMesg mesg) {

        // Stores an ECG-mode point. Unlike printValuesPointBean, it stores no position, feeds no
        // slope totals and no maximum speed, and is not wrapped in a try, so an exception here
        // goes back into the decoder.
        PointBean pointBean = new PointBean();

        pointBean.setSingleTrackid(fitName);
        pointBean.setUserid(usetID);
        // The decoder timestamp plus the offset constant is narrowed to int for storage.
        pointBean.setCurrenttime((int) (mesg.getTimestamp().getTimestamp() + time2010));
        pointBean.setDistance(mesg.getDistance() == null ? 0f : mesg.getDistance());
        // A missing heart rate is stored as 0 instead of being left unset.
        pointBean.setHeartrete(mesg.getHeartRate() == null ? 0 : mesg.getHeartRate().shortValue());

        // The deltas are measured from the previous ECG point. For example, a distance of 120.5
        // after 100.0 gives 20.5, and times 1000 then 995 give 5.
        if (lastEcgPointBean != null) {
            pointBean.setDelta_distance(pointBean.getDistance() - lastEcgPointBean.getDistance());
            pointBean.setDeltatime(pointBean.getCurrenttime() - lastEcgPointBean.getCurrenttime());
        } else {
            pointBean.setDelta_distance(0.0f);
            pointBean.setDeltatime(0);
        }
        // 以下字段可能为空
        try {
            // Each optional field is set only when present, so a missing one keeps the PointBean
            // default. Speed 2.5 is stored as 900, and grade 3.0 as 300.
            if (mesg.getAltitude() != null)
                pointBean.setHaiba(mesg.getAltitude());
            if (mesg.getSpeed() != null)
                pointBean.setSpeed(mesg.getSpeed() * 360.0f);
            if (mesg.getCadence() != null)
                pointBean.setCadence(mesg.getCadence().shortValue());
            if (mesg.getGrade() != null)
                pointBean.setSlope(mesg.getGrade() * 100.0f);
        } catch (Exception e) {
            LogUtil.e("" + e.toString());
        }


        // The point becomes the previous point and is counted only after the insert returns, so
        // the next delta is measured from this stored point.
        LoveDao.insertPoint(pointBean);
        lastEcgPointBean = pointBean;
        pointEcgConunt++;
    }

    /**
     * 通过摘要信息 存储摘要数据
     *
     * @param mesg
     */
    private static void printValuesEcgTrackBean(SessionMesg mesg) {
        // The whole summary is inside one try. Any exception, such as a missing total calories
        // value, skips the insert, logs the error and shows a toast.
        try {
            TracksBean tracksBean = new TracksBean();
            // Kept as a long for the Date built below. The stored fields use the int cast.
            long starttime = mesg.getStartTime().getTimestamp() + time2010;

            LogUtil.e("存储心电摘要 starttime = " + starttime + " ,fitName = " + fitName);

            tracksBean.setStarttime((int) (mesg.getStartTime().getTimestamp() + time2010));
            tracksBean.setEndtime((int) (mesg.getTimestamp().getTimestamp() + time2010));
            tracksBean.setUserid(usetID);
            tracksBean.setSingleTrackid(fitName);
            LogUtil.e("filename = " + fitName);
            // The type comes from the file name alone: any name containing "24h" stores 7, and
            // every other name stores 5.
            if (fitName.contains("24h")) {
                tracksBean.setShanrensport(7); // 是24心电
            } else {
                tracksBean.setShanrensport(5);
            }
            LogUtil.e("setShanrensport = " + tracksBean.getShanrensport());
            tracksBean.setTotalCycles(mesg.getTotalCycles() == null ? 0 : mesg.getTotalCycles().intValue());
            tracksBean.setHangAllJuLi(mesg.getTotalDistance());
            // Calories are multiplied by 1000 before storing, so 350 becomes 350000.
            tracksBean.setHangAllKcal(mesg.getTotalCalories().intValue() * 1000);
            //totalElapsedTime
            tracksBean.setAllTime(mesg.getTotalElapsedTime().intValue());
            tracksBean.setRunTime(mesg.getTotalMovingTime().intValue());
            // Speed is scaled by 3.6, so an average of 5.0 becomes 18.0. A missing average or
            // maximum speed fails on unboxing and drops the summary.
            tracksBean.setSpeed(mesg.getAvgSpeed() * 3.6f);
            tracksBean.setMaxSpeed(mesg.getMaxSpeed() * 3.6f);
            tracksBean.setMaxHaiba(mesg.getMaxAltitude());
            tracksBean.setLeasthaiba(mesg.getMinAltitude());
            // 255 marks a missing average cadence.
            tracksBean.setCadence(mesg.getAvgCadence() == null ? (short) 255 : mesg.getAvgCadence().shortValue());

            Short maxCycleLength;
            // A missing maximum cadence makes shortValue throw on null. The inner catch turns that
            // into 255 without dropping the summary.
            try {
                maxCycleLength = mesg.getMaxCadence();
                tracksBean.setMaxCadence(maxCycleLength.shortValue());
            } catch (Exception e) {
                maxCycleLength = 255;
                tracksBean.setMaxCadence(maxCycleLength.shortValue());
            }
            // Average and maximum heart rate have no null guard here, so a session without them
            // ends in the outer catch and nothing is stored.
            tracksBean.setHeartrete(mesg.getAvgHeartRate().intValue());
            tracksBean.setMaxHeartrete(mesg.getMaxHeartRate().intValue());

            tracksBean.setIsDownload(0);
            // Counts only the ECG points that were inserted before this session message arrived.
            tracksBean.setPointConunt(pointEcgConunt);

            //set point value
            if (mesg.getMaxPosGrade() != null) {
                tracksBean.setMax_pos_grade(mesg.getMaxPosGrade() * 100.0f);
            }
            if (mesg.getMaxNegGrade() != null) {
                tracksBean.setMax_neg_grade(mesg.getMaxNegGrade() * 100.0f);
            }

            // The start time is treated as seconds and turned into milliseconds. Selectors 1, 2
            // and 3 give the strings stored in nian, yue and ri.
            java.util.Date da = new java.util.Date(starttime * 1000);

            String mYearString = DateUtils.getTimeFormatYear(da.getTime(), 1);
            String mMonthString = DateUtils.getTimeFormatYear(da.getTime(), 2);
            String mDayString = DateUtils.getTimeFormatYear(da.getTime(), 3);
            LogUtil.e("nian =" + mYearString + ",yue= " + mMonthString + ",ri = " + mDayString);

            tracksBean.setNian(mYearString);
            tracksBean.setYue(mMonthString);
            tracksBean.setRi(mDayString);

            // Every summary built here, and in the two other summary methods, is stored with
            // source "0".
            tracksBean.setSource("0");
            LoveDao.insertTrack(tracksBean);
        } catch (Exception e) {
            LogUtil.e("保存心电摘要错误 error = " + e.toString());
            Toaster.show("Data storage failed");
        }


    }

    /**
     * Builds the mode-8 summary. It works like printValuesTrackBean, but it guards ascent,
     * descent, grades and sport against null and can store type 8.
     */
    public static void printValuesTrackMilesBean(SessionMesg mesg) {
        try {
            long starttime = mesg.getStartTime().getTimestamp() + time2010;

            TracksBean tracksBean = new TracksBean();

            LogUtil.e("存储航迹摘要 starttime = " + starttime + " ,fitName = " + fitName);

            tracksBean.setStarttime((int) (mesg.getStartTime().getTimestamp() + time2010));
            tracksBean.setEndtime((int) (mesg.getTimestamp().getTimestamp() + time2010));
            tracksBean.setUserid(usetID);
            tracksBean.setSingleTrackid(fitName);

            tracksBean.setHangAllJuLi(mesg.getTotalDistance());
            tracksBean.setHangAllKcal(mesg.getTotalCalories().intValue() * 1000);
            //totalElapsedTime
            tracksBean.setAllTime(mesg.getTotalElapsedTime().intValue());
            tracksBean.setRunTime(mesg.getTotalMovingTime().intValue());
            //平均速度 = 距离/单位时间
            tracksBean.setSpeed(mesg.getTotalDistance() * 3.6f / tracksBean.getAllTime());
            // A session maximum of zero falls back to the point maximum. Points store speed ×360,
            // so dividing by 100 gives the ×3.6 scale: a peak of 2.5 is stored as 900 and becomes
            // 9.0.
            if (mesg.getMaxSpeed() == 0.0f) {
                LogUtil.e("自己赋值最大速度myMaxSpeed = " + myMaxSpeed);
                tracksBean.setMaxSpeed(myMaxSpeed / 100);
            } else {
                tracksBean.setMaxSpeed(mesg.getMaxSpeed() * 3.6f);
            }

            tracksBean.setMaxHaiba(mesg.getMaxAltitude());
            tracksBean.setLeasthaiba(mesg.getMinAltitude());
            // As in the other summaries, 255 stands for a missing cadence.
            if (mesg.getAvgCadence() == null) {
                tracksBean.setCadence((short) 255);
            } else {
                tracksBean.setCadence(mesg.getAvgCadence().shortValue());
            }

            Short maxCycleLength;
            try {
                maxCycleLength = mesg.getMaxCadence();
                tracksBean.setMaxCadence(maxCycleLength.shortValue());
            } catch (Exception e) {
                maxCycleLength = 255;
                tracksBean.setMaxCadence(maxCycleLength.shortValue());
            }
            tracksBean.setHeartrete(mesg.getAvgHeartRate() == null ? 0 : mesg.getAvgHeartRate().shortValue());
            tracksBean.setMaxHeartrete(mesg.getMaxHeartRate() == null ? 0 : mesg.getMaxHeartRate().shortValue());

            // Ascent and descent default to 0 here, where printValuesTrackBean has no null guard
            // for them.
            tracksBean.setTotal_up_height(mesg.getTotalAscent() == null ? 0f : mesg.getTotalAscent().floatValue());
            tracksBean.setTotal_down_height(mesg.getTotalDescent() == null ? 0f : mesg.getTotalDescent().floatValue());
            tracksBean.setIsDownload(0);

            java.util.Date da = new java.util.Date(starttime * 1000);

            String mYearString = DateUtils.getTimeFormatYear(da.getTime(), 1);
            String mMonthString = DateUtils.getTimeFormatYear(da.getTime(), 2);
            String mDayString = DateUtils.getTimeFormatYear(da.getTime(), 3);
            LogUtil.e("nian =" + mYearString + ",yue= " + mMonthString + ",ri = " + mDayString);

            tracksBean.setNian(mYearString);
            tracksBean.setYue(mMonthString);
            tracksBean.setRi(mDayString);
            // These totals come from printValuesPointBean during this decode. They are complete
            // only if every record came before this session message.
            tracksBean.setDownDistance(total_down_distance);
            tracksBean.setUpDistance(total_up_distance);
            tracksBean.setEquallDistance(total_eqiall_distance);

            tracksBean.setDownDistancealltime(total_down_time);
            tracksBean.setUpDistancealltime(total_up_time);
            tracksBean.setEquallDistancetime(total_equall_time);
            tracksBean.setPointConunt(pointConunt);

            //set point value
            if (mesg.getMaxPosGrade() != null) {
                tracksBean.setMax_pos_grade(mesg.getMaxPosGrade() * 100.0f);
            }
            if (mesg.getMaxNegGrade() != null) {
                tracksBean.setMax_neg_grade(mesg.getMaxNegGrade() * 100.0f);
            }
            // The sport is only logged and never stored.
            if (mesg.getSport() != null) {
                LogUtil.e("mesg.getSport().getValue() = " + mesg.getSport().getValue());
            }

            tracksBean.setSource("0");
            // Indoor cycling takes precedence and stores 6. When this method is called from the
            // listener, the mode is always 8, so 0 is stored only when it is called directly under
            // another mode.
            if (mesg.getSubSport() == SubSport.INDOOR_CYCLING) {
                tracksBean.setShanrensport(6);
            } else if (mFenvibexSport == 8) {
                tracksBean.setShanrensport(8);
            } else {
                tracksBean.setShanrensport(0);
            }
            tracksBean.setTotalCycles(mesg.getTotalCycles() == null ? 0 : mesg.getTotalCycles().intValue());

            int avg_power = mesg.getAvgPower() == null ? 0 : mesg.getAvgPower().intValue();
            int normalized_power = mesg.getNormalizedPower() == null ? 0 : mesg.getNormalizedPower().intValue();
            int training_stress_score = mesg.getTrainingStressScore() == null ? 0 : mesg.getTrainingStressScore().intValue();
            int intensity_factor = 0;
            if (mesg.getIntensityFactor() != null) {
                LogUtil.e("mesg.getIntensityFactor().floatValue()= " + mesg.getIntensityFactor().floatValue());
                // The factor is stored as an int in thousandths, truncated, so 0.75 becomes 750.
                intensity_factor = (int) (mesg.getIntensityFactor() * 1000.0f);
                LogUtil.e("fitdecode intensity_factor  = " + intensity_factor);
            }
            int left_right_balance = mesg.getLeftRightBalance() == null ? 0 : mesg.getLeftRightBalance().intValue();
            int threshold_power = mesg.getThresholdPower() == null ? 0 : mesg.getThresholdPower().intValue();

            tracksBean.setNormalized_power(normalized_power);
            tracksBean.setTraining_stress_score(training_stress_score);
            tracksBean.setIntensity_factor(intensity_factor);
            tracksBean.setLeft_right_balance(left_right_balance);
            tracksBean.setThreshold_power(threshold_power);

            tracksBean.setAvg_power(avg_power);
            tracksBean.setMax_power(mesg.getMaxPower() == null ? 0 : mesg.getMaxPower().intValue());
            tracksBean.setMax_temperature(mesg.getMaxTemperature() == null ? 0 : mesg.getMaxTemperature().intValue());
            tracksBean.setAvg_temperature(mesg.getAvgTemperature() == null ? 0 : mesg.getAvgTemperature().intValue());
            //start_position_long start_position_lat
            if (mesg.getStartPositionLong() != null) {
                LatLng latLng1 = getLatLngGPSToGCJ02(mesg.getStartPositionLat().intValue() * 1.0 / 1.1930464E07,
                        mesg.getStartPositionLong().intValue() * 1.0 / 1.1930464E07);
                float flLatitued1 = (float) ((float) mesg.getStartPositionLat().intValue() * 1.0 / 1.1930464E07);
                float flLongitue1 = (float) ((float) mesg.getStartPositionLong().intValue() * 1.0 / 1.1930464E07);
                tracksBean.setStart_position_lat(flLatitued1);
                tracksBean.setStart_position_long(flLongitue1);
            }
            // Inserted only if every step above succeeded.
            LoveDao.insertTrack(tracksBean);

        } catch (Exception e) {
            // This summary method only logs the error and shows no toast.
            LogUtil.e("解析fit 摘要信息 小码表 error = " + e.toString());
        }

    }

    /**
     * One instance is registered for every message type, and its handlers use mFenvibexSport to
     * choose what gets stored: 0 stores points and a track, 5 stores ECG points and an ECG track,
     * 8 stores points, laps and a track with miles. Any other value stores nothing.
     */
    private static class Listener
            implements FileIdMesgListener, UserProfileMesgListener, DeviceInfoMesgListener, MonitoringMesgListener,
            RecordMesgListener, DeveloperFieldDescriptionListener,
            SessionMesgListener, ActivityMesgListener, LapMesgListener {

        /**
         * Logs a marker only. The getter calls store nothing.
         */
        public void onMesg(FileIdMesg mesg) {
            LogUtil.e("File ID:");
            mesg.getType();
            mesg.getManufacturer();
            mesg.getProduct();
            mesg.getSerialNumber();
            mesg.getNumber();
        }



        /**
         * Nothing from the profile is stored. The gender is normalized only in a local variable.
         */
        public void onMesg(UserProfileMesg mesg) {
            mesg.getFriendlyName();
            Gender gender = mesg.getGender();
            if (gender != null && gender != Gender.MALE) {
                gender = Gender.FEMALE;
            }
            mesg.getAge();
            mesg.getWeight();
        }

        /**
         * The timestamp and battery status are read and then dropped, so device info changes
         * nothing.
         */
        public void onMesg(DeviceInfoMesg mesg) {
            mesg.getTimestamp();
            Short bat = mesg.getBatteryStatus();

            if (bat != null) {
                bat.shortValue();
            }
        }

        /**
         * Walks the monitoring fields and developer data without storing anything.
         */
        public void onMesg(MonitoringMesg mesg) {
            mesg.getTimestamp();
            mesg.getActivityType();

            if (mesg.getSteps() == null && mesg.getStrokes() == null) {
                mesg.getCycles();
            }

            printDeveloperData(mesg);

        }

        /**
         * Modes 0 and 8 share one point handler and mode 5 uses the ECG handler. Any other mode
         * drops every record.
         */
        public void onMesg(RecordMesg mesg) {
            LogUtil.d("Record: 开始解析保存点经纬度  fenvibexSport=" + mFenvibexSport);
            if (mFenvibexSport == 0) {
                printValuesPointBean(mesg);
            } else if (mFenvibexSport == 5) {
                printValuesEcgBean(mesg);
            } else if (mFenvibexSport == 8) {
                printValuesPointBean(mesg);
            }

        }

        /**
         * Skips developer fields that have no values or are not defined. For the rest it reads the
         * units but stores nothing.
         */
        private void printDeveloperData(Mesg mesg) {
            for (DeveloperField field : mesg.getDeveloperFields()) {
                if (field.getNumValues() < 1)
                    continue;
                if (!field.isDefined())
                    continue;
                field.getUnits();
            }
        }

        /**
         * Returns early when the SDK factory has no definition for this message and field number.
         * Otherwise it iterates the override fields without storing anything.
         */
        private void printValues(Mesg mesg, int fieldNum) {

            Iterable<FieldBase> fields = mesg.getOverrideField((short) fieldNum);
            int id = 0;
            if (Factory.createField(mesg.getNum(), fieldNum) == null)
                return;

            for (FieldBase field : fields) {
                if (id == 0) {
                    id++;
                }

                boolean isField = field instanceof Field;
            }
        }

        /**
         * Stores one lap for mode 8. The lap time is the raw decoder timestamp, without the offset
         * used for points and tracks, and it has no null guard or try.
         */
        public void printValuesLapBean(LapMesg mesg) {
            LapBean lapBean = new LapBean();
            lapBean.setSingleTrackid(fitName);
            LogUtil.e(mesg.getTimestamp().getTimestamp() + "");
            lapBean.setTime_stamp(mesg.getTimestamp().getTimestamp());
            lapBean.setTotal_elapsed_time(mesg.getTotalElapsedTime() == null ? 0L : mesg.getTotalElapsedTime().longValue());
            // Lap speed is scaled in double and then narrowed, so 2.5 becomes 9.0. A missing speed
            // stores 0.
            lapBean.setAvg_speed(mesg.getAvgSpeed() == null ? 0f : (float) (3.6 * mesg.getAvgSpeed()));
            lapBean.setTotal_distance(mesg.getTotalDistance());
            lapBean.setMessage_index(mesg.getMessageIndex());

            LoveDao.insertLap(lapBean);
        }

        /**
         * Laps are stored only in mode 8; in every other mode they are ignored.
         */
        public void onMesg(LapMesg mesg) {
            if (mFenvibexSport == 8) {
                printValuesLapBean(mesg);
            }
        }

        /**
         * Modes 0, 5 and 8 each have their own summary builder. Any other mode drops the session.
         */
        public void onMesg(SessionMesg mesg) {
            LogUtil.e(" SessionMesg :");
            if (mFenvibexSport == 0) {
                printValuesTrackBean(mesg);
            } else if (mFenvibexSport == 5) {
                printValuesEcgTrackBean(mesg);
            } else if (mFenvibexSport == 8) {
                printValuesTrackMilesBean(mesg);
            }

        }

        /**
         * Activity messages are only logged.
         */
        public void onMesg(ActivityMesg mesg) {
            LogUtil.e(" ActivityMesg :");
        }

        /**
         * Developer field descriptions are accepted and ignored.
         */
        public void onDescription(DeveloperFieldDescription desc) {
        }

        private void printValuesPointBean(RecordMesg mesg) {
            // Any exception skips this point with a toast. The last point and the count stay
            // unchanged, so the next stored point's delta spans back to the last one that was
            // stored.
            try {
                PointBean pointBean = new PointBean();
                pointBean.setSingleTrackid(fitName);
                pointBean.setUserid(usetID);
                // Positions are semicircles, and dividing by 1.1930464E07 (2^31 / 180) gives
                // degrees. For example, 477218560 gives 40.0. A record without a position, as in
                // an indoor ride, keeps the point at 0, 0.
                if (mesg.getPositionLat() != null && mesg.getPositionLong() != null) {
                    LatLng latLng = getLatLngGPSToGCJ02(mesg.getPositionLat().intValue() * 1.0 / 1.1930464E07,
                            mesg.getPositionLong().intValue() * 1.0 / 1.1930464E07);

                    // The stored latitude and longitude are the plain degree values, not the
                    // converted LatLng.
                    float flLatitued = (float) ((float) mesg.getPositionLat().intValue() * 1.0 / 1.1930464E07);
                    float flLongitue = (float) ((float) mesg.getPositionLong().intValue() * 1.0 / 1.1930464E07);
                    pointBean.setLatitued(flLatitued);//纬度
                    pointBean.setLongitude(flLongitue);
                    LogUtil.e("fenvibexSport=" + mFenvibexSport + ",解析前的经纬度：lat=" + mesg.getPositionLat() + ",lon=" + mesg.getPositionLong() + "=======解析后经纬度:lat=" + flLatitued + ",lon=" + flLongitue);
                }
                // Same timestamp offset and int narrowing as the ECG points.
                pointBean.setCurrenttime((int) (mesg.getTimestamp().getTimestamp() + time2010));
                pointBean.setDistance(mesg.getDistance());
                pointBean.setHaiba(mesg.getAltitude());

                // Speed has no null guard, so a record without speed ends in the catch below. A
                // speed of 2.5 is stored as 900.
                pointBean.setSpeed(mesg.getSpeed() * 360.0f);
                float tempSlpe = mesg.getGrade() == null ? 0f : mesg.getGrade();
                // Grades above 128 are shifted down by 256, so 250 becomes -6 and is stored as
                // slope -600.
                if (tempSlpe > 128){
                    tempSlpe = tempSlpe - 256;
                }
                pointBean.setSlope(tempSlpe * 100.0f);

                pointBean.setHeartrete(mesg.getHeartRate() == null ? 0 : mesg.getHeartRate().shortValue());
                pointBean.setCadence(mesg.getCadence() == null ? 0 : mesg.getCadence().shortValue());

                // The first point of the file gets zero deltas. After that, distance and time are
                // measured from the previous stored point.
                if (lastPointBean != null) {
                    pointBean.setDelta_distance(pointBean.getDistance() - lastPointBean.getDistance());
                    pointBean.setDeltatime(pointBean.getCurrenttime() - lastPointBean.getCurrenttime());
                } else {
                    pointBean.setDelta_distance(0.0f);
                    pointBean.setDeltatime(0);
                }
                // A stored slope of 100 or more, which is a grade of 1.0 or more, counts as
                // climbing. -100 or less counts as descending, and everything between counts as
                // level. For example, grade 0.5 gives 50, which goes to level.
                if (pointBean.getSlope() >= 100) {// 上升
                    total_up_time = total_up_time + pointBean.getDeltatime();
                    total_up_distance = total_up_distance + pointBean.getDelta_distance();
                } else if (pointBean.getSlope() <= (-100)) {// 下坡
                    total_down_time = total_down_time + pointBean.getDeltatime();
                    total_down_distance = total_down_distance + pointBean.getDelta_distance();
                } else {
                    total_equall_time = total_equall_time + pointBean.getDeltatime();//平路
                    total_eqiall_distance = total_eqiall_distance + pointBean.getDelta_distance();
                }

                // Kept in the stored ×360 units, so the summary can scale it back by dividing by
                // 100.
                if (myMaxSpeed < pointBean.getSpeed()) {
                    myMaxSpeed = pointBean.getSpeed();
                }
                //power
                pointBean.setPower(mesg.getPower() == null ? 0 : mesg.getPower().intValue());
                //accuracy
                pointBean.setAccuracy(mesg.getGpsAccuracy() == null ? 0f : mesg.getGpsAccuracy().shortValue());
                //temperature
                pointBean.setTemperature(mesg.getTemperature() == null ? 0 : (int) mesg.getTemperature().byteValue());
                //total_step
                pointBean.setTotal_step(mesg.getTotalCycles() == null ? 0 : mesg.getTotalCycles().intValue());

                // The insert comes before the last-point update and the count, so a failed insert
                // leaves both unchanged.
                LoveDao.insertPoint(pointBean);
                lastPointBean = pointBean;
                pointConunt++;
            } catch (Exception exception) {
                LogUtil.e("解析错误 error = " + exception.toString());
                Toaster.show("Data storage failed");
            }
        }

        /**
         * A missing cadence or heart rate is stored as a default, but any other unguarded missing
         * field drops the whole summary. Unlike the point handler, this only logs the error and
         * shows no toast.
         */
        private void printValuesTrackBean(SessionMesg mesg) {
            try {
                TracksBean tracksBean = new TracksBean();
                // The offset start time feeds the stored start field and the date strings built
                // below.
                long starttime = mesg.getStartTime().getTimestamp() + time2010;

                LogUtil.e("存储航迹摘要 starttime = " + starttime + " ,fitName = " + fitName);

                tracksBean.setStarttime((int) (mesg.getStartTime().getTimestamp() + time2010));
                tracksBean.setEndtime((int) (mesg.getTimestamp().getTimestamp() + time2010));
                tracksBean.setUserid(usetID);
                tracksBean.setSingleTrackid(fitName);

                tracksBean.setHangAllJuLi(mesg.getTotalDistance());
                tracksBean.setHangAllKcal(mesg.getTotalCalories().intValue() * 1000);
                //totalElapsedTime
                tracksBean.setAllTime(mesg.getTotalElapsedTime().intValue());
                tracksBean.setRunTime(mesg.getTotalMovingTime().intValue());
                //平均速度 = 距离/单位时间
                tracksBean.setSpeed(mesg.getTotalDistance() * 3.6f / tracksBean.getAllTime());
                // Same fallback as the mode-8 summary: a stored point peak of 900 gives 9.0.
                if (mesg.getMaxSpeed() == 0.0f) {
                    LogUtil.e("自己赋值最大速度myMaxSpeed = " + myMaxSpeed);
                    tracksBean.setMaxSpeed(myMaxSpeed / 100);
                } else {
                    tracksBean.setMaxSpeed(mesg.getMaxSpeed() * 3.6f);
                }
                tracksBean.setMaxHaiba(mesg.getMaxAltitude());
                tracksBean.setLeasthaiba(mesg.getMinAltitude());
                tracksBean.setCadence(mesg.getAvgCadence() == null ? (short) 255 : mesg.getAvgCadence().shortValue());
                tracksBean.setMaxCadence(mesg.getMaxCadence() == null ? (short) 255 : mesg.getMaxCadence().shortValue());
                tracksBean.setHeartrete(mesg.getAvgHeartRate() == null ? 0 : mesg.getAvgHeartRate().shortValue());
                tracksBean.setMaxHeartrete(mesg.getMaxHeartRate() == null ? 0 : mesg.getMaxHeartRate().shortValue());
                tracksBean.setTotal_up_height(mesg.getTotalAscent().floatValue());
                tracksBean.setTotal_down_height(mesg.getTotalDescent().floatValue());
                tracksBean.setIsDownload(0);

                java.util.Date da = new java.util.Date(starttime * 1000);

                String mYearString = DateUtils.getTimeFormatYear(da.getTime(), 1);
                String mMonthString = DateUtils.getTimeFormatYear(da.getTime(), 2);
                String mDayString = DateUtils.getTimeFormatYear(da.getTime(), 3);
                LogUtil.e("nian =" + mYearString + ",yue= " + mMonthString + ",ri = " + mDayString);

                tracksBean.setNian(mYearString);
                tracksBean.setYue(mMonthString);
                tracksBean.setRi(mDayString);
                // The totals are copied as they stand when the session arrives, so records that
                // come after it are not included.
                tracksBean.setDownDistance(total_down_distance);
                tracksBean.setUpDistance(total_up_distance);
                tracksBean.setEquallDistance(total_eqiall_distance);

                tracksBean.setDownDistancealltime(total_down_time);
                tracksBean.setUpDistancealltime(total_up_time);
                tracksBean.setEquallDistancetime(total_equall_time);
                tracksBean.setPointConunt(pointConunt);

                tracksBean.setMax_pos_grade(mesg.getMaxPosGrade() * 100.0f);
                tracksBean.setMax_neg_grade(mesg.getMaxNegGrade() * 100.0f);
                LogUtil.e("mesg.getSport().getValue() = " + mesg.getSport().getValue());
                tracksBean.setSource("0");

                // In mode 0 the only choice is indoor cycling, which stores 6, or 0. Type 8 is
                // never stored here.
                if (mesg.getSubSport() == SubSport.INDOOR_CYCLING) {
                    tracksBean.setShanrensport(6);
                } else {
                    tracksBean.setShanrensport(0);
                }

                tracksBean.setTotalCycles(mesg.getTotalCycles() == null ? 0 : mesg.getTotalCycles().intValue());

                int avg_power = mesg.getAvgPower() == null ? 0 : mesg.getAvgPower().intValue();
                int normalized_power = mesg.getNormalizedPower() == null ? 0 : mesg.getNormalizedPower().intValue();
                int training_stress_score = mesg.getTrainingStressScore() == null ? 0 : mesg.getTrainingStressScore().intValue();
                int intensity_factor = 0;
                if (mesg.getIntensityFactor() != null) {
                    LogUtil.e("mesg.getIntensityFactor().floatValue()= " + mesg.getIntensityFactor().floatValue());
                    intensity_factor = (int) (mesg.getIntensityFactor() * 1000.0f);
                    LogUtil.e("fitdecode intensity_factor  = " + intensity_factor);
                }
                int left_right_balance = mesg.getLeftRightBalance() == null ? 0 : mesg.getLeftRightBalance().intValue();
                int threshold_power = mesg.getThresholdPower() == null ? 0 : mesg.getThresholdPower().intValue();

                tracksBean.setNormalized_power(normalized_power);
                tracksBean.setTraining_stress_score(training_stress_score);
                tracksBean.setIntensity_factor(intensity_factor);
                tracksBean.setLeft_right_balance(left_right_balance);
                tracksBean.setThreshold_power(threshold_power);

                tracksBean.setAvg_power(avg_power);
                tracksBean.setMax_power(mesg.getMaxPower() == null ? 0 : mesg.getMaxPower().intValue());
                tracksBean.setMax_temperature(mesg.getMaxTemperature() == null ? 0 : mesg.getMaxTemperature().intValue());
                tracksBean.setAvg_temperature(mesg.getAvgTemperature() == null ? 0 : mesg.getAvgTemperature().intValue());
                //start_position_long start_position_lat
                if (mesg.getStartPositionLong() != null) {
                    LatLng latLng1 = getLatLngGPSToGCJ02(mesg.getStartPositionLat().intValue() * 1.0 / 1.1930464E07,
                            mesg.getStartPositionLong().intValue() * 1.0 / 1.1930464E07);
                    float flLatitued1 = (float) ((float) mesg.getStartPositionLat().intValue() * 1.0 / 1.1930464E07);
                    float flLongitue1 = (float) ((float) mesg.getStartPositionLong().intValue() * 1.0 / 1.1930464E07);
                    tracksBean.setStart_position_lat(flLatitued1);//纬度
                    tracksBean.setStart_position_long(flLongitue1);//经度
                }

                // A track row exists only if every unguarded field above was present.
                LoveDao.insertTrack(tracksBean);

            } catch (Exception e) {
                LogUtil.e("解析fit 摘要信息 error = " + e.toString());
            }

        }


    }

}

/*
 * Converts sport records between the local database beans and the server's formats, in both
 * directions. For upload, getTrackDataConversion copies a TracksBean's summary into a
 * TrackUploadBean, then loads that track's points and laps through LoveDao and converts each point
 * with getPointDataConversion. For download, one getSaveDateInSever overload turns a TrackResponse
 * into a new TracksBean and returns it without saving it. The other overload turns a PointResponse
 * into a PointBean and inserts it through LoveDao right away. All methods are static and keep no
 * state, so each call works only on the beans passed in or read from the DAO.
 */
package com.fenvibex.shanrensport.bean.response;

import android.text.TextUtils;

import com.fenvibex.shanrensport.bean.LapBean;
import com.fenvibex.shanrensport.bean.PointBean;
import com.fenvibex.shanrensport.bean.TracksBean;
import com.fenvibex.shanrensport.helper.db.LoveDao;
import com.fenvibex.shanrensport.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class ParseResponseTrack {
    private void ConversionLapBeanUP(){

    }
    /**
     * 将点数据转换成上传数据
     */
    public static void getPointDataConversion(TrackUploadBean.PointsBean pointsBean, PointBean pointBean){
        // Copies field by field from the local point into the upload point. Several names differ,
        // such as getHeartrete to setHeart_rate, getLatitued to setLatitude, getHaiba to
        // setAltitude and getCurrenttime to setTime_stamp, so a new field needs its pair added
        // here by hand.
        pointsBean.setCadence(pointBean.getCadence());
        pointsBean.setSpeed(pointBean.getSpeed());
        pointsBean.setLongitude(pointBean.getLongitude());
        pointsBean.setHeart_rate(pointBean.getHeartrete());
        pointsBean.setDeltadistance(pointBean.getDeltadistance());
        pointsBean.setDistance(pointBean.getDistance());
        pointsBean.setDeltatime(pointBean.getDeltatime());
        // The upload point carries both deltadistance and delta_distance, and each is filled from
        // its own local getter.
        pointsBean.setDelta_distance(pointBean.getDelta_distance());
        // delta_time is filled from getDeltatime, the same value just written to deltatime, so
        // both upload fields always match.
        pointsBean.setDelta_time(pointBean.getDeltatime());
        pointsBean.setSlope(pointBean.getSlope());
        pointsBean.setLatitude(pointBean.getLatitued());
        pointsBean.setTime_stamp(pointBean.getCurrenttime());
        pointsBean.setAltitude(pointBean.getHaiba());
        pointsBean.setLocat_track_id(pointBean.getLocaltrackid());
        pointsBean.setPower(pointBean.getPower());
        pointsBean.setAccuracy(pointBean.getAccuracy());
        pointsBean.setTemperature(pointBean.getTemperature());
        pointsBean.setTotal_step(pointBean.getTotal_step());

    }

    /***
     * 转换轨迹信息为 上传格式
     */
    public static void  getTrackDataConversion(String userId,TrackUploadBean trackUploadBean,TracksBean tracksBean){
        // The upload's userid comes from the stored track, not from the userId argument, which is
        // used only below to select the points.
        trackUploadBean.setUserid(tracksBean.getUserid());
        trackUploadBean.setStart_time(tracksBean.getStarttime());
        trackUploadBean.setEnd_time(tracksBean.getEndtime());
        trackUploadBean.setAvg_cadence_value(tracksBean.getCadence());
        trackUploadBean.setTotal_up_distance(tracksBean.getUpDistance());
        trackUploadBean.setTotal_down_distance(tracksBean.getDownDistance());
        trackUploadBean.setTotal_equall_distance(tracksBean.getEquallDistance());
        trackUploadBean.setDevice_track_id(tracksBean.getTrackid());
        // Total distance comes from getHangAllJuLi. Further down, total_step comes from
        // getTotalCycles and upload_point_count from getUploadConunt, so upload names do not match
        // the local ones.
        trackUploadBean.setTotal_distance(tracksBean.getHangAllJuLi());
        trackUploadBean.setAvg_heart_rate_value(tracksBean.getHeartrete());
        trackUploadBean.setAvg_speed_value(tracksBean.getSpeed());
        trackUploadBean.setTotal_time_value(tracksBean.getAllTime());
        trackUploadBean.setMin_altitude(tracksBean.getLeasthaiba());
        trackUploadBean.setMax_altitude(tracksBean.getMaxHaiba());
        trackUploadBean.setTotal_calories_value(tracksBean.getHangAllKcal());
        trackUploadBean.setUuid(tracksBean.getUuid());
        trackUploadBean.setTotal_up_time(tracksBean.getUpDistancealltime());
        trackUploadBean.setTotal_down_time(tracksBean.getDownDistancealltime());
        trackUploadBean.setUpload_point_count(tracksBean.getUploadConunt());
        trackUploadBean.setMax_heart_rate_value(tracksBean.getMaxHeartrete());
        trackUploadBean.setMax_speed_value(tracksBean.getMaxSpeed());
        trackUploadBean.setTotal_equall_time(tracksBean.getEquallDistancetime());
        trackUploadBean.setIsend(tracksBean.getIsend());
        trackUploadBean.setIsupload(tracksBean.getIsupload());
        trackUploadBean.setPoint_count(tracksBean.getPointConunt());
        trackUploadBean.setMax_cadence_value(tracksBean.getMaxCadence());
        trackUploadBean.setTotal_run_time_value(tracksBean.getRunTime());
        trackUploadBean.setTotal_up_height(tracksBean.getTotal_up_height());
        trackUploadBean.setTotal_down_height(tracksBean.getTotal_down_height());
        trackUploadBean.setDesc(tracksBean.getDesc());
        trackUploadBean.setSource(tracksBean.getSource());
        trackUploadBean.setShanrensport(tracksBean.getShanrensport());
        trackUploadBean.setTotal_step(tracksBean.getTotalCycles());
        trackUploadBean.setAvg_power(tracksBean.getAvg_power());
        trackUploadBean.setMax_power(tracksBean.getMax_power());
        trackUploadBean.setMax_temperature(tracksBean.getMax_temperature());
        trackUploadBean.setAvg_temperature(tracksBean.getAvg_temperature());
        trackUploadBean.setStart_position_lat(tracksBean.getStart_position_lat());
        trackUploadBean.setStart_position_long(tracksBean.getStart_position_long());
        trackUploadBean.setMax_pos_grade(tracksBean.getMax_pos_grade());
        trackUploadBean.setMax_neg_grade(tracksBean.getMax_neg_grade());
        trackUploadBean.setNormalized_power(tracksBean.getNormalized_power());
        trackUploadBean.setTraining_stress_score(tracksBean.getTraining_stress_score());
        trackUploadBean.setIntensity_factor(tracksBean.getIntensity_factor());
        trackUploadBean.setLeft_right_balance(tracksBean.getLeft_right_balance());
        trackUploadBean.setThreshold_power(tracksBean.getThreshold_power());

        // A new empty list replaces any points already on the upload bean, so converting the same
        // bean twice does not double the points.
        trackUploadBean.setPoints(new ArrayList<TrackUploadBean.PointsBean>());
        // Points are read for this user and the track's single track id. The returned list must
        // not be null because size() is called on it, and its order is kept in the upload list.
        List<PointBean> pointBeanList =LoveDao.quermmPoint(userId,tracksBean.getSingleTrackid());
        for (int i=0;i<pointBeanList.size();i++){
            PointBean pointBean= pointBeanList.get(i);
            TrackUploadBean.PointsBean pointsBean = new  TrackUploadBean.PointsBean();
            getPointDataConversion(pointsBean,pointBean);
            trackUploadBean.getPoints().add(pointsBean);
        }
        // Laps are fetched by the same single track id with 0 as the second argument, and they are
        // attached as LapBean objects without any conversion.
        List<LapBean>   lapBeanList =LoveDao.queryLap(tracksBean.getSingleTrackid(),0);
        // An empty lap list leaves the bean's laps as they were instead of setting an empty list,
        // and a null result would fail here on size().
        if(lapBeanList.size()>0){
            trackUploadBean.setLaps(lapBeanList);
        }
    }

    /**
     * Builds a local point from one downloaded point and inserts it at once through
     * LoveDao.insertPoint. The response's track string becomes the point's single track id, and
     * userId comes from the argument. Only the fields set below are filled; the rest keep whatever
     * a new PointBean holds.
     */
    public static void getSaveDateInSever(String userId,PointResponse pointResponse, int isupload){
        PointBean pointBean = new PointBean();
        pointBean.setSingleTrackid(pointResponse.getTrack());
        pointBean.setUserid(userId);
        pointBean.setCurrenttime(pointResponse.getTime_stamp());
        pointBean.setDistance(pointResponse.getDistance());
        pointBean.setDelta_distance(pointResponse.getDelta_distance());

        pointBean.setSpeed(pointResponse.getSpeed());
        pointBean.setCadence(pointResponse.getCadence());
        pointBean.setHeartrete(pointResponse.getHeart_rate());
        pointBean.setHaiba(pointResponse.getAltitude());
        pointBean.setLatitued(pointResponse.getLatitude());
        pointBean.setLongitude(pointResponse.getLongitude());
        pointBean.setSlope(pointResponse.getSlope());
        // The response's delta_time goes to setDeltatime, the getter that getPointDataConversion
        // reads back for both delta time fields on upload.
        pointBean.setDeltatime(pointResponse.getDelta_time());
        pointBean.setAccuracy(pointResponse.getAccuracy());
        pointBean.setPower(pointResponse.getPower());
        pointBean.setTemperature(pointResponse.getTemperature());
        pointBean.setTotal_step(pointResponse.getTotal_step());
        LoveDao.insertPoint(pointBean);

    }

    /***
     * 从服务器上获取到的TrackResponse 实体类 转换成数据库 实体类
     */
    public static TracksBean getSaveDateInSever(TrackResponse trackResponse){
        // The returned bean is not saved here; the caller decides whether and how to store it.
        TracksBean tracksBean = new TracksBean();
        tracksBean.setUserid(trackResponse.getUserid());
        // The server track id becomes both the service id and the single track id. The point
        // lookup in getTrackDataConversion, and points saved by the overload above under the same
        // track string, therefore find this track by it.
        tracksBean.setServiceid(trackResponse.getSever_track_id());
        tracksBean.setSingleTrackid(trackResponse.getSever_track_id());
        tracksBean.setStarttime(trackResponse.getStart_time());
        tracksBean.setEndtime(trackResponse.getEnd_time());
        tracksBean.setHangAllJuLi(trackResponse.getTotal_distance());
        tracksBean.setHangAllKcal(trackResponse.getTotal_calories_value());
        tracksBean.setAllTime(trackResponse.getTotal_time_value());
        tracksBean.setRunTime(trackResponse.getTotal_run_time_value());
        tracksBean.setSpeed(trackResponse.getAvg_speed_value());
        tracksBean.setCadence(trackResponse.getAvg_cadence_value());
        tracksBean.setHeartrete(trackResponse.getAvg_heart_rate_value());
        tracksBean.setLeasthaiba(trackResponse.getMin_altitude());
        tracksBean.setMaxSpeed(trackResponse.getMax_speed_value());
        tracksBean.setMaxCadence(trackResponse.getMax_cadence_value());
        tracksBean.setMaxHeartrete(trackResponse.getMax_heart_rate_value());
        tracksBean.setMaxHaiba(trackResponse.getMax_altitude());

        tracksBean.setDownDistance(trackResponse.getTotal_down_distance());
        tracksBean.setUpDistance(trackResponse.getTotal_up_distance());
        tracksBean.setEquallDistance(trackResponse.getTotal_equall_distance());
        tracksBean.setDownDistancealltime(trackResponse.getTotal_down_time());
        tracksBean.setUpDistancealltime(trackResponse.getTotal_up_time());
        tracksBean.setEquallDistancetime(trackResponse.getTotal_equall_time());

        tracksBean.setPointConunt(trackResponse.getPoint_count());
        // The download and end flags start at 0 whatever the response holds, and isupload is set
        // to 1 further down, so none of these three come from the response.
        tracksBean.setIsDownload(0);

        tracksBean.setShanrensport(trackResponse.getShanrensport());
        tracksBean.setIsend(0);
        tracksBean.setTotal_up_height(trackResponse.getTotal_up_height());
        tracksBean.setUuid(trackResponse.getUuid());
        String thumbnail = trackResponse.getThumbnail();
        // TextUtils.isEmpty is true for both null and an empty string, so the stored thumbnail is
        // never null and a missing thumbnail becomes the empty string.
        if(TextUtils.isEmpty(thumbnail)){
            thumbnail="";
        }
        tracksBean.setThumbnail(thumbnail);
        tracksBean.setDesc(trackResponse.getDesc());
        tracksBean.setTotal_down_height(trackResponse.getTotal_down_height());

        // start_time is treated as seconds, and multiplying by 1000L widens it to long before the
        // product is formed. A start of 1700000000 thus gives 1700000000000 milliseconds instead
        // of overflowing int. The selectors 1, 2 and 3 give the strings stored with setNian,
        // setYue and setRi.
        String nian = DateUtils.getTimeFormatYear(trackResponse.getStart_time() * 1000L,1);

        String yue = DateUtils.getTimeFormatYear(trackResponse.getStart_time() *1000L,2);

        String ri = DateUtils.getTimeFormatYear(trackResponse.getStart_time() * 1000L,3);

        tracksBean.setNian(nian);
        tracksBean.setYue(yue);
        tracksBean.setRi(ri);
        tracksBean.setIsupload(1);

        tracksBean.setSource(trackResponse.getSource());

        // The response's total_step is stored as the track's total cycles, the reverse of the
        // upload mapping that sends getTotalCycles as total_step.
        tracksBean.setTotalCycles(trackResponse.getTotal_step());

        tracksBean.setAvg_power(trackResponse.getAvg_power());
        tracksBean.setMax_power(trackResponse.getMax_power());
        tracksBean.setMax_temperature(trackResponse.getMax_temperature());
        tracksBean.setAvg_temperature(trackResponse.getAvg_temperature());
        tracksBean.setStart_position_lat(trackResponse.getStart_position_lat());
        tracksBean.setStart_position_long(trackResponse.getStart_position_long());
        tracksBean.setMax_pos_grade(trackResponse.getMax_pos_grade());
        tracksBean.setMax_neg_grade(trackResponse.getMax_neg_grade());
        tracksBean.setNormalized_power(trackResponse.getNormalized_power());
        tracksBean.setTraining_stress_score(trackResponse.getTraining_stress_score());
        tracksBean.setIntensity_factor(trackResponse.getIntensity_factor());
        tracksBean.setLeft_right_balance(trackResponse.getLeft_right_balance());
        tracksBean.setThreshold_power(trackResponse.getThreshold_power());




        return  tracksBean;
    }

}

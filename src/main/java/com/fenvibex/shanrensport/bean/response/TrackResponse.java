/*
 * Holds one track's summary for conversion into a local TracksBean: start and end times, distance,
 * time, calorie, speed, cadence, heart rate, altitude, slope, climb, power and temperature
 * figures, plus ids, description and source strings. It has no logic beyond getters and setters,
 * so every value keeps whatever was set. ParseResponseTrack.getSaveDateInSever reads most fields
 * and renames many of them on the way. The year, month and day strings on the local track come
 * from that conversion of start_time, not from this class.
 */
package com.fenvibex.shanrensport.bean.response;

public class  TrackResponse {

    private float max_speed_value;

    private float total_down_distance;

    private float max_altitude;

    /**
     * May be null or empty, and the conversion stores an empty string in that case.
     */
    private String thumbnail;

    /**
     * Copied into both the service id and the single track id of the local track.
     */
    private String sever_track_id;

    /**
     * Stored with setAllTime, while total_run_time_value goes to setRunTime, so the two totals
     * stay separate.
     */
    private int total_time_value;

    /**
     * Not read by the conversion in ParseResponseTrack, nor are sport, max_slope and min_slope.
     */
    private String  title;

    private int  upload_point_count;

    /**
     * Stored with setHangAllKcal.
     */
    private float total_calories_value;

    private int  total_equall_time;

    /**
     * An int, while the up and down distances are floats; the conversion passes it as is to
     * setEquallDistance.
     */
    private int total_equall_distance;

    /**
     * Stored with setDownDistancealltime.
     */
    private int total_down_time;

    private int avg_cadence_value;

    private int  total_up_time;

    /**
     * Stored with setHangAllJuLi, the getter the upload mapping reads back as total_distance.
     */
    private float total_distance;

    /**
     * Stored with setUpDistance, while the matching total_up_time goes to setUpDistancealltime.
     */
    private float total_up_distance;

    /**
     * Copied unchanged to the local track, and from there back into uploads.
     */
    private int  shanrensport;


    private float  total_up_height;

    private float total_down_height;

    /**
     * Not read by the conversion, which sets the local isupload flag to 1 whatever this holds.
     */
    private boolean    upload_status;


    /**
     * Taken as the local track's user id, whereas the point conversion uses the user id passed to
     * it.
     */
    private String userid;

    private int  sport;

    /**
     * Copied as is; only start_time is turned into date strings.
     */
    private int  end_time;

    /**
     * Stored with setPointConunt, while upload_point_count is not read by the conversion.
     */
    private int  point_count;

    private int  max_heart_rate_value;

    private  int  max_cadence_value;

    private float  max_slope;

    private float avg_speed_value;

    private int  total_run_time_value;

    private float  min_slope;

    /**
     * Stored with setLeasthaiba, and max_altitude with setMaxHaiba.
     */
    private float min_altitude;

    /**
     * Treated as seconds: the conversion multiplies it by 1000L to get milliseconds before
     * formatting the date parts.
     */
    private int start_time;

    private String source;

    private String desc;
    private int max_power;
    private int avg_power;
    /**
     * Stored as the local track's total cycles.
     */
    private int  total_step;
    /**
     * Copied unchanged to the local track, and from there into uploads.
     */
    private String uuid;
    /**
     * Start coordinates are floats here and are copied unchanged to the local track.
     */
    private float start_position_lat;
    private float start_position_long;
    private int max_temperature;
    private int avg_temperature;
    private float max_pos_grade;
    private float max_neg_grade;
    private int normalized_power;
    private int training_stress_score;
    /**
     * Kept as an int, like training_stress_score, and passed unchanged to the local track.
     */
    private int intensity_factor;
    private int left_right_balance;
    private int threshold_power;
    /**
     * Stored with setHeartrete, while max_heart_rate_value goes to setMaxHeartrete.
     */
    private int avg_heart_rate_value;

    public int getTotal_up_time() {
        return total_up_time;
    }

    public void setTotal_up_time(int total_up_time) {
        this.total_up_time = total_up_time;
    }

    public float getTotal_up_distance() {
        return total_up_distance;
    }

    public void setTotal_up_distance(float total_up_distance) {
        this.total_up_distance = total_up_distance;
    }

    public int getMax_cadence_value() {
        return max_cadence_value;
    }

    public void setMax_cadence_value(int max_cadence_value) {
        this.max_cadence_value = max_cadence_value;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public float getMax_altitude() {
        return max_altitude;
    }

    public void setMax_altitude(float max_altitude) {
        this.max_altitude = max_altitude;
    }

    public int getTotal_run_time_value() {
        return total_run_time_value;
    }

    public void setTotal_run_time_value(int total_run_time_value) {
        this.total_run_time_value = total_run_time_value;
    }

    /**
     * Uses the is prefix because the field is boolean, and a new object answers false.
     */
    public boolean isUpload_status() {
        return upload_status;
    }

    public void setUpload_status(boolean upload_status) {
        this.upload_status = upload_status;
    }

    public int getUpload_point_count() {
        return upload_point_count;
    }

    public void setUpload_point_count(int upload_point_count) {
        this.upload_point_count = upload_point_count;
    }

    public float getTotal_calories_value() {
        return total_calories_value;
    }

    public void setTotal_calories_value(float total_calories_value) {
        this.total_calories_value = total_calories_value;
    }


    public String getSever_track_id() {
        return sever_track_id;
    }

    public void setSever_track_id(String sever_track_id) {
        this.sever_track_id = sever_track_id;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public float getMax_speed_value() {
        return max_speed_value;
    }

    public void setMax_speed_value(float max_speed_value) {
        this.max_speed_value = max_speed_value;
    }

    public int getPoint_count() {
        return point_count;
    }

    public void setPoint_count(int point_count) {
        this.point_count = point_count;
    }

    /**
     * Returns an int, so callers that build milliseconds must widen it to long first, as the
     * conversion does with 1000L. For example, 1700000000 times 1000 does not fit in an int.
     */
    public int getStart_time() {
        return start_time;
    }

    public void setStart_time(int start_time) {
        this.start_time = start_time;
    }

    public int getAvg_heart_rate_value() {
        return avg_heart_rate_value;
    }

    public void setAvg_heart_rate_value(int avg_heart_rate_value) {
        this.avg_heart_rate_value = avg_heart_rate_value;
    }

    public int getTotal_time_value() {
        return total_time_value;
    }

    public void setTotal_time_value(int total_time_value) {
        this.total_time_value = total_time_value;
    }

    public float getMin_altitude() {
        return min_altitude;
    }

    public void setMin_altitude(float min_altitude) {
        this.min_altitude = min_altitude;
    }

    public float getTotal_distance() {
        return total_distance;
    }

    public void setTotal_distance(float total_distance) {
        this.total_distance = total_distance;
    }

    public int getTotal_equall_time() {
        return total_equall_time;
    }

    public void setTotal_equall_time(int total_equall_time) {
        this.total_equall_time = total_equall_time;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getTotal_down_time() {
        return total_down_time;
    }

    public void setTotal_down_time(int total_down_time) {
        this.total_down_time = total_down_time;
    }

    public int getTotal_equall_distance() {
        return total_equall_distance;
    }

    public void setTotal_equall_distance(int total_equall_distance) {
        this.total_equall_distance = total_equall_distance;
    }

    public float getAvg_speed_value() {
        return avg_speed_value;
    }

    public void setAvg_speed_value(float avg_speed_value) {
        this.avg_speed_value = avg_speed_value;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public int getAvg_cadence_value() {
        return avg_cadence_value;
    }

    public void setAvg_cadence_value(int avg_cadence_value) {
        this.avg_cadence_value = avg_cadence_value;
    }

    public int getEnd_time() {
        return end_time;
    }

    public void setEnd_time(int end_time) {
        this.end_time = end_time;
    }

    public int getMax_heart_rate_value() {
        return max_heart_rate_value;
    }

    public void setMax_heart_rate_value(int max_heart_rate_value) {
        this.max_heart_rate_value = max_heart_rate_value;
    }

    public float getTotal_down_distance() {
        return total_down_distance;
    }

    public void setTotal_down_distance(float total_down_distance) {
        this.total_down_distance = total_down_distance;
    }

    public float getMax_slope() {
        return max_slope;
    }

    public void setMax_slope(float max_slope) {
        this.max_slope = max_slope;
    }

    public float getMin_slope() {
        return min_slope;
    }

    public void setMin_slope(float min_slope) {
        this.min_slope = min_slope;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public float getTotal_down_height() {
        return total_down_height;
    }

    public void setTotal_down_height(float total_down_height) {
        this.total_down_height = total_down_height;
    }

    public float getTotal_up_height() {
        return total_up_height;
    }

    public void setTotal_up_height(float total_up_height) {
        this.total_up_height = total_up_height;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }



    public int getSport() {
        return sport;
    }

    public void setSport(int sport) {
        this.sport = sport;
    }

    public int getShanrensport() {
        return shanrensport;
    }

    public void setShanrensport(int shanrensport) {
        this.shanrensport = shanrensport;
    }


    public int getTotal_step() {
        return total_step;
    }

    public void setTotal_step(int total_step) {
        this.total_step = total_step;
    }

    public int getAvg_power() {
        return avg_power;
    }

    public void setAvg_power(int avg_power) {
        this.avg_power = avg_power;
    }

    public int getMax_power() {
        return max_power;
    }

    public void setMax_power(int max_power) {
        this.max_power = max_power;
    }

    public int getAvg_temperature() {
        return avg_temperature;
    }

    public void setAvg_temperature(int avg_temperature) {
        this.avg_temperature = avg_temperature;
    }

    public int getMax_temperature() {
        return max_temperature;
    }

    public void setMax_temperature(int max_temperature) {
        this.max_temperature = max_temperature;
    }

    public float getStart_position_lat() {
        return start_position_lat;
    }

    public void setStart_position_lat(float start_position_lat) {
        this.start_position_lat = start_position_lat;
    }

    public float getStart_position_long() {
        return start_position_long;
    }

    public void setStart_position_long(float start_position_long) {
        this.start_position_long = start_position_long;
    }

    public float getMax_pos_grade() {
        return max_pos_grade;
    }

    public void setMax_pos_grade(float max_pos_grade) {
        this.max_pos_grade = max_pos_grade;
    }

    public float getMax_neg_grade() {
        return max_neg_grade;
    }

    public void setMax_neg_grade(float max_neg_grade) {
        this.max_neg_grade = max_neg_grade;
    }

    public int getNormalized_power() {
        return normalized_power;
    }

    public void setNormalized_power(int normalized_power) {
        this.normalized_power = normalized_power;
    }

    public int getTraining_stress_score() {
        return training_stress_score;
    }

    public void setTraining_stress_score(int training_stress_score) {
        this.training_stress_score = training_stress_score;
    }

    public int getIntensity_factor() {
        return intensity_factor;
    }

    public void setIntensity_factor(int intensity_factor) {
        this.intensity_factor = intensity_factor;
    }

    public int getLeft_right_balance() {
        // An int copied unchanged, and no range is checked anywhere in this class.
        return left_right_balance;
    }

    public void setLeft_right_balance(int left_right_balance) {
        this.left_right_balance = left_right_balance;
    }

    public int getThreshold_power() {
        return threshold_power;
    }

    public void setThreshold_power(int threshold_power) {
        this.threshold_power = threshold_power;
    }
}

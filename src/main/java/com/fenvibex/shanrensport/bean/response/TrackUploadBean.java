/*
 * Holds one recorded activity's summary values, its per-sample points and its laps as plain
 * mutable fields, each behind a matching getter and setter pair. Every accessor reads or writes
 * exactly one field, with no validation, conversion or side effect, so a later caller gets back
 * exactly what an earlier caller set. Numeric fields start at zero, and object fields, including
 * both lists, start as null until a setter runs. The nested point type follows the same pattern
 * for each sample, and the outer object reaches its samples only through its points list
 * reference.
 */
package com.fenvibex.shanrensport.bean.response;

import com.fenvibex.shanrensport.bean.LapBean;

import java.util.List;

/**
 * Field names use underscore spelling rather than camel case, and each getter and setter name is
 * built from its field name, so any code that maps this object by field or property name sees
 * exactly these spellings; renaming a field or accessor changes that name.
 */
public class TrackUploadBean {

    private String userid;
    /**
     * start_time and end_time are 32-bit ints whose largest value is 2147483647; a caller holding
     * a long must cast, and the cast keeps only the low 32 bits, so (int) 4294967296L stores 0.
     * Nothing here checks that end_time is at or after start_time.
     */
    private int start_time;
    private int end_time;
    private int avg_cadence_value;
    /**
     * The up, down and equal figures for distance, height and time are each kept in their own
     * field, and none is computed from another here, so changing one leaves the rest as they were.
     */
    private float total_up_distance;
    private float total_up_height;
    private float total_down_distance;
    private float total_equall_distance;
    private int device_track_id;
    /**
     * This is a double, while the part distances above are float; no code here relates them, so
     * setting one never changes another.
     */
    private double total_distance;
    private int avg_heart_rate_value;
    private float avg_speed_value;
    private int total_time_value;
    private int total_run_time_value;
    /**
     * min_altitude and max_altitude are set independently, so nothing stops min from exceeding
     * max, and both read 0 when never set, which cannot be told apart from a real reading of zero.
     */
    private float min_altitude;
    private float max_altitude;
    private double total_calories_value;
    private String uuid;
    private String desc;
    private int total_up_time;
    private int total_down_time;
    /**
     * upload_point_count and point_count are plain ints and neither is derived from the size of
     * the points list, so a caller that replaces or edits the list must update them itself if they
     * are to agree with it.
     */
    private int upload_point_count;
    private float max_heart_rate_value;
    private float max_speed_value;
    private int total_equall_time;
    /**
     * isend and isupload are ints rather than booleans, so any int value is accepted and no range
     * is checked here.
     */
    private int isend;
    private int isupload;
    private int point_count;
    private int max_cadence_value;
    private float max_slope;
    private float min_slope;
    private String title;
    private float total_down_height;
    private String source;
    private int shanrensport;
    private int total_step;

    //力量训练信息
    private int avg_power;
    private int max_power;
    private int avg_temperature;
    private int max_temperature;


    //骑行信息
    private float start_position_lat;
    private float start_position_long;
    private float max_pos_grade;
    private float max_neg_grade;
    private int normalized_power;
    private int training_stress_score;
    /**
     * This, like the power fields around it, is an int, so a fractional figure must be cast by the
     * caller, and the cast drops the fraction toward zero: (int) 0.85f stores 0 and (int) 1.9f
     * stores 1.
     */
    private int intensity_factor;
    private int left_right_balance;
    private int threshold_power;

    private int sport;

    /**
     * Returns the list reference held in the field, or null until setPoints runs; changes made
     * through the returned list change this object's points.
     */
    public List<PointsBean> getPoints() {
        return points;
    }

    /**
     * Stores the caller's list itself rather than a copy, so later changes the caller makes to
     * that list show up here, and passing null clears the points.
     */
    public void setPoints(List<PointsBean> points) {
        this.points = points;
    }

    /**
     * Returns the stored lap list, or null if setLaps was never called; it is the same object the
     * setter received.
     */
    public List<LapBean> getLaps() {
        return laps;
    }

    /**
     * Keeps the given list by reference, as setPoints does, so every holder of that list sees the
     * same laps.
     */
    public void setLaps(List<LapBean> laps) {
        this.laps = laps;
    }

    /**
     * These are declared after their accessors; Java resolves fields by class, not by position in
     * the source, so this order has no effect.
     */
    private List<PointsBean> points;
    private List<LapBean> laps;




    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public int getStart_time() {
        return start_time;
    }

    public void setStart_time(int start_time) {
        this.start_time = start_time;
    }

    public int getEnd_time() {
        return end_time;
    }

    public void setEnd_time(int end_time) {
        this.end_time = end_time;
    }

    public int getAvg_cadence_value() {
        return avg_cadence_value;
    }

    public void setAvg_cadence_value(int avg_cadence_value) {
        this.avg_cadence_value = avg_cadence_value;
    }

    public float getTotal_up_distance() {
        return total_up_distance;
    }

    public void setTotal_up_distance(float total_up_distance) {
        this.total_up_distance = total_up_distance;
    }

    public float getTotal_up_height() {
        return total_up_height;
    }

    public void setTotal_up_height(float total_up_height) {
        this.total_up_height = total_up_height;
    }

    public float getTotal_down_distance() {
        return total_down_distance;
    }

    public void setTotal_down_distance(float total_down_distance) {
        this.total_down_distance = total_down_distance;
    }

    public float getTotal_equall_distance() {
        return total_equall_distance;
    }

    public void setTotal_equall_distance(float total_equall_distance) {
        this.total_equall_distance = total_equall_distance;
    }

    public int getDevice_track_id() {
        return device_track_id;
    }

    public void setDevice_track_id(int device_track_id) {
        this.device_track_id = device_track_id;
    }

    public double getTotal_distance() {
        return total_distance;
    }

    public void setTotal_distance(double total_distance) {
        this.total_distance = total_distance;
    }

    public int getAvg_heart_rate_value() {
        return avg_heart_rate_value;
    }

    public void setAvg_heart_rate_value(int avg_heart_rate_value) {
        this.avg_heart_rate_value = avg_heart_rate_value;
    }

    public float getAvg_speed_value() {
        return avg_speed_value;
    }

    public void setAvg_speed_value(float avg_speed_value) {
        this.avg_speed_value = avg_speed_value;
    }

    public int getTotal_time_value() {
        return total_time_value;
    }

    public void setTotal_time_value(int total_time_value) {
        this.total_time_value = total_time_value;
    }

    public int getTotal_run_time_value() {
        return total_run_time_value;
    }

    public void setTotal_run_time_value(int total_run_time_value) {
        this.total_run_time_value = total_run_time_value;
    }

    public float getMin_altitude() {
        return min_altitude;
    }

    public void setMin_altitude(float min_altitude) {
        this.min_altitude = min_altitude;
    }

    public float getMax_altitude() {
        return max_altitude;
    }

    public void setMax_altitude(float max_altitude) {
        this.max_altitude = max_altitude;
    }

    public double getTotal_calories_value() {
        return total_calories_value;
    }

    public void setTotal_calories_value(double total_calories_value) {
        this.total_calories_value = total_calories_value;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getTotal_up_time() {
        return total_up_time;
    }

    public void setTotal_up_time(int total_up_time) {
        this.total_up_time = total_up_time;
    }

    public int getTotal_down_time() {
        return total_down_time;
    }

    public void setTotal_down_time(int total_down_time) {
        this.total_down_time = total_down_time;
    }

    public int getUpload_point_count() {
        return upload_point_count;
    }

    public void setUpload_point_count(int upload_point_count) {
        this.upload_point_count = upload_point_count;
    }

    public float getMax_heart_rate_value() {
        return max_heart_rate_value;
    }

    public void setMax_heart_rate_value(float max_heart_rate_value) {
        this.max_heart_rate_value = max_heart_rate_value;
    }

    public float getMax_speed_value() {
        return max_speed_value;
    }

    public void setMax_speed_value(float max_speed_value) {
        this.max_speed_value = max_speed_value;
    }

    public int getTotal_equall_time() {
        return total_equall_time;
    }

    public void setTotal_equall_time(int total_equall_time) {
        this.total_equall_time = total_equall_time;
    }

    public int getIsend() {
        return isend;
    }

    public void setIsend(int isend) {
        this.isend = isend;
    }

    public int getIsupload() {
        return isupload;
    }

    public void setIsupload(int isupload) {
        this.isupload = isupload;
    }

    public int getPoint_count() {
        return point_count;
    }

    public void setPoint_count(int point_count) {
        this.point_count = point_count;
    }

    public int getMax_cadence_value() {
        return max_cadence_value;
    }

    public void setMax_cadence_value(int max_cadence_value) {
        this.max_cadence_value = max_cadence_value;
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

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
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

    /**
     * Being a static nested class, a point exists without any outer instance and holds no
     * reference to one; each point is one sample, and the outer object groups samples only through
     * its points list.
     */
    public static class PointsBean {

        private int cadence;
        private float speed;
        private float longitude;
        private int heart_rate;
        /**
         * delta_time and deltatime are two separate int fields with their own accessors; setting
         * one leaves the other unchanged, so a reader must use the same one the writer filled.
         */
        private int delta_time;
        private float slope;
        private float latitude;
        /**
         * time_stamp has the same int range as start_time, and nothing here ties it to the outer
         * start or end time.
         */
        private int time_stamp;
        private float altitude;
        private int locat_track_id;
        /**
         * Likewise deltadistance and delta_distance are independent floats, and this point's
         * distance is not linked to the outer total_distance.
         */
        private float deltadistance;
        private int deltatime;
        private float distance;
        private float delta_distance;
        private int power;
        private int temperature;
        /**
         * accuracy is stored as given, with no range or sign check.
         */
        private float accuracy;
        /**
         * This total_step belongs to the single sample and is separate from the outer total_step;
         * neither is computed from the other.
         */
        private int total_step;

        public int getCadence() {
            return cadence;
        }

        public void setCadence(int cadence) {
            this.cadence = cadence;
        }

        public float getSpeed() {
            return speed;
        }

        public void setSpeed(float speed) {
            this.speed = speed;
        }

        public float getLongitude() {
            return longitude;
        }

        public void setLongitude(float longitude) {
            this.longitude = longitude;
        }

        public int getHeart_rate() {
            return heart_rate;
        }

        public void setHeart_rate(int heart_rate) {
            this.heart_rate = heart_rate;
        }

        public int getDelta_time() {
            return delta_time;
        }

        public void setDelta_time(int delta_time) {
            this.delta_time = delta_time;
        }

        public float getSlope() {
            return slope;
        }

        public void setSlope(float slope) {
            this.slope = slope;
        }

        public float getLatitude() {
            return latitude;
        }

        public void setLatitude(float latitude) {
            this.latitude = latitude;
        }

        public int getTime_stamp() {
            return time_stamp;
        }

        /**
         * Accepts any int, including negative values, and does not compare it with the
         * neighbouring points in the list.
         */
        public void setTime_stamp(int time_stamp) {
            this.time_stamp = time_stamp;
        }

        public float getAltitude() {
            return altitude;
        }

        public void setAltitude(float altitude) {
            this.altitude = altitude;
        }

        public int getLocat_track_id() {
            return locat_track_id;
        }

        public void setLocat_track_id(int locat_track_id) {
            this.locat_track_id = locat_track_id;
        }

        public float getDeltadistance() {
            return deltadistance;
        }

        public void setDeltadistance(float deltadistance) {
            this.deltadistance = deltadistance;
        }

        public int getDeltatime() {
            return deltatime;
        }

        public void setDeltatime(int deltatime) {
            this.deltatime = deltatime;
        }

        public float getDistance() {
            return distance;
        }

        public void setDistance(float distance) {
            this.distance = distance;
        }

        public float getDelta_distance() {
            return delta_distance;
        }

        public void setDelta_distance(float delta_distance) {
            this.delta_distance = delta_distance;
        }

        public int getPower() {
            return power;
        }

        public void setPower(int power) {
            this.power = power;
        }

        public int getTemperature() {
            return temperature;
        }

        public void setTemperature(int temperature) {
            this.temperature = temperature;
        }

        public float getAccuracy() {
            return accuracy;
        }

        public void setAccuracy(float accuracy) {
            this.accuracy = accuracy;
        }

        public int getTotal_step() {
            return total_step;
        }

        public void setTotal_step(int total_step) {
            this.total_step = total_step;
        }
    }

}

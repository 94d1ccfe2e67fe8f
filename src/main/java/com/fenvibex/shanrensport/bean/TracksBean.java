/*
 * Holds the summary of one recorded activity as a plain mutable record. It covers identifiers,
 * start and end times, totals, averages and maxima, the split into up, down and level sections,
 * upload and finish flags, descriptive text, date parts, source and sport codes, and power,
 * temperature and grade metrics. Callers fill it either through the all-arguments constructor or
 * through the no-argument constructor followed by setters, and read it back through getters. No
 * method validates, derives or links one field to another, so every value stays exactly as the
 * last caller wrote it.
 */
package com.fenvibex.shanrensport.bean;

/**
 * @description: 骑行的数据bean
 */
public class TracksBean {

    /**
     * Boxed Long, so a new default-constructed instance holds null here, while every primitive
     * field starts at 0.
     */
    private Long id;
    private String userid;
    private int trackid;
    /**
     * Starts as an empty string rather than null, so a default-constructed instance can call
     * String methods on it without a null check; the full constructor and the setter can still
     * store null.
     */
    private String singleTrackid = "";
    private String serviceid;

    /**
     * Plain ints with no check that endtime is at or after starttime; their difference is never
     * computed here.
     */
    private int starttime;
    private int endtime;
    /**
     * Stored as given; the class never sums downDistance, upDistance and equallDistance into this
     * or any other total.
     */
    private float hangAllJuLi;
    private float hangAllKcal;
    /**
     * Independent ints; nothing keeps runTime at or below allTime or ties either to starttime and
     * endtime.
     */
    private int allTime;
    private int runTime;
    private float speed;//平均速度
    private int cadence;//平均步频
    private int heartrete;//平均心率
    /**
     * Nothing keeps this at or below maxHaiba, and the two extremes are never updated from
     * individual readings here.
     */
    private float leasthaiba;//最小海拔
    private float maxSpeed;//最大速度
    private int maxCadence;//最大步频
    private int maxHeartrete;//最大心率
    private float maxHaiba;//最大海拔

    private float downDistance;//下坡距离
    private float upDistance;//上坡距离
    private float equallDistance;//平路距离

    /**
     * These durations are not checked against allTime; their sum may differ from it.
     */
    private int downDistancealltime;//下坡耗时
    private int upDistancealltime;//上坡耗时
    private int equallDistancetime;//平路耗时


    /**
     * Although the comments list 0 and 1, these ints accept any value because no setter or
     * constructor restricts them.
     */
    private int isend;//1代表结束，0代表没结束
    private int isupload;//是否上传成功  0 未上传   1已上传
    /**
     * Counters change only through their setters; no increment method exists, so callers must
     * read, add and write back.
     */
    private int uploadConunt;//上传的次数
    private int pointConunt;//定位点个数

    private String uuid;
    private String thumbnail;
    private String ttile;
    private String desc;
    private float total_up_height;
    private float total_down_height;

    /**
     * Date parts are strings kept apart from starttime, and nothing here keeps them in step with
     * it.
     */
    private String nian;//年
    private String yue;//月
    private String ri;//日

    private int isDownload;//是否有服务器导入数据            0代表来自手环     1代表来自历史数据
    private String source;// iOS   android    Ik006

    private int sport;//体育动作
    private int shanrensport;//骑行   跑步   野外运动


    /**
     * Extra metrics filled only by callers; the defaults stay 0 when the no-argument constructor
     * is used and no setter is called.
     */
    private int totalCycles;
    private int avg_power;
    private int max_power;
    private int avg_temperature;
    private int max_temperature;
    /**
     * Float keeps about 24 bits of precision, so a coordinate between 64 and 128 is stored in
     * steps of roughly 7.6e-6 degrees, and finer input is rounded.
     */
    private float start_position_lat;
    private float start_position_long;
    private float max_pos_grade;
    private float max_neg_grade;
    private int normalized_power;
    private int training_stress_score;
    /**
     * An int, so it holds whole numbers only; a fractional value is lost unless the caller scales
     * it before storing.
     */
    private int intensity_factor;
    private int left_right_balance;
    private int threshold_power;

    /**
     * The assignments set the same values the field declarations already give. All other reference
     * fields stay null and all other numbers stay 0.
     */
    public TracksBean() {
        singleTrackid = "";
        start_position_lat = 0;
        start_position_long = 0;
    }

    /**
     * Copies every argument into the field of the same name, with no checks or defaults. Parameter
     * order follows field declaration order. Many neighbouring parameters share a type (int or
     * float), so two swapped arguments compile silently and land in the wrong fields.
     */
    public TracksBean(Long id, String userid, int trackid, String singleTrackid, String serviceid, int starttime, int endtime, float hangAllJuLi, float hangAllKcal, int allTime, int runTime, float speed, int cadence, int heartrete, float leasthaiba, float maxSpeed, int maxCadence, int maxHeartrete, float maxHaiba, float downDistance, float upDistance, float equallDistance, int downDistancealltime, int upDistancealltime, int equallDistancetime, int isend, int isupload, int uploadConunt, int pointConunt, String uuid, String thumbnail, String ttile, String desc, float total_up_height, float total_down_height, String nian, String yue, String ri, int isDownload, String source, int sport, int shanrensport, int totalCycles, int avg_power, int max_power, int avg_temperature, int max_temperature, float start_position_lat, float start_position_long, float max_pos_grade, float max_neg_grade, int normalized_power, int training_stress_score, int intensity_factor, int left_right_balance, int threshold_power) {
        this.id = id;
        this.userid = userid;
        this.trackid = trackid;
        this.singleTrackid = singleTrackid;
        this.serviceid = serviceid;
        this.starttime = starttime;
        this.endtime = endtime;
        this.hangAllJuLi = hangAllJuLi;
        this.hangAllKcal = hangAllKcal;
        this.allTime = allTime;
        this.runTime = runTime;
        this.speed = speed;
        this.cadence = cadence;
        this.heartrete = heartrete;
        this.leasthaiba = leasthaiba;
        this.maxSpeed = maxSpeed;
        this.maxCadence = maxCadence;
        this.maxHeartrete = maxHeartrete;
        this.maxHaiba = maxHaiba;
        this.downDistance = downDistance;
        this.upDistance = upDistance;
        this.equallDistance = equallDistance;
        this.downDistancealltime = downDistancealltime;
        this.upDistancealltime = upDistancealltime;
        this.equallDistancetime = equallDistancetime;
        this.isend = isend;
        this.isupload = isupload;
        this.uploadConunt = uploadConunt;
        this.pointConunt = pointConunt;
        this.uuid = uuid;
        this.thumbnail = thumbnail;
        this.ttile = ttile;
        this.desc = desc;
        this.total_up_height = total_up_height;
        this.total_down_height = total_down_height;
        this.nian = nian;
        this.yue = yue;
        this.ri = ri;
        this.isDownload = isDownload;
        this.source = source;
        this.sport = sport;
        this.shanrensport = shanrensport;
        this.totalCycles = totalCycles;
        this.avg_power = avg_power;
        this.max_power = max_power;
        this.avg_temperature = avg_temperature;
        this.max_temperature = max_temperature;
        this.start_position_lat = start_position_lat;
        this.start_position_long = start_position_long;
        this.max_pos_grade = max_pos_grade;
        this.max_neg_grade = max_neg_grade;
        this.normalized_power = normalized_power;
        this.training_stress_score = training_stress_score;
        this.intensity_factor = intensity_factor;
        this.left_right_balance = left_right_balance;
        this.threshold_power = threshold_power;
    }

    /**
     * Returns the boxed value; assigning it to a primitive long throws NullPointerException while
     * id is still null.
     */
    public Long getId() {
        return id;
    }

    /**
     * Accepts null, which puts the instance back into its unset-id state.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public int getTrackid() {
        return trackid;
    }

    public void setTrackid(int trackid) {
        this.trackid = trackid;
    }

    public String getSingleTrackid() {
        return singleTrackid;
    }

    /**
     * Overwrites the empty-string default, and a null argument is stored as is.
     */
    public void setSingleTrackid(String singleTrackid) {
        this.singleTrackid = singleTrackid;
    }

    public String getServiceid() {
        return serviceid;
    }

    public void setServiceid(String serviceid) {
        this.serviceid = serviceid;
    }

    public int getStarttime() {
        return starttime;
    }

    /**
     * No ordering check against endtime happens here or in setEndtime.
     */
    public void setStarttime(int starttime) {
        this.starttime = starttime;
    }

    public int getEndtime() {
        return endtime;
    }

    public void setEndtime(int endtime) {
        this.endtime = endtime;
    }

    public float getHangAllJuLi() {
        return hangAllJuLi;
    }

    public void setHangAllJuLi(float hangAllJuLi) {
        this.hangAllJuLi = hangAllJuLi;
    }

    public float getHangAllKcal() {
        return hangAllKcal;
    }

    public void setHangAllKcal(float hangAllKcal) {
        this.hangAllKcal = hangAllKcal;
    }

    public int getAllTime() {
        return allTime;
    }

    public void setAllTime(int allTime) {
        this.allTime = allTime;
    }

    public int getRunTime() {
        return runTime;
    }

    public void setRunTime(int runTime) {
        this.runTime = runTime;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public int getCadence() {
        return cadence;
    }

    public void setCadence(int cadence) {
        this.cadence = cadence;
    }

    public int getHeartrete() {
        return heartrete;
    }

    public void setHeartrete(int heartrete) {
        this.heartrete = heartrete;
    }

    public float getLeasthaiba() {
        return leasthaiba;
    }

    public void setLeasthaiba(float leasthaiba) {
        this.leasthaiba = leasthaiba;
    }

    public float getMaxSpeed() {
        return maxSpeed;
    }

    public void setMaxSpeed(float maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    public int getMaxCadence() {
        return maxCadence;
    }

    public void setMaxCadence(int maxCadence) {
        this.maxCadence = maxCadence;
    }

    public int getMaxHeartrete() {
        return maxHeartrete;
    }

    public void setMaxHeartrete(int maxHeartrete) {
        this.maxHeartrete = maxHeartrete;
    }

    public float getMaxHaiba() {
        return maxHaiba;
    }

    public void setMaxHaiba(float maxHaiba) {
        this.maxHaiba = maxHaiba;
    }

    public float getDownDistance() {
        return downDistance;
    }

    public void setDownDistance(float downDistance) {
        this.downDistance = downDistance;
    }

    public float getUpDistance() {
        return upDistance;
    }

    public void setUpDistance(float upDistance) {
        this.upDistance = upDistance;
    }

    public float getEquallDistance() {
        return equallDistance;
    }

    public void setEquallDistance(float equallDistance) {
        this.equallDistance = equallDistance;
    }

    public int getDownDistancealltime() {
        return downDistancealltime;
    }

    public void setDownDistancealltime(int downDistancealltime) {
        this.downDistancealltime = downDistancealltime;
    }

    public int getUpDistancealltime() {
        return upDistancealltime;
    }

    public void setUpDistancealltime(int upDistancealltime) {
        this.upDistancealltime = upDistancealltime;
    }

    public int getEquallDistancetime() {
        return equallDistancetime;
    }

    public void setEquallDistancetime(int equallDistancetime) {
        this.equallDistancetime = equallDistancetime;
    }

    public int getIsend() {
        return isend;
    }

    /**
     * Stores any int; a caller testing for 1 treats every other value as not finished.
     */
    public void setIsend(int isend) {
        this.isend = isend;
    }

    public int getIsupload() {
        return isupload;
    }

    /**
     * Stores any int unchanged; uploadConunt is not incremented as a side effect.
     */
    public void setIsupload(int isupload) {
        this.isupload = isupload;
    }

    public int getUploadConunt() {
        return uploadConunt;
    }

    /**
     * Replaces the count outright; it does not add to the previous value.
     */
    public void setUploadConunt(int uploadConunt) {
        this.uploadConunt = uploadConunt;
    }

    public int getPointConunt() {
        return pointConunt;
    }

    public void setPointConunt(int pointConunt) {
        this.pointConunt = pointConunt;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getTtile() {
        return ttile;
    }

    public void setTtile(String ttile) {
        this.ttile = ttile;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public float getTotal_up_height() {
        return total_up_height;
    }

    public void setTotal_up_height(float total_up_height) {
        this.total_up_height = total_up_height;
    }

    public float getTotal_down_height() {
        return total_down_height;
    }

    public void setTotal_down_height(float total_down_height) {
        this.total_down_height = total_down_height;
    }

    public String getNian() {
        return nian;
    }

    public void setNian(String nian) {
        this.nian = nian;
    }

    public String getYue() {
        return yue;
    }

    public void setYue(String yue) {
        this.yue = yue;
    }

    public String getRi() {
        return ri;
    }

    public void setRi(String ri) {
        this.ri = ri;
    }

    public int getIsDownload() {
        return isDownload;
    }

    /**
     * Any int is accepted, not only the two values listed on the field.
     */
    public void setIsDownload(int isDownload) {
        this.isDownload = isDownload;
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

    public int getTotalCycles() {
        return totalCycles;
    }

    public void setTotalCycles(int totalCycles) {
        this.totalCycles = totalCycles;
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

    /**
     * Subject to the same float rounding as the field, so a value read back may differ slightly
     * from a double that was cast in.
     */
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

    /**
     * Takes an int, so a caller holding a fractional factor must convert it first; a cast
     * truncates toward zero, turning 0.85 into 0.
     */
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

    /**
     * Stored independently; normalized_power, intensity_factor and training_stress_score are not
     * recomputed when this changes.
     */
    public void setThreshold_power(int threshold_power) {
        this.threshold_power = threshold_power;
    }
}

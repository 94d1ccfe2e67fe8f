/*
 * Shared constants for the app: preference file and key names, per-device name, MAC and version
 * keys, integer device-type and sport-mode codes, list-row style codes, broadcast action strings
 * and byte-size units. There is no behaviour here; other classes compare against or look up by
 * these exact values. Changing a string value therefore changes the key or action that any reader
 * and writer must agree on, and changing an int code changes what a stored or passed code means.
 */
package com.fenvibex.shanrensport.common;

/**
 * Holds only static final values and two nested types, so it is never meant to be instantiated for
 * state.
 */
public class Constants {


    /**
     * Used by MyApplication as the preferences file name when it reads ShareTag.FIRST_OPEN, so the
     * ShareTag keys are read from this file there.
     */
    public static final String SR_NAME = "shanrensport";
    //蓝牙连接设备
    public static final String SR_DEVICE = "srDevice";
    /**
     * Key name for a Bluetooth device entry, kept separate from SR_DEVICE so both can be looked up
     * side by side.
     */
    public static final String BLE_DEVICE = "bleDevice";
    //蓝牙连接设备的mac
    public static final String BLE_MAC = "mac";

    //以下是正常的设备   使用以下标注
    //临时显示的设备   直接显示设备名称

    /**百变*/
    public static final String DEVICE_DISCOVERY = "Discovery";
    /**心率表*/
    public static final String DEVICE_HEART_NAME = "HeartName";
    /**
     * The heart-rate monitor has a MAC key and a version key but no integer DEVICE_TYPE_ code in
     * this class.
     */
    public static final String DEVICE_MAC_HEART = "HeartMac";
    public static final String DEVICE_VERSION_HEART = "HeartVersion";
    /**热血*/
    public static final String DEVICE_RAPTOR = "Raptor";
    /**
     * Version and MAC keys for the Raptor device, which pairs with DEVICE_TYPE_RAPTOR = 2.
     */
    public static final String DEVICE_VERSION_RAPTOR = "RaptorVersion";
    public static final String DEVICE_MAC_RAPTOR = "RaptorMac";
    /** 百变 mac */
    public static final String DEVICE_MAC_DISCOVERY = "DiscoveryMac";
    /** 版本 */
    public static final String DEVICE_VERSION_DISCOVERY = "DiscoverylocalVersion";
    /** 版本 int */
    public static final String DEVICE_VERSION_INT_DISCOVERY = "DiscoverylocalVersionInt";
    /** 轨数量 */
    public static final String DEVICE_TRACK_COUNT = "DiscoveryTrackCount";

    /**
     * 尾灯
     */
    public static final String DEVICE_MAC_TAILLIGHT = "RazeMac";

    /**
     * 跑姿 sensor
     */
    public static final String DEVICE_SENSOR = "Speed_Cadence";
    /**
     * Key pair for the running-posture sensor, which pairs with DEVICE_TYPE_SENSOR = 6.
     */
    public static final String DEVICE_MAC_SENSOR = "SensorMac";
    public static final String DEVICE_VERSION_SENSOR = "SensorVersion";

    /**
     * 双灯
     */
    public static final String DEVICE_RAZE = "RAZ";

    /**
     * 速度传感器
     */
    public static final String DEVICE_SPEED = "SPEED";
    /**
     * Key pair for the speed sensor, which pairs with DEVICE_TYPE_SPEED = 3.
     */
    public static final String DEVICE_MAC_SPEED = "SpeedMac";
    public static final String DEVICE_VERSION_SPEED = "SpeedVersion";
    /**
     * 踏频传感器
     */
    public static final String DEVICE_CADENCE = "CADENCE";
    /**
     * Key pair for the cadence sensor, which pairs with DEVICE_TYPE_CADENCE = 4.
     */
    public static final String DEVICE_MAC_CADENCE = "CADENCEMac";
    public static final String DEVICE_VERSION_CADENCE = "CADENCEVersion";

    /**
     * beat10设备名称
     */
    public static final String DEVICE_BEAT10 = "Beat10";

    /**
     * beat20设备名称
     */
    public static final String DEVICE_BEAT20 = "Beat20";

    /**
     * MiLES SY202跑步机
     */
    public static final String DEVICE_MILES = "Miles";
    /**
     * Key for the treadmill's MAC, which pairs with DEVICE_TYPE_MILES = 8.
     */
    public static final String DEVICE_MAC_MILER = "MilerMac";
    public static final String DEVICE_VERSION_MILES = "SensorVersion";

    /**
     * Beat 15
     */
    public static final String DEVICE_BEAT15 = "Beat15";
    /**
     * Key for the Beat15 MAC; the separate SP_DEVICE_BEAT15 key further down is a different value.
     */
    public static final String DEVICE_MAC_BEAT15 = "Beat15Mac";

    /**
     * MAX30
     */
    public static final String DEVICE_MAX30 = "MAX30";
    /**
     * Key for the MAX30 MAC, which pairs with DEVICE_TYPE_MAX30 = 11.
     */
    public static final String DEVICE_MAC_MAX30 = "Max30Mac";

    /**
     * SC20
     */
    public static final String DEVICE_SC20 = "SC20";
    /**
     * Key for the SC20 MAC, which pairs with DEVICE_TYPE_SC20 = 10.
     */
    public static final String DEVICE_MAC_SC20 = "Sc20Mac";

    /**
     * Key under which one of the DEVICE_TYPE_ integer codes below is passed; those codes run from
     * 1 to 12 with no repeats, so a new device needs the next free number.
     */
    public static final String DEVICE_TYPE = "deviceType";

    /**
     * 百变type
     */
    public static final int DEVICE_TYPE_DISCOVERY = 1;
    /**
     * 热血type
     */
    public static final int DEVICE_TYPE_RAPTOR = 2;
    /**
     * 速度传感器type
     */
    public static final int DEVICE_TYPE_SPEED = 3;
    /**
     * 踏频传感器type
     */
    public static final int DEVICE_TYPE_CADENCE = 4;
    /**
     * beat10 type
     */
    public static final int DEVICE_TYPE_BEAT10 = 5;
    /**
     * 跑姿传感器
     */
    public static final int DEVICE_TYPE_SENSOR = 6;

    /**
     * Type code for the dual-light device whose name constant is DEVICE_RAZE ("RAZ").
     */
    public static final int DEVICE_TYPE_RAZE = 7;
    /**
     * MiLES SY202跑步机
     */
    public static final int DEVICE_TYPE_MILES = 8;
    /**
     * Beat15设备type
     */
    public static final int DEVICE_TYPE_BEAT15 = 9;
    /**
     * SC20设备type
     */
    public static final int DEVICE_TYPE_SC20 = 10;
    /**
     * MAX30设备type
     */
    public static final int DEVICE_TYPE_MAX30 = 11;

    /**
     * beat20
     */
    public static final int DEVICE_TYPE_BEAT20 = 12;

    /** 百变 */
    public static final int SPORT_DISCOVERY = 0;
    /** 手机 */
    public static final int SPORT_PHONE_CYCLING = 1;
    /** 跑步 */
    public static final int SPORT_RUNNING = 2;
    /** 徒步 */
    public static final int SPORT_WALKING = 3;
    /** 动感单车 */
    public static final int SPORT_INDOOR = 4;
    /** 实时心电图 */
    public static final int SPORT_ECG_FIT = 5;
    /** 室内骑行 */
    public static final int SPORT_INDOOR_CYCLING = 6;
    /** Max30*/
    public static final int SPORT_ECG_24H = 7;
    /** MILES */
    public static final int SPORT_MILES = 8;

    // 更多界面显示样式
    public static final int NoRightMoreImageType = 0;
    /**
     * The three row styles take the values 0, 1 and 2, so a check on the value picks one layout
     * per row.
     */
    public static final int HaveRightMoreImageType = 1;
    /**
     * Row style with a switch instead of an arrow image.
     */
    public static final int SwitchButtonType = 2;

    /**设备连接广播*/
    public static final String INTENT_RECEIVER_BLE_CONNECT_SUCCESS = "com.ble.ConnectSuccess";
    /**设备连接广播*/
    public static final String INTENT_RECEIVER_BLE_CONNECT_FAIL = "com.ble.ConnectFail";
    /**设备连接广播*/
    public static final String INTENT_RECEIVER_BLE_DISCONNECTED = "com.ble.DisConnected";
    /**dfu*/
    public static final String INTENT_RECEIVER_BLE_DFU = "com.ble.dfu";
    /**设备绑定成功广播*/
    public static final String INTENT_RECEIVER_BLE_BIND_SUCCESS = "com.ble.bingdingsuccess";
    /**
     * Generic key name shared by callers that only need a single tag value.
     */
    public static final String TAG = "tag";

    //Beat15 连接
    public static final String SP_DEVICE_BEAT15 = "Beat15Connect";
    //SC20 连接
    public static final String SP_DEVICE_SC20 = "SC20Connect";

    /** 自动下载的SP key */
    public static final String SP_AUTO_DOWNLOAD_MAX30_KEY = "AutoDownloadMax30Key";
    /**
     * Paired with SP_AUTO_DOWNLOAD_MAX30_KEY; each device keeps its own auto-download switch under
     * a separate key.
     */
    public static final String SP_AUTO_DOWNLOAD_MILES_KEY = "AutoDownloadMilesKey";

    // 存储单位换算（字节）
    public static final int KB = 1024;
    /**
     * MB is 1024 × 1024 = 1 048 576 bytes.
     */
    public static final int MB = 1048576;
    /**
     * GB is 1024 × 1024 × 1024 = 1 073 741 824, which still fits in an int (max 2 147 483 647),
     * but 2 * GB in int arithmetic would overflow to a negative number, so larger sizes need long
     * math.
     */
    public static final int GB = 1073741824;

    /**
     * enum 枚举 定义存储单位
     */
    public enum MemoryUnit {
        /**
         * Constants run from the smallest to the largest unit, so ordinal() gives 0 for BYTE up to
         * 3 for GB.
         */
        BYTE,
        KB,
        MB,
        GB
    }

    /**
     * SharedPreferences 文件名称
     * 用户信息
     */
    public static class ShareTag {
        /**
         * 系统消息数量
         */
        public static final String SYSTEM_MESSAGE_NUM = "systemMessageNum";

        /**
         * 第一次打开
         */
        public static final String FIRST_OPEN = "firstOpen";

        /**
         * 脸的图片
         */
        public static final String FACEIMG = "faceimg";

        /**系统背景*/
        public static final String BGIMAGE = "bgimage";

        /**Strava 数据更新标记*/
        public static final String UPDATE_DATA_STRAVA = "updateStravaDot";

        /**
         * 脸的图片  图片的时间戳
         */
        public static final String FACEIMG_TIME = "faceimg_time";

        /**
         * 用户ID
         */
        public static final String USERID = "Userid";

        /**
         * 昵称
         */
        public static final String NICKNAME = "nickname";

        /**
         * 用户手机号
         */
        public static final String USERPHONE = "userphone";

        /**修改磅*/
        public static final String SAVEUNIT ="saveUnit";

        /**修改计量制*/
        public static final String SAVEMEASURE="saveMeasure";

        /**保存航迹*/
        public static final String SAVEHANGJI="saveHangJI";

        /**
         * 邮箱号
         */
        public static final String EMAIL = "email";

        /**
         *用户性别
         */
        public static final String SEX = "sex";

        /**
         * 用户体重
         */
        public static final String WEIGHT = "weight";

        /**
         *身高
         */
        public static final String HEIGHT = "height";

        /**
         *Balance
         */
        public static final String BALANCE = "balance";

        /**
         *最大心率
         */
        public static final String MAXHERART = "maxheart";

        /**
         *最小心率
         */
        public static final String MINHEART = "minheart";

        /**
         *速度
         */
        public static final String VOLPAY = "volpay";


        /**
         * 开发者
         */
        public static final String DEVELOPER = "Developer";
    }
}

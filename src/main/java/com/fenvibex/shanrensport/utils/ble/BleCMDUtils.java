/*
 * Builds the raw command byte arrays that the app hands to its connected sport devices; nothing
 * here sends them. Most methods fill a fixed-size array whose first two bytes are constants that
 * pick the command. The third byte is usually a flag: 0 asks the device to report or sync, and 1
 * writes the value that follows. Numeric fields are packed big-endian and cut to the field width.
 * A second path, used by setUserInfoCmd and setBeat15TimeCmd, wraps a payload through sendCommand,
 * compose, append and checkSum into an 0xFF-headed frame with a length byte and a trailing
 * checksum; the class keeps no mutable state, so calls may come in any order.
 */
package com.fenvibex.shanrensport.utils.ble;

import android.content.Context;

import com.fenvibex.shanrensport.utils.LogUtil;
import com.fenvibex.shanrensport.utils.SPUtil;

import java.util.Calendar;
import java.util.TimeZone;

public class BleCMDUtils {
    /**
     * Parameterless three-byte request, so the third byte is just zero.
     */
    public static byte[] getVersion() {
        byte b[] = new byte[3];
        b[0] = (byte) 0x0c;
        b[1] = (byte) 0x01;
        b[2] = (byte) 0x00;
        return b;//固件版本
    }

    /**
     * 设置时间
     *
     * @param type  ( 0 : synchronous ; 1 : modify )同步时间
     * @param UTC 时间戳（秒）
     */
    public static byte[] settingTime(int type, Long UTC) {
        // Type 0 sends the header with a five-byte zero payload and never reads UTC, so UTC may be
        // null there; any other type unboxes UTC, which throws NullPointerException when it is
        // null.
        if(type==0){
            byte[] b = new byte[8];
            b[0] = 0x13;
            b[1] = 0x05;
            b[2] = (byte) type;
            b[3] = (byte)0;
            b[4] = (byte)0;
            b[5] = (byte)0;
            b[6] = (byte)0;
            b[7] = (byte)0;
            return b;
        }else
        {
            // 时区小时偏移加 20
            int timeZone = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 3600000 + 20;
            byte[] b = new byte[8];
            b[0] = 0x13;
            b[1] = 0x05;
            b[2] = (byte) type;
            // UTC seconds go out big-endian in bytes 3 to 6, and bits above 32 are dropped; for
            // example, 0x12345678 becomes 12 34 56 78.
            b[3] = (byte) (UTC >> 24 & 0xFF);
            b[4] = (byte) (UTC >> 16 & 0xFF);
            b[5] = (byte) (UTC >> 8 & 0xFF);
            b[6] = (byte) (UTC & 0xFF);
            // getOffset gives the offset in force at this moment, daylight saving included, and
            // the integer division drops fractional hours toward zero. So UTC+8 sends 8+20=28
            // (0x1C), UTC-5 sends 15, and a +5:30 zone sends 5+20=25.
            b[7] = (byte) (timeZone & 0xFF);
            return b;
        }
    }

    /**
     * Parameterless three-byte request that shares the 0x13 first byte used by many of the setting
     * builders below.
     */
    public static byte[] settingRemainingSpace() {
        byte b[] = new byte[3];
        b[0] = (byte) 0x13;
        b[1] = (byte) 0x0c;
        b[2] = (byte) 0x00;
        return b;
    }

    /**
     * i is copied straight into the third byte and cut to its low byte, so values other than 0 or
     * 1 pass through unchanged; switchOrOff is sent even when i is 0, and both arguments are
     * logged at error level first.
     */
    public static byte[] setGPSSwitch(int i,int switchOrOff){
        LogUtil.e("readOrWrite="+i+"  switchOrOff = "+switchOrOff);
        byte b[] = new byte[4];
        b[0] = (byte) 0x0b;
        b[1] = (byte) 0x02;
        b[2] = (byte)i;
        b[3] = (byte)switchOrOff;
        return b;
    }

    public static byte[] setCyclingMapBoxNavi(String switchOrOff,int remain) {
        byte b[] = new byte[6];
        b[0] = (byte) 0x1a;
        b[1] = (byte) 0x02;
        b[2] = (byte) 0x01;

        // Matching is exact and case-sensitive. A null switchOrOff throws NullPointerException,
        // and any string not listed, an empty one included, falls through to code 0x01.
        if(switchOrOff.equals("slight left")){
            b[3] = (byte) 0x02;
        }else if(switchOrOff.equals("left")){
            b[3] = (byte) 0x03;
        }else if(switchOrOff.equals("slight right")){
            b[3] = (byte) 0x04;
        }else if(switchOrOff.equals("right")){
            b[3] = (byte) 0x05;
        }else if(switchOrOff.equals("sharp left")){
            b[3] = (byte) 0x06;
        }else if(switchOrOff.equals("sharp right")){
            b[3] = (byte) 0x07;
        }else if(switchOrOff.equals("end")){
            b[3] = (byte) 0x08;
        }else {
            b[3] = (byte) 0x01;
        }
        // remain goes out as an unsigned 16-bit big-endian value; 300 gives 0x01 0x2C, and
        // anything above 65535 keeps only its low 16 bits.
        b[4] = (byte) (remain>>8&0xFF);
        b[5] = (byte) (remain&0xFF);

        return b;
    }

    public static byte[] settingTaillghtFlash(int type, int Music, int Rhythm, int[] color) {
        byte[] b = new byte[16];
        // Type 0 leaves bytes 3 to 15 zero, so the frame is 16 bytes long either way; color is not
        // read in that case and may be null.
        if (type == 0) {
            b[0] = 0x31;
            b[1] = 0x02;
            b[2] = 0x00;
        }else{

            b[0] = 0x31;
            b[1] = 0x02;
            b[2] = 0x01;
            // Any other type needs color to hold at least 11 entries, or
            // ArrayIndexOutOfBoundsException is thrown. Each entry, like Music and Rhythm, is cut
            // to its low byte, so 256 is sent as 0.
            b[3] = (byte)Music;
            b[4] = (byte)Rhythm;
            b[5] = (byte)color[0];
            b[6] = (byte)color[1];
            b[7] = (byte)color[2];
            b[8] = (byte)color[3];
            b[9] = (byte)color[4];
            b[10] = (byte)color[5];
            b[11] = (byte)color[6];
            b[12] = (byte)color[7];
            b[13] = (byte)color[8];
            b[14] = (byte)color[9];
            b[15] = (byte)color[10];
            return b;

        }
        return b;
    }

    /**
     * setRest, setDormant, setReset, setDefault and setClearTrack are all three-byte commands that
     * end in 0x01 and differ only in their first two bytes.
     */
    public static byte[] setRest()
    {
        byte b[] = new byte[3];
        b[0] = (byte) 0x31;
        b[1] = (byte) 0x07;
        b[2] = (byte) 0x01;
        return  b;
    }

    public static byte[] setDormant()
    {
        byte b[] = new byte[3];
        b[0] = (byte) 0x19;
        b[1] = (byte) 0x06;
        b[2] = (byte) 0x01;
        return  b;
    }

    public static byte[] setReset()
    {
        byte b[] = new byte[3];
        b[0] = (byte) 0x19;
        b[1] = (byte) 0x07;
        b[2] = (byte) 0x01;
        return  b;
    }

    /**
     * Shares its first two bytes with settingDefault, which differs only by sending 0xFF instead
     * of 0x01 in the third byte.
     */
    public static byte[] setDefault()
    {
        byte b[] = new byte[3];
        b[0] = (byte) 0x1b;
        b[1] = (byte) 0x01;
        b[2] = (byte) 0x01;
        return  b;
    }


    public static byte[] setClearTrack()
    {
        byte b[] = new byte[3];
        b[0] = (byte) 0x1b;
        b[1] = (byte) 0x02;
        b[2] = (byte) 0x01;
        return  b;
    }

    public static byte[] settingShow(int type, byte[] data) {
        byte[] b = null;
        // Type 0 allocates a bare three-byte header. Otherwise the caller's array is reused and
        // its first three bytes are overwritten in place, so the caller's copy changes and the
        // returned reference is the same object.
        if (type == 0) {
            b = new byte[3];
        } else {
            // 写入传入的数据数组头部
            b = data;
            // A data array shorter than three bytes is dropped in favour of a fresh header-only
            // array; a null data throws NullPointerException at this length check.
            if (b.length < 3) {
                b = new byte[3];
            }
        }
        b[0] = 0x13;
        b[1] = 0x11;
        // Type is written as given, so a type of 2 keeps the caller's payload just as 1 does.
        b[2] = (byte) type;
       return b;
    }



    public static byte[] settingMax30Show(int type, int space,byte[] data,int show) {
        byte[] b = null;
        // Type 0 yields a four-byte query that carries only space; data and show are ignored, and
        // data may be null.
        if (type == 0) {
            b = new byte[4];
        } else {
            b = new byte[14];
        }
        b[0] = 0x13;
        b[1] = 0x11;
        b[2] = (byte) type;
        b[3] =  (byte)space;
        if (type == 0) {
            return b;
        }

        // Data is copied from index 4, so up to ten bytes fit before
        // ArrayIndexOutOfBoundsException is thrown. A tenth byte lands at index 13 and is then
        // overwritten by show, and a shorter array leaves the unused slots zero.
        for (int i = 0; i < data.length; i++) {
            b[i + 4] = data[i];
        }
        b[13] =  (byte)show;

        return b;
    }

    public static byte[] setAntPair(int type,byte[] data){
        // Nine-byte frame: the third byte is fixed at 1 and type moves to index 3, which leaves
        // room for at most five data bytes at indexes 4 to 8. More bytes throw
        // ArrayIndexOutOfBoundsException, fewer leave zeros, and a null array throws
        // NullPointerException.
        byte[] b =  new byte[9];
        b[0] = 0x13;
        b[1] = 0x17;
        b[2] = 0x1;
        b[3] = (byte) type;
        for (int i = 0; i < data.length; i++) {
            b[i+4] = data[i];
        }
        return b;
    }

    public static byte[] setBlePair(int type,byte[] data){
        // Same scheme as setAntPair, but in eleven bytes, so data may hold at most seven bytes.
        byte[] b =  new byte[11];
        b[0] = 0x13;
        b[1] = 0x18;
        b[2] = 0x1;
        b[3] = (byte) type;
        for (int i = 0; i < data.length; i++) {
            b[i+4] = data[i];
        }
        return b;
    }

    /**
     * The frame is 0xFF, a length byte, byte1, the payload and a checksum, and the length counts
     * all of these, so four payload values give 8. A call with no varargs passes an empty array
     * rather than null, so the else branch runs only for an explicit null, and it builds the same
     * three-byte body.
     */
    public static byte[] sendCommand(byte byte1, int... bytes) {
        byte[] body = null;
        if (bytes != null) {
            // byte1 is widened to int before compose, so a negative byte such as (byte) 0x83,
            // which is -125, is masked back to 0x83.
            body = append(compose(FF, bytes.length + 4, byte1), compose(bytes));
        } else {
            body = compose(FF, 4, byte1);
        }
        // The checksum covers the whole body, including the 0xFF lead and the length byte, and is
        // appended as the last byte.
        return append(body, checkSum(body));
    }

    /**
     * Lead byte of every sendCommand frame; checkSum includes it in the sum.
     */
    private static final int FF = 0xff;

    /**
     * Returns a new array with b1 followed by b2, and leaves both inputs unchanged. The second
     * copy targets b3.length - b2.length, which equals b1.length. A null for either input throws
     * NullPointerException.
     */
    public static byte[] append(byte[] b1, byte[] b2) {
        byte[] b3 = new byte[b1.length + b2.length];
        System.arraycopy(b1, 0, b3, 0, b1.length);
        System.arraycopy(b2, 0, b3, b3.length - b2.length, b2.length);
        return b3;
    }

    /**
     * Single-byte variant of append: b2 is wrapped in a one-element array and copied into the last
     * slot.
     */
    public static byte[] append(byte[] b1, byte b2) {
        byte[] b3 = new byte[b1.length + 1];
        byte[] b4 = new byte[1];
        b4[0] = b2;
        System.arraycopy(b1, 0, b3, 0, b1.length);
        System.arraycopy(b4, 0, b3, b3.length - 1, b4.length);
        return b3;
    }


    /**
     * Each int keeps only its low eight bits, so 300 becomes 0x2C and -1 becomes 0xFF; an empty
     * argument list gives an empty array.
     */
    public static byte[] compose(int... bytes) {
        byte[] b = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            b[i] = ((byte) (bytes[i] & 0xFF));
        }
        return b;
    }

    /**
     * For the body FF 04 08, FF+04 wraps to 03, and adding 08 gives 0B. Its negation modulo 256 is
     * F5, and F5 XOR 3A is CF. An empty body sums to 0, whose negation is 0, so the result is
     * 0x3A.
     */
    public static byte checkSum(byte[] body) {
        byte b = 0;
        for (int i = 0; i < body.length; i++) {
            b = (byte) (((b & 0xFF) + (body[i] & 0xFF)) & 0xFF);
        }
        // 取和的补码再异或 0x3A
        b = (byte) ((-(b & 0xFF) & 0xFF) ^ 0x3A);
        return b;
    }


    /**
     * 用户信息命令
     * @param context
     * @return
     */
    public static byte[] setUserInfoCmd(Context context){
        // A stored weight or height of 0 is replaced by the defaults 60 and 168 before the frame
        // is built.
        int weight = SPUtil.getSPToInt(context, "weight");
        int height = SPUtil.getSPToInt(context, "height");
        if (weight==0){
            weight = 60;
        }
        if (height==0){
            height = 168;
        }
        // sex is read back as text and parsed, so a non-numeric stored value throws
        // NumberFormatException; age comes from a separate preference group, with 20 as its
        // default.
        int sex = Integer.parseInt(SPUtil.get(context,"sex",0+"").toString());
        Integer age = (Integer) SPUtil.get(context, "HeartRange", "age", Integer.valueOf(20));
        // Nine payload values make a 13-byte frame whose length byte is 13. compose cuts each
        // value to one byte, so a height of 168 fits as 0xA8, but a weight above 255 wraps.
        return sendCommand((byte) 0x04, age, sex, weight, height, 10, 10, 10, 0, 0);
    }
    /**
     *
     * Beat15设置时间命令
     * @return
     */
    public static byte[] setBeat15TimeCmd() {
        LogUtil.e("Beat15设置时间的命令");
        // The current time in whole seconds is split into four bytes, which gives an 8-byte frame
        // with both the length byte and the command byte set to 8.
        return sendCommand((byte) 8, transformUTC(getZoneUTC()));
    }

    /**
     * Each entry still holds more than eight bits here, and compose masks them later; so
     * 0x12345678 ends up as 12 34 56 78, and bits above 32 are lost.
     */
    private static int[] transformUTC(long time) {
        return new int[]{(int) (time >> 24), (int) (time >> 16), (int) (time >> 8), (int) time};
    }
    /**
     * Returns epoch seconds. Calendar.getTimeInMillis gives the same instant in every zone, so no
     * offset is applied here, unlike settingTime.
     */
    private static long getZoneUTC() {
        long timeSeconds = Calendar.getInstance().getTimeInMillis() / 1000;
        return timeSeconds;
    }
    /**
     * Eight-byte request with only the first three bytes set; the other five are zero padding.
     */
    public static byte[] getBikeData() {
        byte b[] = new byte[8];
        b[0] = (byte) 0x17;
        b[1] = (byte) 0x01;
        b[2] = (byte) 0x00;
        return b;
    }
    /**
     * 设置智能灯照明
     */
    public static byte[] getDisLightProHeadSwitchBytes(int status, int level) {
        byte[] bytes = new byte[4];
        bytes[0] = 0x13;
        bytes[1] = 0x06;
        // Only status 1 turns the light on, with level as the fourth byte; any other status sends
        // zeros and ignores level.
        if (status == 1) {
            bytes[2] = 0x1;
            bytes[3] = (byte) level;
        } else {
            bytes[2] = 0x0;
            bytes[3] = 0x0;
        }
        return bytes;
    }
    /**
     * 发现设置智能灯照明
     */
    public static byte[] getDisLightSwitchBytes(int status,int level) {
        byte[] bytes = new byte[4];
        bytes[0] = 0x13;
        bytes[1] = 0x01;
        // Same rule as getDisLightProHeadSwitchBytes, with 0x01 in place of 0x06 as the second
        // byte.
        if (status == 1) {
            bytes[2] = 0x1;
            bytes[3] = (byte) level;
        } else {
            bytes[2] = 0x0;
            bytes[3] = 0x0;
        }
        return bytes;
    }
    /**
     * Five-byte request whose bytes 2 to 4 are all zero.
     */
    public static byte[] getMilerStatus() {
        byte[] bytes = new byte[5];
        bytes[0] = 0x18;
        bytes[1] = 0x01;
        bytes[2] = 0x00;
        return bytes;
    }
    /**
     * 设置智能灯照明
     * @param i
     * @param i1
     * @return
     */
    public static byte[] getRaptorLightSwitchBytes(int i, int i1) {
        // The third byte is fixed at 1, so unlike the type-driven setters this builder has no
        // query form; i and i1 are each cut to one byte.
        byte[] bytes = new byte[5];
        bytes[0] = 0x13;
        bytes[1] = 0x01;
        bytes[2] = 0x01;
        bytes[3] = (byte) i;
        bytes[4] = (byte) i1;
        return bytes;
    }

    /**
     * 跑步根据序号查询所有数据信息
     * @return
     */
    public static byte[] getZhaiYaoData(int num) {
        byte[] bytes = new byte[2];
        bytes[0] = (byte) 0x81;
        // num wraps to one byte, so 256 is sent as 0 and 255 as 0xFF.
        bytes[1] = (byte) num;
        return bytes;
    }
    /**
     * 跑步查询所有总和
     * @return
     */
    public static byte[] getZhaoYaoAlls() {
        byte[] bytes = new byte[2];
        bytes[0] = (byte) 0x83;
        bytes[1] = (byte) 0x00;
        return bytes;
    }
    /**
     * 海拔
     * @return
     */
    public static byte[] setAltitude(int type,int data) {
        byte[] bytes = new byte[5];
        // Unlike the setters that test type == 1, any non-zero type here writes data, and the type
        // itself is copied into the third byte. Data is sent as 16-bit two's complement,
        // big-endian, so 1200 gives 0x04 0xB0 and -10 gives 0xFF 0xF6.
        if(type==0)
        {
            bytes[0] = 0x0b;
            bytes[1] = 0x03;
            bytes[2] = (byte) type;
            bytes[3] = 0;
            bytes[4] = 0;
        }else
        {
            bytes[0] = 0x0b;
            bytes[1] = 0x03;
            bytes[2] = (byte) type;
            bytes[3] = (byte) ((data>>8)&0xFF);
            bytes[4] = (byte) (data&0xFF);
        }

        return bytes;
    }
    /**
     * 平均踏频
     * @return
     */
    public static byte[] setAvgCadence(int type,int data) {
        byte[] bytes = new byte[4];
        bytes[0] = 0x15;
        bytes[1] = 0x04;
        // Only type 1 writes data; 0 and every other type produce the zero query form. Data takes
        // one byte, so values above 255 wrap.
        if(type==1)
        {
            bytes[2] = (byte) 0x01;
            bytes[3] = (byte) data;
        }else
        {
            bytes[2] = (byte) 0x00;
            bytes[3] = 0;
        }

        return bytes;
    }
    /**
     * 平均心率
     * @return
     */
    public static byte[] setAvgHeart(int type,int data) {
        byte[] bytes = new byte[4];
        bytes[0] = 0x15;
        bytes[1] = 0x06;
        // Same one-byte rule as setAvgCadence, told apart by second byte 0x06.
        if(type==1)
        {
            bytes[2] = (byte) 0x01;
            bytes[3] = (byte) data;
        }else
        {
            bytes[2] = (byte) 0x00;
            bytes[3] = 0;
        }

        return bytes;
    }
    /**
     * 平均速度
     * @return
     */
    public static byte[] setAvgSpeed(int type,int index) {
        byte[] bytes = new byte[5];
        bytes[0] = 0x15;
        bytes[1] = 0x02;
        // Only type 1 writes index, as two big-endian bytes, so 356 gives 0x01 0x64; any other
        // type sends zeros.
        if(type==1)
        {
            bytes[2] = (byte) 0x01;
            bytes[3] = (byte) ((index>>8)&0xFF);
            bytes[4] = (byte) (index&0xFF);
        }else
        {
            bytes[2] = (byte) 0x00;
            bytes[3] = 0;
            bytes[4] = 0;
        }

        return bytes;
    }
    /**
     * 轮周长
     * @return
     */
    public static byte[] setBikeLunZhouChang(int type,int index0,int index1,int index2) {
        byte[] bytes = new byte[7];
        bytes[0] = 0x12;
        bytes[1] = 0x02;
        // index0 is written in both branches, so the query form still carries it. Only type 1 adds
        // index1 and index2, the latter as 16 bits big-endian, so 2096 gives 0x08 0x30.
        if(type==1)
        {
            bytes[2] = (byte) 0x01;
            bytes[3] = (byte) index0;
            bytes[4] = (byte) index1;
            bytes[5] = (byte) ((index2>>8)&0xFF);
            bytes[6] = (byte) (index2&0xFF);
        }else
        {
            bytes[2] = (byte) 0x00;
            bytes[3] = (byte) index0;
            bytes[4] = 0;
            bytes[5] = 0;
            bytes[6] = 0;
        }

        return bytes;
    }
    /**
     * 轮齿数
     * @return
     */
    public static byte[] setBikeNubber(int type,int data) {
        byte[] bytes = new byte[4];
        bytes[0] = 0x12;
        bytes[1] = 0x03;
        // One-byte value under the type == 1 rule; values above 255 wrap.
        if(type==1)
        {
            bytes[2] = (byte) 0x01;
            bytes[3] = (byte) data;
        }else
        {
            bytes[2] = (byte) 0x00;
            bytes[3] = 0;
        }

        return bytes;
    }
    /**
     * 校准(角传感器)
     * @return
     */
    public static byte[] setCalibJiaozhuan(int type,int index) {
        byte[] bytes = new byte[5];
        bytes[0] = 0x1e;
        bytes[1] = 0x05;
        // Two-byte big-endian value with the same query rule as setAvgSpeed.
        if(type==1)
        {
            bytes[2] = (byte) 0x01;
            bytes[3] = (byte) ((index>>8)&0xFF);
            bytes[4] = (byte) (index&0xFF);
        }else
        {
            bytes[2] = (byte) 0x00;
            bytes[3] = 0;
            bytes[4] = 0;
        }

        return bytes;
    }
    /**
     * 曲柄长度
     * @return
     */
    public static byte[] setCrankLength(int type,int index) {
        byte[] bytes = new byte[5];
        bytes[0] = 0x1e;
        bytes[1] = 0x04;
        // Shares first byte 0x1e with setCalibJiaozhuan, setFTP, setShowArea and setShowAreaAVG,
        // and is told apart by its second byte; 172 gives 0x00 0xAC.
        if(type==1)
        {
            bytes[2] = (byte) 0x01;
            bytes[3] = (byte) ((index>>8)&0xFF);
            bytes[4] = (byte) (index&0xFF);
        }else
        {
            bytes[2] = (byte) 0x00;
            bytes[3] = 0;
            bytes[4] = 0;
        }

        return bytes;
    }
    /**
     * 当前课程的 训练模式：0x0 普通，0x01 SCH ； 目标值：单位：瓦  最小 0w 最大 1000w; 当前的总时间: 最小 0s 最大 65535s
     * @param type
     * @param mode
     * @param current
     * @param total
     * @param group
     * @return
     */
    public static byte[] setCurrSCH(int type,int mode,int current,int total,int group)
    {
        byte[] bytes = new byte[7];
        bytes[0] = 0x16;
        bytes[1] = 1;
        bytes[2] = 0;
        // current goes out as two big-endian bytes, so 1000 gives 0x03 0xE8; total and group
        // follow as one byte each.
        bytes[3] = (byte) ((current>>8)&0xFF);
        bytes[4] = (byte) (current&0xFF);
        bytes[5] = (byte) (total);
        bytes[6] = (byte) (group);
        return bytes;
    }

    public static byte[] setCyclingNavi(int navType,int distance){
        // A navType not listed leaves step at 0, so the frame still goes out, with a zero step
        // code.
        byte step = 0;
        if (navType==9){//直行
            step = 0x01;
        }else if (navType == 4){//减速右
            step = 0x02;
        }else if (navType == 2){//减速左
            step = 0x03;
        }else if (navType == 5){//右转
            step = 0x04;
        }else if (navType == 3){//左转
            step = 0x05;
        }else if (navType ==  6){//掉头
            step = 0x06;
        }else if (navType ==  8){//结束
            step = 0x06;
        }
        else if (navType ==  7){//向左变道
            step = 0x07;
        }
        else if (navType ==  15){//环岛
            step = 0x08;
        }
        // Same six-byte layout as setCyclingMapBoxNavi and setMapboxNavi; distance keeps only its
        // low 16 bits.
        byte b[] = new byte[6];
        b[0] = (byte) 0x1a;
        b[1] = (byte) 0x02;
        b[2] = (byte) 0x01;
        b[3] = (byte) step;
        b[4] = (byte) ((distance>>8)&0xFF);
        b[5] = (byte) (distance&0xFF);
        return b;
    }

    public static byte[] setDevice(byte command,int type,int value)
    {
        // The caller supplies the second byte, so this builds a four-byte 0x13 command under the
        // type-0 query rule: value is written only when type is non-zero.
        byte b[] = new byte[4];
        b[0] = (byte) 0x13;
        b[1] = command;
        b[2] = (byte) type;
        b[3] =  0;
        if(type!=0) {
            b[3] = (byte)value;
        }
        return b;
    }
    public static byte[] setDisProZhiNengLightSwitch(int status) {
        byte[] bytes = new byte[4];
        bytes[0] = 0x13;
        bytes[1] = 0x02;
        // The third byte is 1 whatever status holds, and status is copied into the fourth byte.
        bytes[2] = (byte) 0x01;
        bytes[3] = (byte)status;
        return bytes;
    }
    public static byte[] setDisZhiNengLightSwitch(int status) {
        byte[] bytes = new byte[4];
        bytes[0] = 0x13;
        bytes[1] = 0x02;
        // Status -1 selects a third byte of 0, yet the fourth byte still carries (byte) -1, which
        // is 0xFF; every other status is sent with a third byte of 1.
        if(status==-1) {
            bytes[2] = (byte) 0x00;
        }else
        {
            bytes[2] = (byte) 0x01;
        }
        bytes[3] = (byte)status;
        return bytes;
    }


    public static byte[] setDiscoveryLanguage(int type, int select) {
        byte[] bytes = new byte[4];
        bytes[0] = 0x1b;
        bytes[1] = 0x03;
        // No flag check: type and select each go out as one byte, so select is sent even when type
        // is 0.
        bytes[2] = (byte)type;
        bytes[3] = (byte)select;
        return bytes;
    }



    public static byte[] setDiscoveryUnit(int unit, int index) {
        byte[] bytes = new byte[4];
        bytes[0] = 0x11;
        bytes[1] = 0x03;
        // unit and index are copied as single bytes with no type check, so index is sent whatever
        // unit holds.
        bytes[2] = (byte)unit;
        bytes[3] = (byte)index;
        return bytes;
    }

    public static byte[] setDiscoveryWeight(int type,int index) {
        byte[] bytes = new byte[5];
        // 17 and 1 are written in decimal and equal 0x11 0x01, the same group as setDiscoveryUnit.
        // Type 0 leaves the weight bytes zero; any other type writes index as 16 bits big-endian.
        bytes[0] = 17;
        bytes[1] = 1;
        bytes[2] = (byte)type;
        if(type!=0)
        {
            bytes[3] = (byte)(index>>8&0xFF);
            bytes[4] = (byte)(index&0xFF);
        }
        return bytes;
    }

    public static byte[] setEcgAlarmSwicth(int unit, int index) {
        byte[] bytes = new byte[4];
        // Same 0x11 group as setDiscoveryUnit; both values go through as one byte each.
        bytes[0] = 0x11;
        bytes[1] = 0x06;
        bytes[2] = (byte)unit;
        bytes[3] = (byte)index;
        return bytes;
    }


    public static byte[] setFTP(int type,int index) {
        byte[] bytes = new byte[5];
        bytes[0] = 0x1e;
        bytes[1] = 0x03;
        // Only type 1 writes index, as 16 bits big-endian, so 250 gives 0x00 0xFA.
        if(type==1)
        {
            bytes[2] = (byte) 0x01;
            bytes[3] = (byte) (index>>8&0xFF);
            bytes[4] = (byte) (index&0xFF);
        }else
        {
            bytes[2] = (byte) 0x00;
            bytes[3] = (byte) 0;
            bytes[4] = (byte) 0;
        }
        return bytes;
    }

    public static byte[] setMapboxNavi(int step,int distance) {
        byte b[] = new byte[6];
        b[0] = (byte) 0x1a;
        b[1] = (byte) 0x02;
        b[2] = (byte) 0x01;
        // Takes the step code directly, without the string or navType mapping used by the other
        // two navigation builders.
        b[3] = (byte) step;
        b[4] = (byte) (distance>>8&0xFF);
        b[5] = (byte) (distance&0xFF);

        return b;
    }

    public static byte[] setMaxCadence(int type,int index) {
        byte[] bytes = new byte[4];
        bytes[0] = 0x15;
        bytes[1] = 0x03;
        // setMaxCadence and setMaxHeart follow setAvgCadence's one-byte type == 1 rule, with
        // second bytes 0x03 and 0x05.
        if(type==1)
        {
            bytes[2] = (byte) 0x01;
            bytes[3] = (byte) index;
        }else
        {
            bytes[2] = (byte) 0x00;
            bytes[3] = (byte) 0;
        }
        return bytes;
    }

    public static byte[] setMaxHeart(int type,int index) {
        byte[] bytes = new byte[4];
        bytes[0] = 0x15;
        bytes[1] = 0x05;
        if(type==1)
        {
            bytes[2] = (byte) 0x01;
            bytes[3] = (byte) index;
        }else
        {
            bytes[2] = (byte) 0x00;
            bytes[3] = (byte) 0;
        }
        return bytes;
    }
    public static byte[] setMaxSpeed(int type,int index) {
        byte[] bytes = new byte[5];
        bytes[0] = 0x15;
        bytes[1] = 0x01;
        // Two-byte big-endian value, written only for type 1.
        if(type==1)
        {
            bytes[2] = (byte) 0x01;
            bytes[3] = (byte) (index>>8&0xFF);
            bytes[4] = (byte) (index&0xFF);
        }else
        {
            bytes[2] = (byte) 0x00;
            bytes[3] = (byte) 0;
            bytes[4] = (byte) 0;
        }
        return bytes;
    }

    public static byte[] setMideage(int type,int index) {
        byte[] bytes = new byte[7];
        bytes[0] = 0x16;
        bytes[1] = 0x02;
        // Only type 1 writes index, as 32 bits big-endian, so 100000 gives 00 01 86 A0; a negative
        // index is sent as its two's-complement bits.
        if(type==1)
        {
            bytes[2] = (byte) 0x01;
            bytes[3] = (byte) ((index>>24)&0xFF);
            bytes[4] = (byte) ((index>>16)&0xFF);
            bytes[5] = (byte) ((index>>8)&0xFF);
            bytes[6] = (byte) ((index)&0xFF);
        }else
        {
            bytes[2] = (byte) 0x00;
            bytes[3] = (byte) 0;
            bytes[4] = (byte) 0;
            bytes[5] = (byte) 0;
            bytes[6] = (byte) 0;
        }
        return bytes;
    }

    public static byte[] setMilerLight(int type,int index) {
        byte[] bytes = new byte[4];
        bytes[0] = 0x13;
        bytes[1] = 0x07;
        if(type==1)
        {
            bytes[2] = (byte) 0x01;
            bytes[3] = (byte) index;
        }else
        {
            // For any type other than 1, the fourth byte stays zero from array initialisation
            // rather than from an explicit write.
            bytes[2] = (byte) 0x00;
        }
        return bytes;
    }

    public static byte[] setMilesLanguage(int type,int index) {
        byte[] bytes = new byte[4];
        bytes[0] = 0x1b;
        bytes[1] = 0x02;
        // Uses the same 0x1b 0x02 header as setClearTrack, which instead sends a fixed 0x01 third
        // byte.
        if(type==1)
        {
            bytes[2] = (byte) 0x01;
            bytes[3] = (byte) index;
        }else
        {
            bytes[2] = (byte) 0x00;
            bytes[3] = (byte) 0;
        }
        return bytes;
    }

    public static byte[] setShowArea(int type,int index) {
        byte[] bytes = new byte[4];
        bytes[0] = 0x1e;
        bytes[1] = 0x01;
        // setShowArea and setShowAreaAVG follow the one-byte type == 1 rule, with second bytes
        // 0x01 and 0x02.
        if(type==1)
        {
            bytes[2] = (byte) 0x01;
            bytes[3] = (byte) index;
        }else
        {
            bytes[2] = (byte) 0x00;
            bytes[3] = (byte) 0;
        }
        return bytes;
    }

    public static byte[] setShowAreaAVG(int type,int index) {
        byte[] bytes = new byte[4];
        bytes[0] = 0x1e;
        bytes[1] = 0x02;
        if(type==1)
        {
            bytes[2] = (byte) 0x01;
            bytes[3] = (byte) index;
        }else
        {
            bytes[2] = (byte) 0x00;
            bytes[3] = (byte) 0;
        }
        return bytes;
    }

    public static byte[] setTaillightTean(int type,int index) {
        byte[] bytes = new byte[5];
        // Type 0 leaves bytes 3 and 4 zero; any other type writes 1 as the third byte and index as
        // 16 bits big-endian.
        if(type==0)
        {
            bytes[0] = 0x31;
            bytes[1] = 0x05;
            bytes[2] = (byte) 0x00;
        }else
        {
            bytes[0] = 0x31;
            bytes[1] = 0x05;
            bytes[2] = (byte) 0x01;
            bytes[3] = (byte) ((index>>8)&0xFF);
            bytes[4] = (byte) (index&0xFF);
        }
        return bytes;
    }
    public static byte[] setTimeH(int type,int index) {
        byte[] bytes = new byte[7];
        bytes[0] = 0x16;
        bytes[1] = 0x03;
        // Same 32-bit big-endian type == 1 pattern as setMideage, with second byte 0x03.
        if(type==1)
        {
            bytes[2] = (byte) 0x01;
            bytes[3] = (byte) ((index>>24)&0xFF);
            bytes[4] = (byte) ((index>>16)&0xFF);
            bytes[5] = (byte) ((index>>8)&0xFF);
            bytes[6] = (byte) ((index)&0xFF);
        }else
        {
            bytes[2] = (byte) 0x00;
            bytes[3] = (byte) 0;
            bytes[4] = (byte) 0;
            bytes[5] = (byte) 0;
            bytes[6] = (byte) 0;
        }
        return bytes;
    }
    public static byte[] setTotalCalories(int type,int index) {
        byte[] bytes = new byte[7];
        bytes[0] = 0x14;
        bytes[1] = 0x08;
        // setTotalCalories, setTotalCranks, setTotalCranksTime, setTotalHeartNumber and
        // setTotalHeartValue share first byte 0x14 and the 32-bit layout, and are told apart by
        // the second byte; only type 1 writes index.
        if(type==1)
        {
            bytes[2] = (byte) 0x01;
            bytes[3] = (byte) ((index>>24)&0xFF);
            bytes[4] = (byte) ((index>>16)&0xFF);
            bytes[5] = (byte) ((index>>8)&0xFF);
            bytes[6] = (byte) ((index)&0xFF);
        }else
        {
            bytes[2] = (byte) 0x00;
            bytes[3] = (byte) 0;
            bytes[4] = (byte) 0;
            bytes[5] = (byte) 0;
            bytes[6] = (byte) 0;
        }
        return bytes;
    }
    public static byte[] setTotalCranks(int type,int index) {
        byte[] bytes = new byte[7];
        bytes[0] = 0x14;
        bytes[1] = 0x04;
        if(type==1)
        {
            bytes[2] = (byte) 0x01;
            bytes[3] = (byte) ((index>>24)&0xFF);
            bytes[4] = (byte) ((index>>16)&0xFF);
            bytes[5] = (byte) ((index>>8)&0xFF);
            bytes[6] = (byte) ((index)&0xFF);
        }else
        {
            bytes[2] = (byte) 0x00;
            bytes[3] = (byte) 0;
            bytes[4] = (byte) 0;
            bytes[5] = (byte) 0;
            bytes[6] = (byte) 0;
        }
        return bytes;
    }
    public static byte[] setTotalCranksTime(int type,int index) {
        byte[] bytes = new byte[7];
        bytes[0] = 0x14;
        bytes[1] = 0x05;
        if(type==1)
        {
            bytes[2] = (byte) 0x01;
            bytes[3] = (byte) ((index>>24)&0xFF);
            bytes[4] = (byte) ((index>>16)&0xFF);
            bytes[5] = (byte) ((index>>8)&0xFF);
            bytes[6] = (byte) ((index)&0xFF);
        }else
        {
            bytes[2] = (byte) 0x00;
            bytes[3] = (byte) 0;
            bytes[4] = (byte) 0;
            bytes[5] = (byte) 0;
            bytes[6] = (byte) 0;
        }
        return bytes;
    }
    public static byte[] setTotalHeartNumber(int type,int index) {
        byte[] bytes = new byte[7];
        bytes[0] = 0x14;
        bytes[1] = 0x07;
        if(type==1)
        {
            bytes[2] = (byte) 0x01;
            bytes[3] = (byte) ((index>>24)&0xFF);
            bytes[4] = (byte) ((index>>16)&0xFF);
            bytes[5] = (byte) ((index>>8)&0xFF);
            bytes[6] = (byte) ((index)&0xFF);
        }else
        {
            bytes[2] = (byte) 0x00;
            bytes[3] = (byte) 0;
            bytes[4] = (byte) 0;
            bytes[5] = (byte) 0;
            bytes[6] = (byte) 0;
        }
        return bytes;
    }
    public static byte[] setTotalHeartValue(int type,int index) {
        byte[] bytes = new byte[7];
        bytes[0] = 0x14;
        bytes[1] = 0x06;
        if(type==1)
        {
            bytes[2] = (byte) 0x01;
            bytes[3] = (byte) ((index>>24)&0xFF);
            bytes[4] = (byte) ((index>>16)&0xFF);
            bytes[5] = (byte) ((index>>8)&0xFF);
            bytes[6] = (byte) ((index)&0xFF);
        }else
        {
            bytes[2] = (byte) 0x00;
            bytes[3] = (byte) 0;
            bytes[4] = (byte) 0;
            bytes[5] = (byte) 0;
            bytes[6] = (byte) 0;
        }
        return bytes;
    }

    /**
     * 设置发现灯颜色
     *
     * @param type 0 关闭  1 开启
     * @return
     */
    public static byte[] settinLightColor(int type, int value0, int value1, int value2) {
        byte[] bytes = new byte[6];
        // Type 0 sends zeros. Any other value writes 1 as the third byte, followed by the three
        // colour values, each cut to one byte.
        if (type == 0) {
            bytes[0] = 0x13;
            bytes[1] = 0x03;
            bytes[2] = 0;
            bytes[3] = 0;
            bytes[4] = 0;
            bytes[5] = 0;
        } else {
            bytes[0] = 0x13;
            bytes[1] = 0x03;
            bytes[2] = 1;
            bytes[3] = (byte) value0;
            bytes[4] = (byte) value1;
            bytes[5] = (byte) value2;
        }
        return bytes;
    }

    /**
     * Produces exactly the same bytes as settingProLightMode for the same arguments.
     */
    public static byte[] settinLightMode(int value0, int value1) {
        byte[] bytes = new byte[4];
        bytes[0] = 0x13;
        bytes[1] = 0x04;
        bytes[2] = (byte) value0;
        bytes[3] = (byte) value1;
        return bytes;
    }

    public static byte[] settinLunZhouChang(int type, int index) {
        byte[] bytes = new byte[5];
        // Any non-zero type is copied into the third byte, with index as 16 bits; compare
        // setBikeLunZhouChang, which uses second byte 0x02 and writes values only for type 1.
        if (type == 0) {
            bytes[0] = 0x12;
            bytes[1] = 0x01;
            bytes[2] = (byte) type;
            bytes[3] = 0;
            bytes[4] = 0;
        } else {
            bytes[0] = 0x12;
            bytes[1] = 0x01;
            bytes[2] = (byte) type;
            bytes[3] = (byte) ((index >> 8) & 0xFF);
            bytes[4] = (byte) ((index) & 0xFF);
        }
        return bytes;
    }

    /**
     * 设置总  千卡
     *
     * @param type  0 同步  1 设置
     * @param index
     * @return
     */
    public static byte[] settingAllQiKalories(int type, int index) {
        byte[] bytes = new byte[7];

        // Any non-zero type, not only 1, writes index as 32 bits big-endian, so 5000 gives 00 00
        // 13 88.
        if (type == 0) {
            bytes[0] = 0x14;
            bytes[1] = 0x03;
            bytes[2] = (byte) type;
            bytes[3] = 0;
            bytes[4] = 0;
            bytes[5] = 0;
            bytes[6] = 0;
        } else {
            bytes[0] = 0x14;
            bytes[1] = 0x03;
            bytes[2] = (byte) type;
            bytes[3] = (byte) ((index >> 24) & 0xFF);
            bytes[4] = (byte) ((index >> 16) & 0xFF);
            bytes[5] = (byte) ((index >> 8) & 0xFF);
            bytes[6] = (byte) ((index) & 0xFF);
        }

        return bytes;
    }

    /**
     * 设置总里程
     *
     * @param type  0 同步  1 设置
     * @param index
     * @return
     */
    public static byte[] settingAllQiLiCheng(int type, int index) {
        byte[] bytes = new byte[7];

        // Same layout as settingAllQiKalories, told apart by second byte 0x02.
        if (type == 0) {
            bytes[0] = 0x14;
            bytes[1] = 0x02;
            bytes[2] = (byte) type;
            bytes[3] = 0;
            bytes[4] = 0;
            bytes[5] = 0;
            bytes[6] = 0;
        } else {
            bytes[0] = 0x14;
            bytes[1] = 0x02;
            bytes[2] = (byte) type;
            bytes[3] = (byte) ((index >> 24) & 0xFF);
            bytes[4] = (byte) ((index >> 16) & 0xFF);
            bytes[5] = (byte) ((index >> 8) & 0xFF);
            bytes[6] = (byte) ((index) & 0xFF);
        }

        return bytes;
    }

    /**
     * 设置总时间
     *
     * @param type  0 同步时间  1 设置时间
     * @param index
     * @return
     */
    public static byte[] settingAllQiTime(int type, int index) {
        byte[] bytes = new byte[7];

        // Same layout as settingAllQiKalories, told apart by second byte 0x01.
        if (type == 0) {
            bytes[0] = 0x14;
            bytes[1] = 0x01;
            bytes[2] = (byte) type;
            bytes[3] = 0;
            bytes[4] = 0;
            bytes[5] = 0;
            bytes[6] = 0;
        } else {
            bytes[0] = 0x14;
            bytes[1] = 0x01;
            bytes[2] = (byte) type;
            bytes[3] = (byte) ((index >> 24) & 0xFF);
            bytes[4] = (byte) ((index >> 16) & 0xFF);
            bytes[5] = (byte) ((index >> 8) & 0xFF);
            bytes[6] = (byte) ((index) & 0xFF);
        }

        return bytes;
    }


    public static byte[] settingAutoSwitch(int autoSwitch, int param1) {
        byte[] bytes = new byte[4];
        bytes[0] = 0x13;
        bytes[1] = 0x0e;
        bytes[2] = (byte) autoSwitch;
        bytes[3] = 0;

        // An autoSwitch of 0 returns with the fourth byte still zero, so param1 is sent only for
        // non-zero values.
        if (autoSwitch == 0) {
            return bytes;
        }

        bytes[3] = (byte) param1;
        return bytes;
    }


    public static byte[] settingAutoSwitchTime(int autoSwitch, int param1, int param2) {
        byte[] bytes = new byte[5];
        bytes[0] = 0x13;
        bytes[1] = 0x0e;
        bytes[2] = (byte) autoSwitch;
        bytes[3] = 0;
        // param2 is written before the early return, so it goes out even when autoSwitch is 0,
        // unlike param1.
        bytes[4] = (byte) param2;

        if (autoSwitch == 0) {
            return bytes;
        }

        bytes[3] = (byte) param1;
        return bytes;
    }

    /**
     * 设置默认的
     *
     * @return
     */
    public static byte[] settingDefault() {
        byte[] bytes = new byte[3];
        bytes[0] = 0x1b;
        bytes[1] = 0x01;
        // Sends 0xFF in the third byte where setDefault sends 0x01.
        bytes[2] = (byte) 0xFF;
        return bytes;
    }




    public static byte[] settingProLightMode(int value0, int value1) {
        byte[] bytes = new byte[4];
        bytes[0] = 0x13;
        bytes[1] = 0x04;
        bytes[2] = (byte) value0;
        bytes[3] = (byte) value1;
        return bytes;
    }


    /**
     * 设置平均功率 flag 0 同步 1 设置
     *
     * @param flag
     * @param index
     * @return
     */
    public static byte[] settingProPower(int flag, int index) {
        byte[] bytes = new byte[4];
        bytes[0] = 0x1d;
        bytes[1] = 0x01;
        // Only flag 1 writes index, cut to its low byte, so 300 goes out as 0x2C.
        if (1 == flag) {
            bytes[2] = (byte) 1;
            bytes[3] = (byte) (index & 0xff);
        } else {
            bytes[2] = 0;
            bytes[3] = 0;
        }
        return bytes;

    }

    /**
     * 设置卫星选择
     *
     * @param flag  0 同步  1 设置
     * @param index
     * @return
     */
    public static byte[] settingSatelliteMode(int flag, int index) {
        byte[] bytes = new byte[4];
        bytes[0] = 0x13;
        bytes[1] = 0x0a;
        bytes[2] = (byte) flag;
        bytes[3] = 0;

        // Same early-return rule as settingAutoSwitch: a flag of 0 leaves index unsent.
        if (flag == 0) {
            return bytes;
        }

        bytes[3] = (byte) index;
        return bytes;
    }

    /**
     * 设置温度单位
     *
     * @param unit
     * @param temp
     * @return
     */
    public static byte[] settingTMPUnit(int unit, int temp) {
        byte[] bytes = new byte[4];
        bytes[0] = 0x13;
        bytes[1] = 0x08;
        // No flag check: unit and temp both go through as single bytes.
        bytes[2] = (byte) unit;
        bytes[3] = (byte) temp;
        return bytes;
    }

    //设置尾灯颜色
    public static byte[] settingTaillghtColor(int mode, int color0, int color1, int color2) {
        byte[] bytes = new byte[6];
        // Mode 0 leaves the three colour bytes zero, so the frame is six bytes long either way.
        if (mode == 0) {
            bytes[0] = 0x31;
            bytes[1] = 0x01;
            bytes[2] = 0x0;
        } else {
            bytes[0] = 0x31;
            bytes[1] = 0x01;
            bytes[2] = 0x1;
            bytes[3] = (byte) color0;
            bytes[4] = (byte) color1;
            bytes[5] = (byte) color2;
        }

        return bytes;
    }

    /**
     * 设置尾灯情景
     *
     * @return
     */
    public static byte[] settingTaillghtScenes(int mode, int model) {
        byte[] bytes = new byte[4];
        // Mode 0 leaves the fourth byte zero; any other mode writes 1 as the third byte, followed
        // by model.
        if (mode == 0) {
            bytes[0] = 0x31;
            bytes[1] = 0x03;
            bytes[2] = 0x0;
        } else {
            bytes[0] = 0x31;
            bytes[1] = 0x03;
            bytes[2] = 0x1;
            bytes[3] = (byte) model;
        }
        return bytes;
    }

    /**
     * 设置尾灯情景开关
     *
     * @param mode
     * @return
     */
    public static byte[] settingTaillghtScenesSwitch(int mode) {
        byte[] bytes = new byte[4];
        bytes[0] = 0x31;
        bytes[1] = 0x04;
        // The third byte is fixed at 1, so this builder has no query form.
        bytes[2] = 0x1;
        bytes[3] = (byte) mode;
        return bytes;
    }

    public static byte[] ssss() {
        // Twenty-byte frame with only the first two bytes set; the other eighteen are zero.
        byte[] bytes = new byte[20];
        bytes[0] = 0x1c;
        bytes[1] = 0x01;
        return bytes;
    }
}

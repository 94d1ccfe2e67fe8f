/*
 * Static query and write helpers over the greenDAO session from MyApplication.getDaoInstant(),
 * covering the track, point, lap and device tables. Each method fetches the session anew and
 * builds a query whose where conditions are ANDed together. When several sport types are accepted,
 * an OR group is added to that AND. Most track queries return rows newest Starttime first. Tracks
 * carry an Isend string flag compared as "0" or "1" and an int Shanrensport type, and the
 * filtering methods choose which types to accept from their sportmode argument. The class keeps no
 * state, so calls can come in any order.
 */
package com.fenvibex.shanrensport.helper.db;

import com.fenvibex.greendao.LapBeanDao;
import com.fenvibex.greendao.PointBeanDao;
import com.fenvibex.greendao.SRDevicesBeanDao;
import com.fenvibex.greendao.TracksBeanDao;
import com.fenvibex.shanrensport.bean.LapBean;
import com.fenvibex.shanrensport.bean.PointBean;
import com.fenvibex.shanrensport.bean.SRDevicesBean;
import com.fenvibex.shanrensport.bean.TracksBean;
import com.fenvibex.shanrensport.common.MyApplication;
import com.fenvibex.shanrensport.utils.CacheUtils;
import com.fenvibex.shanrensport.utils.DateUtils;
import com.fenvibex.shanrensport.utils.LogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LoveDao {

    /**
     * 查询全部 通过 usericd
     */
    public static List<TracksBean> queryYearAll(String usericd, String year) {
        // Both conditions must match: rows of the given user whose Nian equals the year string,
        // across every Isend value and sport type, newest start first; no match yields an empty
        // list.
        List<TracksBean> list = MyApplication.getDaoInstant().getTracksBeanDao()
                .queryBuilder()
                .where(TracksBeanDao.Properties.Userid.eq(usericd),
                        TracksBeanDao.Properties.Nian.eq(year))
                .orderDesc(TracksBeanDao.Properties.Starttime)
                .build().list();
        return list;
    }

    /**
     * 查询duang全上传的 isend == 1
     *
     * @param singleTrackId
     * @return
     */
    public static List<TracksBean> quermmAllTrackListEnd(String singleTrackId) {
        // The argument is compared with the Userid column, not a track id; Isend is compared as
        // the string "1", so rows holding any other value are left out.
        List<TracksBean> list = MyApplication.getDaoInstant().getTracksBeanDao()
                .queryBuilder()
                .where(TracksBeanDao.Properties.Userid.eq(singleTrackId), TracksBeanDao.Properties.Isend.eq("1"))
                .orderDesc(TracksBeanDao.Properties.Starttime)
                .build().list();
        return list;
    }

    /**
     * 查询duang 未上传列表
     *
     * @param singleTrackId
     * @return
     */
    public static List<TracksBean> quermmAllTrackList(String singleTrackId) {
        // Same query as quermmAllTrackListEnd but with Isend equal to the string "0"; between them
        // the two methods split a user's tracks on that flag.
        List<TracksBean> list = MyApplication.getDaoInstant().getTracksBeanDao()
                .queryBuilder()
                .where(TracksBeanDao.Properties.Userid.eq(singleTrackId), TracksBeanDao.Properties.Isend.eq("0"))
                .orderDesc(TracksBeanDao.Properties.Starttime)
                .build().list();
        return list;
    }

    /**
     * 按运动类型查询未上传的数据，0 和 1 同时查询 0、1、8 类型
     *
     * @param userid
     * @return
     */
    public static List<TracksBean> quermmSportList(String userid, int sportmode) {
        List<TracksBean> list = new ArrayList<>();
        // Modes 0 and 1 share one branch, where the OR group admits types 1, 8 and 0 and is ANDed
        // with the user and Isend "0" conditions, so with sportmode 1 a type 8 track is returned
        // too. Any other mode, e.g. 5, matches only Shanrensport 5.
        if (sportmode == 0 || sportmode == 1) {
            list = MyApplication.getDaoInstant().getTracksBeanDao()
                    .queryBuilder()
                    .where(TracksBeanDao.Properties.Userid.eq(userid),
                            TracksBeanDao.Properties.Isend.eq("0"))
                    .whereOr(TracksBeanDao.Properties.Shanrensport.eq(1),
                            TracksBeanDao.Properties.Shanrensport.eq(8),
                            TracksBeanDao.Properties.Shanrensport.eq(0))
                    .orderDesc(TracksBeanDao.Properties.Starttime)
                    .build().list();
        } else {
            list = MyApplication.getDaoInstant().getTracksBeanDao()
                    .queryBuilder()
                    .where(TracksBeanDao.Properties.Userid.eq(userid),
                            TracksBeanDao.Properties.Shanrensport.eq(sportmode),
                            TracksBeanDao.Properties.Isend.eq("0"))
                    .orderDesc(TracksBeanDao.Properties.Starttime)
                    .build().list();
        }
        return list;
    }

    /**
     * 查询单次  见数据 通过 usericd starttime
     *
     * @param usericd
     * @param starttime
     * @return
     */
    public static List<TracksBean> quermmTrackListOne(String usericd, int starttime) {
        // Starttime is matched exactly, so the list normally holds only the rows sharing that
        // start time for the user; with no order clause, row order is left to the database.
        List<TracksBean> list = MyApplication.getDaoInstant().getTracksBeanDao()
                .queryBuilder()
                .where(TracksBeanDao.Properties.Userid.eq(usericd),
                        TracksBeanDao.Properties.Starttime.eq(starttime))
                .build().list();
        return list;
    }

    /**
     * 查询单次  Nian 年的数据
     *
     * @param usericd
     * @param nian
     * @return
     */
    public static List<TracksBean> quermmTrackListYer(String usericd, String nian, int sportmode) {
        List<TracksBean> list = new ArrayList<>();
        // The type sets differ from quermmSportList: mode 0 admits types 8 and 0, mode 1 admits 1
        // and 0, and any other mode needs an exact match. Every branch keeps only Isend "0" rows
        // of the given year. Calling orderDesc before whereOr does not change the result, since
        // greenDAO collects conditions and ordering separately.
        if (sportmode == 0) {
            list = MyApplication.getDaoInstant().getTracksBeanDao()
                    .queryBuilder()
                    .where(TracksBeanDao.Properties.Userid.eq(usericd),
                            TracksBeanDao.Properties.Nian.eq(nian),
                            TracksBeanDao.Properties.Isend.eq("0"))
                    .orderDesc(TracksBeanDao.Properties.Starttime)
                    .whereOr(TracksBeanDao.Properties.Shanrensport.eq(8),
                            TracksBeanDao.Properties.Shanrensport.eq(0))
                    .build().list();
        } else if (sportmode == 1) {
            list = MyApplication.getDaoInstant().getTracksBeanDao()
                    .queryBuilder()
                    .where(TracksBeanDao.Properties.Userid.eq(usericd),
                            TracksBeanDao.Properties.Nian.eq(nian),
                            TracksBeanDao.Properties.Isend.eq("0"))
                    .orderDesc(TracksBeanDao.Properties.Starttime)
                    .whereOr(TracksBeanDao.Properties.Shanrensport.eq(1),
                            TracksBeanDao.Properties.Shanrensport.eq(0))
                    .build().list();
        } else {
            list = MyApplication.getDaoInstant().getTracksBeanDao()
                    .queryBuilder()
                    .where(TracksBeanDao.Properties.Userid.eq(usericd),
                            TracksBeanDao.Properties.Nian.eq(nian),
                            TracksBeanDao.Properties.Isend.eq("0"),
                            TracksBeanDao.Properties.Shanrensport.eq(sportmode))
                    .orderDesc(TracksBeanDao.Properties.Starttime)
                    .build().list();
        }

        return list;
    }

    /**
     * 查询单次  Nian 年 Yue 月的数据
     *
     * @param usericd
     * @param nian
     * @param yue
     * @return
     */
    public static List<TracksBean> quermmTrackListMonth(String usericd, String nian, String yue, int sportmode) {
        List<TracksBean> list = new ArrayList<>();
        // Month variant of quermmTrackListYer with the same type sets. Nian and Yue are compared
        // as strings, so the caller's formatting (e.g. "3" versus "03") must equal what the rows
        // hold.
        if (sportmode == 0) {
            list = MyApplication.getDaoInstant().getTracksBeanDao()
                    .queryBuilder()
                    .where(TracksBeanDao.Properties.Userid.eq(usericd),
                            TracksBeanDao.Properties.Nian.eq(nian),
                            TracksBeanDao.Properties.Yue.eq(yue),
                            TracksBeanDao.Properties.Isend.eq("0"))
                    .whereOr(TracksBeanDao.Properties.Shanrensport.eq(8),
                            TracksBeanDao.Properties.Shanrensport.eq(0))
                    .orderDesc(TracksBeanDao.Properties.Starttime)
                    .build().list();
        } else if (sportmode == 1) {
            list = MyApplication.getDaoInstant().getTracksBeanDao()
                    .queryBuilder()
                    .where(TracksBeanDao.Properties.Userid.eq(usericd),
                            TracksBeanDao.Properties.Nian.eq(nian),
                            TracksBeanDao.Properties.Yue.eq(yue),
                            TracksBeanDao.Properties.Isend.eq("0"))
                    .whereOr(TracksBeanDao.Properties.Shanrensport.eq(1),
                            TracksBeanDao.Properties.Shanrensport.eq(0))
                    .orderDesc(TracksBeanDao.Properties.Starttime)
                    .build().list();
        } else if (sportmode == -1) {
            // sportmode -1 drops the type filter and returns every not-uploaded track of that
            // month, whatever its type.
            list = MyApplication.getDaoInstant().getTracksBeanDao()
                    .queryBuilder()
                    .where(TracksBeanDao.Properties.Userid.eq(usericd),
                            TracksBeanDao.Properties.Nian.eq(nian),
                            TracksBeanDao.Properties.Yue.eq(yue),
                            TracksBeanDao.Properties.Isend.eq("0"))
                    .orderDesc(TracksBeanDao.Properties.Starttime)
                    .build().list();
        } else {
            list = MyApplication.getDaoInstant().getTracksBeanDao()
                    .queryBuilder()
                    .where(TracksBeanDao.Properties.Userid.eq(usericd),
                            TracksBeanDao.Properties.Nian.eq(nian),
                            TracksBeanDao.Properties.Yue.eq(yue),
                            TracksBeanDao.Properties.Shanrensport.eq(sportmode),
                            TracksBeanDao.Properties.Isend.eq("0"))
                    .orderDesc(TracksBeanDao.Properties.Starttime)
                    .build().list();
        }
        return list;
    }

    /**
     * 查询单次  Nian 年 Yue 月  Ri 日的数据
     *
     * @param usericd
     * @param nian
     * @param yue
     * @return
     */
    public static List<TracksBean> quermmTrackListRi(String usericd, String nian, String yue, String ri, int sportmode) {
        List<TracksBean> list1 = new ArrayList<>();
        // Unlike the year and month queries, no Isend condition is added here, so both uploaded
        // and not-uploaded tracks of that day are returned. Mode 0 admits types 0 and 8, mode 1
        // admits 1 and 0, and other modes need an exact match. There is no -1 case, so -1 matches
        // only rows stored with type -1.
        if (sportmode == 0) {
            list1 = MyApplication.getDaoInstant().getTracksBeanDao()
                    .queryBuilder()
                    .where(TracksBeanDao.Properties.Userid.eq(usericd),
                            TracksBeanDao.Properties.Nian.eq(nian),
                            TracksBeanDao.Properties.Yue.eq(yue),
                            TracksBeanDao.Properties.Ri.eq(ri))
                    .whereOr(TracksBeanDao.Properties.Shanrensport.eq(0),
                            TracksBeanDao.Properties.Shanrensport.eq(8))
                    .orderDesc(TracksBeanDao.Properties.Starttime)
                    .build().list();
            LogUtil.e("quermmTrackList1.size = " + list1.size());
        } else if (sportmode == 1) {
            list1 = MyApplication.getDaoInstant().getTracksBeanDao()
                    .queryBuilder()
                    .where(TracksBeanDao.Properties.Userid.eq(usericd),
                            TracksBeanDao.Properties.Nian.eq(nian),
                            TracksBeanDao.Properties.Yue.eq(yue),
                            TracksBeanDao.Properties.Ri.eq(ri))
                    .whereOr(TracksBeanDao.Properties.Shanrensport.eq(1),
                            TracksBeanDao.Properties.Shanrensport.eq(0))
                    .orderDesc(TracksBeanDao.Properties.Starttime)
                    .build().list();
            LogUtil.e("quermmTrackList1.size = " + list1.size());
        } else {
            list1 = MyApplication.getDaoInstant().getTracksBeanDao()
                    .queryBuilder()
                    .where(TracksBeanDao.Properties.Userid.eq(usericd),
                            TracksBeanDao.Properties.Nian.eq(nian),
                            TracksBeanDao.Properties.Yue.eq(yue),
                            TracksBeanDao.Properties.Ri.eq(ri),
                            TracksBeanDao.Properties.Shanrensport.eq(sportmode))
                    .orderDesc(TracksBeanDao.Properties.Starttime)
                    .build().list();
            LogUtil.e("quermmTrackList1.size = " + list1.size());
        }
        return list1;
    }

    /**
     * 插入单次
     *
     * @param lBean
     * @return
     */
    public static long insertTrack(TracksBean lBean) {
        // insertOrReplace writes the row, overwriting any existing row with the same key, and the
        // returned long is the row id reported by greenDAO.
        long k = MyApplication.getDaoInstant().getTracksBeanDao().insertOrReplace(lBean);
        return k;
    }

    /**
     * 修改单次
     *
     * @param lBean
     */
    public static void updateLoveTrackBean(TracksBean lBean) {
        // update locates the row by the bean's key, so the bean must be one that is already
        // stored.
        MyApplication.getDaoInstant().getTracksBeanDao().update(lBean);
    }

    /**
     * 删除
     *
     * @param entity
     */
    public static void deleteTrack(TracksBean entity) {
        // The .fit file name is the track's start time formatted by DateUtils.getTimesToString.
        // The file sits in the "fit" save directory from CacheUtils, and its name is worked out
        // before the row is removed.
        String starttime = DateUtils.getTimesToString(entity.getStarttime());
        File fitFile = new File(CacheUtils.getSaveDir("fit"), starttime + ".fit");
        // A missing file is skipped, and a false result from delete is only logged, so the row
        // below is deleted either way.
        if (fitFile.exists()) {
            boolean del = fitFile.delete();
            LogUtil.e("删除fit文件 del = " + del+",fitname = "+starttime);
        }
        // Only the track row is deleted here; points and laps are removed through deletePoint and
        // deleteLap.
        MyApplication.getDaoInstant().getTracksBeanDao().delete(entity);
    }

    /**
     * 插入坐标点
     *
     * @param trackBean
     * @return
     */
    public static long insertPoint(PointBean trackBean) {
        // Same insert-or-overwrite behaviour as insertTrack, returning the row id.
        long p = MyApplication.getDaoInstant().getPointBeanDao().insertOrReplace(trackBean);
        return p;
    }

    /**
     * 删除坐标点
     *
     * @param entity
     */
    public static void deletePoint(PointBean entity) {
        MyApplication.getDaoInstant().getPointBeanDao().delete(entity);
    }

    /**
     * 查询坐标点
     *
     * @param userid
     * @param singleTrackid
     * @return
     */
    public static List<PointBean> quermmPoint(String userid, String singleTrackid) {
        // Both user and SingleTrackid must match; no order clause is set, so points come back in
        // whatever order the database returns them.
        List<PointBean> list = MyApplication.getDaoInstant().getPointBeanDao()
                .queryBuilder()
                .where(PointBeanDao.Properties.Userid.eq(userid),
                        PointBeanDao.Properties.SingleTrackid.eq(singleTrackid))
                .build().list();
        return list;
    }

    /*
    ========================= lap 表 =================
     */

    /**
     * 插入 lap 表
     *
     * @param lapBean
     * @return
     */
    public static long insertLap(LapBean lapBean) {
        // Overwrites a lap row with the same key and returns its row id.
        long p = MyApplication.getDaoInstant().getLapBeanDao().insertOrReplace(lapBean);
        return p;
    }

    /**
     * 删除 lap 表
     *
     * @param list
     */
    public static void deleteLap(List<LapBean> list) {
        // deleteInTx removes every lap in the list inside one transaction.
        MyApplication.getDaoInstant().getLapBeanDao().deleteInTx(list);
    }

    /**
     * 查询 lap 表单圈数据
     *
     * @param singleTrackid
     * @return
     */
    public static List<LapBean> queryLap(String singleTrackid, int asc) {
        // Only 0, 1 and 2 are handled: 0 leaves the order to the database, 1 sorts laps by
        // Message_index ascending and 2 sorts them descending. Any other value, e.g. 3, falls out
        // of the switch into the IllegalStateException.
        switch (asc) {//0默认，1升序，2降序
            case 0:
                return MyApplication.getDaoInstant().getLapBeanDao()
                        .queryBuilder()
                        .where(LapBeanDao.Properties.SingleTrackid.eq(singleTrackid))
                        .build().list();
            case 1:
                return MyApplication.getDaoInstant().getLapBeanDao()
                        .queryBuilder()
                        .where(LapBeanDao.Properties.SingleTrackid.eq(singleTrackid))
                        .orderAsc(LapBeanDao.Properties.Message_index)
                        .build().list();
            case 2:
                return MyApplication.getDaoInstant().getLapBeanDao()
                        .queryBuilder()
                        .where(LapBeanDao.Properties.SingleTrackid.eq(singleTrackid))
                        .orderDesc(LapBeanDao.Properties.Message_index)
                        .build().list();

        }
        throw new IllegalStateException("Unexpected value: " + asc);
    }


    /*
    ============================ SRDevices 表 =========================
     */

    /**
     * 插入 SRDevicesBean 表
     *
     * @param srDevicesBean
     * @return
     */
    public static long insertSRDevices(SRDevicesBean srDevicesBean) {
        long p = MyApplication.getDaoInstant().getSRDevicesBeanDao().insertOrReplace(srDevicesBean);
        return p;
    }

    /**
     * 删除 SRDevicesBean 表
     *
     * @param srDevicesBean
     */
    public static void deleteSRDevices(SRDevicesBean srDevicesBean) {
        MyApplication.getDaoInstant().getSRDevicesBeanDao().delete(srDevicesBean);
    }

    /**
     * 查询 SRDevicesBean 设备列表
     *
     * @param userid
     * @return
     */
    public static List<SRDevicesBean> querySRDevicesBean(String userid) {
        // Returns every device row for the user, with no ordering.
        return MyApplication.getDaoInstant().getSRDevicesBeanDao()
                .queryBuilder()
                .where(SRDevicesBeanDao.Properties.UserId.eq(userid))
                .build().list();
    }

    /**
     * 查询单个 SRDevicesBean
     *
     * @param userid
     * @param mac
     * @return
     */
    public static List<SRDevicesBean> querySRDevicesBean(String userid, String mac) {
        // User and DeviceMac must both match; a list is returned rather than a single bean, empty
        // when no such device is stored.
        return MyApplication.getDaoInstant().getSRDevicesBeanDao()
                .queryBuilder()
                .where(SRDevicesBeanDao.Properties.UserId.eq(userid),
                        SRDevicesBeanDao.Properties.DeviceMac.eq(mac))
                .build().list();
    }


}

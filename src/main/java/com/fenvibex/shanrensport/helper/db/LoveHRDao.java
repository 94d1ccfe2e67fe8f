/*
 * Reads and writes resting heart-rate rows through the greenDAO session, and both read methods
 * sort by Time_stamp ascending. The hourly sport heart-rate query returns an empty list.
 */
package com.fenvibex.shanrensport.helper.db;

import com.fenvibex.greendao.RestingHRBeanDao;
import com.fenvibex.shanrensport.bean.HeartSportHourBean;
import com.fenvibex.shanrensport.bean.RestingHRBean;
import com.fenvibex.shanrensport.common.MyApplication;
import com.fenvibex.shanrensport.utils.LogUtil;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class LoveHRDao {

    /**
     * 查询全部 通过 usericd
     *
     * @return
     */
    public static List<RestingHRBean> queryHRAll(String userId) {
        QueryBuilder<RestingHRBean> list1 = MyApplication.getDaoInstant()
                .getRestingHRBeanDao().queryBuilder()
                .where(RestingHRBeanDao.Properties.Userid.eq(userId))
                .orderAsc(RestingHRBeanDao.Properties.Time_stamp);
        List<RestingHRBean> list2 = list1.build().list();
        LogUtil.e("-->> queryHRAll list1.size() = " + list2.size());

        return list2;
    }

    /**
     * 查询单次  某段时间
     *
     * @return
     */
    public static List<RestingHRBean> queryHRTime(String userId, long st, long et) {
        // ge and le make both ends inclusive: with st 100 and et 200, rows stamped 100 and 200 are
        // included; st greater than et yields an empty list.
        return MyApplication.getDaoInstant()
                .getRestingHRBeanDao().queryBuilder()
                .where(RestingHRBeanDao.Properties.Userid.eq(userId),
                        RestingHRBeanDao.Properties.Time_stamp.ge(st),
                        RestingHRBeanDao.Properties.Time_stamp.le(et))
                .orderAsc(RestingHRBeanDao.Properties.Time_stamp)
                .build().list();
    }

    /**
     * 插入单次数据
     *
     * @param bean
     * @return
     */
    public static long insertHR(RestingHRBean bean) {
        // Overwrites any row with the same key and returns its row id, which is also logged.
        long k = MyApplication.getDaoInstant().getRestingHRBeanDao().insertOrReplace(bean);
        LogUtil.e("-->> insertHR k = " + k);
        return k;
    }

    /**
     * 每小时运动心率，目前始终返回空列表
     *
     * @return
     */
    public static List<HeartSportHourBean> queryHUHour(String userId) {
        // userId is ignored, and a new empty list is returned on every call.
        List<HeartSportHourBean> listdata = new ArrayList<>();
        return listdata;
    }

}

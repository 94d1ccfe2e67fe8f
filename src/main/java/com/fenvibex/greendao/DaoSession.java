/*
 * Holds one DAO per entity for a single session over the shared database. The constructor copies
 * each DAO's config from the master's map and gives the copy an identity scope of the requested
 * type. It then builds the DAO on that copy and registers it under its entity class. clear()
 * empties those scopes, while the getters hand out the same DAO instances for the session's life.
 */
package com.fenvibex.greendao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.fenvibex.shanrensport.bean.AutoUploadBean;
import com.fenvibex.shanrensport.bean.LapBean;
import com.fenvibex.shanrensport.bean.PointBean;
import com.fenvibex.shanrensport.bean.RestingHRBean;
import com.fenvibex.shanrensport.bean.SRDevicesBean;
import com.fenvibex.shanrensport.bean.TracksBean;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies whose identity scopes hold this session's cached entities.
     */
    private final DaoConfig autoUploadBeanDaoConfig;
    private final DaoConfig lapBeanDaoConfig;
    private final DaoConfig pointBeanDaoConfig;
    private final DaoConfig restingHRBeanDaoConfig;
    private final DaoConfig sRDevicesBeanDaoConfig;
    private final DaoConfig tracksBeanDaoConfig;

    private final AutoUploadBeanDao autoUploadBeanDao;
    private final LapBeanDao lapBeanDao;
    private final PointBeanDao pointBeanDao;
    private final RestingHRBeanDao restingHRBeanDao;
    private final SRDevicesBeanDao sRDevicesBeanDao;
    private final TracksBeanDao tracksBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope apart from other sessions made from the same
        // master map; each DAO class must be in the map, or get returns null and this throws.
        autoUploadBeanDaoConfig = daoConfigMap.get(AutoUploadBeanDao.class).clone();
        // The Session type caches entities by key; IdentityScopeType.None keeps no cache.
        autoUploadBeanDaoConfig.initIdentityScope(type);

        lapBeanDaoConfig = daoConfigMap.get(LapBeanDao.class).clone();
        lapBeanDaoConfig.initIdentityScope(type);

        pointBeanDaoConfig = daoConfigMap.get(PointBeanDao.class).clone();
        pointBeanDaoConfig.initIdentityScope(type);

        restingHRBeanDaoConfig = daoConfigMap.get(RestingHRBeanDao.class).clone();
        restingHRBeanDaoConfig.initIdentityScope(type);

        sRDevicesBeanDaoConfig = daoConfigMap.get(SRDevicesBeanDao.class).clone();
        sRDevicesBeanDaoConfig.initIdentityScope(type);

        tracksBeanDaoConfig = daoConfigMap.get(TracksBeanDao.class).clone();
        tracksBeanDaoConfig.initIdentityScope(type);

        // The session is passed in so each DAO can reach the session it belongs to.
        autoUploadBeanDao = new AutoUploadBeanDao(autoUploadBeanDaoConfig, this);
        lapBeanDao = new LapBeanDao(lapBeanDaoConfig, this);
        pointBeanDao = new PointBeanDao(pointBeanDaoConfig, this);
        restingHRBeanDao = new RestingHRBeanDao(restingHRBeanDaoConfig, this);
        sRDevicesBeanDao = new SRDevicesBeanDao(sRDevicesBeanDaoConfig, this);
        tracksBeanDao = new TracksBeanDao(tracksBeanDaoConfig, this);

        // Maps entity classes to DAOs so session-level calls such as insert(entity) find the right
        // DAO from the object's class.
        registerDao(AutoUploadBean.class, autoUploadBeanDao);
        registerDao(LapBean.class, lapBeanDao);
        registerDao(PointBean.class, pointBeanDao);
        registerDao(RestingHRBean.class, restingHRBeanDao);
        registerDao(SRDevicesBean.class, sRDevicesBeanDao);
        registerDao(TracksBean.class, tracksBeanDao);
    }
    
    /**
     * After this, loading a row returns a fresh object instead of a cached one; entities already
     * handed out are not changed.
     */
    public void clear() {
        autoUploadBeanDaoConfig.clearIdentityScope();
        lapBeanDaoConfig.clearIdentityScope();
        pointBeanDaoConfig.clearIdentityScope();
        restingHRBeanDaoConfig.clearIdentityScope();
        sRDevicesBeanDaoConfig.clearIdentityScope();
        tracksBeanDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the DAO built in the constructor, not a new one.
     */
    public AutoUploadBeanDao getAutoUploadBeanDao() {
        return autoUploadBeanDao;
    }

    public LapBeanDao getLapBeanDao() {
        return lapBeanDao;
    }

    public PointBeanDao getPointBeanDao() {
        return pointBeanDao;
    }

    public RestingHRBeanDao getRestingHRBeanDao() {
        return restingHRBeanDao;
    }

    public SRDevicesBeanDao getSRDevicesBeanDao() {
        return sRDevicesBeanDao;
    }

    public TracksBeanDao getTracksBeanDao() {
        return tracksBeanDao;
    }

}

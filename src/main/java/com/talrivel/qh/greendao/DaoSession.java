/*
 * Gives one greenDAO session over the app database, holding one DAO per entity type. For each type
 * the constructor clones the config from the map DaoMaster built and gives the clone an identity
 * scope of the requested type. It then builds the DAO on that clone with this session and
 * registers it under its entity class. clear empties those scopes without replacing anything, and
 * the getters hand out the DAOs built here.
 */
package com.talrivel.qh.greendao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.talrivel.qh.bean.downloadBean.VideoInfo;
import com.talrivel.qh.bean.downloadBean.MenuInfo;
import com.talrivel.qh.bean.downloadBean.CourseInfo;
import com.talrivel.qh.bean.downloadBean.WatchHistoryInfo;
import com.talrivel.qh.bean.downloadBean.CourseExpandInfo;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * The configs are per-session clones, so the identity scope set up on each one belongs to this
     * session alone, and two sessions never share cached entities.
     */
    private final DaoConfig videoInfoDaoConfig;
    private final DaoConfig menuInfoDaoConfig;
    private final DaoConfig courseInfoDaoConfig;
    private final DaoConfig watchHistoryInfoDaoConfig;
    private final DaoConfig courseExpandInfoDaoConfig;

    private final VideoInfoDao videoInfoDao;
    private final MenuInfoDao menuInfoDao;
    private final CourseInfoDao courseInfoDao;
    private final WatchHistoryInfoDao watchHistoryInfoDao;
    private final CourseExpandInfoDao courseExpandInfoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The map holds the config DaoMaster registered for this DAO class. Cloning it leaves
        // DaoMaster's copy without this session's scope, so the next session starts clean.
        videoInfoDaoConfig = daoConfigMap.get(VideoInfoDao.class).clone();
        // Session creates a cache of loaded entities keyed by entity key; None gives the config no
        // cache, so every load builds a new object.
        videoInfoDaoConfig.initIdentityScope(type);

        menuInfoDaoConfig = daoConfigMap.get(MenuInfoDao.class).clone();
        menuInfoDaoConfig.initIdentityScope(type);

        courseInfoDaoConfig = daoConfigMap.get(CourseInfoDao.class).clone();
        courseInfoDaoConfig.initIdentityScope(type);

        watchHistoryInfoDaoConfig = daoConfigMap.get(WatchHistoryInfoDao.class).clone();
        watchHistoryInfoDaoConfig.initIdentityScope(type);

        courseExpandInfoDaoConfig = daoConfigMap.get(CourseExpandInfoDao.class).clone();
        courseExpandInfoDaoConfig.initIdentityScope(type);

        // The DAOs are built only after every config has its scope, and each DAO is handed this
        // session.
        videoInfoDao = new VideoInfoDao(videoInfoDaoConfig, this);
        menuInfoDao = new MenuInfoDao(menuInfoDaoConfig, this);
        courseInfoDao = new CourseInfoDao(courseInfoDaoConfig, this);
        watchHistoryInfoDao = new WatchHistoryInfoDao(watchHistoryInfoDaoConfig, this);
        courseExpandInfoDao = new CourseExpandInfoDao(courseExpandInfoDaoConfig, this);

        // Registration by entity class lets the session's generic insert, update and load methods
        // find the right DAO from the class of the object passed in.
        registerDao(VideoInfo.class, videoInfoDao);
        registerDao(MenuInfo.class, menuInfoDao);
        registerDao(CourseInfo.class, courseInfoDao);
        registerDao(WatchHistoryInfo.class, watchHistoryInfoDao);
        registerDao(CourseExpandInfo.class, courseExpandInfoDao);
    }

    public void clear() {
        // Empties each cache so that later loads read rows again; the DAOs and configs themselves
        // stay in use.
        videoInfoDaoConfig.clearIdentityScope();
        menuInfoDaoConfig.clearIdentityScope();
        courseInfoDaoConfig.clearIdentityScope();
        watchHistoryInfoDaoConfig.clearIdentityScope();
        courseExpandInfoDaoConfig.clearIdentityScope();
    }

    public VideoInfoDao getVideoInfoDao() {
        return videoInfoDao;
    }

    public MenuInfoDao getMenuInfoDao() {
        return menuInfoDao;
    }

    public CourseInfoDao getCourseInfoDao() {
        return courseInfoDao;
    }

    public WatchHistoryInfoDao getWatchHistoryInfoDao() {
        return watchHistoryInfoDao;
    }

    public CourseExpandInfoDao getCourseExpandInfoDao() {
        return courseExpandInfoDao;
    }

}

/*
 * Builds one session holding a DAO for each of four entity types. For each type it clones the
 * config from the supplied map and gives the clone an identity scope of the requested type, so
 * scope setup acts on a per-session copy rather than the map's shared entry. It then constructs
 * the DAO over that config and registers it with the base session under its entity class. clear()
 * empties those per-type caches, and the getters return the DAOs created once in the constructor.
 */
package com.obdevik.ccvideo.greendao;

import com.obdevik.ccvideo.download.bean.ArkCourseInfo;
import com.obdevik.ccvideo.download.bean.ArkMenuInfo;
import com.obdevik.ccvideo.download.bean.ArkVideoInfo;
import com.obdevik.ccvideo.download.file.ArkFileInfo;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Master of DAO: knows all DAOs.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig arkCourseInfoDaoConfig;
    private final DaoConfig arkMenuInfoDaoConfig;
    private final DaoConfig arkVideoInfoDaoConfig;
    private final DaoConfig arkFileInfoDaoConfig;

    private final ArkCourseInfoDao arkCourseInfoDao;
    private final ArkMenuInfoDao arkMenuInfoDao;
    private final ArkVideoInfoDao arkVideoInfoDao;
    private final ArkFileInfoDao arkFileInfoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The map must hold an entry for each of the four DAO classes, since a missing key makes
        // get return null and the clone call throws here.
        arkCourseInfoDaoConfig = daoConfigMap.get(ArkCourseInfoDao.class).clone();
        arkCourseInfoDaoConfig.initIdentityScope(type);

        arkMenuInfoDaoConfig = daoConfigMap.get(ArkMenuInfoDao.class).clone();
        arkMenuInfoDaoConfig.initIdentityScope(type);

        arkVideoInfoDaoConfig = daoConfigMap.get(ArkVideoInfoDao.class).clone();
        arkVideoInfoDaoConfig.initIdentityScope(type);

        arkFileInfoDaoConfig = daoConfigMap.get(ArkFileInfoDao.class).clone();
        arkFileInfoDaoConfig.initIdentityScope(type);

        // DAOs are created only after every config has its identity scope, and each receives this
        // session as its owner.
        arkCourseInfoDao = new ArkCourseInfoDao(arkCourseInfoDaoConfig, this);
        arkMenuInfoDao = new ArkMenuInfoDao(arkMenuInfoDaoConfig, this);
        arkVideoInfoDao = new ArkVideoInfoDao(arkVideoInfoDaoConfig, this);
        arkFileInfoDao = new ArkFileInfoDao(arkFileInfoDaoConfig, this);

        // Registration maps each entity class to its DAO, so the base session's generic entity
        // operations can find the matching DAO.
        registerDao(ArkCourseInfo.class, arkCourseInfoDao);
        registerDao(ArkMenuInfo.class, arkMenuInfoDao);
        registerDao(ArkVideoInfo.class, arkVideoInfoDao);
        registerDao(ArkFileInfo.class, arkFileInfoDao);
    }

    /**
     * Only the in-memory identity caches are emptied, so later loads go back to the database;
     * stored rows are untouched.
     */
    public void clear() {
        arkCourseInfoDaoConfig.clearIdentityScope();
        arkMenuInfoDaoConfig.clearIdentityScope();
        arkVideoInfoDaoConfig.clearIdentityScope();
        arkFileInfoDaoConfig.clearIdentityScope();
    }

    public ArkCourseInfoDao getArkCourseInfoDao() {
        return arkCourseInfoDao;
    }

    public ArkMenuInfoDao getArkMenuInfoDao() {
        return arkMenuInfoDao;
    }

    public ArkVideoInfoDao getArkVideoInfoDao() {
        return arkVideoInfoDao;
    }

    public ArkFileInfoDao getArkFileInfoDao() {
        return arkFileInfoDao;
    }

}

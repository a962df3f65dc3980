/*
 * Creates and holds the single DAO for CourseStudyProgressInfo and gives it this session's own
 * copy of the table configuration, with an identity scope of the requested type. The constructor
 * registers the DAO with the base session so that generic entity operations can find it. clear
 * empties that identity scope.
 */
package com.obdevik.common.db;

import com.obdevik.common.bean.study.CourseStudyProgressInfo;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig courseStudyProgressInfoDaoConfig;

    private final CourseStudyProgressInfoDao courseStudyProgressInfoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The map must hold a config for CourseStudyProgressInfoDao. It is cloned so that the
        // identity scope created next belongs to this session alone and is not shared with other
        // sessions built from the same map.
        courseStudyProgressInfoDaoConfig = daoConfigMap.get(CourseStudyProgressInfoDao.class).clone();
        courseStudyProgressInfoDaoConfig.initIdentityScope(type);

        courseStudyProgressInfoDao = new CourseStudyProgressInfoDao(courseStudyProgressInfoDaoConfig, this);

        registerDao(CourseStudyProgressInfo.class, courseStudyProgressInfoDao);
    }
    
    /**
     * Empties the cached entities in this session's identity scope. Table rows are not touched.
     */
    public void clear() {
        courseStudyProgressInfoDaoConfig.clearIdentityScope();
    }

    public CourseStudyProgressInfoDao getCourseStudyProgressInfoDao() {
        return courseStudyProgressInfoDao;
    }

}

/*
 * Keeps one greenDAO session for the download database for the whole process. init opens the
 * database file through UpgradeHelper and builds a session from DaoMaster, and getDaoSession hands
 * out that same session afterwards.
 */
package com.obdevik.ccvideo.greendao;

import android.content.Context;

import com.github.yuweiguocn.library.greendao.MigrationHelper;

import org.greenrobot.greendao.database.Database;

/**
 * Opens the download database once and hands out its session. On a schema upgrade the tables are
 * migrated with their rows kept.
 */
public class DaoManager {
    private static final String DB_NAME = "ark_download.db";
    private static final DaoManager INSTANCE = new DaoManager();

    private DaoSession daoSession;

    private DaoManager() {
    }

    public static DaoManager getInstance() {
        return INSTANCE;
    }

    /**
     * Only the first call opens the database and later calls return at once; synchronized stops
     * two first calls made at the same time from both opening it.
     */
    public synchronized void init(Context context) {
        if (daoSession != null) {
            return;
        }
        // getWritableDb creates the tables on a new file, or upgrades them when the stored version
        // is below SCHEMA_VERSION.
        Database db = new UpgradeHelper(context.getApplicationContext(), DB_NAME).getWritableDb();
        daoSession = new DaoMaster(db).newSession();
    }

    /**
     * Null until init has run.
     */
    public DaoSession getDaoSession() {
        return daoSession;
    }

    private static class UpgradeHelper extends DaoMaster.OpenHelper {
        UpgradeHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            MigrationHelper.migrate(db, ArkCourseInfoDao.class, ArkMenuInfoDao.class,
                    ArkVideoInfoDao.class, ArkFileInfoDao.class);
        }
    }
}

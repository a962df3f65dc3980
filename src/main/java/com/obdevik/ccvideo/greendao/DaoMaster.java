/*
 * Registers the four download-entity DAOs against one database at SCHEMA_VERSION, and creates or
 * drops their tables as a group. Sessions made by newSession share the registered DAO
 * configurations. The nested OpenHelper creates every table when a fresh database file is made,
 * and upgrades are left to subclasses such as DaoManager's UpgradeHelper.
 */
package com.obdevik.ccvideo.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs of the download database.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * The open helper stores this in the database file; raising it makes the next open call
     * onUpgrade, which DaoManager's helper uses to migrate the four tables.
     */
    public static final int SCHEMA_VERSION = 2;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        ArkCourseInfoDao.createTable(db, ifNotExists);
        ArkMenuInfoDao.createTable(db, ifNotExists);
        ArkVideoInfoDao.createTable(db, ifNotExists);
        ArkFileInfoDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        ArkCourseInfoDao.dropTable(db, ifExists);
        ArkMenuInfoDao.dropTable(db, ifExists);
        ArkVideoInfoDao.dropTable(db, ifExists);
        ArkFileInfoDao.dropTable(db, ifExists);
    }

    /**
     * Wraps a plain Android SQLiteDatabase in greenDAO's Database interface.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(ArkCourseInfoDao.class);
        registerDaoClass(ArkMenuInfoDao.class);
        registerDaoClass(ArkVideoInfoDao.class);
        registerDaoClass(ArkFileInfoDao.class);
    }

    /**
     * With a session identity scope, loading the same key twice in one session returns the same
     * cached entity object.
     */
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)} -
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }
}

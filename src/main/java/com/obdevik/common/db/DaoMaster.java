/*
 * Creates and drops the study-progress table and hands out sessions over one database. Construct a
 * DaoMaster on the database an OpenHelper opens, then call newSession; every session shares the
 * master's database and DAO configuration.
 */
package com.obdevik.common.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of schema version 1: knows all DAOs of {@link DaoSession}.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * The same number goes to AbstractDaoMaster and OpenHelper; raising it makes DevOpenHelper
     * drop the table, losing stored progress rows.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        CourseStudyProgressInfoDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        CourseStudyProgressInfoDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Must run for each DAO before newSession, because sessions build their DAOs from
        // daoConfigMap.
        registerDaoClass(CourseStudyProgressInfoDao.class);
    }

    public DaoSession newSession() {
        // Session scope means a row loaded twice through one session yields the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            createAllTables(db, false);
        }
    }

    /** On upgrade all tables are dropped and created again. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Dropping first with ifExists true lets onCreate recreate the table without a clash.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}

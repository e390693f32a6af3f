/*
 * Defines the whole greenDAO schema at version 1. Static helpers create or drop every table by
 * delegating to each DAO's createTable or dropTable. The constructor registers each DAO class so
 * its configuration is kept in daoConfigMap, and newSession hands out DaoSession objects that
 * share this master's database and configs. The nested OpenHelper creates all tables the first
 * time Android opens the database file, while DevOpenHelper handles an upgrade by dropping and
 * recreating everything. Callers open a helper, get a writable Database, build a DaoMaster on it
 * and then call newSession.
 */
package com.uc56.ucexpress.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;


/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the base class and to every OpenHelper. Raising it makes Android call onUpgrade on
     * existing databases, which in DevOpenHelper wipes every table.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Creates the 21 tables one after another. Passing true for ifNotExists makes a repeat
        // call harmless for tables that already exist.
        DaoInfoDao.createTable(db, ifNotExists);
        TimeUpdateDao.createTable(db, ifNotExists);
        QSysTypeDao.createTable(db, ifNotExists);
        QOrgDao.createTable(db, ifNotExists);
        ScanBaseDao.createTable(db, ifNotExists);
        QCollectAreaDao.createTable(db, ifNotExists);
        CrtSignDao.createTable(db, ifNotExists);
        CrtProblemDao.createTable(db, ifNotExists);
        QExtraFeeDao.createTable(db, ifNotExists);
        CurrentQAreaDao.createTable(db, ifNotExists);
        PartnerVoDao.createTable(db, ifNotExists);
        EleScanBaseDao.createTable(db, ifNotExists);
        BmsDistributionDao.createTable(db, ifNotExists);
        CrtSignOffLineDao.createTable(db, ifNotExists);
        NoOrderOpenOffLineDao.createTable(db, ifNotExists);
        SystemParaOffLineDao.createTable(db, ifNotExists);
        BillPushRecordDao.createTable(db, ifNotExists);
        PdaScanBaseDao.createTable(db, ifNotExists);
        SystemConfigDao.createTable(db, ifNotExists);
        CodeRecordDao.createTable(db, ifNotExists);
        MonthPrintedDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // Drops the same 21 tables in the same order. With ifExists false, a missing table throws
        // and leaves the tables after it in place.
        DaoInfoDao.dropTable(db, ifExists);
        TimeUpdateDao.dropTable(db, ifExists);
        QSysTypeDao.dropTable(db, ifExists);
        QOrgDao.dropTable(db, ifExists);
        ScanBaseDao.dropTable(db, ifExists);
        QCollectAreaDao.dropTable(db, ifExists);
        CrtSignDao.dropTable(db, ifExists);
        CrtProblemDao.dropTable(db, ifExists);
        QExtraFeeDao.dropTable(db, ifExists);
        CurrentQAreaDao.dropTable(db, ifExists);
        PartnerVoDao.dropTable(db, ifExists);
        EleScanBaseDao.dropTable(db, ifExists);
        BmsDistributionDao.dropTable(db, ifExists);
        CrtSignOffLineDao.dropTable(db, ifExists);
        NoOrderOpenOffLineDao.dropTable(db, ifExists);
        SystemParaOffLineDao.dropTable(db, ifExists);
        BillPushRecordDao.dropTable(db, ifExists);
        PdaScanBaseDao.dropTable(db, ifExists);
        SystemConfigDao.dropTable(db, ifExists);
        CodeRecordDao.dropTable(db, ifExists);
        MonthPrintedDao.dropTable(db, ifExists);
    }

    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // Because DevOpenHelper is used, any schema version change on the device deletes all
        // stored rows.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the Android database in greenDAO's StandardDatabase so that everything else works
        // through the Database interface.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registerDaoClass call builds a DaoConfig for that DAO and stores it in
        // daoConfigMap, which newSession passes on. A DAO left out here has no config for sessions
        // to use, even if createAllTables creates its table.
        registerDaoClass(DaoInfoDao.class);
        registerDaoClass(TimeUpdateDao.class);
        registerDaoClass(QSysTypeDao.class);
        registerDaoClass(QOrgDao.class);
        registerDaoClass(ScanBaseDao.class);
        registerDaoClass(QCollectAreaDao.class);
        registerDaoClass(CrtSignDao.class);
        registerDaoClass(CrtProblemDao.class);
        registerDaoClass(QExtraFeeDao.class);
        registerDaoClass(CurrentQAreaDao.class);
        registerDaoClass(PartnerVoDao.class);
        registerDaoClass(EleScanBaseDao.class);
        registerDaoClass(BmsDistributionDao.class);
        registerDaoClass(CrtSignOffLineDao.class);
        registerDaoClass(NoOrderOpenOffLineDao.class);
        registerDaoClass(SystemParaOffLineDao.class);
        registerDaoClass(BillPushRecordDao.class);
        registerDaoClass(PdaScanBaseDao.class);
        registerDaoClass(SystemConfigDao.class);
        registerDaoClass(CodeRecordDao.class);
        registerDaoClass(MonthPrintedDao.class);
    }

    public DaoSession newSession() {
        // Session scope caches loaded entities, so loading the same key twice in one session
        // returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller choose the identity scope; IdentityScopeType.None skips caching and
        // builds a new object on every load.
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)} -
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            // Ties the helper to SCHEMA_VERSION, which Android compares with the stored version to
            // decide between onCreate and onUpgrade.
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // ifNotExists is false because onCreate runs only for a new database, where an
            // existing table would be unexpected and should throw.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Drops with ifExists true so missing tables are tolerated, then rebuilds through
            // onCreate. Every row in every table is lost, whatever oldVersion and newVersion are.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}

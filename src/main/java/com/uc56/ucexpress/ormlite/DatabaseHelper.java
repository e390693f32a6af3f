/*
 * Process-wide SQLite helper for ORMLite, reached only through the double-checked getInstance
 * singleton built on the application context. A static block decides where the database file lives
 * before the first instance is made. onCreate creates the tables for three entity classes. getDao
 * checks a map keyed by class simple name before using the library's own DAO lookup.
 */
package com.uc56.ucexpress.ormlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.ormlite.area.DistrictBean;
import com.uc56.ucexpress.ormlite.dispatch.WaybillSortEntity;
import com.uc56.ucexpress.ormlite.other.ServerBean;

import java.io.File;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/**
 * @des DatabaseHelper
 */

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {
    private static final String TAG = DatabaseHelper.class.getSimpleName();

    private static final String DB_FILE_DIR = "database";   //数据库文件夹名
    private static final String DB_NAME = "yimimobile.db";     //数据库名
    private static final int DB_VERSION = 54;                 //数据库版本号
    private static String DB_PATH;                          //定义数据库名前缀

    private volatile static DatabaseHelper SINGLETON;
    private Map<String, Dao> mClazzMap = new HashMap<>();

    static {
        // Prefers the app's external files directory "database". When that directory is
        // unavailable, or cannot be created, the prefix becomes empty and the bare file name is
        // passed to SQLiteOpenHelper.
        File filePath = BMSApplication.sBMSApplication.getExternalFilesDir(DB_FILE_DIR);
        DB_PATH = filePath == null ? "" : filePath.getAbsolutePath() + File.separator;
        if (filePath != null && !filePath.exists()) {
            //是否初始化成功(数据文件夹)
            boolean mkdirs = filePath.mkdirs();
            if (mkdirs) {
                Log.e(TAG, "初始化database到内存卡成功");
            } else {
                DB_PATH = "";
                Log.e(TAG, "初始化database到机身内存成功");
            }
        }
        Log.e(TAG, DB_PATH + DB_NAME);
    }

    private DatabaseHelper(Context context) {
        super(context, DB_PATH + DB_NAME, null, DB_VERSION);
    }

    public static DatabaseHelper getInstance() {
        // SINGLETON is volatile, so the unlocked first check can be trusted and the lock is taken
        // only while the instance is still null.
        if (SINGLETON == null) {
            synchronized (DatabaseHelper.class) {
                if (SINGLETON == null) {
                    SINGLETON = new DatabaseHelper(BMSApplication.sBMSApplication);
                }
            }
        }
        return SINGLETON;
    }

    @Override
    public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
        try {
            // 创建数据库表
            Log.e("onCreate", "onCreate成功");
            // A failure creating any one table is only logged, and the tables after it in this
            // list are skipped.
            TableUtils.createTable(connectionSource, DistrictBean.class);
            TableUtils.createTable(connectionSource, ServerBean.class);
            TableUtils.createTable(connectionSource, WaybillSortEntity.class);
        } catch (SQLException e) {
            Log.e(TAG, e.getMessage());
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        Log.e("onCreate", "onUpgrade成功");
    }

    @Override
    public Dao getDao(Class clazz) throws SQLException {
        String simpleName = clazz.getSimpleName();
        // A class is looked up by its simple name only; when no entry exists, super.getDao
        // resolves the DAO instead.
        Dao dao = mClazzMap.containsKey(simpleName) ? mClazzMap.get(simpleName) : null;
        return dao == null ? super.getDao(clazz) : dao;
    }

    @Override
    public void close() {
        super.close();
        for (Map.Entry<String, Dao> entry : mClazzMap.entrySet()) {
            Dao dao = entry.getValue();
        }
    }
}

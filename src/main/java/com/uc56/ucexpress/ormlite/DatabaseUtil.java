/*
 * Migrates a SQLite table to match an entity class's current ORMLite schema while keeping its
 * rows. The old table is renamed to name_temp, a new table is created from the class, the shared
 * columns are copied across, and the temp table is dropped, all in one transaction. On any
 * exception the transaction is ended without being marked successful, so SQLite rolls back every
 * step. upgradeTableAndCreateINDEX also adds a unique index on base_data_id.
 */
package com.uc56.ucexpress.ormlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.misc.JavaxPersistenceImpl;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTable;
import com.j256.ormlite.table.TableUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 复制之前的数据表
 *创建新的数据表
 *把临时数据表的数据拷贝到新创建的数据表
 *删除临时数据表
 */
public class DatabaseUtil {
    public static final String TAG = DatabaseUtil.class.getSimpleName();

    public enum OperationType {
        ADD,
        DELETE
    }

    public static void upgradeTable(SQLiteDatabase db, ConnectionSource connectionSource, Class<?> clazz, OperationType operation) {

        String tableName = extractTableName(clazz);
        db.beginTransaction();
        try {
            //复制之前的数据表
            String tmpTableName = tableName + "_temp";
            String alterTableName = "ALTER TABLE " + tableName + " RENAME TO " + tmpTableName;
            db.execSQL(alterTableName);

            //创建新的数据表
            try {
                // Uses the first CREATE statement ORMLite generates for the class; if building or
                // running it fails, TableUtils.createTable is used instead.
                String createSql = TableUtils.getCreateTableStatements(connectionSource, clazz).get(0);
                db.execSQL(createSql.toString());
            } catch (Exception e) {
                e.printStackTrace();
                TableUtils.createTable(connectionSource, clazz);
            }

            //把临时数据表的数据拷贝到新创建的数据表
            String colList = null;
            // The copy uses the smaller column set. With ADD, the old table (a, b) and the new
            // table (a, b, c) give "a, b" from the temp table. With DELETE, the new table's
            // columns are used because they are the ones left. Arrays.toString gives "[a, b]", and
            // the brackets are stripped.
            switch (operation) {
                case ADD:
                    colList = Arrays.toString(getColumnNames(db, tmpTableName)).replace("[", "").replace("]", "");
                    break;
                case DELETE:
                    colList = Arrays.toString(getColumnNames(db, tableName)).replace("[", "").replace("]", "");
                    break;
                default:
                    throw new IllegalArgumentException();
            }
            String insertTable = "INSERT INTO " + tableName + "(" + colList + ") " + "SELECT " + colList + " FROM " + tmpTableName;
            db.execSQL(insertTable);

            //删除临时数据表
            String dropTableTemp = "DROP TABLE IF EXISTS " + tmpTableName;
            db.execSQL(dropTableTemp);
            // Only reached when every statement succeeded; without this call, endTransaction rolls
            // everything back.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }

    }

    /**
     * 获取数据库表名
     *
     * @param clazz
     * @return
     */
    private static String extractTableName(Class<?> clazz) {
        String tableName = null;
        DatabaseTable tableInfo = clazz.getAnnotation(DatabaseTable.class);
        // Name resolution order: a non-empty @DatabaseTable tableName, then the javax persistence
        // entity name, then the lower-cased simple name, so an unannotated class Foo maps to foo.
        if (tableInfo != null && tableInfo.tableName() != null && tableInfo.tableName().length() > 0) {
            tableName = tableInfo.tableName();
        } else {
            tableName = new JavaxPersistenceImpl().getEntityName(clazz);
            if (null == tableName) {
                tableName = clazz.getSimpleName().toLowerCase();
            }
        }
        return tableName;
    }

    /**
     * 根据表获取数据表所有的列名
     *
     * @param db
     * @param tableName
     * @return
     */
    private static String[] getColumnNames(SQLiteDatabase db, String tableName) {
        Cursor cs = null;
        List<String> list = new ArrayList<String>();
        try {
            String sql = "PRAGMA table_info(" + tableName + ")";
            cs = db.rawQuery(sql, null);
            if (cs.moveToFirst()) {
                do {
                    list.add(cs.getString(cs.getColumnIndexOrThrow("name")));
                } while (cs.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cs != null) {
                cs.close();
            }
        }
        // An empty result gives an empty column list, so the following INSERT fails and the
        // upgrade rolls back.
        return list.toArray(new String[0]);
    }

    public static void upgradeTableAndCreateINDEX(SQLiteDatabase db, ConnectionSource connectionSource, Class<?> clazz, OperationType operation) {

        String tableName = extractTableName(clazz);
        db.beginTransaction();
        try {
            //复制之前的数据表
            String tmpTableName = tableName + "_temp";
            String alterTableName = "ALTER TABLE " + tableName + " RENAME TO " + tmpTableName;
            db.execSQL(alterTableName);

            //创建新的数据表
            try {
                String createSql = TableUtils.getCreateTableStatements(connectionSource, clazz).get(0);
                db.execSQL(createSql.toString());
                // Because the index is unique, any duplicate base_data_id in the old rows makes
                // the later INSERT fail, and the whole migration rolls back.
                db.execSQL("CREATE UNIQUE INDEX index_id on " + tableName + "(base_data_id)");
            } catch (Exception e) {
                e.printStackTrace();
                TableUtils.createTable(connectionSource, clazz);
            }

            //把临时数据表的数据拷贝到新创建的数据表
            String colList = null;
            switch (operation) {
                case ADD:
                    colList = Arrays.toString(getColumnNames(db, tmpTableName)).replace("[", "").replace("]", "");
                    break;
                case DELETE:
                    colList = Arrays.toString(getColumnNames(db, tableName)).replace("[", "").replace("]", "");
                    break;
                default:
                    throw new IllegalArgumentException();
            }
            String insertTable = "INSERT INTO " + tableName + "(" + colList + ") " + "SELECT " + colList + " FROM " + tmpTableName;
            db.execSQL(insertTable);

            //删除临时数据表
            String dropTableTemp = "DROP TABLE IF EXISTS " + tmpTableName;
            db.execSQL(dropTableTemp);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }

    }


}

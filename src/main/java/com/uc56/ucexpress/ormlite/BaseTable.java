/*
 * Generic ORMLite data access base that gets the DAO for its entity type from the shared
 * DatabaseHelper singleton and wraps each operation so SQLException is logged rather than thrown.
 * Failed writes and counts return -1, failed list queries return an empty list, and a failed
 * single lookup returns null. Bulk inserts and deletes run inside one transaction on the helper's
 * connection source. queryLastBean bypasses the DAO and runs raw SQL on the readable database.
 */
package com.uc56.ucexpress.ormlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.uc56.ucexpress.util.StringUtil;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * 文件描述：OrmliteHelper的基类
 */
public class BaseTable<T> implements IBaseDao<T> {

    private static final String TAG = BaseTable.class.getSimpleName();

    private DatabaseHelper mDatabaseHelper;
    private Dao<T, Integer> mTableDao;

    /**
     * 初始化ORM
     */
    public BaseTable() {
        mDatabaseHelper = DatabaseHelper.getInstance();

        // 这个是获取子类的泛型
        Type type = super.getClass().getGenericSuperclass();
        // The entity class is read from the generic superclass of the runtime class, so a subclass
        // must directly extend BaseTable with a concrete type, as in class FooTable extends
        // BaseTable<Foo>. A plain new BaseTable<Foo>() has Object as its superclass, and the cast
        // to ParameterizedType throws.
        ParameterizedType pt = (ParameterizedType) type;
        Class<?> clazz = (Class<?>) pt.getActualTypeArguments()[0];
        try {
            // If the DAO cannot be created, the error is only logged and mTableDao stays unset.
            mTableDao = mDatabaseHelper.getDao(clazz);
        } catch (SQLException e) {
            Log.e(TAG, e.getMessage());
        }
    }

    @Override
    public List<T> listQuery() {
        Log.e(TAG, "查询所有数据");
        List<T> list;
        try {
            list = mTableDao.queryForAll();
        } catch (SQLException e) {
            list = new ArrayList<>();
            Log.e(TAG, e.getMessage());
        }
        return list;
    }

    /**
     * pageIndex starts at 1: page 3 with pageSize 20 gives limit 20 and offset (3 - 1) * 20 = 40,
     * which returns rows 41 to 60.
     */
    public List<T> listQueryPage(int pageIndex,long pageSize) {
        try {
            // 构造查询参数
            QueryBuilder<T, Integer> queryBuilder = mTableDao.queryBuilder();
            // 每一页的大小
            queryBuilder.limit(pageSize);
            // 起始位置
            queryBuilder.offset((pageIndex - 1) * pageSize);
            // 执行查询
            return queryBuilder.query();
        } catch (SQLException e) {
            Log.e(TAG, e.getMessage());
            return new ArrayList<>();
        }
    }

    @Override
    public int saveAll(final List<T> entities) {
        Log.e("保存所有数据", "" + entities.size());
        int result = -1;
        try {
            // Inside the transaction, either every entity is inserted or none is. The result is
            // the number of rows that create reports, or -1 if the transaction throws.
            result = TransactionManager.callInTransaction(mDatabaseHelper.getConnectionSource(), new Callable<Integer>() {
                @Override
                public Integer call() throws Exception {
                    return mTableDao.create(entities);
                }
            });
        } catch (SQLException e) {
            Log.e(TAG, e.getMessage());
        }
        return result;
    }

    @Override
    public int save(T entity) {
        Log.e(TAG, "保存数据");
        int result = -1;
        try {
            // Returns the number of rows inserted, or -1 when the insert fails.
            result = mTableDao.create(entity);
        } catch (SQLException e) {
            Log.e(TAG, e.getMessage());
        }
        return result;
    }

    @Override
    public int update(T entity) {
        Log.e(TAG, "更新数据");
        int result = -1;
        try {
            // ORMLite matches the row by the entity's id field; the result is the number of rows
            // changed, so 0 means no row matched.
            result = mTableDao.update(entity);
        } catch (SQLException e) {
            Log.e(TAG, e.getMessage());
        }
        return result;
    }

    @Override
    public int remove(T entity) {
        Log.e(TAG, "移除数据");
        int result = -1;
        try {
            result = mTableDao.delete(entity);
        } catch (SQLException e) {
            Log.e(TAG, e.getMessage());
        }
        return result;
    }

    @Override
    public int removeAll(final List<T> entities) {
        Log.d("移除指定的实体", "" + entities.size());
        int result = -1;
        try {
            result = TransactionManager.callInTransaction(mDatabaseHelper.getConnectionSource(), new Callable<Integer>() {
                @Override
                public Integer call() throws Exception {
                    // All deletes run in one transaction and the total count of deleted rows is
                    // returned.
                    return mTableDao.delete(entities);
                }
            });
        } catch (SQLException e) {
            Log.e(TAG, e.getMessage());
        }
        return result;
    }

    @Override
    public int removeAll() {
        Log.d("移除所有数据", "");
        int result = -1;
        try {
            result = TransactionManager.callInTransaction(mDatabaseHelper.getConnectionSource(),
                    new Callable<Integer>() {
                        @Override
                        public Integer call() throws Exception {
                            // A DeleteBuilder with no where clause removes every row of the table;
                            // the number removed is returned.
                            DeleteBuilder<T, Integer> db = mTableDao.deleteBuilder();
                            return db.delete();
                        }
                    });
        } catch (SQLException e) {
            Log.e(TAG, e.getMessage());
        }
        return result;
    }

    @Override
    public long count() {
        long result = -1;
        try {
            // Returns -1 rather than 0 on failure, so callers can tell an error from an empty
            // table.
            result = mTableDao.countOf();
        } catch (SQLException e) {
            Log.e(TAG, e.getMessage());
        }
        return result;
    }

    public DatabaseHelper getDbHelper() {
        return mDatabaseHelper;
    }

    public Dao<T, Integer> getTableDao() {
        return mTableDao;
    }

    @Override
    public String queryLastBean() {
        String orderTime = "";
        StringBuilder sql = new StringBuilder();
        // The table must have a last_time column. Its largest value is read through the alias
        // lastTime, so the cursor column is found by that alias.
        sql.append("select max(last_time) AS lastTime  from ").append(mTableDao.getTableName());
        SQLiteDatabase db = getDbHelper().getReadableDatabase();
        Cursor cursor = db.rawQuery(sql.toString(), null);

        if (cursor != null) {
            int ColumnIndex = cursor.getColumnIndex("lastTime");
            if (cursor.moveToNext()) {
                orderTime = cursor.getString(ColumnIndex);
            }
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }

        // Only values containing "T" are passed to trimSpecialString; other values are returned as
        // read.
        if (!StringUtil.isNullEmpty(orderTime) && orderTime.contains("T")) {
            orderTime = StringUtil.trimSpecialString(orderTime);
        }
        return orderTime;
    }

    @Override
    public void syncListBean(List<?> beanList) {

    }

    public T queryByServiceId(String serviceId){
        T instance = null;
        try {
            QueryBuilder<T, Integer> queryBuilder = mTableDao.queryBuilder();
            // Filters on base_data_id. queryForFirst returns the first match or null, and a query
            // error also yields null.
            queryBuilder.where().eq(TableField.FIELD_BASE_ID, serviceId);
            instance = queryBuilder.queryForFirst();
        } catch (SQLException e) {
            Log.e(TAG, e.getMessage());
        }
        return instance;
    }

    @Override
    public int createOrUpdate(T entity) {
        Log.e(TAG, "更新或者插入数据");
        try {
            // The status returned by createOrUpdate is discarded. Any completed call returns 1,
            // and any exception returns -1.
            mTableDao.createOrUpdate(entity);
            return 1;
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            return -1;
        }
    }
}

/*
 * Reads district rows from the local database and bulk-writes district sync records into it. Most
 * lookups filter on is_delete = 0, and getListData and getLevelListData also require status = 0.
 * getDistsByDistrictCode derives province, city and county codes from one district code and
 * resolves each through getDistByDistrictCode. If an ORMLite query throws SQLException, the error
 * is logged and null is returned instead.
 */
package com.uc56.ucexpress.ormlite.area;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.j256.ormlite.stmt.QueryBuilder;
import com.uc56.ucexpress.ormlite.BaseTable;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 地址数据表访问
 */
public class DistrictDao extends BaseTable<DistrictBean> {
    /**
     * 查询未删除的地址数据
     * [district_code, base_data_id, name,parent_code,level_type]
     *
     * @return
     */
    public List<DistrictBean> queryDistrict() {
        List<DistrictBean> dataList = new ArrayList<DistrictBean>();
        SQLiteDatabase db = this.getDbHelper().getReadableDatabase();
        // Only these five columns are loaded, so status, isDelete, latestTime and generatedId stay
        // at their defaults in the returned beans.
        String sql = "SELECT district_code, base_data_id, name,parent_code,level_type FROM district where is_delete = 0";
        Cursor cursor = db.rawQuery(sql, null);
        // When no rows match, the result is an empty list, not null.
        if (cursor != null) {
            int codeIndex = cursor.getColumnIndex("district_code");
            int baseDataIdIndex = cursor.getColumnIndex("base_data_id");
            int nameIndex = cursor.getColumnIndex("name");
            int parentCodeIndex = cursor.getColumnIndex("parent_code");
            int levelTypeIndex = cursor.getColumnIndex("level_type");

            while (cursor.moveToNext()) {
                DistrictBean bean = new DistrictBean();
                bean.setCode(cursor.getInt(codeIndex));
                bean.setBaseDataId(cursor.getLong(baseDataIdIndex));
                bean.setName(cursor.getString(nameIndex));
                bean.setParentcode(cursor.getString(parentCodeIndex));
                bean.setLeveltype(cursor.getInt(levelTypeIndex));
                dataList.add(bean);
            }

            if(!cursor.isClosed()){
                cursor.close();
            }
        }
        return dataList;
    }

    //获取省、市、县区信息
    public DistrictBean getDistByDistrictCode(String districtCode) {
        QueryBuilder<DistrictBean, Integer> queryBuilder = this.getTableDao().queryBuilder();
        try {
            return queryBuilder
                    .where()
                    .eq("district_code",districtCode)
                    .and()
                    .eq("is_delete",0)
                    .queryForFirst();
        } catch (SQLException e) {
            Log.e(this.getClass().toString(), e.getMessage());
        }
        return null;
    }

    //获取省、市、县区信息
    public DistrictBean getDistByParent(String parent) {
        QueryBuilder<DistrictBean, Integer> queryBuilder = this.getTableDao().queryBuilder();
        try {
            return queryBuilder
                    .where()
                    .eq("parent_code",parent)
                    .and()
                    .eq("is_delete",0)
                    .queryForFirst();
        } catch (SQLException e) {
            Log.e(this.getClass().toString(), e.getMessage());
        }
        return null;
    }


    //获取省、市、县区信息
    public DistrictBean getDistById(String baseDataId) {
        // Unlike the other lookups this one does not filter on is_delete, so deleted rows are also
        // returned.
        QueryBuilder<DistrictBean, Integer> queryBuilder = this.getTableDao().queryBuilder();
        try {
            return queryBuilder
                    .where()
                    .eq("base_data_id", baseDataId)
                    .queryForFirst();
        } catch (SQLException e) {
            Log.e(this.getClass().toString(), e.getMessage());
        }
        return null;
    }


    //获取省、市、县区信息
    public List<DistrictBean> getDistsByDistrictCode(String districtCode) {
        List<DistrictBean> dists = new ArrayList<>();
        //省
        String code_pro = districtCode.substring(0,2) + "0000";
        String code_city = districtCode.substring(0,4) + "00";
        String code_area = districtCode.substring(0,6);
        DistrictBean dist_pro = getDistByDistrictCode(code_pro);
        DistrictBean dist_city = getDistByDistrictCode(code_city);
        DistrictBean dist_county = getDistByDistrictCode(code_area);
        dists.add(dist_pro);
        dists.add(dist_city);
        dists.add(dist_county);
        return dists;
    }

    /**
     * 获取全部区域列表
     * @return
     */
    public List<DistrictBean> getListData() {

        // Levels are passed as strings into an IN clause and combined with is_delete = 0 and
        // status = 0. Results are ordered by base_data_id ascending.
        List<String> leveTypes = new ArrayList<>();
        leveTypes.add("1");
        leveTypes.add("2");
        leveTypes.add("3");
        QueryBuilder<DistrictBean, Integer> queryBuilder = this.getTableDao().queryBuilder().orderBy("base_data_id",true);
        try {
            List<DistrictBean> list =queryBuilder
                    .where()
                    .in("level_type",leveTypes)
                    .and()
                    .eq("is_delete", 0)
                    .and()
                    .eq("status",0)
                    .query();
            return list;
        } catch (SQLException e) {
            Log.e(this.getClass().toString(), e.getMessage());
        }
        return null;
    }



    /**
     * 获取某一层级的列表
     *
     * @return
     */
    public List<DistrictBean> getLevelListData(String levelType) {
        // Same filters and ordering as getListData, but for a single level.
        QueryBuilder<DistrictBean, Integer> queryBuilder = this.getTableDao().queryBuilder().orderBy("base_data_id",true);
        try {
            List<DistrictBean> list = queryBuilder
                    .where()
                    .eq("level_type", levelType)
                    .and().eq("is_delete", 0)
                    .and().eq("status",0)
                    .query();
            return list;
        } catch (SQLException e) {
            Log.e(this.getClass().toString(), e.getMessage());
        }
        return null;
    }

    @Override
    public void syncListBean(List<?> listVo) {
        SQLiteDatabase db = this.getDbHelper().getReadableDatabase();
        String tableName = super.getTableDao().getTableName();
        // SQLite REPLACE deletes any existing row that conflicts on the unique base_data_id index
        // before inserting. A resync of the same id therefore overwrites that row instead of
        // duplicating it.
        StringBuffer sql = new StringBuffer("replace into ");
        sql.append(tableName).append("(");
        sql.append("base_data_id,");
        sql.append("district_code,");
        sql.append("parent_code,");
        sql.append("name,");
        sql.append("level_type,");
        sql.append("status,");
        sql.append("is_delete,");
        sql.append("last_time)");

        // The eight placeholders bind positionally, so the params array below must list values in
        // the same column order.
        sql.append("values(?,?,?,?,?,?,?,?)");
        // Batching all rows in one transaction commits them together once setTransactionSuccessful
        // is called before endTransaction.
        this.getDbHelper().getWritableDatabase().beginTransaction();

        for (int i = 0; i < listVo.size(); i++) {
            // Every element of listVo must be a SyncDistrictBean, or the cast throws
            // ClassCastException.
            SyncDistrictBean districtBean = (SyncDistrictBean) listVo.get(i);
            Object[] params = {districtBean.getId(),districtBean.getCode(),districtBean.getParent_code(),
                    districtBean.getName(),districtBean.getLevel_type(),
                    districtBean.getStatus(),districtBean.getIs_delete(),districtBean.getLatest_time()};
            db.execSQL(sql.toString(), params);
        }
        this.getDbHelper().getWritableDatabase().setTransactionSuccessful();
        this.getDbHelper().getWritableDatabase().endTransaction();
    }
}

/*
 * Loads the saved waybill ordering for one user with raw SQL. Each returned entity has only its
 * waybill number and order number filled in.
 */
package com.uc56.ucexpress.ormlite.dispatch;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.uc56.ucexpress.ormlite.BaseTable;

import java.util.ArrayList;
import java.util.List;

/**
 * 运单排序管理类
 */
public class WaybillSortDao extends BaseTable<WaybillSortEntity> {
    public List<WaybillSortEntity> getByUserCode(String userCode) {
        List<WaybillSortEntity> dataList = new ArrayList<>();
        SQLiteDatabase db = this.getDbHelper().getReadableDatabase();
        String sql = "SELECT waybill, order_no FROM waybill_sort_entity where user_code = ?";
        // String.valueOf turns a null userCode into the text "null", so the query matches that
        // literal, not rows whose user_code is NULL.
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(userCode)});
        if (cursor != null) {
            int waybillIndex = cursor.getColumnIndex("waybill");
            int orderNoIndex = cursor.getColumnIndex("order_no");
            // The query has no ORDER BY, so rows arrive in database order, not sorted by order_no.
            while (cursor.moveToNext()) {
                WaybillSortEntity waybillSortEntity = new WaybillSortEntity();
                waybillSortEntity.setWaybill(cursor.getString(waybillIndex));
                waybillSortEntity.setOrderNo(cursor.getInt(orderNoIndex));
                dataList.add(waybillSortEntity);
            }
            // The cursor is closed only after all rows have been copied out.
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }
        return dataList;
    }
}

/*
 * Keeps a mapping from phone number to an attribute string in the number_attr table. Single-row
 * lookups, saves and deletes go through the ContentResolver. saveByBigData writes a whole list
 * straight to the writable SQLite database in one transaction. Both write paths delete any rows
 * for a number before inserting it, so a number saved through this class ends up with a single
 * row.
 */
package com.welravia.ipcall.data.ipcall;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.welravia.ipcall.IpApp;
import com.welravia.ipcall.data.model.NumberAttr;
import com.welravia.ipcall.data.provider.IpCallContent;
import com.welravia.ipcall.data.provider.IpCallContent.number_attr;
import com.welravia.ipcall.helper.IpL;

import java.util.List;

public class NumberAttrDao {
    private static NumberAttrDao mNumberAttrDao;
    /**
     * Static but assigned only in the private constructor, so getInstance must run before any
     * query.
     */
    private static ContentResolver mResolver;
    private final String TAG = NumberAttrDao.class.getSimpleName();

    private NumberAttrDao() {
        mResolver = IpApp.getApplication().getContentResolver();
    }

    public static synchronized NumberAttrDao getInstance() {
        if (mNumberAttrDao == null) {
            mNumberAttrDao = new NumberAttrDao();
        }
        return mNumberAttrDao;
    }

    /**
     * 用手机号查询名称
     */
    public NumberAttr getAttrByNumber(String number) {
        // Stays null when the number has no row. Appending "" turns a null number into the text
        // "null". If several rows match, the last one read is returned.
        NumberAttr numberAttr = null;
        String[] PROJECTION = number_attr.PROJECTION;
        String selection = number_attr.Columns.NUMBER.getName() + "=?";
        String[] selectionArgs = new String[]{number + ""};

        Cursor cursor = mResolver.query(number_attr.CONTENT_URI, PROJECTION, selection, selectionArgs, null);

        int numberIndex = cursor.getColumnIndex(number_attr.Columns.NUMBER.getName());
        int numberAttrIndex = cursor.getColumnIndex(number_attr.Columns.NUMBER_ATTR.getName());


        if (cursor != null) {
            while (cursor.moveToNext()) {
                numberAttr = new NumberAttr();
                numberAttr.setNumber(cursor.getString(numberIndex));
                numberAttr.setAttr(cursor.getString(numberAttrIndex));

            }
            cursor.close();
        }
        return numberAttr;
    }


    /**
     * 保存联系人电话 名称 .一个号码可能有多个名称做过处理
     * <p>
     * 并且如果存在,就先删除
     */
    public void save(NumberAttr numberAttr) {

        // A null or empty number is only logged, and nothing is deleted or written.
        if (TextUtils.isEmpty(numberAttr.getNumber())) {
            IpL.e(TAG, "error no:" + numberAttr.getNumber() + "  " + numberAttr.getAttr());
            return;
        }
        //如果有就删除
        deleteByNo(numberAttr.getNumber());
        // The delete and this insert are two separate resolver calls, not one transaction.
        ContentValues values = new ContentValues();
        values.put(number_attr.Columns.NUMBER.getName(), numberAttr.getNumber());
        values.put(number_attr.Columns.NUMBER_ATTR.getName(), numberAttr.getAttr());
        mResolver.insert(number_attr.CONTENT_URI, values);
    }

    /**
     * Synchronized on the instance so that two batch saves cannot interleave their transactions.
     * Either every delete and insert in the list commits together, or none does. An empty list
     * commits no changes.
     */
    public synchronized void saveByBigData(List<NumberAttr> numberAttrList) throws Exception {
        SQLiteDatabase db = IpCallContent.getWritableDb();
        db.beginTransaction();
        try {
            for (int i = 0; i < numberAttrList.size(); i++) {
                // Both statements are rebuilt on each pass and name the number_attr table
                // directly, bypassing the ContentResolver.
                String deleteStr = "delete from number_attr where " + number_attr.Columns.NUMBER.getName() + "=?";
                String insertStr = "insert into number_attr (" + number_attr.Columns.NUMBER.getName() + "," + number_attr.Columns.NUMBER_ATTR.getName() +
                        ")values( ?,?)";
                IpL.d(TAG, deleteStr);
                IpL.d(TAG, insertStr);
                // Each number is deleted before it is inserted, so a later duplicate in the list
                // replaces an earlier one. For the list ("100","A"), ("100","B"), the table ends
                // with one row, "100" mapped to "B".
                db.execSQL(deleteStr, new Object[]{numberAttrList.get(i).getNumber()});
                db.execSQL(insertStr, new Object[]{numberAttrList.get(i).getNumber(), numberAttrList.get(i).getAttr()});
            }
            db.setTransactionSuccessful();
            // The changes commit here only because setTransactionSuccessful was called just
            // before.
            db.endTransaction();
        } catch (Exception e) {
            e.printStackTrace();
            // The transaction ends without the success mark, so every delete and insert made so
            // far in this batch is rolled back before the exception is rethrown wrapped.
            db.endTransaction();
            throw new Exception(e);
        }
    }


    /**
     * 根据NO删除联系人
     */

    public void deleteByNo(String number) {
        String selection = number_attr.Columns.NUMBER.getName() + "=?";
        // Appending "" turns a null number into the text "null" for the selection argument.
        mResolver.delete(number_attr.CONTENT_URI, selection, new String[]{number + ""});

    }
}

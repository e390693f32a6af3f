/*
 * Stores and looks up directory user records (McUser) through the ContentResolver at
 * IpCallContent.mc_user.CONTENT_URI, using one lazily created shared instance. Mobile, telephone,
 * both SIP ids and name are encoded with EncryptHelper on save and decoded on read, while
 * extension, display number and department fields are stored as they are. Saving first deletes
 * rows with the same user id, so a lookup by extension after a save finds the newest record for
 * that user.
 */
package com.welravia.ipcall.data.ipcall;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.welravia.ipcall.IpApp;
import com.welravia.ipcall.data.model.McUser;
import com.welravia.ipcall.data.provider.IpCallContent;
import com.welravia.ipcall.helper.EncryptHelper;
import com.welravia.ipcall.helper.IpL;

public class McUserDao {
    private final String TAG = McUserDao.class.getSimpleName();

    private static McUserDao mMcExtUserDao;
    /**
     * Static, but assigned only in the private constructor, so it is set once getInstance has
     * returned.
     */
    private static ContentResolver mResolver;

    /**
     * 构造方法
     */
    private McUserDao() {
        mResolver = IpApp.getApplication().getContentResolver();
    }

    /**
     * 获取单例
     */
    public static synchronized McUserDao getInstance() {
        if (null == mMcExtUserDao) {
            mMcExtUserDao = new McUserDao();
        }
        return mMcExtUserDao;
    }


    /**
     * 根据号码获取用户对象
     *
     * @param displayNumber
     * @return
     */
    public McUser getUserByNumber(String displayNumber) {
        // Null or empty input is logged and returns null, the same result as no match.
        if (TextUtils.isEmpty(displayNumber)) {
            IpL.e(TAG, "number cannot null");
            return null;
        }
        String[] projection = IpCallContent.mc_user.PROJECTION;
        String selection = IpCallContent.mc_user.Columns.EXTNO + "=?";
        String[] selectionArgs = {displayNumber};
        Cursor cursor = mResolver.query(IpCallContent.mc_user.CONTENT_URI, projection, selection, selectionArgs, null);
        int idIndex = cursor.getColumnIndex(IpCallContent.mc_user.Columns.ID.getName());
        int userIdIndex = cursor.getColumnIndex(IpCallContent.mc_user.Columns.EXTUSER_ID.getName());
        int extNoIndex = cursor.getColumnIndex(IpCallContent.mc_user.Columns.EXTNO.getName());
        int mobileIndex = cursor.getColumnIndex(IpCallContent.mc_user.Columns.MOBILE.getName());
        int telNoIndex = cursor.getColumnIndex(IpCallContent.mc_user.Columns.TELNO.getName());
        int sipIdIndex = cursor.getColumnIndex(IpCallContent.mc_user.Columns.SIPID.getName());
        int ipphoneSipIdIndex = cursor.getColumnIndex(IpCallContent.mc_user.Columns.IPPHONE_SIPID.getName());
        int nameIndex = cursor.getColumnIndex(IpCallContent.mc_user.Columns.NAME.getName());
        int deptNameIndex = cursor.getColumnIndex(IpCallContent.mc_user.Columns.DEPTNAME.getName());
        int deptPathIndex = cursor.getColumnIndex(IpCallContent.mc_user.Columns.DEPTPATH.getName());

        int displayNumberIndex = cursor.getColumnIndex(IpCallContent.mc_user.Columns.DISPLAYNUMBER.getName());
        McUser user = null;
        if (cursor != null) {
            // Each row replaces user, so when several rows share one extension the last row
            // returned wins; no rows leaves null.
            while (cursor.moveToNext()) {
                user = new McUser();
                // The id comes from the external user id column, which is the column save fills
                // from getId().
                user.setId(cursor.getLong(userIdIndex));
                user.setDisplayNumber(cursor.getString(displayNumberIndex));
                user.setExtNo(cursor.getString(extNoIndex));
                // Decoding here undoes the encoding save applies to mobile, telephone, both SIP
                // ids and name.
                user.setMobile(EncryptHelper.decoder(cursor.getString(mobileIndex)));
                user.setTel(EncryptHelper.decoder(cursor.getString(telNoIndex)));
                user.setSipId(EncryptHelper.decoder(cursor.getString(sipIdIndex)));
                user.setIpPhoneSipId(EncryptHelper.decoder(cursor.getString(ipphoneSipIdIndex)));
                user.setName(EncryptHelper.decoder(cursor.getString(nameIndex)));
                user.setDeptName(cursor.getString(deptNameIndex));
                user.setDeptPath(cursor.getString(deptPathIndex));
            }
            cursor.close();
        }
        return user;
    }

    /***
     * 执行保存对象到本地数据库
     *
     * @param user
     */
    private void save(McUser user) {
        ContentValues values = new ContentValues();
        values.put(IpCallContent.mc_user.Columns.EXTUSER_ID.getName(), user.getId());
        values.put(IpCallContent.mc_user.Columns.EXTNO.getName(), user.getExtNo());
        values.put(IpCallContent.mc_user.Columns.MOBILE.getName(), EncryptHelper.encoder(user.getMobile()));
        values.put(IpCallContent.mc_user.Columns.TELNO.getName(), EncryptHelper.encoder(user.getTel()));
        values.put(IpCallContent.mc_user.Columns.SIPID.getName(), EncryptHelper.encoder(user.getSipId()));
        values.put(IpCallContent.mc_user.Columns.IPPHONE_SIPID.getName(), EncryptHelper.encoder(user.getIpPhoneSipId()));
        values.put(IpCallContent.mc_user.Columns.NAME.getName(), EncryptHelper.encoder(user.getName()));
        values.put(IpCallContent.mc_user.Columns.DISPLAYNUMBER.getName(), user.getDisplayNumber());
        values.put(IpCallContent.mc_user.Columns.DEPTNAME.getName(), user.getDeptName());
        values.put(IpCallContent.mc_user.Columns.DEPTPATH.getName(), user.getDeptPath());
        // Deleting existing rows with this user id before the insert keeps one row per id, as long
        // as rows are written only through this method.
        deleteByUserId(user.getId());
        mResolver.insert(IpCallContent.mc_user.CONTENT_URI, values);
    }

    /**
     * 异步保存对象到本地数据库
     *
     * @param user
     */
    public void saveInThread(final McUser user) {
        // Each call starts a new thread with no broadcast or callback, so the caller cannot tell
        // when the save has finished.
        new Thread() {
            @Override
            public void run() {
                super.run();
                save(user);
            }
        }.start();
    }

    /**
     * 根据用户ID删除记录
     *
     * @param userId
     */
    public void deleteByUserId(long userId) {
        // Matches the user id column against the value as a decimal string.
        String where = IpCallContent.mc_user.Columns.EXTUSER_ID.getName() + "=?";
        mResolver.delete(IpCallContent.mc_user.CONTENT_URI, where, new String[]{userId + ""});
    }
}

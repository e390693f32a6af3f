/*
 * Stores manually entered users, each a name and a phone, in the self_input table through the
 * ContentResolver. Both fields pass through EncryptHelper.encoder on write and decoder on read.
 * getUserList decodes every row, derives a pinyin name, and returns the list sorted by it. save
 * deletes rows with the same phone before inserting, and deleteByPhoneNo encodes the phone first
 * so that it is compared against the stored encoded form.
 */
package com.welravia.ipcall.data.ipcall;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.welravia.ipcall.IpApp;
import com.welravia.ipcall.data.model.SelfInputUser;
import com.welravia.ipcall.data.provider.IpCallContent.self_input;
import com.welravia.ipcall.helper.ContactHelper;
import com.welravia.ipcall.helper.EncryptHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 会议用户管理
 */
public class SelfInputUserDao {
    private static SelfInputUserDao mSelfInputUserDao;
    private static ContentResolver mResolver;
    private final String TAG = SelfInputUserDao.class.getSimpleName();

    private SelfInputUserDao() {
        mResolver = IpApp.getApplication().getContentResolver();
    }

    public static synchronized SelfInputUserDao getInstance() {
        if (mSelfInputUserDao == null) {
            mSelfInputUserDao = new SelfInputUserDao();
        }
        return mSelfInputUserDao;
    }

    /**
     * 获取所有会议用户
     */
    public List<SelfInputUser> getUserList() {
        // With no selection, arguments or sort order, every self_input row is read, and the order
        // is set later by the pinyin sort.
        List<SelfInputUser> meetingUserList = new ArrayList<SelfInputUser>();
        String[] PROJECTION = self_input.PROJECTION;
        String selection = null;
        String[] selectionArgs = null;
        String sortOrder = null;
        Cursor cursor = mResolver.query(self_input.CONTENT_URI, PROJECTION, selection, selectionArgs, sortOrder);

        int idIndex = cursor.getColumnIndex(self_input.Columns.ID.getName());
        int nameIndex = cursor.getColumnIndex(self_input.Columns.NAME.getName());
        int phoneIndex = cursor.getColumnIndex(self_input.Columns.PHONE.getName());
        if (cursor != null) {
            while (cursor.moveToNext()) {
                SelfInputUser meetingUser = new SelfInputUser();
                meetingUser.setId(cursor.getLong(idIndex));
                meetingUser.setName(EncryptHelper.decoder(cursor.getString(nameIndex)));
                meetingUser.setPhone(EncryptHelper.decoder(cursor.getString(phoneIndex)));
                // The pinyin name is derived only for a non-empty decoded name, from the result of
                // ContactHelper.replaceSurnameByMultitone. Rows with an empty name keep
                // SelfInputUser's default engName.
                if (!TextUtils.isEmpty(meetingUser.getName())) {
                    meetingUser.setEngName(ContactHelper.getPinYin(ContactHelper.replaceSurnameByMultitone(meetingUser.getName())));//设置拼音
                }

                meetingUserList.add(meetingUser);
            }
            cursor.close();
        }
        // Users are ordered by natural String order of their pinyin names, so "li" sorts before
        // "wang".
        Collections.sort(meetingUserList, new Comparator<SelfInputUser>() {//按拼音排序
            @Override
            public int compare(SelfInputUser user, SelfInputUser other) {
                return user.getEngName().compareTo(other.getEngName());
            }
        });
        return meetingUserList;
    }


    /**
     * 保存单条会议用户
     */
    public void save(SelfInputUser selfInputUser) {
        //先去重
        deleteByPhoneNo(selfInputUser.getPhone());

        // The delete and this insert are separate resolver calls, and both the name and the phone
        // are stored encoded.
        ContentValues values = new ContentValues();
        values.put(self_input.Columns.NAME.getName(), EncryptHelper.encoder(selfInputUser.getName()));
        values.put(self_input.Columns.PHONE.getName(), EncryptHelper.encoder(selfInputUser.getPhone()));
        mResolver.insert(self_input.CONTENT_URI, values);
    }

    /**
     * 根据id删除用户
     */

    public void deleteById(long id) {
        String selection = self_input.Columns.ID.getName() + "=?";
        // The id is turned into its decimal text, so 7 becomes the selection argument "7".
        mResolver.delete(self_input.CONTENT_URI, selection, new String[]{id + ""});

    }

    /**
     * 根据手机号删除用户
     */
    public void deleteByPhoneNo(String phone) {
        // The phone is encoded before matching because save stores it in encoded form.
        phone = EncryptHelper.encoder(phone);
        String selection = self_input.Columns.PHONE.getName() + "=?";
        mResolver.delete(self_input.CONTENT_URI, selection, new String[]{phone + ""});

    }


}

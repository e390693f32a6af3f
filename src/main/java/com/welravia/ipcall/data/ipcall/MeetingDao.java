/*
 * Stores and reads meeting records through the app's ContentResolver at the meeting content URI,
 * with the meeting serial number as the key for lookups, save-or-update and deletes. One lazily
 * created instance is shared, and its constructor fills the static resolver, so every other method
 * depends on getInstance having run first. Reads copy each cursor row into a Meeting, and writes
 * build ContentValues. The user list is written as JSON passed through EncryptHelper.encoder, and
 * reads return that stored string unchanged through setUsersStr. Both save paths look up the
 * serial number first and then insert, update or skip.
 */
package com.welravia.ipcall.data.ipcall;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.support.v4.content.LocalBroadcastManager;

import com.welravia.ipcall.IpApp;
import com.welravia.ipcall.data.model.Meeting;
import com.welravia.ipcall.data.provider.IpCallContent;
import com.welravia.ipcall.helper.EncryptHelper;
import com.welravia.ipcall.helper.JsonHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 会议管理类
 */
public class MeetingDao {
    private static MeetingDao mMeetingUserDao;
    /**
     * Static but assigned only in the private constructor, so it stays null until getInstance has
     * created the instance.
     */
    private static ContentResolver mResolver;
    private final String TAG = MeetingDao.class.getSimpleName();

    private MeetingDao() {
        mResolver = IpApp.getApplication().getContentResolver();
    }

    /**
     * Synchronized so that concurrent first calls still build a single instance and assign the
     * resolver once.
     */
    public static synchronized MeetingDao getInstance() {
        if (mMeetingUserDao == null) {
            mMeetingUserDao = new MeetingDao();
        }
        return mMeetingUserDao;
    }

    /**
     * 获取所有创建的会议信息
     */
    public List<Meeting> getMeetingList() {
        // Stays empty when no row matches, so callers get an empty list rather than null.
        List<Meeting> meetingList = new ArrayList<>();
        String[] PROJECTION = IpCallContent.meeting.PROJECTION;
        String selection;
        String[] selectionArgs;
        selection = IpCallContent.meeting.Columns.IS_MY_CREATED + "=?";
        // Only rows whose is-my-created column equals "1" are returned; the flag is compared and
        // stored as a string.
        selectionArgs = new String[]{"1"};


        // Newest meetings come first because rows are ordered by create time, descending.
        String sortOrder = IpCallContent.meeting.Columns.CREATE_TIME.getName() + "  desc ";
        Cursor cursor = mResolver.query(IpCallContent.meeting.CONTENT_URI, PROJECTION, selection, selectionArgs, sortOrder);

        // Column indexes are looked up once before the loop so that each row is then read by
        // position.
        int idIndex = cursor.getColumnIndex(IpCallContent.meeting.Columns.ID.getName());
        int meeting_titleIndex = cursor.getColumnIndex(IpCallContent.meeting.Columns.TITLE.getName());

        int meeting_create_timeIndex = cursor.getColumnIndex(IpCallContent.meeting.Columns.CREATE_TIME.getName());


        int meeting_end_timeIndex = cursor.getColumnIndex(IpCallContent.meeting.Columns.END_TIME.getName());

        int meeting_createUserNameIndex = cursor.getColumnIndex(IpCallContent.meeting.Columns.CREATE_USER_NAME.getName());
        int meeting_memberCountIndex = cursor.getColumnIndex(IpCallContent.meeting.Columns.MEMBER_COUNT.getName());
        int meeting_usersIndex = cursor.getColumnIndex(IpCallContent.meeting.Columns.USERS.getName());
        int meeting_isMyCreatedIndex = cursor.getColumnIndex(IpCallContent.meeting.Columns.IS_MY_CREATED.getName());
        int meeting_createdUserIdIndex = cursor.getColumnIndex(IpCallContent.meeting.Columns.CREATED_USER_ID.getName());
        int meeting_meetingSeriNoIndex = cursor.getColumnIndex(IpCallContent.meeting.Columns.MEETING_SERI_NO.getName());


        // The cursor is closed inside this branch after the last row has been read.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                Meeting meeting = new Meeting();
                meeting.setId(cursor.getLong(idIndex));
                meeting.setTitle(cursor.getString(meeting_titleIndex));
                meeting.setCreateTime(cursor.getString(meeting_create_timeIndex));
                meeting.setEndTime(cursor.getString(meeting_end_timeIndex));
                meeting.setCreateUserName(cursor.getString(meeting_createUserNameIndex));
                meeting.setMemberCount(cursor.getString(meeting_memberCountIndex));
                meeting.setUsersStr(cursor.getString(meeting_usersIndex));
                meeting.setIsMyCreated(cursor.getString(meeting_isMyCreatedIndex));
                meeting.setCreatedUserId(cursor.getString(meeting_createdUserIdIndex));
                meeting.setMeetingSeriNo(cursor.getString(meeting_meetingSeriNoIndex));

                meetingList.add(meeting);

            }
            cursor.close();
        }
        return meetingList;
    }


    /**
     * 根据会议编号获得会议实例
     */
    public Meeting getMeetingIdByMeetingSeriNo(String meetingSeriNo) {
        // Stays null when no row has this serial number. If several rows share it, each pass of
        // the loop overwrites the result, so the last row in descending create-time order is
        // returned. For create times "2" and "1", that is the row with "1".
        Meeting meeting = null;
        String[] PROJECTION = IpCallContent.meeting.PROJECTION;
        String selection;
        String[] selectionArgs;
        selection = IpCallContent.meeting.Columns.MEETING_SERI_NO + "=?";
        selectionArgs = new String[]{meetingSeriNo};


        String sortOrder = IpCallContent.meeting.Columns.CREATE_TIME.getName() + "  desc ";
        Cursor cursor = mResolver.query(IpCallContent.meeting.CONTENT_URI, PROJECTION, selection, selectionArgs, sortOrder);

        int idIndex = cursor.getColumnIndex(IpCallContent.meeting.Columns.ID.getName());
        int meeting_titleIndex = cursor.getColumnIndex(IpCallContent.meeting.Columns.TITLE.getName());

        int meeting_create_timeIndex = cursor.getColumnIndex(IpCallContent.meeting.Columns.CREATE_TIME.getName());


        int meeting_end_timeIndex = cursor.getColumnIndex(IpCallContent.meeting.Columns.END_TIME.getName());

        int meeting_createUserNameIndex = cursor.getColumnIndex(IpCallContent.meeting.Columns.CREATE_USER_NAME.getName());
        int meeting_memberCountIndex = cursor.getColumnIndex(IpCallContent.meeting.Columns.MEMBER_COUNT.getName());
        int meeting_usersIndex = cursor.getColumnIndex(IpCallContent.meeting.Columns.USERS.getName());
        int meeting_isMyCreatedIndex = cursor.getColumnIndex(IpCallContent.meeting.Columns.IS_MY_CREATED.getName());
        int meeting_createdUserIdIndex = cursor.getColumnIndex(IpCallContent.meeting.Columns.CREATED_USER_ID.getName());
        int meeting_meetingSeriNoIndex = cursor.getColumnIndex(IpCallContent.meeting.Columns.MEETING_SERI_NO.getName());


        if (cursor != null) {
            while (cursor.moveToNext()) {
                meeting = new Meeting();
                meeting.setId(cursor.getLong(idIndex));
                meeting.setTitle(cursor.getString(meeting_titleIndex));
                meeting.setCreateTime(cursor.getString(meeting_create_timeIndex));
                meeting.setEndTime(cursor.getString(meeting_end_timeIndex));
                meeting.setCreateUserName(cursor.getString(meeting_createUserNameIndex));
                meeting.setMemberCount(cursor.getString(meeting_memberCountIndex));
                meeting.setUsersStr(cursor.getString(meeting_usersIndex));
                meeting.setIsMyCreated(cursor.getString(meeting_isMyCreatedIndex));
                meeting.setCreatedUserId(cursor.getString(meeting_createdUserIdIndex));
                meeting.setMeetingSeriNo(cursor.getString(meeting_meetingSeriNoIndex));


            }
            cursor.close();
        }
        return meeting;
    }

    /**
     * 如果会议号没有 就存储到本地
     */
    public void saveMeetingIfNotExistInThread(final Meeting meeting) {
        // The lookup and the insert run on a new background thread, so the caller returns at once
        // and the write finishes later.
        new Thread() {
            @Override
            public void run() {
                super.run();
                // An existing meeting with the same serial number is left as it is, unlike in
                // saveOrUpdateMeeting, which would update its end time.
                if (null == getMeetingIdByMeetingSeriNo(meeting.getMeetingSeriNo())) {
                    saveMeeting(meeting);

                }

                // Sent after the lookup and any insert have finished, and sent whether or not a
                // row was added, so receivers of "refresh_meeting_log" can reload and see the
                // current table.
                LocalBroadcastManager.getInstance(IpApp.getApplication()).sendBroadcast(new Intent("refresh_meeting_log"));
            }
        }.start();
    }

    /**
     * 如果已经存在就能更新 不存在就保存
     */
    public void saveOrUpdateMeeting(Meeting meeting) {
        // Runs on the caller's thread. A non-null lookup leads to updateMeeting, which changes
        // only the end time.
        if (null == getMeetingIdByMeetingSeriNo(meeting.getMeetingSeriNo())) {
            saveMeeting(meeting);
        } else {
            updateMeeting(meeting);
        }
    }

    /**
     * 保存单条会议信息
     */
    private void saveMeeting(Meeting meeting) {
        // No id is put, so this insert does not set the row's id.
        ContentValues values = new ContentValues();
        values.put(IpCallContent.meeting.Columns.TITLE.getName(), meeting.getTitle());
        values.put(IpCallContent.meeting.Columns.CREATE_TIME.getName(), meeting.getCreateTime());
        values.put(IpCallContent.meeting.Columns.END_TIME.getName(), meeting.getEndTime());
        values.put(IpCallContent.meeting.Columns.CREATE_USER_NAME.getName(), meeting.getCreateUserName());
        values.put(IpCallContent.meeting.Columns.MEMBER_COUNT.getName(), meeting.getMemberCount());
        // The user list is turned into JSON and then encoded. getMeetingList and the lookup return
        // this encoded text as usersStr without decoding it.
        values.put(IpCallContent.meeting.Columns.USERS.getName(), EncryptHelper.encoder(JsonHelper.toJson(meeting.getUserList())));
        values.put(IpCallContent.meeting.Columns.IS_MY_CREATED.getName(), meeting.getIsMyCreated());
        values.put(IpCallContent.meeting.Columns.CREATED_USER_ID.getName(), meeting.getCreatedUserId());
        values.put(IpCallContent.meeting.Columns.MEETING_SERI_NO.getName(), meeting.getMeetingSeriNo());

        mResolver.insert(IpCallContent.meeting.CONTENT_URI, values);
    }


    /**
     * 更新会议结束时间
     */
    private void updateMeeting(Meeting meeting) {
        ContentValues values = new ContentValues();
        // Only the end time is written. Every row carrying this serial number gets the new value.
        values.put(IpCallContent.meeting.Columns.END_TIME.getName(), meeting.getEndTime());

        String selection = IpCallContent.meeting.Columns.MEETING_SERI_NO.getName() + "=?";
        String[] whereArgs = new String[]{meeting.getMeetingSeriNo()};

        mResolver.update(IpCallContent.meeting.CONTENT_URI, values, selection, whereArgs);

    }


    /**
     * 根据id删除会议
     */

    public void deleteById(long id) {
        // The id is turned into its decimal text, so 42 becomes the selection argument "42".
        String selection = IpCallContent.meeting.Columns.ID.getName() + "=?";
        mResolver.delete(IpCallContent.meeting.CONTENT_URI, selection, new String[]{id + ""});

    }

    /**
     * 根据会议编号删除
     */

    public void deleteByMeetingSeriNo(String meetingSeriNo) {
        String selection = IpCallContent.meeting.Columns.MEETING_SERI_NO.getName() + "=?";
        // Appending "" turns a null serial number into the text "null", so such a call matches
        // rows whose serial number is that text.
        mResolver.delete(IpCallContent.meeting.CONTENT_URI, selection, new String[]{meetingSeriNo + ""});

    }

}

/*
 * Reads, writes and deletes call-log rows through the app's ContentResolver at
 * IpCallContent.ipcall_log.CONTENT_URI, using one lazily created shared instance. Saving encodes
 * the call number with EncryptHelper before insert, and the by-number query encodes numeric input
 * the same way so lookups match the stored form. getUserCallLogList folds all rows into one entry
 * per contact, and each entry carries its own history list for a list screen; the other queries
 * return flat rows, newest first. The async save and the meeting-number delete then send a local
 * "refresh_call_log" broadcast so listeners can reload.
 */
package com.welravia.ipcall.data.ipcall;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.support.v4.content.LocalBroadcastManager;

import com.welravia.ipcall.IpApp;
import com.welravia.ipcall.data.model.IpCallLog;
import com.welravia.ipcall.data.provider.IpCallContent;
import com.welravia.ipcall.helper.EncryptHelper;
import com.welravia.ipcall.helper.LocalContactSearchHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * CallLog本地数据库操作类
 */
public class IpCallLogDao {
    private final String TAG = IpCallLogDao.class.getSimpleName();

    private static IpCallLogDao mIpCallLogDao;
    /**
     * Static, but assigned only in the private constructor, so it is non-null once getInstance has
     * returned and every method uses this same resolver.
     */
    private static ContentResolver mResolver;


    /**
     * 构造方法
     */
    private IpCallLogDao() {
        mResolver = IpApp.getApplication().getContentResolver();
    }

    /**
     * 获取单例
     */
    public static synchronized IpCallLogDao getInstance() {
        if (null == mIpCallLogDao) {
            mIpCallLogDao = new IpCallLogDao();
        }
        return mIpCallLogDao;
    }


    /**
     * 查询通话记录列表
     *
     * @return
     */
    public List<IpCallLog> getUserCallLogList() {
        /*
         * 获取所有的通话记录集合
         */
        List<IpCallLog> allLogList = new ArrayList<IpCallLog>();
        String[] projection = IpCallContent.ipcall_log.PROJECTION;
        String selection = null;
        String[] selectionArgs = null;
        // Rows come ordered by user id, then newest first within a user, so in the grouping loop
        // below the first row seen for a user id is that user's latest call.
        String sortOrder =
                IpCallContent.ipcall_log.Columns.USER_ID + "  asc," +
                        IpCallContent.ipcall_log.Columns.CREATE_TIME + "  desc";
        Cursor cursor = mResolver.query(IpCallContent.ipcall_log.CONTENT_URI, projection, selection, selectionArgs, sortOrder);
        // Column indexes are looked up once before the loop and reused for every row.
        int idIndex = cursor.getColumnIndex(IpCallContent.ipcall_log.Columns.ID.getName());
        int callNumberIndex = cursor.getColumnIndex(IpCallContent.ipcall_log.Columns.CALL_NUMBER.getName());
        int callTypeIndex = cursor.getColumnIndex(IpCallContent.ipcall_log.Columns.CALL_TYPE.getName());
        int createTimeIndex = cursor.getColumnIndex(IpCallContent.ipcall_log.Columns.CREATE_TIME.getName());
        int durationIndex = cursor.getColumnIndex(IpCallContent.ipcall_log.Columns.DURATION.getName());
        int statusIndex = cursor.getColumnIndex(IpCallContent.ipcall_log.Columns.STATUS.getName());
        int userIdIndex = cursor.getColumnIndex(IpCallContent.ipcall_log.Columns.USER_ID.getName());
        int displayNameIndex = cursor.getColumnIndex(IpCallContent.ipcall_log.Columns.DISPLAY_NAME.getName());
        int meetingSeriNoIndex = cursor.getColumnIndex(IpCallContent.ipcall_log.Columns.MEETING_SERI_NO.getName());
        if (cursor != null) {
            while (cursor.moveToNext()) {
                IpCallLog ipCalllog = new IpCallLog();
                ipCalllog.setId(cursor.getLong(idIndex));
                ipCalllog.setCallNumber(cursor.getString(callNumberIndex));
                ipCalllog.setCallType(cursor.getString(callTypeIndex));
                ipCalllog.setCreateTime(cursor.getString(createTimeIndex));
                ipCalllog.setDuration(cursor.getString(durationIndex));
                ipCalllog.setStatus(cursor.getString(statusIndex));
                ipCalllog.setMcUserId(cursor.getString(userIdIndex));
                ipCalllog.setDisplayName(cursor.getString(displayNameIndex));
                ipCalllog.setMeetingSeriNo(cursor.getString(meetingSeriNoIndex));
                allLogList.add(ipCalllog);
            }
            cursor.close();
        }

        /*
         * 按用户ID（非法用户按"-1"+号码）分组
         */
        Map<String, IpCallLog> logMap = new HashMap<String, IpCallLog>();
        for (int i = 0; i < allLogList.size(); i++) {
            if (allLogList.get(i).isMcUseLegal()) {
                if (logMap.get(allLogList.get(i).getMcUserId()) != null) {
                    logMap.get(allLogList.get(i).getMcUserId()).getList().add(allLogList.get(i).clone());
                } else {
                    IpCallLog mCallLog = allLogList.get(i);
                    List<IpCallLog> list = new ArrayList<IpCallLog>();
                    list.add(mCallLog.clone());
                    mCallLog.setList(list);
                    logMap.put(allLogList.get(i).getMcUserId(), mCallLog);
                }
            } else {
                if (logMap.get("-1" + allLogList.get(i).getCallNumber()) != null) {
                    logMap.get("-1" + allLogList.get(i).getCallNumber()).getList().add(allLogList.get(i).clone());
                } else {
                    IpCallLog mCallLog = allLogList.get(i);
                    List<IpCallLog> list = new ArrayList<IpCallLog>();
                    list.add(mCallLog.clone());
                    mCallLog.setList(list);
                    logMap.put("-1" + allLogList.get(i).getCallNumber(), mCallLog);
                }
            }
        }

        /*
         * 将map对象集合转化为list
         */
        allLogList.clear();
        for (Map.Entry<String, IpCallLog> entry : logMap.entrySet()) {
            allLogList.add(entry.getValue());
        }

        /*
         * 通话记录按创建时间倒序排序
         */
        Collections.sort(allLogList, new Comparator<IpCallLog>() {
            @Override
            public int compare(IpCallLog ipCallLog, IpCallLog t1) {
                // The arguments are swapped to get descending order, and create times are compared
                // as strings, so the result follows the text order of the stored values; each
                // group is placed by its head's create time.
                return t1.getCreateTime().compareTo(ipCallLog.getCreateTime());
            }
        });
        return allLogList;
    }

    /**
     * 根据用户ID查询通话记录列表
     *
     * @return
     */
    public List<IpCallLog> getCallLogListByUsertId(String userId) {
        List<IpCallLog> list = new ArrayList<IpCallLog>();
        String[] projection = IpCallContent.ipcall_log.PROJECTION;
        String selection = IpCallContent.ipcall_log.Columns.USER_ID + "=?";
        String[] selectionArgs = {userId};
        String sortOrder = IpCallContent.ipcall_log.Columns.CREATE_TIME.getName() + "  desc ";
        Cursor cursor = mResolver.query(IpCallContent.ipcall_log.CONTENT_URI, projection, selection, selectionArgs, sortOrder);
        int idIndex = cursor.getColumnIndex(IpCallContent.ipcall_log.Columns.ID.getName());
        int callNumberIndex = cursor.getColumnIndex(IpCallContent.ipcall_log.Columns.CALL_NUMBER.getName());
        int callTypeIndex = cursor.getColumnIndex(IpCallContent.ipcall_log.Columns.CALL_TYPE.getName());
        int createTimeIndex = cursor.getColumnIndex(IpCallContent.ipcall_log.Columns.CREATE_TIME.getName());
        int durationIndex = cursor.getColumnIndex(IpCallContent.ipcall_log.Columns.DURATION.getName());
        int statusIndex = cursor.getColumnIndex(IpCallContent.ipcall_log.Columns.STATUS.getName());
        int userIdIndex = cursor.getColumnIndex(IpCallContent.ipcall_log.Columns.USER_ID.getName());
        int displayNameIndex = cursor.getColumnIndex(IpCallContent.ipcall_log.Columns.DISPLAY_NAME.getName());
        int meetingSeriNoIndex = cursor.getColumnIndex(IpCallContent.ipcall_log.Columns.MEETING_SERI_NO.getName());
        if (cursor != null) {
            while (cursor.moveToNext()) {
                IpCallLog ipCalllog = new IpCallLog();
                ipCalllog.setId(cursor.getLong(idIndex));
                ipCalllog.setCallNumber(cursor.getString(callNumberIndex));
                ipCalllog.setCallType(cursor.getString(callTypeIndex));
                ipCalllog.setCreateTime(cursor.getString(createTimeIndex));
                ipCalllog.setDuration(cursor.getString(durationIndex));
                ipCalllog.setStatus(cursor.getString(statusIndex));
                ipCalllog.setMcUserId(cursor.getString(userIdIndex));
                ipCalllog.setDisplayName(cursor.getString(displayNameIndex));
                ipCalllog.setMeetingSeriNo(cursor.getString(meetingSeriNoIndex));
                list.add(ipCalllog);
            }
            cursor.close();
        }
        return list;
    }


    /**
     * 根据号码查询通话记录列表
     *
     * @return
     */
    public List<IpCallLog> getCallLogListByCallNo(String number) {
        String noStr = number;
        // Numeric input is encoded because saveCallLog stores numbers encoded; non-numeric input
        // is matched as given. Returned call numbers keep their stored form, as nothing here
        // decodes them.
        if (LocalContactSearchHelper.isNumeric(number)) {
            noStr = EncryptHelper.encoder(number);
        }
        List<IpCallLog> list = new ArrayList<IpCallLog>();
        String[] projection = IpCallContent.ipcall_log.PROJECTION;
        String selection = IpCallContent.ipcall_log.Columns.CALL_NUMBER + "=?";
        String[] selectionArgs = {noStr};
        String sortOrder = IpCallContent.ipcall_log.Columns.CREATE_TIME.getName() + "  desc ";
        Cursor cursor = mResolver.query(IpCallContent.ipcall_log.CONTENT_URI, projection, selection, selectionArgs, sortOrder);
        int idIndex = cursor.getColumnIndex(IpCallContent.ipcall_log.Columns.ID.getName());
        int callNumberIndex = cursor.getColumnIndex(IpCallContent.ipcall_log.Columns.CALL_NUMBER.getName());
        int callTypeIndex = cursor.getColumnIndex(IpCallContent.ipcall_log.Columns.CALL_TYPE.getName());
        int createTimeIndex = cursor.getColumnIndex(IpCallContent.ipcall_log.Columns.CREATE_TIME.getName());
        int durationIndex = cursor.getColumnIndex(IpCallContent.ipcall_log.Columns.DURATION.getName());
        int statusIndex = cursor.getColumnIndex(IpCallContent.ipcall_log.Columns.STATUS.getName());
        int userIdIndex = cursor.getColumnIndex(IpCallContent.ipcall_log.Columns.USER_ID.getName());
        int displayNameIndex = cursor.getColumnIndex(IpCallContent.ipcall_log.Columns.DISPLAY_NAME.getName());
        int meetingSeriNoIndex = cursor.getColumnIndex(IpCallContent.ipcall_log.Columns.MEETING_SERI_NO.getName());
        if (cursor != null) {
            while (cursor.moveToNext()) {
                IpCallLog ipCalllog = new IpCallLog();
                ipCalllog.setId(cursor.getLong(idIndex));
                ipCalllog.setCallNumber(cursor.getString(callNumberIndex));
                ipCalllog.setCallType(cursor.getString(callTypeIndex));
                ipCalllog.setCreateTime(cursor.getString(createTimeIndex));
                ipCalllog.setDuration(cursor.getString(durationIndex));
                ipCalllog.setStatus(cursor.getString(statusIndex));
                ipCalllog.setMcUserId(cursor.getString(userIdIndex));
                ipCalllog.setDisplayName(cursor.getString(displayNameIndex));
                ipCalllog.setMeetingSeriNo(cursor.getString(meetingSeriNoIndex));
                list.add(ipCalllog);
            }
            cursor.close();
        }
        return list;
    }

    /**
     * 保存通话记录对象
     *
     * @param callLog
     */
    private void saveCallLog(IpCallLog callLog) {
        // Only the call number is encoded and the id column is left unset, so the provider assigns
        // it. This runs on the caller's thread and sends no broadcast; saveCallLogInThread adds
        // both.
        ContentValues values = new ContentValues();
        values.put(IpCallContent.ipcall_log.Columns.CALL_NUMBER.getName(), EncryptHelper.encoder(callLog.getCallNumber()));
        values.put(IpCallContent.ipcall_log.Columns.CREATE_TIME.getName(), callLog.getCreateTime());
        values.put(IpCallContent.ipcall_log.Columns.CALL_TYPE.getName(), callLog.getCallType());
        values.put(IpCallContent.ipcall_log.Columns.DURATION.getName(), callLog.getDuration());
        values.put(IpCallContent.ipcall_log.Columns.STATUS.getName(), callLog.getStatus());
        values.put(IpCallContent.ipcall_log.Columns.USER_ID.getName(), callLog.getMcUserId());
        values.put(IpCallContent.ipcall_log.Columns.DISPLAY_NAME.getName(), callLog.getDisplayName());
        values.put(IpCallContent.ipcall_log.Columns.MEETING_SERI_NO.getName(), callLog.getMeetingSeriNo());
        mResolver.insert(IpCallContent.ipcall_log.CONTENT_URI, values);
    }

    /**
     * 异步保存通话记录对象
     *
     * @param ipCallLog 要保存的通话记录对象
     */
    public void saveCallLogInThread(final IpCallLog ipCallLog) {
        // Each call starts a new thread. The broadcast is sent after the insert returns, so a
        // receiver that reloads the list sees the new row.
        new Thread() {
            @Override
            public void run() {
                super.run();
                saveCallLog(ipCallLog);
                //发送刷新通话记录列表广播
                Intent refreshCallLog = new Intent("refresh_call_log");
                LocalBroadcastManager.getInstance(IpApp.getApplication()).sendBroadcast(refreshCallLog);
            }
        }.start();
    }

    /**
     * 根据号码删除Calllog
     *
     * @param number
     */
    public void deleteByNumber(String number) {
        // Matches rows with the given number whose user id is -1, null, or equal to the second
        // argument, which is bound to an empty string, so rows tied to a real user id are kept.
        // The number is bound exactly as passed, with no encoding here, so it matches only when it
        // equals the stored value.
        String where = IpCallContent.ipcall_log.Columns.CALL_NUMBER.getName() + "=? and (" +
                IpCallContent.ipcall_log.Columns.USER_ID.getName() + "=-1 or " +
                IpCallContent.ipcall_log.Columns.USER_ID.getName() + " is null or " +
                IpCallContent.ipcall_log.Columns.USER_ID.getName() + " =?)";
        mResolver.delete(IpCallContent.ipcall_log.CONTENT_URI, where, new String[]{number + "", ""});
    }

    /**
     * 根据meetingSeriNo删除Calllog
     *
     * @param meetingSeriNo
     */
    public void deleteByMeetingSeriNo(String meetingSeriNo) {
        String where = IpCallContent.ipcall_log.Columns.MEETING_SERI_NO.getName() + "=? ";
        // Unlike the other deletes, this one sends the "refresh_call_log" broadcast right
        // afterwards, on the caller's thread.
        mResolver.delete(IpCallContent.ipcall_log.CONTENT_URI, where, new String[]{meetingSeriNo});
        // 发送刷新通话记录列表广播
        Intent refreshCallLog = new Intent("refresh_call_log");
        LocalBroadcastManager.getInstance(IpApp.getApplication()).sendBroadcast(refreshCallLog);
    }

    /**
     * 根据ID删除Calllog
     */
    public void deleteById(long id) {
        String where = IpCallContent.ipcall_log.Columns.ID.getName() + "=?";
        // The id is bound as its decimal string; no broadcast is sent, so callers refresh any list
        // themselves.
        mResolver.delete(IpCallContent.ipcall_log.CONTENT_URI, where, new String[]{id + ""});
    }

    /**
     * 根据userId删除Calllog
     */
    public void deleteByUserId(String userId) {
        String where = IpCallContent.ipcall_log.Columns.USER_ID.getName() + "=?";
        // Removes every row for that user, which for a legal user is a whole group from
        // getUserCallLogList; no broadcast is sent.
        mResolver.delete(IpCallContent.ipcall_log.CONTENT_URI, where, new String[]{userId + ""});
    }

    /**
     * 删除表数据
     */
    public void clear() {
        // A null selection deletes all rows of the table; no broadcast is sent.
        mResolver.delete(IpCallContent.ipcall_log.CONTENT_URI, null, null);
    }
}

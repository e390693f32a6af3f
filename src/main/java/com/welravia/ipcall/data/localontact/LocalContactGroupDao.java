/*
 * Reads and writes contact groups in the Android contacts provider, limited to the local account
 * name from AccountAdapterUtil when that name is non-empty. Callers get the single shared instance
 * from getInstance, whose constructor stores the application context in a static field that every
 * query uses. getGroupsFromPhone and getAllGroupFromPhone both list non-deleted groups, drop
 * built-in system groups and rename three well-known ones. The first also asks getGpCountByGpId
 * for each group's member count, while the second appends two pseudo groups whose ids are text
 * labels. Provider exceptions are swallowed, so failures show up as empty lists, zero counts or no
 * change.
 */
package com.welravia.ipcall.data.localontact;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.welravia.ipcall.IpApp;
import com.welravia.ipcall.helper.IpL;

import java.util.ArrayList;
import java.util.List;

public class LocalContactGroupDao {
    /**
     * Static and set only by the private constructor, so it is usable only after getInstance has
     * been called at least once.
     */
    private static Context mContext;
    private static LocalContactGroupDao mLocalContactGroupDao;

    /**
     * Creates the instance lazily on the first call; synchronized so two threads cannot both see
     * null and build two instances.
     */
    public static synchronized LocalContactGroupDao getInstance() {
        if (mLocalContactGroupDao == null)
            mLocalContactGroupDao = new LocalContactGroupDao();

        return mLocalContactGroupDao;
    }

    private LocalContactGroupDao() {
        mContext = IpApp.getApplication();
    }

    public List<LocalContactGroup> getGroupsFromPhone() {
        List<LocalContactGroup> groupList = new ArrayList<>();
        Cursor cursor = null;
        String[] cols = new String[]{ContactsContract.Groups._ID, ContactsContract.Groups.TITLE};
        // The base filter skips groups the provider has marked deleted. The account clause is
        // appended only when a local account name exists; otherwise groups of all accounts are
        // returned.
        String condition = "deleted = 0 ";
        if (!TextUtils.isEmpty(AccountAdapterUtil.getLocalAccountName(mContext))) {
            condition += "  and account_name='" + AccountAdapterUtil.getLocalAccountName(mContext) + "' ";
        }

        // If the query throws, cursor stays null and the method returns an empty list.
        try {
            cursor = mContext.getContentResolver().query(ContactsContract.Groups.CONTENT_URI, cols, condition,
                    null, null);
        } catch (Exception e) {

        }

        if (cursor != null) {
            while (cursor.moveToNext()) {
                LocalContactGroup group = new LocalContactGroup();
                String groupId = cursor.getString(0);
                // Column 1 is TITLE per the projection above, trimmed before the substring checks
                // below.
                String groupName = cursor.getString(1).trim();

                // Matching is by substring, so any title containing one of these texts is skipped.
                // The first matching branch wins, so a title containing both Family and Friends
                // gets the family label. Titles matching none of the checks are kept unchanged.
                if (groupName.contains("Frequent Contacts")
                        || groupName.contains("Favorite_8656150684447252476_6727701920173350445")
                        || groupName.contains("Starred in Android")) {//过滤系统自带的几个分组

                    continue;
                } else if (groupName.contains("Family")) {
                    groupName = "家庭";

                } else if (groupName.contains("Friends")) {
                    groupName = "好友";

                } else if (groupName.contains("Coworkers")) {
                    groupName = "工作";

                }

                group.setGroupId(groupId);
                group.setGroupName(groupName);
                // Runs one extra provider query per group, so listing N groups costs N+1 queries;
                // the count is stored as a string.
                group.setCount(getGpCountByGpId(groupId) + "");
                groupList.add(group);
            }

            cursor.close();
        }
        return groupList;

    }

    /**
     * 保存分组
     */
    public void saveGroupToPhone(LocalContactGroup localContactGroup) {
        ContentResolver ContactResolver = mContext.getContentResolver();
        ContentValues values = new ContentValues();

        // Account name and type are put only when a local account name exists; otherwise the row
        // is inserted without them.
        String accountName = AccountAdapterUtil.getLocalAccountName(mContext);

        if (accountName != null && !"".equals(accountName)) {
            values.put("account_name", AccountAdapterUtil.getLocalAccountName(mContext));
            values.put("account_type", AccountAdapterUtil.getTypeByAccountName(mContext, accountName));
        }

        // Inserted as not deleted so the new group passes the deleted = 0 filter used by both
        // listing methods.
        values.put("deleted", "0");
        values.put(ContactsContract.Groups.TITLE, localContactGroup.getGroupName());

        // Any insert failure is swallowed, so callers get no signal whether the group was created.
        try {
            ContactResolver.insert(ContactsContract.Groups.CONTENT_URI, values);
        } catch (Exception e) {
        }
    }

    /**
     * 联系人分组更新
     */
    public void updateGroupToPhone(LocalContactGroup localContactGroup) {// groupId，分组名
        // 通过内容解析者，对联系人分组表进行数据更新
        ContentResolver contentResolver = mContext.getContentResolver();
        ContentValues values = new ContentValues();
        // Only the title changes. The row is chosen by _ID with the group id appended unquoted, so
        // the id must be a numeric Groups row id.
        values.put(ContactsContract.Groups.TITLE, localContactGroup.getGroupName());
        try {
            contentResolver.update(ContactsContract.Groups.CONTENT_URI, values,
                    ContactsContract.Groups._ID + "=" + localContactGroup.getGroupId(), null);
        } catch (Exception e) {
        }

    }

    /**
     * 根据组id获得改组内联系人数量
     */
    public int getGpCountByGpId(String groupId) {
        Cursor cursor = null;
        String sortOrder = null;
        String selection = null;
        String[] projection;
        int count = 0;
        List<IpContact> contacts = new ArrayList<>();

        // Two sentinel ids select special counts. This one counts raw contacts that have no
        // group-membership data row, scoped to the local account when its name is set.
        if (groupId.equals("未分组")) {
            projection = new String[]{"_id", "contact_id", "display_name", "sort_key"};
            // The sort order has no effect on the resulting count.
            sortOrder = ContactsContract.RawContacts.SORT_KEY_PRIMARY + " asc ";
            if (!TextUtils.isEmpty(AccountAdapterUtil.getLocalAccountName(mContext))) {
                selection = "_id not in " + "(select raw_contact_id from view_data where mimetype='vnd.android.cursor.item/group_membership'" + " and account_name='" + AccountAdapterUtil.getLocalAccountName(mContext) + "')" + "  " + " and account_name='" + AccountAdapterUtil.getLocalAccountName(mContext) + "'" + " and deleted=0";
            } else {
                selection = "_id not in " + "(select raw_contact_id from view_data where mimetype='vnd.android.cursor.item/group_membership')" + " and  deleted=0 ";
            }

            try {
                cursor = mContext.getContentResolver()
                        .query(ContactsContract.RawContacts.CONTENT_URI, projection, selection, null, sortOrder);
            } catch (Exception e) {
            }

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    // A row counts only when both display_name (column 2) and contact_id (column
                    // 1) are non-null; rows missing either are excluded.
                    if ((cursor.getString(2) != null) && (cursor.getString(1) != null)) {
                        count++;
                    }
                }
                cursor.close();
            }

        } else if (groupId.equals("个人通讯录")) {

            // This sentinel counts every non-deleted raw contact, limited to the local account
            // when its name is set, regardless of group membership.
            projection = new String[]{"_id", "contact_id", "display_name", "sort_key"};
            sortOrder = ContactsContract.RawContacts.SORT_KEY_PRIMARY + " asc ";
            if (!TextUtils.isEmpty(AccountAdapterUtil.getLocalAccountName(mContext))) {
                selection = "account_name=" + "'" + AccountAdapterUtil.getLocalAccountName(mContext) + "'" + " and deleted=0";
            } else {
                selection = " deleted=0 ";
            }

            try {
                cursor = mContext.getContentResolver()
                        .query(ContactsContract.RawContacts.CONTENT_URI, projection, selection, null, sortOrder);
            } catch (Exception e) {

            }

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    if ((cursor.getString(2) != null) && (cursor.getString(1) != null)) {
                        count++;
                    }
                }
                cursor.close();
            }

        } else {//其他的分组-好友，家庭，工作
            String id = groupId;
            projection = new String[]{ContactsContract.CommonDataKinds.GroupMembership.RAW_CONTACT_ID,
                    "contact_id", ContactsContract.Contacts.DISPLAY_NAME,
                    "sort_key"};

            sortOrder = ContactsContract.RawContacts.SORT_KEY_PRIMARY + " asc ";
            // Any other id is treated as a Groups row id. Data rows of the group-membership
            // mimetype whose data1 equals it are counted, skipping raw contacts marked deleted.
            // For example, groupId 5 counts membership rows with data1=5.
            selection = "mimetype='vnd.android.cursor.item/group_membership' and data1=" + id
                    + " and raw_contact_id in (select rawcont._id from raw_contacts rawcont  where "
                    + "  rawcont.deleted=0) ";
            try {
                cursor = mContext.getContentResolver()
                        .query(ContactsContract.Data.CONTENT_URI, projection, selection, null, sortOrder);
            } catch (Exception e) {
            }

            if (cursor != null) {

                while (cursor.moveToNext()) {
                    if ((cursor.getString(2) != null) && (cursor.getString(1) != null)) {
                        count++;
                    }
                }
                cursor.close();
            }

        }

        return count;

    }

    /**
     * 获得所有分组（包括系统包含的分组也列出来）
     */
    public List<LocalContactGroup> getAllGroupFromPhone() {
        List<LocalContactGroup> groupList = new ArrayList<>();
        Cursor cursor = null;
        String[] cols = new String[]{ContactsContract.Groups._ID, ContactsContract.Groups.TITLE};
        String condition = "deleted = 0 ";

        if (!TextUtils.isEmpty(AccountAdapterUtil.getLocalAccountName(mContext))) {
            condition += "  and account_name='" + AccountAdapterUtil.getLocalAccountName(mContext) + "' ";
        }

        try {
            cursor = mContext.getContentResolver().query(ContactsContract.Groups.CONTENT_URI, cols,
                    condition, null, null);
        } catch (Exception e) {

        }

        if (cursor != null) {
            while (cursor.moveToNext()) {
                LocalContactGroup group = new LocalContactGroup();
                String groupId = cursor.getString(0);
                String groupName = cursor.getString(1).trim();

                if (groupName.contains("Frequent Contacts")
                        || groupName.contains("Favorite_8656150684447252476_6727701920173350445")
                        || groupName.contains("Starred in Android")) {//过滤系统自带的几个分组

                    continue;
                } else if (groupName.contains("Family")) {
                    groupName = "家庭";

                } else if (groupName.contains("Friends")) {
                    groupName = "好友";

                } else if (groupName.contains("Coworkers")) {
                    groupName = "工作";

                }

                // Unlike getGroupsFromPhone, no member count is filled in here.
                group.setGroupId(groupId);
                group.setGroupName(groupName);
                groupList.add(group);

            }
            IpL.d("getAllGroupFromPhone groupList size", groupList.size() + "");
            cursor.close();

        }

        // The two pseudo groups are appended even when the query failed, so the list always ends
        // with these two entries. Their ids are labels, not Groups row ids.
        LocalContactGroup group = new LocalContactGroup();
        group.setGroupId("未分组");
        group.setGroupName("未分组");
        groupList.add(group);

        LocalContactGroup allContactsGroup = new LocalContactGroup();
        allContactsGroup.setGroupId("全部联系人");
        allContactsGroup.setGroupName("全部联系人");
        groupList.add(allContactsGroup);


        return groupList;
    }

    /**
     * 删除分组
     */
    public void deleteGroup(LocalContactGroup group) {
        // The id must parse as a long, so only ids read from the Groups table work here. A
        // NumberFormatException from parsing is thrown before the try below.
        Uri.Builder builder = ContentUris
                .withAppendedId(ContactsContract.Groups.CONTENT_URI, Long.parseLong(group.getGroupId())).buildUpon();
        // Marking the caller as a sync adapter makes the contacts provider remove the row outright
        // instead of only flagging it deleted.
        builder.appendQueryParameter(ContactsContract.CALLER_IS_SYNCADAPTER, "true");
        Uri uri = builder.build();

        try {
            mContext.getContentResolver().delete(uri, null, null);
        } catch (Exception e) {
        }

    }
}

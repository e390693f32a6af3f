/*
 * Reads and writes the Android contacts provider through a lazily created singleton bound to the
 * application context. Group views and counts query raw contacts, filtered by the local account
 * name from AccountAdapterUtil when one is found. Phone-number queries read the Phone data view,
 * turn each row into a LocalContact, then either chain extra numbers through nextContact or drop
 * repeats; reSortContact then moves '#' entries to the end. Membership edits look for an existing
 * GroupMembership row before inserting or deleting. saveToLocal writes a raw contact, its name and
 * each chained number. Most query failures are swallowed and yield empty lists, zero counts or
 * no-ops.
 */
package com.welravia.ipcall.data.localontact;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.GroupMembership;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;
import android.text.TextUtils;

import com.welravia.ipcall.IpApp;
import com.welravia.ipcall.data.model.LocalContact;
import com.welravia.ipcall.helper.ContactHelper;
import com.welravia.ipcall.helper.IpL;
import com.welravia.ipcall.helper.PhoneNoHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LocalContactDao {

	private final String TAG = LocalContactDao.class.getSimpleName();

	/**
	 * Static, but assigned only in the private constructor, so it holds the application context
	 * once the singleton exists.
	 */
	private static Context mContext;

	private static LocalContactDao mLocalContactDao;

	private LocalContactDao() {
		mContext = IpApp.getApplication();
	}

	/**
	 * Synchronized so that concurrent first calls still create a single instance.
	 */
	public synchronized static LocalContactDao getInstance() {
		if (mLocalContactDao == null) {
			mLocalContactDao = new LocalContactDao();
		}
		return mLocalContactDao;
	}

	/**
	 * 根据账号返回联系人个数
	 */
	public int getLocalContsCount() {
		// Without a local account name, this counts non-deleted raw contacts of every account. The
		// account name is resolved twice through AccountManager.
		String slection = " deleted=0 ";
		if (!TextUtils.isEmpty(AccountAdapterUtil.getLocalAccountName(mContext))) {
			slection = "account_name='" + AccountAdapterUtil.getLocalAccountName(mContext) + "' and deleted=0";
		}
		Cursor cursor = null;
		try {
			cursor = mContext.getContentResolver().query(RawContacts.CONTENT_URI, null, slection, null, "sort_key asc ");
		} catch (Exception e1) {
		}
		int count = 0;
		if (cursor != null) {
			count = cursor.getCount();
			cursor.close();
		}
		return count;
	}

	/**
	 * 通过GpId获取所有组下的联系人
	 * 
	 * @param GpId 组ID，或未分组、个人通讯录
	 */
	public List<LocalContact> getContsByGpId(String GpId) {
		List<LocalContact> localContacts = new ArrayList<LocalContact>();
		Cursor cursor = null;
		boolean needSort = true;
		// GpId must be non-null. It is matched against the two sentinels; any other value is
		// spliced unquoted into the selection as a group row id.
		if (GpId.equals(LocalContactConstants.NOT_IN_GROUPS)) {// 未分组
			String[] projection = { RawContacts._ID, RawContacts.CONTACT_ID, RawContacts.DISPLAY_NAME_PRIMARY,
					RawContacts.SORT_KEY_PRIMARY };
			// The view_data subquery excludes every raw contact that has any group membership row.
			// With an account name, both the subquery and the outer filter are limited to that
			// account.
			String slection = "_id not in (select raw_contact_id from view_data where mimetype='vnd.android.cursor.item/group_membership') and  deleted=0 ";
			if (!TextUtils.isEmpty(AccountAdapterUtil.getLocalAccountName(mContext))) {
				slection = "_id not in (select raw_contact_id from view_data where mimetype='vnd.android.cursor.item/group_membership' and account_name='"
						+ AccountAdapterUtil.getLocalAccountName(mContext)
						+ "')    and account_name='"
						+ AccountAdapterUtil.getLocalAccountName(mContext) + "' and deleted=0";
			}
			try {
				cursor = mContext.getContentResolver().query(RawContacts.CONTENT_URI, projection, slection, null,
						"sort_key asc ");
			} catch (Exception e) {

			}
			if (cursor != null) {
				while (cursor.moveToNext()) {
					// Indices follow the projection: 0 raw id, 1 contact id, 2 display name, 3
					// sort key. Rows lacking a display name or contact id are skipped.
					if (cursor.getString(2) == null || cursor.getString(1) == null) {
						continue;
					}
					LocalContact lcontact = new LocalContact();
					lcontact.setRawContactId(cursor.getString(0));
					lcontact.setContactId(cursor.getString(1));
					lcontact.setChinName(cursor.getString(2) == null ? "" : cursor.getString(2).trim());
					lcontact.setEngName(cursor.getString(3) == null ? "" : cursor.getString(3).toUpperCase().trim());

					// 如果系统获取不到sort_key
					if (lcontact.getEngName().length() > 0
							&& !ContactHelper.isAlphabets(lcontact.getEngName().substring(0, 1))) {
						// Runs when the uppercased sort key does not start with a letter, for
						// example when it begins with an ideograph. engName becomes the pinyin of
						// the display name after multitone surname handling, or "" when the name
						// is empty.
						if (!TextUtils.isEmpty(lcontact.getChinName())) {
							lcontact.setEngName(ContactHelper.getPinYin(ContactHelper.replaceSurnameByMultitone(lcontact
									.getChinName())));
						} else {
							lcontact.setEngName("");
						}
						// A single such row turns on the re-sort, because the provider's sort_key
						// order no longer matches the recomputed names.
						needSort = false;
					}

					localContacts.add(lcontact);
				}
				cursor.close();
			}
		} else if (GpId.equals(LocalContactConstants.LOCALCONT)) {
			String[] projection = { RawContacts._ID, RawContacts.CONTACT_ID, RawContacts.DISPLAY_NAME_PRIMARY,
					RawContacts.SORT_KEY_PRIMARY };
			// Same selection as getLocalContsCount: every non-deleted raw contact of the local
			// account, or of all accounts.
			String slection = " deleted=0 ";
			if (!TextUtils.isEmpty(AccountAdapterUtil.getLocalAccountName(mContext))) {
				slection = "account_name='" + AccountAdapterUtil.getLocalAccountName(mContext) + "' and deleted=0";
			}

			try {
				cursor = mContext.getContentResolver().query(RawContacts.CONTENT_URI, projection, slection, null,
						"sort_key asc ");
			} catch (Exception e) {

			}
			if (cursor != null) {
				while (cursor.moveToNext()) {
					if (cursor.getString(2) == null || cursor.getString(1) == null) {
						continue;
					}
					LocalContact lcontact = new LocalContact();
					lcontact.setRawContactId(cursor.getString(0));
					lcontact.setContactId(cursor.getString(1));

					lcontact.setChinName(cursor.getString(2) == null ? "" : cursor.getString(2).trim());
					lcontact.setEngName(cursor.getString(3) == null ? "" : cursor.getString(3).toUpperCase().trim());

					// 如果系统获取不到sort_key
					if (lcontact.getEngName().length() > 0
							&& !ContactHelper.isAlphabets(lcontact.getEngName().substring(0, 1))) {
						if (!TextUtils.isEmpty(lcontact.getChinName())) {
							lcontact.setEngName(ContactHelper.getPinYin(ContactHelper.replaceSurnameByMultitone(lcontact
									.getChinName())));
						} else {
							lcontact.setEngName("");
						}
						needSort = false;
					}

					localContacts.add(lcontact);
				}
				cursor.close();
			}
		} else {
			String[] projection = {

			Data.RAW_CONTACT_ID, Data.CONTACT_ID, Data.DISPLAY_NAME_PRIMARY,
					Data.SORT_KEY_PRIMARY };
			// Selects GroupMembership data rows whose DATA1 equals GpId, excluding deleted raw
			// contacts. This branch does not filter by account name.
			String slection = "mimetype='" + GroupMembership.CONTENT_ITEM_TYPE + "' and "
					+ Data.DATA1 + "=" + GpId + " and "
					+ "raw_contact_id in (select rawcont._id from raw_contacts rawcont "
					+ " where   rawcont.deleted=0) ";

			try {
				cursor = mContext.getContentResolver().query(Data.CONTENT_URI, projection, slection, null,
						"sort_key asc ");
			} catch (Exception e) {

			}
			if (cursor != null) {
				while (cursor.moveToNext()) {
					if (cursor.getString(2) == null || cursor.getString(1) == null) {
						continue;
					}
					LocalContact lcontact = new LocalContact();
					lcontact.setRawContactId(cursor.getString(0));
					lcontact.setContactId(cursor.getString(1));
					lcontact.setChinName(cursor.getString(2) == null ? "" : cursor.getString(2).trim());
					lcontact.setEngName(cursor.getString(3) == null ? "" : cursor.getString(3).toUpperCase().trim());

					// 如果系统获取不到sort_key
					if (lcontact.getEngName().length() > 0
							&& !ContactHelper.isAlphabets(lcontact.getEngName().substring(0, 1))) {
						if (!TextUtils.isEmpty(lcontact.getChinName())) {
							lcontact.setEngName(ContactHelper.getPinYin(ContactHelper.replaceSurnameByMultitone(lcontact
									.getChinName())));
						} else {
							lcontact.setEngName("");
						}
						needSort = false;
					}

					localContacts.add(lcontact);
				}
				cursor.close();
			}
		}

		// When no fallback pinyin was used, the provider's "sort_key asc" order is kept as
		// returned.
		if (!needSort) {
			sortContactaByEngName(localContacts);
		}
		return localContacts;
	}

	private void sortContactaByEngName(List<LocalContact> localContacts) {
		// Orders engName ascending by plain String comparison. Collections.sort is stable, so
		// equal names keep their query order.
		Collections.sort(localContacts, new Comparator<LocalContact>() {
			@Override
			public int compare(LocalContact lhs, LocalContact rhs) {
				String rhsName = rhs.getEngName();
				String lhsName = lhs.getEngName();
				if (rhsName.equals(lhsName)) {
					return 0;
				} else if (lhsName.compareTo(rhsName) > 0) {
					return 1;
				} else {
					return -1;
				}
			}
		});
	}

	/**
	 * 将联系人加入组中
	 * 
	 * @param contact
	 *            联系人
	 * @param groupContact
	 *            分组
	 */
	public void addContToGroupToPhone(LocalContact contact, LocalContactGroup groupContact) {
		Cursor relationCursor = null;
		// Matches only the membership row that links this exact raw contact to this exact group
		// id.
		String where = GroupMembership.MIMETYPE + " = '" + GroupMembership.CONTENT_ITEM_TYPE + "' AND "
				+ GroupMembership.GROUP_ROW_ID + " = " + groupContact.getGroupId() + " AND "
				+ GroupMembership.RAW_CONTACT_ID + " = " + contact.getRawContactId();
		try {
			relationCursor = mContext.getContentResolver().query(Data.CONTENT_URI,
					new String[] { ContactsContract.Data.DISPLAY_NAME }, where, null, null);
		} catch (Exception e) {
			// If the query throws, nothing is inserted.
			return;
		}

		// An existing row skips the insert, so repeated calls never add a second membership.
		// Insert failures are ignored.
		if (relationCursor.moveToFirst()) {
			IpL.d(TAG, "contact already  in group ");
			// 该联系人已经在组中
		} else {
			// 将联系人与分组关联时 ：插入到data表
			ContentResolver contentResolver = mContext.getContentResolver();
			ContentValues data_values = new ContentValues();
			data_values.put(GroupMembership.RAW_CONTACT_ID, contact.getRawContactId());
			data_values.put(GroupMembership.GROUP_ROW_ID, groupContact.getGroupId());
			data_values.put(GroupMembership.MIMETYPE, GroupMembership.CONTENT_ITEM_TYPE);
			try {
				contentResolver.insert(Data.CONTENT_URI, data_values);
			} catch (Exception e) {
			}
		}

		// The cursor is closed on both the insert and skip paths.
		if (relationCursor != null) {
			relationCursor.close();
			relationCursor = null;
		}

	}

	/**
	 * 删除分组中的联系人
	 * 
	 * @param contact
	 *            联系人
	 * @param group
	 *            分组
	 */
	public void delContFromGroupToPhone(LocalContact contact, LocalContactGroup group) {
		Cursor relationCursor = null;
		String where = GroupMembership.MIMETYPE + " = '" + GroupMembership.CONTENT_ITEM_TYPE + "' AND "
				+ GroupMembership.GROUP_ROW_ID + " = " + group.getGroupId() + " AND "
				+ GroupMembership.RAW_CONTACT_ID + " = " + contact.getRawContactId();

		try {
			relationCursor = mContext.getContentResolver().query(Data.CONTENT_URI,
					new String[] { ContactsContract.Data.DISPLAY_NAME }, where, null, null);
		} catch (Exception e) {
			return;
		}

		// The delete is not wrapped in try, so provider errors there propagate. DATA1 is the
		// column that GroupMembership.GROUP_ROW_ID names, so it removes the row just found.
		if (relationCursor.moveToFirst()) {
			// 该联系人已经在组中
			String whereGroup = GroupMembership.MIMETYPE + "='" + GroupMembership.CONTENT_ITEM_TYPE + "' and "
					+ Data.RAW_CONTACT_ID + "=" + contact.getRawContactId() + " and " + Data.DATA1 + "="
					+ group.getGroupId();

			// 删除data表中的一条数据
			mContext.getContentResolver().delete(Data.CONTENT_URI, whereGroup, null);

		} else {
			IpL.d(TAG, "contact not in group ");
		}

		if (relationCursor != null) {
			relationCursor.close();
			relationCursor = null;
		}
	}

	/**
	 * 根据联系人ID,返回系统通讯录中联系人的第一个号码，若没有号码，则返回空串
	 */
	public String getFirstPhoneNoByContactId(String ContactId) {
		// Returns "" when the query fails or finds no rows. Otherwise it takes the first row in
		// provider order, with spaces removed, for example "555 0100" becomes "5550100".
		String phoneNoStr = "";
		String[] projection = { Phone.NUMBER };
		String slection = Phone.CONTACT_ID + "=" + ContactId;
		Cursor cu = null;
		try {
			cu = mContext.getContentResolver().query(Phone.CONTENT_URI, projection, slection, null, null);
		} catch (Exception e) {
		}
		if (cu != null) {

			if (cu.getCount() > 0) {
				cu.moveToNext();
				phoneNoStr = cu.getString(0).replace(" ", "");
			}

			cu.close();
		}

		return phoneNoStr;
	}

	/**
	 * 通过手机号获取联系人，只返回第一个
	 */
	public LocalContact getContactFromPhoneByPhoneNo(String phoneNo) {
		// sqlEscapeString quotes the text. The match is exact against the stored NUMBER text, so
		// differently formatted numbers are not found.
		String where = ContactsContract.CommonDataKinds.Phone.NUMBER + "="
				+ DatabaseUtils.sqlEscapeString(String.valueOf(phoneNo));
		List<LocalContact> localContacts = getLinkContactFromPhoneByCondition(where);
		if (localContacts.size() > 0) {
			return localContacts.get(0);
		}
		return null;
	}

	/**
	 * 通过联系人ID查找联系人
	 */
	public LocalContact getLinkContactFromPhoneByContId(String contId) {
		// contId is spliced unquoted, so it must be a numeric id.
		String where = "contact_id=" + contId;
		List<LocalContact> localContacts = getLinkContactFromPhoneByCondition(where);
		if (localContacts.size() > 0) {
			return localContacts.get(0);
		}
		return null;
	}

	/**
	 * 获取所有联系人，同一联系人的多个号码链在一起
	 */
	public List<LocalContact> getAllLinkContactFromPhone() {
		// A null selection returns every phone row, grouped by contact.
		return getLinkContactFromPhoneByCondition(null);
	}

	/**
	 * 获取联系人通过条件
	 * 
	 * @param where
	 *            查询条件
	 */
	public List<LocalContact> getLinkContactFromPhoneByCondition(String where) {
		List<LocalContact> localContacts = new ArrayList<LocalContact>();
		// Keyed by contact id; it holds the first row seen for each contact, which is the head of
		// that contact's number chain.
		Map<String, LocalContact> tempContMap = new HashMap<String, LocalContact>();

		String[] projection = {

		Phone.CONTACT_ID,// 联系人id
				Phone.PHOTO_ID,// 头像信息
				Phone.DISPLAY_NAME,// 显示名称
				Phone.SORT_KEY_PRIMARY, // sortKey
				Phone.NUMBER,// 号码
				Phone.TYPE,// 号码类型
				Phone.RAW_CONTACT_ID,
				"version"
		};

		Cursor cursor = null;
		try {
			cursor = mContext.getContentResolver().query(Phone.CONTENT_URI, projection, where, null, Phone.SORT_KEY_PRIMARY);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (cursor != null) {
			while (cursor.moveToNext()) {

				LocalContact contact = new LocalContact();
				contact.setContactId("" + cursor.getInt(0));
				contact.setPhotoId("" + cursor.getInt(1));

				contact.setChinName(cursor.getString(2) == null ? "" : cursor.getString(2).trim());
				contact.setEngName(cursor.getString(3) == null ? "" : cursor.getString(3).toUpperCase()
						.replaceAll(" ", "").replaceAll("[\\u4e00-\\u9fa5]+", ""));

				contact.setPhoneNo(cursor.getString(4) == null ? "" : PhoneNoHelper.formatNorPhoneNo(cursor
						.getString(4)));
				contact.setPhoneType(cursor.getString(5));
				contact.setRawContactId(cursor.getString(6));
				contact.setVersion(cursor.getInt(7));

				// Applies to every row: the sort-key value set above is replaced by the pinyin of
				// the display name, or by "" when the name is empty.
				if (!TextUtils.isEmpty(contact.getChinName())) {
					contact.setEngName(ContactHelper.getPinYin(ContactHelper.replaceSurnameByMultitone(contact.getChinName())));
				} else {
					contact.setEngName("");
				}

				// A later row for a known contact is appended to the tail of its chain, and only
				// heads go into the list. For example, rows (7,A),(9,B),(7,C) give [A→C, B].
				LocalContact lastContact = tempContMap.get(contact.getContactId());
				if (lastContact != null) {
					while (lastContact != null) {
						if (lastContact.getNextContact() == null) {
							lastContact.setNextContact(contact);
							break;
						} else {
							lastContact = lastContact.getNextContact();
						}
					}
				} else {
					tempContMap.put(contact.getContactId(), contact);
					localContacts.add(contact);
				}

			}
			cursor.close();
		}
		// reSortContact reorders this same list in place and returns it.
		return reSortContact(localContacts);
	}

	/**
	 * 获取所有联系人
	 */
	public synchronized List<LocalContact> getAllContactFromPhone() {
		List<LocalContact> localContacts = new ArrayList<LocalContact>();
		Map<String, LocalContact> tempContMap = null;
		// LinkedHashMap keyed by display name plus formatted number; only its lookups are used,
		// while the output order comes from localContacts.
		tempContMap = new LinkedHashMap<String, LocalContact>();

		String[] projection = {

		Phone.CONTACT_ID,// 联系人id
				Phone.PHOTO_ID,// 头像信息
				Phone.DISPLAY_NAME,// 显示名称
				Phone.SORT_KEY_PRIMARY, // sortKey
				Phone.NUMBER,// 号码
				Phone.TYPE,// 号码类型
				Phone.RAW_CONTACT_ID,
				"version"
		};

		/** 获取所有联系人查询地址 **/
		Cursor cursor = null;
		try {
			cursor = mContext.getContentResolver().query(Phone.CONTENT_URI, projection, null, null, Phone.SORT_KEY_PRIMARY);
		} catch (Exception e) {

		}
		if (cursor != null) {
			while (cursor.moveToNext()) {

				LocalContact contact = new LocalContact();
				contact.setContactId("" + cursor.getInt(0));
				contact.setPhotoId("" + cursor.getInt(1));

				contact.setChinName(cursor.getString(2) == null ? "" : cursor.getString(2).trim());
				contact.setEngName(cursor.getString(3) == null ? "" : cursor.getString(3).toUpperCase().replace(" ", ""));

				contact.setPhoneNo(cursor.getString(4) == null ? "" : PhoneNoHelper.formatNorPhoneNo(cursor
						.getString(4)));
				contact.setPhoneType(cursor.getString(5));

				contact.setRawContactId(cursor.getString(6));
				contact.setVersion(cursor.getInt(7));

				// A later row with the same name and number is dropped, so a contact with "Ann"
				// and "5550100" stored twice yields one entry. Each distinct number becomes its
				// own entry and is not chained.
				LocalContact lastContact = tempContMap.get(contact.getChinName() + contact.getPhoneNo());
				if (lastContact != null) {
					// 该联系人号码已经存在
				} else {
					// 获取拼音
					if (!TextUtils.isEmpty(contact.getChinName())) {
						// Pinyin is computed only for rows that are kept, replacing the uppercased
						// sort key set above.
						contact.setEngName(ContactHelper.getPinYin(ContactHelper.replaceSurnameByMultitone(contact.getChinName())));
					} else {
						contact.setEngName("");
					}

					localContacts.add(contact);
					tempContMap.put(contact.getChinName() + contact.getPhoneNo(), contact);
				}
			}
			cursor.close();
		}
		return reSortContact(localContacts);
	}

	public int getAllContactCount() {
		List<LocalContact> localContacts = new ArrayList<LocalContact>();
		Cursor cursor = null;

		String[] projection = {

		Phone.CONTACT_ID,// 联系人id
				Phone.PHOTO_ID,// 头像信息
				Phone.DISPLAY_NAME,// 显示名称
				Phone.SORT_KEY_PRIMARY, // sortKey
				Phone.NUMBER,// 号码
				Phone.TYPE,// 号码类型
				Phone.RAW_CONTACT_ID,
				"version"
		};

		/** 获取所有联系人查询地址 **/
		try {
			// The count is the number of phone data rows, so a contact with two numbers counts
			// twice.
			cursor = mContext.getContentResolver().query(Phone.CONTENT_URI, projection, null, null, Phone.SORT_KEY_PRIMARY);
		} catch (Exception e) {

		}
		int count = 0;
		if (cursor != null) {
			count = cursor.getCount();
			cursor.close();
		}
		return count;
	}

	// 将首字母归为"#"的联系人移到列表末尾
	public List<LocalContact> reSortContact(List<LocalContact> localContacts) {
		// Works in place: entries whose engName maps to "#" are removed and appended in their
		// original relative order. i-- offsets the index shift after each remove. For example,
		// [A,#1,B,#2] becomes [A,B,#1,#2].
		List<LocalContact> specialContacts = new ArrayList<LocalContact>();
		for (int i = 0; i < localContacts.size(); i++) {
			LocalContact cont = localContacts.get(i);
			if (ContactHelper.getAlphaBySortKey(cont.getEngName()).equals("#")) {
				specialContacts.add(cont);
				localContacts.remove(i);
				i--;
			}
		}

		localContacts.addAll(specialContacts);
		return localContacts;
	}

	/**
	 * 存储联系人及其号码至本地通讯录
	 * 
	 * @param localContact
	 *            联系人，号码通过getNextContact链接
	 */
	public void saveToLocal(LocalContact localContact) {

		// The raw contact is inserted with empty values, so no account is set here. If the insert
		// returns null, parseId throws.
		ContentValues values = new ContentValues();
		// First, insert a new raw contact
		Uri rawContactUri = mContext.getContentResolver().insert(RawContacts.CONTENT_URI, values);

		values.clear();

		long rawContactId = ContentUris.parseId(rawContactUri);

		// Insert the name of the contact
		values.put(Data.RAW_CONTACT_ID, rawContactId);
		values.put(Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE);
		// The display name is stored only as the given name.
		values.put(StructuredName.GIVEN_NAME, localContact.getChinName());
		mContext.getContentResolver().insert(Data.CONTENT_URI, values);

		// do-while writes the head's number even when there is no chain. Each node adds one Phone
		// row, and the loop advances the parameter itself down the chain.
		do {
			values.clear();
			values.put(Data.RAW_CONTACT_ID, rawContactId);
			values.put(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE);
			values.put(Phone.NUMBER, localContact.getPhoneNo());
			values.put(Phone.TYPE, localContact.getPhoneType());
			mContext.getContentResolver().insert(Data.CONTENT_URI, values);
			localContact = localContact.getNextContact();
		} while (localContact != null);

	}

	/**
	 * 根据图片ID获取联系人图片
	 */
	public Bitmap getPhotoByPhotoId(String PhotoId) {
		Bitmap bmp = null;
		Cursor cursor = null;
		ContentResolver cr = mContext.getContentResolver();
		String[] project = new String[] { Photo.PHOTO };
		// PhotoId is the _id of the photo's data row, and Photo.PHOTO is its blob column.
		String selection = Data._ID + " = " + PhotoId;

		try {
			cursor = cr.query(Data.CONTENT_URI, project, selection, null, null);
		} catch (Exception e) {
			// A query failure returns null, as does a missing row or an empty blob below.
			return bmp;
		}
		byte[] photoData = null;
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				photoData = cursor.getBlob(0);
			}
			cursor.close();
		}
		if (photoData != null && photoData.length != 0) {
			// BitmapFactory.decodeByteArray returns null when the bytes cannot be decoded.
			bmp = BitmapFactory.decodeByteArray(photoData, 0, photoData.length);
		}

		return bmp;
	}
}

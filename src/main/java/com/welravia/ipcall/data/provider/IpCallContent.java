/*
 * Describes the provider's SQLite tables self_input, ipcall_log, number_attr, meeting and mc_user,
 * with one nested final class per table holding its name, MIME types, content URI, column enum and
 * projection, plus static helpers. createTable builds a CREATE TABLE statement from the enum's
 * name and type pairs. upgradeTable drops and recreates the table when the old version is below 1.
 * getBulkInsertString gives a parameterised INSERT for a caller to compile into a SQLiteStatement,
 * and bindValuesInBulkInsert fills its placeholders from a ContentValues keyed by column name, so
 * both must list columns in the same order. getWritableDb reaches the database through
 * IpCallProvider using the application context.
 */
package com.welravia.ipcall.data.provider;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.net.Uri;
import android.util.Log;

import com.welravia.ipcall.IpApp;
import com.welravia.ipcall.data.provider.util.ColumnMetadata;

/**
 * Serves only as a namespace, because its private constructor lets only the classes nested inside
 * it extend it.
 */
public abstract class IpCallContent {
	/**
	 * The base content:// style URL of the provider
	 */
	public static final Uri CONTENT_URI = Uri.parse(ContentResolver.SCHEME_CONTENT + "://"
			+ IpCallProvider.AUTHORITY);

	/**
	 * Although private, this is reachable from the nested table classes, since Java lets nested
	 * classes use the enclosing class's private members; each of them calls it through super().
	 */
	private IpCallContent() {
	}

	/**
	 * Static, so callers need no Context of their own: it takes the application object from IpApp
	 * and returns whatever IpCallProvider.getDatabase returns for it.
	 */
	public static SQLiteDatabase getWritableDb() {
		Context context = IpApp.getApplication();
		return IpCallProvider.getDatabase(context);
	}

	/**
	 * Schema for the self_input table of names and phone numbers; its _id is a plain integer
	 * primary key that the bulk insert binds from the caller's values.
	 */
	public static final class self_input extends IpCallContent {

		public static final String TABLE_NAME = "self_input";

		/**
		 * The MIME type for multiple items from this table.
		 */
		public static final String TYPE_DIR_TYPE = "vnd.android.cursor.dir/ipcall-self_input";

		/**
		 * The MIME type for a single item from this table.
		 */
		public static final String TYPE_ELEM_TYPE = "vnd.android.cursor.item/ipcall-self_input";

		/**
		 * The content:// style URL for this table
		 */
		public static final Uri CONTENT_URI = Uri
				.parse(IpCallContent.CONTENT_URI + "/self_input");

		/**
		 * Tag for the upgrade log message, taken from the simple class name when the class loads.
		 */
		private static final String LOG_TAG = self_input.class.getSimpleName();

		/**
		 * Columns from the self_input table
		 */
		public enum Columns implements ColumnMetadata {

			/**
			 * Constants are declared in the same order as PROJECTION, so a constant's ordinal
			 * equals its cursor column index when a query uses PROJECTION: NAME is 1 and PHONE is
			 * 2.
			 */
			ID("_id", "integer"), NAME("name", "text"), PHONE("phone", "text");
			private final String mName;
			private final String mType;

			private Columns(String name, String type) {
				mName = name;
				mType = type;
			}

			/**
			 * Returns the ordinal, so reordering or inserting constants shifts every index, and
			 * PROJECTION and any code that reads cursors by index must change with it.
			 */
			public int getIndex() {
				return this.ordinal();
			}

			public String getName() {
				return mName;
			}

			public String getType() {
				return mType;
			}
		}

		/**
		 * Projection for querying the self_input table
		 */
		public static final String[] PROJECTION = { Columns.ID.getName(),
				Columns.NAME.getName(), Columns.PHONE.getName() };

		
		private self_input() {
			/* do nothing */
			super();
		}

		/**
		 * Produces CREATE TABLE self_input (_id integer, name text, phone text, PRIMARY KEY
		 * (_id)); from the enum, so changing a constant's name string renames the schema column.
		 */
		public static void createTable(SQLiteDatabase db) {
			db.execSQL("CREATE TABLE " + TABLE_NAME + " (" + Columns.ID.getName() + " "
					+ Columns.ID.getType() + ", " + Columns.NAME.getName() + " "
					+ Columns.NAME.getType() + ", " + Columns.PHONE.getName() + " "
					+ Columns.PHONE.getType() + ", PRIMARY KEY (" + Columns.ID.getName()
					+ "));");
		}

		/**
		 * Only versions below 1 cause work: from 0 to any target the table is dropped and rebuilt
		 * empty, while any fromVersion of 1 or more leaves it untouched whatever toVersion is.
		 */
		public static void upgradeTable(SQLiteDatabase db, int fromVersion, int toVersion) {
			if (fromVersion < 1) {
				Log.i(LOG_TAG, "Upgrading from version " + fromVersion + " to "
						+ toVersion + ", data will be lost!");
				// IF EXISTS keeps the drop from failing when the table was never created, so the
				// same path also serves a fresh database.
				db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME + ";");
				
				createTable(db);
			}
		}


		/**
		 * Package-private; lists _id, name and phone in that order, so placeholder 1 takes the id,
		 * 2 the name and 3 the phone, matching bindValuesInBulkInsert.
		 */
		static String getBulkInsertString() {
			return "INSERT INTO " + TABLE_NAME + " ( " + Columns.ID.getName() + ", "
					+ Columns.NAME.getName() + ", " + Columns.PHONE.getName() + " ) VALUES (?, ?, ?)";
		}

		static void bindValuesInBulkInsert(SQLiteStatement stmt, ContentValues v) {
			// The id is read as a Long and unboxed for bindLong, so the ContentValues must carry
			// _id; getAsLong also converts an id stored as numeric text.
			stmt.bindLong(1, v.getAsLong(Columns.ID.getName()));

			String valName = v.getAsString(Columns.NAME.getName());
			// A missing or null name is stored as an empty string rather than SQL NULL, and the
			// phone below gets the same fallback.
			stmt.bindString(2, valName != null ? valName : "");

			String valPhone = v.getAsString(Columns.PHONE.getName());
			stmt.bindString(3, valPhone != null ? valPhone : "");
		}
	}

	/**
	 * Schema for the call log; here _id is AUTOINCREMENT and is left out of the bulk insert, so
	 * SQLite assigns ids and does not reuse them after rows are deleted.
	 */
	public static final class ipcall_log extends IpCallContent {

		public static final String TABLE_NAME = "ipcall_log";

		/**
		 * The MIME type for multiple items from this table.
		 */
		public static final String TYPE_DIR_TYPE = "vnd.android.cursor.dir/ipcall-ipcall_log";

		/**
		 * The MIME type for a single item from this table.
		 */
		public static final String TYPE_ELEM_TYPE = "vnd.android.cursor.item/ipcall-ipcall_log";

		/**
		 * The content:// style URL for this table
		 */
		public static final Uri CONTENT_URI = Uri
				.parse(IpCallContent.CONTENT_URI + "/ipcall_log");

		private static final String LOG_TAG = ipcall_log.class.getSimpleName();

		/**
		 * Columns from the ipcall_log table
		 */
		public enum Columns implements ColumnMetadata {

			/**
			 * Every column except _id is text, including create_time, duration and status, so
			 * sorting or comparing them in SQL works on strings.
			 */
			ID("_id", "integer"), CALL_NUMBER("call_number", "text"), CALL_TYPE(
					"call_type", "text"), CREATE_TIME("create_time", "text"), DURATION(
					"duration", "text"), STATUS("status", "text"), USER_ID(
					"user_id", "text"), DISPLAY_NAME("display_name", "text"), MEETING_SERI_NO(
					"meeting_seri_no", "text");
			private final String mName;
			private final String mType;

			private Columns(String name, String type) {
				mName = name;
				mType = type;
			}

			public int getIndex() {
				return this.ordinal();
			}

			public String getName() {
				return mName;
			}

			public String getType() {
				return mType;
			}
		}

		/**
		 * Projection for querying the ipcall_log table
		 */
		public static final String[] PROJECTION = { Columns.ID.getName(),
				Columns.CALL_NUMBER.getName(), Columns.CALL_TYPE.getName(), Columns.CREATE_TIME.getName(), 
				Columns.DURATION.getName(),Columns.STATUS.getName(), Columns.USER_ID.getName(),Columns.DISPLAY_NAME.getName(), 
				Columns.MEETING_SERI_NO.getName()};

		
		private ipcall_log() {
			/* do nothing */
			super();
		}

		/**
		 * Produces _id integer PRIMARY KEY AUTOINCREMENT followed by the eight text columns;
		 * SQLite accepts AUTOINCREMENT only on an integer primary key, which ID's type supplies.
		 */
		public static void createTable(SQLiteDatabase db) {
			db.execSQL("CREATE TABLE " + TABLE_NAME + " (" + Columns.ID.getName()
					+ " " + Columns.ID.getType()
					+ " PRIMARY KEY AUTOINCREMENT, "
					+ Columns.CALL_NUMBER.getName() + " " + Columns.CALL_NUMBER.getType() + ", "
					+ Columns.CALL_TYPE.getName() + " " + Columns.CALL_TYPE.getType() + ", "
					+ Columns.CREATE_TIME.getName() + " " + Columns.CREATE_TIME.getType() + ", "
					+ Columns.DURATION.getName() + " " + Columns.DURATION.getType() + ", "
					+ Columns.STATUS.getName() + " " + Columns.STATUS.getType() +  ", "
					+ Columns.USER_ID.getName() + " " + Columns.USER_ID.getType() +  ", "
					+ Columns.DISPLAY_NAME.getName() + " " + Columns.DISPLAY_NAME.getType() +  ", "
					+ Columns.MEETING_SERI_NO.getName() + " " + Columns.MEETING_SERI_NO.getType()
					+ ");");
		}

		/**
		 * Stricter than the other tables: below 1 the table is rebuilt, equal versions are a
		 * no-op, and any other pair throws IllegalStateException. Example: 0 to 3 rebuilds, 3 to 3
		 * returns, and 1 to 3 throws.
		 */
		public static void upgradeTable(SQLiteDatabase db, int oldVersion,
				int latestVersion) {
			if (oldVersion < 1) {
				Log.i(LOG_TAG, "Upgrading from version " + oldVersion + " to "
						+ latestVersion + ", data will be lost!");
				db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME + ";");

					createTable(db);

			} else if (oldVersion == latestVersion) {
				return;

			} else {
				throw new IllegalStateException(
						"Error upgrading the database to version "
								+ latestVersion);
			}
		}

		/**
		 * Leaves out _id so the AUTOINCREMENT key is generated; the eight placeholders follow
		 * call_number through meeting_seri_no in enum order.
		 */
		static String getBulkInsertString() {
			return "INSERT INTO " + TABLE_NAME + " ( " + Columns.CALL_NUMBER.getName() + ", "
					+ Columns.CALL_TYPE.getName() + ", " + Columns.CREATE_TIME.getName() + ", "
					+ Columns.DURATION.getName() + ", " +  Columns.STATUS.getName() + ", "
					+ Columns.USER_ID.getName() + ", " + Columns.DISPLAY_NAME.getName() + ", "
					+ Columns.MEETING_SERI_NO.getName()+ " ) VALUES (?, ?, ?, ?, ?, ?, ?, ?)";
		}

		/**
		 * Binds indices 1 to 8 in the same column order as getBulkInsertString, and each absent
		 * value becomes an empty string, so no column of a row inserted this way is NULL.
		 */
		static void bindValuesInBulkInsert(SQLiteStatement stmt, ContentValues v) {
			

			String callNumber = v.getAsString(Columns.CALL_NUMBER.getName());
			stmt.bindString(1, callNumber != null ? callNumber : "");

			String callType = v.getAsString(Columns.CALL_TYPE.getName());
			stmt.bindString(2, callType != null ? callType : "");
			
			String createTime = v.getAsString(Columns.CREATE_TIME.getName());
			stmt.bindString(3, createTime != null ? createTime : "");

			String duration = v.getAsString(Columns.DURATION.getName());
			stmt.bindString(4, duration != null ? duration : "");

			String status = v.getAsString(Columns.STATUS.getName());
			stmt.bindString(5, status != null ? status : "");
			
			String userId = v.getAsString(Columns.USER_ID.getName());
			stmt.bindString(6, userId != null ? userId : "");
			
			String displayName = v.getAsString(Columns.DISPLAY_NAME.getName());
			stmt.bindString(7, displayName != null ? displayName : "");
			
			String meetingSeriNo = v.getAsString(Columns.MEETING_SERI_NO.getName());
			stmt.bindString(8, meetingSeriNo != null ? meetingSeriNo : "");
		}
	}

	/**
	 * Schema for number_attr, which pairs a number with a number_attr text; as with self_input,
	 * the caller supplies the id.
	 */
	public static final class number_attr extends IpCallContent {

		public static final String TABLE_NAME = "number_attr";

		/**
		 * The MIME type for multiple items from this table.
		 */
		public static final String TYPE_DIR_TYPE = "vnd.android.cursor.dir/ipcall-number_attr";

		/**
		 * The MIME type for a single item from this table.
		 */
		public static final String TYPE_ELEM_TYPE = "vnd.android.cursor.item/ipcall-number_attr";

		/**
		 * The content:// style URL for this table
		 */
		public static final Uri CONTENT_URI = Uri
				.parse(IpCallContent.CONTENT_URI + "/number_attr");

		private static final String LOG_TAG = number_attr.class.getSimpleName();

		/**
		 * Columns from the number_attr table
		 */
		public enum Columns implements ColumnMetadata {

			/**
			 * Ordinals 0 to 2 match the PROJECTION positions, so getIndex gives the cursor index
			 * for _id, number and number_attr.
			 */
			ID("_id", "integer"), NUMBER("number", "text"), NUMBER_ATTR(
					"number_attr", "text");
			private final String mName;
			private final String mType;

			private Columns(String name, String type) {
				mName = name;
				mType = type;
			}

			public int getIndex() {
				return this.ordinal();
			}

			public String getName() {
				return mName;
			}

			public String getType() {
				return mType;
			}
		}

		/**
		 * Projection for querying the number_attr table
		 */
		public static final String[] PROJECTION = { Columns.ID.getName(),
				Columns.NUMBER.getName(), Columns.NUMBER_ATTR.getName() };

		
		private number_attr() {
			/* do nothing */
			super();
		}

		/**
		 * Produces CREATE TABLE number_attr (_id integer, number text, number_attr text, PRIMARY
		 * KEY (_id)); a column may share its table's name in SQLite.
		 */
		public static void createTable(SQLiteDatabase db) {
			db.execSQL("CREATE TABLE " + TABLE_NAME + " (" + Columns.ID.getName()
					+ " " + Columns.ID.getType() + ", " + Columns.NUMBER.getName() + " "
					+ Columns.NUMBER.getType() + ", " + Columns.NUMBER_ATTR.getName() + " "
					+ Columns.NUMBER_ATTR.getType() + ", PRIMARY KEY ("
					+ Columns.ID.getName() + "));");
		}

		/**
		 * Only a fromVersion below 1 drops and recreates the table, losing every row; toVersion
		 * appears only in the log message.
		 */
		public static void upgradeTable(SQLiteDatabase db, int fromVersion, int toVersion) {
			if (fromVersion < 1) {
				Log.i(LOG_TAG, "Upgrading from version " + fromVersion + " to "
						+ toVersion + ", data will be lost!");
				db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME + ";");
				
				createTable(db);
			}
		}


		/**
		 * Three placeholders in the order _id, number, number_attr, matching the bind indices used
		 * below.
		 */
		static String getBulkInsertString() {
			return "INSERT INTO " + TABLE_NAME + " ( " + Columns.ID.getName() + ", "
					+ Columns.NUMBER.getName() + ", " + Columns.NUMBER_ATTR.getName() + " ) VALUES (?, ?, ?)";
		}

		/**
		 * The id is bound with bindLong and so must be present in the ContentValues, while null
		 * text values fall back to empty strings.
		 */
		static void bindValuesInBulkInsert(SQLiteStatement stmt, ContentValues v) {
			stmt.bindLong(1, v.getAsLong(Columns.ID.getName()));

			String valNumber = v.getAsString(Columns.NUMBER.getName());
			stmt.bindString(2, valNumber != null ? valNumber : "");

			String valAttr = v.getAsString(Columns.NUMBER_ATTR.getName());
			stmt.bindString(3, valAttr != null ? valAttr : "");
		}
	}

	/**
	 * Schema for the meeting table, with eleven columns: an integer _id that the caller supplies
	 * and ten text columns such as meeting_seri_no, title, member_count and users.
	 */
	public static final class meeting extends IpCallContent {

		public static final String TABLE_NAME = "meeting";

		/**
		 * The MIME type for multiple items from this table.
		 */
		public static final String TYPE_DIR_TYPE = "vnd.android.cursor.dir/ipcall-meeting";

		/**
		 * The MIME type for a single item from this table.
		 */
		public static final String TYPE_ELEM_TYPE = "vnd.android.cursor.item/ipcall-meeting";

		/**
		 * The content:// style URL for this table
		 */
		public static final Uri CONTENT_URI = Uri
				.parse(IpCallContent.CONTENT_URI + "/meeting");

		private static final String LOG_TAG = meeting.class.getSimpleName();

		/**
		 * Columns from the meeting table
		 */
		public enum Columns implements ColumnMetadata {

			/**
			 * member_count and is_my_created are declared text, so counts and flags are stored and
			 * compared as strings; the Y constant maps to column y at ordinal 6.
			 */
			ID("_id", "integer"), MEETING_SERI_NO("meeting_seri_no", "text"), TITLE(
					"title", "text"), CREATE_USER_NAME("create_user_name", "text"), MEMBER_COUNT(
					"member_count", "text"), CREATE_TIME("create_time", "text"), Y("y", "text"), END_TIME(
					"end_time", "text"), USERS(
					"users", "text"), IS_MY_CREATED("is_my_created", "text"), CREATED_USER_ID(
					"created_user_id", "text");
			private final String mName;
			private final String mType;

			private Columns(String name, String type) {
				mName = name;
				mType = type;
			}

			public int getIndex() {
				return this.ordinal();
			}

			public String getName() {
				return mName;
			}

			public String getType() {
				return mType;
			}
		}

		/**
		 * Projection for querying the meeting table
		 */
		public static final String[] PROJECTION = { Columns.ID.getName(),
				Columns.MEETING_SERI_NO.getName(), Columns.TITLE.getName(), Columns.CREATE_USER_NAME.getName(),
				Columns.MEMBER_COUNT.getName(), Columns.CREATE_TIME.getName(), Columns.Y.getName(),
				Columns.END_TIME.getName(), Columns.USERS.getName(), Columns.IS_MY_CREATED.getName(),
				Columns.CREATED_USER_ID.getName()};

		private meeting() {
			/* do nothing */
			super();
		}

		/**
		 * Emits the eleven column definitions in enum order, then a table-level PRIMARY KEY (_id),
		 * so _id stays an integer key that the insert fills from the caller's values.
		 */
		public static void createTable(SQLiteDatabase db) {
			db.execSQL("CREATE TABLE " + TABLE_NAME + " (" + Columns.ID.getName()
					+ " " + Columns.ID.getType() + ", "
					+ Columns.MEETING_SERI_NO.getName() + " " + Columns.MEETING_SERI_NO.getType() + ", "
					+ Columns.TITLE.getName() + " " + Columns.TITLE.getType() + ", "
					+ Columns.CREATE_USER_NAME.getName() + " " + Columns.CREATE_USER_NAME.getType() + ", "
					+ Columns.MEMBER_COUNT.getName() + " " + Columns.MEMBER_COUNT.getType() + ", "
					+ Columns.CREATE_TIME.getName() + " " + Columns.CREATE_TIME.getType() + ", "
					+ Columns.Y.getName() + " " + Columns.Y.getType() + ", "
					+ Columns.END_TIME.getName() + " " + Columns.END_TIME.getType() + ", "
					+ Columns.USERS.getName() + " " + Columns.USERS.getType() + ", "
					+ Columns.IS_MY_CREATED.getName() + " " + Columns.IS_MY_CREATED.getType() + ", "
					+ Columns.CREATED_USER_ID.getName() + " " + Columns.CREATED_USER_ID.getType() + ", "
					+ "PRIMARY KEY ("
					+ Columns.ID.getName() + "));");
		}

		/**
		 * Version 0 rebuilds the table empty, and version 1 or later leaves it alone.
		 */
		public static void upgradeTable(SQLiteDatabase db, int fromVersion, int toVersion) {
			if (fromVersion < 1) {
				Log.i(LOG_TAG, "Upgrading from version " + fromVersion + " to "
						+ toVersion + ", data will be lost!");
				db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME + ";");
				
				createTable(db);
			}
		}


		/**
		 * Eleven placeholders in enum order, from _id at 1 to created_user_id at 11; the trailing
		 * empty string literal adds nothing to the SQL.
		 */
		static String getBulkInsertString() {
			return "INSERT INTO " + TABLE_NAME + " ( " + Columns.ID.getName() + ", "
					+ Columns.MEETING_SERI_NO.getName() + ", " + Columns.TITLE.getName() + ", "
					+ Columns.CREATE_USER_NAME.getName() + ", " + Columns.MEMBER_COUNT.getName() + ", "
					+ Columns.CREATE_TIME.getName() + ", " + Columns.Y.getName() + ", "
					+ Columns.END_TIME.getName() + ", " + Columns.USERS.getName() + ", "
					+ Columns.IS_MY_CREATED.getName() + ", " + Columns.CREATED_USER_ID.getName() + ""
					+ " ) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
		}

		/**
		 * Bind indices mirror the INSERT: 1 is the id as a long, and 2 to 11 are text with an
		 * empty-string fallback, so a ContentValues without a title stores '' in title.
		 */
		static void bindValuesInBulkInsert(SQLiteStatement stmt, ContentValues v) {
			stmt.bindLong(1, v.getAsLong(Columns.ID.getName()));

			String meetingSeriNo = v.getAsString(Columns.MEETING_SERI_NO.getName());
			stmt.bindString(2, meetingSeriNo != null ? meetingSeriNo : "");

			String title = v.getAsString(Columns.TITLE.getName());
			stmt.bindString(3, title != null ? title : "");

			String createUserName = v.getAsString(Columns.CREATE_USER_NAME.getName());
			stmt.bindString(4, createUserName != null ? createUserName : "");

			String memberCount = v.getAsString(Columns.MEMBER_COUNT.getName());
			stmt.bindString(5, memberCount != null ? memberCount : "");

			String createTime = v.getAsString(Columns.CREATE_TIME.getName());
			stmt.bindString(6, createTime != null ? createTime : "");

			String y = v.getAsString(Columns.Y.getName());
			stmt.bindString(7, y != null ? y : "");

			String endTime = v.getAsString(Columns.END_TIME.getName());
			stmt.bindString(8, endTime != null ? endTime : "");

			String users = v.getAsString(Columns.USERS.getName());
			stmt.bindString(9, users != null ? users : "");

			String isMyCreated = v.getAsString(Columns.IS_MY_CREATED.getName());
			stmt.bindString(10, isMyCreated != null ? isMyCreated : "");

			String createdUserId = v.getAsString(Columns.CREATED_USER_ID.getName());
			stmt.bindString(11, createdUserId != null ? createdUserId : "");
		}
	}

	/**
	 * Schema for mc_user rows, keyed by a local AUTOINCREMENT _id, while the separate integer
	 * column named id holds the external user id; the bulk insert never writes _id.
	 */
	public static final class mc_user extends IpCallContent {

		public static final String TABLE_NAME = "mc_user";

		/**
		 * The MIME type for multiple items from this table.
		 */
		public static final String TYPE_DIR_TYPE = "vnd.android.cursor.dir/ipcall-mc_user";

		/**
		 * The MIME type for a single item from this table.
		 */
		public static final String TYPE_ELEM_TYPE = "vnd.android.cursor.item/ipcall-mc_user";

		/**
		 * The content:// style URL for this table
		 */
		public static final Uri CONTENT_URI = Uri
				.parse(IpCallContent.CONTENT_URI + "/mc_user");

		private static final String LOG_TAG = mc_user.class.getSimpleName();

		/**
		 * Columns from the mc_user table
		 */
		public enum Columns implements ColumnMetadata {
			/**
			 * The Java names differ from the column names: EXTUSER_ID is id, TELNO is tel, and
			 * several are camelCase (extNo, sipId, ipPhoneSipId, displayNumber, deptName,
			 * deptPath), so ContentValues keys must use these exact strings.
			 */
			ID("_id", "integer"), EXTUSER_ID("id", "integer"), EXTNO("extNo", "text"), MOBILE("mobile",
					"text"), TELNO("tel", "text"), SIPID("sipId", "text"), IPPHONE_SIPID("ipPhoneSipId", "text"), NAME(
					"name", "text"), DISPLAYNUMBER("displayNumber", "text"), DEPTNAME("deptName", "text"), DEPTPATH(
					"deptPath", "text");
			private final String mName;
			private final String mType;

			private Columns(String name, String type) {
				mName = name;
				mType = type;
			}

			public int getIndex() {
				return this.ordinal();
			}

			public String getName() {
				return mName;
			}

			public String getType() {
				return mType;
			}
		}

		/**
		 * Projection for querying the mc_user table
		 */
		public static final String[] PROJECTION = { Columns.ID.getName(),
				Columns.EXTUSER_ID.getName(), Columns.EXTNO.getName(), Columns.MOBILE.getName(),
				Columns.TELNO.getName(), Columns.SIPID.getName(), Columns.IPPHONE_SIPID.getName(),
				Columns.NAME.getName(), Columns.DISPLAYNUMBER.getName(), Columns.DEPTNAME.getName(),
				Columns.DEPTPATH.getName() };

		
		private mc_user() {
			/* do nothing */
			super();
		}

		/**
		 * Creates _id integer PRIMARY KEY AUTOINCREMENT plus ten more columns; id is integer and
		 * the rest are text.
		 */
		public static void createTable(SQLiteDatabase db) {
			db.execSQL("CREATE TABLE " + TABLE_NAME + " (" + Columns.ID.getName() + " "
					+ Columns.ID.getType() + " PRIMARY KEY AUTOINCREMENT, "
					+ Columns.EXTUSER_ID.getName() + " " + Columns.EXTUSER_ID.getType() + ", "
					+ Columns.EXTNO.getName() + " " + Columns.EXTNO.getType() + ", "
					+ Columns.MOBILE.getName() + " " + Columns.MOBILE.getType() + ", "
					+ Columns.TELNO.getName() + " " + Columns.TELNO.getType() + ", "
					+ Columns.SIPID.getName() + " " + Columns.SIPID.getType() + ", "
					+ Columns.IPPHONE_SIPID.getName() + " " + Columns.IPPHONE_SIPID.getType() + ", "
					+ Columns.NAME.getName() + " " + Columns.NAME.getType() + ", "
					+ Columns.DISPLAYNUMBER.getName() + " " + Columns.DISPLAYNUMBER.getType() + ", "
					+ Columns.DEPTNAME.getName() + " " + Columns.DEPTNAME.getType() + ", "
					+ Columns.DEPTPATH.getName() + " " + Columns.DEPTPATH.getType() + ");");
		}

		/**
		 * The table is rebuilt only when oldVersion is below 1; otherwise nothing happens.
		 */
		public static void upgradeTable(SQLiteDatabase db, int oldVersion, int latestVersion) {
			if (oldVersion < 1) {
				Log.i(LOG_TAG, "Upgrading from version " + oldVersion + " to " + latestVersion
						+ ", data will be lost!");
				db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME + ";");
				createTable(db);
			}
		}

		/**
		 * deptPath comes first and _id is left out, giving ten placeholders: deptPath, id, extNo,
		 * mobile, tel, sipId, ipPhoneSipId, name, displayNumber, deptName.
		 */
		static String getBulkInsertString() {
			// Column order follows the bind order in bindValuesInBulkInsert
			return "INSERT INTO " + TABLE_NAME + " ( " + Columns.DEPTPATH.getName() + ", "
					+ Columns.EXTUSER_ID.getName() + ", "
					+ Columns.EXTNO.getName() + ", " + Columns.MOBILE.getName() + ", "
					+ Columns.TELNO.getName() + ", " + Columns.SIPID.getName() + ", "
					+ Columns.IPPHONE_SIPID.getName() + ", " + Columns.NAME.getName() + ", "
					+ Columns.DISPLAYNUMBER.getName() + ", " + Columns.DEPTNAME.getName()
					+ "" + " ) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
		}

		/**
		 * Fills placeholders 1 to 10 in that order, reading and binding every value as a string,
		 * the integer id column included, with null becoming an empty string.
		 */
		static void bindValuesInBulkInsert(SQLiteStatement stmt, ContentValues v) {
			String valDeptpath = v.getAsString(Columns.DEPTPATH.getName());
			stmt.bindString(1, valDeptpath != null ? valDeptpath : "");

			// getAsString turns a numeric id such as 42 into the text 42, which the id column's
			// integer affinity stores back as an integer; an absent id is stored as an empty
			// string.
			String valExtuserId = v.getAsString(Columns.EXTUSER_ID.getName());
			stmt.bindString(2, valExtuserId != null ? valExtuserId : "");

			String valExtno = v.getAsString(Columns.EXTNO.getName());
			stmt.bindString(3, valExtno != null ? valExtno : "");

			String valMobile = v.getAsString(Columns.MOBILE.getName());
			stmt.bindString(4, valMobile != null ? valMobile : "");

			String valTelno = v.getAsString(Columns.TELNO.getName());
			stmt.bindString(5, valTelno != null ? valTelno : "");

			String valSipid = v.getAsString(Columns.SIPID.getName());
			stmt.bindString(6, valSipid != null ? valSipid : "");

			String valIpphoneSipid = v.getAsString(Columns.IPPHONE_SIPID.getName());
			stmt.bindString(7, valIpphoneSipid != null ? valIpphoneSipid : "");

			String valName = v.getAsString(Columns.NAME.getName());
			stmt.bindString(8, valName != null ? valName : "");

			String valDispnum = v.getAsString(Columns.DISPLAYNUMBER.getName());
			stmt.bindString(9, valDispnum != null ? valDispnum : "");

			String valDeptname = v.getAsString(Columns.DEPTNAME.getName());
			stmt.bindString(10, valDeptname != null ? valDeptname : "");

		}
	}
}

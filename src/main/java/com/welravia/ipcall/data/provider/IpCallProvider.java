/*
 * Exposes five SQLite tables through a content provider, mapping each URI either to a whole table
 * or to one row chosen by the numeric id at the end of the path. setAuthority must run first: it
 * builds the authority from the package name and forces the UriType enum to register its patterns
 * with the shared UriMatcher. Every query, insert, update, delete and batch call resolves its URI
 * through matchUri and then works on one static database handle from getDatabase. Writes send a
 * change notification on the URI, and query registers that same URI on its cursor so observers see
 * the change.
 */
package com.welravia.ipcall.data.provider;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.welravia.ipcall.IpApp;

import java.util.ArrayList;

public final class IpCallProvider extends ContentProvider {

	private static final String LOG_TAG = IpCallProvider.class
			.getSimpleName();

	/**
	 * Stays null until setAuthority runs, and each UriType constructor reads it when registering
	 * its pattern.
	 */
	public static  String AUTHORITY = null;
	/**
	 * Not final, so it can be reassigned; getDatabase compares it with mCurDbName and reopens the
	 * handle when they differ.
	 */
	public static   String DATABASE_NAME = "IpCallProvider.db";
	public static final int DATABASE_VERSION = 1;

	static final boolean ACTIVATE_ALL_LOGS = false;

	private static String mCurDbName;
	/**
	 * One handle shared by all callers in the process; it is only opened or replaced inside the
	 * synchronized getDatabase.
	 */
	private static SQLiteDatabase mDatabase;

	/**
	 * Each constant pairs a path pattern with its table and MIME string, and registers the pattern
	 * with its own ordinal as the match code. A pattern with "#" matches one numeric segment, so
	 * "ipcall_log/7" matches IPCALL_LOG_ID but "ipcall_log/abc" matches nothing.
	 */
	private enum UriType {
		IPCALL_LOG("ipcall_log", "ipcall_log",
				"vnd.android.cursor.item/ipcall-ipcall_log"), IPCALL_LOG_ID(
				"ipcall_log/#", "ipcall_log",
				"vnd.android.cursor.dir/ipcall-ipcall_log"), NUMBER_ATTR(
				"number_attr", "number_attr",
				"vnd.android.cursor.item/ipcall-number_attr"), NUMBER_ATTR_ID(
				"number_attr/#", "number_attr",
				"vnd.android.cursor.dir/ipcall-number_attr"), MEETING(
				"meeting", "meeting",
				"vnd.android.cursor.item/ipcall-meeting"), MEETING_ID(
				"meeting/#", "meeting", "vnd.android.cursor.dir/ipcall-meeting"), SELF_INPUT(
				"self_input", "self_input",
				"vnd.android.cursor.item/ipcall-self_input"), SELF_INPUT_ID(
				"self_input/#", "self_input",
				"vnd.android.cursor.dir/ipcall-self_input"), MC_EXT_USER(
				"mc_user", "mc_user",
				"vnd.android.cursor.item/ipcall-mc_user"), MC_EXT_USER_ID(
				"mc_user/#", "mc_user", "vnd.android.cursor.dir/ipcall-mc_user");

		private String mTableName;
		private String mType;

		UriType(String path, String tableName, String type) {
			mTableName = tableName;
			mType = type;
			sUriMatcher.addURI(AUTHORITY, path, ordinal());
		}

		String getTableName() {
			return mTableName;
		}

		String getType() {
			return mType;
		}
	}

	// 设置 AUTHORITY，并触发 enum UriType 的初始化以注册 Uri 匹配规则
	public static void setAuthority() {
		String pkgName = IpApp.getApplication().getPackageName();
		AUTHORITY = pkgName + ".provider.IpCallProvider";
		final Uri INTEGRITY_CHECK_URI = Uri.parse("content://" + AUTHORITY
				+ "/integrityCheck");

		// Touching the enum runs its constructors now, while AUTHORITY is set. If UriType is used
		// before this call, the constructors have already run with a null authority, and this call
		// does not register the patterns again.
		UriType.values();

	}

	/**
	 * Match codes stored here are UriType ordinals; a URI that fits no pattern yields NO_MATCH,
	 * which is -1.
	 */
	private static final UriMatcher sUriMatcher = new UriMatcher(
			UriMatcher.NO_MATCH);

	/**
	 * Gets the uri type if the uri is a valid match, otherwise throws an
	 * IllegalArgumentException
	 * 
	 * @param uri
	 * @return the uri type
	 */
	private static UriType matchUri(Uri uri) {
		final int match = sUriMatcher.match(uri);
		if (match < 0) {
			throw new IllegalArgumentException("Unknown URI " + uri);
		} else {
			// Works because each code equals the constant's ordinal, and getEnumConstants returns
			// the constants in declaration order.
			return UriType.class.getEnumConstants()[match];
		}
	}

	public static synchronized SQLiteDatabase getDatabase(Context context) {

		// 当前的db的名字和更改后的名字不一样的时候
		if (!TextUtils.isEmpty(mCurDbName)
				&& !DATABASE_NAME.equals(mCurDbName) && mDatabase != null
				&& mDatabase.isOpen()) {// 先关闭之前的db
			// Drops the handle opened under the old name so the check below opens the file that
			// DATABASE_NAME now names.
			mDatabase.close();
			mDatabase = null;
		}

		// Also covers a handle that was closed elsewhere; a new helper opens or creates the file
		// and records its name for the next comparison.
		if (mDatabase == null || !mDatabase.isOpen()) {
			// Open the database.
			DatabaseHelper dbHelper = new DatabaseHelper(context, DATABASE_NAME);
			mDatabase = dbHelper.getWritableDatabase();
			mCurDbName = DATABASE_NAME;

			if (mDatabase != null) {
				mDatabase.setLockingEnabled(true);
			}

			return mDatabase;
		}
		return mDatabase;
	}

	private static class DatabaseHelper extends SQLiteOpenHelper {

		DatabaseHelper(Context context, String fileName) {
			super(context, fileName, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// Runs only when the database file is first created; each table defines and creates
			// its own schema.
			Log.d(LOG_TAG, "Creating IpCallProvider database");

			// create table.
			IpCallContent.mc_user.createTable(db);
			IpCallContent.ipcall_log.createTable(db);
			IpCallContent.number_attr.createTable(db);
			IpCallContent.meeting.createTable(db);
			IpCallContent.self_input.createTable(db);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// Each table gets the old and new versions and decides its own migration; with
			// DATABASE_VERSION at 1 this does not run yet.
			IpCallContent.mc_user.upgradeTable(db, oldVersion, newVersion);
			IpCallContent.ipcall_log.upgradeTable(db, oldVersion, newVersion);
			IpCallContent.number_attr.upgradeTable(db, oldVersion, newVersion);
			IpCallContent.meeting.upgradeTable(db, oldVersion, newVersion);
			IpCallContent.self_input.upgradeTable(db, oldVersion, newVersion);
		}

		/**
		 * Called by SQLiteOpenHelper when the database opens.
		 */
		@Override
		public void onOpen(SQLiteDatabase db) {
		}
	}

	@Override
	public boolean onCreate() {
		// No setup here, because the database opens lazily on the first call that needs it.
		return true;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		// Keeps -1 only in the default branch; every UriType constant is handled by one of the
		// cases above it.
		int count = -1;
		UriType uriType = matchUri(uri);

		Context context = getContext();
		SQLiteDatabase db = getDatabase(context);

		switch (uriType) {
		case MC_EXT_USER_ID:
		case IPCALL_LOG_ID:
		case NUMBER_ATTR_ID:
		case MEETING_ID:
		case SELF_INPUT_ID:{
			// For "ipcall_log/5" the segments are ["ipcall_log", "5"], so index 1 is the row id.
			final String id = uri.getPathSegments().get(1);
			final String tableName = uriType.getTableName();

			count = db.delete(tableName, whereWithId(selection), addIdToSelectionArgs(id, selectionArgs));
		}
			break;
		case MC_EXT_USER:
		case IPCALL_LOG:
		case NUMBER_ATTR:
		case MEETING:
		case SELF_INPUT:{
			final String tableName = uriType.getTableName();

			count = db.delete(tableName, selection, selectionArgs);
		}
			 break;
		default:
			break;
		}

		// Notifies even when no rows were deleted, so observers of this URI always requery.
		context.getContentResolver().notifyChange(uri, null);
		return count;
	}

	@Override
	public String getType(Uri uri) {
		// Returns the MIME string paired with the matched pattern and throws for an unknown URI,
		// as every method here does.
		final UriType uriType = matchUri(uri);
		return uriType.getType();
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		final UriType uriType = matchUri(uri);

		final Context context = getContext();
		final SQLiteDatabase db = getDatabase(context);
		long id = 0;

		switch (uriType) {
		case IPCALL_LOG:
		case NUMBER_ATTR:
		case MC_EXT_USER:
		case MEETING:
		case SELF_INPUT:
			final String tableName = uriType.getTableName();

			// The second argument names a column that SQLite can set to NULL when values is empty,
			// so the INSERT stays valid.
			id = db.insert(tableName, "foo", values);

			Uri result = null;
			// insert returns -1 on failure, so the caller then gets null, yet observers are still
			// notified.
			if (id != -1) {
				result = ContentUris.withAppendedId(uri, id);
			}

			context.getContentResolver().notifyChange(uri, null);
			return result;
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
	}

	@Override
	public ContentProviderResult[] applyBatch(
			ArrayList<ContentProviderOperation> operations)
			throws OperationApplicationException {
		// Operations call back into this provider, which uses the same static handle, so their
		// writes join this transaction.
		final SQLiteDatabase db = getDatabase(getContext());
		db.beginTransaction();
		try {
			final int numOperations = operations.size();
			final ContentProviderResult[] results = new ContentProviderResult[numOperations];
			for (int i = 0; i < numOperations; i++) {
				// Passing the results array lets an operation refer to the inserted id of an
				// earlier one.
				results[i] = operations.get(i).apply(this, results, i);
				// May end the transaction and start a new one so other threads can reach the
				// database, which commits the operations run so far.
				db.yieldIfContendedSafely();
			}
			db.setTransactionSuccessful();
			return results;
		} finally {
			db.endTransaction();
		}
	}

	@Override
	public int bulkInsert(Uri uri, ContentValues[] values) {
		final UriType uriType = matchUri(uri);

		final Context context = getContext();
		final SQLiteDatabase db = getDatabase(context);
		int count;
		// Each row runs one precompiled INSERT, so one transaction covers every row. If any row
		// throws, the work is rolled back, count is never set, and no notification is sent.
		db.beginTransaction();
		try {
			switch (uriType) {
			case MC_EXT_USER: {
				final SQLiteStatement statement = db
						.compileStatement(IpCallContent.mc_user
								.getBulkInsertString());
				for (int i = 0; i < values.length; ++i) {
					IpCallContent.mc_user.bindValuesInBulkInsert(statement, values[i]);
					statement.execute();
					// Clears the bound values so nothing from this row carries over to the next
					// one.
					statement.clearBindings();
				}
				statement.close();
				// Marks success before the finally block ends the transaction, so these rows are
				// committed there.
				db.setTransactionSuccessful();
				
				// Reports the number of rows given, not a count read back from SQLite; an empty
				// array gives 0.
				count = values.length;
				break;
			}
			case IPCALL_LOG: {
				final SQLiteStatement statement = db
						.compileStatement(IpCallContent.ipcall_log
								.getBulkInsertString());
				for (int i = 0; i < values.length; ++i) {
					IpCallContent.ipcall_log.bindValuesInBulkInsert(statement,
							values[i]);
					statement.execute();
					statement.clearBindings();
				}
				statement.close();
				db.setTransactionSuccessful();
				
				count = values.length;
				break;
			}
			case NUMBER_ATTR: {
				final SQLiteStatement statement = db
						.compileStatement(IpCallContent.number_attr
								.getBulkInsertString());
				for (int i = 0; i < values.length; ++i) {
					IpCallContent.number_attr.bindValuesInBulkInsert(statement,
							values[i]);
					statement.execute();
					statement.clearBindings();
				}
				statement.close();
				db.setTransactionSuccessful();
				
				count = values.length;
				break;
			}
			case MEETING: {
				final SQLiteStatement statement = db
						.compileStatement(IpCallContent.meeting
								.getBulkInsertString());
				for (int i = 0; i < values.length; ++i) {
					IpCallContent.meeting.bindValuesInBulkInsert(statement,
							values[i]);
					statement.execute();
					statement.clearBindings();
				}
				statement.close();
				db.setTransactionSuccessful();
				
				count = values.length;
				break;
			}
			case SELF_INPUT: {
				final SQLiteStatement statement = db
						.compileStatement(IpCallContent.self_input
								.getBulkInsertString());
				for (int i = 0; i < values.length; ++i) {
					IpCallContent.self_input.bindValuesInBulkInsert(statement,
							values[i]);
					statement.execute();
					statement.clearBindings();
				}
				statement.close();
				db.setTransactionSuccessful();
			
				count = values.length;
				break;
			}
			default:
				throw new IllegalArgumentException("Unknown URI " + uri);
			}
		} finally {
			db.endTransaction();
		}

		context.getContentResolver().notifyChange(uri, null);
		return count;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {
		UriType uriType = matchUri(uri);

		Context context = getContext();
		SQLiteDatabase db = getDatabase(context);

		Cursor result = null;

		switch (uriType) {
		case MC_EXT_USER:
		case IPCALL_LOG:
		case NUMBER_ATTR:
		case MEETING:
		case SELF_INPUT:
			// Table URIs pass the caller's filter as is, while id URIs below put the row id in
			// front of it.
			result = db.query(uriType.getTableName(), projection, selection, selectionArgs, null,
					null, sortOrder);
			break;
		case MC_EXT_USER_ID:
		case IPCALL_LOG_ID:
		case NUMBER_ATTR_ID:
		case MEETING_ID:
		case SELF_INPUT_ID:
			final String id = uri.getPathSegments().get(1);
			result = db.query(uriType.getTableName(), projection, whereWithId(selection),
					addIdToSelectionArgs(id, selectionArgs), null, null, sortOrder);
			break;
		default:
			break;
		}

		// Cursors watch the requested URI, so the notifyChange calls in insert, update and delete
		// make them see new data.
		if (result != null && !isTemporary()) {
			// Tell the cursor what uri to watch, so it knows when its source
			// data changes
			result.setNotificationUri(getContext().getContentResolver(), uri);
		}
		return result;
	}

	/**
	 * The caller's selection goes in parentheses so an OR inside it cannot escape the id limit.
	 * For example, "a = ? OR b = ?" becomes "_id = ? AND (a = ? OR b = ?)".
	 */
	private String whereWithId(String selection) {
		final StringBuilder sb = new StringBuilder(256);
		sb.append("_id");
		sb.append(" = ?");
		if (selection != null) {
			sb.append(" AND (");
			sb.append(selection);
			sb.append(')');
		}
		return sb.toString();
	}

	/**
	 * The id goes first to fill the leading "_id = ?" from whereWithId. For example, id "5" with
	 * args ["x", "y"] gives ["5", "x", "y"].
	 */
	private String[] addIdToSelectionArgs(String id, String[] selectionArgs) {
		if (selectionArgs == null) {
			return new String[] { id };
		} else {
			int newLength = selectionArgs.length + 1;
			String[] newSelectionArgs = new String[newLength];
			newSelectionArgs[0] = id;
			System.arraycopy(selectionArgs, 0, newSelectionArgs, 1,
					selectionArgs.length);
			return newSelectionArgs;
		}
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		// Follows the same id and table routing as delete; -1 appears only through the default
		// branch.
		int count = -1;
		UriType uriType = matchUri(uri);

		Context context = getContext();
		SQLiteDatabase db = getDatabase(context);

		switch (uriType) {
		case MC_EXT_USER_ID:
		case IPCALL_LOG_ID:
		case NUMBER_ATTR_ID:
		case MEETING_ID:
		case SELF_INPUT_ID:
			final String id = uri.getPathSegments().get(1);

			final String tableName = uriType.getTableName();

			count = db.update(tableName, values, whereWithId(selection),
					addIdToSelectionArgs(id, selectionArgs));
			break;
		case MC_EXT_USER:
		case IPCALL_LOG:
		case NUMBER_ATTR:
		case MEETING:
		case SELF_INPUT:
			final String tableName2 = uriType.getTableName();

			count = db.update(tableName2, values, selection, selectionArgs);
			break;
		default:
			break;
		}

		// Sends the notification whatever the row count, including zero.
		context.getContentResolver().notifyChange(uri, null);
		return count;
	}

}

/*
 * Backs a content provider with one SQLite table, details, in the database User. query, insert,
 * update and delete pass straight to that table whatever the URI, and insert and update send
 * change notices. The provider puts in no rows of its own; all rows come through insert or update.
 */
package com.selvorix;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * Shares the signed-in user and the ciphered token with partner apps:
 * content://com.pickapp.provider.User/details, columns _id, username, token.
 */
public class MyProvider extends ContentProvider {

	static final String PROVIDER_NAME = "com.pickapp.provider.User";
	public static final Uri CONTENT_URI = Uri.parse("content://" + PROVIDER_NAME + "/details");
	static final String TABLE_NAME = "details";

	private SQLiteDatabase db;

	private static class DatabaseHelper extends SQLiteOpenHelper {
		DatabaseHelper(Context context) {
			// Schema version 1. Raising it runs onUpgrade, which drops the table and every stored
			// row before recreating it.
			super(context, "User", null, 1);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// username and token are NOT NULL, so an insert missing either fails and insert
			// returns null.
			db.execSQL("CREATE TABLE " + TABLE_NAME
					+ " (_id INTEGER PRIMARY KEY AUTOINCREMENT, username TEXT NOT NULL, token TEXT NOT NULL);");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
			onCreate(db);
		}
	}

	@Override
	public boolean onCreate() {
		// Opens or creates the database file when the provider starts, on the main thread, before
		// any query reaches it.
		db = new DatabaseHelper(getContext()).getWritableDatabase();
		return db != null;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		Cursor c = db.query(TABLE_NAME, projection, selection, selectionArgs, null, null, sortOrder);
		// Registers the cursor for change notices on the query URI, so a later notifyChange on a
		// matching URI tells its observers.
		c.setNotificationUri(getContext().getContentResolver(), uri);
		return c;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		// The empty nullColumnHack matters only for empty values. db.insert returns -1 on failure,
		// which becomes a null result.
		long rowID = db.insert(TABLE_NAME, "", values);
		if (rowID < 0) {
			return null;
		}
		Uri row = ContentUris.withAppendedId(CONTENT_URI, rowID);
		getContext().getContentResolver().notifyChange(row, null);
		return row;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		int count = db.update(TABLE_NAME, values, selection, selectionArgs);
		// Notifies on the given URI even when no row changed.
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		// Unlike insert and update, delete sends no change notice.
		return db.delete(TABLE_NAME, selection, selectionArgs);
	}

	@Override
	public String getType(Uri uri) {
		// Returns the same directory MIME type for every URI, including single-row ones.
		return "vnd.android.cursor.dir/vnd.pickapp.details";
	}
}

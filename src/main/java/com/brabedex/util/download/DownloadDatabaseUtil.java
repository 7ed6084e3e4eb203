package com.brabedex.util.download;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.brabedex.beans.square.RingTonesBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The table of downloaded ringtones: one row per ringtone with its bytes so far and its state
 * (0 unfinished, 1 done).
 */
public class DownloadDatabaseUtil extends SQLiteOpenHelper {
	private static final String DB_NAME = "ringtones.db";
	private static final String TABLE = "downloads";

	public DownloadDatabaseUtil(Context context) {
		// Version 1. Raising it runs onUpgrade, which drops the table and every download record in
		// it.
		super(context, DB_NAME, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLE + " (id TEXT PRIMARY KEY, name TEXT, path TEXT, length TEXT,"
				+ " size INTEGER, cur_size INTEGER, state INTEGER, type INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS " + TABLE);
		onCreate(db);
	}

	/**
	 * Writes a ringtone's progress, adding its row the first time.
	 */
	public synchronized void saveProgress(String id, String name, String path, String length,
			long size, long curSize, int state, int type) {
		ContentValues values = new ContentValues();
		values.put("id", id);
		values.put("name", name);
		values.put("path", path);
		values.put("length", length);
		values.put("size", size);
		values.put("cur_size", curSize);
		values.put("state", state);
		values.put("type", type);
		// CONFLICT_REPLACE on the id key replaces the whole row. The replacement is inserted anew
		// with a new rowid, so it sorts last in getLoadedRingTones.
		getWritableDatabase().insertWithOnConflict(TABLE, null, values,
				SQLiteDatabase.CONFLICT_REPLACE);
	}

	/**
	 * The state of the download from this URL: 1 done, 0 unfinished or never started.
	 */
	public synchronized Integer getLoadState(String path, int type) {
		Cursor cursor = getReadableDatabase().query(TABLE, new String[] { "state" },
				"path = ? AND type = ?", new String[] { path, String.valueOf(type) }, null, null,
				null);
		// No row for this URL and type reads as 0, the same as an unfinished download.
		int state = 0;
		if (cursor.moveToFirst()) {
			state = cursor.getInt(0);
		}
		cursor.close();
		return Integer.valueOf(state);
	}

	/**
	 * The ringtones in the given state, in the order they were last written (for done ones: finished).
	 */
	public synchronized List getLoadedRingTones(int state, int type) {
		List ringTones = new ArrayList();
		// Only these columns are read; cur_size and state do not reach the bean.
		Cursor cursor = getReadableDatabase().query(TABLE,
				new String[] { "id", "name", "path", "length", "size" }, "state = ? AND type = ?",
				new String[] { String.valueOf(state), String.valueOf(type) }, null, null, "rowid");
		while (cursor.moveToNext()) {
			JSONObject json = new JSONObject();
			try {
				json.put("id", cursor.getString(0));
				json.put("name", cursor.getString(1));
				json.put("path", cursor.getString(2));
				json.put("length", cursor.getString(3));
				// size goes into the JSON as a decimal string, e.g. 1048576 becomes "1048576".
				json.put("size", String.valueOf(cursor.getLong(4)));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			RingTonesBean bean = new RingTonesBean();
			bean.setJson(json);
			ringTones.add(bean);
		}
		cursor.close();
		return ringTones;
	}
}

/*
 * Keeps id/name pairs in the accompany table. A full refresh is deleteAllData followed by
 * insertDepot, and the read methods turn each row back into a KeyValuePair through read. Each
 * method opens the shared helper's database itself and closes it before returning. Errors raised
 * while rows are written or read are printed rather than thrown, so a caller gets an empty list or
 * null instead of an exception.
 */
package com.zentadex.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zentadex.database.BizMotionSQLiteOpenHelper;
import com.zentadex.utils.KeyValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the accompany table: key = person id, value = name.
 */
public class AccompanyDao {

	/**
	 * Used only to reach the BizMotionSQLiteOpenHelper singleton each time a method runs.
	 */
	private Context context;

	public AccompanyDao(Context context) {
		this.context = context;
	}

	public void deleteAllData() {
		SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context).getWritableDatabase();
		try {
			db.execSQL("DELETE FROM accompany");
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
	}

	/**
	 * A null or empty list returns before the database is opened. All pairs go in one transaction,
	 * so a thrown exception keeps none of them. A row that insert rejects makes it return -1
	 * without throwing, so the other rows still commit.
	 */
	public void insertDepot(List<KeyValuePair<String, String>> accompanyList) {
		if (accompanyList == null || accompanyList.size() == 0) {
			return;
		}
		SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context).getWritableDatabase();
		try {
			db.beginTransaction();
			// The inner finally ends the transaction even when an insert throws; only after that
			// does the outer catch print the error and the database close.
			try {
			for (KeyValuePair<String, String> accompany : accompanyList) {
				ContentValues values = new ContentValues();
				values.put("accompany_id", accompany.getKey());
				values.put("accompany_name", accompany.getValue());
				db.insert("accompany", null, values);
			}
			db.setTransactionSuccessful();
			} finally {
				db.endTransaction();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
	}

	public List<KeyValuePair<String, String>> getAccompanyList() {
		List<KeyValuePair<String, String>> accompanyList = new ArrayList<KeyValuePair<String, String>>();
		SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context).getReadableDatabase();
		// There is no selection or ordering, so rows come back in SQLite's own table order.
		Cursor cursor = db.query("accompany", null, null, null, null, null, null);
		try {
			while (cursor.moveToNext()) {
				accompanyList.add(read(cursor));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
			if (cursor != null) {
				cursor.close();
			}
		}
		return accompanyList;
	}

	/**
	 * Returns null when no person has this id.
	 */
	public KeyValuePair<String, String> getAccompany(String id) {
		KeyValuePair<String, String> accompany = null;
		SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context).getReadableDatabase();
		Cursor cursor = db.query("accompany", null, "accompany_id=?", new String[]{id}, null, null, null);
		try {
			// Only the first matching row is read when several rows share the id.
			if (cursor.moveToNext()) {
				accompany = read(cursor);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
			if (cursor != null) {
				cursor.close();
			}
		}
		return accompany;
	}

	/**
	 * Columns are found by name, so column order does not matter; both columns must be present,
	 * which the queries above ensure by selecting all columns.
	 */
	private KeyValuePair<String, String> read(Cursor cursor) {
		KeyValuePair<String, String> accompany = new KeyValuePair<String, String>();
		accompany.setKey(cursor.getString(cursor.getColumnIndex("accompany_id")));
		accompany.setValue(cursor.getString(cursor.getColumnIndex("accompany_name")));
		return accompany;
	}
}

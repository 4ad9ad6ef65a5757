/*
 * Stores depots with their id, name and code. deleteAllData followed by insertDepot replaces the
 * whole set, partialSync applies per-record sync types, and getDepotList reads the rows back in
 * table order. Each call opens the shared helper's database and closes it before returning.
 * Exceptions are printed, not passed on, and a batch that throws leaves its transaction unmarked,
 * so its rows are rolled back.
 */
package com.zentadex.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zentadex.database.BizMotionSQLiteOpenHelper;
import com.zentadex.response.beans.DepotBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the depots table.
 */
public class DepotsDao {

	private Context context;

	public DepotsDao(Context context) {
		this.context = context;
	}

	public void deleteAllData() {
		SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context).getWritableDatabase();
		try {
			db.execSQL("DELETE FROM depots");
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
	}

	/**
	 * A null or empty list returns before the database is opened. All inserts share one
	 * transaction, so an exception part way through keeps none of them.
	 */
	public void insertDepot(List<DepotBean> depots) {
		if (depots == null || depots.size() == 0) {
			return;
		}
		SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context).getWritableDatabase();
		try {
			db.beginTransaction();
			for (DepotBean depot : depots) {
				db.insert("depots", null, toValues(depot));
			}
			db.setTransactionSuccessful();
			db.endTransaction();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The transaction is still open here only if an exception skipped endTransaction in
			// the try; ending it without success discards the batch.
			if (db.inTransaction()) db.endTransaction();
			db.close();
		}
	}

	/**
	 * Sync type 1 inserts; 2 updates, inserting when no row matched; other types are skipped.
	 */
	public void partialSync(List<DepotBean> depots) {
		if (depots == null || depots.size() == 0) {
			return;
		}
		SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context).getWritableDatabase();
		try {
			db.beginTransaction();
			for (DepotBean depot : depots) {
				ContentValues values = toValues(depot);
				// Example: depot 12 sent with type 2 and a new name is updated in place. An
				// unknown depot 13 with type 2 gets inserted, because update reports 0 rows.
				if (depot.getSyncType() == 1) {
					db.insert("depots", null, values);
				} else if (depot.getSyncType() == 2) {
					int count = db.update("depots", values, "depot_id=?",
							new String[]{depot.getDepotId() + ""});
					if (count == 0) {
						db.insert("depots", null, values);
					}
				}
			}
			db.setTransactionSuccessful();
			db.endTransaction();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// A transaction is still open here only after an exception; closing it without success
			// rolls back every change from this list.
			if (db.inTransaction()) db.endTransaction();
			db.close();
		}
	}

	public List<DepotBean> getDepotList() {
		List<DepotBean> depots = new ArrayList<DepotBean>();
		SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context).getReadableDatabase();
		// There is no ordering, so depots come back in SQLite's table order.
		Cursor cursor = db.query("depots", null, null, null, null, null, null);
		try {
			while (cursor.moveToNext()) {
				DepotBean depot = new DepotBean();
				depot.setDepotId(cursor.getLong(cursor.getColumnIndex("depot_id")));
				depot.setName(cursor.getString(cursor.getColumnIndex("depot_name")));
				depot.setCode(cursor.getString(cursor.getColumnIndex("depot_code")));
				depots.add(depot);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
			if (cursor != null) {
				cursor.close();
			}
		}
		return depots;
	}

	/**
	 * insertDepot and partialSync both use this, so they write the same three columns;
	 * getDepotList reads the same names back.
	 */
	private ContentValues toValues(DepotBean depot) {
		ContentValues values = new ContentValues();
		values.put("depot_id", depot.getDepotId());
		values.put("depot_name", depot.getName());
		values.put("depot_code", depot.getCode());
		return values;
	}
}

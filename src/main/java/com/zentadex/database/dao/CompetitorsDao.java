/*
 * Mirrors the server's competitor list in the competitors table. Data arrives either as a full
 * load (deleteAllData, then insertCompetitors) or through partialSync, which applies each record
 * by its sync type. getCompetitorList reads the rows back sorted by name. Each method opens and
 * closes the database itself and prints exceptions instead of throwing them; a batch that throws
 * never reaches setTransactionSuccessful, so none of its rows are kept.
 */
package com.zentadex.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zentadex.database.BizMotionSQLiteOpenHelper;
import com.zentadex.database.DBDataManager;
import com.zentadex.response.beans.CompetitorBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the competitors table. Every change also drops DBDataManager's cached list.
 */
public class CompetitorsDao {

	private Context context;

	public CompetitorsDao(Context context) {
		this.context = context;
	}

	public void deleteAllData() {
		// The cache is cleared before the delete runs, so even a failed delete leaves it to be
		// rebuilt from the table.
		DBDataManager.getInstance().resetData();
		SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context).getWritableDatabase();
		try {
			db.execSQL("DELETE FROM competitors");
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
	}

	/**
	 * A null or empty list returns without touching the cache or the database. Otherwise every
	 * competitor is inserted inside one transaction.
	 */
	public void insertCompetitors(List<CompetitorBean> competitors) {
		if (competitors == null || competitors.size() == 0) {
			return;
		}
		DBDataManager.getInstance().resetData();
		SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context).getWritableDatabase();
		try {
			db.beginTransaction();
			for (CompetitorBean competitor : competitors) {
				db.insert("competitors", null, toValues(competitor));
			}
			db.setTransactionSuccessful();
			db.endTransaction();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// This is true only when an exception skipped the endTransaction in the try; ending
			// the transaction here without success rolls the whole batch back.
			if (db.inTransaction()) db.endTransaction();
			db.close();
		}
	}

	/**
	 * Sync type 1 inserts; 2 updates, inserting when no row matched; other types are skipped.
	 */
	public void partialSync(List<CompetitorBean> competitors) {
		if (competitors == null || competitors.size() == 0) {
			return;
		}
		DBDataManager.getInstance().resetData();
		SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context).getWritableDatabase();
		try {
			db.beginTransaction();
			for (CompetitorBean competitor : competitors) {
				ContentValues values = toValues(competitor);
				// Type 2 acts as an upsert keyed on competitor_id. For example, a type 2 record
				// for id 7 renames row 7; if there is no row 7, update returns 0 and the same
				// values are inserted, so the record ends up as exactly one row.
				if (competitor.getSyncType() == 1) {
					db.insert("competitors", null, values);
				} else if (competitor.getSyncType() == 2) {
					int count = db.update("competitors", values, "competitor_id=?",
							new String[]{competitor.getCompetitorId() + ""});
					if (count == 0) {
						db.insert("competitors", null, values);
					}
				}
			}
			db.setTransactionSuccessful();
			db.endTransaction();
		} catch (Exception e) {
			e.printStackTrace();
			// The transaction is ended here because this method's finally block only closes the
			// database.
			if (db.inTransaction()) {
				db.endTransaction();
			}
		} finally {
			db.close();
		}
	}

	public List<CompetitorBean> getCompetitorList() {
		List<CompetitorBean> competitors = new ArrayList<CompetitorBean>();
		SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context).getReadableDatabase();
		// Rows are sorted by competitor_name, ascending by SQLite's default.
		Cursor cursor = db.query("competitors", null, null, null, null, null, "competitor_name");
		try {
			while (cursor.moveToNext()) {
				CompetitorBean competitor = new CompetitorBean();
				competitor.setCompetitorId(cursor.getLong(cursor.getColumnIndex("competitor_id")));
				competitor.setCompetitorName(cursor.getString(cursor.getColumnIndex("competitor_name")));
				competitors.add(competitor);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
			if (cursor != null) {
				cursor.close();
			}
		}
		return competitors;
	}

	/**
	 * Both write methods use this, so an insert and an update always write the same two columns.
	 */
	private ContentValues toValues(CompetitorBean competitor) {
		ContentValues values = new ContentValues();
		values.put("competitor_id", competitor.getCompetitorId());
		values.put("competitor_name", competitor.getCompetitorName());
		return values;
	}
}

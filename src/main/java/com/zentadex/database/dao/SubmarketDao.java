/*
 * Replaces the stored sub-markets. deleteAllData empties the submarket table, and insertData
 * writes each SubMarketBean into the four columns that SubmarketDBTableHelper creates, all in one
 * transaction. Each method opens and closes the shared database and prints exceptions instead of
 * throwing them.
 */
package com.zentadex.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.zentadex.database.BizMotionSQLiteOpenHelper;
import com.zentadex.response.beans.SubMarketBean;

import java.util.List;

/**
 * Writes the submarket table.
 */
public class SubmarketDao {

	private Context context;

	public SubmarketDao(Context context) {
		this.context = context;
	}

	public void deleteAllData() {
		SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context).getWritableDatabase();
		try {
			db.execSQL("DELETE FROM submarket");
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
	}

	public void insertData(List<SubMarketBean> subMarkets) {
		if (subMarkets == null || subMarkets.size() == 0) {
			return;
		}
		SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context).getWritableDatabase();
		try {
			db.beginTransaction();
			for (SubMarketBean subMarket : subMarkets) {
				ContentValues values = new ContentValues();
				// These literals equal SubmarketDBTableHelper's column constants. Because
				// submarket_id is the primary key, insert rejects a repeated id instead of adding
				// a second row.
				values.put("submarket_id", subMarket.getSubMarketId());
				values.put("code", subMarket.getCode());
				values.put("submarket_name", subMarket.getSubMarketName());
				values.put("display_code", subMarket.getDisplayCode());
				db.insert("submarket", null, values);
			}
			db.setTransactionSuccessful();
			db.endTransaction();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Ends a transaction that an exception left open, without success, so none of the
			// batch is kept.
			if (db.inTransaction()) db.endTransaction();
			db.close();
		}
	}
}

/*
 * Keeps the "new_ppm_products" table, where each row holds a sample PPM id, a code and a name, in
 * step with lists of SampleProductInfo. The table can be emptied, bulk-loaded, or partly synced by
 * each item's sync type. It can also be read back in full or by id. Writes run inside a single
 * transaction, so a failure part-way leaves no partial batch. Every method closes the database it
 * got from the shared helper before returning.
 */
package com.zentadex.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zentadex.database.BizMotionSQLiteOpenHelper;
import com.zentadex.response.beans.SampleProductInfo;

import java.util.ArrayList;
import java.util.List;

public class PPMProductsDao {

	private Context context;

	public PPMProductsDao(Context context) {
		this.context = context;
	}

	public void deleteAllData() {

		SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context)
				.getWritableDatabase();
		String sql = "DELETE FROM new_ppm_products";
		try {
			db.execSQL(sql);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}

	}

	/**
	 * A null or empty list returns without opening the database.
	 */
	public void insertProducts(List<SampleProductInfo> productInfos) {

		if (productInfos != null && productInfos.size() != 0) {
			SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context)
					.getWritableDatabase();
			try {
				db.beginTransaction();
				for (SampleProductInfo productInfo : productInfos) {
					ContentValues values = new ContentValues();
					values.put("sample_ppm_id",
							productInfo.getSamplePPMId());
					values.put("code",
							productInfo.getCode());
					values.put("name",
							productInfo.getName());

					db.insert("new_ppm_products", null,
							values);
				}
				// The transaction is marked successful only after every insert, so it commits
				// here; otherwise the finally block ends it without that mark and the batch is
				// rolled back.
				db.setTransactionSuccessful();
				db.endTransaction();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// Only true when the try block failed before its own endTransaction, which rolls
				// back.
				if (db.inTransaction())
					db.endTransaction();
				db.close();
			}
		}

	}

	/**
	 * Applies a batch of changes inside one transaction; unlike insertProducts, a failure rolls
	 * the batch back and is rethrown to the caller.
	 */
	public void partialSync(List<SampleProductInfo> productInfos) {
		if (productInfos != null && productInfos.size() != 0) {
			SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context)
					.getWritableDatabase();
			try {
				db.beginTransaction();
				for (SampleProductInfo productInfo : productInfos) {
					ContentValues values = new ContentValues();
					values.put("sample_ppm_id",
							productInfo.getSamplePPMId());
					values.put("code",
							productInfo.getCode());
					values.put("name",
							productInfo.getName());

					// Sync type 1 inserts, 2 updates the row with the same sample_ppm_id, and any
					// other value skips the item.
					if (productInfo.getSyncType()==1)
						db.insert("new_ppm_products", null,
								values);
					else if (productInfo.getSyncType()==2)
					{
						int updated = db.update("new_ppm_products",values,
								"sample_ppm_id"
								+"=?", new String[]{""+productInfo.getSamplePPMId()});
						// update found no row, so add it instead
						if (updated == 0)
							db.insert("new_ppm_products", null,
									values);
					}
					
				}
				db.setTransactionSuccessful();
				db.endTransaction();
			} catch (Exception e) {
				e.printStackTrace();
				// The finally block still runs first, rolling back and closing the database before
				// the wrapped exception reaches the caller.
				throw new RuntimeException(e);
			} finally {
				if (db.inTransaction())
					db.endTransaction();
				db.close();
			}
		}
	}

	public List<SampleProductInfo> getProductsList() {
		List<SampleProductInfo> productInfos = new ArrayList<SampleProductInfo>();

		SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context)
				.getReadableDatabase();
		Cursor cursor = db.query("new_ppm_products", null,
				null, null, null, null, null);

		try {
			while (cursor.moveToNext()) {

				SampleProductInfo productInfo = new SampleProductInfo();
				// Columns are read by position: sample_ppm_id, code, name.
				productInfo
						.setSamplePPMId(cursor
								.getLong(0));
				productInfo.setCode(cursor
						.getString(1));
				productInfo.setName(cursor
						.getString(2));

				productInfos.add(productInfo);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
			if (cursor != null)
				cursor.close();
		}
		return productInfos;
	}

	/**
	 * Looks up by sample_ppm_id; the loop overwrites on each match, so the last matching row wins
	 * and null means none.
	 */
	public SampleProductInfo getProductsList(String ppmId) {
		SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context)
				.getReadableDatabase();
		Cursor cursor = db.query("new_ppm_products", null,
				"sample_ppm_id=?",
				new String[] { ppmId }, null, null, null);

		SampleProductInfo productInfo = null;

		try {
			while (cursor.moveToNext()) {

				productInfo = new SampleProductInfo();
				productInfo
						.setSamplePPMId(cursor
								.getLong(0));
				productInfo.setCode(cursor
						.getString(1));
				productInfo.setName(cursor
						.getString(2));

			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
			if (cursor != null)
				cursor.close();
		}

		return productInfo;
	}
}

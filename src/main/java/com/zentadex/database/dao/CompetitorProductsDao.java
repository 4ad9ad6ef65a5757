/*
 * Mirrors competitor product records into the competitor_products table and reads them back as
 * CompetitorProductBean objects. Every method opens a database through the shared
 * BizMotionSQLiteOpenHelper and closes it before returning, and errors are printed rather than
 * thrown. insertProducts bulk loads a list in one transaction, partialSync applies per-row insert
 * or upsert deltas after resetting DBDataManager, and the two getProductsList overloads return
 * either every row or the row for one id.
 */
package com.zentadex.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zentadex.database.BizMotionSQLiteOpenHelper;
import com.zentadex.database.DBDataManager;
import com.zentadex.response.beans.CompetitorProductBean;
import com.zentadex.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class CompetitorProductsDao {

	/**
	 * Used only to reach the shared open helper on each call.
	 */
	private Context context;
	
	
	public CompetitorProductsDao(Context context) {
		this.context = context;
	}
	
	/**
	 * Clears the table in one statement outside any transaction; a failure is only printed.
	 */
	public void deleteAllData(){
		SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context).getWritableDatabase();
		try {
			db.execSQL("DELETE FROM competitor_products");
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
	}
	
	public void insertProducts(List<CompetitorProductBean> products) {
		// A null or empty list returns before the database is opened or a transaction begins.
		if (products == null || products.size() == 0) {
			return;
		}
		SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context).getWritableDatabase();
		try {
			// Start time for the elapsed-milliseconds log below, which spans the whole transaction
			// from begin to commit; it is not logged when the batch fails.
			long diff = System.currentTimeMillis();
			db.beginTransaction();
			for (CompetitorProductBean product : products) {
				ContentValues values = new ContentValues();
				values.put("product_id", product.getProductId());
				values.put("code", product.getCode());
				values.put("product_name", product.getProductName());
				values.put("max_retail_price", product.getMaxRetailPrice());
				values.put("tradePrice", product.getTradePrice());
				values.put("pack", product.getPack());
				values.put("pharmacy_id", product.getPharmacyId());
				values.put("product_brand", product.getProductBrand());
				values.put("product_type", product.getProductType());
			
				// A row rejected by the database makes insert return -1 rather than throw, so it
				// is skipped and the batch still commits.
				db.insert("competitor_products", null, values);
			}
			
			// Success is marked before ending so the batch commits; an exception before this
			// leaves the transaction open, and the finally block ends it unmarked, rolling back
			// every row.
			db.setTransactionSuccessful();
			db.endTransaction();
			Logger.print("Diff Time: " + (System.currentTimeMillis() - diff));
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (db.inTransaction()) {
				db.endTransaction();
			}
			db.close();
		}
	}
	
	public void partialSync(List<CompetitorProductBean> products) {
		if (products == null || products.size() == 0) {
			return;
		}
		// DBDataManager is reset before any row is written, so it happens even if the transaction
		// later fails; an empty or null list skips the reset.
		DBDataManager.getInstance().resetData();
		SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context).getWritableDatabase();
		try {
			db.beginTransaction();
			// Beans whose sync type is neither 1 nor 2 are skipped without being written.
			for (CompetitorProductBean product : products) {
				ContentValues values = new ContentValues();
				values.put("product_id", product.getProductId());
				values.put("code", product.getCode());
				values.put("product_name", product.getProductName());
				values.put("max_retail_price", product.getMaxRetailPrice());
				values.put("tradePrice", product.getTradePrice());
				values.put("pack", product.getPack());
				values.put("pharmacy_id", product.getPharmacyId());
				values.put("product_brand", product.getProductBrand());
				values.put("product_type", product.getProductType());
				
				// sync type 1 inserts, 2 updates (inserting when the row is missing)
				if(product.getSyncType() == 1){
					db.insert("competitor_products", null, values);
				} else if(product.getSyncType() == 2){
					// The count of changed rows decides the fallback, e.g. a product id absent
					// locally gives 0 and the row is inserted instead.
					int count = db.update("competitor_products", values, "product_id=?", new String[]{product.getProductId() + ""});
					if(count == 0){
						db.insert("competitor_products", null, values);
					}
				}
			}
			
			db.setTransactionSuccessful();
			db.endTransaction();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (db.inTransaction()) {
				db.endTransaction();
			}
			db.close();
		}
	}

	/**
	 * Returns every row in SQLite's scan order; a read error returns the rows gathered so far.
	 */
	public List<CompetitorProductBean> getProductsList() {
		List<CompetitorProductBean> products = new ArrayList<CompetitorProductBean>();
		SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context).getReadableDatabase();
		Cursor cursor = db.query("competitor_products", null, null, null, null, null, null);
		try {
			while(cursor.moveToNext()) {
				CompetitorProductBean product = new CompetitorProductBean();
				// Columns are read by position, so the table's column order must match these
				// indices.
				product.setProductId(cursor.getLong(0));
				product.setCode(cursor.getString(1));
				product.setProductName(cursor.getString(2));
				product.setMaxRetailPrice(cursor.getDouble(3));
				product.setTradePrice(cursor.getDouble(4));
				product.setPack(cursor.getString(5));
				product.setPharmacyId(cursor.getLong(6));
				product.setProductBrand(cursor.getString(7));
				product.setProductType(cursor.getString(8));
				products.add(product);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
			if (cursor != null) {
				cursor.close();
			}
		}
		
		return products;
	}
	
	/**
	 * Shares its name with the full-list read but returns one bean for the given id, bound as
	 * given, or null when none matches; with duplicate ids the last row read wins.
	 */
	public CompetitorProductBean getProductsList(String productId) {
		SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context).getReadableDatabase();
		CompetitorProductBean product = null;
		Cursor cursor = db.query("competitor_products", null, "product_id=?", new String[]{productId}, null, null, null);
		try {
			while(cursor.moveToNext()) {
				product = new CompetitorProductBean();
				product.setProductId(cursor.getLong(0));
				product.setCode(cursor.getString(1));
				product.setProductName(cursor.getString(2));
				product.setMaxRetailPrice(cursor.getDouble(3));
				product.setTradePrice(cursor.getDouble(4));
				product.setPack(cursor.getString(5));
				product.setPharmacyId(cursor.getLong(6));
				product.setProductBrand(cursor.getString(7));
				product.setProductType(cursor.getString(8));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
			if (cursor != null) {
				cursor.close();
			}
		}
		
		return product;
	}

}
